package absgroup.proxy;

import absgroup.bl.applicationaccess.ReportParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/* Stand-in for the back end's application access manager (the real one is not available): numbers report runs
 * and keeps their parameters. */
public class ApplicationAccessMgr {
	static final ApplicationAccessMgr INSTANCE = new ApplicationAccessMgr();
	private final Map<Long, ArrayList<ReportParam>> runs = new HashMap<Long, ArrayList<ReportParam>>();

	public synchronized long createReportParams(ArrayList<ReportParam> parameters) {
		long id = runs.size() + 1;
		runs.put(id, new ArrayList<ReportParam>(parameters));
		return id;
	}

	public synchronized ArrayList<ReportParam> getReportParams(long reportRunID) {
		return runs.get(reportRunID);
	}
}
