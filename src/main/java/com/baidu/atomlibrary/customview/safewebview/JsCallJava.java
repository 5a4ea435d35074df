/*
 * Connects named JavaScript bridge calls from a BridgeWebView to a JsCallJavaListener.
 * registerHandlers installs one handler per action name, and each handler logs the raw parameter
 * before forwarding. Most handlers pass the string on unchanged or ignore it. The title-area
 * handler reduces it to a boolean, and the video handler parses it as JSON first. None of them
 * uses the CallBackFunction, and calls under unregistered names reach a default handler that only
 * logs.
 */
package com.baidu.atomlibrary.customview.safewebview;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.atomlibrary.util.LogUtils;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * js-java桥接
 */
public class JsCallJava {

    private static final String TAG = "JsCallJava";

    /**
     * Handler names the page calls by; each is registered exactly once in registerHandlers.
     */
    public static final String ACTION_TOGGLE_TITLE_AREA = "toggleTitleArea";
    public static final String ACTION_GO_BACK_HISTORY = "goBackHistory";
    public static final String ACTION_CLOSE_WEBVIEW = "closeWebView";
    public static final String ACTION_TEXT_TO_SPEECH = "textToSpeech";
    public static final String ACTION_PLAY_VIDEO = "playVideo";
    public static final String ACTION_SEND_LINK_CLICKED_EVENT = "sendLinkClickedEvent";

    /**
     * Only this exact parameter shows the title area.
     */
    private static final String VALUE_SHOW = "show";

    public interface JsCallJavaListener {

        void setTitleAreaVisible(boolean visible);

        void goBackHistory();

        void closeWebView();

        void textToSpeech(String param);

        void playVideo(String url, String title);

        void sendLinkClickedEvent(String param);

    }

    /**
     * 注册js和java的桥接
     */
    public static void registerHandlers(@NonNull BridgeWebView bridge,
            @NonNull final JsCallJavaListener listener) {
        // Every handler captures the listener, so it must stay usable for as long as the web view
        // can deliver messages.
        bridge.registerHandler(ACTION_TOGGLE_TITLE_AREA, new BridgeHandler() {
            @Override
            public void handler(String param, CallBackFunction callFunction) {
                LogUtils.i(TAG, "toggleTitleArea: " + param);
                // Any other parameter, including null, hides the title area.
                listener.setTitleAreaVisible(VALUE_SHOW.equals(param));
            }
        });
        bridge.registerHandler(ACTION_GO_BACK_HISTORY, new BridgeHandler() {
            @Override
            public void handler(String param, CallBackFunction callFunction) {
                LogUtils.i(TAG, "goBackHistory: " + param);
                listener.goBackHistory();
            }
        });
        bridge.registerHandler(ACTION_CLOSE_WEBVIEW, new BridgeHandler() {
            @Override
            public void handler(String param, CallBackFunction callFunction) {
                LogUtils.i(TAG, "closeWebView: " + param);
                listener.closeWebView();
            }
        });
        bridge.registerHandler(ACTION_TEXT_TO_SPEECH, new BridgeHandler() {
            @Override
            public void handler(String param, CallBackFunction callFunction) {
                LogUtils.i(TAG, "textToSpeech: " + param);
                listener.textToSpeech(param);
            }
        });
        bridge.registerHandler(ACTION_PLAY_VIDEO, new BridgeHandler() {
            @Override
            public void handler(String param, CallBackFunction callFunction) {
                LogUtils.i(TAG, "playVideo: " + param);
                try {
                    // Expects an object with "videoURL" and "videoTitle"; optString yields an
                    // empty string for a missing key, so a missing URL skips playback while a
                    // missing title is passed on as empty.
                    JSONObject obj = new JSONObject(param);
                    String url = obj.optString("videoURL");
                    String title = obj.optString("videoTitle");
                    if (!TextUtils.isEmpty(url)) {
                        listener.playVideo(url, title);
                    }
                } catch (JSONException e) {
                    // Malformed JSON is logged and dropped without reaching the listener.
                    e.printStackTrace();
                }
            }
        });
        bridge.registerHandler(ACTION_SEND_LINK_CLICKED_EVENT, new BridgeHandler() {
            @Override
            public void handler(String param, CallBackFunction callFunction) {
                LogUtils.i(TAG, "sendLinkClickedEvent: " + param);
                listener.sendLinkClickedEvent(param);
            }
        });
        // Receives messages that name no registered handler; they are logged and otherwise
        // ignored.
        bridge.setDefaultHandler(new BridgeHandler() {
            @Override
            public void handler(String param, CallBackFunction callFunction) {
                LogUtils.i(TAG, "defaultHandler: " + param);
            }
        });
    }

}
