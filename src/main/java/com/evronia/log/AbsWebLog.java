/*
 * Builds one application logger from log.properties under WEB-INF of the directory in the static
 * path, and exposes static audit methods that write to it. path must be set before the first
 * getInstance call, because the constructor reads it. Each audit call binds a read-only context
 * with user, remote IP, session id and a GMT timestamp for the pattern formatter. It then routes
 * the message to error, warn, info or debug by its LogLevel. Failures while logging are printed to
 * stderr and not rethrown.
 */
package com.evronia.log;

import com.evronia.Constants;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.TimeZone;

import javax.servlet.http.HttpSession;

import org.apache.log.ContextMap;
import org.apache.log.Hierarchy;
import org.apache.log.LogTarget;
import org.apache.log.Logger;
import org.apache.log.Priority;
import org.apache.log.format.PatternFormatter;
import org.apache.log.output.io.WriterTarget;
import org.apache.log.output.io.rotate.RotateStrategyByDate;
import org.apache.log.output.io.rotate.RotatingFileTarget;
import org.apache.log.output.io.rotate.UniqueFileStrategy;

public class AbsWebLog
{

	/**
	 * Root directory of the web application; if still null, the config path starts with the text
	 * "null" and loading fails.
	 */
	public static String path;
	public final static Priority[] PRIORITIES = { Priority.INFO, Priority.WARN, Priority.ERROR, Priority.FATAL_ERROR,
			Priority.DEBUG, };

	private Logger appLogger;

	private static final String APPLICATION_LOG_NAME = "ABSWEB-APP";

	public static final String ISO_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss,SSS";
	private static SimpleDateFormat dateFormat;

	/**
	 * Stays null when construction fails, so the next getInstance call tries again; meanwhile
	 * audit calls fail inside their try and only print a stack trace.
	 */
	private static AbsWebLog instance;
	/**
	 * Shared monitor for creating the instance and the date format, and for each timestamp
	 * formatting call.
	 */
	private static Object lock = new Object();

	public static synchronized AbsWebLog getInstance()
	{
		if (instance == null)
		{
			synchronized (lock)
			{
				if (instance == null)
				{
					try
					{
						instance = new AbsWebLog();
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			}
		}
		return instance;
	}

	public AbsWebLog() throws Exception
	{
		InputStream inputstream = null;
		try
		{
			String logConfigFileName = path + File.separator + "WEB-INF" + File.separator + "log.properties";
			System.out.println("logConfigFileName = " + logConfigFileName);
			inputstream = new FileInputStream(logConfigFileName);

			Properties prop = new Properties();
			prop.load(inputstream);

			// Adds file output only when logs.type is "c" in either case, e.g. logs.type=C gives
			// two targets; otherwise logging goes to the console only.
			boolean writeToFile = "c".equalsIgnoreCase(prop.getProperty("logs.type"));
			File appfile;

			appLogger = Hierarchy.getDefaultHierarchy().getLoggerFor(APPLICATION_LOG_NAME);
			String logLevel = prop.getProperty("logs.level");
			if (null == logLevel)
			{
				logLevel = "DEBUG";
			}

			Priority priority = Priority.getPriorityForName(logLevel);
			appLogger.setPriority(priority);

			PatternFormatter appformatter = new PatternFormatter(prop.getProperty("logs.pattern"));
			LogTarget[] appLoggerTargets = new LogTarget[writeToFile ? 2 : 1];

			// The console target is always present and always first.
			appLoggerTargets[0] = new WriterTarget(new PrintWriter(System.out), appformatter);
			if (writeToFile)
			{
				appfile = new File(path + File.separator + prop.getProperty("logs.dir") + File.separator + APPLICATION_LOG_NAME);
				// The rotation pattern changes once per week of the year, so the file rotates
				// weekly, named ABSWEB-APP with a year-week suffix and .log.
				appLoggerTargets[1] = new RotatingFileTarget(true, appformatter, new RotateStrategyByDate("yyyyww"), new UniqueFileStrategy(appfile, ".yyyy-ww", ".log"));
			}

			appLogger.setLogTargets(appLoggerTargets);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// Rethrown so getInstance leaves instance null and retries later.
			throw e;
		}
		finally
		{
			try
			{
				if (null != inputstream)
				{
					inputstream.close();
				}
			}
			catch (IOException ioe)
			{
				ioe.printStackTrace();
			}
		}
	}

	public Logger getAppLogger()
	{
		return appLogger;
	}

	private static SimpleDateFormat getDateFormat()
	{
		if (dateFormat == null)
		{
			synchronized (lock)
			{
				if (dateFormat == null)
				{
					dateFormat = new SimpleDateFormat(AbsWebLog.ISO_DATE_FORMAT);
					dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
				}
			}
		}
		return dateFormat;
	}

	public static void audit(LogLevel level, String remoteIp, String message)
	{
		// Only this variant and the session variant check Constants.DEBUG; the Throwable variant
		// always logs.
		if (Constants.DEBUG >= 1)
		{
			bindLogContext(" ", remoteIp, " ");
			audit(level, message);
		}
	}

	public static void audit(LogLevel level, String message, Throwable t)
	{
		bindLogContext(" ", " ", " ");
		try
		{

			Logger logger = AbsWebLog.getInstance().appLogger;
			addToLog(logger, level.getLevel(), message, t);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private static void addToLog(Logger logger, int level, String message, Throwable t)
	{
		if (logger == null)
		{
			return;
		}

		// Any level code other than the three known ones is logged at debug.
		switch (level)
		{
		case LogLevel.ERROR_INT:
			logger.error(message, t);
			break;
		case LogLevel.WARN_INT:
			logger.warn(message, t);
			break;
		case LogLevel.INFO_INT:
			logger.info(message, t);
			break;
		default:
			logger.debug(message, t);

		}
	}

	public static void audit(LogLevel level, String user, String remoteIP, String message, HttpSession session)
	{
		if (Constants.DEBUG >= 1)
		{
			// session must not be null because getId is called on it; a null user is logged as
			// "<anonimous>".
			bindLogContext(user == null ? "<anonimous>" : user, remoteIP, session.getId());
			audit(level, message);
		}
	}

	private static void audit(LogLevel level, String message)
	{
		try
		{
			Logger logger = AbsWebLog.getInstance().appLogger;
			addToLog(logger, level.getLevel(), message, null);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private static void bindLogContext(String userName, String remoteIP, String sessionId)
	{
		ContextMap context = new ContextMap();
		context.set("UserName", userName);
		context.set("RemoteIP", remoteIP);
		context.set("SessionId", sessionId);
		synchronized (lock)
		{
			// Formatting happens under lock because the one shared SimpleDateFormat keeps mutable
			// state between calls.
			context.set("time", getDateFormat().format(new Date()));
		}
		// Made read-only before binding, so later code cannot change the fields for this log call.
		context.makeReadOnly();
		ContextMap.bind(context);
	}
}
