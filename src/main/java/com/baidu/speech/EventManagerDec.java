/*
 * Turns a stream of PCM audio events into a chunked, BV-encoded upload to a recognition server,
 * and reports partial results, a final result or one error back to the owner. Events arrive
 * through send: start fetches or reuses an access token, resets the native encoder, copies
 * parameters into mParams and creates a single-thread executor; data encodes 160-byte frames into
 * mCached; stop flushes a last packet. trySend2Net packs a gzipped JSON parameter block plus the
 * encoded audio into a multipart body, and httpRequestOnThreadPool queues it in order, then posts
 * it on a shared cached pool. The over flag, cleared by start, lets only the first finish or error
 * message through per session, and start must come before data and stop.
 */
package com.baidu.speech;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.voicerecognition.android.MJNI;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.ByteArrayEntity;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 1. 解析请求数据
 * 2. bv编码
 * 3. 打包
 * 4. 请求网络
 * 5. 解包/错误调整
 * 6. 发出(结果)消息,只需要发一条正常结果，或者一条错误消息
 * 切分好的PCM数据进入-》 bv编码 -》网络发送 -》网络接收&解析结果 -》执行回调
 */

public class EventManagerDec implements EventManagerSubModule {
    /**
     * Prefix under which decoder parameters are stored in mParams; generateParams strips it, so
     * "decoder-server.ptc" is sent as "ptc".
     */
    private static final String PARAMS_KEY_LEFT = "decoder-server.";
    /**
     * Event name this module posts to itself from handlerException; send handles it by stopping
     * work and emitting a single error.
     */
    public final String REQ_SELF_ERROR;
    /**
     * Static cached pool shared by all instances; the HTTP exchanges run here, so several packets
     * can be in flight at once after being queued in order.
     */
    private static final ExecutorService mMulExecutorServiceForHandleRequest = Executors.newCachedThreadPool();
    private static final String TAG = "EventManagerDec";
    /**
     * Connect and read timeout in milliseconds for each audio upload.
     */
    private static final int NETWORK_TIMEOUT = 8000;
    private static final Logger logger = Logger.getLogger(TAG);
    private final Context mContext;
    private final String prefInput;
    private final String prefOutput;
    /**
     * Four-byte prefix written before the audio of the first packet when the sample rate is 8000;
     * HEAD_BV_16K is used for 16000 and any other rate is rejected.
     */
    private static final byte[] HEAD_BV_8K = new byte[]{
            0b00000000, 0b00000000, 0b00000000, 0b00000000,
    };
    private static final byte[] HEAD_BV_16K = new byte[]{
            0b00000100, 0b00000000, 0b00000000, 0b00000000,
    };

    /**
     * Keys required in every packet after the first; each is read from mParams with the
     * PARAMS_KEY_LEFT prefix, and a missing one raises an IOException via getParamOrThrow.
     */
    private static final String PARAMS_BASIC =
            "app, " +
                    "idx, " +
                    "rtn, " +
                    "glb, " +
                    "pdt, " +
                    "fun, " +
                    "ptc, " +
                    "enc";
    // idx=1, ptc 为 305 时使用
    private static final String PARAMS_PKG_FIRST_NLU_YES =
            "app, " +
                    "idx, " +
                    "rtn, " +
                    "glb, " +
                    "pdt, " +
                    "fun, " +
                    "ptc, " +
                    "enc, " +
                    "uid, " +
                    "ver, " +
                    "pfm";
    // idx=1, 其他 ptc 时使用
    private static final String PARAMS_PKG_FIRST_NLU_NO =
            "app, " +
                    "idx, " +
                    "rtn, " +
                    "glb, " +
                    "pdt, " +
                    "fun, " +
                    "ptc, " +
                    "enc, " +
                    "uid, " +
                    "ver, " +
                    "pfm";
    /**
     * Keys added to the first packet only when present in mParams; absent ones are skipped rather
     * than failing.
     */
    private static final String PARAMS_PKG_FIRST_OPTIONAL =
            "tok, " +
                    "city_id, " +
                    "pam, " +
                    "prop_list, " +
                    "bua, " +
                    "cok, " +
                    "pu, " +
                    "frm, " +
                    "rsv";

