/*
 * Turns app activity (launch, screen touch, voice, hard key, music, navigation, periodic status,
 * recommendation) into server event reports and passes any returned cards or greetings to a
 * PushListener2. Most public send methods only post a message code to EventMessageHandler, whose
 * handleMessage applies the gates: foreground state, a server-given expiry time, a ten-minute
 * window after launch start, and a shared five-second throttle. It then calls the matching report
 * overload, which hands the request to the EventPresenter. While the network is down, the latest
 * event type and time are cached and replayed once a network message arrives. The constructor
 * registers the handler with the network, touch and lifecycle dispatchers, and onDestroy clears
 * the singleton and removes the handler's pending messages.
 */
package com.baidu.galdera.scenemvp.event;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.carlife.LifecycleDispatcher;
import com.baidu.carlife.LifecycleListener;
import com.baidu.carlife.config.ConfigManager2;
import com.baidu.carlife.core.AppInfo;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.CommonParams;
import com.baidu.galdera.core.MessageHandler;
import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.galdera.core.mix.MixModeChecker;
import com.baidu.carlife.logic.voice.VrManager;
import com.baidu.galdera.scenemvp.callback.EventCallback;
import com.baidu.galdera.scenemvp.data.CardData;
import com.baidu.carlife.scenemvp.presenter2.EventReportHandler;
import com.baidu.carlife.scenemvp.network.EventReportRequest;
import com.baidu.carlife.scenemvp.network.ManualSceneRequest;
import com.baidu.galdera.scenemvp.presenter.EventPresenter;
import com.baidu.galdera.scenemvp.emptyscene.EventReportPresenter;
import com.baidu.galdera.scenemvp.utils.DriveStatsUtil;
import com.baidu.galdera.thirdpart.push.PushListener2;
import com.baidu.carlife.thirdpart.push.beans.GeoFenceRecOfLeaving;
import com.baidu.carlife.thirdpart.push.beans.Greeting;
import com.baidu.carlife.thirdpart.push.beans.LukinCoffeeGeoFenceRec;
import com.baidu.carlife.thirdpart.push.beans.PushContent;
import com.baidu.carlife.thirdpart.push.beans.PushMaterialModel;
import com.baidu.galdera.thirdpart.push.beans.PushMessageModel;
import com.baidu.galdera.thirdpart.push.beans.RefuelGeoFenceRec;
import com.baidu.galdera.thirdpart.push.beans.TypedGsonParser;
import com.baidu.galdera.util.RecommandVoiceCommandHandler;
import com.baidu.galdera.view.LoadingDialogManager;
import com.baidu.che.codriver.util.GalderaCoreUtil;
import com.baidu.che.codriver.util.GalderaDateUtil;
import com.baidu.che.codriver.vr.command.CommandManager;
import com.baidu.navisdk.util.listener.NetworkListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * CarLife场景事件上报
 */

