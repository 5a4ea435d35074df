/*
 * Stops speech playback through TtsManager for the stopTts path. It does so whether the request
 * arrives as the bare module path through handle or as the same path through handleSubAction. Both
 * routes call the same stopTts method and report the request as handled.
 */
package com.baidu.iov.aiapps.core.scheme.action;

import android.content.Context;
import android.util.Log;

import com.baidu.iov.voice.TtsManager;
import com.baidu.searchbox.unitedscheme.CallbackHandler;
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity;
import com.baidu.swan.apps.runtime.SwanApp;
import com.baidu.swan.apps.scheme.SchemeDispatcher;
import com.baidu.swan.apps.scheme.actions.SwanAppAction;

import org.json.JSONException;

/**
 * TTS（文本转成语音）播报协处理类
 */
public class StopTtsAction extends SwanAppAction {

    /**
     * Tag for this class's log lines.
     */
    protected static final String TAG = "aa";

    private static final boolean FLAG_DISABLED = false;

    private static final String MODULE_NAME = "/swanAPI/iov/voice/stopTts";
    private static final String STOP_TTS_PREFIX = MODULE_NAME + "/";
    /**
     * Equal to the module path itself, so the sub-action case matches only when the action string
     * is exactly the module path.
     */
    private static final String STOP_TTS_ACTION = MODULE_NAME;

    /**
     * 构造方法
     *
     * @param manager scheme管理类
     */
    public StopTtsAction(SchemeDispatcher manager) {
        super(manager, MODULE_NAME);
    }

    @Override
    public boolean handle(Context context, UnitedSchemeEntity entity, CallbackHandler callback, SwanApp params) {
        if (DEBUG) {
            Log.d(TAG, "handle entity: " + entity.toString());
        }

        // The bare module path stops playback directly.
        stopTts(context, entity, callback);
        return true;
    }

    @Override
    public boolean handleSubAction(Context context, UnitedSchemeEntity entity, CallbackHandler callback, String action,
                    SwanApp params) throws JSONException {

        Log.d(TAG, "handleSubAction entity: " + entity.toString());

        boolean result = false;

        // Exact match against the module path; anything else goes to the base class.
        switch (action) {
            case STOP_TTS_ACTION:
                stopTts(context, entity, callback);
                result = true;
                break;

            default:
                break;

        }
        // The base class is consulted only when the case above did not match.
        return result || super.handleSubAction(context, entity, callback, action, params);
    }


    private void stopTts(Context context, UnitedSchemeEntity entity, CallbackHandler callback) {
        // Delegates to the TtsManager singleton and passes null as its only argument.
        TtsManager.getInstance().stopSpeak(null);
    }

}
