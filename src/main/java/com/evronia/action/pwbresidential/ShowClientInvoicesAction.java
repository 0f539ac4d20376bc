/*
 * Backs a client-detail screen that lists one client's invoices and prints reports from them.
 * showClientInvoices loads the list through the proxy server object stored in the servlet context,
 * using the current client held by the injected clientAction. getCellValue and getHeaderValue then
 * render that list as table columns, and printCostSpecificationReport maps the selected table row
 * back into it by index, so the list must be loaded before a row-based report is printed.
 * printInvoice reads its keys from request parameters instead. Errors are logged, turned into
 * faces messages, and answered with a navigation outcome string.
 */
package com.evronia.action.pwbresidential;

import absgroup.bl.billing.InvoiceHeader;
import absgroup.proxy.ProxyAppServer;

import com.evronia.AppServerServlet;
import com.evronia.action.ActionAbstract;
import com.evronia.action.billing.PrintInvoiceReports;
import com.evronia.model.FormBasic;
import com.evronia.util.Utils;
import com.evronia.util.WEBUtilities;

import java.util.ArrayList;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

import org.richfaces.model.selection.Selection;

public class ShowClientInvoicesAction extends ActionAbstract 
{
	/**
	 * Holds the table's row selection; getTableForm and getFormBasic return this same object.
	 */
	private FormBasic tableForm = new FormBasic();
	/**
	 * Null until showClientInvoices runs; selected table row numbers are used directly as indexes
	 * into this list.
	 */
	private ArrayList<InvoiceHeader> invoices = null;
	/**
	 * Must be set through setClientAction before showClientInvoices, which dereferences it without
	 * a null check.
	 */
	private ClientAction clientAction;
	
	public ShowClientInvoicesAction()
	{
		super();
		
	}
	
	public String showClientInvoices()
	{
		AppServerServlet.LogInfo(" Show Client Invoices");
		FacesContext facesContext = FacesContext.getCurrentInstance();
        ExternalContext externalContext = facesContext.getExternalContext();
        ServletContext servletContext = (ServletContext) externalContext.getContext();
        ProxyAppServer proxyAppServer = (ProxyAppServer)servletContext.getAttribute("proxyappserver");
		// Reset to an empty list first, so if the fetch throws, the table shows no rows rather
		// than an earlier client's invoices.
		invoices = new ArrayList<InvoiceHeader>();
		
		try
    	{
    		invoices = proxyAppServer.getPWBMgr().getClientInvoices(clientAction.getForm().getCurrentClient().getID()); 
    		
    		loadTableSettings();
    	}
    	catch(Exception t) 
        {
         	AppServerServlet.LogStackTrace(t);
         	t.printStackTrace();
        	WEBUtilities.handleException( "Display Client Invoices", t, FacesContext.getCurrentInstance() );
        }
		// Success and failure return the same outcome, so the detail page is shown again with any
		// message added by handleException.
		return "showclientdetail";
	}
	
	public String printInvoice()
	{
		FacesContext facesContext = FacesContext.getCurrentInstance();
		ExternalContext externalContext = FacesContext.getCurrentInstance().getExternalContext(); 
		HttpServletRequest httpServletRequest = (HttpServletRequest) externalContext.getRequest();
		try
		{
			// A missing or non-numeric invoiceID falls back to -1 instead of aborting, e.g.
			// invoiceID=abc still prints with -1; invoiceNumber below is handled the same way.
			long invoiceId = -1;
			try
			{
				invoiceId = Long.parseLong(httpServletRequest.getParameter("invoiceID"));
			}
			catch(Exception e)
			{
				invoiceId = -1;
			}
			long invoiceNumber = -1;
			try
			{
				invoiceNumber = Long.parseLong(httpServletRequest.getParameter("invoiceNumber"));
			}
			catch(Exception e)
			{
				invoiceNumber = -1;
			}
			// Any exception thrown while printing goes to the catch below and yields
			// errorReportPage instead of showReportPage.
			PrintInvoiceReports.printInvoice(invoiceId, invoiceNumber, -1, -1, false, false);
			
			return "showReportPage";
		}
		catch (Exception t)
        {
			AppServerServlet.LogStackTrace(t);
			WEBUtilities.handleException("Error printing invoice report", t, facesContext);
        }
    	return "errorReportPage";
	}
	
