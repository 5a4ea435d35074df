/*
 * Pushes the current screen ratio to the mini app webviews as a "resize" event after the UI ratio
 * changes. Both notifyToAiApps overloads pick the ratio the same way: from the mini app config
 * when it forces a ratio, and otherwise from the device density. Both skip sending when the ratio
 * is 0 and wrap it as {"screenRatio": value}. The list overload sends a SlaveRatioEvent to each
 * id. The no-argument overload and the empty-list case send a ScreenRatioEvent to the current
 * slave from TurboCoreManager. The class is a stateless singleton held by InstanceHolder.
 */
package com.baidu.iov.aiapps.selfadaption;

import android.util.Log;

import androidx.annotation.Keep;

import com.baidu.iov.aiapp.adapter.ServiceProvider;
import com.baidu.swan.apps.context.AppContextProvider;
import com.baidu.swan.apps.core.turbo.TurboCoreManager;
import com.baidu.swan.apps.util.ScreenUtils2;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ui界面比例修改后，刷新唤端应用后管理类
 */
@Keep
public class SelfAdapterManager {

    private static final String TAG = "SelfAdapterManager";

    private SelfAdapterManager() {
    }

    public static SelfAdapterManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Event type used for every ratio event this class sends.
     */
    private String resizeAction = "resize";

    /**
     * Pushes the current screen ratio to each listed slave webview. With a null or empty list it
     * targets the current slave webview instead.
     */
    public void notifyToAiApps(List<String> slaveWebViewIds) {
        double screenRatio;
        if (ServiceProvider.provideMiniAppConfig().forceChangeRatio()) {
            screenRatio =  ServiceProvider.provideMiniAppConfig().getDensityDpiRadio();
        } else {
            screenRatio = ScreenUtils2.getDensity(AppContextProvider.getAppContext());
        }

        // A ratio of exactly 0.0 stops here with nothing sent; any other value, say a density of
        // 2.0, goes out as {"screenRatio":2.0}.
        if (screenRatio == 0) {
            return;
        }

        Log.e(TAG, " slaveWebViewIds is null ");
        try {
            JSONObject data = new JSONObject();
            // The same JSONObject instance is shared by every event built below.
            data.put("screenRatio", screenRatio);
            if (slaveWebViewIds != null && slaveWebViewIds.size() != 0) {
                for (int i = 0; i < slaveWebViewIds.size(); i++) {
                    // Each event carries its own slave id besides the data, and is sent to that
                    // same id.
                    SlaveRatioEvent eventMessage =
                            new SlaveRatioEvent(resizeAction, slaveWebViewIds.get(i), data);
                    TurboCoreManager.getInstance().sendToSlave(slaveWebViewIds.get(i), eventMessage);
                }
            } else {
                Log.e(TAG, " slaveWebViewIds is null ");
                // With no ids given, the event carries no slave id and goes to whichever slave is
                // current.
                String webViewId = TurboCoreManager.getInstance().getCurrentSlave().getSlaveId();
                ScreenRatioEvent eventMessage = new ScreenRatioEvent(resizeAction, data);
                TurboCoreManager.getInstance().sendToSlave(webViewId, eventMessage);
            }
            Log.d(TAG,  " notifyBackToAiApps :" + resizeAction);
            Log.e(TAG, " ui : screenRatio " + screenRatio);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses the ratio the same way, but only targets the current slave webview. Nothing is sent when
     * there is none.
     */
    public void notifyToAiApps() {
        double screenRatio;
        if (ServiceProvider.provideMiniAppConfig().forceChangeRatio()) {
            screenRatio =  ServiceProvider.provideMiniAppConfig().getDensityDpiRadio();
        } else {
            screenRatio = ScreenUtils2.getDensity(AppContextProvider.getAppContext());
        }

        if (screenRatio == 0) {
            return;
        }

        Log.e(TAG, " slaveWebViewIds is null ");
        JSONObject data = new JSONObject();
        try {
            data.put("screenRatio", screenRatio);
            // Without a current slave, the method ends quietly after the JSON is built.
            if (TurboCoreManager.getInstance().getCurrentSlave() != null) {
                String webViewId = TurboCoreManager.getInstance().getCurrentSlave().getSlaveId();
                ScreenRatioEvent eventMessage = new ScreenRatioEvent(resizeAction, data);
                TurboCoreManager.getInstance().sendToSlave(webViewId, eventMessage);
            }
            Log.d(TAG,  " notifyBackToAiApps :" + resizeAction);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static class InstanceHolder {
        private static SelfAdapterManager INSTANCE = new SelfAdapterManager();
    }
}
