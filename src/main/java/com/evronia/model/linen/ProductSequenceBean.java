/*
 * Builds a flat, display-ready copy of one product-list-per-distribution-point entry: it keeps the
 * entry's ID, count sequence, user ID and timestamp, and turns the product, size definition and
 * finishing method into codes plus descriptions in the web user's language. getDesc shapes each
 * description according to the user's product-description-only setting. fillDefaultValues blanks
 * the copied fields, and toString yields only the ID.
 */
package com.evronia.model.linen;

import absgroup.bl.DescriptionObject;
import absgroup.bl.IPOCodeMLDescription;
import absgroup.bl.PersistentObject;
import absgroup.bl.customer.ProductListPerDistributionPoint;
import absgroup.bl.customer.WEBUser;

import com.evronia.model.PickListModel;
import com.evronia.util.Utils;

public class ProductSequenceBean extends PersistentObject {

	private short sqeNr;
	private String productCode;
	private String productDescription;
	private String sizeCode;
	private String sizeDescription;
	private String finishingMethodCode;
	private String finishingMethodDescription;

	/**
	 * plpdp, webUser and the product, size definition and finishing method must all be non-null,
	 * because their codes are read directly.
	 */
	public ProductSequenceBean(ProductListPerDistributionPoint plpdp,
			WEBUser webUser) {
		super(plpdp.getID());
		this.sqeNr = plpdp.getCountSequence();
		this.productCode = plpdp.getProduct().getCode();
		this.productDescription = getDesc(plpdp.getProduct(), webUser);
		this.sizeCode = plpdp.getSizeDefinition().getCode();
		this.sizeDescription = this.getDesc(plpdp.getSizeDefinition(), webUser);
		this.finishingMethodCode = plpdp.getFinishingMethod().getCode();
		this.finishingMethodDescription = this.getDesc(plpdp
				.getFinishingMethod(), webUser);
		this.setSystemUserID(plpdp.getSystemUserID());
		this.setTimestamp(plpdp.getTimestamp());
	}

	/**
	 * Returns an empty string for a null item. With product-description-only set, PickListModel
	 * formats the language text and code; otherwise the result is the code, three spaces and the
	 * text, such as "T01   Towel", or the code followed by a translated not-found message when the
	 * text is missing or blank.
	 */
	private String getDesc(IPOCodeMLDescription pd, WEBUser webUser) {
		String desc = "";
		if (pd != null) {
			String languageDesc = "";
			DescriptionObject obj = pd.getDescription(webUser.getLanguage());
			if (obj != null) {
				languageDesc = obj.getDescription();
			}
			if (webUser.isProductDescriptionOnly()) {
				desc = PickListModel.getFormattedDescription(languageDesc, pd.getCode());
			} else {
				desc = languageDesc;
				if (desc == null) {
					desc = "";
				}
				if (desc.trim().equals("")) {
					desc = pd.getCode() + "   " + Utils.translate("error.descriptionNotFound");
				} else {
					desc = pd.getCode() + "   " + desc;
				}
			}
		}
		// Covers a null from getFormattedDescription, so callers always get a string.
		if (desc == null) {
			desc = "";
		}
		return desc;
	}

	/**
	 * Resets only the fields declared here; the ID, user ID and timestamp held by the parent are
	 * untouched.
	 */
	public void fillDefaultValues() {
		sqeNr = 0;
		productCode = "";
		productDescription = "";
		sizeCode = "";
		sizeDescription = "";
		finishingMethodCode = "";
		finishingMethodDescription = "";
	}

	/**
	 * Delegates entirely to the parent's makeCopy.
	 */
	@Override
	public PersistentObject makeCopy() {

		return super.makeCopy();
	}

	@Override
	public String toString() {
		return "" + this.getID();
	}

	public short getSqeNr() {
		return sqeNr;
	}

	public void setSqeNr(short sqeNr) {
		this.sqeNr = sqeNr;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getProductDescription() {
		return productDescription;
	}

	public void setProductDescription(String productDescription) {
		this.productDescription = productDescription;
	}

	public String getSizeCode() {
		return sizeCode;
	}

	public void setSizeCode(String sizeCode) {
		this.sizeCode = sizeCode;
	}

	public String getSizeDescription() {
		return sizeDescription;
	}

	public void setSizeDescription(String sizeDescription) {
		this.sizeDescription = sizeDescription;
	}

	public String getFinishingMethodCode() {
		return finishingMethodCode;
	}

	public void setFinishingMethodCode(String finishingMethodCode) {
		this.finishingMethodCode = finishingMethodCode;
	}

	public String getFinishingMethodDescription() {
		return finishingMethodDescription;
	}

	public void setFinishingMethodDescription(String finishingMethodDescription) {
		this.finishingMethodDescription = finishingMethodDescription;
	}

}
