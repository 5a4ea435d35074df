/*
 * Runs one speech-recognition session by passing named events among a microphone module, a
 * voice-activity (vad) module and a decoder module, and re-sending progress to registered
 * listeners on the main thread as "asr.*" events. The public send method is the only way into
 * sendOnWorkThread, so both the caller's "asr.start", "asr.stop" and "asr.cancel" and the modules'
 * "mic.*", "vad.*" and "dec.*" events pass through it. "asr.start" must come first: it fills in
 * decoder-server defaults, keeps the params that later events read, and builds new mic and vad
 * modules, while a decoder proxy is built on each "vad.begin". The flags speakBegin, speakEnd,
 * calledAsrEnd and mCalledExit track progress, and once "asr.exit" is published, publishOnUiThread
 * drops all further events until the next start. An exception anywhere in the flow is reported as
 * an "asr.finish" error followed by "asr.exit".
 */
package com.baidu.speech;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AndroidRuntimeException;
import android.util.Log;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.baidu.speech.utils.Policy;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements EventManager; one instance holds the state of one session at a time, and each
 * "asr.start" resets that state and replaces the mic and vad modules.
 */
public class EventManagerAsr implements EventManager {

    public static final String LANGUAGE_ENGLISH = "en-GB";
    public static final String LANGUAGE_CHINESE = "cmn-Hans-CN";
    public static final String LANGUAGE_CANTONESE = "yue-Hans-CN";
    public static final String LANGUAGE_SICHUAN = "sichuan-Hans-CN";
    public static final String NLU_ENABLE = "enable";
    public static final String NLU_DISABLE = "disable";

    private static final String TAG = "EventManagerAsr";

    /**
     * Wraps the Android Context and is passed to the sound player, the vad and decoder
     * constructors, the grammar loader, the power computation and the file opener.
     */
    private final EventContext context;
    private final Logger logger = Logger.getLogger(TAG);
    /**
     * Shared between registration calls and publishOnUiThread, so every access synchronizes on
     * this list.
     */
    private final ArrayList<EventListener> listeners = new ArrayList<EventListener>();
    /**
     * Every listener callback is posted here, so listeners always run on the main looper, whatever
     * thread called send.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private EventManagerSubModule mic;
    private EventManagerSubModule vad;
    private EventManagerSubModule dec;
    /**
     * Counts speech segments in the current session; reset to 0 on "asr.start" and incremented on
     * each "vad.begin", where it names the debug file, for example "vad-1.pcm" for the first
     * segment.
     */
    private int mChildSessionId;
    /**
     * Grammar JSON loaded from the "grammar" URI on start; fillNlpResult reads its "rules" object
     * and stays idle while this is null.
     */
    private JSONObject usingSimpleNlp;
    /**
     * Params of the current "asr.start" after readyParamsForAsrStart has filled them in; later
     * events read sounds, the decoder choice, "outfile", "use-audio-buffer" and "nlu" from it, and
     * "asr.cancel" sets it to null.
     */
    private JSONObject mUsingAsrStartParams;
    /**
     * True unless "vad.endpoint-timeout" is 0; when false, "mic.data" is not passed to vad and no
     * volume events are sent, and "vad.end" leaves the mic and vad running.
     */
    private boolean mAutoFinish;
    /**
     * Set right after "asr.exit" is published; while true, publishOnUiThread returns at once, so
     * nothing more reaches listeners until the next "asr.start".
     */
    private boolean mCalledExit;
    /**
     * Ensures "asr.end" is published at most once per session, whether "vad.end" or "dec.finish"
     * comes first; also stops "mic.data" from being passed to vad once set.
     */
    boolean calledAsrEnd;

    public EventManagerAsr(Context ctx) {
        context = new EventContext(ctx);
    }

    private static final String VAD_TOUCH = "touch";
    private static final String VAD_SEARCH = "search";
    private static final String VAD_MODEL_VAD = "model-vad";
    private static final String VAD_INPUT = "input";
    /**
     * Maps a language+vad string to a default pdt, or an nlu+vad string to a default ptc;
     * readyParamsForAsrStart uses a value only when the caller supplies none.
     */
    private static final TreeMap<Object, Object> PARAMS_MAP = new TreeMap<Object, Object>();
    /**
     * Shared empty object, used as the params of internal stop events and sent to listeners as
     * "{}" when params are null.
     */
    private static final JSONObject EMPTY_JSON;

