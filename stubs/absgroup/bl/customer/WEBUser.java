package absgroup.bl.customer;

import absgroup.bl.Language;
import absgroup.bl.PersistentObject;

/* Stand-in for the back end's web user (the real one is not available). showGarments: 0 all, 1 rental only, 2 customer owned only. */
public class WEBUser extends PersistentObject {
	private String name;
	private Customer customer;
	private Language language;
	private boolean productDescriptionOnly;
	private int showGarments;

	public String getName() { return name; }
	public Customer getCustomer() { return customer; }
	public Language getLanguage() { return language; }
	public void setLanguage(Language language) { this.language = language; }
	public boolean isProductDescriptionOnly() { return productDescriptionOnly; }
	public void setProductDescriptionOnly(boolean productDescriptionOnly) { this.productDescriptionOnly = productDescriptionOnly; }
	public int getShowGarments() { return showGarments; }
}
