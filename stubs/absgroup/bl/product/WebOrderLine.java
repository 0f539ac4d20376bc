package absgroup.bl.product;

import absgroup.bl.PersistentObject;

/* Stand-in for the back end's web order line (the real one is not available). */
public class WebOrderLine extends PersistentObject {
	private Product product;
	private SizeDefinition sizeDefinition;
	private FinishingMethod finishingMethod;
	private DistributionPoint distributionPoint;
	private int quantityOrdered;
	private String integerQuantity;

	public WebOrderLine(long id, Product product, SizeDefinition sizeDefinition, FinishingMethod finishingMethod, DistributionPoint distributionPoint) {
		super(id);
		this.product = product;
		this.sizeDefinition = sizeDefinition;
		this.finishingMethod = finishingMethod;
		this.distributionPoint = distributionPoint;
	}

	public Product getProduct() { return product; }
	public SizeDefinition getSizeDefinition() { return sizeDefinition; }
	public FinishingMethod getFinishingMethod() { return finishingMethod; }
	public DistributionPoint getDistributionPoint() { return distributionPoint; }
	public int getQuantityOrdered() { return quantityOrdered; }
	public void setQuantityOrdered(int quantityOrdered) { this.quantityOrdered = quantityOrdered; }
	public String getIntegerQuantity() { return integerQuantity; }
	public void setIntegerQuantity(String integerQuantity) { this.integerQuantity = integerQuantity; }
}
