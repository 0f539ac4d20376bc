package absgroup.exceptions;

/* Stand-in for the back end's exception for an invoice the web user may not see (the real one is not available). */
public class WebNoInvoiceFoundException extends Exception {
	private static final long serialVersionUID = 1L;

	public WebNoInvoiceFoundException(String message, String detail) {
		super(message + detail);
	}
}
