package com.evronia;

/**
 * Both are compile-time constants, so classes using them keep the old value until they are
 * recompiled.
 */
public class Constants {
	/**
	 * Audit logging is on from 1 up.
	 */
	public static final int DEBUG = 1;
	/**
	 * The most rows that a search shows.
	 */
	public static final int NO_RECORDS_PAGE = 200;
}
