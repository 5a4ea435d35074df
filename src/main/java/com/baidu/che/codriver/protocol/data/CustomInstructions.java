/*
 * Keeps one process-wide holder of voice UI state and copies client bot and UI-control maps into
 * the extra parameters sent with RobokitRequest and CustomRobokitRequest. setClientBot turns a
 * whole map into JSON under device_status. removeClientBot prunes keys from that map's UiControl
 * section and publishes what remains. setCustomItemMap publishes under encrypt_device_status only
 * while isDuoLun is set. Each of these writes both request classes, so they carry the same value.
 */
package com.baidu.che.codriver.protocol.data;

import android.content.Context;
import android.util.SparseArray;

import com.baidu.che.codriver.request.RobokitRequest;
import com.baidu.che.codriver.request.CustomRobokitRequest;
import com.baidu.che.codriversdk.LogUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class CustomInstructions {
    private static final String TAG = "CustomInstructions";
    public static final String PARAMS_DEVICE_STATUS = "device_status";
    private static final String PARAMS_ENCRYPT_DEVICE_STATUS = "encrypt_device_status";
    private static CustomInstructions customInstructions;
    private SparseArray<Map> mCachedUicontrol = new SparseArray<>();
    private String clickTTS;
    private boolean clickableMode = false;
    private boolean isDuoLun = false;
    /**
     * Holds the last map given to setClientBot, or the pruned map rebuilt by removeClientBot; it
     * is null until setClientBot is called.
     */
    private Map<String, Map> mClientBot = null;

    private CustomInstructions() {
    }

    /**
     * Creates the single instance on the first call and returns that same instance afterwards.
     */
    public static CustomInstructions getCustomInstructions() {
        if (customInstructions == null) {
            customInstructions = new CustomInstructions();
        }
        return customInstructions;

    }

    public void setClientBot(Map<String, Map> clientBot) {
        LogUtil.d(TAG, "clientBot: " + clientBot);
        mClientBot = clientBot;
        // A null map clears device_status from both requests instead of sending an empty value.
        if (clientBot == null) {
            RobokitRequest.removeOtherParams(PARAMS_DEVICE_STATUS);
            CustomRobokitRequest.removeOtherParams(PARAMS_DEVICE_STATUS);
        } else {
            Gson gson = new Gson();
            String json = gson.toJson(clientBot);
            RobokitRequest.addOtherParams(PARAMS_DEVICE_STATUS, json);
            CustomRobokitRequest.addOtherParams(PARAMS_DEVICE_STATUS, json);
        }
    }

    public void removeClientBot(Map<String, Map> removeClientBot) {
        LogUtil.d(TAG, "removeClientBot: " + removeClientBot);
        Map<String, Map> inputMap = null;
        Map<String, Map> currentMap = null;
        if (mClientBot != null) {
            // The inner UiControl map is taken by reference, so the removals below also change the
            // map that was passed to setClientBot.
            currentMap = mClientBot.get("UiControl");
        }
        if (removeClientBot != null) {
            inputMap = removeClientBot.get("UiControl");
        }

        if (currentMap != null && inputMap != null) {
            // Only the keys of the input's UiControl map are used; their values are ignored.
            for (Map.Entry<String, Map> entry : inputMap.entrySet()) {
                currentMap.remove(entry.getKey());
            }
        }

        // The parameter is cleared first and republished only if entries remain. For example,
        // UiControl {a, b} minus {a} sends {"UiControl":{"b":...}}, while {a, b} minus {a, b}
        // leaves device_status removed.
        RobokitRequest.removeOtherParams(PARAMS_DEVICE_STATUS);
        CustomRobokitRequest.removeOtherParams(PARAMS_DEVICE_STATUS);
        // The rebuilt map keeps only the UiControl key, so other top-level keys set through
        // setClientBot are dropped, and the field is left as an empty map rather than null.
        mClientBot = new HashMap<>();
        if (currentMap != null && currentMap.size() > 0) {
            mClientBot.put("UiControl", currentMap);
            Gson gson = new Gson();
            String json = gson.toJson(mClientBot);
            RobokitRequest.addOtherParams(PARAMS_DEVICE_STATUS, json);
            CustomRobokitRequest.addOtherParams(PARAMS_DEVICE_STATUS, json);
        }
    }

    /**
     * 设置UI Control。
     */
    public void setCustomItemMap(Context context, Map<String, Map> list) {
        // Null removes the encrypted parameter. A non-null map is sent only while isDuoLun is
        // true; otherwise the current parameter stays as it was.
        if (list == null) {
            RobokitRequest.removeOtherParams(PARAMS_ENCRYPT_DEVICE_STATUS);
            CustomRobokitRequest.removeOtherParams(PARAMS_ENCRYPT_DEVICE_STATUS);
        } else if (isDuoLun) {
            Gson gson = new Gson();
            String info = gson.toJson(list);
            LogUtil.d(TAG, "ui control-contacts:" + info);
            String encryptString = executeAES(context, info);
            RobokitRequest.addOtherParams(PARAMS_ENCRYPT_DEVICE_STATUS, encryptString);
            CustomRobokitRequest.addOtherParams(PARAMS_ENCRYPT_DEVICE_STATUS, encryptString);
        }
    }

    private String executeAES(Context context, String info) {
        return null;
    }

    public SparseArray<Map> getmCachedUicontrol() {
        return mCachedUicontrol;
    }

    public void setmCachedUicontrol(SparseArray<Map> mCachedUicontrol) {
        this.mCachedUicontrol = mCachedUicontrol;
    }

    public String getClickTTS() {
        return clickTTS;
    }

    public void setClickTTS(String clickTTS) {
        this.clickTTS = clickTTS;
    }

    public boolean getDuoLun() {
        return isDuoLun;
    }

    public void setClickable(boolean mode) {
        this.clickableMode = mode;
    }

    public boolean getClickableMode() {
        return clickableMode;
    }


}
