package absgroup.bl.billing;

import absgroup.bl.PersistentObject;

/* Stand-in for the back end's invoice appendix (the real one is not available). */
public class InvoiceAppendix extends PersistentObject {
	private int invoiceAppendixType;
	private String description;

	public int getInvoiceAppendixType() { return invoiceAppendixType; }
	public String getDescription() { return description; }
}
