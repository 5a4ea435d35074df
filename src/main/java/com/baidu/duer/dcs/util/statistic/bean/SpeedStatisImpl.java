/*
 * Tracks one voice request as a CES flow and reports it once speech starts playing.
 * addNewStatistics opens the flow and prepares the content data. The setters then add named
 * milestone events, and each setter does nothing while no flow exists. Several milestones are
 * guarded by volatile flags, so only their first call is recorded. The first TTS voice event
 * triggers reportDCS, which attaches the content data and ends the flow.
 */
package com.baidu.duer.dcs.util.statistic.bean;

import com.baidu.duer.dcs.ces.CES;
import com.baidu.duer.dcs.ces.event.ContentData;
import com.baidu.duer.dcs.ces.event.Flow;
import com.baidu.duer.dcs.util.statistic.ISpeedStatistics;
import com.baidu.duer.dcs.util.util.DcsGlobalConfig;
import com.baidu.duer.dcs.util.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SpeedStatisImpl implements ISpeedStatistics {

    private static final String STATISTICS_TYPE_VOICE = "4003";
    /**
     * Shared with subclasses. It stays null until a flow is begun, which keeps every setter and
     * reportDCS inert.
     */
    protected Flow flow;
    protected ContentData data;

    /**
     * Once-only guards for the matching setters. addNewStatistics does not clear them, so each
     * guarded milestone is recorded at most once per instance. Volatile makes a write from one
     * thread visible to the others.
     */
    private volatile boolean isSpeakPoped = false;
    private volatile boolean isSpeakEnqued = false;
    private volatile boolean isSpeakParsed = false;
    private volatile boolean isFirstDirePoped = false;
    private volatile boolean isFirstDireEnqued = false;
    private volatile boolean finalResultSetted = false;
    private volatile boolean duerResultReceived = false;
    private volatile boolean hasTtsVoice = false;

    /**
     * 添加统计
     */
    public void addNewStatistics(String messageId,
                                 String eventFlag, int userInteraction, int appAction) {
        // A null flow means nothing is collected for this request, and data keeps its previous
        // value.
        flow = CES.beginFlow(STATISTICS_TYPE_VOICE);
        if (flow == null) {
            return;
        }
        flow.addEvent("request_start_t");
        data = new ContentData();
        data.mBusinessFrom = DcsGlobalConfig.sLinkType;
        // Both ints are stored as decimal strings, so a userInteraction of 1 gives "1".
        data.mEventValue = "" + userInteraction;
        data.mEventFlag = eventFlag;
        data.mEventType = appAction + "";
        // The message ID goes into the extension JSON under message_id. A JSONException is only
        // printed, which leaves the object without that key.
        JSONObject messageIdObject = new JSONObject();
        try {
            messageIdObject.put("message_id", messageId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        data.mExtension = messageIdObject;
    }

    /**
     * 上报统计
     */
    @Override
    public void reportDCS() {
        // Reports only after setVoiceObjectTtsVoiceT has set hasTtsVoice. Earlier calls are
        // ignored, so a request that never plays speech is never ended here.
        if (flow != null && hasTtsVoice) {
            flow.setValueWithDuration(data.toJsonString());
            flow.end();
        }
    }

    @Override
    public void setDuerResultEnqueT() {
        if (flow != null) {
            if (isFirstDireEnqued) {
                return;
            }
            isFirstDireEnqued = true;
            flow.addEvent("duer_result_enque_t");
        }
    }

    @Override
    public void setDuerResultInfo(String name, long parsingTime, long resultTime) {
        if (flow != null) {
            if (duerResultReceived) {
                return;
            }
            duerResultReceived = true;
            // Each value is wrapped as {"event_value": value}, so a parsing time of 120 becomes
            // {"event_value":120}. The three events are added in the order name, parsing time,
            // result time.
            JSONObject directiveNameObject = new JSONObject();
            try {
                directiveNameObject.put("event_value", name);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JSONObject resultParsingTimeObject = new JSONObject();
            try {
                resultParsingTimeObject.put("event_value", parsingTime);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JSONObject resultTimeObject = new JSONObject();
            try {
                resultTimeObject.put("event_value", resultTime);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            flow.addEvent("duer_directive_name", directiveNameObject.toString());
            flow.addEvent("duer_result_parsing_t", resultParsingTimeObject.toString());
            flow.addEvent("duer_result_t", resultTimeObject.toString());
        }
    }

    @Override
    public void setDuerResultThrowT() {
        if (flow != null) {
            if (isFirstDirePoped) {
                return;
            }
            isFirstDirePoped = true;
            flow.addEvent("duer_result_throw_t");
        }
    }

    @Override
    public void setSpeakEnqueT() {
        if (flow != null) {
            if (isSpeakEnqued) {
                return;
            }
            isSpeakEnqued = true;
            flow.addEvent("duer_speak_enque_t");
        }
    }

    @Override
    public void setSpeakParseEndT() {
        if (flow != null) {
            if (isSpeakParsed) {
                return;
            }
            isSpeakParsed = true;
            flow.addEvent("duer_speak_t");
        }
    }

    @Override
    public void setSpeakPopT() {
        if (flow != null) {
            if (isSpeakPoped) {
                return;
            }
            isSpeakPoped = true;
            flow.addEvent("duer_speak_pop_t");
        }
    }

    @Override
    public void setVoiceObjectAsrFinalResultT(String finalResult) {
        if (flow != null) {
            // Only the first final result is kept, with its text stored in event_value.
            if (finalResultSetted) {
                return;
            }
            finalResultSetted = true;
            LogUtil.ic("TIME==asr_final_result_t:" + System.currentTimeMillis());
            JSONObject finalResultObject = new JSONObject();
            try {
                finalResultObject.put("event_value", finalResult);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            flow.addEvent("asr_final_result_t", finalResultObject.toString());
        }
    }

    @Override
    public void setVoiceObjectButtonReleaseT(long buttonReleaseTime) {
        // Not guarded, so each call adds another button_release_t event.
        if (flow != null) {
            flow.addEvent("button_release_t");
        }
    }

    @Override
    public void setVoiceObjectRequestEndT() {
        if (flow != null) {
            LogUtil.ic("TIME==request_end_t:" + System.currentTimeMillis());
            flow.addEvent("audio_send_end_t");
        }
    }

    @Override
    public void setVoiceObjectStopListenT() {
        if (flow != null) {
            LogUtil.ic("TIME==stopListen_t:" + System.currentTimeMillis());
            flow.addEvent("stop_listen_t");
        }
    }

    @Override
    public void setVoiceObjectTtsDataT(long ttsDataTimeDelta) {
        if (flow != null) {
            // Unlike the TTS voice event, TTS data is recorded on every call, with the delta
            // wrapped as event_value.
            JSONObject ttsDataObject = new JSONObject();
            try {
                ttsDataObject.put("event_value", ttsDataTimeDelta);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            flow.addEvent("tts_data_t", ttsDataObject.toString());
        }
    }

    @Override
    public void setVoiceObjectTtsVoiceT(long ttsVoiceTimeDelta) {
        if (flow != null) {
            // Only the first TTS voice event counts. It sets hasTtsVoice before calling reportDCS,
            // which needs that flag before it will end the flow.
            if (hasTtsVoice) {
                return;
            }
            hasTtsVoice = true;
            flow.addEvent("tts_voice_t");
            reportDCS();
        }
    }

    @Override
    public void setVoiceObjectVadEndT() {
        if (flow != null) {
            LogUtil.ic("TIME==vad_end_t:" + System.currentTimeMillis());
            flow.addEvent("vad_end_t");
        }
    }
}
