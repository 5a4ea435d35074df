/*
 * Loads a fixed list of native libraries once, at class initialization, before any subclass can
 * call its native methods.
 */
package com.baidu.platform.comjni;

import com.baidu.platform.base.NativeRuntime;

public class NativeLibraries {
	static {

		NativeRuntime runtime = NativeRuntime.create();
		runtime.loadLibrary("gnustl_shared");
		runtime.loadLibrary("crypto");
		runtime.loadLibrary("ssl");
		runtime.loadLibrary("app_BaiduVIlib");
		runtime.loadLibrary("app_BaiduMapBaselib");
		runtime.loadLibrary("aime");
		runtime.loadLibrary("app_BaiduMapApplib");
	}
}
