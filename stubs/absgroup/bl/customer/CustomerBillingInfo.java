package absgroup.bl.customer;

import absgroup.bl.PersistentObject;
import absgroup.bl.billing.PaymentTerms;

/* Stand-in for the back end's customer billing settings (the real one is not available). */
public class CustomerBillingInfo extends PersistentObject {
	private PaymentTerms paymentTerms;

	public PaymentTerms getPaymentTerms() { return paymentTerms; }
}
