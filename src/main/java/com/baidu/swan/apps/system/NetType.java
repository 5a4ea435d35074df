/*
 * Reports the network type to callers in this process and, through the nested IPC handler, to
 * other processes. getNetType returns the constant NET_TYPE_WIFI (2) regardless of what setNetType
 * stored.
 */
package com.baidu.swan.apps.system;

import android.os.Bundle;

import com.baidu.searchbox.process.ipc.delegate.provider.IpcCallHandler;

/**
 * 网络类型管理类
 */
public class NetType {
    public static final int DEBUG = 0;
    public static final int NET_TYPE_MOBILE = 1;
    public static final int NET_TYPE_WIFI = 2;

    private static final String RESULT = "result";

    private static int netType;

    /**
     * 设置网络状态
     *
     * @param netType netType
     */
    public static void setNetType(int netType) {
        NetType.netType = netType;
    }

    private NetType() {
    }

    /**
     * 获取网络类型，固定返回 WIFI
     *
     * @return 当前网络类型
     */
    public static int getNetType() {
        return NET_TYPE_WIFI;
    }

    /**
     * 给IPC提供服务
     */
    public static class NetTypeQuery extends IpcCallHandler {
        /**
         * 在多进程中获得网络类型，写入结果 Bundle
         *
         * @param data 调用参数，未使用
         * @return 网络类型
         */
        @Override
        public Bundle handleCall(Bundle data) {
            // Puts that constant under "result" in the handler's mResult bundle and returns it;
            // the incoming data bundle is not read.
            mResult.putInt(RESULT, getNetType());
            return mResult;
        }
    }
}
