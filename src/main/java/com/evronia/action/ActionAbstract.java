package com.evronia.action;

import com.evronia.model.FormBasic;
import com.evronia.model.search.SearchCriteriaWebModel;
import com.evronia.util.WEBUtilities;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.faces.component.UIColumn;
import javax.faces.component.UIComponent;
import javax.faces.component.UIData;
import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.util.WorkbookUtil;
import org.richfaces.model.selection.SimpleSelection;

/**
 * Base of the backing beans with a table: the no-data label, the search settings kept in the session and the
 * table action, which exports the rows the table shows to Excel.
 */
public abstract class ActionAbstract {

	private String noDataLabel = " ";

	public String getNoDataLabel() {
		return noDataLabel;
	}

	public void setNoDataLabel(String noDataLabel) {
		this.noDataLabel = noDataLabel;
	}

	/**
	 * value is a column id from exportToExcel, and rowObject is the table's row data at the
	 * current row index.
	 */
	public abstract String getCellValue(String value, Object rowObject);

	/**
	 * An empty header keeps that column out of the export.
	 */
	public abstract String getHeaderValue(String value);

	public abstract String getExcelFilename();

	public abstract String getExcelTitle();

	public abstract FormBasic getFormBasic();

	/**
	 * Null by default, so saving and loading settings do nothing.
	 */
	public SearchCriteriaWebModel getSearchModel() {
		return null;
	}

	/**
	 * Keeps the search model's SaveProperty fields in the session, per action.
	 */
	public void saveSearchSettings() {
		if (getSearchModel() == null)
			return;
		Map<String, Object> settings = new HashMap<String, Object>();
		try {
			// Only fields declared on the model's own class are read, so SaveProperty fields of a
			// superclass are not kept.
			for (Field field : getSearchModel().getClass().getDeclaredFields()) {
				if (field.isAnnotationPresent(SaveProperty.class)) {
					// Needed because the saved fields are private.
					field.setAccessible(true);
					settings.put(field.getAnnotation(SaveProperty.class).value(), field.get(getSearchModel()));
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		// The key is the concrete class name, so each action has its own slot and a second save
		// replaces the first.
		FacesContext.getCurrentInstance().getExternalContext().getSessionMap().put(getClass().getName() + ".searchSettings", settings);
	}

	/**
	 * Sets the saved search settings back into the search model.
	 */
	@SuppressWarnings("unchecked")
	public void loadSearchSettings() {
		Map<String, Object> settings = (Map<String, Object>) FacesContext.getCurrentInstance().getExternalContext().getSessionMap().get(getClass().getName() + ".searchSettings");
		if (getSearchModel() == null || settings == null)
			return;
		try {
			for (Field field : getSearchModel().getClass().getDeclaredFields()) {
				String name = field.isAnnotationPresent(SaveProperty.class) ? field.getAnnotation(SaveProperty.class).value() : null;
				// Fields with no saved entry keep their current value.
				if (name != null && settings.containsKey(name)) {
					field.setAccessible(true);
					field.set(getSearchModel(), settings.get(name));
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The table back to its first row, nothing selected.
	 */
	public void loadTableSettings() {
		// getTable gives null for a table bound in an earlier view, and then only the selection is
		// reset.
		if (getFormBasic().getTable() != null)
			getFormBasic().getTable().setFirst(0);
		getFormBasic().setSelection(new SimpleSelection());
	}

	/**
	 * The table action: sends the rows that the bound table shows as an Excel file, a column a rendered column
	 * of the table that getHeaderValue heads, filled by getCellValue with the column's id.
	 */
	public String exportToExcel() {
		FacesContext facesContext = FacesContext.getCurrentInstance();
		UIData table = getFormBasic().getTable();
		try {
			HSSFWorkbook workbook = new HSSFWorkbook();
			Sheet sheet = workbook.createSheet(WorkbookUtil.createSafeSheetName(getExcelTitle()));
			List<String> columns = new ArrayList<String>();
			// Columns keep the table's child order. Unrendered columns and columns with an empty
			// header are skipped.
			for (UIComponent column : table.getChildren()) {
				if (column instanceof UIColumn && column.isRendered() && !getHeaderValue(column.getId()).isEmpty())
					columns.add(column.getId());
			}
			// Row 0 holds the headers, so table row i goes to sheet row i + 1.
			Row header = sheet.createRow(0);
			for (int c = 0; c < columns.size(); c++)
				header.createCell(c).setCellValue(getHeaderValue(columns.get(c)));
			// getRowCount is -1 when the count is unknown, and then no data rows are written.
			for (int i = 0; i < table.getRowCount(); i++) {
				// Makes getRowData return row i.
				table.setRowIndex(i);
				Row row = sheet.createRow(i + 1);
				for (int c = 0; c < columns.size(); c++)
					row.createCell(c).setCellValue(getCellValue(columns.get(c), table.getRowData()));
			}
			// Leaves the table with no current row, as rendering expects.
			table.setRowIndex(-1);
			HttpServletResponse response = (HttpServletResponse) facesContext.getExternalContext().getResponse();
			response.setContentType("application/vnd.ms-excel");
			response.setHeader("Content-Disposition", "attachment; filename=\"" + getExcelFilename() + ".xls\"");
			workbook.write(response.getOutputStream());
			workbook.close();
			// Stops JSF from rendering a page after the file has been written.
			facesContext.responseComplete();
		} catch (Exception e) {
			// Any failure, including a null table, ends as a page message. The null outcome keeps
			// the page.
			WEBUtilities.handleException("Export to Excel", e, facesContext);
		}
		return null;
	}
}