	public String printCostSpecificationReport() 
	{
		FacesContext facesContext = FacesContext.getCurrentInstance();
		ExternalContext externalContext = FacesContext.getCurrentInstance().getExternalContext(); 
		HttpServletRequest httpServletRequest = (HttpServletRequest) externalContext.getRequest();
		try
		{
			Selection selected = tableForm.getSelection();
			// Returning null keeps the user on the current page with the no-selection message.
			if(selected == null || selected.size()==0) // none selected
	        {			
	        	FacesContext.getCurrentInstance().addMessage(null, Utils.getMessageFromResourceFile("error.invoice.noselection"));
	        	return null;
	        }
			long invoiceNumber = -1;
			// Only the first selected key is used, and it is cast to an Integer row index:
			// selecting row 2 reads invoices.get(2).
			int rowNumber = ((Integer)selected.getKeys().next()).intValue();
			// If the list is null or empty, invoiceNumber stays -1 and the report is still
			// requested with -1.
			if(invoices != null && invoices.size() > 0)
			{
				invoiceNumber = invoices.get(rowNumber).getInvoiceNumber();
			}
			
			long clientID = -1;
			try
			{
				// The client comes from the request parameter, not from clientAction; a missing or
				// bad value gives -1.
				clientID = Long.parseLong(httpServletRequest.getParameter("clientID"));
			}
			catch(Exception e)
			{
				clientID = -1;
			}
			
			
			RptCostSpecPerClientAction.printCostSpecificationPerClientReportForClientDetails(invoiceNumber,clientID);
			return "showReportPage";
		}
		catch (Exception t)
        {
			AppServerServlet.LogStackTrace(t);
			WEBUtilities.handleException("Error printing invoice report", t, facesContext);
        }
    	return "errorReportPage";
	}
	
	public FormBasic getTableForm() {
		return tableForm;
	}

	public void setTableForm(FormBasic tableForm) {
		this.tableForm = tableForm;
	}

	/**
	 * Turns a column key and one InvoiceHeader row into display text. Keys match
	 * case-insensitively, and a null or unknown key gives an empty cell. Null dates become empty
	 * cells; other dates use toString.
	 */
	public String getCellValue(String value, Object rowObject)
	{
		String cellValue = "";
    	InvoiceHeader ih = (InvoiceHeader) rowObject;
    	
    	if (value != null)
    	{
    		if(value.equalsIgnoreCase("invNumber")) 
    		{
    			cellValue = String.valueOf(ih.getInvoiceNumber());
    		}
    		else if (value.equalsIgnoreCase("invDate"))
    		{
    			cellValue = ih.getInvoiceDate() != null ?  ih.getInvoiceDate().toString() : "";
    		}
			else if (value.equalsIgnoreCase("amount"))
			{
				cellValue = String.valueOf(ih.getPayThisAmount());
			}
			else if (value.equalsIgnoreCase("amountExclVAT"))
			{
				cellValue = String.valueOf(ih.getTotalAmountExclVAT());
			}
			else if (value.equalsIgnoreCase("VATAmount"))
			{
				// Derived as the amount to pay minus the amount excluding VAT, e.g. 121 - 100
				// gives 21.
				cellValue = String.valueOf((ih.getPayThisAmount() - ih.getTotalAmountExclVAT()));
			}
			else if (value.equalsIgnoreCase("paidDate"))
			{
				cellValue = ih.getInvoiceHeaderClient().getPaidDate() != null ? ih.getInvoiceHeaderClient().getPaidDate().toString() : "";
			}
			else if (value.equalsIgnoreCase("invType"))
			{
				// Type codes 0, 1 and 2 map to three translated labels; any other code leaves the
				// cell empty.
				if(ih.getInvoiceHeaderClient().getClientInvoiceType() == 0)
				{
					cellValue = Utils.translate("client.invoice.type1");
				}
				else if(ih.getInvoiceHeaderClient().getClientInvoiceType() == 1)
				{
					cellValue = Utils.translate("client.invoice.type2");
				}
				else if(ih.getInvoiceHeaderClient().getClientInvoiceType() == 2)
				{
					cellValue = Utils.translate("client.invoice.type3");
				}
			}
			else if (value.equalsIgnoreCase("sendTo"))
			{
				// String concatenation converts the value to text, and a null value prints as
				// "null".
				cellValue = ih.getInvoiceHeaderClient().getSendInvoiceTo() + "";
			}
			
			else if (value.equalsIgnoreCase("startDate"))
			{
				cellValue = ih.getStartDate() != null ?  ih.getStartDate().toString() : "";
			}
			else if (value.equalsIgnoreCase("endDate"))
			{
				cellValue = ih.getEndDate() != null ?  ih.getEndDate().toString() : "";
			}
			else if (value.equalsIgnoreCase("contactPersonName"))
			{
				cellValue = ih.getContactPerson().getName();
			}
    	}
    	return cellValue;
	}
	
