/*
 * Wraps a native score-control object whose create() result is kept as a handle, with zero meaning
 * unavailable or released. The constructor creates and initializes the native side. startListening
 * then attaches a message handler once, and release frees the native object and detaches that
 * handler. Upload, query and cancel calls check the handle before reaching native code. The two
 * upload-style calls first stamp the caller's Bundle with a fresh UUID "sn" and device details.
 */
package com.baidu.platform.comapi.integral;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.platform.comapi.util.SysOSAPIv2;
import com.baidu.platform.comjni.score.NAScoreControl;

import java.util.UUID;

class IntegralController {
    private NAScoreControl scoreControl;
    /**
     * Zero until create() succeeds and again after release(); each later call tests it.
     */
    private int handle = 0;
    private IntegralMessageHandler handler;

    IntegralController() {
        scoreControl = new NAScoreControl();
        initScoreControl();
    }

    private boolean initScoreControl() {
        // A trailing "/" is added when missing, so "/x/out" becomes "/x/out/" while "/x/out/" is
        // left as is.
        String outputDirPath = SysOSAPIv2.getInstance().getOutputDirPath();
        if (!outputDirPath.endsWith("/")) {
            outputDirPath = outputDirPath + "/";
        }
        handle = scoreControl.create();
        // init runs even when create() returned 0; the returned boolean is the only sign of that.
        scoreControl.init(outputDirPath);
        return handle != 0;
    }

    public int getHandle() {
        return handle;
    }


    public void startListening() {
        // Registration happens at most once per controller, and not at all if native creation
        // failed.
        if (handle != 0 && handler == null) {
            handler = new IntegralMessageHandler();
            handler.registerHandlers();
        }
    }

    void release() {
        if (handle != 0) {
            scoreControl.release();
            // Clearing the handle makes a second release a no-op and turns later queries into null
            // or false results.
            handle = 0;
            if (handler != null) {
                handler.unregisterHandlers();
            }
        }
    }

    String getIntegralResult(int sn) {
        if (handle == 0) {
            return null;
        }
        return scoreControl.getMapIntegralResult(sn);
    }

    boolean uploadNavIntegral(String module, Bundle bundle) {
        // The caller's Bundle is written to directly, even when the handle is 0; the keys below
        // replace any existing values with the same names.
        if (bundle == null) {
            bundle = new Bundle();
        }

        Bundle phoneStateBundle = SysOSAPIv2.getInstance().getPhoneInfoBundle();
        bundle.putString("sn", UUID.randomUUID().toString());
        bundle.putString("sysdevicename", phoneStateBundle.getString("mb"));
        bundle.putString("sysdevicesystem", "android");
        bundle.putString("sysdeviceversion", Build.VERSION.RELEASE);
        bundle.putString("sysproductversion", SysOSAPIv2.getInstance().getVersionName());

        return (handle != 0) && scoreControl.uploadNavIntegral(module, bundle);
    }

    boolean uploadUgcReportError(String info, String userName) {
        // Null or empty info returns false without touching native code.
        return !TextUtils.isEmpty(info) && handle != 0 && scoreControl.uploadUGCReportError(info, userName);
    }

    boolean getMapIntegral(String message, Bundle bundle) {
        if(bundle == null){
            bundle = new Bundle();
        }
        Bundle phoneStateBundle = SysOSAPIv2.getInstance().getPhoneInfoBundle();
        bundle.putString("sn", UUID.randomUUID().toString());
        bundle.putString("sysdevicename", phoneStateBundle.getString("mb"));
        bundle.putString("sysdevicesystem", "android");
        bundle.putString("sysdeviceversion", Build.VERSION.RELEASE);
        bundle.putString("sysproductversion", SysOSAPIv2.getInstance().getVersionName());

        return (handle != 0) && scoreControl.getMapIntegral(message, bundle);
    }

    void cancel() {
        if (handle != 0) {
            scoreControl.cancel();
        }
    }
}