public class EventReporter implements LifecycleListener,
        EventCallback, EventReportHandler {
    private static final String TAG = "b";

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built object;
     * onDestroy nulls it, so the next getInstance builds a fresh reporter with a new handler.
     */
    private static volatile EventReporter instance;

    /**
     * Fixed response body with errno 0 and a data object holding one item whose cat_code C121 is
     * the code that parsePushContent maps to Greeting.
     */
    private static final String DEFAULT_GREET_JSON = "{\"errno\":0," +
            "\"errmsg\":\"success\",\"data\":{\"item\":[{\"temp_id\":\"T108\"," +
            "\"cat_code\":\"C121\",\"code\":\"C121_A500006_G000001\",\"weight\":20," +
            "\"tts\":\"\\u4E0A\\u5348\\u597D\\uFF0C\\u65B0\\u7684\\u4E00\\u5468\\u5F00\\u59CB\\u4E86\\uFF0C\\u6211\\u8DDF\\u4F60\\u5206\\u4EAB\\u4E00\\u4E0B\\u4ECA\\u5929\\u7684\\u65B0\\u9C9C\\u4E8B\\uFF0C\\u53EF\\u4EE5\\u5417\\uFF1F\"," +
            "\"scene_code\":\"A500006\",\"card_type\":\"sound_program\",\"query\":\"\\u6211\\u8981\\u542C\\u65B0\\u95FB\"}]," +
            "\"log_extra\":\"[]\",\"time_point\":[\"interact_after_1\"],\"triggers\":[\"interact_after_1\"]}" +
            ",\"logid\":4101612877}";

    /**
     * Static, so it outlives the instance reset in onDestroy; it becomes true when the greeting
     * timeout fires, and nothing in this class sets it back, so scheduleGreetingTimeout stops
     * rescheduling from then on.
     */
    private static boolean greetingHandled;
    private static final int MSG_GREETING_TIMEOUT = 0x99;
    /**
     * 2 × 60 × 1000 + 5000 = 125000 ms, that is 2 min 5 s.
     */
    private static final int REPEAT_DELAY_MS = 1000 * 60 * 2 + 5000;

    /**
     * Checked with "> 3" before the increment, so counts 0, 1, 2 and 3 each report: at most four
     * launch reports per instance.
     */
    private int launchCount = 0;    // 启动事件已上报次数
    /**
     * Seconds since the epoch, compared with currentTimeSeconds(); set from data.expired_time when
     * a system report returns errno 1001. While 0 the gate never blocks, since the current time is
     * always larger.
     */
    private long expiredTime = 0;   // 从系统接口获取，过期时间内，不上报事件

    /**
     * Static and only ever set to true, on the first errno-0 system response; after that the
     * launch retry chain ends and the network case stops re-sending launch events.
     */
    private static boolean systemEventReported = false;    // 系统事件是否已上报成功

    private PushListener2 pushListener;
    private TypedGsonParser<PushMaterialModel> pushContentParser = null;
    /**
     * Holds only the newest offline event: each offline music, navigation, screen, voice or
     * hard-key event overwrites both this and pendingEventTime, so earlier ones are lost.
     */
    private volatile String eventType = "";    // 网络不可用时，缓存最近一次待上报的事件类型
    private volatile long pendingEventTime = 0;    // 网络不可用时，缓存最近一次待上报的事件时间
    /**
     * Shared by the screen, voice and hard-key cases, so the three together report at most once
     * per 5 s. Example: screen at t=100 reports, voice at t=103 is dropped (103−100 < 5), hard key
     * at t=105 reports. It also advances when the event is only cached offline.
     */
    private long requestTime = 0;  // 保存上次请求时间

    private long lastSentTime = 0;

    private static final int MSG_LAUNCHED = 0x01;
    private static final int MSG_SCREEN = 0x02;
    private static final int MSG_VOICE = 0x03;
    private static final int MSG_HARDKEY = 0x04;
    private static final int MSG_REPORT_STATUS = 0x05;

    private static final int MSG_MUSIC_START = 0x06;
    private static final int MSG_MUSIC_PAUSE = 0x07;
    private static final int MSG_MUSIC_STOP = 0x08;
    private static final int MSG_NAVI_START = 0x09;
    private static final int MSG_NAVI_CHANGE = 0x10;
    private static final int MSG_NAVI_ARRIVAL = 0x11;
    private static final int MSG_NAVI_CANCEL = 0x12;
    private static final int MSG_CUSTOM_EVENT = 0x13;
    public static final int MSG_RECOM_START = 0x14;

    /**
     * Written by onResume and onPause; while false, handleMessage drops every message, and
     * canSendEvent treats it as a fallback when not connected.
     */
    private volatile boolean inForeground = false;

    /**
     * Carries out the actual requests; every report overload, sendPendingEvent and sendRecomEvent
     * go through it.
     */
    private EventPresenter eventSender;
    private EventMessageHandler handler;

    /**
     * Restarts the 125 s timer, so each qualifying event pushes the deadline back; once the timer
     * fires and sets greetingHandled, later calls do nothing.
     */
    private void scheduleGreetingTimeout() {
        if (!greetingHandled) {
            handler.removeMessages(MSG_GREETING_TIMEOUT);
            handler.sendEmptyMessageDelayed(MSG_GREETING_TIMEOUT, REPEAT_DELAY_MS);
        }
    }

    /**
     * Used when a screen touch or hard key arrives during a greeting: it cancels voice, dismisses
     * the loading dialog and ends the greeting.
     */
    private void stopGreeting() {
        VrManager.getInstance().cancel();
        LoadingDialogManager.getInstance().dismiss();
        CommandManager.getInstance().endGreeting();
    }

    /**
     * All time gates in this class work in whole seconds, e.g. 125999 ms → 125 s.
     */
    private long currentTimeSeconds() {
        return GalderaDateUtil.getCurrentTimeMillis() / 1000;
    }

    public static EventReporter getInstance() {
        if (instance == null) {
            synchronized (EventReporter.class) {
                if (instance == null) {
                    instance = new EventReporter();
                }
            }
        }
        return instance;
    }

    // 已连接车机或应用在前台时才可上报
    private boolean canSendEvent() {
        if (GalderaCoreUtil.isConnected()) {
            return true;
        }
        return inForeground;
    }

    /**
     * Private so that only getInstance creates the object; the handler must exist before it is
     * registered with NetworkListener and TouchMessageDispatcher.
     */
    private EventReporter() {
        eventSender = new EventReportPresenter();
        handler = new EventMessageHandler();
        NetworkListener.registerMessageHandler(handler);
        TouchMessageDispatcher.addListener(handler);
        LifecycleDispatcher.getInstance().addListener(this);
    }

    /**
     * Lists through addMsg the codes it reacts to: the local event codes plus the touch hard-key
     * code and the greeting timeout.
     */
    public class EventMessageHandler extends MessageHandler {

        @Override
        public void careAbout() {
            addMsg(MSG_LAUNCHED);
            addMsg(MSG_SCREEN);
            addMsg(MSG_VOICE);
            addMsg(MSG_HARDKEY);
            addMsg(MSG_REPORT_STATUS);
            addMsg(MSG_MUSIC_START);
            addMsg(MSG_MUSIC_PAUSE);
            addMsg(MSG_MUSIC_STOP);
            addMsg(MSG_NAVI_START);
            addMsg(MSG_NAVI_CANCEL);
            addMsg(MSG_NAVI_CHANGE);
            addMsg(MSG_NAVI_ARRIVAL);
            addMsg(MSG_CUSTOM_EVENT);

            addMsg(CommonParams.MSG_TOUCH_CAR_HARD_KEY_CODE);
            addMsg(MSG_GREETING_TIMEOUT);
            addMsg(MSG_RECOM_START);
        }

        @Override
        public void handleMessage(Message msg) {
            // Taken once per message; the offline branches store a fresh currentTimeSeconds() as
            // the pending time instead.
            final long currentTime = currentTimeSeconds();
            DriveStatsUtil.getLaunchStartTime();

            // Returning here also breaks the self-reposting launch and status loops, because they
            // are only re-posted from inside their cases; they resume only when something posts
            // the code again.
            if (!inForeground) {
                LogUtil2.d(TAG, "app isn't in foreground, don't report");
                return;
            }

            switch (msg.what) {
                case MSG_LAUNCHED:
                    // Launch gates, in order: server expiry, earlier success (which ends the retry
                    // chain), then the four-attempt cap.
                    if (currentTime <= expiredTime) {
                        return;
                    }

                    if (systemEventReported) {
                        handler.removeMsg(MSG_LAUNCHED);
                        return;
                    }

                    if (launchCount > 3) {
                        return;
                    }

                    // Reports, then re-posts itself in 10 s, so attempts go at t, t+10, t+20 and
                    // t+30 s until a system response with errno 0 sets systemEventReported.
                    scheduleGreetingTimeout();
                    LogUtil2.d(TAG, "LAUNCHED_EVENT");
                    report(EventReportRequest.EVENTSYSTEM.LAUNCHED);
                    handler.sendEmptyMessageDelayed(MSG_LAUNCHED, 10000);
                    launchCount++;
                    break;
                case MSG_SCREEN:
                    // A touch stops a running greeting before any gate, so the greeting ends even
                    // when the report below is skipped.
                    if (CommandManager.getInstance().isGreeting()) {
                        stopGreeting();
                        RecommandVoiceCommandHandler.getInstance().onSpeechFinished();
                    }
                    // 600 s = ten minutes after DriveStatsUtil's launch start time; later touches
                    // are not reported.
                    if (currentTime - DriveStatsUtil.getLaunchStartTime() > 600) {
                        return;
                    }

                    if (currentTime <= expiredTime) {
                        return;
                    }

                    scheduleGreetingTimeout();

                    if (requestTime == 0 || (currentTime - requestTime >= 5)) {
                        if (AppInfo.getInstance().isNetworkAvailable()) {
                            LogUtil2.d(TAG, "SCREEN_EVENT");
                            report(EventReportRequest.EVENTSCREEN.DEFAULT);
                        } else {
                            // No network: keep the event as a pending custom event for the network
                            // case to replay.
                            eventType = "screen_default";
                            pendingEventTime = currentTimeSeconds();
                        }

                        requestTime = currentTime;
                    }

                    break;
                case MSG_VOICE:
                    //10分钟内才上报事件
                    if (currentTime - DriveStatsUtil.getLaunchStartTime() > 600) {
                        return;
                    }

                    if (currentTime <= expiredTime) {
                        return;
                    }

                    scheduleGreetingTimeout();

                    if (requestTime == 0 || (currentTime - requestTime >= 5)) {
                        if (AppInfo.getInstance().isNetworkAvailable()) {
                            report(EventReportRequest.EVENTVOICE.DEFAULT);
                        } else {
                            eventType = "voice_default";
                            pendingEventTime = currentTimeSeconds();
                        }

                        requestTime = currentTime;
                    }
                    break;
                // Same gates as the screen case, including stopping an active greeting first.
                case MSG_HARDKEY:
                    if (CommandManager.getInstance().isGreeting()) {
                        stopGreeting();
                        RecommandVoiceCommandHandler.getInstance().onSpeechFinished();
                    }
                    if (currentTime - DriveStatsUtil.getLaunchStartTime() > 600) {
                        return;
                    }

                    if (currentTime <= expiredTime) {
                        return;
                    }

                    scheduleGreetingTimeout();

                    if (requestTime == 0 || (currentTime - requestTime >= 5)) {
                        if (AppInfo.getInstance().isNetworkAvailable()) {
                            report(EventReportRequest.EVENTHARDKEY.DEFAULT);
                        } else {
                            eventType = "hardkey_default";
                            pendingEventTime = currentTimeSeconds();
                        }

                        requestTime = currentTime;
                    }
                    break;
                case MSG_REPORT_STATUS:
                    LogUtil2.d(TAG, "REPORT_EVENT");
                    // Dropping any queued status message first keeps a second sendReportEvent from
                    // starting a parallel loop; the case then repeats itself every 60000 ms.
                    removeMessages(MSG_REPORT_STATUS);
                    report(EventReportRequest.EVENTREPORT.STATUS);
                    handler.sendEmptyMessageDelayed(MSG_REPORT_STATUS, 60000);
                    break;
                // Music and navigation events skip the time window, expiry and throttle gates;
                // they depend only on network availability.
                case MSG_MUSIC_START:
                    if (AppInfo.getInstance().isNetworkAvailable()) {
                        report(EventReportRequest.EVENTMUSIC.START);
                    } else {
                        eventType = "music_start";
                        pendingEventTime = currentTimeSeconds();
                    }
                    break;
                case MSG_MUSIC_PAUSE:
                    if (AppInfo.getInstance().isNetworkAvailable()) {
                        report(EventReportRequest.EVENTMUSIC.PAUSE);
                    } else {
                        eventType = "music_pause";
                        pendingEventTime = currentTimeSeconds();
                    }
                    break;
                case MSG_MUSIC_STOP:
                    if (AppInfo.getInstance().isNetworkAvailable()) {
                        report(EventReportRequest.EVENTMUSIC.STOP);
                    } else {
                        eventType = "music_stop";
                        pendingEventTime = currentTimeSeconds();
                    }
                    break;
                case MSG_NAVI_START:
                    if (AppInfo.getInstance().isNetworkAvailable()) {
                        report(EventReportRequest.EVENTNAVI.START);
                    } else {
                        eventType = "navi_start";
                        pendingEventTime = currentTimeSeconds();
                    }
                    break;
                case MSG_NAVI_CHANGE:
                    if (AppInfo.getInstance().isNetworkAvailable()) {
                        report(EventReportRequest.EVENTNAVI.CHANGE);
                    } else {
                        eventType = "navi_change";
                        pendingEventTime = currentTimeSeconds();
                    }
                    break;
                case MSG_NAVI_CANCEL:
                    if (AppInfo.getInstance().isNetworkAvailable()) {
                        report(EventReportRequest.EVENTNAVI.CANCEL);
                    } else {
                        eventType = "navi_cancel";
                        pendingEventTime = currentTimeSeconds();
                    }
                    break;
                case MSG_NAVI_ARRIVAL:
                    if (AppInfo.getInstance().isNetworkAvailable()) {
                        report(EventReportRequest.EVENTNAVI.ARRIVAL);
                    } else {
                        eventType = "navi_arrival";
                        pendingEventTime = currentTimeSeconds();
                    }
                    break;
                // Network-change message: once the network is available, re-post the launch event
                // if no system report has succeeded yet, then replay the cached event once and
                // clear it. Both fields must be set for the replay to happen.
                case 5555:
                    // 网络状态变化，补报缓存的事件
                    if (AppInfo.getInstance().isNetworkAvailable()) {
                        if (!systemEventReported) {
                            sendLaunchEvent();
                        }
                        if (!eventType.isEmpty() && pendingEventTime > 0) {
                            sendPendingEvent(eventType, pendingEventTime);
                            eventType = "";
                            pendingEventTime = 0;
                        }
                    }
                    break;
                case CommonParams.MSG_TOUCH_CAR_HARD_KEY_CODE:
                    // 转为按键事件上报
                    sendHardkeyEvent();
                    break;
                case MSG_RECOM_START:
                    LogUtil2.d(TAG, "RECOM_START_EVENT");
                    report(EventReportRequest.EVENTRECOM.START);
                    break;
                case MSG_GREETING_TIMEOUT:
                    // Marks the greeting window as over; scheduleGreetingTimeout checks this flag.
                    if (!greetingHandled) {
                        greetingHandled = true;
                    }
                    break;
                case MSG_CUSTOM_EVENT:
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Reports a recommendation start directly rather than through the handler. It is gated by the
     * mix-mode config check, a present presenter and canSendEvent (connected, or in the
     * foreground). If any gate fails, the callback is never called. Results go through
     * dispatchResponse.
     */
    public void sendRecomEvent(final ManualSceneRequest.Callback2 callback) {
        LogUtil2.d(TAG, "sendRecomEventToRequest");
        if (MixModeChecker.getInstance().isMix4Samsung()) {
            if (!ConfigManager2.getInstance().isEventReportAllowedSamsung()) {
                return;
            }
        }
        if (eventSender == null || !canSendEvent()) {
            return;
        }
        eventSender.reportRecommend(EventReportRequest.EVENTRECOM.START, new EventCallback() {
            @Override
            public void onEventSuccess(String resp) {
                LogUtil2.d(TAG, "recom_event: " + resp);

                dispatchResponse(resp, callback);
            }

            @Override
            public void onEventFailure(String s) {
                LogUtil2.d(TAG, "recom_event error: " + s);
                if (callback != null) {
                    callback.onFailure(s);
                }
            }
        });
    }

    /**
     * A missing errno reads as 0 through optInt and so counts as success. Success with data passes
     * the whole raw response, not the data object, to onSuccess. A non-zero errno passes errmsg
     * (or "" if absent) to onFailure, e.g. {"errno":1001,"errmsg":"x"} → onFailure("x").
     */
    private void dispatchResponse(String resp, ManualSceneRequest.Callback2 callback) {
        try {
            JSONObject obj = new JSONObject(resp);
            int errno = obj.optInt("errno");
            String errMsg = obj.optString("errmsg");

            if (errno == 0) {
                JSONObject jObj = obj.optJSONObject("data");
                // Success without a data object calls neither onSuccess nor onFailure. A parse
                // error is logged and passed to onFailure.
                if (jObj == null) {
                    return;
                }

                if (callback != null) {
                    callback.onSuccess(resp);
                }
            } else {
                if (callback != null) {
                    callback.onFailure(errMsg);
                }
            }
        } catch (Exception e) {
            LogUtil2.e(TAG, e.toString());
            if (callback != null) {
                callback.onFailure(e.toString());
            }
        }
    }

    /**
     * Never returns null: a missing time_point array gives an empty list, and each element is
     * converted with optString.
     */
    private List<String> parseTimePoints(JSONObject obj) {
        List<String> timePoints = new ArrayList<>();
        JSONArray array = obj.optJSONArray("time_point");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                String tp = array.optString(i);
                timePoints.add(tp);
            }
        }
        return timePoints;
    }

    /**
     * Removing first collapses repeated calls into one immediate message and cancels a pending 10
     * s retry, restarting the chain.
     */
    public void sendLaunchEvent() {
        handler.removeMessages(MSG_LAUNCHED);
        handler.sendEmptyMessage(MSG_LAUNCHED);
    }

    /**
     * Debounces touches: a burst within 100 ms yields a single MSG_SCREEN.
     */
    public void sendScreenEventDelayed() {
        handler.removeMessages(MSG_SCREEN);
        handler.sendEmptyMessageDelayed(MSG_SCREEN, 100);
    }

    /**
     * Not de-duplicated; throttling happens later in the MSG_VOICE case.
     */
    public void sendVoiceEvent() {
        handler.sendEmptyMessage(MSG_VOICE);
    }

    public void sendHardkeyEvent() {
        handler.sendEmptyMessage(MSG_HARDKEY);
    }

    public void sendReportEvent() {
        handler.sendEmptyMessage(MSG_REPORT_STATUS);
    }

    public void sendMusicStartEvent() {
        handler.sendEmptyMessage(MSG_MUSIC_START);
    }

    public void sendMusicPauseEvent() {
        handler.sendEmptyMessage(MSG_MUSIC_PAUSE);
    }

    public void sendMusicStopEvent() {
        handler.sendEmptyMessage(MSG_MUSIC_STOP);
    }

    public void sendNaviStartEvent() {
        handler.sendEmptyMessage(MSG_NAVI_START);
    }

    public void sendNaviArrivalEvent() {
        handler.sendEmptyMessage(MSG_NAVI_ARRIVAL);
    }

    public void sendNaviCancelEvent() {
        handler.sendEmptyMessage(MSG_NAVI_CANCEL);
    }

    @Override
    public void report(EventReportRequest.EVENTRECOM eventRecom) {
        if (eventSender == null) {
            return;
        }

        eventSender.reportRecommend(eventRecom, this);
    }

    @Override
    public void report(EventReportRequest.EVENTSYSTEM eventSystem) {
        if (eventSender == null) {
            return;
        }

        // Empty responses are ignored. errno 0 marks the system event as reported even without
        // data; scene cards then go to the listener. errno 1001 updates expiredTime. Other errno
        // values are ignored.
        eventSender.reportSystem(eventSystem, new EventCallback() {
            @Override
            public void onEventSuccess(String resp) {
                LogUtil2.d(TAG, "system_event resp: " + resp);

                if (TextUtils.isEmpty(resp)) {
                    return;
                }

                try {
                    JSONObject obj = new JSONObject(resp);
                    int errno = obj.optInt("errno");
                    if (errno == 0) {
                        if (!systemEventReported) {
                            systemEventReported = true;
                        }

                        JSONObject jObj = obj.optJSONObject("data");
                        if (jObj == null) {
                            return;
                        }

                        List<CardData> scenes = ManualSceneRequest.getInstance().parseSceneList(resp);
                        if (scenes != null && scenes.size() > 0) {
                            if (pushListener != null) {
                                pushListener.onCardsReceived(scenes);
                            }
                        }
                    } else if (errno == 1001) {
                        // 从服务器获取下一次过期时间
                        JSONObject jObj = obj.optJSONObject("data");
                        if (jObj != null) {
                            expiredTime = jObj.optLong("expired_time");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onEventFailure(String s) {
                LogUtil2.d(TAG, "system_event error: " + s);
            }
        });
    }

    @Override
    public void report(EventReportRequest.EVENTNAVI eventNavi) {
        // The same mix-mode config gate as sendRecomEvent applies to navigation reports.
        if (MixModeChecker.getInstance().isMix4Samsung()) {
            if (!ConfigManager2.getInstance().isEventReportAllowedSamsung()) {
                return;
            }
        }
        if (eventSender == null) {
            return;
        }

        eventSender.reportNavi(eventNavi, new EventCallback() {
            @Override
            public void onEventSuccess(String resp) {
                LogUtil2.d(TAG, "navi_event resp: " + resp);

                if (TextUtils.isEmpty(resp)) {
                    return;
                }

                try {
                    JSONObject obj = new JSONObject(resp);
                    int errno = obj.optInt("errno");
                    if (errno == 0) {
                        JSONObject jObj = obj.optJSONObject("data");
                        if (jObj == null) {
                            return;
                        }

                        List<CardData> scenes = ManualSceneRequest.getInstance().parseSceneList(resp);
                        if (scenes != null && scenes.size() > 0) {
                            if (pushListener != null) {
                                // Only the first card's cat_code decides: C113 delivers the card
                                // list, and anything else sends the whole data object as a
                                // greeting.
                                if ("C113".equals(scenes.get(0).mCatCode)) {
                                    pushListener.onCardsReceived(scenes);
                                } else {
                                    String param = jObj.toString();
                                    LogUtil2.d(TAG, "sendTtsMsgForGreet param = " + param);
                                    showGreeting(param);
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onEventFailure(String s) {
                LogUtil2.d(TAG, "navi_event error: " + s);
            }
        });
    }

    @Override
    public void report(EventReportRequest.EVENTDRIVE eventDrive) {
        if (eventSender == null) {
            return;
        }

        eventSender.reportDrive(eventDrive, this);
    }

    @Override
    public void report(EventReportRequest.EVENTMUSIC eventMusic) {
        if (eventSender == null) {
            return;
        }

        eventSender.reportMusic(eventMusic, this);
    }

    @Override
    public void report(EventReportRequest.EVENTSCREEN eventScreen) {
        if (eventSender == null) {
            return;
        }

        eventSender.reportScreen(eventScreen, this);
    }

    @Override
    public void report(EventReportRequest.EVENTVOICE eventVoice) {
        if (eventSender == null) {
            return;
        }

        eventSender.reportVoice(eventVoice, this);
    }

    @Override
    public void report(EventReportRequest.EVENTHARDKEY eventHardKey) {
        if (eventSender == null) {
            return;
        }

        eventSender.reportHardKey(eventHardKey, this);
    }

    @Override
    public void report(EventReportRequest.EVENTMULTIMODE eventMultiMode) {
        if (eventSender == null) {
            return;
        }

        eventSender.reportMultiMode(eventMultiMode, this);
    }

    @Override
    public void report(EventReportRequest.EVENTTIMER eventTimer) {
        if (eventSender == null) {
            return;
        }

        eventSender.reportTimer(eventTimer, this);
    }

    @Override
    public void report(EventReportRequest.EVENTREPORT eventStatus) {
        if (eventSender == null) {
            return;
        }

        // Unlike the system and navigation callbacks there is no empty-response check; an empty
        // string makes the JSONObject constructor throw a JSONException, which is caught and
        // printed.
        eventSender.reportEvent(eventStatus, new EventCallback() {
            @Override
            public void onEventSuccess(String resp) {
                LogUtil2.d(TAG, "REPORT_STATUS resp: " + resp);
                try {
                    JSONObject obj = new JSONObject(resp);
                    int errno = obj.optInt("errno");
                    if (errno == 0) {
                        JSONObject jObj = obj.optJSONObject("data");
                        if (jObj == null) {
                            return;
                        }

                        // The data object, not the full response, becomes the greeting payload.
                        showGreeting(jObj.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onEventFailure(String s) {
                LogUtil2.d(TAG, "REPORT_STATUS error: " + s);
            }
        });
    }

    /**
     * Every delivery checks for null, so passing null stops cards and push messages from reaching
     * any listener.
     */
    public void setPushListener(PushListener2 listener) {
        pushListener = listener;
    }

    /**
     * Wraps the JSON in a PushMessageModel via setC, parses the value read back through getC, and
     * delivers only when parsing yields content. Any exception is caught and printed, so bad
     * payloads are dropped without notice.
     */
    private void showGreeting(String param) {
        LogUtil2.d(TAG, "REPORT_STATUS greet: " + param);
        try {
            PushMessageModel pushMessage = new PushMessageModel();

            pushMessage.setC(param);
            PushContent pushContent = parsePushContent(pushMessage.getC());
            pushMessage.setPushContent(pushContent);
            if (pushMessage.getPushContent() != null) {
                if (pushListener != null) {
                    pushListener.onPushMessage(pushMessage);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Built once on first use and then reused. It picks the PushMaterialModel subtype by the
     * cat_code field; C136 and C174 both map to RefuelGeoFenceRec.
     */
    private PushContent parsePushContent(@NonNull String content) {
        if (pushContentParser == null) {
            pushContentParser = new TypedGsonParser.Builder<PushMaterialModel>()
                    .setTypeField("cat_code")
                    .setTargetClass(PushMaterialModel.class)
                    .registerSubtype("C129", LukinCoffeeGeoFenceRec.class)
                    .registerSubtype("C132", GeoFenceRecOfLeaving.class)
                    .registerSubtype("C121", Greeting.class)
                    .registerSubtype("C136", RefuelGeoFenceRec.class)
                    .registerSubtype("C174", RefuelGeoFenceRec.class)
                    .build();
        }
        return pushContentParser.fromJson(content, PushContent.class);
    }

    /**
     * Goes straight to the presenter, bypassing the handler and its foreground and throttle gates;
     * the network case calls it to replay the cached event with its original time.
     */
    public void sendPendingEvent(final String eventType, long targetTime) {
        if (eventSender == null) {
            return;
        }

        eventSender.reportCustomEvent(eventType, targetTime, this);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onStart() {
        LogUtil2.d(TAG, "onStart");
    }

    @Override
    public void onStop() {
        LogUtil2.d(TAG, "onStop");
    }

    @Override
    public void onPause() {
        LogUtil2.d(TAG, "onPause");

        // From now on handleMessage drops messages, which halts the launch and status loops.
        inForeground = false;
    }

    @Override
    public void onDestroy() {
        if (instance != null) {
            instance = null;
        }

        if (handler != null) {
            // A null token removes every pending message and callback: launch retries, the status
            // loop and the greeting timeout.
            handler.removeCallbacksAndMessages(null);
            NetworkListener.unRegisterMessageHandler(handler);
            TouchMessageDispatcher.removeListener(handler);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onResume() {
        LogUtil2.d(TAG, "onResume");

        // Only sets the flag; the stopped loops restart only when their codes are posted again.
        inForeground = true;
    }

    public void onSessionEnd() {

    }

    /**
     * NetworkChangeHandler's five-minute timer calls this; the body is empty.
     */
    public void onPeriodicRefresh() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    /**
     * Shared callback for the report overloads that pass this; it only logs.
     */
    @Override
    public void onEventSuccess(final String resp) {
        LogUtil2.d(TAG, resp);
    }

    @Override
    public void onEventFailure(String s) {
        LogUtil2.d(TAG, s);
    }
}
