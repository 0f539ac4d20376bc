package absgroup.proxy;

import absgroup.bl.billing.ARAgingControlDTO;
import absgroup.bl.billing.ARTransaction;
import absgroup.util.SelectionCriteria;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/* Stand-in for the back end's billing manager (the real one is not available), answering from the data file. */
public class BillingMgr {
	private final StubData data;

	BillingMgr(StubData data) {
		this.data = data;
	}

	/**
	 * Sums the AR transactions that meet the criteria by age; a credit counts negative.
	 */
	public ARAgingControlDTO getFinancialAggingInformation(SelectionCriteria sc) {
		ARAgingControlDTO dto = new ARAgingControlDTO();
		for (ARTransaction ar : data.list(ARTransaction.class, null, null, sc)) {
			long age = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - ar.getArtransactionDate().getTime());
			dto.addAmount(age, "C".equals(ar.getDebitCredit()) ? -ar.getAmount() : ar.getAmount());
		}
		return dto;
	}

	/**
	 * The customer's latest AR transaction that has a payment type, or null.
	 */
	public ARTransaction getLastCollectedARTransaction(long customerID) {
		ARTransaction last = null;
		for (ARTransaction ar : data.list(ARTransaction.class, "customer", customerID, null))
			if (ar.getPaymenttype() != null && !ar.getPaymenttype().isEmpty() && (last == null || ar.getArtransactionDate().after(last.getArtransactionDate())))
				last = ar;
		return last;
	}

	public void checkInvoicePrintingForWebSecurity(int invoiceType, long invoiceNumber, long customerID) throws Exception {
		Map<String, String> invoice = data.record("InvoiceHeader", "invoiceNumber", invoiceNumber);
		if (invoice == null || !String.valueOf(customerID).equals(invoice.get("billTo")))
			throw new Exception("Invoice " + invoiceNumber + " is not an invoice of customer " + customerID);
	}

	public String getConsolidatedInvoiceLayout(long invoiceID) {
		Map<String, String> invoice = data.record("InvoiceHeader", "id", invoiceID);
		return invoice == null ? null : invoice.get("consolidatedLayout");
	}
}
