package com.evronia.model;

import javax.faces.component.UIComponent;
import javax.faces.component.UIData;
import javax.faces.context.FacesContext;

import org.richfaces.model.selection.Selection;
import org.richfaces.model.selection.SimpleSelection;

/**
 * Table state: the bound table and its selection, row indexes as keys.
 */
public class FormBasic {

	private UIData table;
	/**
	 * Starts empty; loadTableSettings replaces it rather than clearing it.
	 */
	private Selection selection = new SimpleSelection();

	/**
	 * The table of the current view; a table bound in an earlier view is not handed to a new one.
	 */
	public UIData getTable() {
		UIComponent root = table;
		// Climbs to the topmost ancestor. A table with no parent is its own root.
		while (root != null && root.getParent() != null) {
			root = root.getParent();
		}
		FacesContext context = FacesContext.getCurrentInstance();
		// Outside a faces request the table is returned as it is. Inside one, it is returned only
		// when its root is this request's view root.
		return context == null || root == context.getViewRoot() ? table : null;
	}

	public void setTable(UIData table) {
		this.table = table;
	}

	public Selection getSelection() {
		return selection;
	}

	public void setSelection(Selection selection) {
		this.selection = selection;
	}
}
