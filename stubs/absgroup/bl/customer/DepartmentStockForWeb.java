package absgroup.bl.customer;

import absgroup.bl.PersistentObject;

/* Stand-in for the back end's department stock row (the real one is not available). */
public class DepartmentStockForWeb extends PersistentObject {
	public DepartmentStockForWeb(long id) {
		super(id);
	}
}
