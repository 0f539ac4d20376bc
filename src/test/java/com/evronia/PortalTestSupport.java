/*
 * Base class for portal tests. Before each test it builds a faces request with its external
 * context, servlet request, response, servlet context and session. What the code writes lands in
 * plain fields that tests read: session attributes, request parameters, message summaries and the
 * response body. signIn runs the real SignInFilter with a user parameter, and reportURL reads what
 * the last print left. After each test the current FacesContext is cleared.
 */
package com.evronia;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.RETURNS_MOCKS;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import absgroup.proxy.ProxyAppServer;

import com.evronia.log.AbsWebLog;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.el.ELContext;
import javax.faces.application.Application;
import javax.faces.application.FacesMessage;
import javax.faces.component.UIViewRoot;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.servlet.FilterChain;
import javax.servlet.ServletContext;
import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.junit.After;
import org.junit.Before;

import signin.SignInFilter;

/**
 * A faces request of a signed-in web user on the stand-in back end, as the container and the sign-in give it.
 */
public abstract class PortalTestSupport {

	protected FacesContext facesContext = mock(FacesContext.class);
	protected HttpServletRequest request = mock(HttpServletRequest.class);
	protected HttpServletResponse response = mock(HttpServletResponse.class);
	protected ServletContext servletContext = mock(ServletContext.class);
	/**
	 * A real UIViewRoot keeps the locale that is set on it, so Utils.translate reads English
	 * texts.
	 */
	protected UIViewRoot viewRoot = new UIViewRoot();
	/**
	 * Backs both the external context's session map and HttpSession get and set, so
	 * saveSearchSettings and a webuser read through HttpSession see the same values.
	 */
	protected Map<String, Object> sessionAttributes = new HashMap<String, Object>();
	protected Map<String, String> parameters = new HashMap<String, String>();
	protected List<String> messages = new ArrayList<String>();
	protected ByteArrayOutputStream responseBody = new ByteArrayOutputStream();

	@Before
	public void startRequest() throws Exception {
		ExternalContext externalContext = mock(ExternalContext.class);
		HttpSession session = mock(HttpSession.class);
		when(facesContext.getExternalContext()).thenReturn(externalContext);
		// RETURNS_MOCKS lets chains such as getExpressionFactory().createMethodExpression in Utils
		// return objects instead of null.
		when(facesContext.getApplication()).thenReturn(mock(Application.class, RETURNS_MOCKS));
		when(facesContext.getViewRoot()).thenReturn(viewRoot);
		when(facesContext.getELContext()).thenReturn(mock(ELContext.class));
		when(facesContext.getAttributes()).thenReturn(new HashMap<Object, Object>());
		// Points the log at the webapp source folder, as AppServerServlet.init does with the real
		// path.
		AbsWebLog.path = "src/main/webapp";
		// Through the Current subclass, every FacesContext.getCurrentInstance() call during the
		// test returns this context.
		Current.set(facesContext);
		viewRoot.setLocale(Locale.ENGLISH);
		when(externalContext.getRequest()).thenReturn(request);
		when(externalContext.getResponse()).thenReturn(response);
		when(externalContext.getContext()).thenReturn(servletContext);
		when(externalContext.getSessionMap()).thenReturn(sessionAttributes);
		when(externalContext.getRequestParameterMap()).thenReturn(parameters);
		when(request.getSession()).thenReturn(session);
		when(request.getContextPath()).thenReturn("");
		// SignInFilter and other code reading request.getParameter get their answers from the
		// parameters map.
		when(request.getParameter(anyString())).thenAnswer(i -> parameters.get(i.getArgument(0)));
		when(session.getAttribute(anyString())).thenAnswer(i -> sessionAttributes.get(i.getArgument(0)));
		doAnswer(i -> sessionAttributes.put(i.getArgument(0), i.getArgument(1))).when(session).setAttribute(anyString(), any());
		// Matches what AppServerServlet.init puts in the servlet context, so actions find the
		// application server under the same name.
		when(servletContext.getAttribute("proxyappserver")).thenReturn(ProxyAppServer.getInstance());
		// Keeps only each message's summary, e.g. "Display invoices: NullPointerException", for
		// assertions.
		doAnswer(i -> messages.add(((FacesMessage) i.getArgument(1)).getSummary())).when(facesContext).addMessage(any(), any());
		// The response stream writes into responseBody, so bytes such as an exported workbook can
		// be read back.
		when(response.getOutputStream()).thenReturn(new ServletOutputStream() {
			public void write(int b) {
				responseBody.write(b);
			}

			public boolean isReady() {
				return true;
			}

			public void setWriteListener(WriteListener listener) {
			}
		});
	}

	@After
	public void endRequest() {
		// Clears the thread's current instance, so a later test cannot pick up this request's
		// context.
		Current.set(null);
	}

	protected void signIn(String user) throws Exception {
		parameters.put("user", user);
		new SignInFilter().doFilter(request, response, mock(FilterChain.class));
		// Removed after the filter runs, so later code in the test does not see a user parameter.
		parameters.remove("user");
	}

	/**
	 * The report address that the last print left for the report page.
	 */
	protected String reportURL() {
		return (String) sessionAttributes.get("reportURL");
	}

	/**
	 * Subclassing FacesContext is only a way to reach its protected static setCurrentInstance; the
	 * class is abstract and never instantiated.
	 */
	private abstract static class Current extends FacesContext {
		static void set(FacesContext context) {
			setCurrentInstance(context);
		}
	}
}
