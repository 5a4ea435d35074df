/*
 * Provides one lazily created, process-wide handler thread named BNLocationHandlerThread, using
 * double-checked locking on a volatile field; the private constructor leaves getInstance as the
 * only way to obtain it.
 */
package com.baidu.navisdk.util.logic;

import com.baidu.navisdk.util.common.CommonHandlerThread;

/**
 * Description:LocationHandlerThread
 */
public class LocationHandlerThread extends CommonHandlerThread {

	private static volatile LocationHandlerThread sInstance = null;

	public static LocationHandlerThread getInstance() {
		if (sInstance == null) {
			synchronized (LocationHandlerThread.class) {
				if (sInstance == null) {
					sInstance = new LocationHandlerThread("BNLocationHandlerThread");
				}
			}
		}
		return sInstance;
	}

	private LocationHandlerThread(String name) {
		super(name);
	}
}
