package absgroup.bl.customer;

import absgroup.bl.PersistentObject;
import absgroup.bl.product.FinishingMethod;
import absgroup.bl.product.Product;
import absgroup.bl.product.SizeDefinition;

/* Stand-in for the back end's product list entry of a distribution point (the real one is not available). */
public class ProductListPerDistributionPoint extends PersistentObject {
	private short countSequence;
	private Product product;
	private SizeDefinition sizeDefinition;
	private FinishingMethod finishingMethod;

	public ProductListPerDistributionPoint(long id, short countSequence, Product product, SizeDefinition sizeDefinition, FinishingMethod finishingMethod) {
		super(id);
		this.countSequence = countSequence;
		this.product = product;
		this.sizeDefinition = sizeDefinition;
		this.finishingMethod = finishingMethod;
	}

	public short getCountSequence() { return countSequence; }
	public Product getProduct() { return product; }
	public SizeDefinition getSizeDefinition() { return sizeDefinition; }
	public FinishingMethod getFinishingMethod() { return finishingMethod; }
}
