/*
 * Writes an error log line, discarding any exception the logging call throws.
 */
package com.baidu.baidunavis.behaviour;

import com.baidu.navisdk.util.common.LogUtil;

public class LogHelper {
	public static void logError(String tag, String msg) {
		try {
			LogUtil.e(tag, msg);
		} catch (Exception e) {
		}
	}
}
