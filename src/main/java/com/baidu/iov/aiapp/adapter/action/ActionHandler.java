/*
 * Handles a JSON action. A result may come back as the return value or through ActionCallback.
 */
package com.baidu.iov.aiapp.adapter.action;

import org.json.JSONObject;

public interface ActionHandler {
    JSONObject handAction(JSONObject arg, ActionCallback callback);

    public static interface ActionCallback {
        void onResult(JSONObject resultJson);
    }
}
