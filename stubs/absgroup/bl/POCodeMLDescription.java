package absgroup.bl;

import java.util.HashMap;
import java.util.Map;

/* Stand-in for the back end's coded objects (the real ones are not available): a code and a description per language ID. */
public class POCodeMLDescription extends PersistentObject implements IPOCodeMLDescription {
	private String code;
	private Map<Long, DescriptionObject> desc = new HashMap<Long, DescriptionObject>();

	public String getCode() { return code; }
	public void setCode(String code) { this.code = code; }

	public DescriptionObject getDescription(Language language) {
		return language == null ? null : desc.get(language.getID());
	}
}
