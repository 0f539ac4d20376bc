package absgroup.proxy;

import absgroup.bl.customer.Department;

import java.util.ArrayList;
import java.util.Map;

/* Stand-in for the back end's customer manager (the real one is not available), answering from the data file. */
public class CustomerMgr {
	private final StubData data;

	CustomerMgr(StubData data) {
		this.data = data;
	}

	/**
	 * The customer's departments that have at least one active room.
	 */
	public ArrayList<Department> getDepartmentsWithActiveRooms(long customerID, boolean withRooms) {
		ArrayList<Department> departments = data.list(Department.class, "customer", customerID, null);
		for (int i = departments.size() - 1; i >= 0; i--) {
			boolean active = false;
			for (Map<String, String> room : data.records("DepartmentRoom"))
				active |= String.valueOf(departments.get(i).getID()).equals(room.get("department")) && "Y".equals(room.get("active"));
			if (!active)
				departments.remove(i);
		}
		return departments;
	}
}
