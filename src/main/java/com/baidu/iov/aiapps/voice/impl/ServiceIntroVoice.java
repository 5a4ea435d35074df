/*
 * Adds a service-introduction voice button to the back command from SwanNavigationVoice and calls
 * goToServiceIntroduce when it matches. The button shares the back command's lifecycle: both are
 * registered in onResume and unregistered in onPause.
 */
package com.baidu.iov.aiapps.voice.impl;

import com.baidu.iov.voice.TtsManager;
import com.baidu.iov.voice.data.VSLData;
import com.baidu.iov.voice.data.VslContent;
import com.baidu.iov.voice.data.VslInfo;
import com.baidu.iov.voice.dispatch.parsers.DefaultResultParser;

/**
 * 服务说明页
 */
public class ServiceIntroVoice extends SwanNavigationVoice {
    private final String introduceId = "aiapps_swan_go_to_introduce";
    /**
     * Built once in the constructor, after super has built the back command.
     */
    private DefaultResultParser introduceCommand;

    public ServiceIntroVoice(ServiceIntroCallback callback) {
        super(callback);
        introduceCommand = new DefaultResultParser() {
            @Override
            public VSLData getVoiceData() {
                VSLData vslData = new VSLData();
                vslData.data = new VSLData.DataInfo();

                vslData.data.name = "查看服务说明";
                vslData.type = "button";
                vslData.id = introduceId;
                vslData.listener = this;
                return vslData;
            }

            @Override
            protected void handleResult(VslInfo vslInfo) {
                // The navigation call happens before the short "好的" reply; a null callback skips
                // both.
                if (callback != null) {
                    callback.goToServiceIntroduce();
                    VslContent ttsContent = new VslContent();
                    ttsContent.content = "好的";
                    // This reply sets enabled to false, while the back reply leaves it at its
                    // default.
                    ttsContent.enabled = false;
                    TtsManager.getInstance().speak2(ttsContent);
                }
            }
        };
    }

    @Override
    public void onResume() {
        // Registering before super.onResume makes the single release call come after both commands
        // are registered.
        introduceCommand.register();
        super.onResume();
    }

    @Override
    public void onPause() {
        // super.onPause() unregisters the back command registered in onResume.
        introduceCommand.unRegister();
        super.onPause();
    }

    public interface ServiceIntroCallback extends BackCallback {
        void goToServiceIntroduce();
    }
}
