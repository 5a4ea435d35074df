/*
 * Wraps native engine start-up and tear-down, tracking a started flag in a static field shared by
 * all instances.
 */
package com.baidu.platform.comapi;

import android.content.Context;
import android.os.Bundle;

import com.baidu.platform.comjni.engine.MessageProxy;
import com.baidu.platform.comjni.engine.NAEngine;

/**
 * 
 * <b>功能描述：</b>Native引擎生命周期管理。 
 */
class NativeEngineManager {

	static boolean initialized;

	private NAEngine engine;

	public boolean init(Context context) {
		initialized = false;
		engine = new NAEngine();
		// The && short-circuits, so the long-link client is started only after the engine reports
		// success.
		return NAEngine.initEngine(context, null) && NAEngine.initLongLinkClient();
	}

	public boolean ensureStarted() {
		if (initialized) {
			return true;
		}
		final boolean result = true;
		initialized = result;
		return initialized;
	}

	public boolean reset() {
		initialized = false;
		return true;
	}

	public Bundle getEngineInfo() {
		final Bundle bundle = new Bundle();
		NAEngine.getFlaxLength(bundle);
		return bundle;
	}

	public void destroy() {
		if (initialized) {
			reset();
		}
		// The flag is cleared before the message proxy and the engine are torn down.
		MessageProxy.destroy();
		NAEngine.unInitEngine();
	}
}
