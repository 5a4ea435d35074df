/*
 * Keeps a public debug flag and a weakly referenced watch list. notifyWatchAll clears that
 * reference and drops it. syncDebug sets the flag from the host app's BuildConfig.DEBUG, found by
 * reflection from the application package name.
 */
package com.baidu.navisdk.util.common;

import com.baidu.navisdk.framework.BNContextManager;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.List;

public class LeakCanaryUtil {

	public static boolean DEBUG = false;

	private static WeakReference<List<Object>> mWatchList;

	public static void init() {
	}

	public static void watch(Object o) {
	}

	public static void addWatchObj(Object o) {
	}

	public static void notifyWatchAll() {
		if (mWatchList != null) {
			// This clears the weak reference itself, not the list's contents.
			mWatchList.clear();
			mWatchList = null;
		}
	}

	// 通过反射读取宿主应用 BuildConfig.DEBUG
	private static void syncDebug() {
		boolean debug = false;
		// Any failure, such as a missing class or field, leaves DEBUG false.
		try {
			final String pkgName = BNContextManager.getInstance().getApplicationContext().getPackageName();
			final String cName = pkgName + ".BuildConfig";
			Class<?> c = Class.forName(cName);
			Field f = c.getField("DEBUG");
			debug = f.getBoolean(null);
		} catch (Exception e) {
		}
		DEBUG = debug;
	}

}
