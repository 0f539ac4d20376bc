/*
 * Tests three linen model beans with no back end: the OR scanning form's merging and removal of
 * order lines, the order-by-date form's row lookup by request parameter, and the product sequence
 * bean's descriptions. Business objects are built directly, with IDs set through withID, and in
 * one test they are mocked with Mockito. The line helper gives each line the same product, code
 * TWL with at most 12 to deliver, so lines differ only in ID, size and distribution point.
 */
package com.evronia.model.linen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import absgroup.bl.DescriptionObject;
import absgroup.bl.Language;
import absgroup.bl.customer.DepartmentStockForWeb;
import absgroup.bl.customer.ProductListPerDistributionPoint;
import absgroup.bl.customer.WEBUser;
import absgroup.bl.ors.OrderedUsedORPack;
import absgroup.bl.product.DistributionPoint;
import absgroup.bl.product.FinishingMethod;
import absgroup.bl.product.Product;
import absgroup.bl.product.SizeDefinition;
import absgroup.bl.product.WebOrder;
import absgroup.bl.product.WebOrderLine;

import com.evronia.PortalTestSupport;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class LinenFormsTest extends PortalTestSupport {

	/**
	 * Sets the ID and returns the same object, so objects can be built inline as constructor
	 * arguments.
	 */
	private static <T extends absgroup.bl.PersistentObject> T withID(T object, long id) {
		object.setID(id);
		return object;
	}

	private static WebOrderLine line(long id, long size, long distributionPoint) {
		Product product = withID(new Product(), 1);
		product.setCode("TWL");
		product.setMaxQtyToDeliver(12);
		return new WebOrderLine(id, product, withID(new SizeDefinition(), size), withID(new FinishingMethod(), 1), withID(new DistributionPoint(), distributionPoint));
	}

	@Test
	public void scanningMergesLinesAndRemovesByQuantityAndPack() {
		ORScanningForm form = new ORScanningForm();
		for (WebOrderLine scanned : Arrays.asList(line(1, 1, 1), line(2, 1, 1), line(3, 2, 1), line(4, 1, 2))) {
			form.setCurrentWebOrderLine(scanned);
			form.addWebOrderLine();
		}
		assertEquals(3, form.getWebOrderLines().size());
		assertEquals(2, form.getWebOrderLines().get(0).getQuantityOrdered());

		// A scanned pack is found again by its code, and an unknown code gives null.
		OrderedUsedORPack pack = new OrderedUsedORPack("P1");
		form.setCurrentOrderedUsedORPack(pack);
		form.addOrderedUsedORPackScanned();
		assertSame(pack, form.getOrderedUsedORPackScanned("P1"));
		assertNull(form.getOrderedUsedORPackScanned("P2"));

		// A new line with the same size and point but a new ID lowers the merged line from 2 to 1,
		// and no unique item is recorded.
		form.setCurrentWebOrderLine(line(5, 1, 1));
		form.removeWebOrderLine();
		assertEquals(1, form.getWebOrderLines().get(0).getQuantityOrdered());
		assertEquals(0, form.getUniqueItems().size());
		// A second removal with the unscanned pack P9 current leaves two lines and clears the
		// current line.
		form.setCurrentOrderedUsedORPack(new OrderedUsedORPack("P9"));
		form.removeWebOrderLine();
		assertEquals(2, form.getWebOrderLines().size());
		assertNull(form.getCurrentWebOrderLine());

		// Pack P1 is scanned again and the current pack cleared before the size-2 line is removed;
		// one line is left and one unique item is now recorded.
		form.setCurrentOrderedUsedORPack(pack);
		form.addOrderedUsedORPackScanned();
		form.setCurrentOrderedUsedORPack(null);
		form.setCurrentWebOrderLine(line(6, 2, 1));
		form.removeWebOrderLine();
		assertEquals(1, form.getWebOrderLines().size());
		assertEquals(1, form.getUniqueItems().size());
	}

	@Test
	public void orderByDatePicksRowsByRequestParameter() {
		OrderByDateForm form = new OrderByDateForm();
		form.setWebOrders(new ArrayList<WebOrder>(Arrays.asList(new WebOrder(1), new WebOrder(2))));
		form.setDepartments(new ArrayList<DepartmentStockForWeb>(Arrays.asList(new DepartmentStockForWeb(7), new DepartmentStockForWeb(8))));
		// Before any orderID is set the first order is returned. A valid ID selects that order and
		// also makes it the current order, "x" falls back to the first order, and an unknown ID
		// gives null; an unknown department ID also gives null.
		assertEquals(1, form.getCurrentRowWebOrder().getID());
		parameters.put("orderID", "2");
		assertEquals(2, form.getCurrentRowWebOrder().getID());
		assertEquals(2, form.getCurrentWebOrder().getID());
		parameters.put("orderID", "x");
		assertEquals(1, form.getCurrentRowWebOrder().getID());
		parameters.put("orderID", "9");
		assertNull(form.getCurrentRowWebOrder());
		parameters.put("departmentID", "8");
		assertEquals(8, form.getCurrentRowDepartment().getID());
		parameters.put("departmentID", "5");
		assertNull(form.getCurrentRowDepartment());

		WebOrderLine line = line(5, 1, 1);
		form.setWebOrderLines(new ArrayList<WebOrderLine>(Arrays.asList(line(4, 1, 1), line)));
		parameters.put("currentRecordId", "5");
		// fetchCurrentRow takes the line whose ID equals currentRecordId and exposes its product
		// code; ID 0 matches no line and leaves the current line unchanged.
		form.fetchCurrentRow();
		assertSame(line, form.getCurrentWebOrderLine());
		assertEquals("TWL", form.getCurrentProductcode());
		parameters.put("currentRecordId", "0");
		form.fetchCurrentRow();
		assertSame(line, form.getCurrentWebOrderLine());
		// Setting the ordered quantity fills in the product's maximum to deliver, 12, and clearing
		// it gives 0; both are read back as strings.
		form.setOrderedQtyForCurrentRow();
		assertEquals("12", line.getIntegerQuantity());
		form.clearOrderedQtyForCurrentRow();
		assertEquals("0", line.getIntegerQuantity());

		form.setActionMode(OrderByDateForm.EDIT_WEBORDER);
		form.setShowMode(OrderByDateForm.SHOW_DEPARTMENTS);
		// reset drops the loaded orders but keeps the action and show modes.
		form.reset();
		assertNull(form.getWebOrders());
		assertEquals(OrderByDateForm.EDIT_WEBORDER, form.getActionMode());
		assertEquals(OrderByDateForm.SHOW_DEPARTMENTS, form.getShowMode());
	}

	@Test
	public void productSequenceDescriptionsFollowTheUsersSetting() {
		// Product and size are mocked to describe themselves in language 1, and the size's
		// description is a single space.
		Language language = withID(new Language(), 1);
		Product product = mock(Product.class);
		when(product.getCode()).thenReturn("A1");
		when(product.getDescription(language)).thenReturn(new DescriptionObject("Towel"));
		SizeDefinition size = mock(SizeDefinition.class);
		when(size.getCode()).thenReturn("XL");
		when(size.getDescription(language)).thenReturn(new DescriptionObject(" "));
		ProductListPerDistributionPoint entry = new ProductListPerDistributionPoint(3, (short) 4, product, size, new FinishingMethod());
		WEBUser user = new WEBUser();
		user.setLanguage(language);

		// By default the code and description are joined by three spaces, a blank description
		// shows as "(no description)", and the sequence number is the short 4 given to the entry.
		ProductSequenceBean codes = new ProductSequenceBean(entry, user);
		assertEquals("A1   Towel", codes.getProductDescription());
		assertEquals("XL   (no description)", codes.getSizeDescription());
		assertEquals(4, codes.getSqeNr());

		user.setProductDescriptionOnly(true);
		// With productDescriptionOnly set on the user, a new bean shows only the product's
		// description and only the size's code.
		ProductSequenceBean descriptions = new ProductSequenceBean(entry, user);
		assertEquals("Towel", descriptions.getProductDescription());
		assertEquals("XL", descriptions.getSizeDescription());
	}
}
