package absgroup.util;

import java.util.ArrayList;

/* Stand-in for the back end's list that says when a result was cut short (the real one is not available). */
public class ABSArrayList<E> extends ArrayList<E> {
	private static final long serialVersionUID = 1L;
	private boolean incomplete;

	public boolean isIncomplete() { return incomplete; }
	public void setIncomplete(boolean incomplete) { this.incomplete = incomplete; }
}
