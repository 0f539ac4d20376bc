package absgroup.bl.customer;

import absgroup.bl.PersistentObject;

/* Stand-in for the back end's contact person (the real one is not available). */
public class ContactPerson extends PersistentObject {
	private String name;

	public String getName() { return name; }
}
