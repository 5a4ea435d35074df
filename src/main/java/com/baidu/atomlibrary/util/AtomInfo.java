/*
 * Reports the library version and, by reflection, the name and version of the JS bridge engine,
 * then joins them in one log line. The engine class is looked up by name, so the code still runs
 * when that class is absent, and any failure there yields "unknown".
 */
package com.baidu.atomlibrary.util;

import com.baidu.atomlibrary.boost.bridge.JsBridgeApi;

import java.lang.reflect.Constructor;

public class AtomInfo {
    /**
     *  get version of atom
     */
    public static String getAtomVersion() {
        return "1.37.7";
    }

    /**
     * get jsbridge name
     */
    public static String getJsEngineName() {
        try {
            // Each call loads the class and builds a new instance through its public no-argument
            // constructor. A missing class or constructor throws and lands in the catch below.
            Class engine = Class.forName("com.baidu.atomlibrary.boost.bridge.JsBridge");
            if (engine != null) {
                Constructor<JsBridgeApi> ctor = engine.getConstructor();
                if (ctor != null) {
                    JsBridgeApi iEngine = ctor.newInstance();
                    return iEngine.getEngineName();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "unknown";
    }

    /**
     * get version of jsbridge
     */
    public static String getJsEngineVersion() {
        try {
            Class engine = Class.forName("com.baidu.atomlibrary.boost.bridge.JsBridge");
            if (engine != null) {
                Constructor<JsBridgeApi> ctor = engine.getConstructor();
                if (ctor != null) {
                    JsBridgeApi iEngine = ctor.newInstance();
                    return iEngine.getEngineVersion();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "unknown";
    }

    /**
     * show version of atom
     */
    public static void logVersion() {
        // Calls each engine getter in turn, so the bridge is instantiated twice for one log line.
        LogUtils.error("Atom", "Atom version : " + getAtomVersion() + " JsEngine : " + getJsEngineName() + "-" + getJsEngineVersion());
    }
}
