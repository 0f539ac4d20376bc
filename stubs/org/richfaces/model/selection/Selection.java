package org.richfaces.model.selection;

import java.io.Serializable;
import java.util.Iterator;

/* Stand-in for the RichFaces 3.3 table selection (RichFaces 3.3 is not served): the keys of the selected rows. */
public interface Selection extends Serializable {
	Iterator<Object> getKeys();

	/**
	 * RichFaces also declares isSelected(rowKey); this stub does not.
	 */
	int size();
}
