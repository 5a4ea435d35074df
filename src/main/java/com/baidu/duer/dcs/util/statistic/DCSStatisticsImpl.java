/*
 * Collects timing statistics for the current voice dialog or click, and reports error, success,
 * install, wake-up, view and custom events. Timing marks go to whichever of speedStatis or
 * clickStatis is live. Starting an audio record drops the click record and the reverse, and
 * playback time or reportDCS ends the record. Record switches and timing marks are posted to a
 * main-looper Handler, so those fields change on one thread in posting order. Events go out
 * through CES.onEvent with a numeric id; view and custom objects are serialized with FastJsonTools
 * and posted to HttpConfig.URL_STATISTICS, stamped with the sender and location from init and
 * initLocation.
 */
package com.baidu.duer.dcs.util.statistic;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.duer.dcs.ces.CES;
import com.baidu.duer.dcs.ces.event.ContentData;
import com.baidu.duer.dcs.http.HttpAgent;
import com.baidu.duer.dcs.http.HttpRequestParams;
import com.baidu.duer.dcs.util.http.HttpConfig;
import com.baidu.duer.dcs.util.proguard.KeepClassAll;
import com.baidu.duer.dcs.util.statistic.bean.BaseStatisticsObject;
import com.baidu.duer.dcs.util.statistic.bean.ClickStatisImpl;
import com.baidu.duer.dcs.util.statistic.bean.ErrorTypeMapping;
import com.baidu.duer.dcs.util.statistic.bean.SpeedStatisImpl;
import com.baidu.duer.dcs.util.statistic.bean.ViewObject;
import com.baidu.duer.dcs.util.util.DcsGlobalConfig;
import com.baidu.duer.dcs.util.util.FastJsonTools;
import com.baidu.duer.dcs.util.util.LogUtil;
import com.baidu.duer.dcs.util.util.SystemServiceManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton with at most one live timing record at a time, since only the two addNewStatistics
 * tasks create one and each nulls the other, plus the latest view record.
 */
@KeepClassAll
public class DCSStatisticsImpl implements IDCSStatistics, ISpeedStatistics {

    private static final String TAG = "DCSStatistics";

    /**
     * volatile so double-checked locking in getInstance never hands another thread a partly built
     * instance.
     */
    private static volatile DCSStatisticsImpl mInstance = null;

    /**
     * Live click record; cleared by a new audio record, by playback time or by reportDCS.
     */
    private ClickStatisImpl clickStatis;
    /**
     * Live voice record; cleared by a new click record, by playback time or by reportDCS.
     */
    private SpeedStatisImpl speedStatis;
    /**
     * Set by addNewStatisticsForView and reused by reportView; it stays set after reporting, so a
     * later reportView sends the same ids with new times.
     */
    private ViewObject viewObject;
    /**
     * from and clientId stay empty until init; while either is empty isValid() is false and most
     * reports are dropped.
     */
    private String from = "";
    private String clientId = "";
    private String locationSystem = "";
    private double lo = 0;
    private double la = 0;
    private String city = "";
    /**
     * Passed into each new voice record and read by isAsrTypeTouch when a posted task runs, so a
     * change applies to tasks that run after it.
     */
    private int asrType;
    private Context context = SystemServiceManager.getAppContext();
    /**
     * Every posted task runs on the main thread in posting order, which keeps record creation,
     * marks and reporting in sequence.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * TTS enqueue id to enqueue time, for pairing with a later playback time by the same id.
     */
    private HashMap<String, Long> maps = new HashMap<>();

    private DCSStatisticsImpl() {
    }

    /**
     * get Instance
     *
     * @return mInstance
     */
    public static DCSStatisticsImpl getInstance() {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both saw null from creating two instances.
        if (mInstance == null) {
            synchronized (DCSStatisticsImpl.class) {
                if (mInstance == null) {
                    mInstance = new DCSStatisticsImpl();
                }
            }
        }
        return mInstance;
    }

