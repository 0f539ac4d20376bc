/*
 * Static helpers that print direct, single, consolidated or child invoices by storing report
 * parameters on the application server and handing a configured ReportEngineNew to
 * Utils.setUrlAttribute. Each method reads the web user, the locale and the ProxyAppServer from
 * the current JSF request, session and servlet context, so it must run inside a faces request. The
 * invoice identifiers are saved first through createReportParams, whose run ID reaches the report
 * as PARAM_REPORT_RUN_ID. The report file and its extra parameters are chosen from the kind of
 * invoice, the session company name and a session flag.
 */
package com.evronia.action.billing;

import absgroup.bl.applicationaccess.ReportParam;
import absgroup.bl.billing.InvoiceHeader;
import absgroup.bl.customer.Customer;
import absgroup.bl.customer.WEBUser;
import absgroup.exceptions.WebNoInvoiceFoundException;
import absgroup.newprintingengine.ReportEngineNew;
import absgroup.proxy.ProxyAppServer;

import com.evronia.AppServerServlet;
import com.evronia.util.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class PrintInvoiceReports {
	
	public static void printDirectInvoice(long invoiceNumber) throws Exception {
		
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpSession session = request.getSession();
		ServletContext servletContext = (ServletContext) context.getContext();
		ProxyAppServer proxyAppServer = (ProxyAppServer)servletContext.getAttribute("proxyappserver");
		WEBUser webUser = (WEBUser)session.getAttribute("webuser");

		Customer customer= (Customer) session.getAttribute("customer");

		//check that the customer may print this direct invoice
		try
		{
			// The access check runs before anything is stored; any exception from it is logged and
			// replaced by WebNoInvoiceFoundException, so callers see a refused invoice the same
			// way as a missing one.
			proxyAppServer.getBillingMgr().checkInvoicePrintingForWebSecurity(1, invoiceNumber, customer.getID());
		}
		catch (Exception e)
		{
			AppServerServlet.LogStackTrace(e);
			throw new WebNoInvoiceFoundException("","");
		}

		ArrayList<ReportParam> parameters = new ArrayList<ReportParam>();

		// The report finds its invoice number through the run ID, so this single parameter must be
		// stored before the engine is configured.
		ReportParam rp = new ReportParam(invoiceNumber);
		parameters.add(rp);

		long reportRunID=-1;
		try {
			reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr().createReportParams(parameters); 
		} catch (Exception e) {
			AppServerServlet.LogStackTrace(e);
			throw e;
		} 

		Locale userLocale = (Locale)session.getAttribute("customerlocale");
		ReportEngineNew ren = new ReportEngineNew("DirectInvoice.rpt");
		ren.setParameter("{?PARAM_LANGUAGECODE}",webUser.getLanguage().getCode());
		ren.setParameter("{?PARAM_ASCENDING}","true");
		ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));
		Utils.setUrlAttribute(ren, session, request, servletContext, userLocale);
	}
	
	/**
	 * printAllChilds switches the parameters from the one invoiceId to every first-level child of
	 * parentInvoiceId, printChildInvoice picks the child report layouts, and an invoiceId equal to
	 * parentInvoiceId marks a consolidated invoice.
	 */
	public static void printInvoice(long invoiceId, long invoiceNumber, long parentInvoiceId, long invoiceFrequencyNumber, boolean printChildInvoice, boolean printAllChilds) throws Exception {
		
		//print the invoice according to its frequency (eu ,us)
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpSession session = request.getSession();
		ServletContext servletContext = (ServletContext) context.getContext();
		ProxyAppServer proxyAppServer = (ProxyAppServer)servletContext.getAttribute("proxyappserver");
		WEBUser webUser = (WEBUser)session.getAttribute("webuser");
		String companyName = (String)session.getAttribute("COMPANYNAME");
        // A null company name becomes empty, so the later case-insensitive comparisons need no
        // null check.
        if (companyName == null)
        {
            companyName = "";
        }

		ArrayList<ReportParam> parameters = new ArrayList<ReportParam>();
		ReportParam rp = null;
		long reportRunID=-1;
		String bnlLayout = "";
		
		boolean isUSSetting=false;
		// isUSSetting is read from the SHOWARINFOONWEB session attribute only in this branch, so
		// it can be true only when all children are printed, and that attribute must be present
		// then.
		if (printAllChilds) {
			Boolean b=(Boolean)session.getAttribute("SHOWARINFOONWEB");
			isUSSetting=b.booleanValue();
			//load 1st level children
			ArrayList childs = ProxyAppServer.getInstance().getWebPortalMgr().getChildrenForConsolidatedInvoicesForWeb(parentInvoiceId);
			// A null or empty child list stops the print before any parameters are stored.
			if (childs==null || childs.size()==0)
				throw new Exception("No child invoices were found!");
 
			InvoiceHeader ih=null;
			Iterator it=null;
			// With the flag set, children are passed by invoice number, otherwise by invoice ID;
			// either way, two children give two ReportParam entries under one run ID.
			if (isUSSetting) {
				it=childs.iterator();
				while (it.hasNext())
	            {
	              ih=(InvoiceHeader)it.next();
	              
	              rp = new ReportParam(ih.getInvoiceNumber());
	              parameters.add(rp);
	            }
			}
			else {
				it=childs.iterator();
				while (it.hasNext())
	            {
	              ih=(InvoiceHeader)it.next();
	              
	              rp = new ReportParam(ih.getID());
	              parameters.add(rp);
	            }
			}
		}
		else {	//single invoice
			rp = new ReportParam(invoiceId);
			parameters.add(rp);
			//this company needs the consolidated invoice layout
			if (invoiceId == parentInvoiceId)
			{
				if (companyName.equalsIgnoreCase("BNL"))
				try	{
					bnlLayout = proxyAppServer.getBillingMgr().getConsolidatedInvoiceLayout(invoiceId);
					if (bnlLayout==null)
						bnlLayout="";
				}
				catch (Exception ex)
				{
					bnlLayout="";
				}
			}
		}

		try {
			reportRunID = proxyAppServer.getApplicationAccessMgr().createReportParams(parameters); 
		} catch (Exception e) {
			AppServerServlet.LogStackTrace(e);
			throw e;
		} 

		Locale userLocale = (Locale)session.getAttribute("customerlocale");
		ReportEngineNew ren = null;
		// Child printing uses DirectInvoice.rpt when isUSSetting is true and Invoice.rpt
		// otherwise; because isUSSetting stays false unless printAllChilds is set, printing a
		// single child takes Invoice.rpt.
		if (printChildInvoice) {
			if (isUSSetting) {
				ren = new ReportEngineNew("DirectInvoice.rpt");
				ren.setParameter("{?PARAM_ASCENDING}","true");
			}
			else {
				ren = new ReportEngineNew("Invoice.rpt");
				ren.setParameter("{?PARAM_SORT_ON_CUSTOMER}",String.valueOf(false));
                if (companyName.equalsIgnoreCase("HPL"))
                  ren.setParameter("{?PARAM_MENTION_COPY}",String.valueOf(false));  
			}	
		}
		else {
			if (invoiceId == parentInvoiceId) {
				//consolidated invoice

				if (companyName.equalsIgnoreCase("BNL")) {
					// A layout value of 1 or 2 selects Layout1 or Layout2; anything else,
					// including the empty fallback, selects Layout3.
					String reportFileName = "ConsolidatedInvoice.Layout3.rpt";
					if (bnlLayout.equals("1"))
						reportFileName = "ConsolidatedInvoice.Layout1.rpt";
					else
						if (bnlLayout.equals("2"))
							reportFileName = "ConsolidatedInvoice.Layout2.rpt";

					ren = new ReportEngineNew(reportFileName);
				}
				else
					ren = new ReportEngineNew("ConsolidatedInvoice.rpt");
            }
                
            else {
                // A frequency number of 0 selects DirectInvoiceEU.rpt with PARAM_ASCENDING set to
                // false; any other value uses Invoice.rpt.
                if (invoiceFrequencyNumber == 0) {
                    ren = new ReportEngineNew("DirectInvoiceEU.rpt");
                    ren.setParameter("{?PARAM_ASCENDING}",String.valueOf(false));
                }
                else {
                    ren = new ReportEngineNew("Invoice.rpt");
                    ren.setParameter("{?PARAM_SORT_ON_CUSTOMER}",String.valueOf(false));
                    if (companyName.equalsIgnoreCase("HPL"))
                      ren.setParameter("{?PARAM_MENTION_COPY}",String.valueOf(false));  
                }   
            }
        } 

        // Every branch above assigns ren, so the run ID and the user's language code are always
        // set before Utils.setUrlAttribute receives the engine.
        ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));
        ren.setParameter("{?PARAM_LANGUAGECODE}",webUser.getLanguage().getCode());
        Utils.setUrlAttribute(ren, session, request, servletContext, userLocale);
    }

}
