package absgroup.bl.customer;

import absgroup.bl.PersistentObject;

/* Stand-in for the back end's customer department (the real one is not available). */
public class Department extends PersistentObject {
	private String description;

	public String getDescription() { return description; }
}
