package absgroup.bl.customer;

import absgroup.bl.PersistentObject;

/* Stand-in for the back end's room of a department (the real one is not available). */
public class DepartmentRoom extends PersistentObject {
	private Department department;
	private String roomNumber;

	public Department getDepartment() { return department; }
	public String getRoomNumber() { return roomNumber; }
}
