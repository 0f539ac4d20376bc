/*
 * Tests the residential client search and the client detail actions for invoices and delivery
 * notes. Before each test anna signs in and the search action is initialised, which also fills the
 * department pick list. The find helper fixes searchFor 2 and searchType 3 and varies only the
 * searchOnly setting, the search text and the selected departments. The detail actions share a
 * ClientAction that holds the current client. Their print methods take IDs from request parameters
 * or the table selection and return the report page outcome.
 */
package com.evronia.action.pwbresidential;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import absgroup.bl.billing.InvoiceHeader;
import absgroup.bl.pwb.ClientDeliveryNote;
import absgroup.bl.pwb.ClientResident;
import absgroup.proxy.PWBMgr;
import absgroup.proxy.ProxyAppServer;

import com.evronia.PortalTestSupport;
import com.evronia.util.AbsSelectItem;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.richfaces.model.selection.SimpleSelection;

public class ResidentialJobsTest extends PortalTestSupport {

	private SearchClientAction search = new SearchClientAction();

	@Before
	public void openSearch() throws Exception {
		signIn("anna");
		assertEquals("searchClients", search.Init());
	}

	/**
	 * The departments are pick list values to select (e.g. "2"), not labels; with none selected,
	 * every department's clients are found.
	 */
	private List<Long> find(String searchOnly, String value, String... departments) {
		search.setSearchOnly(searchOnly);
		search.getSearchModel().setSearchFor(2);
		search.getSearchModel().setSearchType(3);
		search.getSearchModel().setValue(value);
		// Copying into an ArrayList gives the model a resizable list; the list from Arrays.asList
		// alone has a fixed size.
		search.getSearchModel().getFilterPickListModel().setSelectedData(new ArrayList<String>(Arrays.asList(departments)));
		search.searchClients();
		List<Long> numbers = new ArrayList<Long>();
		for (ClientResident client : search.getClients())
			numbers.add(client.getClientNumber());
		return numbers;
	}

	@Test
	public void clientSearchGivesTheCustomersClientsSortedAndFiltered() {
		List<String> departments = new ArrayList<String>();
		for (AbsSelectItem item : search.getSearchModel().getFilterPickListModel().getData())
			departments.add(item.getLabel());
		assertEquals("[Ward A, Ward B]", departments.toString());
		// Calling Init a second time still leaves two gender options.
		search.Init();
		assertEquals(2, search.getGender().size());
		// With searchOnly "1" all three clients come back in number order, "2" gives 1001 and
		// 1003, and "3" gives only 1002. Selecting department "2" leaves 1002 and 1003, and the
		// text "vis" matches only 1003.
		assertEquals("[1001, 1002, 1003]", find("1", "").toString());
		assertEquals("Special diet", search.getClients().get(0).getFlag().getCode());
		assertEquals("[1003]", find("1", "vis").toString());
		assertEquals("[1001, 1003]", find("2", "").toString());
		assertEquals("[1002]", find("3", "").toString());
		assertEquals("[1002, 1003]", find("1", "", "2").toString());
		assertEquals("[]", find("1", "nobody").toString());
		assertEquals("No clients found.", search.getNoDataLabel());
	}

	@Test
	public void tableFiltersKeepOnlyTheMatchingClients() {
		find("1", "");
		// emma and henk are the first two clients of the unfiltered search, 1001 and 1002.
		ClientResident emma = search.getClients().get(0);
		ClientResident henk = search.getClients().get(1);
		// Each setter stores a filter value, and the matching filter method returns true for rows
		// to keep; the boolean filters take the strings "true" and "false".
		search.setFilterActive("true");
		assertTrue(search.filterActiveColumn(emma));
		assertFalse(search.filterActiveColumn(henk));
		search.setFilterLaundryServices("false");
		assertFalse(search.filterLaundryServicesColumn(emma));
		assertTrue(search.filterLaundryServicesColumn(henk));
		// With an inactive date of 2026-10-01 henk is kept and emma dropped; with a birth date of
		// 1938-05-04 it is the other way round.
		search.setFilterDateInactive(Date.valueOf("2026-10-01"));
		assertFalse(search.filterDateInactiveColumn(emma));
		assertTrue(search.filterDateInactiveColumn(henk));
		search.setFilterClientBirthDate(Date.valueOf("1938-05-04"));
		assertTrue(search.filterBirthDateColumn(emma));
		assertFalse(search.filterBirthDateColumn(henk));
		// getCellValue gives the text shown for a column key: the department name, or "No" for a
		// client who is not active.
		assertEquals("Ward A", search.getCellValue("department", emma));
		assertEquals("No", search.getCellValue("active", henk));
	}

