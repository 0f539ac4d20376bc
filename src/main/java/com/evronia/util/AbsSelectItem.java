package com.evronia.util;

import javax.faces.model.SelectItem;

/**
 * Select item that also carries the ID of the object it stands for.
 */
public class AbsSelectItem extends SelectItem {

	private static final long serialVersionUID = 1L;
	/**
	 * Kept apart from the value, which may take another form, such as the ID as a string in
	 * PickListModel.
	 */
	private Long id;

	public AbsSelectItem(Long id, Object value, String label) {
		super(value, label);
		this.id = id;
	}

	public Long getId() {
		return id;
	}
}
