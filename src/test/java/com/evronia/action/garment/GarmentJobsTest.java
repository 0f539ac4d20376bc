/*
 * Tests the garment search action and the repair pointer image servlet against the test back end
 * and, where needed, against Mockito mocks of the proxy server. The search helper signs in,
 * initialises the action, fills the search model, searches and returns the primary IDs found, so
 * each assertion reads as user, criteria and expected IDs. A mock takes effect because the servlet
 * context returns a mocked ProxyAppServer under the attribute "proxyappserver", and the search
 * results then follow the mocked counts and lists.
 */
package com.evronia.action.garment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyBoolean;
import static org.mockito.ArgumentMatchers.anyLong;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import absgroup.dto.scan.WebUniqueItemNonPool;
import absgroup.proxy.ProxyAppServer;
import absgroup.proxy.WebPortalMgr;
import absgroup.util.ABSArrayList;

import com.evronia.PortalTestSupport;
import com.evronia.model.search.SearchSelectItem;
import com.evronia.util.FilteringBean;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.faces.component.html.HtmlForm;

import org.junit.Before;
import org.junit.Test;

public class GarmentJobsTest extends PortalTestSupport {

	/**
	 * One action instance serves every search in a test; the helper runs garmentSearchInit again
	 * after each sign-in so the next search starts from a fresh initialisation.
	 */
	private SearchGarmentAction action = new SearchGarmentAction();

	@Before
	public void setUp() {
		action.setFilteringBean(new FilteringBean());
	}

	/**
	 * searchFor and searchType are the numeric choices of the search model's select lists, and
	 * value is the text searched for; each result is cast to WebUniqueItemNonPool and reduced to
	 * its primary ID.
	 */
	private List<String> search(String user, int searchFor, int searchType, String value) throws Exception {
		signIn(user);
		assertEquals("searchgarment", action.garmentSearchInit());
		action.getSearchModel().setSearchFor(searchFor);
		action.getSearchModel().setSearchType(searchType);
		action.getSearchModel().setValue(value);
		action.garmentSearchAction();
		List<String> ids = new ArrayList<String>();
		for (Object garment : action.getGarments())
			ids.add(((WebUniqueItemNonPool) garment).getPrimaryID());
		return ids;
	}

	@Test
	public void searchGivesTheCustomersGarmentsAllowedToTheUser() throws Exception {
		// "a1" finds A1001 to A1003, so matching ignores case here. The same kind of search gives
		// bert only A1001 and A1003 and gives carla only B2001.
		assertEquals("[A1001, A1002, A1003]", search("anna", 1, 2, "a1").toString());
		assertEquals("[A1001]", search("anna", 4, 3, "smith").toString());
		assertEquals("[A1003]", search("anna", 3, 4, "13").toString());
		assertEquals("[]", search("anna", 1, 1, "nothing").toString());
		// After an empty result the action shows its no-data label.
		assertEquals("No garments found.", action.getNoDataLabel());
		assertEquals("[A1001, A1003]", search("bert", 1, 2, "A").toString());
		assertEquals("[B2001]", search("carla", 1, 2, "B").toString());
	}

	@Test
	public void productCodeIsNoChoiceForADescriptionOnlyUser() throws Exception {
		// For bert no searchFor option has the value 2, while anna sees all five options, so that
		// option depends on the user.
		signIn("bert");
		action.garmentSearchInit();
		for (SearchSelectItem item : action.getSearchModel().getSearchForList())
			assertFalse(item.getValue().equals(2));
		signIn("anna");
		action.garmentSearchInit();
		assertEquals(5, action.getSearchModel().getSearchForList().size());
	}