	public String getExcelFilename() 
	{
		return "ClientInvoices";
	}
	
	public String getExcelTitle() 
	{
		return Utils.translate("prompt.clientinvoicesform.title");
	}
	
	public FormBasic getFormBasic() 
	{
		return tableForm;
	}
	
	/**
	 * Gives the translated column header for each key getCellValue accepts; a null or unknown key
	 * gives an empty header.
	 */
	public String getHeaderValue(String value)
	{
		String cellValue = "";
		
    	if (value != null)
    	{
    		if(value.equalsIgnoreCase("invNumber")) 
        	{
        		cellValue = Utils.translate("column.searchclientinvoices.invoicenumber");
        	}
    		else if (value.equalsIgnoreCase("invDate"))
    		{
    			cellValue = Utils.translate("column.searchclientinvoices.invoicedate");
    		}
			else if (value.equalsIgnoreCase("amount"))
			{
				cellValue = Utils.translate("column.searchclientinvoices.amount");
			}
			else if (value.equalsIgnoreCase("amountExclVAT"))
			{
				cellValue = Utils.translate("column.searchclientinvoices.amountExcudingVAT");
			}
			else if (value.equalsIgnoreCase("VATAmount"))
			{
				cellValue = Utils.translate("column.searchclientinvoices.vatamount");
			}
			else if (value.equalsIgnoreCase("paidDate"))
			{
				cellValue = Utils.translate("column.searchclientinvoices.paidDate");
			}
			else if (value.equalsIgnoreCase("invType"))
			{
				cellValue = Utils.translate("column.searchclientinvoices.invoiceType");
			}
			else if (value.equalsIgnoreCase("sendTo"))
			{
				cellValue = Utils.translate("column.searchclientinvoices.sendTo");
			}
			else if (value.equalsIgnoreCase("startDate"))
			{
				cellValue = Utils.translate("column.searchclientinvoices.startDate");
			}
			else if (value.equalsIgnoreCase("endDate"))
			{
				cellValue = Utils.translate("column.searchclientinvoices.endDate");
			}
			else if (value.equalsIgnoreCase("contactPersonName"))
			{
				cellValue = Utils.translate("column.searchclientinvoices.contactpersonname");
			}
    	}
    	return cellValue;
	}

	public ArrayList<InvoiceHeader> getInvoices() {
		return invoices;
	}

	public void setInvoices(ArrayList<InvoiceHeader> invoices) {
		this.invoices = invoices;
	}

	public ClientAction getClientAction() {
		return clientAction;
	}

	public void setClientAction(ClientAction clientAction) {
		this.clientAction = clientAction;
	}

	
}
