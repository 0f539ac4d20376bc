/*
 * Carries the state of a screen for confirming web orders: the list of orders, a send-email choice
 * and boolean flags for which controls are enabled. It follows the same pattern as the
 * counts-and-orders form, but has no reference field and has a mark-all-in-progress flag where
 * that form has mark-counted. Every member is a plain accessor with no checks.
 */
package com.evronia.model.linen;

import absgroup.bl.product.WebOrder;

import com.evronia.model.FormBasic;

import java.util.ArrayList;

public class ConfirmOrdersForm extends FormBasic{
	/**
	 * Null until setWebOrders is called; the getter and setter pass the same list instance
	 * through.
	 */
	private ArrayList<WebOrder> webOrders;
	private boolean sendEmail;
	/**
	 * Every flag starts false, and none is derived from another here, so callers must set each one
	 * they need.
	 */
	private boolean markAllEnabled;
	private boolean markAllInProgressEnabled;
	private boolean markConfirmedEnabled;
	private boolean unmarkAllEnabled;
	private boolean btnSubmitEnabled;
	
	private boolean btnRevokeEnabled;
	private boolean showOrdersEnabled;
	/**
	 * Separate from sendEmail; neither setter touches the other field.
	 */
	private boolean sendEmailEnabled;
	
	/**
	 * Leaves all fields at their Java defaults.
	 */
	public ConfirmOrdersForm(){
	}

	public boolean isBtnRevokeEnabled() {
		return btnRevokeEnabled;
	}

	public void setBtnRevokeEnabled(boolean btnRevokeEnabled) {
		this.btnRevokeEnabled = btnRevokeEnabled;
	}

	public boolean isShowOrdersEnabled() {
		return showOrdersEnabled;
	}

	public void setShowOrdersEnabled(boolean showOrdersEnabled) {
		this.showOrdersEnabled = showOrdersEnabled;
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

	public ArrayList<WebOrder> getWebOrders() {
		return webOrders;
	}

	public void setWebOrders(ArrayList<WebOrder> webOrders) {
		this.webOrders = webOrders;
	}

	public boolean isMarkAllEnabled() {
		return markAllEnabled;
	}

	public void setMarkAllEnabled(boolean markAllEnabled) {
		this.markAllEnabled = markAllEnabled;
	}

	public boolean isMarkAllInProgressEnabled() {
		return markAllInProgressEnabled;
	}

	public void setMarkAllInProgressEnabled(boolean markAllInProgressEnabled) {
		this.markAllInProgressEnabled = markAllInProgressEnabled;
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
