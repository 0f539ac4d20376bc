package absgroup.bl.scan;

import absgroup.bl.PersistentObject;

/* Stand-in for the back end's repair pointer on a garment image (the real one is not available). */
public class RepairPointerInfo extends PersistentObject {
	private int xCoordinate;
	private int yCoordinate;
	private boolean front;
	private RepairType repairType;

	public int getXCoordinate() { return xCoordinate; }
	public int getYCoordinate() { return yCoordinate; }
	public boolean isFront() { return front; }
	public RepairType getRepairType() { return repairType; }
}