    /**
     * A 160-byte input frame (320 / 2) and a 1280-byte output buffer for pcm2bv; being static,
     * they are shared by every instance.
     */
    private final static byte BV_SRC_BUF[] = new byte[320 / 2];
    private final static byte BV_DST_BUF[] = new byte[BV_SRC_BUF.length * 8];

    /**
     * Native encoder wrapper; bvEncoderInit must succeed on start before pcm2bv is called for
     * data.
     */
    private MJNI mjni = new MJNI();

    static {
        // Loads the native library behind MJNI and sets JVM-wide HTTP keep-alive properties:
        // 300000 ms is five minutes, with up to 30 pooled connections, which lets successive
        // packet posts reuse sockets.
        System.loadLibrary("BDVoiceRecognitionClient_MFE_V1");
        System.setProperty("http.keepAlive", "true");
        System.setProperty("http.keepAliveDuration", "300000");
        System.setProperty("http.maxConnections", "30");
        // Token cache keyed by API key concatenated with secret, shared across instances, so a
        // token is fetched once per key pair for the life of the process.
        sTokens = new HashMap<String, String>();
    }

    private EventManager mOwner;
    /**
     * Packet counter for the current session; reset to 0 on start and incremented before each
     * packet, so the first packet has 1.
     */
    private int mIdx = 0;
    /**
     * True between a start and a stop or cancel; data events are ignored while it is false.
     */
    private boolean mWorking;
    /**
     * Sample rate from the start parameters, default 16000; data and trySend2Net unbox it, so
     * start must have run first.
     */
    private Integer mSample;
    /**
     * Holds parameters from every start; later starts overwrite keys but never remove them.
     */
    private HashMap<String, String> mParams = new HashMap<String, String>();
    /**
     * Encoded audio waiting to be sent; trySend2Net flushes and resets it once it reaches the
     * threshold or on the last packet.
     */
    private ByteArrayOutputStream mCached = new ByteArrayOutputStream();
    static HashMap<String, String> sTokens;
    /**
     * Created on each start and shut down on cancel; it serializes packet preparation so requests
     * are queued in the order they were built.
     */
    private ExecutorService mSingleExecutorServiceForOrderRequest;

    /**
     * Uses "dec" for both the input event prefix and the output message prefix.
     */
    public EventManagerDec(Context c) {
        this(c, "dec");
    }

    public EventManagerDec(Context c, String prefix) {
        this(c, prefix, prefix);
    }

    /**
     * The input prefix selects which event names send reacts to; the output prefix names the
     * messages posted to the owner.
     */
    public EventManagerDec(Context c, String prefixInput, String prefixOutput) {
        mContext = c;
        prefInput = prefixInput;
        prefOutput = prefixOutput;
        REQ_SELF_ERROR = prefInput + ".self-error";
    }

    @Override
    public void setOwner(EventManager owner) {
        this.mOwner = owner;
    }

    @Override
    public void registerListener(EventListener listener) {

    }

    @Override
    public void unregisterListener(EventListener listener) {

    }


    /**
     * Parses the params text as JSON (null becomes an empty object) and delegates; any exception
     * is turned into one error message.
     */
    @Override
    public void send(String event, String params, byte[] data, int offset, int length) {
        try {
            send(event, params == null ? new JSONObject() : new JSONObject(params), data, offset, length);
        } catch (Exception e) {
            // Logs only when debug logging is enabled for the tag or the logger.
            if (Log.isLoggable(TAG, Log.DEBUG) || logger.isLoggable(Level.ALL)) {
                logger.log(Level.INFO, "send failed!", e);
            }
            final HashMap<String, String> result = new HashMap<String, String>();
            String errMessage = "" + e;
            // Extracts the number after '#' when a comma follows, so "java.lang.Exception: #5,
            // Other client side errors." gives error "5"; messages without that pattern get "7".
            Pattern compile = Pattern.compile(".*?#(\\d+)[\t]*,.+");
            Matcher matcher = compile.matcher(errMessage);
            result.put("error", matcher.find() ? matcher.group(1) : "7");
            result.put("desc", errMessage);
            // Posts the error only if no finish or error was emitted yet in this session, then
            // marks the session over.
            synchronized (this) {
                if (!over) {
                    EventManagerMessagePool.offer(mOwner, prefOutput + ".error", new JSONObject(result), null, 0, 0);
                    over = true;
                }
            }
        }
    }

