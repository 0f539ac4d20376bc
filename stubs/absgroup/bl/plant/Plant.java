package absgroup.bl.plant;

import absgroup.bl.Language;
import absgroup.bl.PersistentObject;

/* Stand-in for the back end's plant (the real one is not available). */
public class Plant extends PersistentObject {
	private Language language;

	public Language getLanguage() { return language; }
}
