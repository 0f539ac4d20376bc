package com.evronia.action.pwbresidential;

import com.evronia.model.pwbresidential.ClientForm;

/**
 * The client that the client detail screens show.
 */
public class ClientAction {

	/**
	 * A form exists from the start; setForm replaces it.
	 */
	private ClientForm form = new ClientForm();

	public ClientForm getForm() {
		return form;
	}

	public void setForm(ClientForm form) {
		this.form = form;
	}
}
