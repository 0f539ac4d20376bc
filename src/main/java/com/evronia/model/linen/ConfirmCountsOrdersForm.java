/*
 * Carries the state of a screen for confirming counts and orders: a list of unprocessed internet
 * orders, a reference string, a send-email choice, and boolean flags that say which controls are
 * enabled. It holds no logic; every member is a plain getter or setter, so whatever code sets the
 * flags decides which actions are offered.
 */
package com.evronia.model.linen;

import absgroup.bl.delivery.InternetOrder;

import com.evronia.model.FormBasic;

import java.util.ArrayList;

public class ConfirmCountsOrdersForm extends FormBasic{
	/**
	 * Null until setNotProcessedOrders is called; the getter hands back this same list instance,
	 * so changes made by callers are seen here.
	 */
	private ArrayList<InternetOrder> notProcessedOrders;
	private String reference;
	/**
	 * Holds the value chosen; sendEmailEnabled is a separate flag, and neither setter changes the
	 * other field.
	 */
	private boolean sendEmail;
	/**
	 * Every flag starts false, and nothing in this class derives one flag from another, so each
	 * must be set on its own.
	 */
	private boolean markAllEnabled;
	private boolean markCountedEnabled;
	private boolean markConfirmedEnabled;
	private boolean unmarkAllEnabled;
	private boolean btnSubmitEnabled;
	
	private boolean btnRevokeEnabled;
	private boolean showCountsOrdersEnabled;
	private boolean sendEmailEnabled;
	
	/**
	 * Leaves every field at its default: null list and reference, false flags.
	 */
	public ConfirmCountsOrdersForm(){
	}

	public boolean isBtnRevokeEnabled() {
		return btnRevokeEnabled;
	}

	public void setBtnRevokeEnabled(boolean btnRevokeEnabled) {
		this.btnRevokeEnabled = btnRevokeEnabled;
	}

	public boolean isShowCountsOrdersEnabled() {
		return showCountsOrdersEnabled;
	}

	public void setShowCountsOrdersEnabled(boolean showCountsOrdersEnabled) {
		this.showCountsOrdersEnabled = showCountsOrdersEnabled;
	}

	public boolean isSendEmailEnabled() {
		return sendEmailEnabled;
	}

	public void setSendEmailEnabled(boolean sendEmailEnabled) {
		this.sendEmailEnabled = sendEmailEnabled;
	}

	public boolean isBtnSubmitEnabled() {
		return btnSubmitEnabled;
	}

	public void setBtnSubmitEnabled(boolean btnSubmitEnabled) {
		this.btnSubmitEnabled = btnSubmitEnabled;
	}

	public boolean isSendEmail() {
		return sendEmail;
	}

	public void setSendEmail(boolean sendEmail) {
		this.sendEmail = sendEmail;
	}

	public String getReference() {
		return reference;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	public ArrayList<InternetOrder> getNotProcessedOrders() {
		return notProcessedOrders;
	}

	public void setNotProcessedOrders(ArrayList<InternetOrder> notProcessedOrders) {
		this.notProcessedOrders = notProcessedOrders;
	}

	public boolean isMarkAllEnabled() {
		return markAllEnabled;
	}

	public void setMarkAllEnabled(boolean markAllEnabled) {
		this.markAllEnabled = markAllEnabled;
	}

	public boolean isMarkCountedEnabled() {
		return markCountedEnabled;
	}

	public void setMarkCountedEnabled(boolean markCountedEnabled) {
		this.markCountedEnabled = markCountedEnabled;
	}
	
	public boolean isUnmarkAllEnabled() {
		return unmarkAllEnabled;
	}

	public void setUnmarkAllEnabled(boolean unmarkAllEnabled) {
		this.unmarkAllEnabled = unmarkAllEnabled;
	}

	public boolean isMarkConfirmedEnabled() {
		return markConfirmedEnabled;
	}

	public void setMarkConfirmedEnabled(boolean markConfirmedEnabled) {
		this.markConfirmedEnabled = markConfirmedEnabled;
	}
}
