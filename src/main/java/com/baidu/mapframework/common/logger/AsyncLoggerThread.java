/*
 * Daemon HandlerThread whose looper runs the async logger's handler, so it never keeps the JVM
 * alive.
 */
package com.baidu.mapframework.common.logger;

import android.os.HandlerThread;

/**
 * 异步Logger的打印线程
 */
class AsyncLoggerThread extends HandlerThread {
	public AsyncLoggerThread(String name) {
		super(name);
		setDaemon(true);
	}

	public AsyncLoggerThread(String name, int priority) {
		super(name, priority);
		setDaemon(true);
	}
}