    /**
     * Dispatches on the event name compared against prefInput; exceptions propagate to the String
     * overload, which reports them.
     */
    public void send(String event, JSONObject params, byte[] data, int offset, int length) throws Exception {
        if ((prefInput + ".start").equals(event)) {
            mIdx = 0;
            over = false;
            // Token lookup is on by default; "decoder-server.auth" takes precedence over "auth",
            // and an explicit "tok" parameter skips the lookup.
            boolean shouldRequestToken = params.optBoolean(PARAMS_KEY_LEFT + "auth", params.optBoolean("auth", true));
            if (shouldRequestToken && !params.has("tok")) {
                String key = null;
                String secret = null;
                // The API key and secret come from the manifest meta-data, then are overridden by
                // the "key" and "secret" parameters when given.
                ApplicationInfo info = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
                {
                    key = null == info.metaData ? null : info.metaData.getString("com.baidu.speech.API_KEY");
                }
                {
                    secret = null == info.metaData ? null : info.metaData.getString("com.baidu.speech.SECRET_KEY");
                }
                key = params.optString("key", key);
                secret = params.optString("secret", secret);
                // Cache key; when both key and secret are missing it is empty and no token is
                // fetched.
                final String key2 = (key == null ? "" : key) + (secret == null ? "" : secret);
                if (!TextUtils.isEmpty(key2)) {
                    String TOKEN_URL = String.format("https://openapi.baidu.com/oauth/2.0/token" +
                            "?grant_type=client_credentials&client_id=%s&client_secret=%s", key, secret);
                    String ret = null;
                    // Only unseen key pairs hit the network; the request is retried once, and a
                    // second failure propagates to the caller.
                    if (!sTokens.containsKey(key2)) {
                        try {
                            ret = requestHttpGet(TOKEN_URL);
                        } catch (Exception e) {
                            e.printStackTrace();
                            logger.log(Level.WARNING, "request token failed(https), will retry", e);
                            ret = requestHttpGet(TOKEN_URL);
                        }
                        JSONObject json = new JSONObject(ret);
                        // A response without access_token fails start with a "#5," message, which
                        // send's error parser reports as error 5.
                        if (!json.has("access_token")) {
                            String error = json.optString("error", "unknown");
                            String desc = json.optString("error_description", "unknown");
                            throw new Exception("#5, Other client side errors.," +
                                    "reason: 0x20001, request token failed, error: "
                                    + error + ", desc: " + desc
                                    + ", used AK=" + key);
                        }
                        String token = json.getString("access_token");
                        sTokens.put(key2, token);
                    }
                    String tok = sTokens.get(key2);
                    if (!TextUtils.isEmpty(tok)) {
                        // Stored under the prefixed name so generateParams can add it to the first
                        // packet as "tok".
                        params.put(PARAMS_KEY_LEFT + "tok", tok);
                    }
                }
            }
            // step prepare
            mSample = params.optInt("sample", 16000);
            // This message name is fixed to "dec" regardless of prefOutput.
            EventManagerMessagePool.offer(mOwner, "dec.start-calling");
            // Exit comes before init so the native encoder starts from a fresh state even if a
            // previous session was never stopped.
            mjni.bvEncoderExit();
            int bvInitRet = mjni.bvEncoderInit();
            // A negative init result aborts start before mWorking is set, so later data events are
            // ignored.
            if (bvInitRet < 0) {
                throw new Exception("jni.bvEncoderInit(): " + bvInitRet);
            }
            // Copies every start parameter, including the token just added, into mParams as
            // strings for use by all later packets.
            for (Iterator<String> i = params.keys(); i.hasNext(); ) {
                String key = i.next();
                String val = params.getString(key);
                mParams.put(key, val);
            }
            // A new ordered executor is created per session; mWorking turns on only after all the
            // steps above succeeded.
            mSingleExecutorServiceForOrderRequest = Executors.newSingleThreadExecutor();
            mWorking = true;
            EventManagerMessagePool.offer(mOwner, prefOutput + ".start-called");
        }

        if ((prefInput + ".stop").equals(event)) {
            EventManagerMessagePool.offer(mOwner, prefOutput + ".stop-calling");
            //发送尾帧
            if (mWorking) {
                // Sends whatever is cached as the final packet, even if empty; isEnd forces the
                // send and makes idx negative.
                this.trySend2Net(new byte[0], true);
            }
            mWorking = false;
            mjni.bvEncoderExit();
            EventManagerMessagePool.offer(mOwner, prefOutput + ".stop-called");
        }
        if ((prefInput + ".begin").equals(event)) {
            EventManagerMessagePool.offer(mOwner, prefOutput + ".begin-calling");
            EventManagerMessagePool.offer(mOwner, prefOutput + ".begin-called");
        }
        if ((prefInput + ".end").equals(event)) {
            EventManagerMessagePool.offer(mOwner, prefOutput + ".end-calling");
            EventManagerMessagePool.offer(mOwner, prefOutput + ".end-called");
        }
        if ((prefInput + ".cancel").equals(event)) {
            // Stops accepting data and drops queued packet preparations; the shared pool is not
            // touched.
            mWorking = false;
            if (null != mSingleExecutorServiceForOrderRequest) {
                mSingleExecutorServiceForOrderRequest.shutdownNow();
                mSingleExecutorServiceForOrderRequest = null;
            }
        }
        if (mWorking && (prefInput + ".data").equals(event)) {
            // The length must be a whole number of 160-byte frames; for example, 640 bytes is
            // encoded as four frames, and 650 is rejected and reported as an error.
            if (length % 160 != 0) {
                throw new Exception("bad length");
            }
            int BV_SRC_BUF_LENGTH2 = 4;
            // Mode argument passed to pcm2bv: 4 for 16000 Hz, 0 for every other rate.
            if (16000 == mSample.intValue()) {
                BV_SRC_BUF_LENGTH2 = 4;
            } else {
                BV_SRC_BUF_LENGTH2 = 0;
            }
            final int BV_SRC_BUF_LENGTH = BV_SRC_BUF.length;
            ByteArrayOutputStream bvBuffer = new ByteArrayOutputStream();
            for (int i = offset; i < (offset + length); i += BV_SRC_BUF_LENGTH) {
                System.arraycopy(data, i, BV_SRC_BUF, 0, BV_SRC_BUF_LENGTH);
                // Encodes one frame; only positive lengths are appended, so frames that produce no
                // output are skipped.
                int bvLength = mjni.pcm2bv(BV_SRC_BUF, BV_SRC_BUF_LENGTH, BV_DST_BUF, BV_DST_BUF.length, BV_SRC_BUF_LENGTH2, false);
                if (bvLength > 0) {
                    bvBuffer.write(BV_DST_BUF, 0, bvLength);
                }
            }
            // Hands the encoded bytes to the cache; a network packet is built only once enough has
            // accumulated.
            this.trySend2Net(bvBuffer.toByteArray(), false);
        }
        // Reached from handlerException through the message pool; it stops further data and emits
        // only the first error.
        if (REQ_SELF_ERROR.equals(event)) {
            mWorking = false;
            synchronized (this) {
                if (!over) {
                    EventManagerMessagePool.offer(mOwner, prefOutput + ".error", params, data, offset, length);
                    over = true;
                }
            }
        }

    }

