/*
 * Sends one event body per call over the speech library's event post channel and routes what comes
 * back to the caller's listener. postEvent2 asks the client's codec for a request stream for a
 * POST to /dcs/puffer2/events. startEventStream then adds the endpoint URL, device parameters and
 * common headers, and passes the stream to SpeechEventManager with an EventStreamListener. Each
 * callback from that post goes to an EventResultHandler built for that listener, until destroy
 * sets a flag that every listener checks.
 */
package com.baidu.duer.dcs.link.puffer.framework;

import com.baidu.duer.dcs.link.puffer.dispatcher.EventResultHandler;
import com.baidu.duer.dcs.util.DcsErrorCode;
import com.baidu.duer.dcs.util.http.HttpConfig;
import com.baidu.duer.dcs.util.http.HttpResponse;
import com.baidu.duer.dcs.util.mediaplayer.DcsStream;
import com.baidu.duer.dcs.util.util.LogUtil;
import com.baidu.duer.dcs.util.util.SystemServiceManager;
import com.baidu.speech.EventListener;
import com.baidu.speech.asr.SpeechEventManager;
import com.baidu.speech.dcs.connection.DumiParams;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class EventEngine {
    private static final String TAG = "EventEngine";
    /**
     * Volatile because destroy sets it and the library's callbacks read it; nothing clears it, so
     * an engine stays silent once destroyed.
     */
    private volatile boolean isDestroyed;
    private PufferDcsClient client;

    public EventEngine(PufferDcsClient client) {
        this.client = client;
    }

    private void startEventStream(InputStream eventStream, EventResponseListener listener) {
        Map<String, Object> params = new HashMap<>();
        String url = HttpConfig.getPufferEventUrl();
        params.put("decoder-server.url", url);
        params.put("dcs_data_pam", DumiParams.getDcsLCPam());
        params.put("pid", DumiParams.getDcsLCPid());
        params.put("decoder-server.uid", DumiParams.getDumiClientid());
        // Headers are set on the shared SpeechEventManager before the post starts, so they are in
        // place for this stream.
        setPostEventHeader();
        SpeechEventManager.startEventStreamPostSync(
                SystemServiceManager.getAppContext(), params, eventStream, new EventStreamListener(listener));
    }

    private void setPostEventHeader() {
        Map<String, String> map = HttpConfig.getCommonHead();
        if (map == null) {
            return;
        }
        SpeechEventManager.setPostEventHeader(map);
    }

    public void destroy() {
        isDestroyed = true;
        SpeechEventManager.destoryEventPost();
    }

    public interface EventResponseListener {
        void onHttpResponse(final HttpResponse httpResponse);

        void onAudioResponse(DcsStream dcsStream, String contentDisposition, InputStream inputStream);

        void onEventResponseFailed(DcsErrorCode errorCode);

        void onParseFailed(DcsErrorCode errorCode);
    }

    private class EventStreamListener implements EventListener {
        private EventResultHandler responseHandler;

        public EventStreamListener(EventResponseListener listener) {
            // One handler per post, so results reach only the listener passed to postEvent2.
            responseHandler = new EventResultHandler(client, listener);
        }

        @Override
        public void onEvent(String name, String params, byte[] data, int i, int i1) {
            // Logging comes before the destroyed check, so events arriving after destroy are still
            // logged but never dispatched.
            if (LogUtil.isOpened(3)) {
                LogUtil.dc(TAG, "onEvent() listener:" + responseHandler.listener + " name:" + name
                        + " params:" + params + " -----data:" + (data == null ? "" : new String(data)));
            }
            if (isDestroyed) {
                return;
            }
            responseHandler.dispatchEvent(name, params, data);
        }
    }

    public void postEvent2(final String dcsRequestBody, final EventResponseListener listener) {
        if (LogUtil.isOpened(3)) {
            LogUtil.dc(TAG, "postEvent() listener:" + listener + " dcsRequestBody:" + dcsRequestBody);
        }
        LogUtil.ic(TAG, "postEvent() String");
        InputStream inputStream = client.http1Codec.createRequestStream("post", "https",
                "/dcs/puffer2/events", dcsRequestBody);
        if (LogUtil.isOpened(3)) {
            LogUtil.dc(TAG, "postEvent() end String:" + listener + " DcsRequestBody:" + dcsRequestBody);
        }
        startEventStream(inputStream, listener);
    }
}
