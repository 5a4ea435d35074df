/*
 * Provides the voice back command shared by the mini-program page voice classes, which extend this
 * class and add their own buttons. The command is built in the constructor around a BackCallback,
 * registered in onResume and unregistered in onPause.
 */
package com.baidu.iov.aiapps.voice.impl;

import com.baidu.iov.voice.TtsManager;
import com.baidu.iov.voice.VoiceManager;
import com.baidu.iov.voice.data.VSLData;
import com.baidu.iov.voice.data.VslContent;
import com.baidu.iov.voice.data.VslInfo;
import com.baidu.iov.voice.dispatch.parsers.DefaultResultParser;
import com.baidu.iov.voice.impl.VoiceLifecycle;

public class SwanNavigationVoice implements VoiceLifecycle {
    protected final String closeId = "aiapps_swan_close";
    protected final String settingId = "aiapp_swan_setting";
    private final String backId = "aiapps_swan_back";
    private final String homeId = "aiapps_swan_home";
    /**
     * Protected so subclasses can reach it; whether it gets registered depends on whether their
     * lifecycle overrides call super.
     */
    protected DefaultResultParser backCommand;

    public SwanNavigationVoice(BackCallback callback) {
        backCommand = new DefaultResultParser() {

            @Override
            public VSLData getVoiceData() {
                VSLData vslData = new VSLData();
                vslData.data = new VSLData.DataInfo();
                // Typed "back" with an empty DataInfo and no name or extra phrases, unlike the
                // button commands.
                vslData.type = "back";
                vslData.id = backId;
                vslData.listener = this;
                return vslData;
            }

            @Override
            protected void handleResult(VslInfo vslInfo) {
                if (callback != null) {
                    callback.onBack();
                    VslContent ttsContent = new VslContent();
                    ttsContent.content = "好的，已为您返回到上一页";
                    TtsManager.getInstance().speak2(ttsContent);
                }
            }
        };
    }

    @Override
    public void onResume() {
        backCommand.register();
        // release runs after the back command is registered; subclasses that call super first see
        // it run before their own registrations.
        VoiceManager.getInstance().release();
    }

    @Override
    public void onPause() {
        backCommand.unRegister();
    }

    public interface BackCallback {
        void onBack();
    }
}
