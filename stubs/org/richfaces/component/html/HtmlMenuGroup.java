package org.richfaces.component.html;

import javax.faces.component.html.HtmlPanelGroup;

/* Stand-in for the RichFaces 3.3 menu group (RichFaces 3.3 is not served): a panel group that shows its value
 * as a caption before its items. */
public class HtmlMenuGroup extends HtmlPanelGroup {
	private Object value;

	public Object getValue() { return value; }
	public void setValue(Object value) { this.value = value; }

	@Override
	public void encodeBegin(javax.faces.context.FacesContext context) throws java.io.IOException {
		super.encodeBegin(context);
		// RichFaces shows this value as the label of a popup submenu; this stub writes it as plain
		// text.
		context.getResponseWriter().writeText(value == null ? "" : value + ": ", null);
	}
}
