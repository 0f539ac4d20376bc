package absgroup.proxy;

import absgroup.bl.billing.CustomerInvoiceAppendix;
import absgroup.bl.billing.InvoiceHeader;
import absgroup.dto.scan.WebUniqueItemNonPool;
import absgroup.util.ABSArrayList;
import absgroup.util.SelectionCriteria;

import java.util.ArrayList;

/* Stand-in for the back end's web portal manager (the real one is not available), answering from the data file. */
public class WebPortalMgr {
	private final StubData data;

	WebPortalMgr(StubData data) {
		this.data = data;
	}

	public ArrayList<CustomerInvoiceAppendix> loadAllCustomerInvoiceAppendixes(long customerID) {
		return data.list(CustomerInvoiceAppendix.class, "customer", customerID, null);
	}

	/**
	 * The first-level children of a consolidated invoice: the invoices that name it as parent, itself left out.
	 */
	public ArrayList<InvoiceHeader> getChildrenForConsolidatedInvoicesForWeb(long parentInvoiceID) {
		ArrayList<InvoiceHeader> children = data.list(InvoiceHeader.class, "parentInvoiceID", parentInvoiceID, null);
		for (int i = children.size() - 1; i >= 0; i--)
			if (children.get(i).getID() == parentInvoiceID)
				children.remove(i);
		return children;
	}

	/**
	 * The invoices billed to the customer (billTo) that are not the child of a consolidated invoice.
	 */
	public ArrayList<InvoiceHeader> getInvoicesForWeb(long customerID) {
		ArrayList<InvoiceHeader> invoices = data.list(InvoiceHeader.class, "billTo", customerID, null);
		for (int i = invoices.size() - 1; i >= 0; i--)
			if (invoices.get(i).getParentInvoiceID() != 0 && invoices.get(i).getParentInvoiceID() != invoices.get(i).getID())
				invoices.remove(i);
		return invoices;
	}

	public int countNonPoolGarmentsPerCustomerForNewWeb(long customerID, long languageID, SelectionCriteria sc, boolean productDescriptionOnly) {
		return data.list(WebUniqueItemNonPool.class, "customer", customerID, sc).size();
	}

	public ABSArrayList<WebUniqueItemNonPool> getNonPoolGarmentsPerCustomerForNewWeb(long customerID, long languageID, SelectionCriteria sc, boolean productDescriptionOnly) {
		ABSArrayList<WebUniqueItemNonPool> garments = StubData.cut(data.list(WebUniqueItemNonPool.class, "customer", customerID, sc));
		for (WebUniqueItemNonPool g : garments)
			g.setProductCodeDesc(productDescriptionOnly ? g.getProductDesc() : g.getProductCode() + " " + g.getProductDesc());
		return garments;
	}
}
