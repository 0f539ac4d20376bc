/*
 * Exercises the billing actions against the test back end: listing invoices, loading each
 * invoice's appendixes into a menu, filtering rows by date, and printing invoices, appendixes and
 * statements as report URLs. Most steps depend on an earlier one: an invoice or sub-invoice must
 * be set as current before its appendixes are loaded or it is printed. Print calls read their
 * options from request parameters or the current invoice, and the report they target is checked
 * through the URL that the support class records. Result sets are compared as bracketed lists
 * built by the two helpers.
 */
package com.evronia.action.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import absgroup.bl.billing.InvoiceAppendix;
import absgroup.bl.billing.InvoiceHeader;

import com.evronia.PortalTestSupport;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.richfaces.component.html.HtmlMenuItem;

public class BillingJobsTest extends PortalTestSupport {

	/**
	 * Maps invoices to their numbers in list order and formats them with List.toString, e.g.
	 * "[5001, 5002, 5003]", so a whole result set is checked with one equality.
	 */
	private static String numbers(List<InvoiceHeader> invoices) {
		List<Long> numbers = new ArrayList<Long>();
		for (InvoiceHeader invoice : invoices)
			numbers.add(invoice.getInvoiceNumber());
		return numbers.toString();
	}

	/**
	 * Formats the appendix descriptions that the action loaded last, whether for the current
	 * invoice or for the current sub-invoice.
	 */
	private static String descriptions(AbstractShowInvoicesAction action) {
		List<String> descriptions = new ArrayList<String>();
		for (InvoiceAppendix appendix : action.getInvoiceAppendixes())
			descriptions.add(appendix.getDescription());
		return descriptions.toString();
	}

	@Test
	public void invoicesShowTheirOwnAppendixesAndPrint() throws Exception {
		signIn("anna");
		ShowInvoicesAction action = new ShowInvoicesAction();
		assertEquals("showInvoices", action.showInvoices());
		assertEquals("[5001, 5002, 5003]", numbers(action.getInvoices()));
		action.setCurrentInvoice(action.getInvoices().get(0));
		// The first invoice has two appendixes, and the menu group gets one child item per
		// appendix, so its child count equals the length of the description list.
		action.loadInvoiceAppendixes();
		assertEquals("[Article list, Delivery overview]", descriptions(action));
		assertEquals(2, action.getInvoiceAppendixesMenuGroup().getChildCount());
		action.setCurrentInvoice(action.getInvoices().get(1));
		// Loading again for the second invoice replaces the list instead of adding to it: only
		// that invoice's appendix remains, and the first menu item now shows it.
		action.loadInvoiceAppendixes();
		assertEquals("[Ward overview]", descriptions(action));
		assertEquals("Ward overview", ((HtmlMenuItem) action.getInvoiceAppendixesMenuGroup().getChildren().get(0)).getValue());

		// A date filter method returns true for rows to keep: with 2026-11-30 set, the first
		// invoice is dropped and the second kept.
		action.setFilterInvoiceDateValue(Date.valueOf("2026-11-30"));
		assertFalse(action.filterInvoiceDateColumn(action.getInvoices().get(0)));
		assertTrue(action.filterInvoiceDateColumn(action.getInvoices().get(1)));

		// The appendix type comes from the request parameter and must appear as APPENDIX_TYPE}=4.
		// The second invoice is still current, so the invoice and statement URLs end with its
		// number 5002 as the run value.
		parameters.put("invoiceAppendixType", "4");
		assertEquals("showReportPage", action.printInvoiceAppendix());
		// In these patterns .* skips the other report parameters between the fixed parts, and an
		// unescaped dot matches any character.
		assertTrue(reportURL(), reportURL().matches("/reports/InvoiceAppendix.rpt\\?.*APPENDIX_TYPE\\}=4&.*&run=2"));
		assertEquals("showReportPage", action.printInvoice());
		assertTrue(reportURL(), reportURL().matches("/reports/DirectInvoice.rpt\\?.*&run=5002"));
		assertEquals("showReportPage", action.printStatement());
		assertTrue(reportURL(), reportURL().matches("/reports/Statement.rpt\\?.*&run=5002"));

		// Carla is now signed in while anna's invoice is still current, so printing fails: the
		// error page outcome is returned and one message names the exception.
		signIn("carla");
		assertEquals("errorReportPage", action.printInvoice());
		assertEquals("Error printing invoice report: WebNoInvoiceFoundException", messages.get(0));
	}

