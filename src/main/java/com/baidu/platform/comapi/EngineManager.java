/*
 * Wraps the native engine's setup and teardown. init resets the started flag and succeeds only if
 * both native initialization steps succeed. start and stop just toggle a static flag shared by all
 * instances. destroy stops if started, then tears down the message proxy and the native engine.
 */
package com.baidu.platform.comapi;

import android.content.Context;
import android.os.Bundle;

import com.baidu.platform.comjni.engine.MessageProxy;
import com.baidu.platform.comjni.engine.NAEngine;

/**
 * EngineManager类用于NAEngine的初始化和反初始化
 *
 * @hide
 */
class EngineManager {

    static boolean mIsStart = false;

    private NAEngine naEngineInstance;

    public EngineManager() {
    }

    public boolean init(Context context) {
        mIsStart = false;
        naEngineInstance = new NAEngine();

        // && short-circuits, so the long-link client is initialized only after engine init returns
        // true.
        return NAEngine.initEngine(context, null) && NAEngine.initLongLinkClient();
    }

    public boolean start() {
        if (mIsStart) {
            return true;
        }
        mIsStart = true;
        return true;
    }

    public boolean stop() {
        mIsStart = false;
        return true;
    }

    public Bundle getFlaxLength() {
        Bundle bdl = new Bundle();
        NAEngine.getFlaxLength(bdl);
        return bdl;
    }


    /**
     * Proxy teardown comes before engine uninit; destroy does not check whether init ever
     * succeeded.
     */
    public void destroy() {
        if (mIsStart) {
            stop();
        }
        MessageProxy.destroy();
        NAEngine.unInitEngine();
    }

}
