/*
 * Gives page code three helpers. sortCollection orders beans by a property read through JavaBeans
 * introspection. handleException turns an exception into a page error message.
 * retreiveIdForAbsSelectItem maps a select value back to its object ID.
 */
package com.evronia.util;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;

public class WEBUtilities {

	/**
	 * Sorts the list ascending by the bean property; empty values first.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static void sortCollection(List list, final String property) {
		if (list == null)
			return;
		Collections.sort(list, new Comparator<Object>() {
			public int compare(Object o1, Object o2) {
				// The property is looked up again for every comparison, and its values must be
				// Comparable with each other, or the cast or compareTo throws.
				Comparable v1 = (Comparable) read(o1, property);
				Comparable v2 = (Comparable) read(o2, property);
				if (v1 == null || v2 == null)
					return v1 == v2 ? 0 : (v1 == null ? -1 : 1);
				return v1.compareTo(v2);
			}
		});
	}

	private static Object read(Object bean, String property) {
		try {
			for (PropertyDescriptor pd : Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors())
				if (pd.getName().equals(property) && pd.getReadMethod() != null)
					return pd.getReadMethod().invoke(bean);
		} catch (Exception e) {
			// A property that is missing, or that has no getter, and a getter that throws all end
			// as IllegalArgumentException, which leaves the sort unfinished.
			throw new IllegalArgumentException("Cannot read " + property, e);
		}
		throw new IllegalArgumentException("No property " + property + " in " + bean.getClass().getName());
	}

	/**
	 * Shows the error on the page, after the name of what failed.
	 */
	public static void handleException(String context, Throwable t, FacesContext facesContext) {
		// Falls back to the class name when the message is null or empty. A bare
		// NullPointerException in an export gives "Export to Excel: NullPointerException".
		String text = t.getMessage() == null || t.getMessage().length() == 0 ? t.getClass().getSimpleName() : t.getMessage();
		// A null client ID makes this a global message, not one attached to a field.
		facesContext.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, context + ": " + text, null));
	}

	/**
	 * The ID of the select item with this value, or null.
	 */
	public static Object retreiveIdForAbsSelectItem(List<AbsSelectItem> data, Object value) {
		for (AbsSelectItem item : data)
			if (String.valueOf(item.getValue()).equals(String.valueOf(value)))
				return item.getId();
		return null;
	}
}
