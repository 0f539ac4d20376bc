package absgroup.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/* Stand-in for the back end's selection criteria (the real one is not available). Operators: 1 equals, 2 starts with, 3 contains,
 * 4 greater than, 5 less than; numbers compare as numbers, text ignores case. The value "null" asks for a set flag (Y or true). */
public class SelectionCriteria {
	private final List<Object[]> conditions = new ArrayList<Object[]>();

	public void addCondition(String field, int operator, Object value, int dataType) {
		conditions.add(new Object[] { field, operator, String.valueOf(value) });
	}

	/**
	 * Whether a record, as field name and value, meets every condition.
	 */
	public boolean matches(Map<String, String> record) {
		for (Object[] c : conditions) {
			String actual = record.containsKey(c[0]) ? record.get(c[0]) : "";
			String expected = (String) c[2];
			if (!test(actual, (Integer) c[1], expected))
				return false;
		}
		return true;
	}

	private static boolean test(String actual, int operator, String expected) {
		if ("null".equals(expected))
			return "Y".equalsIgnoreCase(actual) || "true".equalsIgnoreCase(actual);
		String a = actual.trim().toLowerCase();
		String e = expected.trim().toLowerCase();
		int cmp;
		try {
			cmp = Double.compare(Double.parseDouble(a), Double.parseDouble(e));
		} catch (NumberFormatException ex) {
			cmp = a.compareTo(e);
		}
		switch (operator) {
		case 2: return a.startsWith(e);
		case 3: return a.contains(e);
		case 4: return cmp > 0;
		case 5: return cmp < 0;
		default: return cmp == 0;
		}
	}
}
