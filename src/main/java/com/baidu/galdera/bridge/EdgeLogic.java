/*
 * Runs one app-wide WebView that loads about:blank, injects a caller-supplied script once that
 * page finishes, and exposes an EdgeBridge object to the page. Java code then pushes named events
 * into the page through bridge.handleMessage and request replies through bridge.callback. Each
 * public entry point re-posts itself to the main looper when called from another thread, so the
 * WebView and the pending queue are only touched there. init must run first; messages posted
 * before the script has run wait in a queue of at most five and are sent from onPageFinished.
 */
package com.baidu.galdera.bridge;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.UiThread;

import com.baidu.carlife.core.LogUtil2;

import java.util.AbstractMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

import org.json.JSONObject;

/**
 * 这是Edge页面连接H5的类
 */
public class EdgeLogic {

    public static final String TAG = "EdgeLogic";

    /**
     * Event names used as the first argument of bridge.handleMessage; RECEIVE_INTENT_EVENT is the
     * one receiveIntent sends, with one of the two TYPE values as its type.
     */
    public static final String LOADING_CANCEL_EVENT = "EVENT_LOADING_CANCEL";
    public static final String DIALOG_STATUS_EVENT = "EVENT_DIALOG_STATUS";
    public static final String RECEIVE_INTENT_EVENT = "EVENT_RECEIVE_INTENT";
    public static final String INTENT_ON_CREATE_TYPE = "TYPE_INTENT_ON_CREATE";
    public static final String INTENT_ON_NEW_INTENT_TYPE = "TYPE_INTENT_ON_NEW_INTENT";

    /**
     * Stays null until init succeeds, and stays null if the WebView constructor throws.
     */
    private WebView mWebView;
    /**
     * Set in onPageFinished after the script is evaluated; until then postMessage queues instead
     * of sending.
     */
    private boolean mScriptLoaded;
    /**
     * Bound to the main looper so re-posted calls run on the thread the WebView needs.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Name/data pairs waiting for the script to load, read and written only on the main thread.
     */
    private Queue<Map.Entry<String, JSONObject>> pendingMessages = new LinkedList<>();

    public static EdgeLogic getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Holder-class idiom: the singleton is built on the first getInstance call, and class
     * initialisation makes that thread-safe.
     */
    private static class InstanceHolder {
        private static final EdgeLogic INSTANCE = new EdgeLogic();
    }

    @UiThread
    public void init(Context context, String js) {
        // Off the main thread the call is re-posted with the same arguments; the re-posted run
        // passes this check.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    init(context, js);
                }
            });
            return;
        }
        // Repeated init calls keep the first WebView and ignore the new context and script.
        if (mWebView != null) {
            return;
        }
        LogUtil2.debug(TAG, "初始化EdgeLogic");
        try {
            mWebView = new WebView(context);
            mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
            mWebView.removeJavascriptInterface("accessibility");
            mWebView.removeJavascriptInterface("accessibilityTraversal");
            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                    //return true不会弹出提示
                    if (null == consoleMessage) {
                        return super.onConsoleMessage(consoleMessage);
                    } else {
                        LogUtil2.debug(TAG, "[EdgeLogic Console] " + consoleMessage.message());
                        return true;
                    }
                }
            });
        } catch (Exception e) {
            LogUtil2.error(TAG, "init, 初始化webview 失败", e.getMessage());
        }
        if (mWebView == null) {
            LogUtil2.error(TAG, "init, 初始化webview失败, 返回");
            return;
        }
        WebSettings settings = mWebView.getSettings();
        //用户可以与页面中的javascript代码进行交互
        settings.setJavaScriptEnabled(true);
        //设置是否开启数据库存储API
        settings.setDatabaseEnabled(true);
        //设置是否开启DOM存储API权限
        settings.setDomStorageEnabled(true);
        //设定多媒体播放是否要手动触发
        settings.setMediaPlaybackRequiresUserGesture(false);

        // 不允许用户进行缩放
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);

        //支持使用 Viewport 的meta 标签指定的视口，或者是总是使用宽视口
        settings.setLoadWithOverviewMode(true);
        //启用或禁用应用程序访问文件（file） 数据
        settings.setAllowFileAccess(true);

        settings.setBlockNetworkImage(false);

        // The page reaches the EdgeBridge instance as the global "native".
        mWebView.addJavascriptInterface(new EdgeBridge(), "native");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The script runs only after about:blank has loaded, and the bridge.* calls below
                // depend on it, which is why messages are held until this point.
                view.evaluateJavascript(js, null);
                mScriptLoaded = true;

                if (pendingMessages == null || pendingMessages.size() == 0) {
                    return;
                }
                Map.Entry<String, JSONObject> entry;
                // mScriptLoaded is already true, so each drained message is sent straight away
                // instead of being re-queued. Messages leave in the order they were offered.
                while ((entry = pendingMessages.poll()) != null) {
                    postMessage(entry.getKey(), entry.getValue());
                }
            }
        });
        // Loading this empty page is what fires onPageFinished and starts the script injection.
        mWebView.loadUrl("about:blank");
    }

    @UiThread
    protected void postMessage(String name, JSONObject data) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    postMessage(name, data);
                }
            });
            return;
        }
        if (TextUtils.isEmpty(name)) {
            return;
        }
        //队列结构，设置最大值5个
        if (mWebView == null || !mScriptLoaded) {
            LogUtil2.debug(TAG, "EdgeLogic未初始化完成，消息入栈");
            pendingMessages.offer(new AbstractMap.SimpleEntry<String, JSONObject>(name, data));
            // With six messages offered before load, the sixth pushes the size to 6 and the oldest
            // is dropped, leaving messages two to six.
            if (pendingMessages.size() > 5) {
                pendingMessages.poll();
            }
            return;
        }
        String msg = data != null ? data.toString() : "null";
        // quote turns the name into a JavaScript string literal and the data is inserted as a JSON
        // literal, e.g. name "A" with {"x":1} becomes bridge.handleMessage("A", {"x":1}).
        mWebView.evaluateJavascript("bridge.handleMessage(" + JSONObject.quote(name) + ", " + msg + ")", null);
        LogUtil2.debug(TAG, "EdgeLogic postMessage [" + name + "] " + msg);
    }

    /**
     * Replies to a page request by its id. Unlike postMessage, nothing is queued and script load
     * is not checked, so the WebView must already exist.
     */
    protected void sendCallback(String callback, JSONObject data) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    sendCallback(callback, data);
                }
            });
            return;
        }
        if (TextUtils.isEmpty(callback)) {
            return;
        }
        String msg = data != null ? data.toString() : "null";
        mWebView.evaluateJavascript("bridge.callback(" + JSONObject.quote(callback) + ", " + msg + ")", null);
        LogUtil2.debug(TAG, "EdgeLogic callback=" + callback + " " + msg);
    }

    public void receiveIntent(String type, Intent intent) {
        try {
            LogUtil2.debug(TAG, "receiveIntent " + type);
            JSONObject data = new JSONObject();
            // The intent is encoded as an intent: scheme URI string. With a null intent, org.json
            // drops the "intent" key instead of storing null.
            String intentStr = intent != null ? intent.toUri(Intent.URI_INTENT_SCHEME) : null;
            data.put("intent", intentStr);
            data.put("type", type);
            postMessage(RECEIVE_INTENT_EVENT, data);
        } catch (Throwable e) {
            LogUtil2.error(TAG, "receiveIntent error", e);
        }
    }
}
