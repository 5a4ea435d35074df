package com.baidu.navisdk.module.locationshare.network;

import android.util.SparseArray;

/** 位置共享服务端错误码的说明 (the codes the pages handle). */
public class NetworkConstants {
    public static final SparseArray<String> NETWORK_ERRORS = new SparseArray<>();

    static {
        NETWORK_ERRORS.put(2102, "队伍成员已满");
        NETWORK_ERRORS.put(2103, "口令错误");
        NETWORK_ERRORS.put(2110, "用户已经创建或者加入过队伍");
        NETWORK_ERRORS.put(2116, "需要切换设备");
    }
}
