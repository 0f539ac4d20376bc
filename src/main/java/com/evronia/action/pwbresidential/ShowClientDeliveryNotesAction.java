/*
 * Lists the delivery notes of the client currently open in the linked ClientAction and prints the
 * report for a single note. showClientDeliveryNotes fetches the notes from the app server into
 * deliveryNotes, which the page and the table framework read. getCellValue and getHeaderValue map
 * column keys to cell text and translated headers for display and export. clientAction has to be
 * set before showClientDeliveryNotes runs, because its form supplies the current client.
 */
package com.evronia.action.pwbresidential;

import absgroup.bl.pwb.ClientDeliveryNote;
import absgroup.dto.pwb.DTOClientDeliveryNoteForWeb;
import absgroup.proxy.ProxyAppServer;

import com.evronia.AppServerServlet;
import com.evronia.action.ActionAbstract;
import com.evronia.model.FormBasic;
import com.evronia.util.Utils;
import com.evronia.util.WEBUtilities;

import java.util.ArrayList;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

public class ShowClientDeliveryNotesAction extends ActionAbstract {

	private FormBasic tableForm = new FormBasic();
	/**
	 * Starts null and is replaced by an empty list at the start of each load, so after a failed
	 * load it is empty rather than stale.
	 */
	private ArrayList<DTOClientDeliveryNoteForWeb> deliveryNotes = null;
	
	private ClientAction clientAction;	
	
	public String showClientDeliveryNotes(){
		AppServerServlet.LogInfo( " Show Client Delivery Notes" );
		
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		ServletContext servletContext = (ServletContext)context.getContext();
		ProxyAppServer proxyAppServer = (ProxyAppServer)servletContext.getAttribute("proxyappserver");
		deliveryNotes = new ArrayList<DTOClientDeliveryNoteForWeb>();
		
		try {
			// If this call throws, the empty list set above stays, and table settings are loaded
			// only after a successful fetch.
			deliveryNotes = proxyAppServer.getPWBMgr().getClientDeliveryNotes(this.clientAction.getForm().getCurrentClient().getID());
			loadTableSettings();
		}catch(Exception t){
			AppServerServlet.LogStackTrace(t);
			t.printStackTrace();
			WEBUtilities.handleException("Display Client Delivery Notes", t,FacesContext.getCurrentInstance());
		}
		
		// The client detail page is the outcome whether or not the load succeeded.
		return "showclientdetail";
	}

	
	/**
	 * Brings up the report for the delivery note given by the "deliveryNoteID" request parameter.
	 */
	public String printDeliveryNoteByIDReport(){
		FacesContext facesContext = FacesContext.getCurrentInstance();
		ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		
		try {
			// A missing or non-numeric deliveryNoteID parameter becomes -1, which is still passed
			// on to the report.
			long deliveryNoteID = -1;
			String deliveryNoteIDString = request.getParameter("deliveryNoteID");
			try { deliveryNoteID = Long.parseLong(deliveryNoteIDString); } 
			catch(Exception e) { deliveryNoteID = -1; }

			RptClientDeliveryNotesAction.printClientDeliveryNoteById(deliveryNoteID);
			return "showReportPage";
		} catch(Exception t) {
			AppServerServlet.LogStackTrace(t);
			WEBUtilities.handleException("Error printing invoice report", t, facesContext);
			// Any exception from the report call leads to the error report page, with the message
			// already queued on the faces context.
			return "errorReportPage";
		}
	}

	public FormBasic getTableForm() {
		return tableForm;
	}

	public void setTableForm(FormBasic tableForm) {
		this.tableForm = tableForm;
	}

	public ArrayList<DTOClientDeliveryNoteForWeb> getDeliveryNotes() {
		return deliveryNotes;
	}

	public void setDeliveryNotes(ArrayList<DTOClientDeliveryNoteForWeb> deliveryNotes) {
		this.deliveryNotes = deliveryNotes;
	}

	public ClientAction getClientAction() {
		return clientAction;
	}

	public void setClientAction(ClientAction clientAction) {
		this.clientAction = clientAction;
	}
	
	/**
	 * Used by the table action
	 * 
	 */
	@Override
	public String getCellValue(String value, Object rowObject){
		
		String cellValue = "";
		ClientDeliveryNote delNote = (ClientDeliveryNote)rowObject;

		// A null or unknown key gives an empty cell. Weight is the net weight, gross minus tare:
		// gross 12 and tare 2 give 10 before it is turned into text.
		if(value != null){
			if(value.equalsIgnoreCase("noteNumber"))
				cellValue = delNote.getNoteNumber() + "";			
			else if( value.equalsIgnoreCase("delDate"))
				cellValue = delNote.getDeliveryDate() != null? delNote.getDeliveryDate().toString() : "";			
			else if( value.equalsIgnoreCase("remark"))
				cellValue = delNote.getRemark();
			else if( value.equalsIgnoreCase("weighCat"))
				cellValue = delNote.getWeightSequenceNumber();
			else if( value.equalsIgnoreCase("weight"))
				cellValue = String.valueOf(delNote.getGrossWeight()-delNote.getTareWeight());
		}
		return cellValue;
	}
	
	/**
	 * used by the Table Action
	 * 
	 */
	@Override
	public String getExcelFilename() {
		return "ClientDeliveryNotes";
	}
	
	/**
	 * used by the Table Action
	 */
	@Override
	public String getExcelTitle() {
		return Utils.translate("prompt.clientdelnotesform.title");
	}

	/**
	 * used by the Table Action
	 */
	@Override
	public FormBasic getFormBasic() {
		return tableForm;
	}
	
	/**
	 * Used by the table Action
	 */
	@Override
	public String getHeaderValue(String value) {
		String cellValue = "";
		if (value!= null){
			if(value.equalsIgnoreCase("noteNumber"))
				cellValue = Utils.translate("column.searchclientdelnotes.notenumber");			
			else if( value.equalsIgnoreCase("delDate"))
				cellValue = Utils.translate("column.searchclientdelnotes.deliverydate");			
			else if( value.equalsIgnoreCase("remark"))
				cellValue = Utils.translate("column.searchclientdelnotes.remark");
			else if( value.equalsIgnoreCase("weighCat"))
				cellValue = Utils.translate("column.searchclientdelnotes.weighingcategory");
			else if( value.equalsIgnoreCase("weight"))
				cellValue = Utils.translate("column.searchclientdelnotes.weight");

		}
		return cellValue;
	}
}