	@Test
	public void euInvoicesPrintByLayoutAndShowSubInvoices() throws Exception {
		signIn("anna");
		ShowEUInvoicesAction action = new ShowEUInvoicesAction();
		assertEquals("showEUInvoices", action.showInvoices());
		// Invoice i of the EU list must print with reports[i], so each of the first three invoices
		// goes to a different report file.
		String[] reports = { "DirectInvoiceEU.rpt", "Invoice.rpt", "ConsolidatedInvoice.Layout2.rpt" };
		for (int i = 0; i < reports.length; i++) {
			action.setCurrentInvoice(action.getInvoices().get(i));
			assertEquals("showReportPage", action.printInvoice());
			assertTrue(reportURL(), reportURL().startsWith("/reports/" + reports[i]));
		}
		// The third invoice is still current from the loop; its child-invoice button is enabled
		// and its sub-invoices load as 5004 and 5005.
		assertTrue(action.isPrintChildInvoiceButtonEnabled());
		action.loadSubInvoices();
		assertEquals("[5004, 5005]", numbers(action.getSubInvoices()));
		action.setFilterSubInvoiceDateValue(Date.valueOf("2026-11-15"));
		assertTrue(action.filterSubInvoiceDateColumn(action.getSubInvoices().get(0)));
		assertFalse(action.filterSubInvoiceDateColumn(action.getSubInvoices().get(1)));
		action.setCurrentSubInvoice(action.getSubInvoices().get(1));
		action.loadInvoiceAppendixesForSubInvoice();
		assertEquals("[Ward overview]", descriptions(action));
		// Printing one sub-invoice gives one run value (5), while printing the child invoices
		// repeats run once per sub-invoice, 4 then 5, in list order.
		assertEquals("showReportPage", action.printSubInvoice());
		assertTrue(reportURL(), reportURL().matches("/reports/Invoice.rpt\\?.*&run=5"));
		assertEquals("showReportPage", action.printChildInvoices());
		assertTrue(reportURL(), reportURL().matches("/reports/Invoice.rpt\\?.*&run=4&run=5"));
	}

	@Test
	public void financialInformationShowsTheCustomersOwnFigures() throws Exception {
		signIn("anna");
		// The form figures belong to the signed-in user's customer: anna's include 100.0 over 90
		// days and a last payment of 250.0. Doubles are compared within 0.001.
		FinancialInfoAction action = new FinancialInfoAction();
		assertEquals("showFinancialInfoForm", action.openForm());
		assertEquals(2278.0, action.getForm().getTotalAmount(), 0.001);
		assertEquals(100.0, action.getForm().getAmountOver90(), 0.001);
		assertEquals(250.0, action.getForm().getLastPayment().getLastPaymentAmount(), 0.001);
		assertEquals("REF-77", action.getForm().getLastPayment().getLastPaymentReference());
		assertEquals("30 days net", action.getForm().getPaymentTermsDesc());

		// openForm on the same action after switching users loads carla's figures, not the earlier
		// ones, and a customer with no last payment gives null.
		signIn("carla");
		action.openForm();
		assertEquals(484.0, action.getForm().getTotalAmount(), 0.001);
		assertNull(action.getForm().getLastPayment());
		assertEquals("14 days net", action.getForm().getPaymentTermsDesc());
	}
}
