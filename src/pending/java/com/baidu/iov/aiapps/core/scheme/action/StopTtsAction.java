package com.baidu.iov.aiapps.core.scheme.action;

import android.content.Context;
import android.util.Log;

import com.baidu.iov.voice.TtsManager;
import com.baidu.searchbox.unitedscheme.SchemeCallback;
import com.baidu.searchbox.unitedscheme.SchemeEntity;
import com.baidu.swan.apps.runtime.SwanRuntime;
import com.baidu.swan.apps.scheme.SwanSchemeManager;
import com.baidu.swan.apps.scheme.actions.SwanAppAction;

import org.json.JSONException;

/**
 * TTS（文本转成语音）播报协处理类
 */
public class StopTtsAction extends SwanAppAction {

    protected static final String TAG = "aa";

    private static final boolean FLAG_DISABLED = false;

    private static final String MODULE_NAME = "/swanAPI/iov/voice/stopTts";
    private static final String STOP_TTS_PREFIX = MODULE_NAME + "/";
    private static final String STOP_TTS_ACTION = MODULE_NAME;

    /**
     * 构造方法
     *
     * @param manager scheme管理类
     */
    public StopTtsAction(SwanSchemeManager manager) {
        super(manager, MODULE_NAME);
    }

    /**
     * Without a sub-action the request still stops playback, the same as the stopTts sub-action.
     */
    @Override
    public boolean handle(Context context, SchemeEntity entity, SchemeCallback callback, SwanRuntime params) {
        if (DEBUG) {
            Log.d(TAG, "handle entity: " + entity.toString());
        }

        stopTts(context, entity, callback);
        return true;
    }

    @Override
    public boolean handleSubAction(Context context, SchemeEntity entity, SchemeCallback callback, String action,
                    SwanRuntime params) throws JSONException {

        Log.d(TAG, "handleSubAction entity: " + entity.toString());

        boolean result = false;

        switch (action) {
            // STOP_TTS_ACTION equals MODULE_NAME, so only the bare module path matches here. Any
            // other action goes on to the base class.
            case STOP_TTS_ACTION:
                stopTts(context, entity, callback);
                result = true;
                break;

            default:
                break;

        }
        return result || super.handleSubAction(context, entity, callback, action, params);
    }


    /**
     * The entity and callback are not used, so no result is sent back to the caller.
     */
    private void stopTts(Context context, SchemeEntity entity, SchemeCallback callback) {
        TtsManager.getInstance().stopSpeak(null);
    }

}
