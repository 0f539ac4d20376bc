/*
 * A JSF select option that carries, besides its value and label, one flag saying whether an image
 * is defined for it.
 */
package com.evronia.model;

import javax.faces.model.SelectItem;

public class ABSSelectItem extends SelectItem {
	
	private boolean imageDefined;
	
	public ABSSelectItem(Object id,String desc,boolean imageDefined){
		super(id,desc);
		this.imageDefined=imageDefined;
	}

	public boolean isImageDefined() {
		return imageDefined;
	}

	public void setImageDefined(boolean imageDefined) {
		this.imageDefined = imageDefined;
	}
	

}
