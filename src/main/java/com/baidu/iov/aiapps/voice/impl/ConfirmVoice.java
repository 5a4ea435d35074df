/*
 * Keeps a list of confirm and cancel voice commands for a generic dialog and forwards a recognised
 * one to ConfirmCallback. addConfirmAndCancel appends a pair of VoiceCommandBase parsers. onResume
 * registers every parser in the list and then calls VoiceManager release, and onPause unregisters
 * them.
 */
package com.baidu.iov.aiapps.voice.impl;

import com.baidu.iov.voice.VoiceManager;
import com.baidu.iov.voice.data.VSLData;
import com.baidu.iov.voice.data.VslInfo;
import com.baidu.iov.voice.impl.VoiceLifecycle;

import java.util.ArrayList;
import java.util.List;

/**
 * 公用的确定/取消语音
 */
public class ConfirmVoice implements VoiceLifecycle {
    /**
     * Grows by two on each addConfirmAndCancel call and is never cleared, so pairs added twice
     * stay registered together under the same two ids.
     */
    private List<VoiceCommandBase> mList = new ArrayList<>();
    private ConfirmCallback callback;

    public ConfirmVoice(ConfirmCallback callback) {
        this.callback = callback;
    }

    /**
     * Must run before onResume, because parsers added later are not registered until the next
     * onResume. The two texts become the spoken names of the two commands.
     */
    public void addConfirmAndCancel(String confirmText, String cancelText) {
        VoiceCommandBase confirmCommand = new VoiceCommandBase() {
            @Override
            public VSLData getVoiceData() {
                VSLData vslData = new VSLData();
                vslData.listener = this;
                vslData.id = "iov_dialog_confirm";
                vslData.data = new VSLData.DataInfo();
                vslData.data.name = confirmText;
                // autoListen is false for both commands, and their types "confirm" and "cancel"
                // differ from the "button" type used by the other voice classes.
                vslData.autoListen = false;
                vslData.type = "confirm";
                return vslData;
            }

            @Override
            protected void handleResult(VslInfo vslInfo) {
                if (callback != null) {
                    callback.confirm();
                }
            }
        };
        mList.add(confirmCommand);
        VoiceCommandBase cancelCommand = new VoiceCommandBase() {
            @Override
            public VSLData getVoiceData() {
                VSLData vslData = new VSLData();
                vslData.listener = this;
                vslData.id = "iov_dialog_cancel";
                vslData.data = new VSLData.DataInfo();
                vslData.data.name = cancelText;
                vslData.autoListen = false;
                vslData.type = "cancel";
                return vslData;
            }

            @Override
            protected void handleResult(VslInfo vslInfo) {
                if (callback != null) {
                    callback.cancel();
                }
            }
        };
        mList.add(cancelCommand);
    }

    @Override
    public void onResume() {
        // With an empty list, nothing is registered and release is not called either.
        if (mList != null && mList.size() > 0) {
            for (VoiceCommandBase baseResultParser : mList) {
                baseResultParser.register();
            }
            VoiceManager.getInstance().release();
        }
    }

    @Override
    public void onPause() {
        if (mList != null && mList.size() > 0) {
            for (VoiceCommandBase baseResultParser : mList) {
                baseResultParser.unRegister();
            }
        }
    }

    public interface ConfirmCallback {
        void confirm();

        void cancel();
    }
}
