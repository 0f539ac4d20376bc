package absgroup.proxy;

import absgroup.bl.DescriptionObject;
import absgroup.util.ABSArrayList;
import absgroup.util.SelectionCriteria;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/* Part of the stand-in for the back end's application server: the records of the plain data file, one a line
 * ("Type | field=value | ..."), made into business objects field by field. A field that holds an object names
 * its record by ID, a list names several IDs, and "field.languageID" gives a description in that language. */
public class StubData {
	private final Map<String, List<Map<String, String>>> records = new HashMap<String, List<Map<String, String>>>();

	public StubData(String file) throws IOException {
		for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
			String[] parts = line.trim().split("\\|");
			if (parts[0].isEmpty() || parts[0].startsWith("#"))
				continue;
			Map<String, String> record = new LinkedHashMap<String, String>();
			for (int i = 1; i < parts.length; i++) {
				int eq = parts[i].indexOf('=');
				record.put(parts[i].substring(0, eq).trim(), parts[i].substring(eq + 1).trim());
			}
			String type = parts[0].trim();
			if (!records.containsKey(type))
				records.put(type, new ArrayList<Map<String, String>>());
			records.get(type).add(record);
		}
	}

	public List<Map<String, String>> records(String type) {
		return records.containsKey(type) ? records.get(type) : Collections.<Map<String, String>>emptyList();
	}

	/**
	 * The first record of the type whose field has the value, or null.
	 */
	public Map<String, String> record(String type, String field, Object value) {
		for (Map<String, String> r : records(type))
			if (String.valueOf(value).equals(r.get(field)))
				return r;
		return null;
	}

	public <T> T get(Class<T> type, long id) {
		Map<String, String> r = record(type.getSimpleName(), "id", id);
		return r == null ? null : build(type, r);
	}

	/**
	 * The objects of the records of the type that have the field value (any, for a null field) and meet the criteria.
	 */
	public <T> ABSArrayList<T> list(Class<T> type, String field, Object value, SelectionCriteria sc) {
		ABSArrayList<T> result = new ABSArrayList<T>();
		for (Map<String, String> r : records(type.getSimpleName()))
			if ((field == null || String.valueOf(value).equals(r.get(field))) && (sc == null || sc.matches(r)))
				result.add(build(type, r));
		return result;
	}

	/**
	 * Cuts a result longer than the system property absgroup.maxRows (default 1000) and flags it incomplete.
	 */
	public static <T> ABSArrayList<T> cut(ABSArrayList<T> list) {
		int max = Integer.getInteger("absgroup.maxRows", 1000);
		if (list.size() > max) {
			list.subList(max, list.size()).clear();
			list.setIncomplete(true);
		}
		return list;
	}

	@SuppressWarnings("unchecked")
	public <T> T build(Class<T> type, Map<String, String> record) {
		try {
			T bean = type.getDeclaredConstructor().newInstance();
			for (Class<?> c = type; c != Object.class; c = c.getSuperclass())
				for (Field f : c.getDeclaredFields()) {
					if (Modifier.isStatic(f.getModifiers()))
						continue;
					f.setAccessible(true);
					if (Map.class.isAssignableFrom(f.getType())) {
						for (Map.Entry<String, String> e : record.entrySet())
							if (e.getKey().startsWith(f.getName() + "."))
								((Map<Long, DescriptionObject>) f.get(bean)).put(Long.valueOf(e.getKey().substring(f.getName().length() + 1)), new DescriptionObject(e.getValue()));
					} else if (record.containsKey(f.getName()))
						f.set(bean, convert(f, record.get(f.getName())));
				}
			return bean;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Cannot build " + type.getSimpleName(), e);
		}
	}

	private Object convert(Field f, String v) {
		Class<?> t = f.getType();
		if (t == String.class)
			return v;
		if (t == int.class)
			return Integer.valueOf(v);
		if (t == long.class)
			return Long.valueOf(v);
		if (t == short.class)
			return Short.valueOf(v);
		if (t == double.class)
			return Double.valueOf(v);
		if (t == boolean.class)
			return Boolean.valueOf(v);
		if (v.isEmpty())
			return null;
		if (t == Date.class)
			return Date.valueOf(v);
		if (t == byte[].class)
			return Base64.getDecoder().decode(v);
		if (List.class.isAssignableFrom(t)) {
			Class<?> element = (Class<?>) ((ParameterizedType) f.getGenericType()).getActualTypeArguments()[0];
			ArrayList<Object> list = new ArrayList<Object>();
			for (String id : v.split(","))
				list.add(get(element, Long.parseLong(id.trim())));
			return list;
		}
		return get(t, Long.parseLong(v));
	}
}
