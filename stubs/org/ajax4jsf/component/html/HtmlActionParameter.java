package org.ajax4jsf.component.html;

import javax.faces.component.UIParameter;

/* Stand-in for the RichFaces 3.3 (Ajax4jsf) action parameter (RichFaces 3.3 is not served): a parameter that
 * its command link sends with the request. */
public class HtmlActionParameter extends UIParameter {
}
