/*
 * Base for invoice-listing page beans that filters invoice rows by date and builds a menu of
 * printable invoice appendixes. A load action reads the current invoice or sub-invoice, remembers
 * its ID in invoiceIdForPrintInvoiceAppendix, fetches that customer's appendixes through the
 * ProxyAppServer in the servlet context, and keeps those not of report type 2, sorted by
 * description. getInvoiceAppendixesMenuGroup then lazily turns that list into menu items whose
 * action is printInvoiceAppendix, which reads the appendix type from the request and prints for
 * the remembered invoice ID. So a load call must come before the menu's print action, and each
 * load clears the cached menu so it is rebuilt.
 */
package com.evronia.action.billing;

import absgroup.bl.billing.ARTransaction;
import absgroup.bl.billing.CustomerInvoiceAppendix;
import absgroup.bl.billing.InvoiceAppendix;
import absgroup.bl.billing.InvoiceHeader;
import absgroup.bl.customer.Customer;
import absgroup.proxy.ProxyAppServer;
import absgroup.util.ABSUtil;

import com.evronia.AppServerServlet;
import com.evronia.action.ActionAbstract;
import com.evronia.util.Utils;
import com.evronia.util.WEBUtilities;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.ajax4jsf.component.html.HtmlActionParameter;
import org.richfaces.component.html.HtmlMenuGroup;
import org.richfaces.component.html.HtmlMenuItem;

public abstract class AbstractShowInvoicesAction extends ActionAbstract
{
	/**
	 * Cached menu built from invoiceAppendixes; null means the getter rebuilds it on its next
	 * call, and filterInvoiceAppendixes resets it to null on every load.
	 */
	private HtmlMenuGroup invoiceAppendixesMenuGroup;
	protected List<InvoiceAppendix> invoiceAppendixes=new ArrayList<InvoiceAppendix>();
	/**
	 * Date picked in the invoice date filter; null turns filtering off, so filterInvoiceDateColumn
	 * accepts every row.
	 */
	private Date filterInvoiceDateValue = null;
	private Date filterSubInvoiceDateValue = null;
	private InvoiceHeader currentInvoice = null;
	private InvoiceHeader  currentSubInvoice = null;
  /**
   * ID of the invoice or sub-invoice whose appendixes were last loaded; printInvoiceAppendix
   * prints for this ID rather than for the ID request parameter.
   */
  private long invoiceIdForPrintInvoiceAppendix;

	public Date getFilterInvoiceDateValue()
	{
		return filterInvoiceDateValue;
	}

	public void setFilterInvoiceDateValue(Date filterInvoiceDateValue)
	{
		this.filterInvoiceDateValue = filterInvoiceDateValue;
	}

	public Date getFilterSubInvoiceDateValue()
	{
		return filterSubInvoiceDateValue;
	}

	public void setFilterSubInvoiceDateValue(Date filterSubInvoiceDateValue)
	{
		this.filterSubInvoiceDateValue = filterSubInvoiceDateValue;
	}

	public InvoiceHeader getCurrentInvoice()
	{
		return currentInvoice;
	}

	public void setCurrentInvoice(InvoiceHeader currentInvoice)
	{
		this.currentInvoice = currentInvoice;
	}

	public InvoiceHeader getCurrentSubInvoice()
	{
		return currentSubInvoice;
	}

	public void setCurrentSubInvoice(InvoiceHeader currentSubInvoice)
	{
		this.currentSubInvoice = currentSubInvoice;
	}

	public long getInvoiceIdForPrintInvoiceAppendix()
	{
		return invoiceIdForPrintInvoiceAppendix;
	}

	public void setInvoiceIdForPrintInvoiceAppendix(long invoiceIdForPrintInvoiceAppendix)
	{
		this.invoiceIdForPrintInvoiceAppendix = invoiceIdForPrintInvoiceAppendix;
	}

	/**
	 * This method is used to filter {@link ARTransaction} or {@link InvoiceHeader} with date equal with
	 * the date selected in invoice date filter.
	 * 
	 * @param current
	 * @return true if the two dates are equal or no filter date is set, false otherwise
	 */
	@SuppressWarnings("unchecked")
	public boolean filterInvoiceDateColumn(Object current)
	{
		return filterOnDate(current, this.filterInvoiceDateValue);
	}

