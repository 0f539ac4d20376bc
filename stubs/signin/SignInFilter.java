package signin;

import absgroup.bl.customer.WEBUser;
import absgroup.bl.plant.Plant;
import absgroup.bl.scan.UniqueItem;
import absgroup.proxy.ProxyAppServer;
import absgroup.proxy.StubData;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/* Stand-in for the portal's sign-in (not rebuilt), added only by mvn jetty:run through stubs/override-web.xml.
 * It signs in the web user named by the request parameter "user" (else the first one in the data) and puts
 * into the session what the portal reads; the parameter "uniqueItem" picks a garment by its ID code. */
public class SignInFilter implements Filter {

	public void init(FilterConfig config) {
	}

	public void doFilter(ServletRequest req, ServletResponse res, FilterChain chain) throws IOException, ServletException {
		HttpServletRequest request = (HttpServletRequest) req;
		HttpSession session = request.getSession();
		StubData data = ProxyAppServer.getInstance().getData();
		String name = request.getParameter("user");
		if (name != null || session.getAttribute("webuser") == null) {
			Map<String, String> record = name == null ? data.records("WEBUser").get(0) : data.record("WEBUser", "name", name);
			if (record != null) {
				WEBUser webUser = data.build(WEBUser.class, record);
				Map<String, String> settings = data.records("Settings").get(0);
				session.setAttribute("webuser", webUser);
				session.setAttribute("customer", webUser.getCustomer());
				session.setAttribute("plant", data.build(Plant.class, data.records("Plant").get(0)));
				session.setAttribute("customerlocale", new Locale(webUser.getLanguage().getCode()));
				session.setAttribute("COMPANYNAME", settings.get("COMPANYNAME"));
				session.setAttribute("SHOWARINFOONWEB", Boolean.valueOf(settings.get("SHOWARINFOONWEB")));
				session.setAttribute("REPAIRFRONTBACKCOLOR", Integer.valueOf(settings.get("REPAIRFRONTBACKCOLOR")));
			}
		}
		String uniqueItem = request.getParameter("uniqueItem");
		if (uniqueItem != null) {
			Map<String, String> record = data.record("UniqueItem", "primaryID", uniqueItem);
			session.setAttribute("uniqueitem", record == null ? null : data.build(UniqueItem.class, record));
		}
		chain.doFilter(req, res);
	}

	public void destroy() {
	}
}
