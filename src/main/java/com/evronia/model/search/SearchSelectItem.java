package com.evronia.model.search;

import javax.faces.model.SelectItem;

/**
 * A search-for choice; type 1 is text, 3 is number.
 */
public class SearchSelectItem extends SelectItem {

	private static final long serialVersionUID = 1L;
	private int type;

	public SearchSelectItem(int id, String label, int type) {
		// Boxed so that the value equals the boxed int searchFor.
		super(Integer.valueOf(id), label);
		this.type = type;
	}

	public int getType() {
		return type;
	}
}
