package absgroup.newprintingengine;

import absgroup.bl.applicationaccess.ReportParam;
import absgroup.proxy.ProxyAppServer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/* Stand-in for the report engine (the renderer is not rebuilt): it keeps the report file and its parameters
 * and gives the address the report would be shown at, with the values kept for its report run. */
public class ReportEngineNew {
	private final String reportFile;
	private final Map<String, String> parameters = new LinkedHashMap<String, String>();

	public ReportEngineNew(String reportFile) {
		this.reportFile = reportFile;
	}

	public void setParameter(String name, String value) {
		parameters.put(name, value);
	}

	public String getReportFile() { return reportFile; }
	public Map<String, String> getParameters() { return parameters; }

	public String getURL(String contextPath, Locale locale) {
		StringBuilder url = new StringBuilder(contextPath).append("/reports/").append(reportFile).append("?locale=").append(locale);
		for (Map.Entry<String, String> p : parameters.entrySet())
			url.append('&').append(p.getKey()).append('=').append(p.getValue());
		String run = parameters.get("{?PARAM_REPORT_RUN_ID}");
		ArrayList<ReportParam> runParams = run == null ? null : ProxyAppServer.getInstance().getApplicationAccessMgr().getReportParams(Long.parseLong(run));
		if (runParams != null)
			for (ReportParam p : runParams)
				url.append("&run=").append(p.getValue());
		return url.toString();
	}
}
