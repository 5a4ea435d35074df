/*
 * Handles a fixed set of intent actions passed in through AbsActionProcessor. needProcessAction
 * filters each action against a static whitelist, and invokeMethod switches on it to open pages,
 * start voice recognition, report connection or focus-UI state, store settings in shared
 * preferences, move focus, or turn off wireless connection. The two query actions answer with a
 * Bundle, and every other path returns null. Each whitelist string also has a case in the switch,
 * so an action must be added in both places to be accepted and handled.
 */
package com.baidu.carlife;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.baidu.galdera.core.ActivityStack2;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.mix.AbsActionProcessor;
import com.baidu.galdera.core.common.CommonMsgTransmit;
import com.baidu.carlife.core.connect.ConnectManager;
import com.baidu.carlife.core.thread.ThreadManager;
import com.baidu.galdera.focus2.FocusItem;
import com.baidu.carlife.focus2.FocusManager;
import com.baidu.galdera.core.GaldeRaSettings;
import com.baidu.carlife.logic.updatepackage.BetaAppUpdateManager;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.galdera.GalderaActivity;
import com.baidu.mix.samsung.ui.data.SamsungSpHelper;
import com.google.gson.Gson;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class MixActionProcessor extends AbsActionProcessor {

    private static final String TAG = "GaldeRaMixActionProcessor";

    /**
     * Filled once in the static block and only read afterwards; a match must be the exact,
     * case-sensitive string.
     */
    private static final ArrayList<String> actionWhitelist = new ArrayList<>();

    static {
        actionWhitelist.add("galdera_other_func");
        actionWhitelist.add("galdera_other_xiao_du");
        actionWhitelist.add("galdera_other_connect_status");

        actionWhitelist.add("galdera_other_vehicle_focus_ui");
        actionWhitelist.add("galdera_back_to_car_launcher");
        actionWhitelist.add("galdera_other_resp_version_code");
        actionWhitelist.add("galdera_other_receive_connect_setting_status");
        actionWhitelist.add("galdera_other_receive_disconnect_wireless");
        actionWhitelist.add("galdera_other_obtain_focus");
        // 收到连接开关信息
        actionWhitelist.add("samsung_connect_wireless_auto_connect_setting_status");
    }

    @Override
    public boolean needProcessAction(String action) {
        // Any action not in the whitelist, including null, gives false.
        return actionWhitelist.contains(action);
    }

    @SuppressLint("LongLogTag")
    @Override
    public Bundle invokeMethod(Intent intent) {
        if (intent == null) {
            return null;
        }

        LogUtil2.debug(TAG, "invokeMethod action:", intent.getAction());

        switch (intent.getAction()) {
            case "galdera_other_func":
                openGalderaPage(intent);
                break;
            case "galdera_other_xiao_du":
                openXiaoDu();
                break;
            case "galdera_back_to_car_launcher":
                backToCarLauncher();
                break;
            case "galdera_other_connect_status":
                // Query action: the caller reads the SDK's current connection flag from the
                // returned bundle under "connect_status".
                boolean connectStatus = GaldeRaSdk.getInstance().isConnected();
                Bundle bundle = new Bundle();
                bundle.putBoolean("connect_status", connectStatus);
                return bundle;
            case "galdera_other_vehicle_focus_ui":
                boolean fullScreen = GaldeRaSettings.getInstance().isFocusUIEnable();
                Bundle bundleUI = new Bundle();
                // Event type is 0 when disconnected, 1 when connected with focus UI off, and 2
                // when connected with it on; for example, connected with focus UI enabled gives 2.
                int eventType = 0;
                if (GaldeRaSdk.getInstance().isConnected()) {
                    eventType = fullScreen ? 2 : 1;
                }
                bundleUI.putInt("vehicle_event_type", eventType);
                return bundleUI;
            case "galdera_other_resp_version_code":
                // A null params object skips the update; otherwise a missing versionCode is passed
                // on as -1 and a missing pkgName as an empty string, following JSONObject's optInt
                // and optString defaults.
                JSONObject params = parseStringParams(intent);
                if (params != null) {
                    int code = params.optInt("versionCode", -1);
                    String pkgName = params.optString("pkgName");
                    BetaAppUpdateManager.getInstance().onStoreVersionReceived(code, pkgName);
                }
                break;
            case "galdera_other_receive_connect_setting_status":
                try {
                    // A missing extra reads as 0, so only an explicit 1 stores true under
                    // "support_connect_open"; apply writes asynchronously, and any exception from
                    // the preference helper is only logged.
                    int value = intent.getIntExtra("connect_settings_status", 0);
                    LogUtil2.debug(TAG, "invokeMethod action:", intent.getAction(), "; value: ", value);
                    SharedPreferences.Editor editor = SamsungSpHelper.INSTANCE.getSp().edit();
                    editor.putBoolean("support_connect_open", value == 1);
                    editor.apply();
                } catch (Exception e) {
                    LogUtil2.error(TAG, e.getMessage());
                }
                break;
            case "galdera_other_obtain_focus":
                LogUtil2.info(TAG, "DebugWithSamsung samsung give up focus");
                // When the top activity is shown, focus moves to the area to the right of the
                // current item; otherwise focus is requested again on the current item.
                FocusItem topFocusArea = FocusManager.getInstance().getCurrentFocusItem();
                if (ActivityStack2.isTopActivityShown()) {
                    FocusItem rightFocusArea = FocusManager.getInstance().findFocusAreaRight(topFocusArea);
                    FocusManager.getInstance().requestFocus(rightFocusArea);
                } else {
                    FocusManager.getInstance().requestFocus(topFocusArea);
                }
                break;
            case "samsung_connect_wireless_auto_connect_setting_status":
                // Expects a JSON string in the "params" extra; an empty or absent string, or JSON
                // that parses to null, returns null and stores nothing.
                String jsonObj = intent.getStringExtra("params");
                if (TextUtils.isEmpty(jsonObj)) {
                    LogUtil2.debug(TAG, "putBoolean KEY_WIRELESS_CONNECT_OPEN failed. KEY_PARAMS == null");
                    return null;
                }
                Map<String, Object> parseMap = (Map<String, Object>) new Gson().fromJson(jsonObj, Map.class);
                if (parseMap == null) {
                    LogUtil2.debug(TAG, "putBoolean KEY_WIRELESS_CONNECT_OPEN failed. map == null");
                    return null;
                }
                try {
                    // Unboxing here throws NullPointerException for a missing key or
                    // ClassCastException for a non-boolean value, and both are caught and logged
                    // with nothing written; for example
                    // {"wireless_auto_connect_setting_status":true} stores true. Commit writes
                    // synchronously, unlike apply in the earlier case.
                    boolean autoConnectOpen = (Boolean) parseMap.get("wireless_auto_connect_setting_status");
                    SharedPreferences.Editor editor = SamsungSpHelper.INSTANCE.getSp().edit();
                    editor.putBoolean("wireless_connect_open", autoConnectOpen);
                    editor.commit();
                    LogUtil2.debug(TAG, "isConnectSuccess putBoolean KEY_WIRELESS_CONNECT_OPEN = " + autoConnectOpen);
                } catch (ClassCastException | NullPointerException e) {
                    LogUtil2.error(TAG, "putBoolean KEY_WIRELESS_CONNECT_OPEN failed. error == " + e);
                }
                break;
            case "galdera_other_receive_disconnect_wireless":
                LogUtil2.debug(TAG, "GALDERA_RECEIVE_DISCONNECT_WIRELESS");
                // Only turns the wireless-connect switch off in ConnectManager.
                ConnectManager.getInstance().setWirelessConnectEnabled(false);
                break;
        }


        return null;
    }

    /**
     * 回到车机车机首页
     */
    private void backToCarLauncher() {
        CommonMsgTransmit.getInstance().startCarLauncher();
    }

    /**
     * Reuses the incoming intent with its extras, retargeted at GalderaActivity; it needs a live
     * top activity to start from.
     */
    private void openGalderaPage(Intent intent) {
        Activity topActivity = ActivityStack2.getTopActivity();
        if (topActivity == null) {
            return;
        }
        intent.setComponent(new ComponentName(topActivity, GalderaActivity.class));
        // The action is overwritten after the component is set, so GalderaActivity receives the
        // open-page action instead of galdera_other_func; the zero transitions start it with no
        // animation.
        intent.setAction("galdera.intent.action.openpage");
        topActivity.startActivity(intent);
        topActivity.overridePendingTransition(0, 0);
    }

    private void openXiaoDu() {
        final Activity activity = ActivityStack2.getTopActivity();
        if (activity == null) {
            return;
        }
        // XiaoDu can only be shown when GalderaActivity is on top.
        if (!(activity instanceof GalderaActivity)) {
            return;
        }
        // Voice recognition starts on a ThreadManager executor thread, not on the caller's thread;
        // the activity is captured as final for the Runnable.
        ThreadManager.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                ((GalderaActivity) activity).getmViewWrapper().startVoiceRecognition();
            }
        });
    }
}