	@Test
	public void tooManyOrIncompleteResultsShowOnlyAMessage() throws Exception {
		ProxyAppServer server = mock(ProxyAppServer.class);
		WebPortalMgr manager = mock(WebPortalMgr.class);
		when(server.getWebPortalMgr()).thenReturn(manager);
		when(servletContext.getAttribute("proxyappserver")).thenReturn(server);
		// The mocked count of 201 is one above the limit of 200 named in the message, so the
		// search shows no rows, only the message.
		when(manager.countNonPoolGarmentsPerCustomerForNewWeb(anyLong(), anyLong(), any(), anyBoolean())).thenReturn(201);
		assertTrue(search("anna", 1, 2, "A").isEmpty());
		assertEquals("Too many records: at most 200 can be shown and the search found 201. Narrow the search.", messages.get(0));

		// Second case: the count of 200 is within the limit, but the returned list is flagged
		// incomplete, so its one row is discarded as well and a second message is added.
		ABSArrayList<WebUniqueItemNonPool> cut = new ABSArrayList<WebUniqueItemNonPool>();
		cut.add(new WebUniqueItemNonPool());
		cut.setIncomplete(true);
		when(manager.countNonPoolGarmentsPerCustomerForNewWeb(anyLong(), anyLong(), any(), anyBoolean())).thenReturn(200);
		when(manager.getNonPoolGarmentsPerCustomerForNewWeb(anyLong(), anyLong(), any(), anyBoolean())).thenReturn(cut);
		assertTrue(search("anna", 1, 2, "A").isEmpty());
		assertEquals("Not all garments could be loaded. Narrow the search.", messages.get(1));
	}

	@Test
	public void wearerDetailModifiesNothingAndRunsNoSearch() throws Exception {
		signIn("anna");
		action.garmentSearchInit();
		// A form with id wearerDetailForm in the view makes garmentSearchAction return null and
		// leave the garment list null, so no search is run.
		HtmlForm wearerDetail = new HtmlForm();
		wearerDetail.setId("wearerDetailForm");
		viewRoot.getChildren().add(wearerDetail);
		assertNull(action.garmentSearchAction());
		assertNull(action.getGarments());
		assertEquals("showwearerdetail", new ModifyWearerEmpAction().Modify());
	}

	@Test
	public void repairPointerStreamHoldsTheGarmentInTheReadersOrder() throws Exception {
		parameters.put("uniqueItem", "A1001");
		signIn("anna");
		// The servlet writes a Java object stream for the garment given by the uniqueItem
		// parameter. The reads below must follow the written order and types exactly, because the
		// stream carries no field names.
		new GetRepairPointerImage().doGet(request, response);

		ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(responseBody.toByteArray()));
		assertEquals("A1001", in.readObject());
		// The image is length-prefixed: an int size (67 here) followed by that many bytes, which
		// are skipped.
		int imageSize = in.readInt();
		assertEquals(67, imageSize);
		in.skipBytes(imageSize);
		// Next comes a count of 2 records, each read as int, int, boolean, UTF string, long, int;
		// the second record holds an empty string, -1 and 0.
		assertEquals(2, in.readInt());
		assertEquals("40 60 true Button missing 1 1", in.readInt() + " " + in.readInt() + " " + in.readBoolean() + " " + in.readUTF() + " " + in.readLong() + " " + in.readInt());
		assertEquals("15 90 false  -1 0", in.readInt() + " " + in.readInt() + " " + in.readBoolean() + " " + in.readUTF() + " " + in.readLong() + " " + in.readInt());
		// An int 3 and the label "Left sleeve" follow, then a count of 2 records of long, UTF,
		// UTF, int; the first record's UTF string carries HTML markup.
		assertEquals(3, in.readInt());
		assertEquals("Left sleeve", in.readUTF());
		assertEquals(2, in.readInt());
		assertEquals("1 <html>Button<p>missing</html> Sew on a new button 1", in.readLong() + " " + in.readUTF() + " " + in.readUTF() + " " + in.readInt());
		assertEquals("2 ZIP Replace the zip 0", in.readLong() + " " + in.readUTF() + " " + in.readUTF() + " " + in.readInt());
	}
}
