package absgroup.bl.billing;

import absgroup.bl.PersistentObject;

import java.sql.Date;

/* Stand-in for the back end's residential-client part of an invoice (the real one is not available). */
public class InvoiceHeaderClient extends PersistentObject {
	private Date paidDate;
	private int clientInvoiceType;
	private String sendInvoiceTo;

	public Date getPaidDate() { return paidDate; }
	public int getClientInvoiceType() { return clientInvoiceType; }
	public String getSendInvoiceTo() { return sendInvoiceTo; }
}