    // language + vad gives the default pdt, nlu + vad gives the default ptc
    static {
        // Flat list of key/value pairs read two at a time by the loop below, so it must keep an
        // even length; keys are string concatenations such as LANGUAGE_CHINESE + VAD_INPUT.
        Object[] data = new Object[]{
                LANGUAGE_CHINESE + VAD_TOUCH, 1536,
                LANGUAGE_CHINESE + VAD_SEARCH, 1536,
                LANGUAGE_CHINESE + VAD_MODEL_VAD, 1536,
                LANGUAGE_CHINESE + VAD_INPUT, 521,

                LANGUAGE_CANTONESE + VAD_TOUCH, 1636,
                LANGUAGE_CANTONESE + VAD_SEARCH, 1636,
                LANGUAGE_CANTONESE + VAD_MODEL_VAD, 1636,
                LANGUAGE_CANTONESE + VAD_INPUT, 1637,

                LANGUAGE_ENGLISH + VAD_TOUCH, 1736,
                LANGUAGE_ENGLISH + VAD_SEARCH, 1736,
                LANGUAGE_ENGLISH + VAD_MODEL_VAD, 1736,
                LANGUAGE_ENGLISH + VAD_INPUT, 1737,

                LANGUAGE_SICHUAN + VAD_TOUCH, 1836,
                LANGUAGE_SICHUAN + VAD_SEARCH, 1836,
                LANGUAGE_SICHUAN + VAD_MODEL_VAD, 1836,
                LANGUAGE_SICHUAN + VAD_INPUT, 1837,

                NLU_DISABLE + VAD_TOUCH, 1,
                NLU_DISABLE + VAD_SEARCH, 1,
                NLU_DISABLE + VAD_MODEL_VAD, 1,
                NLU_DISABLE + VAD_INPUT, 101,

                NLU_ENABLE + VAD_TOUCH, 305,
                NLU_ENABLE + VAD_SEARCH, 305,
                NLU_ENABLE + VAD_MODEL_VAD, 305,
                NLU_ENABLE + VAD_INPUT, 305,
        };
        // Steps by two: data[i] is the key and data[i + 1] its value.
        for (int i = 0; i < data.length; ) {
            PARAMS_MAP.put(data[i], data[i + 1]);
            i += 2;
        }

        EMPTY_JSON = new JSONObject();
    }

    /**
     * Counts "mic.data" events passed to vad, so that only one in five sends a volume event.
     */
    int mIndexVolumeCallback = 0;

    /**
     * Plays the configured sound for an outgoing event: "sound_end" for "asr.end", and for
     * "asr.finish" "sound_success" when "error" is 0, else "sound_error". A missing key gives -1,
     * which play ignores.
     */
    private void sounds(String name, JSONObject params) {
        if ("asr.end".equals(name) && mUsingAsrStartParams != null) {
            int resId = mUsingAsrStartParams.optInt("sound_end", -1);
            play(context, resId, false);
        }
        // Assumes params is not null, since optInt is called on it directly; every caller that
        // publishes "asr.finish" passes an object.
        if ("asr.finish".equals(name)) {
            int error = params.optInt("error", 0);
            if (error == 0) {
                if (mUsingAsrStartParams != null) {
                    int resId = mUsingAsrStartParams.optInt("sound_success", -1);
                    play(context, resId, false);
                }
            } else {
                if (mUsingAsrStartParams != null) {
                    int resId = mUsingAsrStartParams.optInt("sound_error", -1);
                    play(context, resId, false);
                }
            }
        }
    }

