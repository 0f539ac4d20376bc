package absgroup.bl.customer;

import absgroup.bl.PersistentObject;

/* Stand-in for the back end's customer (the real one is not available). */
public class Customer extends PersistentObject {
	private String name;
	private CustomerBillingInfo customerBillingInfo;

	public String getName() { return name; }
	public CustomerBillingInfo getCustomerBillingInfo() { return customerBillingInfo; }
}
