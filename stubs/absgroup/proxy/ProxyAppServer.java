package absgroup.proxy;

/* Stand-in for the back end's application server (the real one is not available): its managers compute every
 * answer from one plain data file, stubs/stub-data.txt, or the file that the system property absgroup.data names. */
public class ProxyAppServer {
	private static ProxyAppServer instance;
	private final StubData data;

	private ProxyAppServer(StubData data) {
		this.data = data;
	}

	public static synchronized ProxyAppServer getInstance() {
		if (instance == null) {
			try {
				instance = new ProxyAppServer(new StubData(System.getProperty("absgroup.data", "stubs/stub-data.txt")));
			} catch (java.io.IOException e) {
				throw new IllegalStateException("Cannot read the back-end data file", e);
			}
		}
		return instance;
	}

	public StubData getData() { return data; }
	public WebPortalMgr getWebPortalMgr() { return new WebPortalMgr(data); }
	public BillingMgr getBillingMgr() { return new BillingMgr(data); }
	public ApplicationAccessMgr getApplicationAccessMgr() { return ApplicationAccessMgr.INSTANCE; }
	public CustomerMgr getCustomerMgr() { return new CustomerMgr(data); }
	public PWBMgr getPWBMgr() { return new PWBMgr(data); }
}
