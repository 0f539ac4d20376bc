package absgroup.proxy;

import absgroup.bl.billing.InvoiceHeader;
import absgroup.bl.pwb.ClientResident;
import absgroup.dto.pwb.DTOClientDeliveryNoteForWeb;
import absgroup.util.ABSArrayList;
import absgroup.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/* Stand-in for the back end's residential (PWB) manager (the real one is not available), answering from the data file. */
public class PWBMgr {
	private final StubData data;

	PWBMgr(StubData data) {
		this.data = data;
	}

	/**
	 * The residents that meet the criteria and, with filters (1 = department, then the IDs comma separated), lie in
	 * one of those departments. Counting gives a list holding only the count.
	 */
	@SuppressWarnings("rawtypes")
	public ArrayList getAllResidentsForWeb(SelectionCriteria sc, ArrayList<Comparable> filters, boolean countOnly) {
		ABSArrayList<ClientResident> residents = new ABSArrayList<ClientResident>();
		for (Map<String, String> r : data.records("ClientResident")) {
			Map<String, String> room = data.record("DepartmentRoom", "id", r.get("departmentRoom"));
			Map<String, String> fields = new HashMap<String, String>(r);
			fields.put("clientActive", "true".equals(r.get("activeNotToday")) ? "Y" : "N");
			fields.put("clientInactive", "true".equals(r.get("activeNotToday")) ? "N" : "Y");
			fields.put("departmentRoomNo", room == null ? "" : room.get("roomNumber"));
			boolean inDepartment = filters == null || (room != null && Integer.valueOf(1).equals(filters.get(0))
					&& Arrays.asList(String.valueOf(filters.get(1)).split(",")).contains(room.get("department")));
			if (inDepartment && sc.matches(fields))
				residents.add(data.build(ClientResident.class, r));
		}
		if (countOnly)
			return new ArrayList<Integer>(Arrays.asList(residents.size()));
		return StubData.cut(residents);
	}

	public ArrayList<DTOClientDeliveryNoteForWeb> getClientDeliveryNotes(long clientID) {
		return data.list(DTOClientDeliveryNoteForWeb.class, "client", clientID, null);
	}

	public ArrayList<InvoiceHeader> getClientInvoices(long clientID) {
		return data.list(InvoiceHeader.class, "client", clientID, null);
	}
}