    /**
     * add new DcsStatistics For audio
     *
     * @param pMessageId       pMessageId
     * @param dialogRequestId  dialogRequestId
     * @param speechActionId   speechActionId
     */
    @Override
    public void addNewStatisticsForAudio(final String pMessageId, final String dialogRequestId, final int speechActionId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A new voice dialog drops any click record so marks go to only one record, and
                // the enqueue-time map is cleared so entries from an earlier dialog cannot pair
                // with this one.
                clickStatis = null;
                speedStatis = new SpeedStatisImpl();
                speedStatis.addNewStatistics(pMessageId, dialogRequestId, speechActionId, asrType);
                maps.clear();
            }
        });
    }

    /**
     * add new DcsStatistics For view
     *
     * @param pMessageId       pMessageId
     * @param dialogRequestId  dialogRequestId
     */
    @Override
    public void addNewStatisticsForView(String pMessageId, String dialogRequestId) {
        // Not posted: it replaces the view record on the caller's thread at once.
        viewObject = new ViewObject();
        viewObject.content.messageId = pMessageId;
        viewObject.content.dialogRequestId = dialogRequestId;
    }

    /**
     * addNewStatisticsForClick
     */
    @Override
    public void addNewStatisticsForClick(final String pMessageId, final String dialogRequestId, final String action, final String playload) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Mirror of the audio case: the voice record is dropped and the enqueue map
                // cleared.
                speedStatis = null;
                clickStatis = new ClickStatisImpl();
                clickStatis.addNewStatisticsClick(pMessageId, dialogRequestId, action, playload);
                maps.clear();
            }
        });
    }

    /**
     * init initAsrType
     */
    @Override
    public void initAsrType(int asrType) {
        this.asrType = asrType;
    }

    /**
     * init Location
     *
     * @param location location
     * @param lo       lo
     * @param la       la
     * @param city     city
     */
    @Override
    public void initLocation(String location, double lo, double la, String city) {
        // Non-positive coordinates become 0 and a null or empty location or city becomes "", e.g.
        // initLocation(null, -3.5, 39.9, null) stores "", 0, 39.9, "".
        this.locationSystem = location == null ? "" : location;
        this.lo = lo;
        this.la = la;
        this.city = city;
        if (this.lo <= 0) {
            this.lo = 0;
        }
        if (this.la <= 0) {
            this.la = 0;
        }
        if (TextUtils.isEmpty(city)) {
            this.city = "";
        }
    }

    /**
     * init DcsStatistics
     *
     * @param from     from
     * @param clientId clientId
     */
    @Override
    public void init(String from, String clientId) {
        this.from = from == null ? "" : from;
        this.clientId = clientId == null ? "" : clientId;
    }

    /**
     * isValidDcsStatistics
     *
     * @return true or false
     */
    public boolean isValid() {
        // Both identity values must be non-empty before any guarded report is sent.
        return !TextUtils.isEmpty(from) && !TextUtils.isEmpty(clientId);
    }

    @Override
    public boolean isAsrTypeTouch() {
        // Only 2 takes the button-release path below; any other value takes the VAD-end and
        // stop-listen paths.
        return asrType == 2;
    }

    /**
     * reportDCS
     */
    @Override
    public void reportDCS() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Validity is checked when the task runs, not when reportDCS is called.
                if (!isValid()) {
                    return;
                }

                // Each record is reported once and then dropped, so a second reportDCS before a
                // new record sends nothing.
                if (speedStatis != null) {
                    speedStatis.reportDCS();
                    speedStatis = null;
                }

                if (clickStatis != null) {
                    clickStatis.reportDCS();
                    clickStatis = null;
                }
            }
        });
    }

    /**
     * release
     */
    @Override
    public void release() {
        // Cancels HTTP posts tagged with this instance by post, removes every queued handler task
        // including pending marks and reports, and clears the enqueue map and ErrorTypeMapping;
        // the live records and init values are kept.
        HttpAgent httpAgent = HttpAgent.getInstance();
        if (httpAgent != null) {
            httpAgent.cancelRequest(this);
        }
        handler.removeCallbacksAndMessages(null);
        maps.clear();
        ErrorTypeMapping.clear();
    }

    @Override
    public void setVoiceObjectVadEndT() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // VAD end is recorded only outside touch mode; in touch mode the button-release
                // time takes its place.
                if (isAsrTypeTouch()) {
                    return;
                }

                if (speedStatis != null) {
                    speedStatis.setVoiceObjectVadEndT();
                }
            }
        });
    }

    @Override
    public void setVoiceObjectButtonReleaseT(final long buttonUpTime) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The button-release time is recorded only in touch mode.
                if (!isAsrTypeTouch()) {
                    return;
                }

                if (speedStatis != null) {
                    speedStatis.setVoiceObjectButtonReleaseT(buttonUpTime);
                }
            }
        });
    }

    @Override
    public void setVoiceObjectStopListenT() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Stop-listen time is likewise skipped in touch mode.
                if (isAsrTypeTouch()) {
                    return;
                }

                if (speedStatis != null) {
                    speedStatis.setVoiceObjectStopListenT();
                }
            }
        });
    }

    @Override
    public void setVoiceObjectAsrFinalResultT(final String direcitive) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The ASR final-result time exists only on voice records, so a live click record
                // gets nothing.
                if (speedStatis != null) {
                    speedStatis.setVoiceObjectAsrFinalResultT(direcitive);
                }
            }
        });
    }

    @Override
    public void setVoiceObjectRequestEndT() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (speedStatis != null) {
                    speedStatis.setVoiceObjectRequestEndT();
                }
            }
        });
    }

    @Override
    public void setDuerResultEnqueT() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // This and the marks below are forwarded to whichever record is live; because at
                // most one is non-null, only one record receives each mark.
                if (speedStatis != null) {
                    speedStatis.setDuerResultEnqueT();
                }

                if (clickStatis != null) {
                    clickStatis.setDuerResultEnqueT();
                }
            }
        });
    }

    @Override
    public void setDuerResultThrowT() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (speedStatis != null) {
                    speedStatis.setDuerResultThrowT();
                }

                if (clickStatis != null) {
                    clickStatis.setDuerResultThrowT();
                }
            }
        });
    }

    @Override
    public void setDuerResultInfo(final String apiName, final long enter, final long filter) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // apiName, enter and filter are handed through unchanged to the live record.
                if (speedStatis != null) {
                    speedStatis.setDuerResultInfo(apiName, enter, filter);
                }

                if (clickStatis != null) {
                    clickStatis.setDuerResultInfo(apiName, enter, filter);
                }
            }
        });
    }

    @Override
    public void setSpeakEnqueT() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (speedStatis != null) {
                    speedStatis.setSpeakEnqueT();
                }

                if (clickStatis != null) {
                    clickStatis.setSpeakEnqueT();
                }
            }
        });
    }

    @Override
    public void setSpeakParseEndT() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (speedStatis != null) {
                    speedStatis.setSpeakParseEndT();
                }

                if (clickStatis != null) {
                    clickStatis.setSpeakParseEndT();
                }
            }
        });
    }

    @Override
    public void setSpeakPopT() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (speedStatis != null) {
                    speedStatis.setSpeakPopT();
                }

                if (clickStatis != null) {
                    clickStatis.setSpeakPopT();
                }
            }
        });
    }

    @Override
    public void setVoiceObjectTtsDataT(final long enqueueT) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Unkeyed enqueue time; the keyed overload below stores the time for pairing
                // instead.
                if (speedStatis != null) {
                    speedStatis.setVoiceObjectTtsDataT(enqueueT);
                }

                if (clickStatis != null) {
                    clickStatis.setVoiceObjectTtsDataT(enqueueT);
                }
            }
        });
    }

    public void setVoiceObjectTtsDataT(final String enqueueid, final long enqueueT) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Touches no record; a repeated enqueueid overwrites the earlier time.
                maps.put(enqueueid, enqueueT);
            }
        });
    }

    @Override
    public void setVoiceObjectTtsVoiceT(final long playbackT) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Playback is the last mark: the record is dropped afterwards, so later marks and
                // reportDCS no longer reach it.
                if (speedStatis != null) {
                    speedStatis.setVoiceObjectTtsVoiceT(playbackT);
                    speedStatis = null;
                }

                if (clickStatis != null) {
                    clickStatis.setVoiceObjectTtsVoiceT(playbackT);
                    clickStatis = null;
                }
            }
        });
    }

    public void setVoiceObjectTtsVoiceT(final String enqueueid, final long playbackT) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // An id never stored, or stored before the last map clear, is ignored. E.g. ("a",
                // 1000) stored earlier, then ("a", 1250) here sets enqueue 1000 and playback 1250
                // on the live record and ends it.
                final Long enqueueT = maps.get(enqueueid);
                if (enqueueT == null) {
                    return;
                }

                if (speedStatis != null) {
                    speedStatis.setVoiceObjectTtsDataT(enqueueT);
                    speedStatis.setVoiceObjectTtsVoiceT(playbackT);
                    speedStatis = null;
                }

                if (clickStatis != null) {
                    clickStatis.setVoiceObjectTtsDataT(enqueueT);
                    clickStatis.setVoiceObjectTtsVoiceT(playbackT);
                    clickStatis = null;
                }
            }
        });
    }

    @Override
    public void reportUploadContactInfo(long lastInsertTime, int responseStatus, long beginTimeStamp, long endTimeStamp) {
        // Event 114 carries the end timestamp as its value and the response status in the
        // description.
        if (!isValid()) {
            return;
        }

        ContentData contentData = new ContentData();
        contentData.mBusinessFrom = DcsGlobalConfig.sLinkType;
        contentData.mEventValue = endTimeStamp + "";
        JSONObject description = new JSONObject();
        try {
            description.put("desc", "service response status is:" + responseStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        contentData.mDescription = description;
        JSONObject extension = new JSONObject();
        try {
            extension.put("lastinserttime", lastInsertTime + "");
            extension.put("uploadtime", beginTimeStamp + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendEvent("114", contentData.toJsonString());
    }

    @Override
    public void reportError(String messageId, String errorType, int errorCode, String errorMessage, int behaviorType, int eventId) {
        // Default event id 301 for errors.
        reportError("301", messageId, errorType, errorCode, errorMessage, behaviorType, eventId);
    }

    @Override
    public void reportError(String id, String messageId, String errorType, int errorCode, String errorMessage, int behaviorType, int eventId) {
        // Non-positive codes become "-1", e.g. 0 gives "-1" and 500 gives "500".
        reportError(id, messageId, errorType, (errorCode <= 0 ? -1 : errorCode) + "", errorMessage, behaviorType, eventId);
    }

    @Override
    public void reportError(String id, String messageId, String errorType, String behaviorValue, String errorMessage, int behaviorType, int eventId) {
        if (!isValid()) {
            return;
        }

        LogUtil.dc(TAG, "reportError: " + errorType + ", messageId : " + messageId);
        ContentData contentData = new ContentData();
        contentData.mBusinessFrom = DcsGlobalConfig.sLinkType;
        contentData.mEventType = errorType;
        JSONObject description = new JSONObject();
        try {
            // An errorMessage that parses as a JSON object becomes the description as is; other
            // text is wrapped as {"desc": errorMessage}.
            description = new JSONObject(errorMessage == null ? "" : errorMessage);
        } catch (JSONException e) {
            JSONObject descriptionObject = new JSONObject();
            try {
                descriptionObject.put("desc", errorMessage);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            description = descriptionObject;
        } finally {
            // Runs on both paths, so the description is always whichever object the try or catch
            // produced.
            contentData.mDescription = description;
        }
        contentData.mEventValue = behaviorValue == null ? "" : behaviorValue;

        // Only ids 301, 303 and 304 translate eventId through ErrorTypeMapping.sErrorType; an
        // unmapped eventId leaves the error type unset.
        if (isNeedMap(id) && ErrorTypeMapping.sErrorType.get(eventId) != null) {
            contentData.mErrorType = "" + ErrorTypeMapping.sErrorType.get(eventId);
        }
        contentData.mEventFlag = "" + behaviorType;
        JSONObject extension = new JSONObject();
        try {
            extension.put("message_id", messageId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        contentData.mExtension = extension;
        sendEvent(id, contentData.toJsonString());
    }

    @Override
    public void reportSuccess(String messageId, String eventType) {
        // Event 302 with only the event type and message id; no description, value or flag.
        ContentData contentData = new ContentData();
        contentData.mBusinessFrom = DcsGlobalConfig.sLinkType;
        contentData.mEventType = eventType;
        JSONObject extension = new JSONObject();
        try {
            extension.put("message_id", messageId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.dc(TAG, "reportSuccess: " + eventType + ", messageId : " + messageId);
        contentData.mExtension = extension;
        sendEvent("302", contentData.toJsonString());
    }

    @Override
    public void reportSuccess(String id, String messageId, String errorType, String behaviorValue, String errorMessage, int behaviorType, int eventId) {
        if (!isValid()) {
            return;
        }

        ContentData contentData = new ContentData();
        contentData.mBusinessFrom = DcsGlobalConfig.sLinkType;
        contentData.mEventType = errorType;
        JSONObject description = new JSONObject();
        try {
            description = new JSONObject(errorMessage == null ? "" : errorMessage);
        } catch (JSONException e) {
            JSONObject descriptionObject = new JSONObject();
            try {
                descriptionObject.put("desc", errorMessage);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            description = descriptionObject;
        } finally {
            contentData.mDescription = description;
        }
        contentData.mEventValue = behaviorValue == null ? "" : behaviorValue;

        contentData.mEventFlag = "" + behaviorType;
        // Here eventId is used directly, not mapped: a positive id such as 7 becomes "7", and zero
        // or negative leaves it unset.
        if (eventId > 0) {
            contentData.mErrorType = Integer.toString(eventId);
        }
        JSONObject extension = new JSONObject();
        try {
            extension.put("message_id", messageId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.dc(TAG, "reportSuccess: " + errorType + ", messageId : " + messageId);
        contentData.mExtension = extension;
        sendEvent(id, contentData.toJsonString());
    }

    @Override
    public void reportInstall() {
        // A stored flag makes the install event once-only across runs of the app.
        boolean install = StatisticsPreferenceUtil.getReportInstall(context);
        if (install) {
            return;
        }

        if (!isValid()) {
            return;
        }

        // CES.onEvent is always called on the main thread, directly or through the handler.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            sendEvent("4101", null);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    sendEvent("4101", null);
                }
            });
        }

        // Reached only after isValid() passed, so calls before init do not use up the single
        // report.
        StatisticsPreferenceUtil.setReportInstall(context, true);
    }

    @Override
    public void reportWakeUp(String word, boolean isWakeUp, int behaviorType, long score) {
        if (!isValid()) {
            return;
        }
        // Event 4005: behaviorType as type, the wake word as value and "true" or "false" as flag.
        ContentData contentData = new ContentData();
        contentData.mBusinessFrom = DcsGlobalConfig.sLinkType;
        contentData.mEventType = "" + behaviorType;
        contentData.mEventValue = word;
        contentData.mEventFlag = "" + isWakeUp;
        sendEvent("4005", contentData.toJsonString());
    }

    /**
     * @param duerResultT     View秒表打点
     * @param viewRenderingT  ViewRendering秒表打点
     */
    public void reportView(long duerResultT, long viewRenderingT) {
        if (viewObject == null) {
            return;
        }

        if (!isValid()) {
            return;
        }

        // 没有结果时间, 不上传
        if (duerResultT <= 0) {
            return;
        }

        // Stamps sender and location before the view times so the serialized body carries both.
        initLocation(viewObject);

        // Type is forced to 4004 on every view report.
        viewObject.type = 4004;
        viewObject.content.duerResultT = duerResultT;
        viewObject.content.viewRenderingT = viewRenderingT;

        String body = FastJsonTools.serialize(viewObject);
        LogUtil.dc(TAG, "reportView-body:" + body);
        sendRequest(body);
    }

    /**
     * The caller's object is stamped and sent with whatever type it already has.
     */
    public void reportAny(BaseStatisticsObject baseStatisticsObject) {
        if (baseStatisticsObject == null) {
            return;
        }

        if (!isValid()) {
            return;
        }

        initLocation(baseStatisticsObject);

        String body = FastJsonTools.serialize(baseStatisticsObject);
        LogUtil.dc(TAG, "reportAny-body:" + body);
        sendRequest(body);
    }

    /**
     * @see BaseStatisticsObject
     */
    public void initLocation(BaseStatisticsObject baseStatisticsObject) {
        // Copies this instance's sender and location into the object, overwriting its fields; the
        // four-argument overload stores them here.
        baseStatisticsObject.from = from;
        baseStatisticsObject.clientId = clientId;
        baseStatisticsObject.locationSystem = locationSystem;
        baseStatisticsObject.lo = lo;
        baseStatisticsObject.la = la;
        baseStatisticsObject.city = city;
    }

    private boolean isNeedMap(String id) {
        // The ids that go through ErrorTypeMapping in reportError.
        return "301".equals(id) || "303".equals(id) || "304".equals(id);
    }

    private void sendRequest(final String body) {
        // Same thread rule as reportInstall: the HTTP post always starts on the main thread.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            post(body);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    post(body);
                }
            });
        }
    }

    private void post(String body) {
        // The tag lets release cancel this request; the body is encoded with the default charset
        // and the null callback discards the response.
        HttpRequestParams httpRequestParams = new HttpRequestParams.Builder()
                .url(HttpConfig.URL_STATISTICS)
                .bodyByte(body.getBytes())
                .tag(DCSStatisticsImpl.this)
                .build();
        HttpAgent.getInstance().post(httpRequestParams, null);
    }

    private void sendEvent(String id, String data) {
        // Null or empty data sends an id-only event, as reportInstall does.
        if (TextUtils.isEmpty(data)) {
            CES.onEvent(id);
        } else {
            CES.onEvent(id, data);
        }
    }
}
