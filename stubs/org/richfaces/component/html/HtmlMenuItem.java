package org.richfaces.component.html;

import javax.faces.component.html.HtmlCommandLink;

/* Stand-in for the RichFaces 3.3 menu item (RichFaces 3.3 is not served): a command link; the submit mode is
 * kept only, as a plain link always submits to the server. */
public class HtmlMenuItem extends HtmlCommandLink {
	private String submitMode;

	public String getSubmitMode() { return submitMode; }
	/**
	 * Stored only; in RichFaces, "ajax" submits by Ajax and "none" does not submit.
	 */
	public void setSubmitMode(String submitMode) { this.submitMode = submitMode; }
}
