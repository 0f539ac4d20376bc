/*
 * Prints the cost specification per client. The client ID goes in as a report parameter, and the
 * invoice number becomes the report-run value through PrintInvoiceAppendix.printReport.
 */
package com.evronia.action.pwbresidential;

import absgroup.newprintingengine.ReportEngineNew;

import com.evronia.action.billing.PrintInvoiceAppendix;

public class RptCostSpecPerClientAction {

	public static void printCostSpecificationPerClientReportForClientDetails(long invoiceNumber, long clientID) throws Exception {
		ReportEngineNew ren = new ReportEngineNew("CostSpecificationPerClient.rpt");
		ren.setParameter("{?PARAM_CLIENT_ID}", String.valueOf(clientID));
		PrintInvoiceAppendix.printReport(ren, invoiceNumber);
	}
}