    /**
     * Accepts a resource id or a URI string; null, or an Integer of 0 or less, means no sound.
     * With sync true the calling thread waits until playback ends, which "asr.start" uses so that
     * the start sound finishes before the mic opens.
     */
    private void play(Context context, Object soundRes, boolean sync) {
        if (Log.isLoggable(TAG, Log.DEBUG)
                || logger.isLoggable(java.util.logging.Level.ALL)) {
            logger.log(java.util.logging.Level.INFO, "playing: " + soundRes);
        }
        if (soundRes == null) {
            return;
        }
        if (soundRes instanceof Integer) {
            Integer r = (Integer) soundRes;
            if (r == null || r <= 0) {
                return;
            }
        }
        try {
            // A one-element array, so the anonymous completion listener can reach the player that
            // is assigned after it is captured.
            final MediaPlayer[] player = new MediaPlayer[1];
            String res = "" + soundRes;
            // A string of digits is treated as a resource id, for example 2131230720; any other
            // string is parsed as a Uri. A failed create ends up in the catch below and is only
            // logged.
            player[0] = res.matches("^(0x)?\\d+$") ? MediaPlayer.create(context, Integer.parseInt(res))
                    : MediaPlayer.create(context, Uri.parse(res));
            player[0].setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Releases the player on the main looper one second after playback ends, not
                    // inside the completion callback itself.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            player[0].release();
                        }
                    }, 1000);
                }
            });
            player[0].start();
            if (sync) {
                try {
                    // Polls every millisecond; an interrupt stops the wait but not the playback.
                    while (player[0].isPlaying()) {
                        Thread.sleep(1);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            logger.log(Level.WARNING, "play sound", e);
        }
    }

    /**
     * Runs on the caller's thread up to the post: sounds play here, and one Runnable per listener
     * is queued on the main looper. Events are dropped once mCalledExit is set, so "asr.finish"
     * and "asr.exit" must be published before that flag is set.
     */
    private void publishOnUiThread(final String name, final JSONObject params, final byte[] data,
                                   final int offset, final int length) {
        if (mCalledExit) {
            return;
        }
        if (Log.isLoggable(TAG, Log.DEBUG)
                || logger.isLoggable(java.util.logging.Level.ALL)) {
            logger.info("publish[ready by " + Looper.myLooper() + "] " + name + ", "
                    + params + ", byte[" + length + "]");
        }
        sounds(name, params);
        // Holding the lock while posting keeps the loop from being broken by concurrent register
        // or unregister calls; the listeners themselves run later, outside the lock.
        synchronized (listeners) {
            for (final EventListener l : listeners) {
                this.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (Log.isLoggable(TAG, Log.DEBUG)
                                || logger.isLoggable(java.util.logging.Level.ALL)) {
                            logger.info("publish[handle by " + Looper.myLooper() + "] " + name + ", "
                                    + "" + params + ", byte[" + length + "]");
                        }
                        // Listeners get params as a JSON string, "{}" when null; data, offset and
                        // length are passed through as given.
                        l.onEvent(name, params == null ? EMPTY_JSON.toString() : params.toString(), data, offset, length);
                    }
                });
            }
        }
        if ("asr.finish".equals(name)) {
        }
    }

    @Override
    public void registerListener(EventListener listener) {
        // A null listener is ignored; adding the same listener twice makes it get each event
        // twice.
        if (listener != null) {
            synchronized (listeners) {
                listeners.add(listener);
            }
        }
    }

    @Override
    public void unregisterListener(EventListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /**
     * Parses params, where null becomes the empty object, and dispatches. Any exception, including
     * bad JSON, ends the session: mic and vad are sent cancel with their owner cleared, the debug
     * file is closed, and, unless exit was already sent, "asr.finish" carrying the error and
     * "asr.exit" are published.
     */
    @Override
    public void send(String name, String params, byte[] data, int offset, int length) {
        if (Log.isLoggable(TAG, Log.DEBUG)
                || logger.isLoggable(java.util.logging.Level.ALL)) {
            logger.info("looper(" + Looper.myLooper() + ") send(" + name
                    + ", " + params + ", byte[" + length + "]" + ")");
        }
        try {
            sendOnWorkThread(name, params == null ? EMPTY_JSON : new JSONObject(params),
                    data, offset, length);
        } catch (Exception e) {
            e.printStackTrace();
            EventManagerMessagePool.offer(mic, "mic.cancel", (String) null, null, 0, 0);
            if (mic != null) {
                mic.setOwner(null);
            }
            EventManagerMessagePool.offer(vad, "vad.cancel", (String) null, null, 0, 0);
            if (vad != null) {
                vad.setOwner(null);
            }
            closeDebugVadOutputStream();
            HashMap<String, Object> map = new HashMap<String, Object>();
            // The string form includes the class name, for example "java.lang.Exception: #6, No
            // speech input.", which the pattern below still matches.
            String desc = "" + e;
            // error code is taken from a message like "#6, No speech input."
            Pattern pattern = Pattern.compile(".*?#(\\d+)[\t]*,.+");
            Matcher matcher = pattern.matcher(desc);
            // For "…#6, No speech input." the code is "6"; a message without a "#digits," part,
            // such as a JSON parse error, gets code "7".
            String errorCode; {
                if (matcher.find()) {
                    errorCode = matcher.group(1);
                } else {
                    errorCode = "7";
                }
            }
            map.put("error", errorCode);
            map.put("desc", desc);
            JSONObject json = new JSONObject(map);
            // A parsed code of 0 is not reported as an error; it is thrown from send as an
            // AndroidRuntimeException.
            if (json.optInt("error", 0) == 0) {
                throw new AndroidRuntimeException("bad error number, " + name + ", " + params);
            }
            // Publishing before setting mCalledExit matters, because publishOnUiThread drops
            // everything once the flag is true.
            if (!mCalledExit) {
                publishOnUiThread("asr.finish", json, data, offset, length);
                publishOnUiThread("asr.exit", EMPTY_JSON, null, 0, 0);
                mCalledExit = true;
            }
        }
    }

    /**
     * Fills in the "asr.start" params in place with decoder-server values and defaults, so
     * everything later in the session, the modules included, sees the same values. Short keys such
     * as "vad", "sample", "url", "auth" and "prop" are fallbacks used when the qualified "basic.",
     * "audio." or "decoder-server." key is missing.
     */
    private void readyParamsForAsrStart(JSONObject params) throws JSONException {
        String language = params.optString("language", LANGUAGE_CHINESE);
        // Defaults to "search" for the table lookups and fun flags here, while sendOnWorkThread
        // defaults to "model-vad" when picking the vad module; both defaults select the same
        // module class.
        String vad = params.optString("basic.vad", params.optString("vad", VAD_SEARCH));
        int sample = params.optInt("audio.sample", params.optInt("sample", Policy.sample(this.context)));
        String url = params.optString("decoder-server.url", params.optString("url", "http://vop.baidu.com/echo.fcgi"));
        String auth = params.optString("decoder-server.auth", params.optString("auth", "false"));
        String app = params.optString("decoder-server.app", Policy.app(this.context));
        String pfm = params.optString("decoder-server.pfm", Policy.pfm(this.context));
        String uid = params.optString("decoder-server.uid", Policy.uid(this.context));
        String ver = params.optString("decoder-server.ver", Policy.ver(this.context));
        String nlu = params.optString("nlu", NLU_DISABLE);

        // One sample rate is copied to the mic, bv32 and plain keys so every module reads the same
        // value.
        params.putOpt("mic.sample", sample);
        params.putOpt("bv32.sample", sample);
        params.putOpt("sample", sample);

        // A caller-supplied "decoder-server.glb" is kept; otherwise a random UUID is used. Each
        // "vad.begin" replaces it with a new UUID.
        if (!params.has("decoder-server.glb")) {
            params.putOpt("decoder-server.glb", "" + UUID.randomUUID());
        }
        params.putOpt("decoder-server.app", app);
        params.putOpt("decoder-server.auth", auth);
        params.putOpt("decoder-server.url", url);
        params.putOpt("decoder-server.uid", uid);
        params.putOpt("decoder-server.rtn", "json");
        params.putOpt("decoder-server.ver", ver);
        params.putOpt("decoder-server.pfm", pfm);
        params.putOpt("decoder-server.enc", "utf-8");
        if (params.has("decoder-server.prop_list")) {
            String prop_list = params.optString("decoder-server.prop_list");
            params.putOpt("decoder-server.prop_list", prop_list);
        } else {
            // Turns a comma list into JSON, for example "1, 2" gives the string
            // {"prop_list":[1,2]}; a non-numeric item throws NumberFormatException, which send
            // reports as error 7.
            String tmp = params.optString("decoder-server.prop", params.optString("prop"));
            if (!TextUtils.isEmpty(tmp)) {
                JSONArray list = new JSONArray();
                if (tmp instanceof String) {
                    String propStr = tmp;
                    for (String item : propStr.split(",")) {
                        Integer i = Integer.parseInt(item.trim());
                        list.put(i);
                    }
                }
                JSONObject propJson = new JSONObject();
                propJson.put("prop_list", list);
                params.putOpt("decoder-server.prop_list", propJson.toString());
            }
        }

        // Keyed by language+vad, for example "cmn-Hans-CN"+"input" gives 521 and "en-GB"+"touch"
        // gives 1736; any pair not in the table gives 1536.
        String configPdt; {
            String key = language + vad;
            if (PARAMS_MAP.containsKey(key)) {
                configPdt = "" + PARAMS_MAP.get(key);
            } else {
                configPdt = "1536";
            }
        }
        // An explicit "decoder-server.pdt" wins, then "pid", then the table value.
        String pdt = params.optString("decoder-server.pdt", params.optString("pid", configPdt));
        params.putOpt("decoder-server.pdt", pdt);

        // Keyed by nlu+vad, for example "disable"+"input" gives 101; a pair not in the table gives
        // 305 if nlu is "enable", else 1.
        String configPtc; {
            String key = nlu + vad;
            if (PARAMS_MAP.containsKey(key)) {
                configPtc = "" + PARAMS_MAP.get(key);
            } else if (NLU_ENABLE.equals(nlu)) {
                configPtc = "305";
            } else {
                configPtc = "1";
            }
        }
        String ptc = params.optString("decoder-server.ptc", params.optString("ptc", configPtc));
        params.putOpt("decoder-server.ptc", ptc);

        // Bit flags OR-ed into the "decoder-server.fun" value; compound assignment narrows each
        // one back into the int fun, and all of them fit in an int.
        long MASK_EARLY_RETURN = 1;
        long MASK_SENT_SN_LIST = 0x100;
        long MASK_DISABLE_PUNCTUATION = 0x10000;
        long MASK_SERVER_VAD = 0x40000;
        long MASK_CONTACT = 0x20000000;

        {
            String strFun = params.optString("decoder-server.fun", "0");
            // Any existing "decoder-server.fun" must be a decimal integer, or parseInt throws and
            // the start fails through send.
            int fun = Integer.parseInt(strFun);
            // Early return and server vad default to on unless vad is "touch". With vad "search"
            // and no other flags, fun is 0 | 1 | 0x40000 | 0x100 = 262401; with "touch" it is 256.
            if (params.optBoolean("decoder-server-fun.early-return", !VAD_TOUCH.equals(vad))) {
                fun |= MASK_EARLY_RETURN;
            }
            if (params.optBoolean("decoder-server-fun.disable-punctuation", false)) {
                fun |= MASK_DISABLE_PUNCTUATION;
            }
            if (params.optBoolean("decoder-server-fun.server-vad", !VAD_TOUCH.equals(vad))) {
                fun |= MASK_SERVER_VAD;
            }
            if (params.optBoolean("decoder-server-fun.contact", false)) {
                fun |= MASK_CONTACT;
            }
            // This bit is always set, whatever the options.
            fun |= MASK_SENT_SN_LIST;
            params.putOpt("decoder-server.fun", "" + fun);
        }

        // A non-empty keyword sets "audio.offset" to -2000.
        String keyword = params.optString("keyword");
        if (!TextUtils.isEmpty(keyword)) {
            params.put("audio.offset", -1 * 2 * 1000);
        }

    }

    /**
     * Handles every event by name. Several names may take effect in one call only if a name
     * matches more than one test; each block reads or changes the shared session fields.
     * Exceptions propagate to send, which turns them into an error finish.
     */
    @TargetApi(9)
    private void sendOnWorkThread(String name, JSONObject params, byte[] data, int off, int len) throws Exception {
        if ("asr.start".equals(name)) {
            // Resets every per-session flag before anything else, so leftovers from an earlier
            // session cannot suppress "asr.begin", "asr.end" or "asr.exit".
            mChildSessionId = 0;
            mUsingAsrStartParams = params;
            mCalledExit = false;
            calledAsrEnd = false;
            speakBegin = false;
            speakEnd = false;
            // Params are completed in place before any module sees them, since the same object is
            // offered to mic, vad and dec.
            readyParamsForAsrStart(params);
            // Modules from an earlier session get their owner cleared and a cancel message before
            // they are replaced.
            if (mic != null) {
                mic.setOwner(null);
                EventManagerMessagePool.offer(mic, "mic.cancel", params, null, 0, 0);
            }
            if (dec != null) {
                dec.setOwner(null);
                EventManagerMessagePool.offer(dec, "dec.cancel", params, null, 0, 0);
            }
            if (vad != null) {
                vad.setOwner(null);
                EventManagerMessagePool.offer(vad, "vad.cancel", params, null, 0, 0);
            }
            closeDebugVadOutputStream();
            mic = new EventManagerMic();
            mic.setOwner(this);
            {
                // "touch" picks EventManagerVadEmpty; an empty or "null" value, "search", "input",
                // "model_vad" and "model-vad" pick EventManagerVadMfe; anything else throws, and
                // send reports it as error 7.
                String paramVad = params.optString("basic.vad", params.optString("vad", VAD_MODEL_VAD));
                if (VAD_TOUCH.equals(paramVad)) {
                    vad = new EventManagerVadEmpty("vad");
                } else if (TextUtils.isEmpty(paramVad) || "null".equalsIgnoreCase(paramVad)
                        || VAD_SEARCH.equalsIgnoreCase(paramVad) || VAD_INPUT.equalsIgnoreCase(paramVad)
                        || "model_vad".equalsIgnoreCase(paramVad) || VAD_MODEL_VAD.equalsIgnoreCase(paramVad)) {
                    vad = new EventManagerVadMfe(context, "vad");
                } else {
                    throw new AndroidRuntimeException("bad vad: " + paramVad);
                }
            }
            vad.setOwner(this);

            mAutoFinish = params.optInt("vad.endpoint-timeout", 8000) != 0;

            int resId = mUsingAsrStartParams.optInt("sound_start", -1);
            // Played synchronously so the start sound has ended before "mic.start" is offered.
            play(context, resId, true);
            try {
                // Loading fails quietly: the error is only printed, and fillNlpResult later logs
                // that no grammar is present.
                String uri = params.optString("grammar");
                usingSimpleNlp = context.loadJsonFromUri(uri);
            } catch (Exception e) {
                e.printStackTrace();
            }

            EventManagerMessagePool.offer(mic, "mic.start", params, null, 0, 0);
            EventManagerMessagePool.offer(vad, "vad.start", params, null, 0, 0);
            // dec is not built here; it still holds the proxy from an earlier session, or null,
            // until "vad.begin" builds a new one.
            EventManagerMessagePool.offer(dec, "dec.start", params, null, 0, 0);
        }
        if ("asr.stop".equals(name)) {
            // Stopping before any speech began throws "#6, No speech input.", which send reports
            // as an "asr.finish" with error 6.
            if (!speakBegin) {
                throw new Exception("#6, No speech input.");
            }
            if (mic != null) {
                EventManagerMessagePool.offer(mic, "mic.stop", params, null, 0, 0);
            }
        }
        // Sends cancel to every module with its owner cleared, then plays "sound_cancel"; no
        // "asr.finish" or "asr.exit" is published here.
        if ("asr.cancel".equals(name)) {
            if (mic != null) {
                mic.setOwner(null);
                EventManagerMessagePool.offer(mic, "mic.cancel", params, null, 0, 0);
            }
            if (vad != null) {
                vad.setOwner(null);
                EventManagerMessagePool.offer(vad, "vad.cancel", params, null, 0, 0);
            }
            if (dec != null) {
                dec.setOwner(null);
                EventManagerMessagePool.offer(dec, "dec.stop", params, null, 0, 0);
                EventManagerMessagePool.offer(dec, "dec.cancel", params, null, 0, 0);
            }

            closeDebugVadOutputStream();
            int i = (mUsingAsrStartParams == null ? -1 : mUsingAsrStartParams.optInt("sound_cancel", -1));
            play(context, i, false);
            mUsingAsrStartParams = null;
        }
        // "asr.ready" goes out once the mic has started; with auto-finish on, dec is also told
        // "dec.begin".
        if ("mic.start-called".equals(name)) {
            publishOnUiThread("asr.ready", params, null, 0, 0);
            if (mAutoFinish) {
                EventManagerMessagePool.offer(dec, "dec.begin", params, null, 0, 0);
            }
        }
        if ("mic.data".equals(name) && mAutoFinish && !calledAsrEnd) {
            EventManagerMessagePool.offer(vad, "vad.data", params, data, off, len);
            // Sends a volume event for events 0, 5, 10 and so on. Power is computed over at most
            // the first 80 bytes, and the percent is min(volume, 5000) / 50, so a volume of 2500
            // gives 50 and anything from 5000 up gives 100.
            if (mIndexVolumeCallback++ % 5 == 0) {
                float volume = context.computePower(data, Math.min(len, 80));
                int percent = (int) (Math.min(5000f, volume) / 50f);
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("volume", volume);
                map.put("volume-percent", percent);
                publishOnUiThread("asr.volume", new JSONObject(map), data, off, len);
            }
        }
        // Passes the mic's stop on so vad can flush and end its current segment.
        if ("mic.stop-called".equals(name)) {
            EventManagerMessagePool.offer(vad, "vad.stop", EMPTY_JSON, data, 0, 0);
        }
        // Each detected speech start builds a new decoder proxy. "basic.decoder" or "decoder",
        // default 3, picks the decoders: 0 gives EventManagerDec, 1 gives
        // EventManagerDec4LocalKws, 3 gives both, and any other value gives EventManagerDec.
        if ("vad.begin".equalsIgnoreCase(name)) {
            ++mChildSessionId;
            ArrayList<EventManagerSubModule> subs = new ArrayList<EventManagerSubModule>();
            {
                // Reads mUsingAsrStartParams without a null check, so this relies on an
                // "asr.start" with no "asr.cancel" after it.
                int d = mUsingAsrStartParams.optInt("basic.decoder",
                        mUsingAsrStartParams.optInt("decoder", 3));
                switch (d) {
                    case 1:
                        subs.add(new EventManagerDec4LocalKws(context, "dec"));
                        break;
                    case 0:
                        subs.add(new EventManagerDec(context, "dec"));
                        break;
                    case 3:
                        subs.add(new EventManagerDec(context, "dec"));
                        subs.add(new EventManagerDec4LocalKws(context, "dec"));
                        break;
                    default:
                        subs.add(new EventManagerDec(context, "dec"));
                        break;
                }
            }
            dec = new EventManagerDecProxy("dec", subs);
            dec.setOwner(this);
            // Each segment gets its own "decoder-server.glb" UUID, written into the shared start
            // params.
            mUsingAsrStartParams.putOpt("decoder-server.glb", "" + UUID.randomUUID());
            EventManagerMessagePool.offer(dec, "dec.begin", mUsingAsrStartParams, null, 0, 0);
            // Equivalent to (!speakEnd || !mAutoFinish): with auto-finish on, a segment that
            // starts after speech has ended is begun on dec but not started, and no "asr.begin" is
            // published.
            if ((!speakEnd && mAutoFinish) || !mAutoFinish) {
                EventManagerMessagePool.offer(dec, "dec.start", mUsingAsrStartParams, null, 0, 0);
                speakBegin = true;
                speakEnd = false;
                publishOnUiThread("asr.begin", params, null, 0, 0);
            }

            // Each segment's audio goes to "vad-<n>.pcm", in app-private storage if "outfile" is
            // empty; otherwise outfile is used as a plain prefix with no separator added, so
            // "dir/" gives "dir/vad-1.pcm".
            String outfile = mUsingAsrStartParams == null ? null : mUsingAsrStartParams.optString("outfile");
            if (TextUtils.isEmpty(outfile)) {
                debugVadOutputStream = context.openFileOutput("vad-" + mChildSessionId + ".pcm", Context.MODE_PRIVATE);
            } else {
                debugVadOutputStream = new FileOutputStream(outfile + "vad-" + mChildSessionId + ".pcm");
            }
        }
        if ("vad.data".equalsIgnoreCase(name)) {
            // Audio reaches the decoder only between a started segment and the end of speech.
            if (speakBegin && !speakEnd) {
                EventManagerMessagePool.offer(dec, "dec.data", params, data, off, len);
            }
            if (debugVadOutputStream != null) {
                debugVadOutputStream.write(data, off, len);
            }
            // With "use-audio-buffer" true, listeners get each vad audio chunk as "asr.audio".
            if (mUsingAsrStartParams.optBoolean("use-audio-buffer")) {
                publishOnUiThread("asr.audio", EMPTY_JSON, data, off, len);
            }
        }
        // With auto-finish on, the end of speech also stops mic and vad and clears their owners;
        // dec is always told to end and stop, and "asr.end" goes out only if it has not been sent
        // yet.
        if ("vad.end".equalsIgnoreCase(name)) {
            speakEnd = true;
            if (mAutoFinish) {
                EventManagerMessagePool.offer(mic, "mic.stop", EMPTY_JSON, data, 0, 0);
                EventManagerMessagePool.offer(vad, "vad.stop", EMPTY_JSON, data, 0, 0);
                vad.setOwner(null);
                mic.setOwner(null);
            }
            EventManagerMessagePool.offer(dec, "dec.end", EMPTY_JSON, data, 0, 0);
            EventManagerMessagePool.offer(dec, "dec.stop", EMPTY_JSON, data, 0, 0);
            if (!calledAsrEnd) {
                publishOnUiThread("asr.end", params, null, 0, 0);
                calledAsrEnd = true;
            }
            if (debugVadOutputStream != null) {
                try {
                    debugVadOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                debugVadOutputStream = null;
            }
        }
        // Copies only error, desc, origin_result and results_recognition from the decoder into
        // "asr.partial".
        if ("dec.data-called".equals(name)) {
            {
                int error = params.optInt("error", 0);
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("error", error);
                map.put("desc", params.optString("desc"));
                map.put("origin_result", params.optString("origin_result"));
                map.put("results_recognition", params.optJSONArray("results_recognition"));
                publishOnUiThread("asr.partial", new JSONObject(map), null, 0, 0);
            }
        }
        // Builds the final result from the same four fields, sends "asr.end" first if vad never
        // did, and adds "results_nlu" when nlu is "enable". "asr.finish" and "asr.exit" are
        // published before mCalledExit is set, so both reach listeners.
        if ("dec.finish".equals(name)) {
            int error = params.optInt("error", 0);
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("error", error);
            map.put("desc", params.optString("desc"));
            map.put("origin_result", params.optString("origin_result"));
            map.put("results_recognition", params.optJSONArray("results_recognition"));
            if (!calledAsrEnd) {
                publishOnUiThread("asr.end", EMPTY_JSON, null, 0, 0);
                calledAsrEnd = true;
            }
            JSONObject finishJson = new JSONObject(map);
            if (mUsingAsrStartParams != null && NLU_ENABLE.equals(mUsingAsrStartParams.optString("nlu"))) {
                String keyword = mUsingAsrStartParams.optString("keyword");
                fillNlpResult(keyword, finishJson);
            }
            closeDebugVadOutputStream();
            publishOnUiThread("asr.finish", finishJson, null, 0, 0);
            publishOnUiThread("asr.exit", EMPTY_JSON, null, 0, 0);
            mCalledExit = true;
        }
        // Checks whether name appears anywhere in this one string, and acts only when auto-finish
        // is on.
        if (("mic.error, vad.error, dec.error".contains(name)) && mAutoFinish) {
            EventManagerMessagePool.offer(mic, "mic.cancel", params, null, 0, 0);
            EventManagerMessagePool.offer(vad, "vad.cancel", params, null, 0, 0);
            EventManagerMessagePool.offer(dec, "dec.cancel", params, null, 0, 0);
            mic.setOwner(null);
            vad.setOwner(null);
            if (dec != null) {
                dec.setOwner(null);
            }
            closeDebugVadOutputStream();
            // An error event whose "error" is 0 is thrown, and send then reports it as error 7.
            if (params.optInt("error", 0) == 0) {
                throw new AndroidRuntimeException("bad error number, " + name + ", " + params);
            }
            publishOnUiThread("asr.finish", params, null, 0, 0);
            publishOnUiThread("asr.exit", EMPTY_JSON, null, 0, 0);
            mCalledExit = true;
        }
    }

    /**
     * Set when a segment starts decoding and reset on each start; "asr.stop" uses it to detect
     * that no speech ever began.
     */
    boolean speakBegin;
    /**
     * Set on "vad.end"; from then on vad audio is no longer passed to dec, and with auto-finish
     * on, later segments are not started.
     */
    boolean speakEnd;

    /**
     * Adds "results_nlu" to a successful result using the loaded grammar. It removes the first
     * keyword.length() characters of the top recognition when that is longer than the keyword,
     * without checking that it starts with the keyword, so keyword "hi" turns "hiplay song" into
     * "play song". Each regex match becomes one result, and cloud results found under "json_res"
     * in origin_result follow.
     */
    private void fillNlpResult(String keyword, JSONObject results) throws JSONException {
        if (usingSimpleNlp == null) {
            logger.warning("no simple nlp!");
        } else if (results.optInt("error", 0) == 0) {
            JSONArray array = results.optJSONArray("results_recognition");
            if (array != null && array.length() != 0) {
                String input = array.optString(0);
                if (!TextUtils.isEmpty(input) && !TextUtils.isEmpty(keyword)) {
                    if (input.length() > keyword.length()) {
                        input = input.substring(keyword.length());
                    }
                }
                JSONArray nluResults = new JSONArray();

                // The grammar must have a "rules" object mapping a type to an array of {"pattern",
                // "groups"}; a missing key throws JSONException, which fails the finish through
                // send.
                JSONObject rules = usingSimpleNlp.getJSONObject("rules");
                for (Iterator<String> i = rules.keys(); i.hasNext(); ) {
                    String type = i.next();
                    JSONArray group = rules.getJSONArray(type);
                    for (int j = 0; j < group.length(); ++j) {
                        JSONObject obj = group.getJSONObject(j);
                        String strPattern = obj.getString("pattern");

                        JSONArray patternGroupNames = obj.getJSONArray("groups");

                        Pattern pattern = Pattern.compile(strPattern);
                        Matcher m = pattern.matcher(input);
                        while (m.find()) {
                            JSONObject nlpResult = new JSONObject();
                            String _domain = type;
                            String _intent = type;
                            // "music.play" gives domain "music" and intent "play"; a type with no
                            // dot gives the same string for both.
                            String[] arr = type.split("\\.");
                            if (arr.length >= 2) {
                                _domain = arr[0];
                                _intent = arr[1];
                            }
                            nlpResult.put("domain", _domain);
                            nlpResult.put("intent", _intent);
                            nlpResult.put("parser", "bsg");
                            JSONObject groupObject = new JSONObject();
                            nlpResult.put("object", groupObject);
                            int c = m.groupCount();
                            // Capture group k + 1 is stored under groups[k], so "groups" needs at
                            // least as many names as the pattern has capture groups.
                            for (int k = 0; k < c; ++k) {
                                String patternGroupName = patternGroupNames.getString(k);
                                groupObject.put(patternGroupName, m.group(k + 1));
                            }
                            nluResults.put(nlpResult);
                        }
                    }
                }
                String origin_result = results.optString("origin_result");
                // origin_result must be valid JSON here, or the whole finish fails through send.
                JSONObject json = new JSONObject(origin_result);
                String json_res = (String) context.searchItemFromJson(json, "json_res");
                if (!TextUtils.isEmpty(json_res)) {
                    JSONObject nlpFromCloud = new JSONObject(json_res);
                    JSONArray rr = nlpFromCloud.optJSONArray("results");
                    for (int index = 0; rr != null && index < rr.length(); ++index) {
                        nluResults.put(rr.getJSONObject(index));
                    }
                }
                JSONObject nlu = new JSONObject();
                nlu.put("raw_text", input);
                nlu.put("results", nluResults);
                results.put("results_nlu", nlu);
            }
        }
    }

    /**
     * Closes and clears the debug audio file, if one is open; safe to call more than once, and a
     * close failure is only printed.
     */
    private void closeDebugVadOutputStream() {
        if (debugVadOutputStream != null) {
            try {
                debugVadOutputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            debugVadOutputStream = null;
        }
    }

    /**
     * Open only while a segment is running: opened on "vad.begin", closed on "vad.end", finish,
     * cancel, error or a new start.
     */
    private FileOutputStream debugVadOutputStream;
}
