/*
 * Prints the ClientDeliveryNote report, with the delivery note ID as the single report-run value
 * given to PrintInvoiceAppendix.printReport.
 */
package com.evronia.action.pwbresidential;

import absgroup.newprintingengine.ReportEngineNew;

import com.evronia.action.billing.PrintInvoiceAppendix;

public class RptClientDeliveryNotesAction {

	public static void printClientDeliveryNoteById(long deliveryNoteID) throws Exception {
		PrintInvoiceAppendix.printReport(new ReportEngineNew("ClientDeliveryNote.rpt"), deliveryNoteID);
	}
}
