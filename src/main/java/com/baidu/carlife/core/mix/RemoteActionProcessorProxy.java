/*
 * Forwards intents whose action is in a fixed list to the remote mixing service. needProcessAction
 * tests membership in SUPPORTED_ACTIONS, and invokeMethod hands the whole intent to the
 * MixingService held by MixConnectStrategy and returns its Bundle. Null comes back when the intent
 * or its action is missing, when no service is held, or when the remote call throws
 * RemoteException.
 */
package com.baidu.carlife.core.mix;

import com.baidu.galdera.core.mix.AbsActionProcessor;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.baidu.carlife.core.LogUtil2;

import java.util.ArrayList;

public class RemoteActionProcessorProxy extends AbsActionProcessor {

    private static final String TAG = "RemoteActionProcessorProxy";

    /**
     * Filled once in the static block. contains is a linear scan over its 21 entries, and a null
     * action gives false.
     */
    private static final ArrayList<String> SUPPORTED_ACTIONS = new ArrayList<>();

    static {
        SUPPORTED_ACTIONS.add("samsung_app_start_app_on_galdera_display");
        SUPPORTED_ACTIONS.add("samsung_other_pageId_loaded");
        SUPPORTED_ACTIONS.add("samsung_app_quick_installation_popup");
        SUPPORTED_ACTIONS.add("samsung_other_set_carlink_settings");
        SUPPORTED_ACTIONS.add("galdera_other_notify_connect_status");
        SUPPORTED_ACTIONS.add("galdera_other_notify_driving_status");
        SUPPORTED_ACTIONS.add("galdera_other_notify_skin_status");
        SUPPORTED_ACTIONS.add("galdera_other_notify_mic_permission_status");
        SUPPORTED_ACTIONS.add("galdera_other_notify_xiaodu_wakeup");
        SUPPORTED_ACTIONS.add("samsung_other_req_version_code");
        SUPPORTED_ACTIONS.add("galdera_other_app_status");
        SUPPORTED_ACTIONS.add("galdera_other_notify_connect_setting_status");
        SUPPORTED_ACTIONS.add("galdera_other_notify_connect_wireless_type");
        SUPPORTED_ACTIONS.add("galdera_other_notify_connect_wireless_ip");
        SUPPORTED_ACTIONS.add("samsung_connect_wireless_auto_connect_setting_status");
        SUPPORTED_ACTIONS.add("samsung_connect_wireless_guide_status");
        SUPPORTED_ACTIONS.add("samsung_other_change_resolution");
        SUPPORTED_ACTIONS.add("galdera_other_send_focus");
        SUPPORTED_ACTIONS.add("samsung_music_control");
        SUPPORTED_ACTIONS.add("samsung_music_receive_state");
        SUPPORTED_ACTIONS.add("samsung_music_search");
    }

    @Override
    public boolean needProcessAction(String action) {
        return SUPPORTED_ACTIONS.contains(action);
    }

    @Override
    public Bundle invokeMethod(Intent intent) {
        // TextUtils.isEmpty treats both a null and an empty action as missing.
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            return null;
        }
        try {
            // Null here means connectCastManager did not run in the isMix4Samsung mode, or
            // disconnectCastManager has cleared it.
            if (MixConnectStrategy.getInstance().getCastManager() != null) {
                return MixConnectStrategy.getInstance().getCastManager().invokeMethod(intent);
            }
        } catch (RemoteException e) {
            // The exception is logged and not rethrown, so the caller gets null, as for any other
            // failure.
            LogUtil2.error(TAG, e);
        }
        return null;
    }
}
