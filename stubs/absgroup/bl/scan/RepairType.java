package absgroup.bl.scan;

import absgroup.bl.DescriptionObject;
import absgroup.bl.Language;
import absgroup.bl.POCodeMLDescription;

import java.util.HashMap;
import java.util.Map;

/* Stand-in for the back end's repair type (the real one is not available): two caption rows and a long description per language. selectableFor: 0 any garment, 1 rental, 2 customer owned. */
public class RepairType extends POCodeMLDescription {
	private Map<Long, DescriptionObject> row1 = new HashMap<Long, DescriptionObject>();
	private Map<Long, DescriptionObject> row2 = new HashMap<Long, DescriptionObject>();
	private int defaultFor;
	private int selectableFor;

	public DescriptionObject getRow1Description(Language language) { return language == null ? null : row1.get(language.getID()); }
	public DescriptionObject getRow2Description(Language language) { return language == null ? null : row2.get(language.getID()); }
	public int getDefaultFor() { return defaultFor; }
	public int getSelectableFor() { return selectableFor; }
}
