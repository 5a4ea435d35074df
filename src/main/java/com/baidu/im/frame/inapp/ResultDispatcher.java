package com.baidu.im.frame.inapp;

import com.baidu.im.frame.GameInfo;
import com.baidu.im.frame.ResponseHandler;
import com.baidu.im.frame.pb.ObjDownPacket.DownPacket;
import com.baidu.im.frame.pb.ObjUpPacket.UpPacket;
import com.baidu.im.sdk.IMessageResultCallback;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands each packet from the server to the request waiting for its sequence number; the result
 * also goes to the SDK user's callback. A packet nobody waits for is something the server sent
 * unasked: it goes to the notification callback.
 */
public class ResultDispatcher implements DownPacketListener {
    private final Map<Integer, Waiting> waiting = new ConcurrentHashMap<Integer, Waiting>();
    private volatile IMessageResultCallback notification;
    private volatile IMessageResultCallback callback;

    private static class Waiting {
        final UpPacket request;
        final ResponseHandler handler;

        Waiting(UpPacket request, ResponseHandler handler) {
            this.request = request;
            this.handler = handler;
        }
    }

    public void setCallbacks(IMessageResultCallback notification, IMessageResultCallback callback) {
        this.notification = notification;
        this.callback = callback;
    }

    public void register(UpPacket request, ResponseHandler handler) {
        waiting.put(request.getSeq(), new Waiting(request, handler));
    }

    public void unregister(int seq) {
        waiting.remove(seq);
    }

    @Override
    public void onPacketReceived(DownPacket packet) {
        Waiting w = waiting.remove(packet.getSeq());
        IMessageResultCallback target = w != null ? callback : notification;
        GameInfo result = w != null ? w.handler.onResponse(packet, w.request)
                : new GameInfo(packet.getCode(), packet.getBizPackage().getBizData().toByteArray());
        if (target != null) {
            target.onMessageResult(result);
        }
    }

    public void stop() {
        waiting.clear();
        notification = null;
        callback = null;
    }
}
