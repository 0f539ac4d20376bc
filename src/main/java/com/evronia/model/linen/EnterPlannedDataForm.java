/*
 * Adds no fields or behaviour beyond what FormBasic supplies.
 */
package com.evronia.model.linen;

import com.evronia.model.FormBasic;

public class EnterPlannedDataForm extends FormBasic{
	
	public EnterPlannedDataForm(){
		
	}

}
