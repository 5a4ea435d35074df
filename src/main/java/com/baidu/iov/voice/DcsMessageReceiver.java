/*
 * Receives voice-layer events and connection changes, and relays them to the VoiceManager
 * singleton on the main thread. An event is acted on only when its s1 argument names the current
 * process, so each process handles just the commands meant for it.
 */
package com.baidu.iov.voice;

import android.text.TextUtils;

import com.baidu.iov.aiapp.adapter.voice.interfaces.IVoice.VoiceListener2;
import com.baidu.iov.aiapps.common.util.DuerLog;

public class DcsMessageReceiver implements VoiceListener2 {
    private final String TAG = DcsMessageReceiver.class.getSimpleName();

    /**
     * Posting puts dispatch on the main looper, which requires VoiceEnvironment.init to have
     * created the handler first.
     */
    private void dispatchToManager(final String command) {
        VoiceEnvironment.postToMain(new Runnable() {
            @Override
            public void run() {
                VoiceManager.getInstance().dispatchCommand(command);
            }
        });
    }

    /**
     * 只响应当前进程的事件
     *
     * @return
     */
    private boolean isCurrentProcess(String process) {
        // TextUtils.equals is used, so a null s1 matches only when the process-name lookup also
        // returned null.
        if (TextUtils.equals(process, VoiceEnvironment.getCurProcessName(VoiceEnvironment.getApplication()))) {
            return true;
        }
        return false;
    }

    @Override
    public void onEvent(String command, String s1, final String s2) {
        String curProcessName = VoiceEnvironment.getCurProcessName(VoiceEnvironment.getApplication());
        DuerLog.debug(TAG, "dcs direct receiver pkg:" + command + "  s1:" + s1 + "  s2:" + s2 + "   process：" + curProcessName);
        if (isCurrentProcess(s1)) {
            //直接接管
            dispatchToManager(command);
        }
    }

    @Override
    public void onConnectionStateChanged(boolean connected) {
        // The flag is applied later on the main thread, but the log below runs at once, so it can
        // print before the state changes.
        VoiceEnvironment.postToMain(new Runnable() {
            @Override
            public void run() {
                VoiceManager.getInstance().setHasConnected(connected);
            }
        });
        DuerLog.debug(TAG, "dcs has connected:" + connected);
    }

}
