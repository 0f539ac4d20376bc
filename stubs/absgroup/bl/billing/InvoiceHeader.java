package absgroup.bl.billing;

import absgroup.bl.PersistentObject;
import absgroup.bl.customer.ContactPerson;
import absgroup.bl.customer.Customer;

import java.sql.Date;
import java.util.ArrayList;

/* Stand-in for the back end's invoice (the real one is not available). A consolidated invoice has its own ID as parent invoice ID and its child invoices as lines. */
public class InvoiceHeader extends PersistentObject {
	private long invoiceNumber;
	private Date invoiceDate;
	private Customer customer;
	private long parentInvoiceID;
	private long invoiceFrequencyNumber;
	private ArrayList<InvoiceHeader> invoiceLines;
	private double payThisAmount;
	private double totalAmountExclVAT;
	private InvoiceHeaderClient invoiceHeaderClient;
	private Date startDate;
	private Date endDate;
	private ContactPerson contactPerson;

	public long getInvoiceNumber() { return invoiceNumber; }
	public Date getInvoiceDate() { return invoiceDate; }
	public Customer getCustomer() { return customer; }
	public long getParentInvoiceID() { return parentInvoiceID; }
	public long getInvoiceFrequencyNumber() { return invoiceFrequencyNumber; }
	public ArrayList<InvoiceHeader> getInvoiceLines() { return invoiceLines; }
	public double getPayThisAmount() { return payThisAmount; }
	public double getTotalAmountExclVAT() { return totalAmountExclVAT; }
	public InvoiceHeaderClient getInvoiceHeaderClient() { return invoiceHeaderClient; }
	public Date getStartDate() { return startDate; }
	public Date getEndDate() { return endDate; }
	public ContactPerson getContactPerson() { return contactPerson; }
}
