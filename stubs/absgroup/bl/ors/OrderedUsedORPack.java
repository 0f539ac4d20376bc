package absgroup.bl.ors;

import absgroup.bl.PersistentObject;

/* Stand-in for the back end's ordered and used OR pack (the real one is not available). */
public class OrderedUsedORPack extends PersistentObject {
	private String orPackIDCode;

	public OrderedUsedORPack(String orPackIDCode) {
		this.orPackIDCode = orPackIDCode;
	}

	public String getOrPackIDCode() { return orPackIDCode; }
}
