/*
 * Backs the garment search page and its result table. garmentSearchInit resets the filter texts,
 * rebuilds the search-for options, reloads the stored search and table settings and clears the
 * results. garmentSearchAction turns the chosen search field and value into a SelectionCriteria
 * and adds an ownership filter from the user's setting. It asks the app server for a count first
 * and fetches rows only when the count is from 1 up to the page limit, then sorts them by
 * primaryID. getCellValue and getHeaderValue map one set of column keys to row text and translated
 * headers, and filterLastScanDateColumn filters single rows by date.
 */
package com.evronia.action.garment;

import absgroup.bl.customer.Customer;
import absgroup.bl.customer.WEBUser;
import absgroup.dto.scan.WebUniqueItemNonPool;
import absgroup.proxy.ProxyAppServer;
import absgroup.util.ABSArrayList;
import absgroup.util.ABSUtil;
import absgroup.util.SelectionCriteria;

import com.evronia.AppServerServlet;
import com.evronia.Constants;
import com.evronia.action.ActionAbstract;
import com.evronia.model.FormBasic;
import com.evronia.model.search.SearchCriteriaWebModel;
import com.evronia.model.search.SearchSelectItem;
import com.evronia.util.FilteringBean;
import com.evronia.util.Utils;
import com.evronia.util.WEBUtilities;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.faces.component.UIComponent;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class SearchGarmentAction extends ActionAbstract{
	
	private FormBasic tableForm = new FormBasic();	
	/**
	 * Null after garmentSearchInit, an empty list at the start of each search, and filled only
	 * when a search succeeds.
	 */
	private List garments = new ArrayList();	
	private SearchCriteriaWebModel searchModel = new SearchCriteriaWebModel();
	private Date filterLastScanDateValue = null;
	/**
	 * Has no default and is only set through setFilteringBean, so it must be set before
	 * garmentSearchInit runs, because initSearchModel calls it without a null check.
	 */
	private FilteringBean filteringBean;
	
	/**
	 * Clears the eleven filter texts and rebuilds the search-for options; option ids 1 to 5 are
	 * the values garmentSearchAction switches on.
	 */
	private void initSearchModel(){
		
		ExternalContext ec = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) ec.getRequest();
		HttpSession session = request.getSession();
		WEBUser webUser = (WEBUser)session.getAttribute("webuser");
		
		//reinitialize filter columns
		filteringBean.setText1("");
		filteringBean.setText2("");
		filteringBean.setText3("");
		filteringBean.setText4("");
		filteringBean.setText5("");
		filteringBean.setText6("");
		filteringBean.setText7("");
		filteringBean.setText8("");
		filteringBean.setText9("");
		filteringBean.setText10("");
		filteringBean.setText11("");
		
		ArrayList<SearchSelectItem> searchForList = new ArrayList<SearchSelectItem>();
		//search for ID Code
		searchForList.add(new SearchSelectItem(1, Utils.translate("option.searchgarments.idcode"), 1));
		//search for Product Code if allowed
		if(!webUser.isProductDescriptionOnly()){
			// Users limited to product descriptions get no product code option, so id 2 is left
			// out of their list.
			searchForList.add(new SearchSelectItem(2, Utils.translate("option.searchgarments.productcode"), 1));
		}
		//search for WearerNumber
		searchForList.add(new SearchSelectItem(3, Utils.translate("option.searchgarments.wearernumber"), 3));
		//search for Name
		searchForList.add(new SearchSelectItem(4, Utils.translate("option.searchgarments.searchname"), 1));
		//search for Wearer Admin Number
		searchForList.add(new SearchSelectItem(5, Utils.translate("option.searchgarments.wearerAdminNumber"), 1));
		searchModel.setSearchForList(searchForList);
		
		// Called only after the option list is set on the model.
		searchModel.init();
	}
	
	/**
	 * A blank no-data label means the empty table shows no message before the first search; the
	 * results, the date filter and the operator choice are reset as well.
	 */
	public String garmentSearchInit(){
		super.setNoDataLabel(" ");
		initSearchModel();
		loadSearchSettings();
		loadTableSettings();
		setGarments(null);
		filterLastScanDateValue = null;
		this.searchModel.changeSearchForOperators(null);
        return "searchgarment";
	}

	public String garmentSearchAction(){
		
    	// When a wearerDetailForm component exists in the current view, the search is skipped and
    	// null keeps the page where it is.
    	UIComponent wearerDetail = FacesContext.getCurrentInstance().getViewRoot().findComponent("wearerDetailForm");
		
		//check if called from another bean by an existing wearerdetail form, if so, quit action
		if(wearerDetail!=null){
			return null;
		}
		
		//initialize with empty List
		this.setNoDataLabel(Utils.translate("message.searchGarments.noGarmentsFound"));
		this.setGarments(new ArrayList());

		ExternalContext ec = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) ec.getRequest();
		HttpSession session = request.getSession();
		ServletContext servletContext = (ServletContext) ec.getContext();
		ProxyAppServer proxyAppServer = null;
		WEBUser webUser = null;
		Customer customer = null;

		// Settings are saved before the query, so the criteria are kept even when the search fails
		// or is refused.
		this.saveSearchSettings();
		// Any of these session or context values may stay null; a later dereference then throws,
		// and the catch below handles it like any other error.
		if (servletContext.getAttribute("proxyappserver") != null)
			proxyAppServer = (ProxyAppServer)servletContext.getAttribute("proxyappserver");
		if (session.getAttribute("webuser") != null)
			webUser = (WEBUser) session.getAttribute("webuser");
		if (session.getAttribute("customer") != null)
			customer = (Customer) session.getAttribute("customer");

		try {

			SelectionCriteria sc = new SelectionCriteria();
			
			// An unknown option adds no condition, so the query covers every garment the count and
			// fetch return for the customer.
			switch (searchModel.getSearchFor())
			{
				case 1:
					sc.addCondition("primaryID", searchModel.getSearchType(), searchModel.getValue(), 9);
					break;
				case 2:
					sc.addCondition("code", searchModel.getSearchType(), searchModel.getValue(), 9);
					break;						
				case 3:
					sc.addCondition("wearerNumber", searchModel.getSearchType(), searchModel.getValue(), 9);
					break;
				case 4:
					sc.addCondition("fullName", searchModel.getSearchType(), searchModel.getValue(), 9);
					break;
				case 5:
					sc.addCondition("customerEmployeeNumber", searchModel.getSearchType(), searchModel.getValue(), 9);
					break;
				default:
					break;
			}
			//filter by rental/customer owned
			if (webUser.getShowGarments() == 1)//rental
				sc.addCondition("customerOwned", 1, false, 9);
			if (webUser.getShowGarments() == 2)//customer owned
				sc.addCondition("customerOwned", 1, true, 9);
			
			ArrayList<WebUniqueItemNonPool> garments = null;
			//check if number of records is bigger than the maximum allowed
			int count = proxyAppServer.getWebPortalMgr().countNonPoolGarmentsPerCustomerForNewWeb(
					customer.getID(), webUser.getLanguage().getID(), sc, webUser.isProductDescriptionOnly());
			
			// For example, a count one above Constants.NO_RECORDS_PAGE adds an error naming both
			// the limit and the count, and no rows are loaded.
			if (count > Constants.NO_RECORDS_PAGE) {
				FacesContext.getCurrentInstance().addMessage("searchGarmentForm", 
						Utils.getMessageFromResourceFile("error.search.noofrecords", new Object[]{String.valueOf(Constants.NO_RECORDS_PAGE), String.valueOf(count)}));
				return null;
				
			//if no records found then return without navigation
			} else if (count <= 0 ) {
				return null;
			}
			
			garments = proxyAppServer.getWebPortalMgr().getNonPoolGarmentsPerCustomerForNewWeb(customer.getID(), webUser.getLanguage().getID(), sc,  webUser.isProductDescriptionOnly());
			// A result flagged incomplete is not shown, only a warning.
			if(garments instanceof ABSArrayList && ((ABSArrayList) garments).isIncomplete()){
				FacesContext.getCurrentInstance().addMessage("searchGarmentForm", Utils.getMessageFromResourceFile("warning.searchGarmentForm.moreRecords"));
				return null;
			}
			// Rows are ordered by primaryID before they are shown.
			WEBUtilities.sortCollection(garments, "primaryID");
			this.setGarments(garments);
			return "success";
			
			
		} catch (Exception t) {
			AppServerServlet.LogStackTrace(t);
			WEBUtilities.handleException("Display garments", t, FacesContext.getCurrentInstance());

		}
		return null;
	}
	
	/**
	 * @return List garments
	 */
	public List getGarments() {
		return garments;
	}

	/**
	 * @param garments
	 */
	public void setGarments(List garments) {
		this.garments = garments;
	}

	/**
	 * Matches the column key without regard to case; a null or unknown key gives an empty string.
	 */
	@Override
	public String getCellValue(String value, Object rowObject) {			
		String cellValue = "";		
		WebUniqueItemNonPool uinp = (WebUniqueItemNonPool)rowObject;
					
		if(value != null) 
		{		
			if(value.equalsIgnoreCase("idCode"))
			{
				cellValue = uinp.getPrimaryID();		
			}
			else
			if(value.equalsIgnoreCase("productSize"))
			{				
				// Product and size text are joined with no separator, so "Jacket" and "XL" give
				// "JacketXL", and a null part shows as the text null.
				cellValue = uinp.getProductDesc() + uinp.getSizeDesc();		
			}
			else
			if(value.equalsIgnoreCase("productFinMet"))
			{				
				cellValue = uinp.getFinishingMethodDesc();		
			}
			else
			if(value.equalsIgnoreCase("wearerName"))
			{
				cellValue = uinp.getWearerFullName();		
			}else
			if(value.equalsIgnoreCase("flagDesc")){
				cellValue=uinp.getUniqueItemFlagDescription();
			}
			else
			if(value.equalsIgnoreCase("lastScanDate"))
			{
				// A missing scan date gives an empty cell instead of a date's toString output.
				cellValue = uinp.getLastScanDate()!=null ? uinp.getLastScanDate().toString() : "";		
			}
			else
			if(value.equalsIgnoreCase("secondaryID"))
			{
				cellValue = uinp.getSecondaryID();		
			}
			else
			if(value.equalsIgnoreCase("garmentSequenceNumber"))
			{
				cellValue = String.valueOf(uinp.getGarmentSequenceNumber());		
			}
			else
			if(value.equalsIgnoreCase("productDesc"))
			{
				cellValue = uinp.getProductCodeDesc();		
			}
			else
			if(value.equalsIgnoreCase("sizeDesc"))
			{
				cellValue = uinp.getSizeDesc();		
			}
			else
			if(value.equalsIgnoreCase("wearerNumber"))
			{
				cellValue = String.valueOf(uinp.getWearerNumber());		
			}
			else
			if(value.equalsIgnoreCase("adminNumber"))
			{
				cellValue = String.valueOf(uinp.getAdminNumber());		
			}
			else
			if(value.equalsIgnoreCase("locker"))
			{
				cellValue = uinp.getLocker();		
			}
			else
			if(value.equalsIgnoreCase("productCode"))
			{
				cellValue = uinp.getProductCode();		
			}
		}		
		
		return cellValue;
	}

	@Override
	public String getExcelFilename() {
		
		return "SearchGarments";
	}

	@Override
	public String getExcelTitle() {
		return Utils.translate("appmenu.garment.garments");
	}

	@Override
	public FormBasic getFormBasic() {
		return this.tableForm;
	}

	/**
	 * Uses the same column keys as getCellValue and returns the translated header, or an empty
	 * string for a null or unknown key.
	 */
	@Override
	public String getHeaderValue(String value) {	
		
		String cellValue = "";
			
		if(value != null) {
			
			if(value.equalsIgnoreCase("idCode"))
			{
				cellValue = Utils.translate("column.searchgarments.idcode");
			}
			else
			if(value.equalsIgnoreCase("productSize"))
			{
				cellValue = Utils.translate("column.searchgarments.productsize");
			}
			else 
			if(value.equalsIgnoreCase("productFinMet"))
			{
				// This column takes its header from the inventories resource key, not a
				// search-garments key.
				cellValue = Utils.translate("column.inventories.finmeth");
			}
			else 
			if(value.equalsIgnoreCase("wearerName"))
			{
				cellValue = Utils.translate("column.searchgarments.wearername");
			}else
			if(value.equalsIgnoreCase("flagDesc")){
				cellValue = Utils.translate("column.searchgarments.flag");
			}
			else 
			if(value.equalsIgnoreCase("lastScanDate"))
			{
				cellValue = Utils.translate("app.searchgarment.scandate");
			}
			else 
			if(value.equalsIgnoreCase("secondaryID"))
			{
				cellValue = Utils.translate("column.searchgarments.secondaryIdCode");
			}
			else
			if(value.equalsIgnoreCase("garmentSequenceNumber"))
			{
				cellValue = Utils.translate("app.searchgarment.garmentSequenceNumber");
			}
			else
			if(value.equalsIgnoreCase("productDesc"))
			{
				cellValue = Utils.translate("column.searchgarments.product");
			}
			else
			if(value.equalsIgnoreCase("sizeDesc"))
			{
				cellValue = Utils.translate("column.searchgarments.size");
			}
			else
			if(value.equalsIgnoreCase("wearerNumber"))
			{
				cellValue = Utils.translate("column.searchgarments.wearerNumber");
			}
			else
			if(value.equalsIgnoreCase("adminNumber"))
			{
				cellValue = Utils.translate("column.searchgarments.adminNumber");
			}
			else
			if(value.equalsIgnoreCase("locker"))
			{
				cellValue = Utils.translate("column.searchgarments.locker");
			}
			else
			if(value.equalsIgnoreCase("productCode"))
			{
				cellValue = Utils.translate("column.searchgarments.productcode");
			}
		}
		return cellValue;  
	}

	/**
	 * @return FormBasic tableForm
	 */
	public FormBasic getTableForm() {
		return tableForm;
	}

	/**
	 * @param tableForm
	 */
	public void setTableForm(FormBasic tableForm) {
		this.tableForm = tableForm;
	}

	@Override
	public SearchCriteriaWebModel getSearchModel() {
		return searchModel;
	}

	public void setSearchModel(SearchCriteriaWebModel searchModel) {
		this.searchModel = searchModel;
	}

	/**
	 * @return Date filterLastScanDateValue
	 */
	public Date getFilterLastScanDateValue() {
		return filterLastScanDateValue;
	}

	/**
	 * @param filterLastScanDateValue
	 */
	public void setFilterLastScanDateValue(Date filterLastScanDateValue) {
		this.filterLastScanDateValue = filterLastScanDateValue;
	}
	
	/**
	 * filter function for last scan date 
	 * @param current
	 * @return boolean
	 */
	public boolean filterLastScanDateColumn(Object current) {

		java.sql.Date objDate = null;
		
		// case value is empty, no last scan date filter
		if(filterLastScanDateValue == null) {
			
			// When no filter date is set, every row passes.
			return true;
		}

		//fill dd mm yyyy from current
		if(((WebUniqueItemNonPool) current).getLastScanDate()!=null){
			objDate = new java.sql.Date((((WebUniqueItemNonPool) current).getLastScanDate()).getTime());
		}else {
			// A row with no scan date is compared as epoch millisecond 0.
			objDate= new java.sql.Date(0);
		}

		// The filter date is turned into a java.sql.Date so that both sides of the comparison have
		// the same type.
		java.sql.Date d = new java.sql.Date(filterLastScanDateValue.getTime());

		return 0 == ABSUtil.compareSQLDates(d, objDate);
	}

	public FilteringBean getFilteringBean() {
		return filteringBean;
	}

	public void setFilteringBean(FilteringBean filteringBean) {
		this.filteringBean = filteringBean;
	}	
}
