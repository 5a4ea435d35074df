/*
 * Hosts a web page inside a native view tree and lets a scripted layer drive it through annotated
 * methods and attributes, reporting page, error and dialog activity back as events. A per-instance
 * ability map governs what the page may do: construction applies defaults, and an "abilities" JSON
 * attribute resets, loads and applies a new set before any queued URL is loaded. URLs set before
 * the wrapper is ready are parked in one pending task and posted once abilities arrive or the view
 * is added. Two client subclasses turn browser callbacks into events, and JavaScript dialogs are
 * held in one shared slot until a matching result method resolves them.
 */
package com.baidu.atomlibrary.wrapper;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.baidu.atomlibrary.boost.json.JsonObjectView;
import com.baidu.atomlibrary.boost.util.callback.Callback2;
import com.baidu.atomlibrary.customview.safewebview.JsMessageDispatcher;
import com.baidu.atomlibrary.customview.safewebview.SafeWebView;
import com.baidu.atomlibrary.exception.AttributeValueException;
import com.baidu.atomlibrary.processor.MethodInject;
import com.baidu.atomlibrary.util.LogUtils;
import com.baidu.atomlibrary.util.ParserUtils;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unused")
public class WebViewWrapper extends ViewWrapper {
    private static String TAG = "WebViewWrapper";
    //处于安全考虑开放的能力
    private enum Ability {
        /**
         * Constant names double as the keys of the "abilities" JSON object, since loadAbilities
         * maps each key with Ability.valueOf, so renaming a constant changes the accepted key.
         */
        javascript,
        injectJavascript,//用于注入js
        fileAccess,
        geolocation,
        appCache,
        dataBase,
        domStorage,
        jsBridge, //js桥接系列的功能，包括JsBridge跟Js的各种interface
        jsAlert,
        jsBeforeUnload,
        jsConfirm,
        jsPrompt
        //对于alert等系列接口，会导致主线程等待，所以需要触发时才会开放

    }

    /**
     * Holds one Boolean per Ability; resetAbilities refills every key, so lookups such as
     * abilityMap.get(Ability.jsBridge) find a value after construction.
     */
    private HashMap<Ability, Boolean> abilityMap;

    //事件名
    private static final String pageStartedEvent = "pageStarted";
    private static final String pageFinishedEvent = "pageFinished";
    private static final String errorEvent = "error";
    private static final String httpErrorEvent = "httpError";
    private static final String shouldOverrideUrlEvent = "shouldOverrideUrl";
    private static final String urlInvokeFailEvent = "urlInvokeFail";

    private static final String processChangedEvent = "processChanged";
    private static final String titleReceivedEvent = "titleReceived";
    private static final String iconReceivedEvent = "iconReceived";
    private static final String touchIconUrlReceivedEvent = "touchIconUrlReceived";
    private static final String fullscreenModeChangedEvent = "fullscreenModeChanged";
    private static final String jsAlertEvent = "onJsAlert";
    private static final String jsBeforeUnloadEvent = "onJsBeforeUnload";
    private static final String jsConfirmEvent = "onJsConfirm";
    private static final String jsPromptEvent = "onJsPrompt";
    private static final String requestFocusEvent = "onRequestFocus";
    private static final String createWindowEvent = "onCreateWindow";
    private static final String closeWindowEvent = "onCloseWindow";
    private static final String consoleMessageEvent = "onConsoleMessage";


    private boolean receiveIconEnabled = false;
    /**
     * Each dialog flag is true only when the page asked for the hook and the matching ability was
     * granted at the moment the setter ran.
     */
    private boolean jsAlertEnabled = false;
    private boolean jsBeforeUnloadEnabled = false;
    private boolean jsConfirmEnabled = false;
    private boolean jsPromptEnabled = false;
    private boolean consoleMessageEnabled = false;
    private SafeWebView webView;

    private WebSettings mSettings = null;

    private ViewEventClient viewClient;
    private ChromeEventClient chromeClient;
    /**
     * One slot shared by alert, confirm, prompt and before-unload; a new dialog overwrites
     * whatever result is still waiting here.
     */
    private JsResult pendingJsResult = null;
    /**
     * Gates setUrl: false means URLs are queued instead of loaded; set true by loadAbilities or
     * onAdded.
     */
    private boolean ready = false;

