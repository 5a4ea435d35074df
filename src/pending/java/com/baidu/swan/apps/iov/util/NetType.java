/*
 * Defines network-type constants and a cross-process delegate that reports the network type.
 * getNetType returns TYPE_WIFI whatever value setNetType stored, and NetTypeIpcHandler.onCall puts
 * that value under the "result" key of the Bundle it returns.
 */
package com.baidu.swan.apps.iov.util;

import android.os.Bundle;

import com.baidu.searchbox.process.ipc.delegate.bundle.BundleCallDelegate;

/**
 * <p> @Title: NetType
 * <p> @Description: 0为缺省值（测试用），1为纯手机网络， 2为纯wifi网络
 */
public class NetType {
    public static final int DEBUG = 0;  //调试用
    public static final int TYPE_MOBILE = 1;
    public static final int TYPE_WIFI = 2;

    private static final String RESULT = "result";
    private static int netType;

    public static void setNetType(int type) {
        netType = type;
    }

    // 固定返回 wifi 网络
    public static int getNetType() {
        return TYPE_WIFI;
    }

    public static class NetTypeIpcHandler extends BundleCallDelegate {
        @Override
        public Bundle onCall(Bundle bundle) {
            mResult.putInt(RESULT, getNetType());
            return mResult;
        }
    }
}
