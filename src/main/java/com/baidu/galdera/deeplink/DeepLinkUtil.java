/*
 * Turns a view intent that carries a hierarchical URI into an action intent. The URI's action and
 * params query values replace the intent's action and fill its params extra, and that same intent
 * object is then passed to MixActionDispatcher.
 */
package com.baidu.galdera.deeplink;

import android.content.Intent;
import android.net.Uri;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.mix.MixActionDispatcher;

public class DeepLinkUtil {
    private static final String TAG = "DeepLinkUtil";

    public static void handleDeepLink(Intent intent) {
        if (intent == null) {
            LogUtil2.debug(TAG, "intent===null");
            return;
        }
        String action = intent.getAction();
        LogUtil2.debug(TAG, "intent.action = ", action);
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri data = intent.getData();
            if (data == null) {
                LogUtil2.debug(TAG, "intent.data===null");
                return;
            }
            if (data.isHierarchical()) {
                try {
                    // Only hierarchical URIs are read, because getQueryParameter throws on opaque
                    // ones, and an absent key yields null. For example, ?action=open&params=x sets
                    // the action to "open" and the params extra to "x".
                    String actionStr = data.getQueryParameter("action");
                    String paramsStr = data.getQueryParameter("params");
                    LogUtil2.debug(TAG, "action:", actionStr, ", params: ", paramsStr);
                    intent.setAction(actionStr);
                    intent.putExtra("params", paramsStr);
                } catch (Exception e) {
                    LogUtil2.error(TAG, e);
                }
                MixActionDispatcher.getInstance().dispatchAction(intent);
            } else {
                LogUtil2.debug(TAG, "This isn't a hierarchical URI. data = ", data);
            }
        }
    }
}
