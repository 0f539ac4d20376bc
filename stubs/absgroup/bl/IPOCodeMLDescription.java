package absgroup.bl;

/* Stand-in for the back end's coded object with descriptions in several languages (the real one is not available). */
public interface IPOCodeMLDescription {
	String getCode();

	DescriptionObject getDescription(Language language);
}
