/*
 * Checks two behaviours of the portal's search actions: exporting a bound data table as an Excel
 * download, and carrying search settings into the next action's initialisation. Both tests sign in
 * through the inherited support class and call the action methods in the order a page would: init,
 * fill the search model, search, then export or initialise a fresh action.
 */
package com.evronia.action;

import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.verify;

import com.evronia.PortalTestSupport;
import com.evronia.action.garment.SearchGarmentAction;
import com.evronia.action.pwbresidential.SearchClientAction;
import com.evronia.util.FilteringBean;

import java.io.ByteArrayInputStream;

import javax.faces.component.UIColumn;
import javax.faces.component.html.HtmlDataTable;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.Test;

public class ActionAbstractTest extends PortalTestSupport {

	@Test
	public void exportWritesTheHeaderAndCellsOfTheBoundTable() throws Exception {
		signIn("anna");
		SearchGarmentAction action = new SearchGarmentAction();
		action.setFilteringBean(new FilteringBean());
		action.garmentSearchInit();
		action.getSearchModel().setSearchType(3);
		action.getSearchModel().setValue("A100");
		action.garmentSearchAction();
		// The table has three columns, but the header row is expected to hold only two cells, so
		// the column with id "open" must stay out of the export.
		HtmlDataTable table = new HtmlDataTable();
		for (String id : new String[] { "idCode", "wearerName", "open" }) {
			UIColumn column = new UIColumn();
			column.setId(id);
			table.getChildren().add(column);
		}
		table.setValue(action.getGarments());
		viewRoot.getChildren().add(table);
		action.getTableForm().setTable(table);

		action.exportToExcel();

		// The captured response bytes are read back as an HSSF (.xls) workbook: row 0 holds the
		// headers and rows 1 to 3 the three garments found for value A100.
		Sheet sheet = new HSSFWorkbook(new ByteArrayInputStream(responseBody.toByteArray())).getSheetAt(0);
		assertEquals("Garments", sheet.getSheetName());
		assertEquals("ID code", sheet.getRow(0).getCell(0).getStringCellValue());
		assertEquals("Wearer name", sheet.getRow(0).getCell(1).getStringCellValue());
		assertEquals(2, sheet.getRow(0).getLastCellNum());
		assertEquals("A1001", sheet.getRow(1).getCell(0).getStringCellValue());
		assertEquals("Maria Lopez", sheet.getRow(3).getCell(1).getStringCellValue());
		assertEquals(3, sheet.getLastRowNum());
		// The download is named after the action, and responseComplete tells JSF to skip rendering
		// a page after the workbook has been written.
		verify(response).setHeader("Content-Disposition", "attachment; filename=\"SearchGarments.xls\"");
		verify(facesContext).responseComplete();
	}

	@Test
	public void searchSettingsSavedBySearchComeBackOnTheNextInit() throws Exception {
		signIn("anna");
		SearchClientAction action = new SearchClientAction();
		action.Init();
		action.getSearchModel().setSearchFor(3);
		action.getSearchModel().setSearchType(4);
		action.getSearchModel().setValue("1001");
		action.searchClients();

		// A new action instance gets back searchFor 3 and searchType 4 but not the text, which
		// returns empty; the type list is rebuilt for searchFor 3 and has three entries.
		SearchClientAction next = new SearchClientAction();
		next.Init();
		assertEquals(3, next.getSearchModel().getSearchFor());
		assertEquals(4, next.getSearchModel().getSearchType());
		assertEquals("", next.getSearchModel().getValue());
		assertEquals(3, next.getSearchModel().getSearchTypeList().size());
	}
}
