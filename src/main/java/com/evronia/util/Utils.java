/*
 * Collects helpers for faces pages: message lookup in the messages bundle, with or without
 * MessageFormat arguments, EL method and value expressions built by the current application's
 * expression factory, and saving a report's address in the session. translate is the base of the
 * message helpers and of the column headers elsewhere.
 */
package com.evronia.util;

import absgroup.newprintingengine.ReportEngineNew;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.el.MethodExpression;
import javax.el.ValueExpression;
import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class Utils {

	private static final String BUNDLE = "messages";

	/**
	 * The text of the key in the language of the page, or the key itself when the bundle has none.
	 */
	public static String translate(String key) {
		FacesContext facesContext = FacesContext.getCurrentInstance();
		// Outside a faces request, or before a view exists, the JVM default locale is used.
		Locale locale = facesContext != null && facesContext.getViewRoot() != null ? facesContext.getViewRoot().getLocale() : Locale.getDefault();
		try {
			// A missing bundle and a missing key both raise MissingResourceException, so both end
			// in returning the key. For example, translate("menu.invoices.title") with no entry
			// gives "menu.invoices.title".
			return ResourceBundle.getBundle(BUNDLE, locale).getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}

	public static FacesMessage getMessageFromResourceFile(String key) {
		return new FacesMessage(translate(key));
	}

	public static FacesMessage getMessageFromResourceFile(String key, Object[] params) {
		// The text is a MessageFormat pattern: "Invoice {0}" with params {42} gives "Invoice 42".
		// Single quotes in the text are MessageFormat quoting.
		return new FacesMessage(MessageFormat.format(translate(key), params));
	}

	public static MethodExpression createAction(String expression, Class<?> returnType) {
		FacesContext facesContext = FacesContext.getCurrentInstance();
		// The empty parameter-type array means the expression must name a method that takes no
		// arguments. A current FacesContext is required.
		return facesContext.getApplication().getExpressionFactory().createMethodExpression(facesContext.getELContext(), expression, returnType, new Class<?>[0]);
	}

	public static ValueExpression createValueExpression(String expression, Class<?> type) {
		FacesContext facesContext = FacesContext.getCurrentInstance();
		return facesContext.getApplication().getExpressionFactory().createValueExpression(facesContext.getELContext(), expression, type);
	}

	/**
	 * Keeps the address of the report in the session, where the report page reads it as reportURL.
	 */
	public static void setUrlAttribute(ReportEngineNew report, HttpSession session, HttpServletRequest request, ServletContext servletContext, Locale locale) {
		// Overwrites any earlier reportURL, so the report page always shows the last report set up
		// in this session.
		session.setAttribute("reportURL", report.getURL(request.getContextPath(), locale));
	}
}
