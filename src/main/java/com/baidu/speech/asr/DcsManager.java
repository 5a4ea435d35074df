/*
 * Static front end over two lazily created EventManager instances, one for speech recognition
 * ("asr") and one for posting events ("dcs"). Each start method fills defaults into the settings
 * map, serializes it to JSON and sends named commands such as "asr.start" or "eventpost.start" to
 * its manager. Event posts go out in one call, as a start followed by chunked data events read
 * from a stream, or by queueing work for DcsPostEventThread. Recognition keeps one current
 * listener and a needUnloadEngine flag that cancelAsr and unLoadEngine use to pair a keyword load
 * with an unload. All state is static and shared by every caller.
 */
package com.baidu.speech.asr;

import android.content.Context;

import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.baidu.speech.core.BDSHttpRequestMaker;
import com.baidu.che.codriver.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DcsManager {

    private static final String TAG = "DcsManager";

    /**
     * Recognition manager, created on the first startAsr call with that call's remote flag and
     * reused afterwards; while it is null, configAsr silently does nothing and cancelAsr, stopAsr
     * and unLoadEngine only log an error.
     */
    private static EventManager mAsrManager;
    /**
     * Event-post manager shared by all three post methods; created once and cleared only by
     * destoryEventPost.
     */
    private static EventManager mEventPostManager;
    /**
     * True after a startAsr whose decoder setting was 1 to 4; tells cancelAsr and unLoadEngine to
     * send "asr.kws.unload".
     */
    private static boolean needUnloadEngine;
    /**
     * Listener currently registered on mAsrManager, kept so the next startAsr can unregister it
     * before adding its own.
     */
    private static EventListener mAsrEventListener;
    /**
     * Default for "kws-type" when the caller supplies none.
     */
    private static final int kwsType = 2;

    /**
     * Sends one "eventpost.start" with the whole payload in data. A non-null settings map is the
     * caller's own object, so the defaults and messageId written here stay in it.
     */
    public static void startEventPost(Context context
            , final HashMap settings, byte[] data, EventListener listener) {
        if (context == null || listener == null) {
            LogUtil.e(TAG, "context or listener为空，EventPost启动失败！");
            return;
        }
        boolean remote = false;//默认离线
        // A present "remote" must hold a Boolean or the cast fails; it only matters if the manager
        // is created in this call.
        if (settings != null && settings.containsKey("remote")) {
            remote = (boolean) settings.get("remote");
        }
        LogUtil.d(TAG, "startEventPost remote:" + remote);
        // The manager and its listener are fixed by the first call; later calls reuse it and their
        // listener argument is not registered here until destoryEventPost clears the manager.
        if (mEventPostManager == null) {
            mEventPostManager = EventManagerFactory.create(context, "dcs", remote);
            mEventPostManager.registerListener(listener);
        }

        // Plain millisecond timestamp, so two posts in the same millisecond share an id; the Sync
        // variant uses nextMessageId instead.
        String dcsMessageid = String.valueOf(System.currentTimeMillis());

        HashMap map = settings == null ? (new HashMap()) : settings;
        if (!map.containsKey("pid")) {
            map.put("pid", "YOUR_PID");
        }
        if (!map.containsKey("key")) {
            map.put("key", "YOUR_APP_KEY");
        }
        // Either key counts as a server address; the default is added only when both are absent.
        if (!(map.containsKey("decoder-server.url")
                || map.containsKey("url"))) {
            map.put("decoder-server.url", "https://vse.baidu.com/v2");
        }
        if (!map.containsKey("dumi_client_id")) {
            map.put("dumi_client_id", "dumiclientid");
        }
        map.put("messageId", dcsMessageid);
        LogUtil.d(TAG, "startEventPost, dcsMessageid=" + dcsMessageid);
        String jsonActivation = (new JSONObject(map)).toString();

        mEventPostManager.send("eventpost.start", jsonActivation, data, 0, 0);
    }

    /**
     * Streams audio as a start event without payload followed by "eventpost.data" events, each
     * carrying the same JSON as the start.
     */
    public static void startEventStreamPost(Context context
            , final HashMap settings, InputStream inputStream, EventListener listener) {
        if (context == null || listener == null) {
            LogUtil.e(TAG, "context or listener为空，EventPost启动失败！");
            return;
        }
        boolean remote = false;//默认离线
        if (settings != null && settings.containsKey("remote")) {
            remote = (boolean) settings.get("remote");
        }
        LogUtil.d(TAG, "startEventPost remote:" + remote);
        if (mEventPostManager == null) {
            mEventPostManager = EventManagerFactory.create(context, "dcs", remote);
            mEventPostManager.registerListener(listener);
        }

        String dcsMessageid = String.valueOf(System.currentTimeMillis());

        HashMap map = settings == null ? (new HashMap()) : settings;
        if (!map.containsKey("pid")) {
            map.put("pid", "YOUR_PID");
        }
        if (!map.containsKey("key")) {
            map.put("key", "YOUR_APP_KEY");
        }
        if (!(map.containsKey("decoder-server.url")
                || map.containsKey("url"))) {
            map.put("decoder-server.url", "https://vse.baidu.com/v2");
        }
        if (!map.containsKey("dumi_client_id")) {
            map.put("dumi_client_id", "dumiclientid");
        }
        map.put("messageId", dcsMessageid);
        LogUtil.d(TAG, "startEventPost, dcsMessageid=" + dcsMessageid);
        // Marks the post as streamed, so the payload comes from the following data events rather
        // than the start event.
        map.put("dcs_data", "stream");
        String jsonActivation = (new JSONObject(map)).toString();


        mEventPostManager.send("eventpost.start", jsonActivation, null, 0, 0);

        // A null stream, or one yielding no bytes below, still gets a single empty data event
        // after the start.
        if (inputStream == null) {//inputStream为null时发送音频长度为0的eventpost.data事件
            mEventPostManager.send("eventpost.data", jsonActivation, null, 0, 0);
            return;
        }
        byte[] dcsChumkData;
        // Reads the entire stream into memory and closes it before any data event is sent.
        byte[] audioBuffer = getByteDataByStream(inputStream);
        if (audioBuffer == null || audioBuffer.length == 0) {
            mEventPostManager.send("eventpost.data", jsonActivation, null, 0, 0);
            return;
        }

        dcsChumkData = new byte[SpeechConstant.DCS_EVENT_DATA_LEN];
        int position = 0;
        // Splits into chunks of DCS_EVENT_DATA_LEN; with L for that length and 2L+5 bytes of
        // audio, it sends L bytes from position 0, L from L, then 5 from 2L.
        for (int len = 0; position < audioBuffer.length; position += SpeechConstant.DCS_EVENT_DATA_LEN) {
            len = (audioBuffer.length - position) >= SpeechConstant.DCS_EVENT_DATA_LEN ?
                    SpeechConstant.DCS_EVENT_DATA_LEN : (audioBuffer.length - position);
            // Full chunks reuse the one preallocated array, refilled each pass; only the final
            // short chunk gets an array of its exact length, so no event carries leftover trailing
            // bytes.
            dcsChumkData = (len == SpeechConstant.DCS_EVENT_DATA_LEN) ? dcsChumkData : (new byte[len]);

            System.arraycopy(audioBuffer, position, dcsChumkData, 0, len);
            LogUtil.d(TAG, "third data len :" + len);
            mEventPostManager.send("eventpost.data", jsonActivation, dcsChumkData, 0, 0);
        }
    }

    /**
     * Queues the post for DcsPostEventThread instead of sending here; the caller's listener
     * travels with the queued event while the manager itself reports to
     * DcsPostEventThread.mDcsEventsListener.
     */
    public static void startEventStreamPostSync(Context context
            , final HashMap settings, InputStream inputStream, EventListener listener) {
        if (context == null || listener == null) {
            LogUtil.e(TAG, "context or listener为空，EventPost启动失败！");
            return;
        }
        boolean remote = false;//默认离线
        if (settings != null && settings.containsKey("remote")) {
            remote = (boolean) settings.get("remote");
        }
        LogUtil.d(TAG, "startEventPost remote:" + remote);
        if (mEventPostManager == null) {
            mEventPostManager = EventManagerFactory.create(context, "dcs", remote);
            mEventPostManager.registerListener(DcsPostEventThread.mDcsEventsListener);
        }

        // Strictly increasing id, so each queued event has its own key in mDcsInputStream.
        String dcsMessageid = nextMessageId();

        HashMap map = settings == null ? (new HashMap()) : settings;
        if (!map.containsKey("pid")) {
            map.put("pid", "YOUR_PID");
        }
        if (!map.containsKey("key")) {
            map.put("key", "YOUR_APP_KEY");
        }
        if (!(map.containsKey("decoder-server.url")
                || map.containsKey("url"))) {
            map.put("decoder-server.url", "https://vse.baidu.com/v2");
        }
        if (!map.containsKey("dumi_client_id")) {
            map.put("dumi_client_id", "dumiclientid");
        }
        map.put("messageId", dcsMessageid);
        LogUtil.d(TAG, "startEventPost, dcsMessageid=" + dcsMessageid);
        map.put("dcs_data", "stream");

        DcsPostEventThread.DCSEvents events = new DcsPostEventThread.DCSEvents();
        events.setParam(dcsMessageid, map, null, listener);
        DcsPostEventThread.isStream = true;
        // Both additions happen inside one block locked on mDCSEvents, so code locking the same
        // object never sees the event without its stream.
        synchronized (DcsPostEventThread.mDCSEvents) {
            DcsPostEventThread.mDCSEvents.add(events);
            DcsPostEventThread.mDcsInputStream.put(dcsMessageid, inputStream);

            LogUtil.d(TAG, "startEventPost, lists.size()=" + DcsPostEventThread.mDCSEvents.size());
            LogUtil.d(TAG, "startEventPost, mDcsInputStream.size()=" + DcsPostEventThread.mDcsInputStream.size());
        }
        // Called only after the queue holds the event; its return value is not used here.
        DcsPostEventThread.getInstance();
    }

    /**
     * Copies the stream into a byte array in 4 KB reads. An IOException ends reading early and the
     * bytes gathered so far are returned; an empty stream gives an empty array, not null.
     */
    private static byte[] getByteDataByStream(InputStream inputStream) {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024 * 4];
        int n = 0;
        try {
            while (-1 != (n = inputStream.read(buffer))) {
                outStream.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        byte[] data = outStream.toByteArray();
        try {
            // The input stream is closed here, so callers must not read it afterwards.
            inputStream.close();
            outStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Last id handed out by nextMessageId; guarded by the class lock of that synchronized method.
     */
    private static long sLastMessageId;

    private static synchronized String nextMessageId() {
        long id = System.currentTimeMillis();
        // Falls back to last plus one when the clock has not advanced or has gone back: two calls
        // in millisecond 1000 give "1000" then "1001".
        if (id <= sLastMessageId) {
            id = sLastMessageId + 1;
        }
        sLastMessageId = id;
        return String.valueOf(id);
    }

    public static EventManager getEventManager() {
        return mEventPostManager;
    }

    /**
     * Sends "asr.config" only once startAsr has created the recognition manager; before that the
     * call is dropped without a log.
     */
    public static void configAsr(Context context
            , final HashMap settings, byte[] data) {
        if (mAsrManager != null) {
            String jsonConfig = (new JSONObject(settings)).toString();
            mAsrManager.send("asr.config", jsonConfig, data, 0, 0);
        }
    }

    /**
     * Starts recognition, optionally feeding recorded audio named by dcs_data, and writes its
     * defaults into the caller's settings map.
     */
    public static void startAsr(Context context
            , final HashMap settings, EventListener listener) {
        if (context == null || listener == null) {
            LogUtil.e(TAG, "context or listener为空，启动识别失败！");
            return;
        }
        boolean remote = false;//默认离线
        if (settings != null && settings.containsKey("remote")) {
            remote = (boolean) settings.get("remote");
        }

        LogUtil.d(TAG, "startAsr remote:" + remote);
        if (mAsrManager == null) {
            mAsrManager = EventManagerFactory.create(context, "asr", remote);
        }
        // Only one listener stays registered: the previous one is removed before the new one is
        // added.
        if (mAsrEventListener != null) {
            mAsrManager.unregisterListener(mAsrEventListener);
        }
        mAsrEventListener = listener;
        mAsrManager.registerListener(mAsrEventListener);

        HashMap map = (settings == null) ? (new HashMap()) : settings;
        // dec-type is always overwritten with 1, whatever the caller passed.
        map.put("dec-type", 1);

        if (!map.containsKey("dumi_client_id")) {
            map.put("dumi_client_id", "dumiclientid");
        }
        // With the -1 default an absent decoder key ends up as 0 in the map; a present one must be
        // an Integer for the cast.
        int decoder = -1;
        if (map.containsKey("decoder")) {
            decoder = (int) map.get("decoder");
        }
        // Decoders 1 to 4 mark the engine for a later unload; any other value is replaced by 0 in
        // the map.
        if (decoder > 0 && decoder <= 4) {
            needUnloadEngine = true;
        } else {
            map.put("decoder", 0);
            needUnloadEngine = false;
        }

        // An absent vad or "model-vad" becomes "dnn"; other caller values are kept.
        if (!map.containsKey("vad") ||
                "model-vad".equals((String) map.get("vad"))) {

            map.put("vad", "dnn");
        }

        if (!map.containsKey("nlu")) {
            map.put("nlu", "enable");
        }

        if (!map.containsKey("kws-type")) {
            map.put("kws-type", kwsType);
        }


        // Always overrides any caller value; the byte[] variant of startAsr does not set this key.
        map.put("vad.head-sil-duration", 600);
        String loadJs = null;
        // A positive decoder sends "asr.kws.load" before "asr.start", using the full map plus
        // default slot-data when none is given.
        if (decoder > 0) {
            if (!map.containsKey("slot-data")) {
                JSONObject logJsonObj = new JSONObject();
                try {
                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put("手机百度").put("度秘");
                    logJsonObj.put("name", jsonArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                map.put("slot-data", logJsonObj.toString());
            }
            loadJs = (new JSONObject(map)).toString();
        }
        if (loadJs != null) {
            mAsrManager.send("asr.kws.load", loadJs, null, 0, 0);
        }
        if (map.containsKey("dcs_data")) {
            // Cleared first so a previous run's buffer does not survive when getAllData returns
            // null.
            BDSHttpRequestMaker.totalData = null;
            byte[] recordData = BDSHttpRequestMaker.getAllData((String) map.get("dcs_data"));
            if (recordData != null) {
                // Remote sends use chunks of at most 131072 bytes. Example: 300000 bytes go as
                // 131072 at 0, 131072 at 131072, then 37856 at 262144, followed by a null
                // terminator with position -1.
                if (remote) { //联网时分包发送，每包最多128KB
                    int position;
                    // A zero-length recording skips the loop, so neither a chunk nor the
                    // terminator is sent.
                    for (position = 0; position < recordData.length; ) {
                        int len = (recordData.length - position) >= 131072 ?
                                131072 : (recordData.length - position);
                        byte[] dcsChumkData = new byte[len];
                        // Strict greater-than: exactly 131072 remaining goes to the else branch,
                        // so the last chunk is always followed by the terminator.
                        if ((recordData.length - position) > 131072) {
                            System.arraycopy(recordData, position, dcsChumkData, 0, 131072);
                            mAsrManager.send("asr.third.data", null, dcsChumkData, position, recordData.length);
                            position += 131072;
                        } else {
                            System.arraycopy(recordData, position, dcsChumkData, 0, recordData.length - position);
                            mAsrManager.send("asr.third.data", null, dcsChumkData, position, recordData.length);
                            mAsrManager.send("asr.third.data", null, null, -1, 0);
                            break;
                        }
                    }
                    BDSHttpRequestMaker.totalData = null;
                } else {
                    // Offline, the whole recording is left in totalData instead of being sent as
                    // events.
                    BDSHttpRequestMaker.totalData = recordData;
                }
            }
        }
        String jsonConfig = (new JSONObject(map)).toString();
        // Sent last, after any kws load and recorded data, with the final map.
        mAsrManager.send("asr.start", jsonConfig, null, 0, 0);
    }

    /**
     * Variant that passes data with "asr.start" and differs in defaults: decoder defaults to 0,
     * head silence is not forced, and a positive decoder also gets a default asr-base-file-path.
     */
    public static void startAsr(Context context
            , final HashMap settings, byte[] data, EventListener listener) {
        if (context == null || listener == null) {
            LogUtil.e(TAG, "context or listener为空，启动识别失败！");
            return;
        }
        boolean remote = false;//默认离线
        if (settings != null && settings.containsKey("remote")) {
            remote = (boolean) settings.get("remote");
        }

        LogUtil.d(TAG, "startAsr remote:" + remote);
        if (mAsrManager == null) {
            mAsrManager = EventManagerFactory.create(context, "asr", remote);
        }
        if (mAsrEventListener != null) {
            mAsrManager.unregisterListener(mAsrEventListener);
        }
        mAsrEventListener = listener;
        mAsrManager.registerListener(mAsrEventListener);

        HashMap map = (settings == null) ? (new HashMap()) : settings;
        map.put("dec-type", 1);

        if (!map.containsKey("dumi_client_id")) {
            map.put("dumi_client_id", "dumiclientid");
        }
        int decoder = 0;
        if (map.containsKey("decoder")) {
            decoder = (int) map.get("decoder");
        }
        if (decoder > 0 && decoder <= 4) {
            needUnloadEngine = true;
        } else {
            map.put("decoder", 0);
            needUnloadEngine = false;
        }

        if(!map.containsKey("vad") ||
                "model-vad".equals((String) map.get("vad"))) {

            map.put("vad", "dnn");
        }

        if(!map.containsKey("nlu")) {
            map.put("nlu", "enable");
        }

        if (!map.containsKey("kws-type")) {
            map.put("kws-type", kwsType);
        }


        String loadJs = null;
        if (decoder > 0) {
            if (!map.containsKey("slot-data")) {
                JSONObject logJsonObj = new JSONObject();
                try {
                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put("手机百度").put("度秘");
                    logJsonObj.put("name", jsonArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                map.put("slot-data", logJsonObj.toString());
            }
            // Default model path inside the app's native library directory, used only when the
            // caller gives none.
            if (!map.containsKey("asr-base-file-path")) {
                map.put("asr-base-file-path"
                        , context.getApplicationInfo().nativeLibraryDir + "/libbd_model_easr_dat.so");
            }
            loadJs = (new JSONObject(map)).toString();
        }
        if (loadJs != null) {
            mAsrManager.send("asr.kws.load", loadJs, null, 0, 0);
        }
        String jsonConfig = (new JSONObject(map)).toString();
        mAsrManager.send("asr.start", jsonConfig, data, 0, 0);
    }

    /**
     * Cancels recognition, then unloads the keyword engine if the last startAsr marked it for
     * unloading.
     */
    public static void cancelAsr() {
        if (mAsrManager != null) {
            String logJsonObj = new JSONObject().toString();
            mAsrManager.send("asr.cancel", logJsonObj, null, 0, 0);
            if (needUnloadEngine) {
                mAsrManager.send("asr.kws.unload", new JSONObject().toString(), null, 0, 0);
            }
        } else {
            LogUtil.e(TAG, "识别取消失败！请先初始化AsrManager.");
        }
    }

    /**
     * Sends "asr.stop" with an empty JSON object; unlike cancelAsr it never unloads the engine.
     */
    public static void stopAsr() {
        if (mAsrManager != null) {
            String logJsonObj = new JSONObject().toString();
            mAsrManager.send("asr.stop", logJsonObj, null, 0, 0);
        } else {
            LogUtil.e(TAG, "识别停止失败！请先初始化AsrManager.");
        }
    }

    /**
     * Removes the current listener but keeps the reference, so the next startAsr unregisters it
     * again before registering its own.
     */
    public static void unregisterListener() {
        if (mAsrManager != null) {
            mAsrManager.unregisterListener(mAsrEventListener);
        }
    }

    /**
     * Needs an earlier post method to have created the manager; the cancel carries an empty string
     * rather than a JSON object.
     */
    public static void cancelEventPost() {
        if (mEventPostManager == null) {
            LogUtil.e(TAG, "mEventPostManager为空，EventPost取消失败！");
            return;
        }
        mEventPostManager.send("eventpost.cancel", "", null, 0, 0);
    }

    /**
     * Same unload as cancelAsr but without cancelling; nothing is sent unless the last startAsr
     * used decoder 1 to 4.
     */
    public static void unLoadEngine() {
        if (mAsrManager != null) {
            if (needUnloadEngine) {
                mAsrManager.send("asr.kws.unload", new JSONObject().toString(), null, 0, 0);
            }
        } else {
            LogUtil.e(TAG, "engine unload failed！请先初始化AsrManager.");
        }
    }

    /**
     * Drops the manager so the next post creates a new one with that call's remote flag and
     * listener, then calls DcsPostEventThread.reset().
     */
    public static void destoryEventPost() {
        mEventPostManager = null;
        DcsPostEventThread.reset();
    }
}
