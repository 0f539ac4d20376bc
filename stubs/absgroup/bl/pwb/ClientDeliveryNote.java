package absgroup.bl.pwb;

import absgroup.bl.PersistentObject;

import java.sql.Date;

/* Stand-in for the back end's client delivery note (the real one is not available). */
public class ClientDeliveryNote extends PersistentObject {
	private long noteNumber;
	private Date deliveryDate;
	private String remark;
	private String weightSequenceNumber;
	private double grossWeight;
	private double tareWeight;

	public long getNoteNumber() { return noteNumber; }
	public Date getDeliveryDate() { return deliveryDate; }
	public String getRemark() { return remark; }
	public String getWeightSequenceNumber() { return weightSequenceNumber; }
	public double getGrossWeight() { return grossWeight; }
	public double getTareWeight() { return tareWeight; }
}
