/*
 * Pushes the current skin path to every slave web view of the topmost mini-app page. The single
 * shared instance builds one JSON payload, asks the lifecycle manager for the top fragment, and
 * sends each of that fragment's slave web view ids its own SlaveSkinEvent through the turbo core
 * manager.
 */
package com.baidu.iov.aiapps.changeskin;

import android.util.Log;

import androidx.annotation.Keep;

import com.baidu.iov.aiapp.adapter.ServiceProvider;
import com.baidu.swan.apps.core.fragment.SwanAppFragment;
import com.baidu.swan.apps.core.turbo.TurboCoreManager;
import com.baidu.swan.apps.lifecycle.LifecycleManager;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * describe: 换肤通知管理类
 */
@Keep
public class SkinChangeManager {
    private static final String TAG = "SkinChangeManager";
    /**
     * Event type given to every SlaveSkinEvent and used in the log line.
     */
    private static final String SKIN_SUPPORT = "skin_support";

    private SkinChangeManager() {
    }

    /**
     * 获取实例
     */
    public static SkinChangeManager getInstance() {
        return InstanceHolder.INSTANCE;
    }


    /**
     * 构建换肤的事件对象并下发给各slave webview
     */
    public void notifyToAiApps() {
        // If putting the path fails, this empty object is still sent, so slaves get data without a
        // path.
        JSONObject data = new JSONObject();
        try {
            data.put("path", ServiceProvider.provideSkinService().getCurrentSkinPath());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.e(TAG, " data is " + data.toString());
        SwanAppFragment fragment = LifecycleManager.getInstance().getTopFragment();
        // With no page on top there are no slave web views to notify, so nothing is sent.
        if (fragment == null) {
            return;
        }
        List<String> slaveWebViewIds = fragment.getSlaveWebViewIds();

        if (slaveWebViewIds != null && slaveWebViewIds.size() != 0) {
            for (int i = 0; i < slaveWebViewIds.size(); i++) {
                SlaveSkinEvent slaveSkinEvent = new SlaveSkinEvent(
                        SKIN_SUPPORT,
                        slaveWebViewIds.get(i),
                        data);
                TurboCoreManager.getInstance().sendToSlave(slaveWebViewIds.get(i), slaveSkinEvent);
            }
            Log.e(TAG, "notify" + SKIN_SUPPORT + "ToAiApps  slaveWebViewIds is  " + slaveWebViewIds.size());
        }
    }


    /**
     * Holds the instance so it is built on the first getInstance call, and JVM class
     * initialization builds it only once.
     */
    private static class InstanceHolder {
        private static final SkinChangeManager INSTANCE = new SkinChangeManager();
    }
}
