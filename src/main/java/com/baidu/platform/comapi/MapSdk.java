/*
 * Keeps process-wide startup state for the map platform: the application Context and one-shot
 * flags for native engine and resource setup. init or setApplication must run first, because
 * initEngine passes the stored Context to the native engine manager, which destroyEngine later
 * tears down. Flags are claimed atomically, so each setup body runs at most once per process.
 */
package com.baidu.platform.comapi;

import android.app.Application;
import android.content.Context;
import android.os.Process;

import com.baidu.platform.comapi.assetio.StatsManager;
import com.baidu.vi.VIContext;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 
 * <b>功能描述：</b>地图平台初始化管理。 <br>
 * <p>
 * 调用initEngine之前须先调用init或setApplication方法设置application对象。
 */
public class MapSdk {

	private static final AtomicBoolean engineInitialized = new AtomicBoolean(false);
	private static final AtomicBoolean resourcesInitialized = new AtomicBoolean(false);

	public static boolean isEngineInitialized() {
		return engineInitialized.get();
	}

	public static boolean isResourcesInitialized() {
		return resourcesInitialized.get();
	}

	private static Context appContext;

	private static NativeEngineManager engineManager;

	/**
	 * 设置Application资源，并初始化VIContext
	 */
	public static void init(Application application) {
		if (application == null) {
			throw new RuntimeException();
		}
		// Only the first application is kept; later calls leave the stored Context unchanged,
		// though init still hands each one to VIContext.
		if (appContext == null) {
			appContext = application;
		}
		VIContext.init(application);
	}

	/**
	 * 仅设置Application资源
	 */
	public static void setApplication(Application application) {
		if (application == null) {
			throw new RuntimeException();
		}
		if (appContext == null) {
			appContext = application;
		}
	}

	/**
	 * 引擎初始化，失败时结束当前进程
	 */
	public static void initEngine() {
		// Claims the flag before doing the work: the first caller flips false to true and
		// continues, while any concurrent or later caller returns at once, even if the first is
		// still initialising.
		while (true) {
			final boolean flag = engineInitialized.get();
			if (flag) {
				return;
			}
			if (engineInitialized.compareAndSet(flag, true)) break;
		}

		if (engineInitialized.get()) {
			engineManager = new NativeEngineManager();
			if (!engineManager.init(appContext)) {
				Process.killProcess(Process.myPid());
			}
		}
	}

	public static void initResources() {
		while (true) {
			final boolean flag = resourcesInitialized.get();
			if (flag) {
				return;
			}
			if (resourcesInitialized.compareAndSet(flag, true)) break;
		}

		if (resourcesInitialized.get()) {
			StatsManager.INSTANCE.init();
		}
	}

	/**
	 * 引擎销毁
	 */
	public static void destroyEngine() {
		// Requires a prior initEngine, which creates engineManager; the flag is not cleared here,
		// so a later initEngine does nothing.
		engineManager.destroy();
	}

	public static Context getAppContext() {
		return appContext;
	}
}
