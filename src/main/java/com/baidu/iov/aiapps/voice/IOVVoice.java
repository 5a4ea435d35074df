/*
 * Acts as the voice service for AI apps, implementing the app-facing IVoice interface and the
 * SDK's DirectReceiver and TtsListener callbacks. Calls from apps go to one of two places:
 * lifecycle notices and hyperlink phrases go to a single VoiceEventSender, whose collected data is
 * emitted by send, and speech requests go to the shared TtsController. SDK callbacks flow the
 * other way: directives and connection changes reach the single registered VoiceListener2, and
 * speech output events reach the single TTSPlayerListener. A connect event also logs the register
 * message, emits the pending interaction data and notifies the TtsController.
 */
package com.baidu.iov.aiapps.voice;

import androidx.annotation.Keep;

import com.baidu.che.voice.control.DirectReceiver;
import com.baidu.che.voice.control.TtsListener;
import com.baidu.iov.aiapp.adapter.voice.interfaces.IVoice;
import com.baidu.iov.aiapp.adapter.voice.model.AppClientContext;
import com.baidu.iov.aiapp.adapter.voice.model.HostClientContext;
import com.baidu.iov.aiapp.adapter.voice.model.ResourceInfo;
import com.baidu.pyramid.annotation.Service;
import com.baidu.pyramid.annotation.Singleton;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 车载语音SDK提供给AI应用的生命周期服务。
 */
@Keep
@Service
@Singleton
public class IOVVoice implements DirectReceiver, TtsListener, IVoice {

    /**
     * Only one listener is held; adding a listener replaces the previous one, and both
     * removeVoiceListener and onAppDestroy clear it.
     */
    private VoiceListener2 mListener;
    /**
     * Collects phrases across add calls until resetData; both send and setHasConnected emit what
     * it holds.
     */
    VoiceEventSender sender = new VoiceEventSender();
    private TTSPlayerListener mTtsListener;

    @Override
    public void onResume(String pkgName, String className) {
        //    当AI应用的Activity回到前台被调用
        sender.sendForeground(pkgName, className);
    }


    @Override
    public void onPause(String pkgName, String className) {
        //   当AI应用的Activity回到后台被调用
        sender.sendBackground(pkgName, className);
    }

    @Override
    public void onAppDestroy() {
        //   当AI应用的Activity生命周期内onDestroy()时被调用
        mListener = null;
    }



    @Override
    public void add(JSONArray utterances, String type, JSONObject params, String url) {
        sender.add(utterances, type, params, url);
    }

    /**
     * isChange does not reach the sender; addLinkEvent prefixes the url directly and always
     * produces waitanswer=0.
     */
    @Override
    public void addEvent(JSONArray utterances, String type, JSONObject params, String url, boolean isChange) {
        sender.addLinkEvent(utterances, type, params, url);
    }

    @Override
    public void addEvent(String str, JSONObject jsonObject, String url, boolean isClose) {
        // isClose becomes the sender's isStay, giving waitanswer=1 when true; parseaddr is always
        // 0 on this path.
        sender.addEvent(str, jsonObject, url, isClose);
    }

    @Override
    public void addEvent(JSONArray utterances, String type, JSONObject params, String url, boolean isChange, boolean isClose) {
        // isChange maps to waitanswer and isClose maps to parseaddr in the built link.
        sender.addEvent(utterances, type, params, url, isChange, isClose);
    }

    @Override
    public void addIputEvent(JSONArray utterances, String type, JSONObject params, String url, boolean isChange, boolean isClose) {
        // Same mapping as addEvent, plus a fixed parsedigit=1 flag.
        sender.addIputEvent(utterances, type, params, url, isChange, isClose);
    }

    @Override
    public void resetData() {
        sender.resetData();
    }

    @Override
    public void send() {
        sender.send();
    }

    @Override
    public void addVoiceListener(VoiceListener2 listener) {
        this.mListener = listener;
    }

    @Override
    public void onPositionInfo(long vehicleSpeed, long throttlePedal, long brakePedal) {
    }

    @Override
    public boolean addVSL(List<ResourceInfo> resourceList) {
        return false;
    }

    @Override
    public void speak(String text, boolean enableBargein) {
        // Both speak overloads set the controller's flush flag from enableBargein; this one uses
        // the controller's default message id.
        TtsController.getInstance().speak(text, enableBargein);
    }
    @Override
    public void speak(String text, String streamID, boolean enableBargein) {
        TtsController.getInstance().speakWithMsgId(text, streamID, enableBargein);
    }
    @Override
    public void stopTts() {
        TtsController.getInstance().stopTts();
    }

    @Override
    public void stopTts(String streamID) {
        TtsController.getInstance().stopTts(streamID);
    }

    @Override
    public void openRecongNize() {
        // Only logs an OpenDialog message through the sender.
        sender.logOpenDialog();
    }

    @Override
    public void sendClientContext(HostClientContext hostClientContext, List<AppClientContext> aiapplications) {
        sender.sendClientContext(hostClientContext,aiapplications);
    }

    @Override
    public void setTtsListener(TTSPlayerListener listener) {
        mTtsListener = listener;
    }

    @Override
    public void init() {
    }


    @Override
    public void removeVoiceListener(VoiceListener2 listener) {
        // Clears whatever listener is set, even if a different listener is passed in.
        mListener = null;
    }

    @Override
    public void onReceive(String resourceId, String namespace, String eventName) {
        if (mListener != null) {
            // The listener gets the arguments in a different order: eventName first, then
            // resourceId and namespace.
            mListener.onEvent(eventName, resourceId, namespace);
        }
    }

    @Override
    public void onConnectionStateChanged(boolean connected) {
        if (mListener != null) {
            mListener.onConnectionStateChanged(connected);
        }
        // The listener hears about the change first; the register and pending-data steps follow
        // and run only on connect.
        setHasConnected(connected);
    }

    /**
     * The register message and the pending interaction are logged only when connected.
     */
    public void setHasConnected(boolean connected) {
        // On connect, the register message is logged before the collected interaction data is
        // emitted, and TTS is notified last.
        if (!connected) {
            return;
        }
        // 注册车控监听
        sender.logRegisterVrCallBack();
        sender.send();
        TtsController.getInstance().onConnected();
    }


    @Override
    public void onVoiceOutputStarted() {
        if (mTtsListener != null) {
            mTtsListener.onSpeechStart();
        }
    }

    @Override
    public void onVoiceOutputFinished() {
        if (mTtsListener != null) {
            mTtsListener.onSpeechFinish();
        }
    }

    @Override
    public void onVoiceOutputResume() {
        // A resume from the SDK is reported to the app as a new speech start.
        if (mTtsListener != null) {
            mTtsListener.onSpeechStart();
        }
    }

    @Override
    public void onVoiceOutputStop() {
        // A stop is reported the same way as a normal finish.
        if (mTtsListener != null) {
            mTtsListener.onSpeechFinish();
        }
    }
}
