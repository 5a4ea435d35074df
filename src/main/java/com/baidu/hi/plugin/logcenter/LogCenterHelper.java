/*
 * A final class whose only constructor is private and empty, so it can be neither instantiated nor
 * extended.
 */
package com.baidu.hi.plugin.logcenter;

public final class LogCenterHelper {
	private LogCenterHelper() {
	}
}
