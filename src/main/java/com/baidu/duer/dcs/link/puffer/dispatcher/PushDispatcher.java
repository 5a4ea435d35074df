/*
 * Delivers pushed bytes to the client's push listener as a parsed HTTP/1 response. Each startPush
 * builds a new AudioStreamPipe, replacing the previous one, and cancel marks the current pipe EOF
 * and clears it.
 */
package com.baidu.duer.dcs.link.puffer.dispatcher;

import com.baidu.duer.dcs.link.puffer.stream.AudioStreamPipe;
import com.baidu.duer.dcs.link.puffer.framework.PufferDcsClient;
import com.baidu.duer.dcs.util.http.Http1Codec;
import com.baidu.duer.dcs.util.http.HttpResponse;

import java.io.InputStream;

public class PushDispatcher {
    private PufferDcsClient client;
    private volatile AudioStreamPipe responseDispatcher;

    public PushDispatcher(PufferDcsClient client) {
        this.client = client;
    }

    public void cancel() {
        if (responseDispatcher != null) {
            responseDispatcher.streamBuffer.isEof = true;
            responseDispatcher.clearStream();
        }
    }

    /**
     * With null pushData the new pipe gets neither data nor EOF; otherwise the bytes are queued
     * and flushed before EOF is set.
     */
    public void startPush(String accessToken, String eventId, byte[] pushData, int statusCode, String error) {
        responseDispatcher = new AudioStreamPipe(client.writeExecutor, client.readExecutor,
                new AudioStreamPipe.StreamCallback() {
            @Override
            public void handleStream(InputStream stream) {
                if (client.onPushListener != null) {
                    try {
                        Http1Codec c = new Http1Codec();
                        HttpResponse response = c.parseResponse(stream);
                        client.onPushListener.onHttpResponse(response);
                    } catch (Http1Codec.MalformedStreamException e) {
                        // A malformed push is only printed; the listener gets nothing.
                        e.printStackTrace();
                    }
                }
            }
        });

        if (pushData != null) {
            responseDispatcher.streamBuffer.dataQueue.add(pushData);
            responseDispatcher.flush();
            responseDispatcher.streamBuffer.isEof = true;
        }
    }
}