	/**
	 * This method is used to filter {@link ARTransaction} or {@link InvoiceHeader} with date equal with
	 * the date selected in sub-invoice date filter.
	 * 
	 * @param current
	 * @return true if the two dates are equal or no filter date is set, false otherwise
	 */
	@SuppressWarnings("unchecked")
	public boolean filterSubInvoiceDateColumn(Object current)
	{
		return filterOnDate(current, this.filterSubInvoiceDateValue);
	}

	/**
	 * This method is used to filter {@link ARTransaction} or {@link InvoiceHeader} with date equal with
	 * the date "filterDateValue". It is called from "filterInvoiceDateColumn" and "filterSubInvoiceDateColumn".
	 * 
	 * @param current
	 * @return true if the two dates are equal or no filter date is set, false otherwise
	 */
	@SuppressWarnings("unchecked")
	private boolean filterOnDate(Object current, Date filterDateValue)
	{
		java.sql.Date objDate = null;
		// if current filter date value is null do not filter anything
		if(filterDateValue == null )
		{
			return true;
		}

		// ARTransaction rows are compared on their transaction date, InvoiceHeader rows on their
		// invoice date.
		if (current instanceof ARTransaction)
		{
			// get current object invoice date
			objDate = ((ARTransaction) current).getArtransactionDate();
		}
		else if (current instanceof InvoiceHeader)
		{
			// get current object invoice date
			objDate = ((InvoiceHeader) current).getInvoiceDate();
		}

		// The java.util.Date filter value is turned into a java.sql.Date so
		// ABSUtil.compareSQLDates can compare it with the row date; the row is kept only when that
		// comparison returns 0.
		java.sql.Date d = new java.sql.Date(filterDateValue.getTime());

		return 0 == ABSUtil.compareSQLDates(d, objDate);
	}
	
	/**
	 * This method leaves out appendixes of report type 2 and sorts the rest ascending by description
	 * @param appendixes
	 */
	@SuppressWarnings("unchecked")
	protected void filterInvoiceAppendixes(ArrayList<CustomerInvoiceAppendix> appendixes) {
		
		// The list and the cached menu are both reset before the early return, so a null or empty
		// input leaves an empty list and no menu, and the menu getter then returns null.
		invoiceAppendixes = new ArrayList<InvoiceAppendix>();
		invoiceAppendixesMenuGroup = null;
		
		if (appendixes == null || appendixes.size()==0)
			return;
		
		// Report type 2 entries are skipped; for example, three appendixes with report types 1, 2
		// and 1 leave two entries, which are then sorted by description.
		for (CustomerInvoiceAppendix cia: appendixes) {
			// report type 2 appendixes are not displayed on the web
			if (cia != null)
				if(cia.getReportType() == 2)
					continue;
			
			invoiceAppendixes.add(cia);
		}
		//sort appendix collection by description
		WEBUtilities.sortCollection(invoiceAppendixes, "description");
	}
	
	public String loadInvoiceAppendixes()
	{
		// The label is blanked first so an earlier no-data message is cleared;
		// setAppendixesForCustomer sets it again only when nothing is found.
		this.setNoDataLabel(" ");
		FacesContext facesContext = FacesContext.getCurrentInstance();
		HttpServletRequest request = (HttpServletRequest) facesContext.getExternalContext().getRequest();
		HttpSession session = request.getSession();
		Customer customer=(Customer) session.getAttribute("customer");
		try
		{
			// The ID is remembered here for printInvoiceAppendix, which runs later as the action
			// of a menu item built from this list.
			invoiceIdForPrintInvoiceAppendix=getCurrentInvoice().getID();
      long delToID=-1;
      // Appendixes belong to the invoice's own customer when it has one with an ID other than -1;
      // otherwise the logged-in customer from the session is used, so an invoice whose customer ID
      // is -1 falls back to the session customer.
      if (getCurrentInvoice().getCustomer() != null && getCurrentInvoice().getCustomer().getID() != -1)
        delToID = getCurrentInvoice().getCustomer().getID();
      else
        delToID=customer.getID();
      setAppendixesForCustomer(delToID);

		}
		catch (Throwable t)
		{
			// Any failure, including no current invoice being set, goes to
			// WEBUtilities.handleException, and the method still returns null, which keeps JSF on
			// the same view.
			WEBUtilities.handleException("Retrieve invoice appendixes", t, facesContext);
		}
		return null;
	}

