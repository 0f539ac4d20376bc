/*
 * Extends the invoice screen with a third print kind and a list of sub-invoices. showInvoices
 * reloads the parent data and empties the sub-invoice list. loadSubInvoices fills that list for
 * the current invoice. Every print goes through the inherited printReport, which calls the
 * overridden print.
 */
package com.evronia.action.billing;

import absgroup.bl.billing.InvoiceHeader;
import absgroup.proxy.ProxyAppServer;

import com.evronia.AppServerServlet;
import com.evronia.util.WEBUtilities;

import java.util.ArrayList;

import javax.faces.context.FacesContext;
import javax.servlet.ServletContext;

/**
 * The invoices for EU customers: prints by the invoice's frequency and layout, and shows the sub-invoices of a
 * consolidated invoice.
 */
public class ShowEUInvoicesAction extends ShowInvoicesAction {

	/**
	 * Chosen apart from the inherited INVOICE (1) and STATEMENT (2) so that print can tell the
	 * three kinds apart.
	 */
	private static final int CHILD_INVOICES = 3;

	private ArrayList<InvoiceHeader> subInvoices = new ArrayList<InvoiceHeader>();

	@Override
	public String showInvoices() {
		super.showInvoices();
		// Clears the sub-invoices of the previously selected invoice after the parent list is
		// reloaded.
		subInvoices = new ArrayList<InvoiceHeader>();
		return "showEUInvoices";
	}

	public String loadSubInvoices() {
		FacesContext facesContext = FacesContext.getCurrentInstance();
		ProxyAppServer proxyAppServer = (ProxyAppServer) ((ServletContext) facesContext.getExternalContext().getContext()).getAttribute("proxyappserver");
		setCurrentSubInvoice(null);
		setFilterSubInvoiceDateValue(null);
		try {
			// If this fails, the previous list stays in place and the error is shown on the page.
			subInvoices = proxyAppServer.getWebPortalMgr().getChildrenForConsolidatedInvoicesForWeb(getCurrentInvoice().getID());
		} catch (Exception t) {
			AppServerServlet.LogStackTrace(t);
			WEBUtilities.handleException("Display sub-invoices", t, facesContext);
		}
		return null;
	}

	public String printSubInvoice() {
		return printReport(getCurrentSubInvoice(), INVOICE);
	}

	public String printChildInvoices() {
		return printReport(getCurrentInvoice(), CHILD_INVOICES);
	}

	/**
	 * For CHILD_INVOICES, the invoice's own ID goes in the parent slot and both flags are true.
	 * For INVOICE, the invoice's parent ID is used and both flags are false.
	 */
	@Override
	protected void print(InvoiceHeader invoice, int report) throws Exception {
		if (report == STATEMENT)
			super.print(invoice, report);
		else
			PrintInvoiceReports.printInvoice(invoice.getID(), invoice.getInvoiceNumber(), report == CHILD_INVOICES ? invoice.getID() : invoice.getParentInvoiceID(),
					invoice.getInvoiceFrequencyNumber(), report == CHILD_INVOICES, report == CHILD_INVOICES);
	}

	public ArrayList<InvoiceHeader> getSubInvoices() {
		return subInvoices;
	}
}
