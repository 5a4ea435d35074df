/*
 * Adapts a pluggable voice activity detector to the event bus. send parses JSON parameters and
 * dispatches on the event name to start, stop, cancel or data handling, and every outcome is
 * posted to EventManagerMessagePool for the owner under the prefOutput prefix. A start must come
 * first, since it validates the timeouts, initialises the detector and sets the flags that let
 * data through. detect turns each PCM chunk into 16-bit samples, reads the detector's spSt/spEd
 * status and emits begin, data and end events per sentence. Its silence counters drive the
 * no-speech error and the finish event, and exceptions from any step surface as a single error
 * event.
 */
package com.baidu.speech;

import android.content.Context;
import android.net.Uri;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class EventManagerVad implements EventManagerSubModule {
    /**
     * Contract for the detector: AudioSegInitial returns 0 on success, and the detect calls return
     * a query-style string from which detect reads spSt and spEd.
     */
    interface VadInterface {
        public String name();

        public int AudioSegInitial(Context context, JSONObject params) throws Exception;

        public String AudioSegDetect(short[] audioData, int audioLen, boolean pause) throws Exception;

        public String AudioSegDetectWithPause(short[] audioData, int audioLen, boolean pause) throws Exception;

        public int AudioSegReset();

        public int AudioSegFree();
    }

    private static final String TAG = "vad";
    protected static final Logger logger = Logger.getLogger(TAG);

    private static final int VAD_ENDPOINT_TIMEOUT_DEFAULT = 8000;
    private static final int VAD_BEGINPOINT_TIMEOUT_DEFAULT = 8000;
    /**
     * An endpoint timeout of 0 disables both the no-speech error and the finish event in detect.
     */
    private static final int VAD_ENDPOINT_TIMEOUT_IGNORE = 0;

    private final VadInterface easr;
    private EventManager mOwner;
    private EventContext context;

    private boolean mAccept;

    private final static byte []CACHE_BUFFER = new byte[8 * 4096];

    /**
     * Static, so one flag is shared by every instance in the process; data chunks are dropped
     * while it is false.
     */
    private static volatile boolean mModelVadInited = false;
    private int mVadBeginPointTimeOut = VAD_BEGINPOINT_TIMEOUT_DEFAULT;
    private int mVadEndPointTimeOut = VAD_ENDPOINT_TIMEOUT_DEFAULT;
    /**
     * Estimated silence before the first sentence and after speech, compared against the two
     * timeouts at the end of detect.
     */
    private int mVadBeginPointSilentMills = 0;
    private int mVadEndPointSilentMills = 0;
    /**
     * Counts sentences that have begun; 0 means no speech seen yet, which routes silence to the
     * begin-point counter.
     */
    private int mSentenceIndex = 0;
    /**
     * Copies of up to the 12 latest silent chunks, replayed as data when a sentence begins so the
     * listener also gets the audio just before speech.
     */
    private LinkedList<byte[]> caches = new LinkedList<byte[]>();
    long costMills;
    long dataMills;

    private String prefInput;
    private String prefOutput;

    @Override
    public void setOwner(EventManager owner) {
        this.mOwner = owner;
    }

    /**
     * Brackets every detector call with beginRecord and endRecordAndDump; it is named after the
     * detector in the constructor.
     */
    EventContext.Timing mTimingForEASR;

    EventManagerVad(Context context, String prefInput, String prefOutput, VadInterface customVad) {
        this.context = new EventContext(context);
        this.prefInput = prefInput;
        this.prefOutput = prefOutput;
        easr = customVad;

        // 定义好需要计时的切面
        mTimingForEASR = this.context.newTiming(easr.name());
    }

    EventManagerVad(Context context, VadInterface customVad) {
        // Uses vad both as the input prefix matched on incoming names and as the output prefix of
        // posted events.
        this(context, "vad", "vad", customVad);
    }

    EventManagerVad(Context context, String prefmatch, VadInterface customVad) {
        this(context, prefmatch, prefmatch, customVad);
    }

    @Override
    public void registerListener(EventListener listener) {

    }

    @Override
    public void unregisterListener(EventListener listener) {

    }

    @Override
    public void send(String name, String params, byte[] data, int offset, int length) {
        try {
            JSONObject params2 = new JSONObject(params);
            send(name, params2, data, offset, length);
        } catch (Exception e) {
            e.printStackTrace();
            EventManagerMessagePool.offer(mOwner, prefOutput + ".error",
                    new JSONObject(new HashMap<String, Object>() {
                        {
                            String desc = "" + e;
                            // For a message such as java.lang.Exception: #6, No speech input. the
                            // group is 6; messages without a #number, like bad begin point, get
                            // error 7.
                            Pattern pattern = Pattern.compile(".*?#(\\d+)[\t]*,.+");
                            Matcher matcher = pattern.matcher(desc);
                            // extract the error code from messages like "#6, No speech input."
                            put("error", matcher.find() ? matcher.group(1) : "7");
                            put("desc", desc);
                        }
                    }).toString(),
                    data, offset, length);
        }
    }

    public void send(String name, JSONObject param, byte[] data, int offset, int length) throws Exception {
        // Bare names get the input prefix, e.g. start with prefix vad becomes vad.start; the
        // branches below match by substring, so one name can hit more than one of them.
        if (!name.contains(".")) {
            name = prefInput + "." + name;
        }
        // start
        if (name.contains("start")) {
            EventManagerMessagePool.offer(mOwner, prefOutput + ".start-calling");
            {
                mVadBeginPointTimeOut = param.optInt("vad.beginpoint-timeout", VAD_BEGINPOINT_TIMEOUT_DEFAULT);

                // Accepted range is 2000 to 60000 inclusive; 1500 or 70000 throws, which send
                // reports as error 7.
                if (mVadBeginPointTimeOut < 2000) {
                    throw new Exception("bad begin point");
                } else if (mVadBeginPointTimeOut > 60000) {
                    throw new Exception("begin point too large");
                }

                mVadEndPointTimeOut = param.optInt("vad.endpoint-timeout", VAD_ENDPOINT_TIMEOUT_DEFAULT);

                // Only an upper bound of 8000 is checked, and 0 selects the ignore mode.
                if (mVadEndPointTimeOut > 8000) {
                    throw new Exception("endpoint too large");
                }

                // Resets the per-session counters and sentence flags before initialising, so a
                // restart begins from sentence 0 with no pending begin or end.
                mModelVadInited = false;
                mVadBeginPointSilentMills = 0;
                mVadEndPointSilentMills = 0;
                mSentenceIndex = 0;
                calledStart = false;
                calledEnd = false;

                // vad timeportion:start: measure the module (VAD) starting time
                if (true) {
                    // set start time before measured function
                    mTimingForEASR.beginRecord();
                    int easrInit = easr.AudioSegInitial(context, param);
                    // get ending time after measured function returned.
                    mTimingForEASR.endRecordAndDump(0, "" + "AudioSegInitial(" + context + ", " + param + ")");

                    // A nonzero status aborts start before the flags below are set, so later data
                    // chunks are skipped.
                    if (easrInit != 0) throw new Exception("AudioSegInitial=" + easrInit);
                }
                // vad timeportion:end

                mModelVadInited = true;
                mAccept = true;

                EventManagerMessagePool.offer(mOwner, prefOutput + ".start-called");
            }
        }

        // stop
        if (name.contains("stop")) {
            // Closes a sentence that began but got no end, with an empty JSON body.
            if (calledStart && !calledEnd) {
                EventManagerMessagePool.offer(mOwner, prefOutput + ".end", new JSONObject(new HashMap<String, Object>()
                {{
                }}), data, offset, length);
                calledEnd = true;
            }

            EventManagerMessagePool.offer(mOwner, prefOutput + ".stop-calling");
            {
                // vad timeportion:start: measure the module (VAD) stopping time
                if (true) {
                    mTimingForEASR.beginRecord();
                    easr.AudioSegFree();
                    mTimingForEASR.endRecordAndDump(0, "" + "AudioSegFree");
                }
                // vad timeportion:end
                mModelVadInited = false;
                mAccept = false;
            }
            EventManagerMessagePool.offer(mOwner, prefOutput + ".stop-called");

            // Inflates the endpoint silence so the detect call below, fed an empty chunk with
            // isStop true, meets the finish condition unless the detector's final status reports
            // speech, which resets the counter, or the endpoint timeout is 0.
            mVadEndPointSilentMills += (3600 * 1000);
            detect(new byte[0], 0, 0, true);
        }

        // cancel
        if (name.contains("cancel")) {
            EventManagerMessagePool.offer(mOwner, prefOutput + ".cancel-calling");
            {
                // vad timeportion:start: measure the module (VAD) cancel-ing time
                if (true) {
                    mTimingForEASR.beginRecord();
                    easr.AudioSegFree();
                    mTimingForEASR.endRecordAndDump(0, "" + "AudioSegFree");
                }
                // vad timeportion:end
                mModelVadInited = false;
                mAccept = false;
            }
            EventManagerMessagePool.offer(mOwner, prefOutput + ".cancel-called");
        }

        // data
        if (name.contains("data")) {
            // check mModelVadInited
            if (!mAccept) {
                logger.warning(String.format("mAccept=%s, skip message %s", name, param));
            } else if (!mModelVadInited) {
                logger.warning(String.format("mModelVadInited=%s, skip message %s", mModelVadInited, name + ", " + param));
            } else {
                detect(data, offset, length, false);
            }
        }

    }

    private boolean calledStart;
    private boolean calledEnd;

    private void detect(byte[] data, int offset, int length, boolean isStop) throws Exception {
        // audioData is an independent copy, so a cached or posted chunk stays unchanged if the
        // caller's buffer is reused.
        byte []audioData = Arrays.copyOfRange(data, offset, offset + length);
        // Decodes little-endian 16-bit samples; an odd trailing byte is dropped, e.g. 3201 bytes
        // give 1600 samples.
        short[] shorts = new short[length / 2];
        ByteBuffer.wrap(data, offset, length).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(shorts, 0, shorts.length);


        // vad timeportion:start: measure the module (VAD) Detecting time
        if (true) {
            mTimingForEASR.beginRecord();
            String easrStatus = easr.AudioSegDetectWithPause(shorts, shorts.length, isStop);
            // The first argument is length/32 here, e.g. 3200 bytes give 100, while the other
            // timed calls pass 0.
            mTimingForEASR.endRecordAndDump(length / (16 * 16 / 8), "" + "AudioSegDetectWithPause(...)");
            // creating a Uri so that we can know where the detected interger locates.
            Uri easrStatusUri = Uri.parse("http://localhost/?" + easrStatus);

            long spS;
            long spE;

            // 端点
            spS = Long.parseLong(easrStatusUri.getQueryParameter("spSt"));
            spE = Long.parseLong(easrStatusUri.getQueryParameter("spEd"));
            // A start of -4 is handled like -1, meaning no speech start.
            if (spS == -4) {
                spS = -1;
            }
            // Neither point found, so the chunk counts as silence.
            if (spS == -1 && spE == -1) {
                caches.add(audioData);
                while (caches.size() > 12) {
                    caches.removeFirst();
                }
                if (mSentenceIndex > 0) {
                    // Each silent chunk adds length/36, e.g. 3200 bytes add 88; after the first
                    // sentence it counts toward the endpoint, before it toward the begin point.
                    mVadEndPointSilentMills += length / 36;
                } else if (mSentenceIndex == 0) {
                    mVadBeginPointSilentMills += length / 36;
                }
            } else if (spS > -1 && spE == -1) {
                mVadEndPointSilentMills = 0;
                if (!calledStart) {
                    mSentenceIndex += 1;
                    EventManagerMessagePool.offer(mOwner, prefOutput + ".begin", new JSONObject(new HashMap<String, Object>()
                    {{
                        put("sentence-id", mSentenceIndex);
                    }}), data, 0, data.length);

                    while( caches.size() > 0) {
                        byte[] dd = caches.removeFirst();
                        EventManagerMessagePool.offer(mOwner, prefOutput + ".data", new JSONObject(new HashMap<String, Object>()
                        {{
                            put("sentence-id", mSentenceIndex);
                        }}), dd, 0, dd.length);
                    }

                    calledStart = true;
                }
                EventManagerMessagePool.offer(mOwner, prefOutput + ".data", new JSONObject(new HashMap<String, Object>()
                {{
                    put("sentence-id", mSentenceIndex);
                }}), audioData, 0, audioData.length);
            } else if (spS > -1 && spE > -1) {
                mVadEndPointSilentMills = 0;
                if (!calledEnd) {
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("sentence-id", mSentenceIndex);
                    map.put("begin", spS);
                    map.put("end", spE);
                    EventManagerMessagePool.offer(mOwner, prefOutput + ".end", new JSONObject(map), data, offset, length);

                    calledEnd = true;
                }

                caches.clear();
                // 一句VAD结束
                calledStart = false;
                calledEnd = false;
            }
        }
        // vad timeportion:end

        if (mVadBeginPointSilentMills > mVadBeginPointTimeOut && mVadEndPointTimeOut != VAD_ENDPOINT_TIMEOUT_IGNORE) {
            mAccept = false;
            throw new Exception("#6, No speech input.");
        }

        // With the default 8000, finish fires once endpoint silence exceeds 7000; a count of 0
        // never triggers it, so it needs silence after speech or the inflation done by stop.
        if (mVadEndPointSilentMills > 0 && mVadEndPointSilentMills + 1000 > mVadEndPointTimeOut && mVadEndPointTimeOut != VAD_ENDPOINT_TIMEOUT_IGNORE) {
            EventManagerMessagePool.offer(mOwner, prefOutput + ".finish", new JSONObject(), null, 0, 0);
            mAccept = false;
        }
    }
}