	private void setAppendixesForCustomer(long delToCustomerId) throws Exception
  {
    ExternalContext context = FacesContext.getCurrentInstance().getExternalContext();
		ServletContext servletContext =(ServletContext) context.getContext();
		ProxyAppServer proxyAppServer =(ProxyAppServer) servletContext.getAttribute("proxyappserver");
    // The list comes from the web portal manager of the ProxyAppServer stored in the servlet
    // context under proxyappserver.
    ArrayList<CustomerInvoiceAppendix> custInvoiceAppendixes = proxyAppServer.getWebPortalMgr().loadAllCustomerInvoiceAppendixes(delToCustomerId);
    filterInvoiceAppendixes(custInvoiceAppendixes);
    // The no-data check looks at the list as fetched, before report type 2 entries are dropped, so
    // a list holding only such entries shows no menu and no message.
    if (custInvoiceAppendixes == null || custInvoiceAppendixes.size() == 0)
      this.setNoDataLabel(Utils.translate("message.showInvoiceAppendix.noDataFound"));

  }
	
	/**
	 * Same flow as loadInvoiceAppendixes but for the current sub-invoice; its ID replaces the one
	 * remembered for printing.
	 */
	public String loadInvoiceAppendixesForSubInvoice()
	{
    this.setNoDataLabel(" ");
		FacesContext facesContext = FacesContext.getCurrentInstance();
		HttpServletRequest request = (HttpServletRequest) facesContext.getExternalContext().getRequest();
		HttpSession session = request.getSession();
		Customer customer=(Customer) session.getAttribute("customer");
		try
		{
			invoiceIdForPrintInvoiceAppendix=getCurrentSubInvoice().getID();
      long delToID ;
      if (getCurrentSubInvoice().getCustomer() != null && getCurrentSubInvoice().getCustomer().getID() != -1)
        delToID = getCurrentSubInvoice().getCustomer().getID();
      else
        delToID=customer.getID();

      setAppendixesForCustomer(delToID);
		}
		catch (Throwable t)
		{
			WEBUtilities.handleException("Retrieve invoice appendixes", t, facesContext);
		}
		return null;
	}

	/**
	 * @return Returns the invoiceAppendixesMenuGroup.
	 */
	public HtmlMenuGroup getInvoiceAppendixesMenuGroup()
	{
		// Built once per loaded list: the group stays cached until filterInvoiceAppendixes or the
		// setter replaces it, and it stays null while the list is empty.
		if (invoiceAppendixesMenuGroup == null && invoiceAppendixes!=null && invoiceAppendixes.size()>0)
		{
			invoiceAppendixesMenuGroup = new HtmlMenuGroup();
			invoiceAppendixesMenuGroup.setValue(Utils.translate("message.showInvoices.viewAppendixes"));
			invoiceAppendixesMenuGroup.setId("invoiceAppendixesMenuGroup");
			int cnt=0;
			Iterator<InvoiceAppendix> it = invoiceAppendixes.iterator();
			InvoiceAppendix ia = null;
			while (it.hasNext())
			{
			  ia = it.next();
			  // cnt starts at 1 and keeps component IDs unique even when two appendixes share a
			  // type; for example, the second appendix of type 3 gets the ID menuItem3idx2.
			  cnt++;
        HtmlMenuItem menuItem = new HtmlMenuItem();
        menuItem.setId("menuItem"+ia.getInvoiceAppendixType()+"idx"+cnt);
        menuItem.setTarget("_blank");
        menuItem.setSubmitMode("server");
        menuItem.setValue(ia.getDescription());
        // The action is bound through the managed-bean name, so the ShowEUInvoicesAction subclass
        // needs its own expression, and every other subclass uses the ShowInvoicesAction one.
        String methodName = "#{ShowInvoicesAction.printInvoiceAppendix}"; 
        if (this.getClass().equals(ShowEUInvoicesAction.class)){
        	methodName = "#{ShowEUInvoicesAction.printInvoiceAppendix}";
        }
        menuItem.setActionExpression(Utils.createAction(methodName, null));

        HtmlActionParameter typeParam = new HtmlActionParameter();
        typeParam.setId("param2"+ia.getInvoiceAppendixType()+"idx"+cnt);
        typeParam.setName("invoiceAppendixType");
        // The appendix type travels as the invoiceAppendixType request parameter, which
        // printInvoiceAppendix reads back and parses.
        typeParam.setValue(""+ia.getInvoiceAppendixType());
        menuItem.getChildren().add(typeParam);
        
        HtmlActionParameter idParam = new HtmlActionParameter();
        idParam.setId("param3"+ia.getInvoiceAppendixType()+"idx"+cnt);
        idParam.setName("ID");
        // The ID parameter is bound to the {persistentObjectId} expression; printInvoiceAppendix
        // parses it into poId but prints by the remembered invoice ID.
        idParam.setValueExpression("value", Utils.createValueExpression("{persistentObjectId}", String.class));
        menuItem.getChildren().add(idParam);

        invoiceAppendixesMenuGroup.getChildren().add(menuItem);
			}
		}
		return invoiceAppendixesMenuGroup;
	}

