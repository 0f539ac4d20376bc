package absgroup.bl.scan;

import absgroup.bl.PersistentObject;
import absgroup.bl.product.Product;

import java.util.ArrayList;

/* Stand-in for the back end's unique item, a garment known by its ID code (the real one is not available). */
public class UniqueItem extends PersistentObject {
	private String primaryID;
	private Product product;
	private boolean customerOwned;
	private String remarkForRepairPointer;
	private ArrayList<RepairPointerInfo> allRepairPointers;
	private ArrayList<RepairType> allRepairTypes;

	public String getPrimaryID() { return primaryID; }
	public Product getProduct() { return product; }
	public boolean isCustomerOwned() { return customerOwned; }
	public String getRemarkForRepairPointer() { return remarkForRepairPointer; }
	public ArrayList<RepairPointerInfo> getAllRepairPointers() { return allRepairPointers; }
	public ArrayList<RepairType> getAllRepairTypes() { return allRepairTypes; }
}
