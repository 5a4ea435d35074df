// Stand-in for the map SDK's long-link (server push) channel, outside code: no push server is reached here.
// A client of one channel id: callbacks register and unregister; data sent goes nowhere and
// nothing arrives.
package com.baidu.platform.comapi.longlink;

import com.baidu.platform.comapi.exception.ComInitException;
import com.baidu.platform.comapi.exception.InvalidComException;

import java.util.concurrent.CopyOnWriteArrayList;

public class LongLinkClient {
    private final int id;
    private final CopyOnWriteArrayList<LongLinkDataCallback> callbacks =
            new CopyOnWriteArrayList<LongLinkDataCallback>();

    private LongLinkClient(int id) {
        this.id = id;
    }

    public static LongLinkClient create(int id) throws ComInitException {
        return new LongLinkClient(id);
    }

    public void register(LongLinkDataCallback callback) throws InvalidComException {
        if (callback != null) {
            callbacks.addIfAbsent(callback);
        }
    }

    public void unRegister(LongLinkDataCallback callback) throws InvalidComException {
        callbacks.remove(callback);
    }

    public void sendData(byte[] data) throws InvalidComException {
    }
}
