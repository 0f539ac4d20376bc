/*
 * Holds the state of a data-entry screen: one persistent object and an integer mode that should be
 * one of the four MODE_ constants for edit, add, view and delete.
 */
package com.evronia.model;

import absgroup.bl.PersistentObject;

import com.evronia.util.IAbsSessionManagedBean;

public class BasicDataEntryForm implements IAbsSessionManagedBean{
	
	/**
	 * Starts at 0, which matches none of the constants, so every isIn...Mode check returns false
	 * until setMode is called.
	 */
	private int mode;
	private PersistentObject currentObject;
	public static final int MODE_EDIT=1;
	public static final int MODE_ADD=2;
	public static final int MODE_VIEW=3;
	public static final int MODE_DELETE=4;
	
	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public PersistentObject getCurrentObject() {
		return currentObject;
	}

	public void setCurrentObject(PersistentObject currentObject) {
		this.currentObject = currentObject;
	}
	
	/**
	 * Each returns its constant unchanged, whatever the current mode is.
	 */
	public int getModeEdit(){
		return MODE_EDIT;
	}
	public int getModeAdd(){
		return MODE_ADD;
	}
	public int getModeView(){
		return MODE_VIEW;
	}
	public int getModeDelete(){
		return MODE_DELETE;
	}
	
	public boolean isInEditMode(){
		return this.mode==MODE_EDIT;
	}
	public boolean isInAddMode(){
		return this.mode==MODE_ADD;
	}
	public boolean isInViewMode(){
		return this.mode==MODE_VIEW;
	}
	public boolean isInDeleteMode(){
		return this.mode==MODE_DELETE;
	}


}
