/*
 * Connects the mini app runtime with VoiceManager in both directions. Outgoing calls are forwarded
 * to VoiceManager. Results come back through a VoiceCommandHandler that this singleton installs
 * once, in its constructor, when getInstance is first called. Incoming results are wrapped as
 * RecognizeEvent or CallbackEvent and sent to a page through TurboCoreManager.
 */
package com.baidu.swan.voice;

import android.text.TextUtils;

import com.baidu.iov.voice.VoiceCommandHandler;
import com.baidu.iov.voice.VoiceManager;
import com.baidu.iov.voice.data.VSLData;
import com.baidu.iov.voice.data.VoiceListener;
import com.baidu.swan.apps.core.turbo.TurboCoreManager;

import java.util.List;

import org.json.JSONObject;

public class VoiceBridge {

    private VoiceBridge() {
        VoiceManager.getInstance().setCommandHandler(new VoiceCommandHandler() {
            @Override
            public void handleCommand(String cmd, JSONObject json) {
                // 处理语音进来的指令
                RecognizeEvent event = new RecognizeEvent("recognize", cmd, json);
                // The command string serves both as the event's slave id and as the target of
                // sendMessage.
                TurboCoreManager.getInstance().sendMessage(cmd, event);
            }

            @Override
            public void handleListenerEvent(VoiceListener listener, JSONObject json) {
                // Listener results are dropped while no page is current.
                if (TurboCoreManager.getInstance().getCurrentSlave() == null) {
                    return;
                }
                // A listener bound with a slave id gets a RecognizeEvent addressed to that page;
                // without one, a CallbackEvent goes to whichever page is current at this moment.
                if (!TextUtils.isEmpty(listener.slaveID)) {
                    RecognizeEvent event = new RecognizeEvent(listener.cb, listener.slaveID, json);
                    TurboCoreManager.getInstance().sendMessage(listener.slaveID, event);
                } else {
                    String slaveId = TurboCoreManager.getInstance().getCurrentSlave().getSlaveId();
                    CallbackEvent event = new CallbackEvent(listener.cb, json);
                    TurboCoreManager.getInstance().sendMessage(slaveId, event);
                }
            }
        });
    }

    private static class VoiceBridgeHolder {
        private static VoiceBridge INSTANCE = new VoiceBridge();
    }

    public static VoiceBridge getInstance() {
        return VoiceBridgeHolder.INSTANCE;
    }

    /**
     * 注册vsl
     */
    public void registerVsl(List<VSLData> vslList) {
        // register maps to VoiceManager's replaceVslData, and unregister below maps to
        // removeVslData.
        VoiceManager.getInstance().replaceVslData(vslList);
    }

    /**
     * 增加一个回调监听， 用于回调页面识别内容
     */
    public void addVoiceListener(VoiceListener listener) {
        VoiceManager.getInstance().setVoiceListener(listener);
    }

    /**
     * 取消注册
     */
    public void unregisterVsl(List<VSLData> vslList) {
        VoiceManager.getInstance().removeVslData(vslList);
    }

    public void startListening() {
        VoiceManager.getInstance().onResumeSession();
    }

    public void stopListening() {
        VoiceManager.getInstance().onPauseSession();
    }

    public void sendTextInput(String text, String requestId) {
        VoiceManager.getInstance().setAppInfo(text, requestId);
    }

    /**
     * Forwards cmd to clearVslForApp; it does not pass through the command handler installed in
     * the constructor.
     */
    public void handleCommand(String cmd) {
        VoiceManager.getInstance().clearVslForApp(cmd);
    }

}
