package com.baidu.iov.faceos.client.callback;

/**
 * 付费结果回调
 */
public interface PayResultCallback {
    /**
     * 成功
     */
    void onSuccess();

    /**
     * 失败
     *
     * @param errorCode
     * @param reason
     */
    void onFail(int errorCode, String reason);

}
