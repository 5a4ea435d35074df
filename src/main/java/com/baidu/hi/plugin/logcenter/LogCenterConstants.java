/*
 * Shared constants: intent action fragments, extra keys used by the LogCenter send methods, hour
 * limits, default levels and log naming.
 */
package com.baidu.hi.plugin.logcenter;

public class LogCenterConstants {
	public static final String LOG_TAG = "LOGCENTER";
	public static final boolean DEBUG_ENABLED = true;
	
	static final String PACKAGE_NAME = "com.baidu.im.frame.logcenter";
	static final String ACTION_RESCHEDULE_FILE_LOG = ".reschedulefilelog.";
	static final String ACTION_RESCHEDULE_LOGCAT = ".reschedulelogcat.";
	static final String ACTION_RESCHEDULE_LOG = ".reschedulelog.";
	static final String ACTION_HOURLY_ALARM = ".hourlyalarm.";
	static final String ACTION_UPLOAD_FILE = ".uploadfile.";
	static final String LOGCENTER_NAME = "logcenter";
	
	static final String LOGCAT_LEVEL_EXTRA = "lln";
	static final String FILE_LEVEL_EXTRA = "fln";
	static final String DN_EXTRA = "dn";
	static final String URL_EXTRA = "un";
	static final String START_EXTRA = "sn";
	static final String END_EXTRA = "en";
	static final String KEY_EXTRA = "kn";
	
	/**
	 * Equals 3,600,000 ms, which fits in an int; the alarm uses it as both its first delay and its
	 * repeat interval.
	 */
	static final int ONE_HOUR_MILLIS = 60 * 60 * 1000;
	static final int MIN_HOURS = 0;
	static final int MAX_HOURS_WEEK = 24 * 7;
	
	/**
	 * LogCenter uses these defaults whenever a configured level is zero or negative.
	 */
	public static final int DEFAULT_LOGCAT_LEVEL = 16; 
	public static final int DEFAULT_FILE_LEVEL = 16; 
	
	public static final int MAX_HOURS_MONTH = 24 * 30;
	public static final int HOURS_PER_DAY = 24;
	
	public static final String LOG_DIRECTORY = "/baidu/im/sdk/";
	public static final String SDK_NAME = "imsdk";
	public static final String LOG_SUFFIX = ".log.txt";
	/**
	 * Equal to MAX_HOURS_WEEK, which is 168 hours.
	 */
	public static final int MAX_HOURS_RETAIN = MAX_HOURS_WEEK;
}
