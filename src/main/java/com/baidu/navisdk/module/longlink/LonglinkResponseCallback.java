package com.baidu.navisdk.module.longlink;

/**
 * @ClassName LonglinkResponseCallback
 * @Description 模块对应的外打接收消息回调接口
 */
public interface LonglinkResponseCallback {
    /**
     * 正常接收到消息的回调
     * @param moduleName 模块名
     * @param msgID 消息 ID
     * @param ispush 是否是推送消息
     * @param response 回包内容
     */
    public void onSuccess(String moduleName, int msgID, boolean ispush, String response);

    /**
     * 接收消息错误的回调
     * @param moduleName 模块名
     * @param msgID 消息 ID
     * @param ispush 是否是推送消息
     * @param response 回包内容
     */
    public void onFail(String moduleName, int msgID, boolean ispush, String response);
}
