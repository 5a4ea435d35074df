/*
 * Plain mutable holder that carries one log entry's code, level, tag and message to the log
 * listeners.
 */
package com.baidu.platform.comapi.log;

public class LogRecord {
	public int code;
	public int level;
	public String tag;
	public String message;

	public LogRecord(int code, int level, String tag, String msg) {
		this.code = code;
		this.level = level;
		this.tag = tag;
		this.message = msg;
	};

}
