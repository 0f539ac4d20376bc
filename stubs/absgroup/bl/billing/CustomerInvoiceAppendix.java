package absgroup.bl.billing;

/* Stand-in for the back end's invoice appendix set up for a customer (the real one is not available). */
public class CustomerInvoiceAppendix extends InvoiceAppendix {
	private int reportType;

	public int getReportType() { return reportType; }
}
