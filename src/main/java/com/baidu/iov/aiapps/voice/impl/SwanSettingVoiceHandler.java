/*
 * Adds close and open-settings voice buttons to what SwanNavigationVoice provides, and routes both
 * to one SettingCallback. The constructor hands the callback to the parent and also keeps it here,
 * so the two local commands can call onExit and openSetting. onResume runs the parent's step
 * first, then registers the two commands and calls release on the VoiceManager. onPause runs the
 * parent's step first, then unregisters them. A recognized command calls its callback method and
 * then speaks a short "好的" reply through TtsManager.
 */
package com.baidu.iov.aiapps.voice.impl;

import com.baidu.iov.voice.TtsManager;
import com.baidu.iov.voice.VoiceManager;
import com.baidu.iov.voice.data.VSLData;
import com.baidu.iov.voice.data.VslContent;
import com.baidu.iov.voice.data.VslInfo;
import com.baidu.iov.voice.dispatch.parsers.DefaultResultParser;

import java.util.ArrayList;
import java.util.List;

public class SwanSettingVoiceHandler extends SwanNavigationVoice {
    public interface SettingCallback extends BackCallback {
        void onExit();
        void openSetting();
    }

    private DefaultResultParser closeCommand = new DefaultResultParser() {
        @Override
        public VSLData getVoiceData() {
            VSLData data = new VSLData();
            data.data = new VSLData.DataInfo();
            data.data.name = "关闭小程序";
            data.type = "button";
            data.id = "aiapps_swan_close";
            data.listener = this;
            return data;
        }

        @Override
        protected void handleResult(VslInfo result) {
            if (callback != null) {
                callback.onExit();

                // The reply is spoken only when a callback exists, and only after it has run. The
                // close reply goes out with enabled false and the settings reply with enabled
                // true, and each title repeats its command's id.
                VslContent vslContent = new VslContent();
                vslContent.title = "aiapps_swan_close";
                vslContent.content = "好的";
                vslContent.enabled = false;

                TtsManager.getInstance().speak2(vslContent);
            }
        }
    };

    private DefaultResultParser settingCommand = new DefaultResultParser() {
        @Override
        public VSLData getVoiceData() {
            VSLData data = new VSLData();
            data.data = new VSLData.DataInfo();
            data.data.name = "打开设置";
            data.type = "button";
            data.id = "aiapp_swan_setting";
            data.listener = this;

            // These are extra phrases sent with the button besides its name, so either one can
            // trigger the settings command.
            List<String> content = new ArrayList<String>();
            content.add("查看更多服务");
            content.add("打开更多服务");
            data.content = content;
            return data;
        }

        @Override
        protected void handleResult(VslInfo result) {
            if (callback != null) {
                callback.openSetting();
                VslContent vslContent = new VslContent();
                vslContent.title = "aiapp_swan_setting";
                vslContent.content = "好的";
                vslContent.enabled = true;
                TtsManager.getInstance().speak2(vslContent);
            }
        }
    };

    private SettingCallback callback;

    public SwanSettingVoiceHandler(SettingCallback callback) {
        super(callback);
        // The callback is kept with its SettingCallback type because the parent receives it only
        // as a BackCallback.
        this.callback = callback;
    }


    @Override
    public void onResume() {
        super.onResume();
        closeCommand.register();
        settingCommand.register();
        VoiceManager.getInstance().release();
    }

    @Override
    public void onPause() {
        super.onPause();
        closeCommand.unRegister();
        settingCommand.unRegister();
    }
}
