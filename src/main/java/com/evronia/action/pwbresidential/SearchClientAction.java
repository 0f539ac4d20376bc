/*
 * Backs a client search form for the logged-in customer. Init loads the customer's departments
 * with active rooms, builds the search-for and filter choices and restores saved settings.
 * searchClients turns the entered text, the active/inactive choice and the department picklist
 * into a SelectionCriteria and asks the app server first for a count, then for the rows. The
 * clients list, the department list and the filter fields are state shared with the page. The
 * filter*Column methods narrow the shown rows column by column, and getCellValue and
 * getHeaderValue give the table and its export translated text for each column key.
 */
package com.evronia.action.pwbresidential;

import absgroup.bl.DescriptionObject;
import absgroup.bl.customer.Customer;
import absgroup.bl.customer.Department;
import absgroup.bl.customer.WEBUser;
import absgroup.bl.pwb.ClientResident;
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
import com.evronia.util.AbsSelectItem;
import com.evronia.util.Utils;
import com.evronia.util.WEBUtilities;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class SearchClientAction extends ActionAbstract {

	/**
	 * Table state handed to the table framework; getFormBasic and getTableForm both return this
	 * same object.
	 */
	private FormBasic tableForm = new FormBasic();
	/**
	 * Current search result: null until Init resets it, then replaced by an empty list at the
	 * start of each search and on every reset.
	 */
	private ArrayList<ClientResident> clients = null;
	/**
	 * Departments with active rooms for the current customer, used as the department picklist
	 * data. resetAllForUI sets this to null and only Init loads it again.
	 */
	private ArrayList<Department> departments = null;
	private ArrayList<AbsSelectItem> gender;
	private SearchCriteriaWebModel searchModel = new SearchCriteriaWebModel();
	
	/**
	 * Active-state scope of the search: "1" adds no condition, "2" only active clients, "3" only
	 * inactive clients, so the default searches all.
	 */
	private String searchOnly = "1";
	/**
	 * Column filter values; a null or empty value turns the matching filter*Column method off.
	 * searchClients also overwrites filterActive to match searchOnly.
	 */
	private String filterActive;
	private String filterGender;
	private String filterLaundryServices;
	/**
	 * Date column filters; null turns the filter off, otherwise a row passes only when
	 * ABSUtil.compareSQLDates returns 0 for its date.
	 */
	private Date filterDateActive = null;
	private Date filterDateInactive = null;
	private Date filterFlagStartDate = null;
	private Date filterClientBirthDate = null;
	
	/**
	 * Called from UI
	 */
	public void resetAllForUI(){
		// Full reset: clears the search model, the result and every column filter, and drops the
		// department list, which only Init reloads.
		searchModel.reset();
		clients = new ArrayList<ClientResident>();
		departments = null;
		filterActive= "";
		filterGender = "";
		filterLaundryServices = "";
		filterDateActive = null;
		filterDateInactive = null;
		filterFlagStartDate = null;
		filterClientBirthDate = null;
	}
	
	/**
	 * Resets choices made in the search model but keeps data lists
	 */
	public void resetAllSelected(){
		// Used after an empty, too large or failed-to-match result, so that no rows show and the
		// picklist choice and entered text start over while the picklist data stays loaded.
		clients = new ArrayList<ClientResident>();
		searchModel.getFilterPickListModel().resetSelection();
		searchModel.setValue("");
	}
	
	private void initSearchModel(){
		// Offers five search-for fields whose ids 1 to 5 are exactly the cases searchClients
		// switches on, so ids here and there must change together; the single filter option has id
		// 1, the value changePickListData checks for departments.
		searchModel.init();
		ArrayList<SearchSelectItem> searchForList = new ArrayList<SearchSelectItem>(5);
		searchForList.add(new SearchSelectItem(1, Utils.translate("option.searchclients.searchname"), 1));
		searchForList.add(new SearchSelectItem(2, Utils.translate("option.searchclients.name"), 1));
		searchForList.add(new SearchSelectItem(3, Utils.translate("option.searchclients.clientnum"), 3));
		searchForList.add(new SearchSelectItem(4, Utils.translate("option.searchclients.adminnum"), 1));
		searchForList.add(new SearchSelectItem(5, Utils.translate("option.searchclients.roomNumber"), 1));
		searchModel.setSearchForList(searchForList);
		ArrayList<AbsSelectItem> filterOptions = new ArrayList<AbsSelectItem>(1);
		filterOptions.add(new AbsSelectItem(1L, Integer.valueOf(1), Utils.translate("option.searchclients.department")));
		searchModel.setFilterOptionsList(filterOptions);
		
	}
	
	public String Init(){
		// A blank no-data label keeps the empty table quiet until a search has run; searchClients
		// swaps in the not-found message.
		super.setNoDataLabel(" ");
		initSearchModel();
		// Order matters: initSearchModel sets the option lists, resetAllForUI clears values, and
		// loadSearchSettings runs last so the settings it loads are not wiped by the reset.
		resetAllForUI();
		loadSearchSettings();
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpSession session = request.getSession();
		ServletContext servletContext = (ServletContext)context.getContext();
		// The app-server proxy is read from the servlet context and the customer from the session;
		// a missing customer makes customer.getID() throw inside the try, which the catch reports.
		ProxyAppServer proxyAppServer = (ProxyAppServer)servletContext.getAttribute("proxyappserver");
		Customer customer = (Customer)session.getAttribute("customer");
		
		try {
			// Departments have to be loaded before changePickListData, which feeds them into the
			// picklist.
			departments = proxyAppServer.getCustomerMgr().getDepartmentsWithActiveRooms(customer.getID(), false);
			gender = new ArrayList<AbsSelectItem>();
			gender.add(new AbsSelectItem(1L, "M", "M"));
			gender.add(new AbsSelectItem(2L, "F", "F"));
			searchModel.getFilterPickListModel().resetSelection();
			//preload the data to avoid displaying empty list on form load
			changePickListData(null);
			searchModel.changeSearchForOperators(null);
			loadTableSettings();
			AppServerServlet.LogInfo("Initialization search client form .");
			
		} catch (Exception t) {
			// Errors are logged and shown as a faces message; the outcome is still
			// "searchClients", so the form opens either way.
			AppServerServlet.LogStackTrace(t);
			t.printStackTrace();
			WEBUtilities.handleException("Initialization search client form", t, FacesContext.getCurrentInstance());
		}
		return "searchClients";
	}
	
	
	/**
	 * Listener for the filterOn dropdownlist -> loads the departments for the picklist
	 * @param e
	 */
	public void changePickListData(ActionEvent e){
		
		// Only filter option 1 (departments) is offered, so any other filterOn leaves the picklist
		// data as it was; the selection is cleared in both cases. The event argument is never
		// read, which is why Init can pass null.
		if (searchModel.getFilterOn()==1){
			searchModel.getFilterPickListModel().initialize(departments);
		}
		
		searchModel.getFilterPickListModel().resetSelection();
		
	}
	/**
	 * Performs a search for clients related to the current customer
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public String searchClients(){
		// From here on an empty table shows the translated no-clients message.
		super.setNoDataLabel(Utils.translate("message.searchclients.noClientsFound"));
		setClients(new ArrayList<ClientResident>());
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpSession session = request.getSession();
		ServletContext servletContext = (ServletContext)context.getContext();
		ProxyAppServer proxyAppServer = (ProxyAppServer)servletContext.getAttribute("proxyappserver");
		// The web user's language is used below to translate flag descriptions.
		WEBUser webUser = (WEBUser) session.getAttribute("webuser");
		
		Customer customer = (Customer)session.getAttribute("customer");
			
		//save the entered search parameters
		this.saveSearchSettings();
			
		//construct the selectionCriteria for the search
		SelectionCriteria sc = new SelectionCriteria();
		// Every search is limited to the current customer's clients.
		sc.addCondition("customer", 1, customer.getID(), 9);
		
		// searchOnly both adds the active or inactive condition and sets filterActive to "true" or
		// "false", so filterActiveColumn agrees with the server-side scope; "1" or any other value
		// sets it to null.
		if (getSearchOnly().equals("2")) {
			sc.addCondition("clientActive", 1, "Y", 9);
			filterActive = "true";
		}else if (getSearchOnly().equals("3")) {
			sc.addCondition("clientInactive", 1, "Y", 9);
			filterActive = "false";
		}else{
			filterActive = null;
		}
		try {
			// A null or whitespace-only value adds no text condition; otherwise the search-for id
			// picks the field and the search type the operator, and an id outside 1 to 5 adds
			// nothing. The value is passed on untrimmed.
			if (searchModel.getValue()!=null && searchModel.getValue().trim().length() > 0){
				switch(searchModel.getSearchFor()){
					case 1: sc.addCondition("searchName", searchModel.getSearchType(), searchModel.getValue(), 9);break;
					case 2: sc.addCondition("name", searchModel.getSearchType(), searchModel.getValue(), 9);break;
					case 3: sc.addCondition("clientNumber", searchModel.getSearchType(), searchModel.getValue(), 9);break;
					case 4: sc.addCondition("adminNumber", searchModel.getSearchType(), searchModel.getValue(), 9);break;
					case 5: sc.addCondition("departmentRoomNo", searchModel.getSearchType(), searchModel.getValue(), 9);break;
				}
			}
			
			//get a string containing the ids of all selected filter items (comma separated)
			List selectedList = searchModel.getFilterPickListModel().getSelectedData();
			// filters stays null when nothing is picked. Otherwise it holds the filterOn id and
			// the comma-joined ids: picking two items whose ids are 3 and 7 with filterOn 1 gives
			// [1, "3,7"].
			StringBuilder filterString = null;
			ArrayList<Comparable> filters = null;
			if (selectedList!=null && selectedList.size()>0){
				filterString = new StringBuilder();
				for (int i = 0; i < selectedList.size(); i++) {
					String item = (String)selectedList.get(i);
					if (i>0)filterString.append(",");
					// The picklist hands back display strings, so each one is mapped back to its
					// numeric id through the picklist data.
					long id = (Long) WEBUtilities.retreiveIdForAbsSelectItem(searchModel.getFilterPickListModel().getData(), item);
					filterString.append(id);
				}
				filters = new ArrayList<Comparable>(2);
				filters.add(searchModel.getFilterOn());
				filters.add(filterString.toString());
			}
		
			// The first call, with true, is expected to return a one-element list holding the
			// match count; any other shape leaves count at 0, which ends the search as empty.
			ArrayList data = proxyAppServer.getPWBMgr().getAllResidentsForWeb(sc, filters, true);
			int count = 0;
			if (data!= null &&  data.size() == 1){
				count = ((Integer)data.get(0)).intValue();
			}
			// Above Constants.NO_RECORDS_PAGE no rows are fetched: the message gets the limit and
			// the actual count as its two parameters, the choices are reset and null keeps the
			// current page. Only a count between 1 and the limit reaches the second, row-fetching
			// call.
			if (count>Constants.NO_RECORDS_PAGE){
				Object[] resParams = new Object[2];
				resParams[0] = String.valueOf(Constants.NO_RECORDS_PAGE);
				resParams[1] = String.valueOf(count);
				FacesContext.getCurrentInstance().addMessage(null,Utils.getMessageFromResourceFile("error.search.noofrecords", resParams));
				resetAllSelected();
				return null;
			}else if (count<=0){
				resetAllSelected();
				return null;
			}
			else {
				//select the data
				clients = proxyAppServer.getPWBMgr().getAllResidentsForWeb(sc, filters, false);
			}
			
			// An ABSArrayList flagged incomplete holds only part of the matches; its rows are kept
			// and a warning is added.
			if (clients instanceof ABSArrayList && ((ABSArrayList<ClientResident>)clients).isIncomplete()){
				FacesContext.getCurrentInstance().addMessage("",Utils.getMessageFromResourceFile("warning.searchWearerForm.moreRecords"));
			}
			//translates the flags into the customer language
			  for(int i = 0; i < clients.size(); i++){
				  // Each flag's code is overwritten with its description in the user's language,
				  // so later reads of getCode show translated text; a flag with no description in
				  // that language keeps its code.
				  ClientResident clientResident = clients.get(i);
				  if (clientResident.getFlag() != null) {
					  DescriptionObject descriptionObject = clientResident.getFlag().getDescription(webUser.getLanguage());
					  if (descriptionObject != null) {
						  clientResident.getFlag().setCode(descriptionObject.getDescription());
					  }
				  }
			  }
			  // An empty row list is handled like a zero count.
			  if(clients == null || clients.size() == 0){
					  resetAllSelected();
					  return null;
			  }
			//sort by clientNumber
			WEBUtilities.sortCollection(clients, "clientNumber");
			setClients(clients);
			
			
		}catch(Exception t){
			AppServerServlet.LogStackTrace(t);
			WEBUtilities.handleException("Display clients", t, FacesContext.getCurrentInstance());
			// Any failure resets the whole form, department list included, so no stale rows stay
			// visible.
			resetAllForUI();
		}
	
		return null;
	}
	
	
	/**
	 * With no filter every row passes. Otherwise a ClientResident passes when isActiveNotToday
	 * equals the filter, and any other object counts as active. Boolean.parseBoolean maps only
	 * "true" (any case) to true, so filterActive "false" keeps rows whose isActiveNotToday is
	 * false.
	 */
	public boolean filterActiveColumn(Object current){
		boolean val = true;
		if(filterActive == null || "".equals(filterActive)) return true;
		
		if(current instanceof ClientResident){
			val = ((ClientResident)current).isActiveNotToday();
		}
		
		boolean active = Boolean.parseBoolean(filterActive);
		
		return (active == val);
		
	}
	/**
	 * Same rule as filterActiveColumn, applied to laundry-service participation.
	 */
	public boolean filterLaundryServicesColumn(Object current){
		boolean val = true;
		if(filterLaundryServices == null || "".equals(filterLaundryServices)) return true;
		
		if(current instanceof ClientResident){
			val = ((ClientResident)current).isLaundryServicesParticipant();
		}
		
		boolean active = Boolean.parseBoolean(filterLaundryServices);
		
		return (active == val);
		
	}
	
	/**
	 * The filter date is turned into a java.sql.Date before comparing; a row that is not a
	 * ClientResident is compared against null.
	 */
	public boolean filterDateActiveColumn(Object current){
		java.sql.Date objDate = null;
		if(filterDateActive == null) return true;
		
		if(current instanceof ClientResident){
			objDate = ((ClientResident)current).getDateActive();
		}
		java.sql.Date d = new java.sql.Date(filterDateActive.getTime());
		return (0 == ABSUtil.compareSQLDates(d, objDate));
	}
	/**
	 * Same rule as filterDateActiveColumn, applied to the inactive date.
	 */
	public boolean filterDateInactiveColumn(Object current){
		java.sql.Date objDate = null;
		if(filterDateInactive == null) return true;
		
		if(current instanceof ClientResident){
			objDate = ((ClientResident)current).getDateInactive();
		}
		java.sql.Date d = new java.sql.Date(filterDateInactive.getTime());
		return (0 == ABSUtil.compareSQLDates(d, objDate));
	}
	/**
	 * Same rule as filterDateActiveColumn, applied to the birth date.
	 */
	public boolean filterBirthDateColumn(Object current){
		java.sql.Date objDate = null;
		if(filterClientBirthDate == null) return true;
		
		if(current instanceof ClientResident){
			objDate = ((ClientResident)current).getBirthDate();
		}
		java.sql.Date d = new java.sql.Date(filterClientBirthDate.getTime());
		return (0 == ABSUtil.compareSQLDates(d, objDate));
	}
	
	/**
	 * Same rule as filterDateActiveColumn, applied to the flag start date.
	 */
	public boolean filterFlagStartDateColumn(Object current){
		java.sql.Date objDate = null;
		if(filterFlagStartDate == null) return true;
		
		if(current instanceof ClientResident){
			objDate = ((ClientResident)current).getFlagStartDate();
		}
		java.sql.Date d = new java.sql.Date(filterFlagStartDate.getTime());
		return (0 == ABSUtil.compareSQLDates(d, objDate));
	}

	public ArrayList<AbsSelectItem> getGender() {
		return gender;
	}
	public void setGender(ArrayList<AbsSelectItem> gender) {
		this.gender = gender;
	}
	public String getFilterLaundryServices() {
		return filterLaundryServices;
	}
	public void setFilterLaundryServices(String filterLaundryServices) {
		this.filterLaundryServices = filterLaundryServices;
	}
	public String getSearchOnly() {
		return searchOnly;
	}
	public void setSearchOnly(String searchOnly) {
		this.searchOnly = searchOnly;
	}
	
	public String getFilterActive() {
		return filterActive;
	}
	public void setFilterActive(String filterActive) {
		this.filterActive = filterActive;
	}
	public String getFilterGender() {
		return filterGender;
	}
	public void setFilterGender(String filterGender) {
		this.filterGender = filterGender;
	}
	
	public Date getFilterDateActive() {
		return filterDateActive;
	}
	public void setFilterDateActive(Date filterDateActive) {
		this.filterDateActive = filterDateActive;
	}
	public Date getFilterDateInactive() {
		return filterDateInactive;
	}
	public void setFilterDateInactive(Date filterDateInactive) {
		this.filterDateInactive = filterDateInactive;
	}
	public Date getFilterFlagStartDate() {
		return filterFlagStartDate;
	}
	public void setFilterFlagStartDate(Date filterFlagStartDate) {
		this.filterFlagStartDate = filterFlagStartDate;
	}
	public Date getFilterClientBirthDate() {
		return filterClientBirthDate;
	}
	public void setFilterClientBirthDate(Date filterClientBirthDate) {
		this.filterClientBirthDate = filterClientBirthDate;
	}
	@Override
	public SearchCriteriaWebModel getSearchModel() {
		return searchModel;
	}
	public void setSearchModel(SearchCriteriaWebModel searchModel) {
		this.searchModel = searchModel;
	}
	public ArrayList<ClientResident> getClients() {
		return clients;
	}
	public void setClients(ArrayList<ClientResident> clients) {
		this.clients = clients;
	}
	public ArrayList<Department> getDepartments() {
		return departments;
	}
	public void setDepartments(ArrayList<Department> departments) {
		this.departments = departments;
	}
	/**
	 * Used by the table action to retrieve the value for a cell
	 */
	@Override
	public String getCellValue(String value, Object rowObject){

		// Column keys are matched ignoring case and a null or unknown key gives an empty cell. The
		// row is cast to ClientResident, and the web user is read from the session on each call
		// for the flag language.
		String cellValue = "";
		ClientResident client = (ClientResident)rowObject;
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpSession session = request.getSession();
		WEBUser webUser = (WEBUser) session.getAttribute("webuser");
		
		if(value != null){
			if( value.equalsIgnoreCase("clientNumber")){
				cellValue = String.valueOf(client.getClientNumber());
			}else if(  value.equalsIgnoreCase("name")){
				cellValue = client.getName();
			}else if( value.equalsIgnoreCase("adminNum")){
				cellValue = client.getAdminNumber();
			}else if( value.equalsIgnoreCase("department")){
				if (client.getDepartmentRoom()!=null && client.getDepartmentRoom().getDepartment()!=null){
					cellValue = client.getDepartmentRoom().getDepartment().getDescription();
				}
				else{
					cellValue = "";
				}
			}else if( value.equalsIgnoreCase("roomNumber")){
				cellValue = client.getDepartmentRoom() != null ? client.getDepartmentRoom().getRoomNumber() : "";
			}else if( value.equalsIgnoreCase("active")){
				// Active and laundry cells show translated yes/no text.
				cellValue = client.isActiveNotToday() ? Utils.translate("key.yes") : Utils.translate("key.no");
			}else if( value.equalsIgnoreCase("searchName")){
				cellValue = client.getSearchName();
			}else if( value.equalsIgnoreCase("clientDateActive")){
				cellValue = client.getDateActive().toString();
			}else if( value.equalsIgnoreCase("clientDateInactive")){
				cellValue = client.getDateInactive()!=null ? client.getDateInactive().toString() : "";
			}else if( value.equalsIgnoreCase("flag")){
			  // The flag cell translates the description at render time, apart from the code
			  // overwrite done in searchClients.
			  DescriptionObject descriptionObject = client.getFlag() != null ? client.getFlag().getDescription(webUser.getLanguage()) : null;
			  cellValue = client.getFlag() != null && descriptionObject != null ? descriptionObject.getDescription() : "";
			}else if( value.equalsIgnoreCase("flagsdate")){
				cellValue = client.getFlagStartDate() != null ? client.getFlagStartDate().toString() : "";
			}else if( value.equalsIgnoreCase("laundryServices")){
				cellValue = client.isLaundryServicesParticipant() ? Utils.translate("key.yes") : Utils.translate("key.no");
			}else if( value.equalsIgnoreCase("gender")){
				// Gender 1 shows as "M", every other value as "F".
				cellValue = client.getGender() == 1 ? "M" : "F";
			}else if( value.equalsIgnoreCase("birthdate")){
				cellValue = client.getBirthDate() != null ? client.getBirthDate().toString() : "";
			}

		}
		return cellValue;
	}

	/**
	 * used by the table action
	 */
	@Override
	public String getExcelFilename() {
		// Base name for the exported table file.
		return "SearchClients";
	}

	@Override
	public String getExcelTitle() {
		return Utils.translate("menu.clients.title");
	}

	@Override
	public FormBasic getFormBasic() {
		return tableForm;
	}

	/**
	 * Used by the table action to retrieve the value of a column header 
	 */
	@Override
	public String getHeaderValue(String value) {
		// Uses the same column keys as getCellValue; the flagsdate header comes from the
		// searchwearer key set, all others from searchclient.
		String cellValue = "";

		if(value != null){
			if( value.equalsIgnoreCase("clientNumber")){
				cellValue = Utils.translate("column.searchclient.number");
			}else if( value.equalsIgnoreCase("name")){
				cellValue = Utils.translate("column.searchclient.name");
			}else if( value.equalsIgnoreCase("adminNum")){
				cellValue = Utils.translate("column.searchclient.adminNumber");
			}else if( value.equalsIgnoreCase("department")){
				cellValue = Utils.translate("column.searchclient.department");
			}else if( value.equalsIgnoreCase("roomNumber")){
				cellValue = Utils.translate("column.searchclient.room");
			}else if( value.equalsIgnoreCase("active")){
				cellValue = Utils.translate("column.searchclient.active");
			}else if( value.equalsIgnoreCase("searchName")){
				cellValue = Utils.translate("column.searchclient.searchname");
			}else if( value.equalsIgnoreCase("clientDateActive")){
				cellValue = Utils.translate("column.searchclient.dateActive");
			}else if( value.equalsIgnoreCase("clientDateInactive")){
				cellValue = Utils.translate("column.searchclient.dateInactive");
			}else if( value.equalsIgnoreCase("flag")){
				cellValue = Utils.translate("column.searchclient.flag");
			}else if( value.equalsIgnoreCase("flagsdate")){
				cellValue = Utils.translate("column.searchwearer.flagsdate");
			}else if( value.equalsIgnoreCase("laundryServices")){
				cellValue = Utils.translate("column.searchclient.laundryService");
			}else if( value.equalsIgnoreCase("gender")){
				cellValue = Utils.translate("column.searchclient.gender");
			}else if( value.equalsIgnoreCase("birthdate")){
				cellValue = Utils.translate("column.searchclient.birthdate");
			}
		}
		return cellValue;
	}
	public FormBasic getTableForm() {
		return tableForm;
	}
	public void setTableForm(FormBasic tableForm) {
		this.tableForm = tableForm;
	}


}
