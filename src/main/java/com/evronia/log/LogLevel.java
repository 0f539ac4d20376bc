/*
 * Three fixed log levels whose integer codes drive the switch in AbsWebLog.addToLog; the private
 * constructor allows no other instances.
 */
package com.evronia.log;

public class LogLevel
{
	public final static int ERROR_INT = 2;
	public final static LogLevel ERROR = new LogLevel(ERROR_INT);
	public final static int WARN_INT = 3;
	public final static LogLevel WARN = new LogLevel(WARN_INT);
	public final static int INFO_INT = 7;
	public final static LogLevel INFO = new LogLevel(INFO_INT);

	private int level;

	private LogLevel(int level)
	{
		this.level = level;
	}

	public int getLevel()
	{
		return level;
	}

}
