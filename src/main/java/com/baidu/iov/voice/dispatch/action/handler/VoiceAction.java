package com.baidu.iov.voice.dispatch.action.handler;

import com.baidu.iov.voice.data.VSLData;

import org.json.JSONObject;

/**
 * 语音数据处理接口
 *
 */
public interface VoiceAction {
    /**
     * 是否能处理数据
     */
    boolean canHandle(String action, JSONObject data);

    /**
     * 执行UI展现
     */
    void prepare(VSLData viewData);

    /**
     * 执行业务逻辑
     */
    void execute(VSLData viewData);

    /**
     * 获取VoiceAction能够处理的action动作
     *
     * @return action
     */
    String getAction();
}
