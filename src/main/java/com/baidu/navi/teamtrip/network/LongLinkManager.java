/*
 * Holds one process-wide LongLinkClient for a fixed link id and forwards callback registration,
 * unregistration and outgoing data to it. The holder-class idiom creates the instance on the first
 * getInstance call. Client creation is tried in the constructor and again in the synchronized
 * getClient whenever the field is still null. When creation fails, or the client throws
 * InvalidComException, the public methods do nothing and only print the stack trace.
 */
package com.baidu.navi.teamtrip.network;

import com.baidu.platform.comapi.exception.ComInitException;
import com.baidu.platform.comapi.exception.InvalidComException;
import com.baidu.platform.comapi.longlink.LongLinkClient;
import com.baidu.platform.comapi.longlink.LongLinkDataCallback;

/**
 * 功能描述：
 * 长连接管理类
 */
public class LongLinkManager {
    /**
     * Every creation attempt passes this fixed id to LongLinkClient.create.
     */
    private static final int LONG_LINK_ID = 17;

    private LongLinkClient mLongLinkClient;

    /**
     * The JVM initializes Holder only when it is first touched, which makes the singleton lazy and
     * its construction thread-safe without explicit locking.
     */
    private static class Holder {
        private static final LongLinkManager HOLDER = new LongLinkManager();
    }

    /**
     * If create throws, mLongLinkClient stays null until a later call succeeds in creating it.
     * Every method below tries the creation again first.
     */
    private LongLinkManager() {
        try {
            mLongLinkClient = LongLinkClient.create(LONG_LINK_ID);
        } catch (ComInitException e) {
            e.printStackTrace();
        }
    }

    public static LongLinkManager getInstance() {
        return Holder.HOLDER;
    }

    /**
     * Synchronized so that concurrent callers cannot both create a client while the field is null.
     * A failed creation returns null, and the next call tries again.
     */
    private synchronized LongLinkClient getClient() {
        if (mLongLinkClient == null) {
            try {
                mLongLinkClient = LongLinkClient.create(LONG_LINK_ID);
            } catch (ComInitException e) {
                e.printStackTrace();
            }
        }
        return mLongLinkClient;
    }

    public void regLongLink(LongLinkDataCallback tTLongLinkCallback) {
        try {
            LongLinkClient client = getClient();
            if (client != null) {
                client.register(tTLongLinkCallback);
            }
        } catch (InvalidComException e) {
            e.printStackTrace();
        }
    }

    public void unRegLongLink(LongLinkDataCallback tTLongLinkCallback) {
        try {
            LongLinkClient client = getClient();
            if (client != null) {
                client.unRegister(tTLongLinkCallback);
            }
        } catch (InvalidComException e) {
            e.printStackTrace();
        }
    }

    /**
     * The data is dropped silently when no client could be created.
     */
    public void sendData(byte[] data) {
        try {
            LongLinkClient client = getClient();
            if (client != null) {
                client.sendData(data);
            }
        } catch (InvalidComException e) {
            e.printStackTrace();
        }
    }
}