	@Test
	public void tooManyClientsShowOnlyAMessage() {
		ProxyAppServer server = mock(ProxyAppServer.class);
		PWBMgr manager = mock(PWBMgr.class);
		when(server.getPWBMgr()).thenReturn(manager);
		when(servletContext.getAttribute("proxyappserver")).thenReturn(server);
		// getAllResidentsForWeb with true as its last argument returns a one-element list holding
		// 201, which the action reports as the number found, above the limit of 200.
		when(manager.getAllResidentsForWeb(any(), any(), eq(true))).thenReturn(new ArrayList<Integer>(Arrays.asList(201)));
		assertTrue(find("1", "").isEmpty());
		assertEquals("Too many records: at most 200 can be shown and the search found 201. Narrow the search.", messages.get(0));
	}

	@Test
	public void clientDetailShowsTheClientsOwnInvoicesAndNotesAndPrintsThem() throws Exception {
		find("1", "visser");
		ClientAction clientAction = new ClientAction();
		// The detail actions share one ClientAction whose form holds the client found by "visser";
		// both loaders return the client detail outcome.
		clientAction.getForm().setCurrentClient(search.getClients().get(0));
		ShowClientInvoicesAction invoices = new ShowClientInvoicesAction();
		ShowClientDeliveryNotesAction notes = new ShowClientDeliveryNotesAction();
		invoices.setClientAction(clientAction);
		notes.setClientAction(clientAction);
		assertEquals("showclientdetail", invoices.showClientInvoices());
		assertEquals("showclientdetail", notes.showClientDeliveryNotes());
		assertEquals(1, invoices.getInvoices().size());
		assertEquals(9003, invoices.getInvoices().get(0).getInvoiceNumber());
		assertEquals(1, notes.getDeliveryNotes().size());
		assertEquals("3.0", notes.getCellValue("weight", notes.getDeliveryNotes().get(0)));

		// The cost specification needs both the clientID parameter and a selected row: without a
		// selection it returns null and asks for an invoice. After selecting row key 0, the URL
		// carries client ID 3 and invoice number 9003.
		parameters.put("clientID", "3");
		assertNull(invoices.printCostSpecificationReport());
		assertEquals("Select an invoice first.", messages.get(0));
		((SimpleSelection) invoices.getTableForm().getSelection()).addKey(0);
		assertEquals("showReportPage", invoices.printCostSpecificationReport());
		assertTrue(reportURL(), reportURL().matches("/reports/CostSpecificationPerClient.rpt\\?.*PARAM_CLIENT_ID\\}=3&.*&run=9003"));

		// printInvoice takes both IDs from request parameters, and the URL's run value is the
		// invoice ID 103, not the number 9003.
		parameters.put("invoiceID", "103");
		parameters.put("invoiceNumber", "9003");
		assertEquals("showReportPage", invoices.printInvoice());
		assertTrue(reportURL(), reportURL().matches("/reports/Invoice.rpt\\?.*&run=103"));

		// The delivery note ID is read from the loaded note itself, and the report's run value 3
		// comes from that ID.
		parameters.put("deliveryNoteID", String.valueOf(((ClientDeliveryNote) notes.getDeliveryNotes().get(0)).getID()));
		assertEquals("showReportPage", notes.printDeliveryNoteByIDReport());
		assertTrue(reportURL(), reportURL().matches("/reports/ClientDeliveryNote.rpt\\?.*&run=3"));
	}

	@Test
	public void invoiceCellsComeFromTheInvoice() {
		// Takes client 1's first invoice straight from the back end proxy, with no action
		// involved, and expects the VATAmount cell to render it as "21.0".
		InvoiceHeader invoice = new ArrayList<InvoiceHeader>(ProxyAppServer.getInstance().getPWBMgr().getClientInvoices(1)).get(0);
		assertEquals("21.0", new ShowClientInvoicesAction().getCellValue("VATAmount", invoice));
	}
}
