package com.evronia.model;

import absgroup.bl.customer.Department;

import com.evronia.util.AbsSelectItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The items to pick from, each with the ID of its object, and the values picked.
 */
public class PickListModel {

	private List<AbsSelectItem> data = new ArrayList<AbsSelectItem>();
	private List<String> selectedData = new ArrayList<String>();

	public void initialize(List<Department> items) {
		// Each call replaces the items. A null list leaves none.
		data = new ArrayList<AbsSelectItem>();
		if (items != null) {
			for (Department item : items) {
				// The value is the ID as text, so selectedData holds ID strings: ID 42 is picked
				// as "42".
				data.add(new AbsSelectItem(item.getID(), String.valueOf(item.getID()), item.getDescription()));
			}
		}
	}

	public void resetSelection() {
		selectedData = new ArrayList<String>();
	}

	/**
	 * The description, or the code when the description is blank.
	 */
	public static String getFormattedDescription(String description, String code) {
		// Null, empty and whitespace-only descriptions count as blank, so "  " gives the code.
		return description == null || description.trim().length() == 0 ? code : description;
	}

	public List<AbsSelectItem> getData() {
		return data;
	}

	public List<String> getSelectedData() {
		return selectedData;
	}

	public void setSelectedData(List<String> selectedData) {
		this.selectedData = selectedData;
	}
}
