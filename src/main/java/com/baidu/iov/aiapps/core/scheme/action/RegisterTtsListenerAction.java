/*
 * Installs a TTS player listener on the voice service from ServiceProvider. Speech start, speech
 * finish and errors are forwarded to TtsCallbackManager under the handler name found in params at
 * data.ttsHandler. A code 0 callback follows a successful install. Only a JSONException is
 * reported, with 1001. Other exceptions are not caught here.
 */
package com.baidu.iov.aiapps.core.scheme.action;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.baidu.iov.aiapp.adapter.ServiceProvider;
import com.baidu.iov.aiapp.adapter.voice.interfaces.IVoice;
import com.baidu.iov.aiapps.voice.tts.TtsCallbackManager;
import com.baidu.searchbox.unitedscheme.CallbackHandler;
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity;
import com.baidu.swan.apps.runtime.SwanApp;
import com.baidu.swan.apps.scheme.actions.SwanAppAction;
import com.baidu.swan.apps.scheme.SchemeDispatcher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 *     注册TTS播放状态监听
 * </p>
 *
 */
public class RegisterTtsListenerAction extends SwanAppAction {
    private static final String TAG = "IOVRegisterTtsListenerAction";
    private static final String MODULE_NAME = "/swanAPI/iov/registerTtsListener";

    public RegisterTtsListenerAction(SchemeDispatcher scheme) {
        super(scheme, MODULE_NAME);
    }

    /**
     * The tag is 28 characters, more than the 23-character limit that lint checks for log tags.
     */
    @SuppressLint("LongLogTag")
    @Override
    public boolean handle(Context context, UnitedSchemeEntity entity, CallbackHandler callbackHandler, SwanApp runtime) {
        if (DEBUG) {
            Log.d(TAG, "handle entity: " + entity.toString());
        }

        registerTtsListener(context, entity, callbackHandler, runtime);

        return true;
    }

    private void registerTtsListener(Context context, UnitedSchemeEntity entity, CallbackHandler callbackHandler, SwanApp runtime) {
        try {
            String params = entity.getParam("params");
            JSONObject jsonObject = new JSONObject(params);
            JSONObject data = jsonObject.getJSONObject("data");
            // A missing ttsHandler becomes "", and the listener is still installed with that empty
            // name.
            final String ttsHandler = data.optString("ttsHandler");
            // The anonymous listener captures ttsHandler, so the name sent to TtsCallbackManager
            // is the one from this request.
            ServiceProvider.provideVoice().setTtsListener(new IVoice.TTSPlayerListener() {
                @Override
                public void onSpeechStart() {
                    TtsCallbackManager.getInstance().notifyAiApps(ttsHandler, "ttsStart");
                }

                @Override
                public void onSpeechFinish() {
                    TtsCallbackManager.getInstance().notifyAiApps(ttsHandler, "ttsFinish");
                }

                @Override
                public void onError(String errorDescription) {
                    // Errors are forwarded as "ttsFinish", the same event as a normal finish;
                    // errorDescription is not passed on.
                    TtsCallbackManager.getInstance().notifyAiApps(ttsHandler, "ttsFinish");
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            // Exceptions other than JSONException, for example from provideVoice or
            // setTtsListener, are not caught here and leave handle uncaught.
            com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility.callCallbackWithCode(callbackHandler, entity, 1001);
            return;
        }
        com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility.callCallback(callbackHandler, entity, com.baidu.searchbox.unitedscheme.utils.UnitedSchemeUtility.wrapCallbackParams(null, 0));
    }
}
