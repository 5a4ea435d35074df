/*
 * Routes commands from a web page's JavaScript to native actions. request() is exposed to
 * JavaScript; it looks up a handler by command name in a map that the constructor fills once, then
 * queues that handler on a single worker thread. Each accepted call returns a fresh request id at
 * once, and the handler later answers through EdgeLogic.sendCallback with that id. Some handlers
 * also push later events through EdgeLogic.postMessage carrying the same id. Handlers that touch
 * toasts, dialogs or navigation UI hop to the UI thread with UiThreadUtil, so their answer is sent
 * from there rather than from the worker.
 */
package com.baidu.galdera.bridge;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.baidunavis.NavController;
import com.baidu.baidunavis.dcs.NavigationController;
import com.baidu.carlife.aiapp.AiAppActionManager;
import com.baidu.galdera.apps.MirrorManager;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.galdera.core.GaldeRaSettings;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.screen.CancelCallback;
import com.baidu.galdera.core.screen.ClickCallback;
import com.baidu.galdera.core.screen.presentation.PresentationManager;
import com.baidu.carlife.core.screen.presentation.mvp.DialogManager;
import com.baidu.carlife.core.screen.presentation.mvp.ProgressDialogDelegate;
import com.baidu.galdera.util.ToastUtil2;
import com.baidu.galdera.view.dialog.CommonDialog;
import com.baidu.navi.BaiduNaviSDKManager;
import com.baidu.navi.util.StatisticManager;
import com.baidu.navi.voice.MapVoiceCommandController;
import com.baidu.navisdk.util.common.NetworkUtils;
import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.location.CoordinateUtil;
import com.baidu.platform.comapi.util.UiThreadUtil;
import com.weltedex.aiapps.entry.AiAppLauncher;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import galdera.multi.MultiScreenManager;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <pre>
 *     @desc : Web端Js功能分发
 * </pre>
 */
public class EdgeBridge {
    public static final String TAG = "EdgeBridge";
    public static final String NATIVE_NAME = "native";
    public static final String BRIDGE_NAME = "bridge";

    /**
     * Single thread, so handlers start one at a time in the order request() queued them, and a
     * handler that blocks delays every later request. Work a handler hands to the UI thread is not
     * ordered by this executor.
     */
    private ExecutorService executor;

    /**
     * Only the constructor puts entries, so after construction request() and getFunctions read a
     * fixed set of command names.
     */
    private Map<String, RequestHandler> handlers;

    /**
     * Contract for one command: requestId is the id request() returned, and params is the parsed
     * data object. Any Throwable thrown here is caught by the worker in request(), which then
     * sends a null callback for requestId.
     */
    interface RequestHandler {
        void handle(String requestId, JSONObject params) throws Throwable;
    }

