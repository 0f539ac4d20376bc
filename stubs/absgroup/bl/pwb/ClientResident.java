package absgroup.bl.pwb;

import absgroup.bl.PersistentObject;
import absgroup.bl.customer.DepartmentRoom;

import java.sql.Date;

/* Stand-in for the back end's residential client (the real one is not available). gender: 1 male, else female. */
public class ClientResident extends PersistentObject {
	private long clientNumber;
	private String name;
	private String searchName;
	private String adminNumber;
	private DepartmentRoom departmentRoom;
	private boolean activeNotToday;
	private boolean laundryServicesParticipant;
	private Date dateActive;
	private Date dateInactive;
	private Flag flag;
	private Date flagStartDate;
	private int gender;
	private Date birthDate;

	public long getClientNumber() { return clientNumber; }
	public String getName() { return name; }
	public String getSearchName() { return searchName; }
	public String getAdminNumber() { return adminNumber; }
	public DepartmentRoom getDepartmentRoom() { return departmentRoom; }
	public boolean isActiveNotToday() { return activeNotToday; }
	public boolean isLaundryServicesParticipant() { return laundryServicesParticipant; }
	public Date getDateActive() { return dateActive; }
	public Date getDateInactive() { return dateInactive; }
	public Flag getFlag() { return flag; }
	public Date getFlagStartDate() { return flagStartDate; }
	public int getGender() { return gender; }
	public Date getBirthDate() { return birthDate; }
}
