/*
 * Base class for the processors that MixActionDispatcher offers each action to. needProcessAction
 * decides whether a processor takes an action string, and invokeMethod handles the Intent and
 * returns the reply Bundle. parseStringParams is a shared helper that turns the JSON text stored
 * under MixConstants.ExtraKeys.PARAMS back into a JSONObject.
 */
package com.baidu.galdera.core.mix;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.carlife.core.LogUtil2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 各个Action的处理器的基类
 */
public abstract class AbsActionProcessor {
    private static final String TAG = "AbsActionProcessor";

    /**
     * 处理Action的invokeMethod:
     *  Action分发时会通过invokeMethod方法来实现.
     */
    public abstract Bundle invokeMethod(Intent intent);

    /**
     * 判断是否需要处理该Action
     */
    public abstract boolean needProcessAction(String action);

    /**
     * 解析intent中的值,放到jsonobject里
     */
    protected JSONObject parseStringParams(Intent intent) {
        // Null means the input was unusable: a null intent, an empty action, or PARAMS that are
        // not valid JSON.
        if (intent == null) {
            return null;
        }

        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return null;
        }

        // With no extras or an empty PARAMS string, the result is an empty object rather than
        // null. Callers can therefore tell "no parameters" apart from a parse failure.
        JSONObject jsonObj = new JSONObject();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            String param = bundle.getString(MixConstants.ExtraKeys.PARAMS);
            if (!TextUtils.isEmpty(param)) {
                try {
                    // For example, PARAMS "{\"type\":1}" yields an object whose "type" is 1.
                    // Malformed text jumps to the catch block and returns null.
                    jsonObj = new JSONObject(param);
                } catch (JSONException e) {
                    LogUtil2.error(TAG, e);
                    return null;
                }
            }
        }

        return jsonObj;
    }
}
