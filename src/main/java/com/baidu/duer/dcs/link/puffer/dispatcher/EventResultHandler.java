/*
 * Turns streamed event messages into listener callbacks. dispatchEvent sends partial results to
 * handleEvent, which reads a JSON header and either queues audio bytes into an AudioStreamPipe or
 * closes that pipe, while TTS results go straight to the inherited handleAudioResponse. The pipe
 * hands its bytes to handleHttpResponse, which parses them as one HTTP/1 response for the
 * listener. The firstEvent flag, shared across calls, decides how a failed partial is reported.
 */
package com.baidu.duer.dcs.link.puffer.dispatcher;

import android.text.TextUtils;

import com.baidu.duer.dcs.link.puffer.stream.AudioStreamPipe;
import com.baidu.duer.dcs.link.puffer.framework.EventEngine;
import com.baidu.duer.dcs.link.puffer.framework.PufferDcsClient;
import com.baidu.duer.dcs.util.DcsErrorCode;
import com.baidu.duer.dcs.util.async.AsyncCaller;
import com.baidu.duer.dcs.util.http.Http1Codec;
import com.baidu.duer.dcs.util.http.HttpResponse;
import com.baidu.duer.dcs.util.mediaplayer.DcsStream;
import com.baidu.duer.dcs.util.util.LogUtil;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class EventResultHandler extends BaseResultHandler {
    /**
     * Each callback method checks this for null before using it.
     */
    public EventEngine.EventResponseListener listener;
    /**
     * Cleared after the first handleEvent call whatever its outcome, so only that first message's
     * failure reaches onEventResponseFailed.
     */
    private volatile boolean firstEvent = true;
    private AudioStreamPipe responseStreamDispatcher;

    public EventResultHandler(PufferDcsClient client, EventEngine.EventResponseListener listener) {
        this.client = client;

        this.listener = listener;
        responseStreamDispatcher = new AudioStreamPipe(client.writeExecutor, client.readExecutor,
                new AudioStreamPipe.StreamCallback() {
                    @Override
                    public void handleStream(InputStream stream) {
                        handleHttpResponse(stream);
                    }
                });
        // The listener must be an EventHandle or this cast throws; its parser receives
        // onThirdDataCompleted when the stream ends.
        eventParser = ((PufferDcsClient.EventHandle) listener).eventParser;
    }

    /**
     * Runs as the pipe's callback; a malformed stream is reported as a failure with error code -1
     * instead of a response.
     */
    private void handleHttpResponse(InputStream stream) {
        if (listener != null) {
            try {
                Http1Codec c = new Http1Codec();
                HttpResponse response = c.parseResponse(stream);
                listener.onHttpResponse(response);
            } catch (Http1Codec.MalformedStreamException e) {
                e.printStackTrace();
                handleEventFailed(e.toString(), -1);
            }
        }
    }

    private void handleEventFailed(String reason, int errorCode) {
        if (listener != null) {
            // Every failure built here passes 50000 first, with the server or local code second.
            DcsErrorCode dcsError = new DcsErrorCode(50000, errorCode, reason);
            listener.onEventResponseFailed(dcsError);
        }
    }

    private void handleEvent(String payload, byte[] audio) {
        int errorCode;
        try {
            JSONObject json = new JSONObject(payload);
            // A missing errorCode counts as -1, so only an explicit 0 is success.
            errorCode = json.optInt("errorCode", -1);
            if (errorCode == 0) {
                LogUtil.ic("EventResultHandler", "handleHttpResponse ==========================");
                boolean isEnd = json.optBoolean("isEnd", false);
                // Example: {"errorCode":0,"isEnd":false} with audio appends and flushes those
                // bytes; with null audio nothing changes.
                if (!isEnd) {
                    if (audio != null) {
                        responseStreamDispatcher.streamBuffer.dataQueue.add(audio);
                        responseStreamDispatcher.flush();
                    }
                } else {
                    // Unlike the error paths below, the pipe is marked EOF without clearing, so
                    // bytes already queued stay in it.
                    responseStreamDispatcher.streamBuffer.isEof = true;
                    handleAudioResponse(null, null, true);
                    eventParser.onThirdDataCompleted();
                }
            } else {
                // A nonzero code, e.g. {"errorCode":3}, marks EOF, drops queued bytes and reports
                // the whole header as the reason.
                responseStreamDispatcher.streamBuffer.isEof = true;
                responseStreamDispatcher.clearStream();
                if (firstEvent) {
                    handleEventFailed(json.toString(), errorCode);
                } else {
                    handleParseFailed(json, errorCode);
                }
                handleAudioResponse(null, null, true);
                eventParser.onThirdDataCompleted();
            }
        } catch (JSONException e) {
            responseStreamDispatcher.streamBuffer.isEof = true;
            responseStreamDispatcher.clearStream();
            handleAudioResponse(null, null, true);
            eventParser.onThirdDataCompleted();
            errorCode = -1;
            if (firstEvent) {
                handleEventFailed(payload, errorCode);
            }
            LogUtil.dcf("EventResultHandler", "DcsEventListener handleEvent JSONException,", e);
            e.printStackTrace();
        }

        if (firstEvent) {
            firstEvent = false;
        }

    }

    private void handleParseFailed(JSONObject json, int errorCode) {
        if (listener != null) {
            DcsErrorCode dcsError = new DcsErrorCode(50000, errorCode, json.toString());
            listener.onParseFailed(dcsError);
        }
    }

    @Override
    protected void onAudioResponse(DcsStream stream, String contentId, InputStream inputStream) {
        if (listener != null) {
            listener.onAudioResponse(stream, contentId, inputStream);
        }
    }

    @Override
    protected AsyncCaller getWriteCaller() {
        return client.writeExecutor;
    }

    @Override
    protected AsyncCaller getReadCaller() {
        return client.readExecutor;
    }

    /**
     * The header's origin_result holds a second JSON string. Example:
     * {"err":0,"content_id":"c1","idx":2,"tex":"hi"} gives errorCode 0, serialNumber c1, index 2,
     * text hi.
     */
    @Override
    protected ParsedResponse parseAudioResponse(String error) {
        ParsedResponse res = new ParsedResponse();
        try {
            JSONObject obj = new JSONObject(error);
            String result = obj.optString("origin_result", "");
            // Without origin_result the ParsedResponse comes back exactly as constructed.
            if (TextUtils.isEmpty(result)) {
                LogUtil.ecf("EventResultHandler", "handleAudioResponse origin_result JSONException：" + error);
                return res;
            }
            JSONObject resultJson = new JSONObject(result);
            res.errorCode = resultJson.optInt("err", -1);
            String serialNumber = resultJson.optString("content_id", "");
            // Without content_id the result keeps the err already read but gets no serial number,
            // index or text.
            if (TextUtils.isEmpty(serialNumber)) {
                LogUtil.ecf("EventResultHandler", "handleAudioResponse content_id JSONException：" + error);
                return res;
            }
            res.serialNumber = serialNumber;
            res.index = resultJson.optInt("idx", 0);
            res.text = resultJson.optString("tex", "");
        } catch (JSONException e) {
            LogUtil.dcf("EventResultHandler", "DcsEventListener handleEvent JSONException,", e);
            e.printStackTrace();
            // Malformed JSON at either level sets all four fields: empty serial number and text,
            // index 0, error -1.
            res.serialNumber = "";
            res.index = 0;
            res.errorCode = -1;
            res.text = "";
        }

        return res;
    }

    /**
     * Other names are dropped; a TTS result passes false as the last argument, whereas
     * handleEvent's closing calls pass null data and true.
     */
    public void dispatchEvent(String name, String header, byte[] data) {
        if ("dcs.partial".equals(name)) {
            handleEvent(header, data);
        } else if ("asr.tts-result".equals(name)) {
            handleAudioResponse(header, data, false);
        }
    }
}
