package com.evronia.action.garment;

/*
 * Modify Wearer Employee details
 */
public class ModifyWearerEmpAction {
	/**
	 * Always returns the wearer detail outcome and changes nothing.
	 */
	public String Modify(){
		return "showwearerdetail";
	}
}
