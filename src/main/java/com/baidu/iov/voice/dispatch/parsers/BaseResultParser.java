/*
 * Base for voice command listeners: onVoice first turns the raw callback into a VslInfo with
 * parseResult and then hands it to handleResult. register and unRegister add and remove this
 * listener on the shared VoiceManager instance.
 */
package com.baidu.iov.voice.dispatch.parsers;

import com.baidu.iov.voice.VoiceManager;
import com.baidu.iov.voice.data.VSLData;
import com.baidu.iov.voice.data.VslInfo;
import com.baidu.iov.voice.dispatch.VoiceCmdListener;

import org.json.JSONObject;

public abstract class BaseResultParser implements VoiceCmdListener {

    @Override
    public void onVoice(VSLData vslData, JSONObject jsonObject) {
        // Subclasses may return null here, so handleResult implementations must accept a null
        // argument.
        VslInfo vslInfo = parseResult(vslData, jsonObject);
        handleResult(vslInfo);
    }

    public void register() {
        VoiceManager.getInstance().addVslEvent(this);
    }

    public void unRegister() {
        VoiceManager.getInstance().removeVslEvent(this);
    }

    /**
     * 解析回调数据,返回一个包装类,可以为null
     *
     * @param vslData vslData
     * @param jsonObject jsonObject
     * @return VslInfo
     */
    protected abstract VslInfo parseResult(VSLData vslData, JSONObject jsonObject);

    /**
     * 处理解析返回的数据
     *
     * @param vslInfo vslInfo
     */
    protected abstract void handleResult(VslInfo vslInfo);

    /**
     * 获取语音数据
     *
     * @return VSLData
     */
    public abstract VSLData getVoiceData();

}
