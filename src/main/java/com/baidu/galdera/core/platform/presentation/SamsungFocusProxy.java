/*
 * Turns key codes into focus actions named "galdera_other_send_focus" and sends them through
 * MixActionDispatcher. sendKeyEvent sends one action carrying the caller's action type.
 * handleDirectionKey sends a pair of actions with types 0 and then 1 for the same key. clearFocus
 * sends an action whose status is false and that has no event. Both key methods return false
 * without sending anything when privacy consent is missing or the key is not mapped. The stored
 * focus flag is only set and read through its accessors, and none of the sending methods consult
 * it.
 */
package com.baidu.galdera.core.platform.presentation;

import android.util.Log;

import com.baidu.galdera.core.CommonParams;
import com.baidu.galdera.core.GaldeRaSettings;
import com.baidu.galdera.core.mix.MixActionDispatcher;

import java.util.HashMap;
import java.util.Map;

/**
 * Static helpers that forward focus navigation as "galdera_other_send_focus" actions; focus state
 * is one process-wide flag.
 */
public class SamsungFocusProxy {

    public static final String TAG = "SamsungFocusProxy";

    /**
     * Only changed through setFocusOnSamsung; nothing in the sending methods reads or resets it.
     */
    private static boolean focusOnSamsung = false;

    public static final String EXTRA_KEY_STATUS = "extra_key_status";
    public static final String EXTRA_KEY_ACTION_TYPE = "extra_key_action_type";
    public static final String EXTRA_KEY_EVENT = "extra_key_event";

    public static boolean getFocusOnSamsung() {
        return focusOnSamsung;
    }

    public static void setFocusOnSamsung(boolean focusOnSamsung) {
        Log.i(TAG, "焦点调试：焦点在三星里吗？" + focusOnSamsung);
        SamsungFocusProxy.focusOnSamsung = focusOnSamsung;
    }

    /**
     * eventType is passed through unchanged as the action type; only keyEvent decides whether
     * anything is sent.
     */
    public static boolean sendKeyEvent(int eventType, int keyEvent) {
        if (!GaldeRaSettings.getInstance().isPrivacyAgreed()) {
            return false;
        }
        Log.i(TAG, "SamsungFocusProxy sendKeyEvent "+keyEvent);
        Map<String, Object> params = new HashMap<>();
        params.put(EXTRA_KEY_STATUS, true);
        params.put(EXTRA_KEY_ACTION_TYPE, eventType);
        // Codes 19 to 23 are Android's D-pad up, down, left, right and center key codes; each knob
        // direction also accepts two other raw codes.
        switch (keyEvent) {
            case 19:
                params.put(EXTRA_KEY_EVENT, "up");
                break;
            case 20:
                params.put(EXTRA_KEY_EVENT, "down");
                break;
            case 21:
                params.put(EXTRA_KEY_EVENT, "left");
                break;
            case 22:
                params.put(EXTRA_KEY_EVENT, "right");
                break;
            case 23:
                params.put(EXTRA_KEY_EVENT, "center");
                break;
            // 旋钮右转
            case 300:
            case 8114:
                params.put(EXTRA_KEY_EVENT, "turn_right");
                break;
            // 旋钮左转
            case 301:
            case 8115:
                params.put(EXTRA_KEY_EVENT, "turn_left");
                break;
            default:
                // Unmapped codes return before dispatch, so callers can use false to fall back to
                // their own handling.
                return false;
        }
        MixActionDispatcher.getInstance().dispatchActionWithParams(
                "galdera_other_send_focus", params);
        return true;
    }

    /**
     * Unlike the key methods, this has no privacy check and always dispatches.
     */
    public static void clearFocus() {
        Map<String, Object> params = new HashMap<>();
        params.put(EXTRA_KEY_STATUS, false);
        MixActionDispatcher.getInstance().dispatchActionWithParams(
                "galdera_other_send_focus", params);
    }

    /**
     * Uses the CommonParams key codes rather than raw Android codes, and the caller chooses no
     * action type because both types are sent.
     */
    public static boolean handleDirectionKey(int keyCode) {
        if (!GaldeRaSettings.getInstance().isPrivacyAgreed()) {
            return false;
        }
        Log.e(TAG, "SamsungFocusProxy handleDirectionKey "+keyCode);
        // Each of the two actions gets its own map, one with action type 0 and one with type 1,
        // and both carry the same event.
        final Map<String, Object> paramsAction0 = new HashMap<>();
        paramsAction0.put(EXTRA_KEY_STATUS, true);
        paramsAction0.put(EXTRA_KEY_ACTION_TYPE, 0);
        final Map<String, Object> paramsAction1 = new HashMap<>();
        paramsAction1.put(EXTRA_KEY_STATUS, true);
        paramsAction1.put(EXTRA_KEY_ACTION_TYPE, 1);
        switch (keyCode) {
            case CommonParams.KEYCODE_MOVE_UP:
                paramsAction0.put(EXTRA_KEY_EVENT, "up");
                paramsAction1.put(EXTRA_KEY_EVENT, "up");
                break;
            case CommonParams.KEYCODE_MOVE_DOWN:
                paramsAction0.put(EXTRA_KEY_EVENT, "down");
                paramsAction1.put(EXTRA_KEY_EVENT, "down");
                break;
            case CommonParams.KEYCODE_MOVE_LEFT:
                paramsAction0.put(EXTRA_KEY_EVENT, "left");
                paramsAction1.put(EXTRA_KEY_EVENT, "left");
                break;
            case CommonParams.KEYCODE_MOVE_RIGHT:
                paramsAction0.put(EXTRA_KEY_EVENT, "right");
                paramsAction1.put(EXTRA_KEY_EVENT, "right");
                break;
            case CommonParams.KEYCODE_OK:
                paramsAction0.put(EXTRA_KEY_EVENT, "center");
                paramsAction1.put(EXTRA_KEY_EVENT, "center");
                break;
            case CommonParams.KEYCODE_SELECTOR_NEXT:
                paramsAction0.put(EXTRA_KEY_EVENT, "turn_right");
                paramsAction1.put(EXTRA_KEY_EVENT, "turn_right");
                break;
            case CommonParams.KEYCODE_SELECTOR_PREVIOUS:
                paramsAction0.put(EXTRA_KEY_EVENT, "turn_left");
                paramsAction1.put(EXTRA_KEY_EVENT, "turn_left");
                break;
            default:
                return false;
        }

        // 按下与抬起分别发送
        MixActionDispatcher.getInstance().dispatchActionWithParams(
                "galdera_other_send_focus", paramsAction0);
        // Dispatched right after the type 0 action, so the receiver sees 0 and then 1.
        MixActionDispatcher.getInstance().dispatchActionWithParams(
                "galdera_other_send_focus", paramsAction1);
        return true;
    }
}
