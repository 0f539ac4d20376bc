package absgroup.bl;

import java.util.Date;

/* Stand-in for the back end's persistent business object (the real one is not available): an ID, the system user and a timestamp. */
public class PersistentObject implements Cloneable {
	private long id;
	private long systemUserID;
	private Date timestamp;

	public PersistentObject() {
	}

	public PersistentObject(long id) {
		this.id = id;
	}

	public long getID() { return id; }
	public void setID(long id) { this.id = id; }
	public long getSystemUserID() { return systemUserID; }
	public void setSystemUserID(long systemUserID) { this.systemUserID = systemUserID; }
	public Date getTimestamp() { return timestamp; }
	public void setTimestamp(Date timestamp) { this.timestamp = timestamp; }

	public PersistentObject makeCopy() {
		try {
			return (PersistentObject) clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
}
