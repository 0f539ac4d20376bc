/*
 * Prints a statement for one invoice number: the number is stored on the application server
 * through createReportParams, and the returned run ID is passed to Statement.rpt.
 * Utils.setUrlAttribute then receives the engine together with the session, request, servlet
 * context and customer locale. The method must be called during a JSF request, because all of
 * these are read from the current FacesContext.
 */
package com.evronia.action.billing;

import absgroup.bl.applicationaccess.ReportParam;
import absgroup.newprintingengine.ReportEngineNew;
import absgroup.proxy.ProxyAppServer;

import com.evronia.AppServerServlet;
import com.evronia.util.Utils;

import java.util.ArrayList;
import java.util.Locale;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class PrintStatementReport {

    public static void printStatement(long invoiceNumber) throws Exception {
        
        ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpSession session = request.getSession();
        ServletContext servletContext = (ServletContext) context.getContext();
        ProxyAppServer proxyAppServer = (ProxyAppServer)servletContext.getAttribute("proxyappserver");

        ArrayList<ReportParam> parameters = new ArrayList<ReportParam>();

        ReportParam rp = new ReportParam(invoiceNumber);
        parameters.add(rp);

        long reportRunID=-1;
        try {
            reportRunID = proxyAppServer.getApplicationAccessMgr().createReportParams(parameters); 
        } catch (Exception e) {
            AppServerServlet.LogStackTrace(e);
            // A failure while storing the parameters is logged and rethrown, so no report engine
            // is created.
            throw e;
        } 

        Locale userLocale = (Locale)session.getAttribute("customerlocale");
        ReportEngineNew ren = new ReportEngineNew("Statement.rpt");
        ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));
        // PARAM_SORT_ON is fixed at 1 for every statement printed here.
        ren.setParameter("{?PARAM_SORT_ON}", String.valueOf(1));
        Utils.setUrlAttribute(ren, session, request, servletContext, userLocale);
        
    }
    
}
