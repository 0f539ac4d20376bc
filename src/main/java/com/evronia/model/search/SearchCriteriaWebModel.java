/*
 * Holds one search's criteria and the choice lists for its form. init sets the defaults and calls
 * reset, which clears the typed value and the pick-list selection. changeSearchForOperators
 * rebuilds the operator list whenever the search field changes. searchFor and searchType carry
 * SaveProperty, so ActionAbstract.saveSearchSettings and loadSearchSettings keep them in the
 * session; value and filterOn are not kept.
 */
package com.evronia.model.search;

import com.evronia.action.SaveProperty;
import com.evronia.model.PickListModel;
import com.evronia.util.AbsSelectItem;
import com.evronia.util.Utils;

import java.util.ArrayList;

import javax.faces.event.ActionEvent;
import javax.faces.model.SelectItem;

/**
 * What a search looks for: the field (searchFor), the operator (searchType: 1 equals, 2 starts with, 3 contains,
 * 4 greater than, 5 less than), the value, and the filter with its pick list.
 */
public class SearchCriteriaWebModel {

	/**
	 * The annotation value is the session key; renaming it loses settings saved under the old
	 * name.
	 */
	@SaveProperty("searchFor")
	private int searchFor;
	@SaveProperty("searchType")
	private int searchType;
	private String value;
	private int filterOn;
	private ArrayList<SearchSelectItem> searchForList = new ArrayList<SearchSelectItem>();
	private ArrayList<SelectItem> searchTypeList = new ArrayList<SelectItem>();
	private ArrayList<AbsSelectItem> filterOptionsList = new ArrayList<AbsSelectItem>();
	private PickListModel filterPickListModel = new PickListModel();

	/**
	 * The choice lists are left untouched; only the selected values and the typed text are reset.
	 */
	public void init() {
		searchFor = 1;
		searchType = 1;
		filterOn = 1;
		reset();
	}

	public void reset() {
		value = "";
		filterPickListModel.resetSelection();
	}

	/**
	 * Offers the operators of the chosen field's type; an operator that the type has not falls back to equals.
	 */
	public void changeSearchForOperators(ActionEvent e) {
		// Stays 1 (text) when searchFor matches no item. With duplicate values, the last match
		// wins.
		int type = 1;
		for (SearchSelectItem item : searchForList) {
			// The item value is the Integer built by SearchSelectItem, and searchFor is boxed to
			// Integer here, so the two compare by number.
			if (item.getValue().equals(searchFor)) {
				type = item.getType();
			}
		}
		// The list is empty until this runs and has no setter, so the page gets operators only
		// after a search field change.
		searchTypeList = new ArrayList<SelectItem>();
		searchTypeList.add(new SelectItem(1, Utils.translate("option.operator.equals")));
		// Number fields (type 3) get 1, 4 and 5. Every other type gets 1, 2 and 3.
		if (type == 3) {
			searchTypeList.add(new SelectItem(4, Utils.translate("option.operator.greater")));
			searchTypeList.add(new SelectItem(5, Utils.translate("option.operator.less")));
		} else {
			searchTypeList.add(new SelectItem(2, Utils.translate("option.operator.startswith")));
			searchTypeList.add(new SelectItem(3, Utils.translate("option.operator.contains")));
		}
		boolean offered = false;
		for (SelectItem item : searchTypeList) {
			// Example: searchType 2 (starts with), then a switch to a number field. The list is 1,
			// 4, 5, nothing matches, and searchType falls back to 1.
			offered |= item.getValue().equals(searchType);
		}
		if (!offered) {
			searchType = 1;
		}
	}

	public int getSearchFor() {
		return searchFor;
	}

	public void setSearchFor(int searchFor) {
		this.searchFor = searchFor;
	}

	public int getSearchType() {
		return searchType;
	}

	public void setSearchType(int searchType) {
		this.searchType = searchType;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public int getFilterOn() {
		return filterOn;
	}

	public void setFilterOn(int filterOn) {
		this.filterOn = filterOn;
	}

	public ArrayList<SearchSelectItem> getSearchForList() {
		return searchForList;
	}

	public void setSearchForList(ArrayList<SearchSelectItem> searchForList) {
		this.searchForList = searchForList;
	}

	public ArrayList<SelectItem> getSearchTypeList() {
		return searchTypeList;
	}

	public ArrayList<AbsSelectItem> getFilterOptionsList() {
		return filterOptionsList;
	}

	public void setFilterOptionsList(ArrayList<AbsSelectItem> filterOptionsList) {
		this.filterOptionsList = filterOptionsList;
	}

	public PickListModel getFilterPickListModel() {
		return filterPickListModel;
	}
}