	/**
	 * Enabled only when a current invoice is set and it has at least one invoice line.
	 */
	public boolean isPrintChildInvoiceButtonEnabled() {
		return (getCurrentInvoice() != null && 
				getCurrentInvoice().getInvoiceLines() != null && 
				getCurrentInvoice().getInvoiceLines().size() > 0);
	}
	
	/**
	 * @param invoiceAppendixesMenuGroup Invoice Appendixes MenuGroup
	 */
	public void setInvoiceAppendixesMenuGroup(HtmlMenuGroup invoiceAppendixesMenuGroup)
	{
		this.invoiceAppendixesMenuGroup = invoiceAppendixesMenuGroup;
	}

    /**
     * Returns its argument unchanged; as a protected method, subclasses can override it to map a
     * request ID to an invoice ID.
     */
    protected long getInvoiceId(long poIdParameter)
    {
      return poIdParameter;
    }
	
	public String printInvoiceAppendix()
	{
     	FacesContext facesContext = FacesContext.getCurrentInstance();
    	try
		{
    		String poIdParam = FacesContext.getCurrentInstance().getExternalContext()
    		.getRequestParameterMap().get("ID");
    		
    		String invoiceAppendixTypeStr = FacesContext.getCurrentInstance().getExternalContext().getRequestParameterMap().get("invoiceAppendixType");
    		
    		// A missing or non-numeric ID parameter makes parseLong throw, which leaves poId at
    		// -1.
    		long poId=-1;
    		try
    		{
    			poId = Long.parseLong(poIdParam);
    		}
    		catch (Exception e)
    		{
    			poId = -1;
    		}
    		// In the same way, a missing or invalid invoiceAppendixType gives type -1, which is
    		// passed to the report call as it is.
    		int type=-1;
    		try
    		{
        		type = Integer.parseInt(invoiceAppendixTypeStr);    			
    		}
    		catch (Exception e)
    		{
    			type=-1;
    		}
    		long invoiceId=invoiceIdForPrintInvoiceAppendix;
    		
    		System.out.println("invoiceId="+invoiceId+", poId="+poId);
    		
    		// Returns whatever outcome PrintInvoiceAppendix.printInvoiceAppendixReport gives; on
    		// an exception, the stack trace is logged, the error is reported through
    		// handleException and the outcome is failure.
    		return PrintInvoiceAppendix.printInvoiceAppendixReport(invoiceId,type);
		}
		catch (Exception t)
		{
			AppServerServlet.LogStackTrace(t);
			WEBUtilities.handleException("Error printing invoice appendix report", t, facesContext);
			return "failure";
		}
	}

	/**
	 * @return Returns the invoiceAppendixes.
	 */
	public List<InvoiceAppendix> getInvoiceAppendixes()
	{
		return invoiceAppendixes;
	}

	/**
	 * @param invoiceAppendixes The invoiceAppendixes to set.
	 */
	public void setInvoiceAppendixes(List<InvoiceAppendix> invoiceAppendixes)
	{
		this.invoiceAppendixes = invoiceAppendixes;
	}
	
}
