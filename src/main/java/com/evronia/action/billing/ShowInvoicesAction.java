/*
 * Backs the invoice table of the signed-in customer. showInvoices resets the selection, filter and
 * appendixes, then loads the invoices for the session's customer. printInvoice and printStatement
 * both go through printReport, which calls the protected print hook that subclasses override.
 * getCellValue and getHeaderValue serve ActionAbstract.exportToExcel, keyed by column ID.
 */
package com.evronia.action.billing;

import absgroup.bl.billing.InvoiceAppendix;
import absgroup.bl.billing.InvoiceHeader;
import absgroup.bl.customer.Customer;
import absgroup.proxy.ProxyAppServer;

import com.evronia.AppServerServlet;
import com.evronia.model.FormBasic;
import com.evronia.util.Utils;
import com.evronia.util.WEBUtilities;

import java.util.ArrayList;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

/**
 * The signed-in customer's invoices with their appendixes; prints an invoice's direct invoice or statement.
 */
public class ShowInvoicesAction extends AbstractShowInvoicesAction {

	/**
	 * Report kinds passed to printReport and print; subclasses add their own values beside these.
	 */
	protected static final int INVOICE = 1;
	protected static final int STATEMENT = 2;

	private FormBasic tableForm = new FormBasic();
	private ArrayList<InvoiceHeader> invoices = new ArrayList<InvoiceHeader>();

	public String showInvoices() {
		FacesContext facesContext = FacesContext.getCurrentInstance();
		ExternalContext context = facesContext.getExternalContext();
		ProxyAppServer proxyAppServer = (ProxyAppServer) ((ServletContext) context.getContext()).getAttribute("proxyappserver");
		// With no customer in the session, the getID call below throws. The catch logs it, shows
		// the message, and the outcome is still showInvoices.
		Customer customer = (Customer) ((HttpServletRequest) context.getRequest()).getSession().getAttribute("customer");
		setCurrentInvoice(null);
		setFilterInvoiceDateValue(null);
		setInvoiceAppendixes(new ArrayList<InvoiceAppendix>());
		setInvoiceAppendixesMenuGroup(null);
		try {
			invoices = proxyAppServer.getWebPortalMgr().getInvoicesForWeb(customer.getID());
			// Runs only after a successful load: it puts the table back to row 0 and gives it a
			// fresh, empty selection.
			loadTableSettings();
		} catch (Exception t) {
			AppServerServlet.LogStackTrace(t);
			WEBUtilities.handleException("Display invoices", t, facesContext);
		}
		return "showInvoices";
	}

	public String printInvoice() {
		return printReport(getCurrentInvoice(), INVOICE);
	}

	public String printStatement() {
		return printReport(getCurrentInvoice(), STATEMENT);
	}

	/**
	 * Outcome showReportPage on success. On any exception the error is logged, shown as a page
	 * message, and errorReportPage is returned.
	 */
	protected String printReport(InvoiceHeader invoice, int report) {
		FacesContext facesContext = FacesContext.getCurrentInstance();
		try {
			print(invoice, report);
			return "showReportPage";
		} catch (Exception t) {
			AppServerServlet.LogStackTrace(t);
			WEBUtilities.handleException("Error printing invoice report", t, facesContext);
			return "errorReportPage";
		}
	}

	/**
	 * Any report kind other than STATEMENT prints the direct invoice.
	 */
	protected void print(InvoiceHeader invoice, int report) throws Exception {
		if (report == STATEMENT)
			PrintStatementReport.printStatement(invoice.getInvoiceNumber());
		else
			PrintInvoiceReports.printDirectInvoice(invoice.getInvoiceNumber());
	}

	public ArrayList<InvoiceHeader> getInvoices() {
		return invoices;
	}

	public FormBasic getTableForm() {
		return tableForm;
	}

	/**
	 * Returns the same FormBasic as getTableForm, so the page's table binding and the Excel export
	 * share one table.
	 */
	@Override
	public FormBasic getFormBasic() {
		return tableForm;
	}

	@Override
	public String getCellValue(String value, Object rowObject) {
		InvoiceHeader ih = (InvoiceHeader) rowObject;
		if ("invNumber".equalsIgnoreCase(value))
			return String.valueOf(ih.getInvoiceNumber());
		if ("invDate".equalsIgnoreCase(value))
			return ih.getInvoiceDate() != null ? ih.getInvoiceDate().toString() : "";
		if ("amount".equalsIgnoreCase(value))
			return String.valueOf(ih.getPayThisAmount());
		if ("amountExclVAT".equalsIgnoreCase(value))
			return String.valueOf(ih.getTotalAmountExclVAT());
		return "";
	}

	@Override
	public String getHeaderValue(String value) {
		if ("invNumber".equalsIgnoreCase(value))
			return Utils.translate("column.searchclientinvoices.invoicenumber");
		if ("invDate".equalsIgnoreCase(value))
			return Utils.translate("column.searchclientinvoices.invoicedate");
		if ("amount".equalsIgnoreCase(value))
			return Utils.translate("column.searchclientinvoices.amount");
		if ("amountExclVAT".equalsIgnoreCase(value))
			return Utils.translate("column.searchclientinvoices.amountExcudingVAT");
		return "";
	}

	@Override
	public String getExcelFilename() {
		return "Invoices";
	}

	@Override
	public String getExcelTitle() {
		return Utils.translate("menu.invoices.title");
	}
}
