/*
 * Registers two voice button commands while a page is in front, one to close the mini program and
 * one to go back a page, and unregisters both on pause. Each command is a DefaultResultParser:
 * getVoiceData describes the spoken button and names the parser itself as its listener, and
 * handleResult forwards to the PageCallback given to the constructor. With a null callback, a
 * recognized command does nothing.
 */
package com.baidu.iov.aiapps.voice.impl;

import com.baidu.iov.voice.TtsManager;
import com.baidu.iov.voice.VoiceManager;
import com.baidu.iov.voice.data.VSLData;
import com.baidu.iov.voice.data.VslContent;
import com.baidu.iov.voice.data.VslInfo;
import com.baidu.iov.voice.dispatch.parsers.DefaultResultParser;
import com.baidu.iov.voice.impl.VoiceLifecycle;

public class SwanPageVoiceHandler implements VoiceLifecycle{
    public interface  PageCallback {
        void onExit();
        void onBack();
    }

    /**
     * These ids are the ones placed in each command's VSLData.
     */
    private final String CLOSE_ID = "aiapps_swan_close";
    private final String BACK_ID = "aiapps_swan_back";
    private DefaultResultParser closeCommand = new DefaultResultParser() {
        @Override
        public VSLData getVoiceData() {
            VSLData data = new VSLData();
            data.data = new VSLData.DataInfo();
            data.data.name = "关闭小程序";
            data.type = "button";
            data.id = CLOSE_ID;
            data.listener = this;
            return data;
        }

        @Override
        protected void handleResult(VslInfo result) {
            if (callback != null) {
                callback.onExit();
            }
        }
    };

    private DefaultResultParser backCommand = new DefaultResultParser() {
        @Override
        public VSLData getVoiceData() {
            VSLData data = new VSLData();
            data.data = new VSLData.DataInfo();
            data.data.name = "回到上一页";
            data.type = "button";
            data.id = BACK_ID;
            data.listener = this;
            return data;
        }

        @Override
        protected void handleResult(VslInfo result) {
            if (callback != null) {
                // onBack runs before the spoken confirmation is handed to TtsManager. The close
                // command, by contrast, speaks no reply.
                callback.onBack();
                VslContent vslContent = new VslContent();
                vslContent.content = "好的，回到上一页";
                TtsManager.getInstance().speak2(vslContent);
            }
        }
    };
    private PageCallback callback;

    private DefaultResultParser pendingCommand;

    public SwanPageVoiceHandler(PageCallback callback) {
        this.callback = callback;
    }


    @Override
    public void onResume() {
        closeCommand.register();
        backCommand.register();
        VoiceManager.getInstance().release();
    }

    @Override
    public void onPause() {
        // Unregistration runs in the reverse order of registration.
        backCommand.unRegister();
        closeCommand.unRegister();
    }
}
