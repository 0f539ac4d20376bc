package absgroup.bl.product;

import absgroup.bl.PersistentObject;

/* Stand-in for the back end's product image (the real one is not available). */
public class ProductImage extends PersistentObject {
	private byte[] imageData;

	public byte[] getImageData() { return imageData; }
	public int getImageSize() { return imageData == null ? 0 : imageData.length; }
}
