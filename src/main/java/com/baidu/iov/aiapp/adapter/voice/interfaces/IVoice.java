/*
 * Declares the voice-command surface an app-side adapter uses. Callers start speech recognition,
 * queue events or VSL resources, and then push the queue with send(). Text-to-speech can be spoken
 * or stopped either globally or for one mini-program id. The interface also covers sending host
 * and app client context and reporting pause and resume. The addEvent, addIputEvent and add
 * variants are deprecated but remain part of the contract. Registered listeners receive events,
 * connection changes and playback state.
 */
package com.baidu.iov.aiapp.adapter.voice.interfaces;

import com.baidu.iov.aiapp.adapter.voice.model.AppClientContext;
import com.baidu.iov.aiapp.adapter.voice.model.HostClientContext;
import com.baidu.iov.aiapp.adapter.voice.model.ResourceInfo;
import com.baidu.iov.aiapps.common.util.INoProguard;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 指令扩展接口
 */
public interface IVoice {

    // 开始ASR识别
    void openRecongNize();

    // 初始化Event
    void init();

    // 发送Event
    void send();

    // 停止播放
    void stopTts();

    // 停止播放：小程序
    void stopTts(String appId);

    // 播放：小程序
    void speak(String markDown, String appId, boolean flag);

    // 播放
    void speak(String markDown, boolean flag);

    // 添加事件
    @Deprecated
    void addEvent(String namespace, JSONObject data, String executor, boolean needCallback);

    /**
     * 添加事件，添加后用send()发送
     *
     * @param locations      定位相关的数据，可以为null
     * @param directive      指令数据，必填
     * @param attachment     回填数据，可为null
     * @param executor       执行者
     * @param needCallback   是否需要回调
     * @param recordingFinsh 录音是否结束
     */
    @Deprecated
    void addEvent(JSONArray locations, String directive, JSONObject attachment, String executor, boolean needCallback, boolean recordingFinsh);

    // 添加一条指令
    @Deprecated
    void addEvent(JSONArray locations, String directive, JSONObject attachment, String executor, boolean needCallback);

    //ASR 前端静音后需要send
    @Deprecated
    void addIputEvent(JSONArray locations, String directive, JSONObject attachment, String executor, boolean needCallback, boolean recordingFinsh);

    /**
     * 添加一条VSL, add 后需要send。
     */
    @Deprecated
    void add(JSONArray locations, String directive, JSONObject attachment, String executor);

    //结束依赖，清除数据
    void onAppDestroy();

    //添加VSL数据
    boolean addVSL(List<ResourceInfo> resourceInfoList);

    // 添加实例监控
    void addVoiceListener(VoiceListener2 listener);

    // 解除实例监控
    void removeVoiceListener(VoiceListener2 listener);

    // 重置数据
    void resetData();

    // 单独发送客户端信息
    void sendClientContext(HostClientContext hostClientContext, List<AppClientContext> appClientContexts);

    // 监听播报状态
    void setTtsListener(TTSPlayerListener ttsListener);

    /**
     * onPause and onResume identify the app by both key and name, the same pair that
     * VoiceListener2.onEvent reports.
     */
    void onPause(String appKey, String appName);

    void onResume(String appKey, String appName);

    /**
     * Installed through setTtsListener, whereas VoiceListener2 instances are added and removed
     * through addVoiceListener and removeVoiceListener. Its onError passes a text message rather
     * than an exception.
     */
    interface TTSPlayerListener extends INoProguard {

        void onSpeechStart();

        void onSpeechFinish();

        void onError(String error);
    }

    /**
     * onConnectionStateChanged carries only the new state, true meaning connected.
     */
    interface VoiceListener2 {

        void onEvent(String key, String appKey, String appName);

        void onConnectionStateChanged(boolean connected);
    }

}
