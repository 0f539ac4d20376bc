/*
 * Fills reports keyed by one value and hands them to the report page. printInvoiceAppendixReport
 * sets the appendix type and calls printReport, which the pwbresidential report actions also call.
 * printReport needs a current faces request, the proxyappserver attribute that AppServerServlet
 * puts in the servlet context, and a webuser in the session.
 */
package com.evronia.action.billing;

import absgroup.bl.applicationaccess.ReportParam;
import absgroup.bl.customer.WEBUser;
import absgroup.newprintingengine.ReportEngineNew;
import absgroup.proxy.ProxyAppServer;

import com.evronia.util.Utils;

import java.util.ArrayList;
import java.util.Locale;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class PrintInvoiceAppendix {

	/**
	 * Returns the showReportPage outcome; exceptions are not caught here, so the caller has to
	 * handle them.
	 */
	public static String printInvoiceAppendixReport(long invoiceId, int type) throws Exception {
		ReportEngineNew ren = new ReportEngineNew("InvoiceAppendix.rpt");
		ren.setParameter("{?PARAM_APPENDIX_TYPE}", String.valueOf(type));
		printReport(ren, invoiceId);
		return "showReportPage";
	}

	/**
	 * Prints the report for one report-run value in the user's language, as PrintStatementReport does.
	 */
	public static void printReport(ReportEngineNew ren, long value) throws Exception {
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpSession session = request.getSession();
		ServletContext servletContext = (ServletContext) context.getContext();
		ProxyAppServer proxyAppServer = (ProxyAppServer) servletContext.getAttribute("proxyappserver");
		WEBUser webUser = (WEBUser) session.getAttribute("webuser");

		ArrayList<ReportParam> parameters = new ArrayList<ReportParam>();
		parameters.add(new ReportParam(value));
		// The value is sent as a one-entry parameter list, and the run ID the server returns is
		// what the report receives, not the value itself.
		long reportRunID = proxyAppServer.getApplicationAccessMgr().createReportParams(parameters);

		ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));
		ren.setParameter("{?PARAM_LANGUAGECODE}", webUser.getLanguage().getCode());
		// The locale comes from the customerlocale session attribute; with none set, null is
		// passed on.
		Utils.setUrlAttribute(ren, session, request, servletContext, (Locale) session.getAttribute("customerlocale"));
	}
}
