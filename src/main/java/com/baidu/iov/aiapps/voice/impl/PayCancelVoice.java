/*
 * Adds a cancel-payment voice button to the back command inherited from SwanNavigationVoice. Both
 * commands report through the same onBack method and differ only in the spoken reply. The button
 * is registered and unregistered alongside the back command.
 */
package com.baidu.iov.aiapps.voice.impl;

import com.baidu.che.codriversdk.LogUtil;
import com.baidu.iov.voice.TtsManager;
import com.baidu.iov.voice.VoiceManager;
import com.baidu.iov.voice.data.VSLData;
import com.baidu.iov.voice.data.VslContent;
import com.baidu.iov.voice.data.VslInfo;
import com.baidu.iov.voice.dispatch.parsers.DefaultResultParser;

/**
 * 支付页面的取消支付语音
 */
public class PayCancelVoice extends SwanNavigationVoice {
    private final String payCancelId = "aiapp_swan_pay_cancel";
    DefaultResultParser payCancelCommand;

    public PayCancelVoice(PayBackCallback callback) {
        super(callback);
        payCancelCommand = new DefaultResultParser() {
            @Override
            public VSLData getVoiceData() {
                VSLData vslData = new VSLData();
                vslData.data = new VSLData.DataInfo();

                vslData.data.name = "取消支付";
                vslData.data.name = "退出支付";
                vslData.type = "button";
                vslData.id = payCancelId;
                vslData.listener = this;
                return vslData;
            }

            @Override
            protected void handleResult(VslInfo vslInfo) {
                // A null callback leaves the command silent; otherwise onBack runs first, then
                // "好的，将为你回到上一页" is spoken.
                if (callback != null) {
                    callback.onBack();
                    LogUtil.d("PayFragmentVoice", "===================取消支付");
                    VslContent ttsContent = new VslContent();
                    ttsContent.content = "好的，将为你回到上一页";
                    TtsManager.getInstance().speak2(ttsContent);
                }
            }
        };
    }

    @Override
    public void onResume() {
        // super.onResume registers back and calls release, so release runs a second time after the
        // cancel command is registered.
        super.onResume();
        payCancelCommand.register();
        VoiceManager.getInstance().release();
    }

    @Override
    public void onPause() {
        super.onPause();
        payCancelCommand.unRegister();
    }

    /**
     * Adds nothing to BackCallback, so onBack serves both the back command and cancel payment.
     */
    public interface PayBackCallback extends BackCallback {
    }
}
