/*
 * Public, mutable defaults that the LogCenter constructor reads: directory, file name, size limit,
 * console flag and both levels.
 */
package com.baidu.hi.plugin.logcenter;

public class LogCenterConfiguration {
	public String logDirectory = "/BaiduIm/log/";
	public String logName = LogCenterConstants.LOG_SUFFIX;
	public int maxLogFileSize = 240;
	public boolean consoleEnabled = false;
	public LogCenterLevel logcatLevel = LogCenterLevel.ERROR;
	public LogCenterLevel fileLevel = LogCenterLevel.ERROR;
}
