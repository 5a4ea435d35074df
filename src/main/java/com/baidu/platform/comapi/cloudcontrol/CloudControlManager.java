/*
 * Singleton facade that pairs one native cloud-control object with the message handler, sharing
 * that native object between them. init registers the handler and starts the native side in the
 * output directory; listener changes go to the Java registry first and reach native only when the
 * registry reports a real change. Config reads and writes pass straight through to native.
 */
package com.baidu.platform.comapi.cloudcontrol;

import android.support.annotation.NonNull;

import com.baidu.platform.comapi.util.SysOSAPIv2;
import com.baidu.platform.comjni.map.cloudcontrol.NACloudControl;

import org.json.JSONObject;

public class CloudControlManager {

    private NACloudControl nativeControl;
    private CloudControlHandler handler;

    private CloudControlManager() {
        nativeControl = new NACloudControl();
        handler = new CloudControlHandler();
        handler.setNativeControl(nativeControl);
    }

    public static CloudControlManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public boolean init(boolean isUpdate) {
        final String outputDirPath = SysOSAPIv2.getInstance().getOutputDirPath();
        // Guarantees a trailing slash, e.g. "/data/out" becomes "/data/out/" while "/data/out/" is
        // kept as is.
        final String dirPath = outputDirPath.endsWith("/") ? outputDirPath : outputDirPath + "/";
        handler.registerHandler();

        return nativeControl.init(dirPath, isUpdate);
    }

    public void release() {
        if (handler != null) {
            handler.unregisterHandler();
        }

        if (nativeControl != null) {
            nativeControl.dispose();
        }
    }

    public boolean addListener(@NonNull String key, @NonNull final CloudControlListener listener) {
        final boolean result = handler.addListener(key, listener);
        // Replacing the listener of a key already in the registry returns false and makes no
        // native call.
        return result ? nativeControl.regCloudControlListener(key) : result;
    }

    public boolean removeListener(@NonNull String key, @NonNull final CloudControlListener listener) {
        final boolean result = handler.removeListener(key, listener);
        // Removal works by key alone; if the key was not in the registry, native is not asked and
        // false is returned.
        return result ? nativeControl.unRegCloudControlListener(key) : result;
    }

    public void startup() {
        nativeControl.startup();
    }

    public boolean putConfig(@NonNull String key, @NonNull JSONObject json) {
        return nativeControl.add(key, json.toString());
    }

    public String getValue(@NonNull String key) {
        return nativeControl.getValue(key);
    }

    public boolean hasKey(@NonNull String key) {
        return nativeControl.containsKey(key);
    }

    public boolean removeKey(String key) {
        return nativeControl.remove(key);
    }

    public boolean syncData(@NonNull String key,@NonNull String data) {
    	return nativeControl.synCloudData(key, data);
    }

    private static final class SingletonHolder {
        private static final CloudControlManager INSTANCE = new CloudControlManager();
    }
}
