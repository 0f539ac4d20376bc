package org.richfaces.model.selection;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/* Stand-in for the RichFaces 3.3 simple selection (RichFaces 3.3 is not served): keys kept in the order added. */
public class SimpleSelection implements Selection {
	private static final long serialVersionUID = 1L;
	private final Set<Object> keys = new LinkedHashSet<Object>();

	public void addKey(Object key) { keys.add(key); }
	/**
	 * RichFaces SimpleSelection also has removeKey and isSelected; this stub lacks both.
	 */
	public void clear() { keys.clear(); }
	public Iterator<Object> getKeys() { return keys.iterator(); }
	public int size() { return keys.size(); }
}
