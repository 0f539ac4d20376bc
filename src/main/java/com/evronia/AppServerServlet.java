package com.evronia;

import absgroup.proxy.ProxyAppServer;

import com.evronia.log.AbsWebLog;
import com.evronia.log.LogLevel;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

/**
 * Started with the web application: sets up the log and hands the application server to the pages.
 */
public class AppServerServlet extends HttpServlet {

	/**
	 * Classes that use a serializable form of this servlet match on this value, so keep it unless
	 * the form changes.
	 */
	private static final long serialVersionUID = 1L;

	public void init() throws ServletException {
		// Set before the first audit call below, since LogInfo writes through AbsWebLog.
		AbsWebLog.path = getServletContext().getRealPath("/");
		// Actions read the app server back under this exact name, "proxyappserver".
		getServletContext().setAttribute("proxyappserver", ProxyAppServer.getInstance());
		LogInfo("AppServerServlet started");
	}

	public static void LogInfo(String message) {
		AbsWebLog.audit(LogLevel.INFO, " ", message);
	}

	public static void LogStackTrace(Throwable t) {
		AbsWebLog.audit(LogLevel.ERROR, String.valueOf(t), t);
	}
}
