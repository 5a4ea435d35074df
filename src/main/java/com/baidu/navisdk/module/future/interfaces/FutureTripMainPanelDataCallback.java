package com.baidu.navisdk.module.future.interfaces;

import com.baidu.navisdk.module.future.data.FutureTripData;

/**
 * The result is carried by errorCode, so read data together with it.
 */
public interface FutureTripMainPanelDataCallback {

    /***
     * 请求完成回调
     * @param data 请求到的数据
     * @param errorCode 请求结果
     */
    void onRequestComplete(FutureTripData data, int errorCode);
}
