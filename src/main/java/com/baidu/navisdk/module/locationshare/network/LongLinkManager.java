package com.baidu.navisdk.module.locationshare.network;

import com.baidu.mapframework.api2.ComLongLinkDataCallback;
import com.baidu.mapframework.api2.EComLongLinkStatus;
import com.baidu.platform.comapi.exception.ComInitException;
import com.baidu.platform.comapi.exception.InvalidComException;
import com.baidu.platform.comapi.longlink.ELongLinkStatus;
import com.baidu.platform.comapi.longlink.LongLinkClient;
import com.baidu.platform.comapi.longlink.LongLinkDataCallback;
import com.baidu.navisdk.util.common.LogUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 位置共享长连接管理：the share server's pushes arrive on one long-link channel; each registered
 * callback hears them with the status under the same name.
 */
public class LongLinkManager {
    private static final String TAG = "LongLinkManager";
    private static final int LONG_LINK_ID = 18;
    private static final LongLinkManager INSTANCE = new LongLinkManager();

    private LongLinkClient mClient;
    private final Map<ComLongLinkDataCallback, LongLinkDataCallback> mCallbacks = new ConcurrentHashMap<>();

    private LongLinkManager() {
        try {
            mClient = LongLinkClient.create(LONG_LINK_ID);
        } catch (ComInitException e) {
            LogUtil.printException(TAG, e);
        }
    }

    public static LongLinkManager getInstance() {
        return INSTANCE;
    }

    public void regLongLink(final ComLongLinkDataCallback callback) {
        if (mClient == null || callback == null || mCallbacks.containsKey(callback)) {
            return;
        }
        LongLinkDataCallback inner = new LongLinkDataCallback() {
            @Override
            public boolean onReceiveData(ELongLinkStatus status, int requestId, byte[] content, boolean isPush) {
                return callback.onReceiveData(EComLongLinkStatus.valueOf(status.name()), requestId, content, isPush);
            }
        };
        try {
            mClient.register(inner);
            mCallbacks.put(callback, inner);
        } catch (InvalidComException e) {
            LogUtil.printException(TAG, e);
        }
    }

    public void unRegLongLink(ComLongLinkDataCallback callback) {
        LongLinkDataCallback inner = callback == null ? null : mCallbacks.remove(callback);
        if (mClient == null || inner == null) {
            return;
        }
        try {
            mClient.unRegister(inner);
        } catch (InvalidComException e) {
            LogUtil.printException(TAG, e);
        }
    }
}