    /**
     * Gzips the bytes in memory; on an exception it prints the trace and returns null.
     */
    private static byte[] gZip(byte[] data) {
        byte[] b = null;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(bos);
            gzip.write(data);
            gzip.finish();
            gzip.close();
            b = bos.toByteArray();
            bos.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return b;
    }

    /**
     * Incremented per upload and sent as the id query parameter.
     */
    public int debugForRequestId;
    /**
     * Server URL resolved on the first packet and reused for the life of this instance.
     */
    private String usingUrl;

    /**
     * Appends newData to mCached and sends a packet when the cache reaches the threshold or isEnd
     * is true; otherwise it returns without sending.
     */
    void trySend2Net(byte[] newData, boolean isEnd) throws Exception {
        mCached.write(newData);
        // For 16000 Hz: 16000 * 2 / 1000 * 160 = 5120, and one eighth of that is 640 bytes; for
        // 8000 Hz the threshold is 320 bytes.
        final int idealLength = mSample * 2 / 1000 * 160; // 应该长度
        final int idealLength2 = idealLength * 1 / 8;
        boolean needSend = false;
        if (mIdx != 0) {
            needSend = mCached.size() >= idealLength2;
        } else {
            needSend = mCached.size() >= idealLength2;
        }
        if (!(isEnd || needSend)) {
            return;
        }
        mIdx++;
        ByteArrayOutputStream bvBuffer = new ByteArrayOutputStream();
        // Only the first packet carries the rate header before the audio.
        if (mIdx == 1) {
            if (mSample == 8000) {
                bvBuffer.write(HEAD_BV_8K);
            } else if (mSample == 16000) {
                bvBuffer.write(HEAD_BV_16K);
            } else {
                throw new Exception("bad sample: " + bvBuffer);
            }
        }
        bvBuffer.write(mCached.toByteArray());
        byte[] voiceData = bvBuffer.toByteArray();
        // The packet index is negated on the last packet; for example, a stop after two packets
        // sends idx "-3".
        mParams.put(PARAMS_KEY_LEFT + "idx", "" + (isEnd ? -1 : 1) * mIdx);
        // Passes the positive mIdx, so the first packet gets the first-packet key set even when it
        // is also the last.
        JSONObject jsonParams = generateParams(mParams, mIdx);
        byte[] gzJsonData = gZip(jsonParams.toString().getBytes("utf-8"));
        // Overwrites the first two bytes of the gzip output with fixed values before sending.
        gzJsonData[0] = 0x75;
        gzJsonData[1] = 0x7b;
        // Parts are delimited by "--" plus the boundary declared in the Content-Type; the body is
        // delimiter, gzipped JSON, delimiter, audio, then the closing delimiter.
        byte[] tag = "\r\n----BD**VR++LIB\r\n".getBytes();
        byte[] lastTag = "\r\n----BD**VR++LIB--\r\n".getBytes();
        ByteArrayOutputStream postBodyStream = new ByteArrayOutputStream();
        postBodyStream.write(tag);
        postBodyStream.write(gzJsonData); // 写入第一个块
        postBodyStream.write(tag);
        postBodyStream.write(voiceData); // 语音数据
        postBodyStream.write(lastTag); // 有效负载结束
        // Copy used for logging, with the token removed.
        JSONObject logParams = new JSONObject(jsonParams.toString());
        logParams.remove("tok");
        Log.d("xx", "post data:\n" + logParams.toString(4));
        byte[] data = postBodyStream.toByteArray();
        // Only "post" is read back when the request is built; the debug entries appear in debug
        // logs.
        JSONObject uriTaskParam = new JSONObject();
        uriTaskParam.put("post", Boolean.TRUE.toString());
        uriTaskParam.put("debug-idx", mIdx);
        uriTaskParam.put("debug-last", isEnd);
        uriTaskParam.put("debug-sample", mSample);
        uriTaskParam.put("debug-bv-buffer", mCached.size());
        httpRequestOnThreadPool(uriTaskParam, data);
        // Reset after queuing so the next packet starts from an empty cache; the body already
        // holds its own copy of the bytes.
        mCached.reset();
    }

