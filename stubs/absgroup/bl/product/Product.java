package absgroup.bl.product;

import absgroup.bl.POCodeMLDescription;

/* Stand-in for the back end's product (the real one is not available). */
public class Product extends POCodeMLDescription {
	private ProductImage image;
	private int maxQtyToDeliver;

	public ProductImage getImage() { return image; }
	public int getMaxQtyToDeliver() { return maxQtyToDeliver; }
	public void setMaxQtyToDeliver(int maxQtyToDeliver) { this.maxQtyToDeliver = maxQtyToDeliver; }
}
