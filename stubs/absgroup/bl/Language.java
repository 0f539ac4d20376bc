package absgroup.bl;

/* Stand-in for the back end's language (the real one is not available). */
public class Language extends PersistentObject {
	private String code;

	public String getCode() { return code; }
}
