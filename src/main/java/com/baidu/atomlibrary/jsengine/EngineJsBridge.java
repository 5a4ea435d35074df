/*
 * Adapts a pluggable JsEngine to the BaseJsBridge contract, forwarding most calls along with the
 * native handle they receive. The handle returned by initJsEngine is remembered so that listener
 * registration, which gets no handle, can still address that engine. Several operations return
 * fixed results or do nothing: regist gives -1, evalJs gives null, and commandWrite and
 * garbageCollection are ignored.
 */
package com.baidu.atomlibrary.jsengine;

import android.content.res.AssetManager;

import com.baidu.atomlibrary.boost.bridge.BaseJsBridge;
import com.baidu.atomlibrary.boost.bridge.CommandListener;
import com.baidu.atomlibrary.boost.bridge.GarbageCollectionListener;
import com.baidu.atomlibrary.util.LogUtils;

public class EngineJsBridge extends BaseJsBridge {

    private JsEngine jsEngine;
    /**
     * Stays -1 until initJsEngine runs, so listeners set before that are registered against -1.
     */
    private long engineHandle = -1;

    public EngineJsBridge(JsEngine jsEngine) {
        this.jsEngine = jsEngine;
    }

    /**
     * The assets argument is not used; only env reaches the engine.
     */
    @Override
    public long initJsEngine(String env, AssetManager assets) {
        engineHandle = jsEngine.initEngine(env);
        return engineHandle;
    }

    @Override
    public int regist(String env, long nativeJsEngine) {
        return -1;
    }

    @Override
    public int initFramework(String jsFramework, long nativeJsEngine) {
        // Only the handle is forwarded; the jsFramework text is not passed to the engine.
        return jsEngine.initFramework(nativeJsEngine);
    }

    @Override
    public int lowMemory(long nativeJsEngine) {
        return jsEngine.lowMemory(nativeJsEngine);
    }

    @Override
    public String getEngineName() {
        return "remote";
    }

    @Override
    public String getEngineVersion() {
        return "unknown";
    }

    @Override
    public String getConsumeQueue(String appId, long nativeJsEngine) {
        return jsEngine.getConsumeQueue(appId, nativeJsEngine);
    }

    @Override
    public int execJs(String jsCode, String sourceCodeUrl, long nativeJsEngine) {
        return jsEngine.execJs(jsCode, sourceCodeUrl, nativeJsEngine);
    }

    @Override
    public int destroy(long nativeJsEngine) {
        return jsEngine.destroy(nativeJsEngine);
    }

    @Override
    public void commandWrite(String json) {
    }

    @Override
    public void logAsync(String msg) {
        LogUtils.logDebugOpt(msg);
    }

    @Override
    public void console(int level, String msg) {
        LogUtils.log(level, "console", msg);
    }

    @Override
    public Object evalJs(String jsCode, long nativeJsEngine) {
        return null;
    }

    @Override
    public void setCommandListener(CommandListener listener) {
        jsEngine.setCommandListener(listener, engineHandle);
    }

    @Override
    public void setGarbageCollectionListener(GarbageCollectionListener gcListener) {
        jsEngine.setGcListener(gcListener, engineHandle);
    }

    @Override
    public void garbageCollection(double total) {
        // ignore
    }

}