    /**
     * Builds the JSON sent in each packet from prefixed mParams entries; idx is compared by
     * absolute value, so a negative index is treated like a positive one.
     */
    private JSONObject generateParams(Map<String, String> params, int idx) throws Exception {
        JSONObject jsonObject = new JSONObject();
        String pcontByText = getParamOrThrow(params, PARAMS_KEY_LEFT + "ptc");
        // ptc must parse as an integer, otherwise a NumberFormatException aborts the packet.
        int pcont = Integer.parseInt(pcontByText);
        String[] requredKeyList = null;
        if (1 == Math.abs(idx)) {
            if (305 == pcont) {
                requredKeyList = PARAMS_PKG_FIRST_NLU_YES.split(",");
            } else {
                requredKeyList = PARAMS_PKG_FIRST_NLU_NO.split(",");
            }
        } else {
            requredKeyList = PARAMS_BASIC.split(",");
        }
        for (String tmp : requredKeyList) {
            // split(",") leaves leading spaces, hence the trim before lookup.
            String key = tmp.trim();
            String val = getParamOrThrow(params, PARAMS_KEY_LEFT + key);
            jsonObject.put(key, val);
        }
        // append
        // 针对pkg-first才有的情况
        if (1 == Math.abs(idx)) {
            for (String tmp : PARAMS_PKG_FIRST_OPTIONAL.split(",")) {
                String key = tmp.trim();
                Object val = params.get(PARAMS_KEY_LEFT + key);
                if (val != null) {
                    jsonObject.put(key, "" + val);
                }
            }
        }
        return jsonObject;
    }

