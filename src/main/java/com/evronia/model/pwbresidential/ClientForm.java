package com.evronia.model.pwbresidential;

import absgroup.bl.pwb.ClientResident;

import com.evronia.model.BasicDataEntryForm;

/**
 * Holds the client opened from the client search.
 */
public class ClientForm extends BasicDataEntryForm {

	/**
	 * Throws ClassCastException if the base class holds a current object that is not a
	 * ClientResident.
	 */
	public ClientResident getCurrentClient() {
		return (ClientResident) getCurrentObject();
	}

	public void setCurrentClient(ClientResident currentClient) {
		setCurrentObject(currentClient);
	}
}
