/*
 * Wraps a native event-post core. Callers send start, data, config and cancel commands through
 * postEvent, which turns a JSON parameter string and an optional byte buffer into a named
 * BDSMessage for the core. The core replies by calling receiveCoreEvent, which hands each message
 * to asrCallBack. That method maps the native status to a "dcs.partial" or "asr.tts-result" event
 * on the registered EventListener. The hasCancel flag links the two paths: a start command clears
 * it, a cancel sets it, and while it is set callbacks are dropped. A static failure counter, reset
 * by successful callbacks, decides when the next start shuts down and restarts the shared
 * QuicEngine.
 */
package com.baidu.speech.asr;

import android.content.Context;

import com.baidu.speech.EventListener;
import com.baidu.speech.core.BDSErrorDescription;
import com.baidu.speech.core.BDSMessage;
import com.baidu.speech.core.BDSParamBase;
import com.baidu.speech.core.BDSSDKLoader;
import com.baidu.speech.utils.CommonParam;
import com.baidu.che.codriver.util.LogUtil;
import com.baidu.speech.utils.Policy;
import com.baidu.speech.utils.Utility;
import com.baidu.speech.utils.quic.QuicEngine;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DcsControl implements BDSSDKLoader.BDSCoreEventListener {
    private final static String TAG = "DcsControl";
    private EventListener mListener;
    private BDSSDKLoader.BDSSDKInterface m_Uploadcore;
    private Context context;
    private JSONObject mParams;
    private static final String UPLOADER_PRODUCT_ID = "pdt.string";
    private static final String UPLOADER_NET_STATUS_KEY = "net.int";
    private static final String UPLOADER_CUID = "upl_param_key_cuid.string";
    private static final String UPLOADER_URL = "upl_param_key_url.string";
    private static final String UPLOADER_CMD_START = "eventpost.start";
    private static final String UPLOADER_CMD_DATA = "eventpost.data";
    private static final String UPLOADER_CMD_CANCEL = "eventpost.cancel";
    private static final String UPLOADER_CMD_CONFIG = "eventpost.config";
    /**
     * Static, so it counts errors across every DcsControl instance. Partial, end and TTS callbacks
     * set it to 0, error callbacks other than code 4 add one, and a start command at 6 or more
     * resets it and restarts the QuicEngine.
     */
    private static int FailCount = 0;
    /**
     * Boolean object that stays null until the first start command. Start sets it false and cancel
     * sets it true, and while it is true asrCallBack drops every callback.
     */
    private Boolean hasCancel;

    private static String ASR_PARAM_KEY_SAMPLE_RATE = "audio_sample_rate.int";
    private static final String ASR_PARAM_KEY_APP = "asr_param_key_app.string";
    private static final String ASR_PARAM_KEY_PLATFORM = "platform.string";
    private static final String ASR_PARAM_KEY_SDK_VERSION = "ver.string";

    private static String ASR_PARAM_KEY_CHUNK_KEY = "chunk_key.string";
    private static String COMMON_PARAM_KEY_DEBUG_LOG_LEVEL = "common_param_key_debug_log_level.int";
    private static String ASR_PARAM_KEY_SERVER_AGENT_URL = "asr_param_key_server_agent_url.string";
    private static String PARAM_DUMI_CLIENT_ID = "dumi_client_id.string";
    private static String PARAM_DCS_MESSAGEID = "messageId.string";
    private static String DCS_PARAM_KEY_DCS_DATA = "dcs_data.string";
    private static String DCS_PARAM_KEY_DCS_PAM = "chunk_param.string";
    private static String DCS_PARAM_KEY_DCS_DATA_LEN = "dcs_data_len.int";

    /**
     * Values of the native status field cb.asr.status.int that asrCallBack switches on.
     */
    private static final int EDcsEventPostPartial = 0;
    private static final int EDcsEventPostEnd = 1;
    private static final int EDcsEventPostError = 2;
    private static final int EDcsEventPostTTS = 3;

    /**
     * Loads the native libraries, looks up the core registered as "DcsEventPostCore" and registers
     * this object as its listener. Each failure is thrown as a plain Exception with a fixed
     * message, so the loader's own exception is not kept as the cause.
     */
    public DcsControl(Context context) throws Exception {

        this.context = context;
        // load native libraries
        try {
            BDSSDKLoader.loadLibraries();
        } catch (Exception e) {
            throw new Exception("Can not load so library");
        }

        m_Uploadcore = BDSSDKLoader.getSDKObjectForSDKType(
                "DcsEventPostCore", context);
        if(m_Uploadcore == null){
            throw new Exception("ASR core support is not linked in package");
        }
        if (!m_Uploadcore.instanceInitialized()) {
            throw new Exception("Failed initialize ASR Core native layer");
        }

        m_Uploadcore.setListener(this);
    }

    /**
     * Only messages named "DCSEVENTPOST.callback" are handled, and only while no cancel is
     * pending. The message id is read from every such message and echoed in the JSON passed to the
     * listener, so the caller can match replies to the request that started them.
     */
    private void asrCallBack(BDSMessage message, EventListener listener) {
        if (message.m_messageName.equals("DCSEVENTPOST.callback")) {
            if (!hasCancel) {
                int asrStatusType = ((BDSParamBase.BDSIntParam) message.m_messageParams
                        .get("cb.asr.status.int")).iValue;
                String dcsMessageid = (String) ((BDSParamBase.BDSObjectParam) message.m_messageParams
                        .get("cb.postevent.messageid.string")).iValue;
                LogUtil.d(TAG, "DcsCallBack, dcsMessageid=" + dcsMessageid);
                switch (asrStatusType) {
                    // Streamed data resets the failure count. The event goes out only when the
                    // message carries a byte buffer, which is handed over whole from offset 0.
                    case EDcsEventPostPartial: {
                        FailCount = 0;
                        Map<String, Object> errorParams = new HashMap<String, Object>();
                        errorParams.put("errorCode", "0");
                        errorParams.put("dcsMessageid", dcsMessageid);
                        byte[] buf = message.m_messageData;
                        if (buf != null) {
                            listener.onEvent("dcs.partial", new JSONObject(
                                    errorParams).toString(), buf, 0, buf.length);
                        }
                        break;
                    }
                    // End of stream is reported as a "dcs.partial" event with isEnd true and no
                    // data bytes, even though the message data is read.
                    case EDcsEventPostEnd: {
                        FailCount = 0;
                        Map<String, Object> errorParams = new HashMap<String, Object>();
                        errorParams.put("errorCode", "0");
                        errorParams.put("isEnd", true);
                        errorParams.put("msg", "receive end");
                        errorParams.put("dcsMessageid", dcsMessageid);
                        byte[] buf = message.m_messageData;
                        listener.onEvent("dcs.partial", new JSONObject(
                                errorParams).toString(), null, 0, 0);
                        break;
                    }
                    // any status other than partial, end or TTS is treated as an error
                    case EDcsEventPostError:
                    default: {
                        // Cancels the session first, which also sets hasCancel, so later callbacks
                        // for this session are ignored until the next start.
                        this.postEvent(UPLOADER_CMD_CANCEL, null);
                        int errorDomain = ((BDSParamBase.BDSIntParam) message.m_messageParams
                                .get("cb.error.domain.int16_t")).iValue;
                        String errorDesc = (String) ((BDSParamBase.BDSObjectParam) message.m_messageParams
                                .get("cb.error.desc.string")).iValue;
                        int errorCode = ((BDSParamBase.BDSIntParam) message.m_messageParams
                                .get("cb.error.code.int16_t")).iValue;
                        // Error code 4 does not count toward the restart threshold; every other
                        // code does. For example, six such errors with no success between them
                        // make the next start restart the QuicEngine.
                        if (errorCode != 4) {
                            FailCount++;
                        }
                        Map<String, Object> errorParams = new HashMap<String, Object>();
                        errorParams.put("errorCode", "-1");
                        errorParams.put("errorDomain", errorDomain);
                        // Replaces the "-1" string put two lines above, so the JSON carries the
                        // native integer code under errorCode.
                        errorParams.put("errorCode", errorCode);
                        errorParams.put("errorDesc", errorDesc);
                        errorParams.put("dcsMessageid", dcsMessageid);
                        listener.onEvent("dcs.partial", new JSONObject(
                                errorParams).toString(), null, 0, 0);
                        break;
                    }
                    // The TTS text arrives in the same cb.error.desc.string slot that errors use
                    // and is passed as origin_result, with best_result left empty. Like partials,
                    // the event is sent only when audio bytes are present.
                    case EDcsEventPostTTS: {
                        FailCount = 0;
                        LogUtil.d(TAG, "EDcsEventPostTTS");
                        String content = (String) ((BDSParamBase.BDSObjectParam) message.m_messageParams
                                .get("cb.error.desc.string")).iValue;
                        Map<String, Object> contentParams = new HashMap<String, Object>();
                        contentParams.put("errorCode", "0");
                        contentParams.put("dcsMessageid", dcsMessageid);
                        contentParams.put("result_type", "tts_result");
                        contentParams.put("best_result", "");
                        contentParams.put("origin_result", content);
                        LogUtil.i(TAG, "tts_result ：" + content);
                        byte[] buf = message.m_messageData;
                        if (buf != null) {
                            listener.onEvent("asr.tts-result", new JSONObject(
                                    contentParams).toString(), buf, 0, buf.length);
                            LogUtil.d(TAG, "EDcsEventPostTTS1");
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Convenience form that posts the command with no data buffer.
     */
    public BDSErrorDescription postEvent(String cmd, String params) {
        return postEvent(cmd, params, null);
    }

    /**
     * Returns null on success. It returns an error description with code -1 when the native core
     * is not initialized, or -2 when the core rejects the message. Commands other than start and
     * data, such as config and cancel, are posted with only their name and any buffer ignored.
     */
    public BDSErrorDescription postEvent(String cmd, String params, byte[] buf) {

        if (!m_Uploadcore.instanceInitialized()) {

            BDSErrorDescription errd = new BDSErrorDescription();
            errd.errorCode = -1;
            errd.errorDomain = 1;
            errd.errorDescription = "JNI: ASR Core native layer is not initialized!";
            return errd;
        }

        BDSMessage msg = null;

        // mParams is rebuilt on every call. Null, empty or invalid JSON all give an empty object,
        // so every optString below falls back to its default.
        try {
            if (params == null || params.equals(""))
                mParams = new JSONObject();
            else
                mParams = new JSONObject(params);
        } catch (JSONException e) {
            e.printStackTrace();
            mParams = new JSONObject();
        }
        if (m_Uploadcore.instanceInitialized()) {
            msg = new BDSMessage();

            msg.m_messageName = cmd;

            if (UPLOADER_CMD_START.equals(cmd)) {
                String pid = "";
                String dcsdecoderserverurl = "";
                String host = "";
                String dcsdecoderserveruid = "";
                String appId = "";
                String dcsDecoderKey = "";
                String messageId = "";
                String dumiClientId = "";
                String dcsData = "";
                String dcsDataPam = "";
                int dcsDataMaxLen;

                // A new session clears the cancel flag so its callbacks reach the listener again.
                hasCancel = false;
                // The buffer is attached only when it is non-empty, and m_dataOffset is set to its
                // length.
                if (buf != null && buf.length > 0) {
                    msg.m_messageData = buf;
                    msg.m_dataOffset = buf.length;
                }

                msg.m_messageParams = new HashMap<String, BDSParamBase>();
                pid = mParams.optString("pid");

                // The server URL defaults to a built-in endpoint, and the uid and app key fall
                // back to values Policy derives from the context.
                dcsdecoderserverurl = mParams.optString("decoder-server.url", "https://dueros-voice.baidu.com/dcs_event");
                dcsdecoderserveruid = mParams
                        .optString("decoder-server.uid", Policy.uid(context));
                appId = mParams.optString("key", Policy.app(context));
                // The chunk key prefers decoder-server.key, then key, then an empty string.
                dcsDecoderKey = mParams.optString("decoder-server.key", mParams.optString("key", ""));
                dumiClientId = mParams.optString("dumi_client_id");
                messageId = mParams.optString("messageId");

                msg.m_messageParams.put(UPLOADER_PRODUCT_ID,
                        BDSParamBase.objectParam(pid, "java.lang.String"));
                msg.m_messageParams
                        .put(ASR_PARAM_KEY_SAMPLE_RATE, BDSParamBase
                                .intParam(16000));
                msg.m_messageParams.put(UPLOADER_URL,
                        BDSParamBase.objectParam(dcsdecoderserverurl,
                                "java.lang.String"));
                msg.m_messageParams.put(ASR_PARAM_KEY_CHUNK_KEY, BDSParamBase.objectParam(dcsDecoderKey, "java.lang.String"));
                msg.m_messageParams.put(PARAM_DUMI_CLIENT_ID, BDSParamBase.objectParam(dumiClientId, "java.lang.String"));
                msg.m_messageParams.put(PARAM_DCS_MESSAGEID, BDSParamBase.objectParam(messageId, "java.lang.String"));
                // The URL host is published through CommonParam.REQUEST_URL. A malformed URL is
                // only logged and leaves the previous host in place.
                try {
                    URL url = new URL(dcsdecoderserverurl);
                    host = url.getHost();
                    CommonParam.REQUEST_URL = host;
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }

                // The agent URL prefers decoder-server.agent.url, then agent.url.
                // CommonParam.AGENT_URL is set even when the result is empty, but the native param
                // is added only for a non-empty value.
                String agentUrl = mParams.optString("decoder-server.agent.url", mParams.optString("agent.url", ""));
                CommonParam.AGENT_URL = agentUrl;

                // After six or more counted failures the shared QuicEngine is shut down before
                // init, so this start runs on a fresh engine, and the counter starts again at 0.
                if (FailCount >= 6) {
                    FailCount = 0;
                    LogUtil.i(TAG, "shutdownEngine");
                    QuicEngine.getInstance().shutdownEngine();
                }
                QuicEngine.getInstance().init(this.context);

                if (!"".equals(agentUrl)){
                    msg.m_messageParams
                            .put(ASR_PARAM_KEY_SERVER_AGENT_URL, BDSParamBase.objectParam(agentUrl, "java.lang.String"));
                }
                // -1 marks an absent value, so the level is sent only when the caller supplies
                // some other number.
                int logLevel = mParams.optInt(
                        "log_level", -1);
                if (logLevel != -1) {
                    msg.m_messageParams.put(COMMON_PARAM_KEY_DEBUG_LOG_LEVEL, BDSParamBase
                            .intParam(logLevel));
                }

                msg.m_messageParams.put(UPLOADER_CUID,
                        BDSParamBase.objectParam(dcsdecoderserveruid,
                                "java.lang.String"));
                msg.m_messageParams.put(ASR_PARAM_KEY_APP, BDSParamBase
                        .objectParam(appId, "java.lang.String"));

                // Platform, version label, sample rate and network status are fixed or read from
                // the device rather than taken from the caller's JSON.
                msg.m_messageParams.put(ASR_PARAM_KEY_PLATFORM, BDSParamBase
                        .objectParam("Android", "java.lang.String"));
                msg.m_messageParams.put(ASR_PARAM_KEY_SDK_VERSION,
                        BDSParamBase.objectParam("C++"
                                + " ASR core", "java.lang.String"));

                msg.m_messageParams.put(UPLOADER_NET_STATUS_KEY,
                        BDSParamBase.intParam(Utility.getWifiOr2gOr3G(context)));

                dcsData = mParams.optString("dcs_data");
                msg.m_messageParams.put(DCS_PARAM_KEY_DCS_DATA, BDSParamBase
                        .objectParam(dcsData, "java.lang.String"));

                dcsDataPam = mParams.optString("dcs_data_pam");
                msg.m_messageParams.put(DCS_PARAM_KEY_DCS_PAM, BDSParamBase
                        .objectParam(dcsDataPam, "java.lang.String"));


                // A positive max_data_len is sent as is; absent, zero or negative values fall back
                // to the current SpeechConstant.DCS_EVENT_DATA_LEN. For example, 4096 sends 4096,
                // while 0 sends the shared default.
                dcsDataMaxLen = mParams.optInt("max_data_len", -1);
                int result = dcsDataMaxLen > 0 ? dcsDataMaxLen : SpeechConstant.DCS_EVENT_DATA_LEN;
                msg.m_messageParams.put(DCS_PARAM_KEY_DCS_DATA_LEN, BDSParamBase
                        .intParam(result));
            }

            if (UPLOADER_CMD_DATA.equals(cmd)) {
                String messageId = "";
                String dcsData = "";
                int dcsDataMaxLen;
                // Unlike start, a data message carries only the message id, network status,
                // dcs_data, the length limit and the optional buffer.
                if (buf != null && buf.length > 0) {
                    msg.m_messageData = buf;
                    msg.m_dataOffset = buf.length;
                }
                msg.m_messageParams = new HashMap<String, BDSParamBase>();

                messageId = mParams.optString("messageId");
                msg.m_messageParams.put(PARAM_DCS_MESSAGEID, BDSParamBase.objectParam(messageId, "java.lang.String"));
                msg.m_messageParams.put(UPLOADER_NET_STATUS_KEY,
                        BDSParamBase.intParam(Utility.getWifiOr2gOr3G(context)));

                dcsData = mParams.optString("dcs_data");
                msg.m_messageParams.put(DCS_PARAM_KEY_DCS_DATA, BDSParamBase
                        .objectParam(dcsData, "java.lang.String"));

                dcsDataMaxLen = mParams.optInt("max_data_len", -1);
                int result = dcsDataMaxLen > 0 ? dcsDataMaxLen : SpeechConstant.DCS_EVENT_DATA_LEN;
                msg.m_messageParams.put(DCS_PARAM_KEY_DCS_DATA_LEN, BDSParamBase
                        .intParam(result));

                // A positive limit here also becomes the new shared default, so later start and
                // data commands without max_data_len use it; start itself never updates it.
                if(dcsDataMaxLen > 0) {
                    SpeechConstant.DCS_EVENT_DATA_LEN = dcsDataMaxLen;
                }
            }

            // Setting the flag before posting makes asrCallBack ignore callbacks that arrive
            // afterwards, until the next start.
            if (UPLOADER_CMD_CANCEL.equals(cmd)) {
                hasCancel = true;
            }

            int ret = m_Uploadcore.postMessage(msg);

            // Any nonzero native return is wrapped with errorCode -2 and the raw value in the
            // description.
            if (ret != 0) {
                BDSErrorDescription errd = new BDSErrorDescription();
                errd.errorCode = -2;
                errd.errorDomain = 1;
                errd.errorDescription = "JNI: readyParamsAsrStart Call to Native layer returned error! err( "
                        + ret + " )";
                return errd;
            }
        }
        return null;
    }

    /**
     * Called by the native core. Messages are dropped when no listener has been set or the message
     * is null.
     */
    @Override
    public void receiveCoreEvent(BDSMessage message, BDSSDKLoader.BDSSDKInterface core) {
        if (mListener != null) {
            if (message != null)
                asrCallBack(message, mListener);
        }
    }

    /**
     * Detaches this object from the core so no more callbacks reach asrCallBack. The listener
     * field is left as it is.
     */
    public void release() {
        m_Uploadcore.setListener(null);
    }

    /**
     * The listener can be replaced or set to null at any time, because receiveCoreEvent reads it
     * on each callback.
     */
    public void setListener(EventListener listener) {
        mListener = listener;
    }
}