    /**
     * A missing key throws IOException, which reaches the caller of trySend2Net.
     */
    private String getParamOrThrow(Map<String, String> params, String key) throws Exception {
        String val = params.get(key);
        if (val == null) {
            throw new IOException("Missing parameter " + key);// 未找到
        }
        return val;
    }

    /**
     * Set once a finish or error has been posted for the session; it is checked and set under the
     * instance lock and cleared on start.
     */
    private boolean over;

    /**
     * Maps the failure to a "#n," description: 1 for timeouts, 2 for other network and I/O errors,
     * 7 otherwise; timeouts are checked first because SocketTimeoutException is also an
     * IOException.
     */
    private void handlerException(Exception e) {
        final HashMap<String, String> result = new HashMap<String, String>();
        if ((e instanceof SocketTimeoutException) ||
                (e instanceof ConnectTimeoutException)) {
            result.put("desc", "#1, Network operation timed out." + e);
        } else if (((e instanceof UnknownHostException) ||
                (e instanceof ClientProtocolException) ||
                (e instanceof IOException))) {
            result.put("desc", "#2, Other network related errors." + e);
        } else {
            result.put("desc", "#7, No recognition result matched." + e);
        }
        Pattern compile2 = Pattern.compile(".*?#(\\d+)[\t]*,.+");
        Matcher matcher2 = compile2.matcher(result.get("desc"));
        result.put("error", matcher2.find() ? matcher2.group(1) : "7");
        // Posts to this module rather than the owner, so the error goes through send's
        // REQ_SELF_ERROR branch and its once-only check.
        EventManagerMessagePool.offer(this, REQ_SELF_ERROR, new JSONObject(result), null, 0, 0);
    }

    /**
     * Static and synchronized, so token requests from all instances run one at a time, with 5 s
     * connect and read timeouts.
     */
    public synchronized static String requestHttpGet(String url) throws Exception {
        URLConnection conn = null;
        Scanner s = null;
        try {
            URL eUrl = new URL(url);
            conn = eUrl.openConnection();
            conn.setConnectTimeout(5 * 1000);
            conn.setReadTimeout(5 * 1000);
            // The \A delimiter makes next() return the whole response body as one token.
            s = new Scanner(conn.getInputStream()).useDelimiter("\\A");
            String content = s.next();
            return content;
        } catch (Exception e) {
            // Logs the URL with client_secret masked, then rethrows.
            logger.info("request failed: " + url.replaceAll("client_secret=[^&]*", "client_secret=***"));
            throw e;
        } finally {
            if (s != null) {
                s.close();
            }
            if (conn instanceof HttpURLConnection) {
                ((HttpURLConnection) conn).disconnect();
            }
        }
    }

