package com.baidu.navisdk.ui.routeguide.asr.xdvoice;

import android.os.Bundle;

import com.baidu.navisdk.asr.BNAsrResponse;
import com.baidu.navisdk.asr.interfaces.BNAsrUIEventListener;
import com.baidu.navisdk.ui.routeguide.asr.panel.BNVoiceEventListener;

/**
 * What the navigation asks of the voice assistant (小度): its panel, wake-up switch, recognition and the
 * voice UI states.
 */
public interface XDVoiceCallback {
    void voiceEnable(int windowOrientation, int width);

    void voiceRestore();

    void showPanel();

    void closePanel();

    void xdWakeEnable(boolean enable);

    boolean xdIsWakeEnable();

    void startAsr();

    void startAsr(Bundle bundle);

    void cancelAsr();

    void stopAsr();

    boolean xdIsWakeUpOn();

    void response(BNAsrResponse response);

    void setFirstStartVoice(boolean firstStartVoice);

    void setNavVoiceListener(BNVoiceEventListener listener);

    void setNavVoiceUIEventListener(BNAsrUIEventListener listener);

    void uiStart(String keywords);

    void uiPlay();

    void uiFinish();
}