    public EdgeBridge() {
        this.executor = Executors.newSingleThreadExecutor();
        this.handlers = new HashMap<>();

        // 获取所有函数名
        handlers.put("getFunctions", new RequestHandler() {
            @Override
            public void handle(String requestId, JSONObject params) throws Throwable {
                // Lists every registered command name, including getFunctions itself. The array
                // order follows HashMap iteration and is not fixed.
                JSONObject result = new JSONObject();
                JSONArray functions = new JSONArray();
                for (String el : handlers.keySet()) {
                    functions.put(el);
                }
                result.put("functions", functions);
                EdgeLogic.getInstance().sendCallback(requestId, result);
            }
        });

        // 弹出Toast
        handlers.put("toast", new RequestHandler() {
            @Override
            public void handle(String requestId, JSONObject params) throws Throwable {
                if (params == null) {
                    EdgeLogic.getInstance().sendCallback(requestId, null);
                    return;
                }
                // A missing content becomes an empty string. timeType defaults to 0 and is passed
                // to ToastUtil2 unchanged.
                String data = params.optString("content");
                int timeType = params.optInt("timeType", 0);

                // The callback is sent only after the toast has been shown on the UI thread, not
                // when the worker finishes.
                UiThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil2.showToast(data, timeType);
                        EdgeLogic.getInstance().sendCallback(requestId, null);
                    }
                });
            }
        });

        // 控制CarLife主端进度条
        handlers.put("loading", new RequestHandler() {
            @Override
            public void handle(String requestId, JSONObject params) throws Throwable {
                // isShow defaults to false, so a request without it dismisses the progress dialog.
                boolean isShow = params.optBoolean("isShow", false);
                String content = params.optString("content", "");

                UiThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isShow) {
                            // This click callback can fire long after the callback below. It
                            // reaches the page as an EVENT_LOADING_CANCEL message whose id equals
                            // this requestId, which ties the cancel to the loading call that
                            // opened the dialog.
                            ProgressDialogDelegate.getInstance().showProgressDialog(content, new ClickCallback() {
                                @Override
                                public void onClick() {
                                    // 进度框被点击时回调给H5端
                                    JSONObject jsonObject = new JSONObject();
                                    try {
                                        jsonObject.putOpt("id", requestId);
                                    } catch (Throwable e) {
                                        LogUtil2.error(TAG, "functions loading cancel error", e);
                                    }
                                    EdgeLogic.getInstance().postMessage("EVENT_LOADING_CANCEL", jsonObject);
                                }
                            });
                        } else {
                            ProgressDialogDelegate.getInstance().dismissProgressDialog();
                        }
                        // Both the show path and the hide path answer with {"id": requestId}.
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.putOpt("id", requestId);
                        } catch (Throwable e) {
                            LogUtil2.error(TAG, "functions loading error", e);
                        }
                        EdgeLogic.getInstance().sendCallback(requestId, jsonObject);
                    }
                });
            }
        });

        // 控制宿主端Dialog的显示和隐藏&Dialog的文案、颜色变更、Dialog的事件监听
        handlers.put("dialog", new RequestHandler() {
            @Override
            public void handle(String requestId, JSONObject params) throws Throwable {
                // Defaults are hidden, empty texts, no highlight, both buttons enabled and the
                // second button shown. A request carrying only isShow=true therefore shows a
                // dialog with empty title, content and button texts and two enabled buttons.
                boolean isShow = params.optBoolean("isShow", false);
                String title = params.optString("title", "");
                String content = params.optString("content", "");
                String firstButtonText = params.optString("firstButtonText", "");
                String secondButtonText = params.optString("secondButtonText", "");

                // 设置高亮
                boolean firstButtonHighLight = params.optBoolean("firstButtonHighLight", false);
                boolean secondButtonHighLight = params.optBoolean("secondButtonHighLight", false);

                // 设置Button是否可用
                boolean firstButtonEnable = params.optBoolean("firstButtonEnable", true);
                boolean secondButtonEnable = params.optBoolean("secondButtonEnable", true);

                // 是否显示第二个Button
                boolean showSecondButton = params.optBoolean("showSecondButton", true);

                // The values above were read on the worker and are captured as final locals for
                // this UI-thread run.
                UiThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isShow) {
                            // A new dialog is built per request, so each listener below reports
                            // the requestId of the call that showed it.
                            CommonDialog commonDialog = new CommonDialog(GaldeRaContext.getInstance()).setTitleText(title).setContentMessage(content)
                                    .setFirstBtnText(firstButtonText).setSecondBtnText(secondButtonText);

                            if (firstButtonHighLight) {
                                commonDialog.setFirstBtnTextColorHighLight();
                            }

                            if (secondButtonHighLight) {
                                commonDialog.setSecondBtnTextColorHighLight();
                            }

                            commonDialog.setFirstBtnEnabled(firstButtonEnable);
                            commonDialog.setSecondBtnEnabled(secondButtonEnable);
                            commonDialog.setShowSecondBtn(showSecondButton);

                            // Clicks and cancel are reported as EVENT_DIALOG_STATUS messages with
                            // status onFirstButtonClick, onSecondButtonClick or onDialogCancel.
                            // Errors in building or posting them are swallowed, so nothing escapes
                            // the click handler.
                            commonDialog.setOnFirstBtnClickListener(new ClickCallback() {
                                @Override
                                public void onClick() {
                                    try {
                                        JSONObject jsonObject = new JSONObject();
                                        jsonObject.put("id", requestId);
                                        jsonObject.put("status", "onFirstButtonClick");
                                        EdgeLogic.getInstance().postMessage("EVENT_DIALOG_STATUS", jsonObject);
                                    } catch (Throwable e) {
                                        // ignored
                                    }
                                }
                            });

                            commonDialog.setOnSecondBtnClickListener(new ClickCallback() {
                                @Override
                                public void onClick() {
                                    try {
                                        JSONObject jsonObject = new JSONObject();
                                        jsonObject.put("id", requestId);
                                        jsonObject.put("status", "onSecondButtonClick");
                                        EdgeLogic.getInstance().postMessage("EVENT_DIALOG_STATUS", jsonObject);
                                    } catch (Throwable e) {
                                        // ignored
                                    }
                                }
                            });

                            commonDialog.setOnDialogCancelListener(new CancelCallback() {
                                @Override
                                public void onCancel() {
                                    try {
                                        JSONObject jsonObject = new JSONObject();
                                        jsonObject.put("id", requestId);
                                        jsonObject.put("status", "onDialogCancel");
                                        EdgeLogic.getInstance().postMessage("EVENT_DIALOG_STATUS", jsonObject);
                                    } catch (Throwable e) {
                                        // ignored
                                    }
                                }
                            });

                            DialogManager.getInstance().showDialog(commonDialog);
                        } else {
                            // dismissDialog takes no argument, so no particular dialog is named.
                            // This path answers null rather than the id object the show path
                            // returns.
                            DialogManager.getInstance().dismissDialog();
                            EdgeLogic.getInstance().sendCallback(requestId, null);
                            return;
                        }
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.putOpt("id", requestId);
                        } catch (Throwable e) {
                            LogUtil2.error(TAG, "functions loading error", e);
                        }
                        EdgeLogic.getInstance().sendCallback(requestId, jsonObject);
                    }
                });
            }
        });

        // 根据Intent uri发送对当前app来说合法的Intent
        // 可选参数: type, 取值为activity、service、localBroadcast、broadcast，其他值不发送
        handlers.put("sendIntent", new RequestHandler() {
            @Override
            public void handle(String requestId, JSONObject params) throws Throwable {
                // The string must be in the intent: URI form that URI_INTENT_SCHEME parses, for
                // example intent:#Intent;action=android.intent.action.VIEW;end. An empty string or
                // a parse failure answers null without sending anything.
                String intentStr = params.optString("intent");
                if (TextUtils.isEmpty(intentStr)) {
                    EdgeLogic.getInstance().sendCallback(requestId, null);
                    return;
                }
                Intent intent = null;
                try {
                    // 注意使用 Intent.URI_INTENT_SCHEME 格式
                    intent = Intent.parseUri(intentStr, Intent.URI_INTENT_SCHEME);
                } catch (Throwable e) {
                    LogUtil2.error(TAG, "sendIntent error", e);
                }
                if (intent == null) {
                    EdgeLogic.getInstance().sendCallback(requestId, null);
                    return;
                }


                // A type other than the four names, including a missing one, parses the intent but
                // dispatches nothing. The callback is null on every path, so the page cannot tell
                // whether anything was sent.
                String type = params.optString("type");
                if ("activity".equals(type)) {
                    GaldeRaContext.getInstance().startActivity(intent);
                } else if ("service".equals(type)) {
                    GaldeRaContext.getInstance().startService(intent);
                } else if ("localBroadcast".equals(type)) {
                    // localBroadcast is delivered through LocalBroadcastManager inside this app's
                    // process, while broadcast goes through the system to any matching receiver.
                    LocalBroadcastManager.getInstance(GaldeRaContext.getInstance()).sendBroadcast(intent);
                } else if ("broadcast".equals(type)) {
                    GaldeRaContext.getInstance().sendBroadcast(intent);
                }
                EdgeLogic.getInstance().sendCallback(requestId, null);
            }
        });

        // 经纬纠偏 (wgs84ToBd09mc、wgs84ToBd09ll、gcj02ToBd09mc、bd09mcToGcj02)
        handlers.put("geoTransform", new RequestHandler() {
            @Override
            public void handle(String requestId, JSONObject params) throws Throwable {
                // -1 marks a missing coordinate, so a real input of exactly -1 on either axis is
                // also answered with null.
                double x = params.optDouble("x", -1);
                double y = params.optDouble("y", -1);
                if (x == -1 || y == -1) {
                    // 错误参数
                    EdgeLogic.getInstance().sendCallback(requestId, null);
                    return;
                }
                // optString returns an empty string when type is absent, so the switch never
                // receives null. Unknown names fall to default and leave point null.
                String type = params.optString("type");
                Point point = null;

                switch (type) {
                    case "wgs84ToBd09mc":
                        point = CoordinateUtil.wgs84Tobd09mc(x, y);
                        break;
                    case "wgs84ToBd09ll":
                        point = CoordinateUtil.wgs84Tobd09ll(x, y);
                        break;
                    case "gcj02ToBd09mc":
                        point = CoordinateUtil.gcj02Tobd09mc(x, y);
                        break;
                    case "bd09mcToGcj02":
                        point = CoordinateUtil.bd09mcTogcj02ll(x, y);
                        break;
                    default:
                        break;
                }

                if (point == null) {
                    EdgeLogic.getInstance().sendCallback(requestId, null);
                    return;
                }

                JSONObject result = point.toJson();
                EdgeLogic.getInstance().sendCallback(requestId, result);
            }
        });

        handlers.put("startNavigation", new RequestHandler() {
            @Override
            public void handle(String requestId, JSONObject params) throws Throwable {
                // A missing x or y becomes NaN from optDouble, and a missing address becomes an
                // empty string. These values reach navigateToPoi without checks.
                String address = params.optString("address");
                double x = params.optDouble("x");
                double y = params.optDouble("y");

                // step 1
                UiThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Projection is stopped and the UI is sent back to home navigation first.
                        // navigateToPoi then waits 200 ms on the UI thread, and only after it runs
                        // is the page answered.
                        MirrorManager.getInstance().stopProjection();

                        NavController.getInstance().getUiController().backToHomeNavi();

                        // step 3
                        UiThreadUtil.runOnUiThreadDelayed(new Runnable() {
                            @Override
                            public void run() {
                                AiAppActionManager.INSTANCE.navigateToPoi(address, x, y);
                                EdgeLogic.getInstance().sendCallback(requestId, null);
                            }
                        }, 200);
                    }
                });
            }
        });

        // EdgeNetUtils supplies this handler; like every other handler, it runs on the worker
        // thread.
        handlers.put("httpRequest", EdgeNetUtils.createRequestHandler());

        // CarLife相关信息
        handlers.put("getGaldeRaInfo", new RequestHandler() {
            @Override
            public void handle(String requestId, JSONObject params) throws Throwable {
                // Only isInNavigation, isAgreeLaunchPrivacy and isNetworkAvailable are read at
                // call time. The remaining fields are fixed literals, identical on every call.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("isInNavigation", MultiScreenManager.getInstance().isGalderaNavi());
                jsonObject.put("isAgreeLaunchPrivacy", GaldeRaSettings.getInstance().isPrivacyAgreed());
                jsonObject.put("versionCode", 146);
                jsonObject.put("versionName", "7.7.4");
                jsonObject.put("isDebug", false);
                jsonObject.put("isSdkBuild", "sdk.build.main");
                jsonObject.put("applicationId", "com.baidu.galdera");
                jsonObject.put("flavor", "carlifemain");
                jsonObject.put("isNetworkAvailable", NetworkUtils.isNetworkAvailable(GaldeRaContext.getInstance()));
                EdgeLogic.getInstance().sendCallback(requestId, jsonObject);
            }
        });

        handlers.put("showPositionDetail", new RequestHandler() {
            @Override
            public void handle(String requestId, JSONObject params) throws Throwable {
                // Position data must be nested under a params key. A missing object or a failed
                // Bundle conversion answers null before any UI change.
                JSONObject paramsObj = params.optJSONObject("params");
                if (paramsObj == null) {
                    EdgeLogic.getInstance().sendCallback(requestId, null);
                    return;
                }

                Bundle bundle = EdgeNetUtils.jsonToBundle(paramsObj);
                if (bundle == null) {
                    EdgeLogic.getInstance().sendCallback(requestId, null);
                    return;
                }

                UiThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The timeline from this UI-thread run is as follows. Any active
                        // navigation stops at once. 200 ms later, projection stops and home
                        // navigation is shown. 600 ms after that, fragment 33 is shown with the
                        // bundle and the page is answered, about 800 ms in total.
                        if (BaiduNaviSDKManager.getInstance().isNaviBegin()) {
                            NavigationController.getInstance().stopNavigation();
                        }

                        // step 1
                        UiThreadUtil.runOnUiThreadDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MirrorManager.getInstance().stopProjection();

                                NavController.getInstance().getUiController().backToHomeNavi();

                                // step 3
                                UiThreadUtil.runOnUiThreadDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        PresentationManager.getInstance().getNaviFragmentManager().showFragment(33, bundle);
                                        EdgeLogic.getInstance().sendCallback(requestId, null);
                                    }
                                }, 600);
                            }
                        }, 200);

                    }
                });
            }
        });

        handlers.put("openNavigationTab", new RequestHandler() {
            @Override
            public void handle(String requestId, JSONObject params) throws Throwable {
                // params is ignored, and the callback follows openNavi on the UI thread.
                UiThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MapVoiceCommandController.getInstance().openNavi();
                        EdgeLogic.getInstance().sendCallback(requestId, null);
                    }
                });
            }
        });

        handlers.put("reportEvent", new RequestHandler() {
            @Override
            public void handle(String requestId, JSONObject params) throws Throwable {
                if (params == null) {
                    EdgeLogic.getInstance().sendCallback(requestId, null);
                    return;
                }
                // An empty or missing event name answers null without reporting anything.
                String eventId = params.optString("event");
                if (TextUtils.isEmpty(eventId)) {
                    EdgeLogic.getInstance().sendCallback(requestId, null);
                    return;
                }

                String label = params.optString("label");
                JSONObject attrs = params.optJSONObject("attributes");

                // attrMap stays null when attributes is missing or empty. optString turns
                // non-string values into text, and pairs with empty values are dropped, so
                // {"a":1,"b":""} becomes {a=1}.
                Map<String, String> attrMap = null;
                if (attrs != null && attrs.length() != 0) {
                    attrMap = new HashMap<>();
                    Iterator<String> keys = attrs.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        String value = attrs.optString(key);
                        if (!TextUtils.isEmpty(value)) {
                            attrMap.put(key, value);
                        }
                    }
                }

                // The statistic is reported from the worker thread, not the UI thread.
                StatisticManager.onEvent(eventId, label, attrMap);
                EdgeLogic.getInstance().sendCallback(requestId, null);
            }
        });

        handlers.put("startAiApp", new RequestHandler() {
            @Override
            public void handle(String requestId, JSONObject params) throws Throwable {
                // Only appId is required; appPath defaults to an empty string.
                String appId = params.optString("appId");
                if (TextUtils.isEmpty(appId)) {
                    LogUtil2.error(TAG, "startAiApp no app id");
                    EdgeLogic.getInstance().sendCallback(requestId, null);
                    return;
                }
                String appPath = params.optString("appPath", "");
                AiAppLauncher.realEnterAiApps(appId, appPath);
                EdgeLogic.getInstance().sendCallback(requestId, null);
            }
        });
    }


    /**
     * Called by JavaScript on a WebView thread, not the UI thread. Returns the new id once the
     * handler is queued. Returns null when command is empty, data is not JSON object text or no
     * handler matches, and no callback follows a null return.
     */
    @JavascriptInterface
    public String request(String command, String data) {
        // step 1 生成一个请求的ID
        String requestId = UUID.randomUUID().toString();
        // The id is made and logged before any check, so rejected calls also appear in the log,
        // with an id that is never returned.
        LogUtil2.debug(TAG, "EdgeLogic requestId=" + requestId + " [" + command + "] " + data);

        if (TextUtils.isEmpty(command)) {
            return null;
        }
        // step 2 在工作线程中执行对应方法
        try {
            // data must be JSON object text. A malformed string or an array such as "[]" throws
            // here and is caught below.
            JSONObject param = new JSONObject(data);
            final RequestHandler handler = handlers.get(command);
            if (handler == null) {
                return null;
            }

            // The captured requestId is the same value returned below, so the later callback
            // matches what the page received, even when the handler finishes after request() has
            // returned.
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        handler.handle(requestId, param);
                    } catch (Throwable e) {
                        // The page gets a null answer for this id whenever the handler throws,
                        // even if the handler threw before sending its own answer.
                        EdgeLogic.getInstance().sendCallback(requestId, null);
                        LogUtil2.error(TAG, "request mWorkerThread.execute error", e);
                    }
                }
            });

        } catch (Throwable e) {
            LogUtil2.error(TAG, "request error", e);
            return null;
        }
        return requestId;
    }
}