    /**
     * Runs in two stages: the ordered single-thread executor builds the request, then the HTTP
     * exchange is submitted to the shared cached pool.
     */
    public void httpRequestOnThreadPool(final JSONObject params, final byte[] data) {
        mSingleExecutorServiceForOrderRequest.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    boolean isPost = Boolean.TRUE.toString().equalsIgnoreCase(params.optString("post"));
                    String strHeaders = "" + params.optString("headers");
                    // Header names are taken from the "name=" runs in the headers string, and
                    // their values are looked up as query parameters of the same text.
                    Uri uriHeaders = Uri.parse(strHeaders);
                    // Takes "decoder-server.url", or "url" when that is empty; for non-https URLs
                    // the host is replaced by its resolved address, the port is kept and any query
                    // string is dropped.
                    if (usingUrl == null) {
                        String url = mParams.get(PARAMS_KEY_LEFT + "url");
                        if (TextUtils.isEmpty(url)) {
                            url = mParams.get("url");
                        }
                        URL u = new URL(url);
                        String ip = InetAddress.getByName(u.getHost()).getHostAddress();
                        URL u2 = new URL(u.getProtocol() + "://" + ("https".equalsIgnoreCase(u.getProtocol()) ? u.getHost() : ip) + (u.getPort() > 0 ? ":" + u.getPort() : "") + u.getPath());
                        usingUrl = u2.toString();
                    }
                    // Only holds the multipart entity; the exchange itself goes through
                    // HttpURLConnection below.
                    HttpPost request = new HttpPost(usingUrl);
                    ByteArrayEntity entity = new ByteArrayEntity(data);
                    entity.setContentType("multipart/form-data; boundary=--BD**VR++LIB");
                    request.setEntity(entity);
                    for (Matcher m = Pattern.compile("([a-zA-Z0-9_-]*?)=").matcher(strHeaders);
                         m.find(); ) {
                        String key = m.group(1);
                        String val = uriHeaders.getQueryParameter(key);
                        request.setHeader(key, val);
                    }
                    // Set once per process on the first request; later requests report the
                    // milliseconds elapsed since then as d_t.
                    if (debugForZeroTimee == null) {
                        debugForZeroTimee = System.currentTimeMillis();
                    }
                    ExecutorService e = mMulExecutorServiceForHandleRequest;
                    if (e != null) {
                        e.submit(new Runnable() {
                            @Override
                            public void run() {
                                HttpURLConnection conn = null;
                                try {
                                    if (Log.isLoggable(TAG, Log.DEBUG) || logger.isLoggable(Level.ALL)) {
                                        logger.info("cur time: " + System.currentTimeMillis() % 1000000l
                                                + ", http req, " + String.valueOf(params));
                                    }
                                    // Query parameters carry a request counter, this instance's
                                    // hash code in hex and the elapsed time.
                                    conn = (HttpURLConnection) new URL(usingUrl
                                            + "?id=" + (++debugForRequestId)
                                            + "&d_c=" + Integer.toHexString(EventManagerDec.this.hashCode())
                                            + "&d_t=" // cost time
                                            + (System.currentTimeMillis() - debugForZeroTimee)
                                    ).openConnection();
                                    conn.setConnectTimeout(NETWORK_TIMEOUT);
                                    conn.setReadTimeout(NETWORK_TIMEOUT);
                                    conn.addRequestProperty("Content-Type", "multipart/form-data; boundary=--BD**VR++LIB");
                                    // Connection reuse is turned off when either parameter is
                                    // "true" or on one specific device model.
                                    if ("true".equalsIgnoreCase(mParams.get("disable-connection-reuse")) ||
                                            "true".equalsIgnoreCase(mParams.get("basic.disable-connection-reuse")) ||
                                            Build.MODEL.equalsIgnoreCase("SM-G9250")) {
                                        conn.addRequestProperty("Connection", "Close");
                                    }
                                    conn.setRequestMethod("POST");
                                    // Fixed-length streaming uses the entity size, so the body is
                                    // sent without chunking.
                                    conn.setFixedLengthStreamingMode((int) request.getEntity().getContentLength());
                                    conn.connect();
                                    request.getEntity().writeTo(conn.getOutputStream());
                                    String str = new Scanner(conn.getInputStream()).useDelimiter("\\A").next();
                                    // Re-serializes the body through JSONObject, which also
                                    // rejects a non-JSON response with an exception.
                                    str = new JSONObject(str).toString();
                                    // 错误码为 -3002 时等待 1 秒
                                    {
                                        // Pulls err_no from the normalized JSON; a value
                                        // containing -3002 delays handling by one second.
                                        Matcher m = Pattern.compile("\"err_no\": ?(-?\\d{1,5})?").matcher(str);
                                        if (m.find()) {
                                            String strErrorNum = m.group(1);
                                            if (strErrorNum.contains("-3002")) {
                                                Thread.sleep(1000);
                                            }
                                        }
                                    }
                                    if (Log.isLoggable(TAG, Log.DEBUG) || logger.isLoggable(Level.ALL)) {
                                        logger.info("http res, " + String.valueOf(params) + ", " + str);
                                    }
                                    Results.Result r = new Parser().parse(str);
                                    // A final result is always posted as data-called of type
                                    // finish, but the finish message goes out only if the session
                                    // is not over yet.
                                    if (r instanceof Results.FinalResult) {
                                        HashMap<String, Object> map = new HashMap<String, Object>();
                                        ArrayList<String> results_recognition =
                                                Parser.convertToBundler(r).getStringArrayList("results_recognition");
                                        map.put("results_recognition", new JSONArray(results_recognition));
                                        map.put("type", "finish");
                                        map.put("origin_result", str);
                                        map.put("error", 0);
                                        EventManagerMessagePool.offer(mOwner, prefOutput + ".data-called", new JSONObject(map), null, 0, 0);
                                        synchronized (EventManagerDec.this) {
                                            if (!over) {
                                                EventManagerMessagePool.offer(mOwner, prefOutput + ".finish", new JSONObject(map), null, 0, 0);
                                                over = true;
                                            }
                                        }
                                    } else if (r instanceof Results.RunningResult) {
                                        // Partial results are posted only as data-called and never
                                        // end the session.
                                        ArrayList<String> results_recognition =
                                                Parser.convertToBundler(r).getStringArrayList("results_recognition");
                                        HashMap<String, Object> map = new HashMap<String, Object>();
                                        map.put("results_recognition", new JSONArray(results_recognition));
                                        map.put("type", "partial");
                                        map.put("origin_result", str);
                                        map.put("error", 0);
                                        EventManagerMessagePool.offer(mOwner, prefOutput + ".data-called", new JSONObject(map), null, 0, 0);
                                    }
                                } catch (Exception e) {
                                    if (Log.isLoggable(TAG, Log.DEBUG) || logger.isLoggable(Level.ALL)) {
                                        logger.log(Level.WARNING, "", e);
                                    }
                                    // Any failure, including timeouts and parse errors, becomes a
                                    // single self-error event.
                                    handlerException(e);
                                } finally {
                                    // Closes the response stream before disconnecting; errors
                                    // while closing are only printed.
                                    if (null != conn) {
                                        try {
                                            conn.getInputStream().close();
                                        } catch (Exception e2) {
                                            e2.printStackTrace();
                                        }
                                        conn.disconnect();
                                    }
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Failures while building the request, such as a bad URL or a failed name
                    // lookup, are reported the same way.
                    handlerException(e);
                }
            }
        });
    }

    /**
     * On garbage collection, stops the ordered executor if a cancel has not already done so.
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        if (null != mSingleExecutorServiceForOrderRequest) {
            mSingleExecutorServiceForOrderRequest.shutdownNow();
            mSingleExecutorServiceForOrderRequest = null;
        }
    }

    /**
     * Static, so it is shared by all instances and never reset.
     */
    public static Long debugForZeroTimee;

}
