package absgroup.bl.applicationaccess;

/* Stand-in for the back end's report parameter of a report run (the real one is not available). */
public class ReportParam {
	private long value;

	public ReportParam(long value) {
		this.value = value;
	}

	public long getValue() { return value; }
}
