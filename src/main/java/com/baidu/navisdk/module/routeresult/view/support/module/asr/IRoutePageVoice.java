/*
 * Declares the route page's voice contract: act on a recognised speech command, return text
 * describing the page for upload, and free its resources.
 */
package com.baidu.navisdk.module.routeresult.view.support.module.asr;

import com.baidu.navisdk.asr.model.BNAsrResult;

public interface IRoutePageVoice {
    /**
     * 语音处理结果
     *
     * @param mResult
     *            语音结果封装
     */
    public void handleVoiceResult(BNAsrResult mResult);

    /**
     * 获取上传的XD结果
     *
     */
    public String infoToUpload();

    /**
     * 资源释放
     */
    public void release();
}
