package com.baidu.navisdk.module.locationshare.network;

import com.baidu.mapframework.api2.ComAPIManager;
import com.baidu.mapframework.api2.ComLongLinkDataCallback;

/** 位置共享长连接管理：the share server's pushes arrive over the map app's long link. */
public class LongLinkManager {
    private static final LongLinkManager INSTANCE = new LongLinkManager();

    public static LongLinkManager getInstance() {
        return INSTANCE;
    }

    public void regLongLink(ComLongLinkDataCallback callback) {
        ComAPIManager.getComAPIManager().getLongLinkApi().register(callback);
    }

    public void unRegLongLink(ComLongLinkDataCallback callback) {
        ComAPIManager.getComAPIManager().getLongLinkApi().unRegister(callback);
    }
}
