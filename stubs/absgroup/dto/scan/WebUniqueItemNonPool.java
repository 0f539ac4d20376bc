package absgroup.dto.scan;

import absgroup.bl.PersistentObject;

import java.sql.Date;

/* Stand-in for the back end's garment row of the web garment search (the real one is not available). productCodeDesc is set by the manager. */
public class WebUniqueItemNonPool extends PersistentObject {
	private String primaryID;
	private String secondaryID;
	private String code;
	private String productDesc;
	private String productCodeDesc;
	private String sizeDesc;
	private String finishingMethodDesc;
	private String fullName;
	private long wearerNumber;
	private String customerEmployeeNumber;
	private String uniqueItemFlagDescription;
	private Date lastScanDate;
	private int garmentSequenceNumber;
	private String locker;

	public String getPrimaryID() { return primaryID; }
	public String getSecondaryID() { return secondaryID; }
	public String getProductCode() { return code; }
	public String getProductDesc() { return productDesc; }
	public String getProductCodeDesc() { return productCodeDesc; }
	public void setProductCodeDesc(String productCodeDesc) { this.productCodeDesc = productCodeDesc; }
	public String getSizeDesc() { return sizeDesc; }
	public String getFinishingMethodDesc() { return finishingMethodDesc; }
	public String getWearerFullName() { return fullName; }
	public long getWearerNumber() { return wearerNumber; }
	public String getAdminNumber() { return customerEmployeeNumber; }
	public String getUniqueItemFlagDescription() { return uniqueItemFlagDescription; }
	public Date getLastScanDate() { return lastScanDate; }
	public int getGarmentSequenceNumber() { return garmentSequenceNumber; }
	public String getLocker() { return locker; }
}
