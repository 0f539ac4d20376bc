package absgroup.bl;

/* Stand-in for the back end's description in one language (the real one is not available). */
public class DescriptionObject {
	private String description;

	public DescriptionObject(String description) {
		this.description = description;
	}

	public String getDescription() { return description; }
}