    public WebViewWrapper(Context context, View view) {
        super(context);

        SafeWebView realView = (SafeWebView) view;
        // The dispatcher logs each message from the page and returns it unchanged.
        realView.init(new JsMessageDispatcher() {
            @Override
            public String dispatch(String msg) {
                LogUtils.info(TAG, "dispatch: " + msg);
                return msg;
            }
        });

        webView = realView;
        mSettings = webView.getSettings();
        mSettings.setBlockNetworkImage(false);
        mSettings.setUseWideViewPort(true);
        mSettings.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mSettings.setDefaultTextEncodingName("GBK");
        mSettings.setAllowFileAccessFromFileURLs(true);
        mSettings.setAllowContentAccess(false);
        // Reset before apply gives the starting state: JavaScript on, file access, geolocation,
        // app cache, database and DOM storage off.
        resetAbilities();
        applySettings();
        webView.setFocusable(true);
        webView.setFocusableInTouchMode(true);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);


        // The WebViewClient goes through setDelegateClient rather than setWebViewClient, leaving
        // SafeWebView to forward calls to it.
        viewClient = new ViewEventClient();
        chromeClient = new ChromeEventClient();
        webView.setWebChromeClient(chromeClient);
        webView.setDelegateClient(viewClient);
        // The WebView fills a FrameLayout, and that frame, not the WebView, is what gets wrapped.
        FrameLayout frame = new FrameLayout(context);
        webView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        frame.addView(webView);
        wrap(frame);
    }

    public WebView getWebView() {
        return webView;
    }

    //url不合法的情况直接忽略
    private PendingUrlTask pendingUrlTask = null;

    /**
     * Loads a URL once ready; before that it only remembers the latest value, so two early calls
     * leave just the second queued.
     */
    private void setUrl(String value) {
        if (ready) {
            if (TextUtils.isEmpty(value)) {
                return;
            }
            // A "javascript:" URL would run script in the page, so it is dropped unless
            // injectJavascript is granted; empty values are dropped too.
            if (value.startsWith("javascript:") && !abilityMap.get(Ability.injectJavascript)) {
                return;
            }
            if (getWebView() != null) {
                getWebView().loadUrl(value);
            }
        } else {
            pendingUrlTask = new PendingUrlTask(value);
        }
    }


    /**
     * Copies each JSON entry into the map by key; an unknown key makes valueOf throw
     * IllegalArgumentException, which is logged and skipped. For {"jsBridge": true, "foo": true},
     * jsBridge becomes true and "foo" is only logged.
     */
    private void loadAbilities(JsonObjectView config) {
        for (Map.Entry entry : config.entrySet()) {
            try {
                ((HashMap) abilityMap).put(Ability.valueOf((String) entry.getKey()), entry.getValue());
            } catch (IllegalArgumentException e) {
                LogUtils.error(TAG, e);
            }
        }
        // Abilities arriving counts as readiness, so setUrl loads directly from here on.
        ready = true;
    }

    /**
     * Clears and refills every key, so keys missing from a new "abilities" object fall back to
     * these defaults rather than keeping old values.
     */
    private void resetAbilities() {
        if (abilityMap == null) {
            abilityMap = new HashMap<>();
        } else {
            abilityMap.clear();
        }
        abilityMap.put(Ability.javascript, true);
        abilityMap.put(Ability.injectJavascript, false);
        abilityMap.put(Ability.fileAccess, false);
        abilityMap.put(Ability.geolocation, false);
        abilityMap.put(Ability.appCache, false);
        abilityMap.put(Ability.dataBase, false);
        abilityMap.put(Ability.domStorage, false);
        abilityMap.put(Ability.jsBridge, false);
        abilityMap.put(Ability.jsAlert, false);
        abilityMap.put(Ability.jsBeforeUnload, false);
        abilityMap.put(Ability.jsConfirm, false);
        abilityMap.put(Ability.jsPrompt, false);
    }

    /**
     * Only six abilities map to WebSettings; injectJavascript, jsBridge and the dialog abilities
     * are checked at call time instead.
     */
    private void applySettings() {
        mSettings.setJavaScriptEnabled(abilityMap.get(Ability.javascript));
        mSettings.setAllowFileAccess(abilityMap.get(Ability.fileAccess));
        mSettings.setGeolocationEnabled(abilityMap.get(Ability.geolocation));
        mSettings.setAppCacheEnabled(abilityMap.get(Ability.appCache));
        mSettings.setDatabaseEnabled(abilityMap.get(Ability.dataBase));
        mSettings.setDomStorageEnabled(abilityMap.get(Ability.domStorage));
    }

    @MethodInject("_receiveIcon")
    public void setReceiveIcon(boolean enable) {
        receiveIconEnabled = enable;
    }

    /**
     * The result is fixed when called: granting jsAlert later does not turn this on until the
     * setter runs again.
     */
    @MethodInject("_jsAlert")
    public void setJsAlert(boolean enable) {
        jsAlertEnabled = (enable && abilityMap.get(Ability.jsAlert));
    }

    /**
     * Resolves whichever dialog sits in the shared slot and empties it; with nothing pending the
     * call does nothing.
     */
    @MethodInject("_jsAlertResult")
    public void jsAlertResult(boolean confirm) {
        if (pendingJsResult != null) {
            if (confirm) {
                pendingJsResult.confirm();
            } else {
                pendingJsResult.cancel();
            }
            pendingJsResult = null;
        }
    }

    @MethodInject("_jsBeforeUnload")
    public void setJsBeforeUnload(boolean enable) {
        jsBeforeUnloadEnabled = (enable && abilityMap.get(Ability.jsBeforeUnload));
    }

    @MethodInject("_jsBeforeUnloadResult")
    public void jsBeforeUnloadResult(boolean confirm) {
        if (pendingJsResult != null) {
            if (confirm) {
                pendingJsResult.confirm();
            } else {
                pendingJsResult.cancel();
            }
            pendingJsResult = null;
        }
    }

    @MethodInject("_jsConfirm")
    public void setJsConfirm(boolean enable) {
        jsConfirmEnabled = (enable && abilityMap.get(Ability.jsConfirm));
    }

    @MethodInject("_jsConfirmResult")
    public void jsConfirmResult(boolean confirm) {
        if (pendingJsResult != null) {
            if (confirm) {
                pendingJsResult.confirm();
            } else {
                pendingJsResult.cancel();
            }
            pendingJsResult = null;
        }
    }

    @MethodInject("_jsPrompt")
    public void setJsPrompt(boolean enable) {
        jsPromptEnabled = (enable && abilityMap.get(Ability.jsPrompt));
    }

    /**
     * Acts only if the pending result is a JsPromptResult; after an alert or confirm the slot
     * stays filled and the call is ignored. On confirm the given text becomes the prompt's answer.
     */
    @MethodInject("_jsPromptResult")
    public void jsPromptResult(boolean confirm, String defaultValue) {
        if (pendingJsResult != null) {
            if (pendingJsResult instanceof JsPromptResult) {
                if (confirm) {
                    ((JsPromptResult) pendingJsResult).confirm(defaultValue);
                } else {
                    pendingJsResult.cancel();
                }
                pendingJsResult = null;
            }
        }
    }

    /**
     * When on, console messages become events and the WebView's default console handling is
     * skipped.
     */
    @MethodInject("_handleConsoleMessage")
    public void setHandleConsoleMessage(boolean enable) {
        this.consoleMessageEnabled = enable;
    }

    /**
     * Silently ignored unless injectJavascript is granted; KitKat and later use evaluateJavascript
     * with no result callback, older versions fall back to a "javascript:" URL.
     */
    @MethodInject("_evalJs")
    public void evalJs(String script) {
        if (getWebView() == null) {
            return;
        }
        if(abilityMap.get(Ability.injectJavascript)){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWebView().evaluateJavascript(script, null);
            } else {
                getWebView().loadUrl("javascript:" + script);
            }
        }
    }

    /**
     * Each navigation step is guarded by canGoForward or canGoBack, so at either end of history
     * the call does nothing.
     */
    @MethodInject("goforward")
    public void goForward() {
        if (getWebView().canGoForward()) {
            getWebView().goForward();
        }
    }

    @MethodInject("goback")
    public void goBack() {
        if (getWebView().canGoBack()) {
            getWebView().goBack();
        }
    }

    /**
     * Answers through the callback under the key "result" rather than by return value.
     */
    @MethodInject("canGoBack")
    public void queryCanGoBack(Callback2 callback2) {
        callback2.call("result", getWebView().canGoBack());
    }


    @MethodInject("canGoForward")
    public void queryCanGoForward(Callback2 callback2) {
        callback2.call("result", getWebView().canGoForward());
    }

    @MethodInject("loadUrl")
    public void loadUrl(String url) {
        setUrl(url);
    }

    @MethodInject("reload")
    public void reload() {
        getWebView().reload();
    }

    @MethodInject("stopLoading")
    public void stopLoading() {
        getWebView().stopLoading();
    }

    /**
     * Allows pinch zoom and built-in zoom handling while keeping the on-screen zoom buttons
     * hidden.
     */
    @MethodInject("enableZoom")
    public void setEnableZoom(boolean enable) {
        mSettings.setSupportZoom(enable);
        mSettings.setBuiltInZoomControls(enable);
        mSettings.setDisplayZoomControls(false);
    }

    /**
     * "href" goes through setUrl, so it may be queued, and is also stored as an attribute; other
     * names not handled here fall to the superclass.
     */
    @Override
    public void setAttribute(String name, String value) throws AttributeValueException {
        if (name.equals("href")) {
            setUrl(value);
            storeAttribute(name, value);
        } else if (name.equals("ua")) {
            mSettings.setUserAgentString(value);
        } else if (name.equals("scale")) {
            // The parsed float is cast to int, so a fractional scale such as 150.7 becomes 150.
            webView.setInitialScale((int) ParserUtils.attrValueToFloat(value));
        } else {
            super.setAttribute(name, value);
        }
    }

    /**
     * Order matters: reset, load, then apply, so settings reflect the new set before any queued
     * URL runs. Posting defers the load to the view's message queue.
     */
    @Override
    public void setAttribute(String name, JsonObjectView value) throws AttributeValueException {
        if (name.equals("abilities")) {
            resetAbilities();
            loadAbilities(value);
            applySettings();
            if (pendingUrlTask != null) {
                webView.post(pendingUrlTask);
                pendingUrlTask = null;
            }
        } else {
            super.setAttribute(name, value);
        }
    }

    /**
     * Being attached also counts as ready, so a queued URL loads even if no abilities attribute is
     * ever set, using the defaults.
     */
    @Override
    protected void onAdded() {
        ready = true;
        if (pendingUrlTask != null) {
            webView.post(pendingUrlTask);
            pendingUrlTask = null;
        }
    }

    @Override
    protected void onRemoved() {

    }

    /**
     * Releases the WebView before the superclass teardown runs.
     */
    @Override
    public void onDestroy() {
        releaseWebView();
        super.onDestroy();
    }

    private boolean released;

    /**
     * The released flag makes repeat calls return at once, so teardown runs one time.
     */
    private void releaseWebView() {
        if (released || getWebView() == null) {
            return;
        }
        released = true;
        WebView webView = getWebView();
        // Detaches from the parent first so the view is out of the hierarchy before it is stopped
        // and destroyed.
        ViewParent parent = webView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(webView);
        }
        webView.stopLoading();

        webView.getSettings().setJavaScriptEnabled(false);

        webView.clearHistory();
        webView.clearView();
        webView.removeAllViews();
        webView.setWebViewClient(null);
        webView.setWebChromeClient(null);

        chromeClient = null;
        viewClient = null;

        // A failure in destroy is logged rather than thrown, so onDestroy still reaches
        // super.onDestroy.
        try {
            webView.destroy();
        } catch (Exception e) {
            LogUtils.error(TAG, e);
        }
    }

    /**
     * Registration needs jsBridge granted; page calls to handler "share" come out as event
     * "_jsBridge_share" carrying the data under "event".
     */
    @MethodInject("registerJsBridgeHandler")
    public void registerJsBridgeHandler(final String handlerName) {
        if (!abilityMap.get(Ability.jsBridge)) {
            return;
        }
        webView.registerHandler(handlerName, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Checked again per call, so revoking jsBridge through a new abilities set stops
                // events from handlers already registered.
                if (abilityMap.get(Ability.jsBridge)) {
                    triggerEvent("_jsBridge_" + handlerName, "event", data);
                }

            }
        });
    }

    /**
     * Needs jsBridge; the page's reply string is handed straight to the callback.
     */
    @MethodInject("callJsBridgeHandler")
    public void callJsBridgeHandler(String handlerName, String params, final Callback2 callback2) {
        if (!abilityMap.get(Ability.jsBridge)) {
            return;
        }
        webView.callHandler(handlerName, params, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                callback2.call(data);
            }
        });
    }

    /**
     * Defers a URL until readiness; run calls setUrl again, which by then loads it or applies the
     * javascript: and empty checks.
     */
    private class PendingUrlTask implements Runnable {
        private String url;

        public PendingUrlTask(String url) {
            this.url = url;
        }

        @Override
        public void run() {
            setUrl(url);
        }
    }

    /**
     * Turns page lifecycle and load errors into events and sends non-web links to other apps.
     */
    private class ViewEventClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // The event fires for every URL, including ones later handed off.
            triggerEvent(shouldOverrideUrlEvent, "url", url);
            // The prefix check lets both http and https load in place; "tel:123" instead goes to
            // an ACTION_VIEW intent restricted to browsable activities.
            if (!url.startsWith("http")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                            .parse(url));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    view.getContext().startActivity(intent);

                } catch (Exception e) {
                    triggerEvent(urlInvokeFailEvent, "url", url);
                }
                // Returning true keeps the WebView from loading the URL even when no activity
                // could open it, in which case urlInvokeFail was fired.
                return true;
            }

            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            triggerEvent(pageFinishedEvent, "url", url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            triggerEvent(pageStartedEvent, "url", url);
        }

        @TargetApi(Build.VERSION_CODES.FROYO)
        @Override
        //6.0之前使用
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The version check keeps errors from being reported twice: this form reports only
            // below Android 6.0, the request-based form from 6.0 on.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                triggerEvent(errorEvent, "url", failingUrl, "errorCode", errorCode, "description", description);

                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        //6.0之后使用
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                triggerEvent(errorEvent, "errorCode", error.getErrorCode(),
                        "url", request.getUrl().toString(), "description", error.getDescription());
            }
        }

        @Override
        @TargetApi(Build.VERSION_CODES.M)
        //只能在5.0以及以上使用
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            // Reports the HTTP status code and URL of the failed request.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                triggerEvent(httpErrorEvent, "errorCode", errorResponse.getStatusCode(), "url", request.getUrl().toString());

            }
        }
    }

    /**
     * Turns progress, title, dialogs and console output into events; most other overrides defer to
     * the default behaviour.
     */
    private class ChromeEventClient extends WebChromeClient {
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            //要求WebView创建另外一个WebView窗口，一般是打开新的页面
            return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }

        @Override
        public void onRequestFocus(WebView view) {
            super.onRequestFocus(view);
        }

        @Override
        public void onCloseWindow(WebView window) {
            super.onCloseWindow(window);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Progress is the 0 to 100 value from the WebView, sent under the key "process".
            triggerEvent(processChangedEvent, "process", newProgress);
        }


        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            triggerEvent(titleReceivedEvent, "title", title);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }

        @Override
        public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
            super.onReceivedTouchIconUrl(view, url, precomposed);
        }


        /**
         * Returning true tells the WebView the app will answer, so the page's script waits until
         * jsAlertResult or another result method resolves the stored result.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            if (jsAlertEnabled) {
                pendingJsResult = result;
                triggerEvent(jsAlertEvent, "url", url, "message", message);
                return true;
            }
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            if (jsConfirmEnabled) {
                pendingJsResult = result;
                triggerEvent(jsConfirmEvent, "url", url, "message", message);
                return true;
            }
            return super.onJsConfirm(view, url, message, result);
        }


        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            // The default value is passed along so the handler can show it; jsPromptResult
            // supplies the final text.
            if (jsPromptEnabled) {
                pendingJsResult = result;
                triggerEvent(jsPromptEvent, "url", url, "message",
                        message, "defaultValue", defaultValue);
                return true;
            }
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
            // Same hold-and-wait pattern as alert; confirming lets the page unload, cancelling
            // keeps it.
            if (jsBeforeUnloadEnabled) {
                pendingJsResult = result;
                triggerEvent(jsBeforeUnloadEvent, "url", url, "message", message);
                return true;
            }
            return super.onJsBeforeUnload(view, url, message, result);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt();
        }

        @Override
        @TargetApi(21)
        public void onPermissionRequest(PermissionRequest request) {
            super.onPermissionRequest(request);
        }

        @Override
        @TargetApi(21)
        public void onPermissionRequestCanceled(PermissionRequest request) {
            super.onPermissionRequestCanceled(request);
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            // Returning true marks the message handled so the default console handling is skipped;
            // the level is sent as its enum name.
            if (consoleMessageEnabled) {
                triggerEvent(consoleMessageEvent,
                        "lineNumber", consoleMessage.lineNumber(),
                        "message", consoleMessage.message(),
                        "messageLevel", consoleMessage.messageLevel().name(),
                        "sourceId", consoleMessage.sourceId());
                return true;
            }
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        @Nullable
        public Bitmap getDefaultVideoPoster() {
            return super.getDefaultVideoPoster();
        }

        @Override
        @Nullable
        public View getVideoLoadingProgressView() {
            return super.getVideoLoadingProgressView();
        }

        @Override
        public void getVisitedHistory(ValueCallback<String[]> callback) {
            super.getVisitedHistory(callback);
        }

    }
}
