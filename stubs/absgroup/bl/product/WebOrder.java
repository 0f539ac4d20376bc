package absgroup.bl.product;

import absgroup.bl.PersistentObject;

/* Stand-in for the back end's web order (the real one is not available). */
public class WebOrder extends PersistentObject {
	public WebOrder(long id) {
		super(id);
	}
}
