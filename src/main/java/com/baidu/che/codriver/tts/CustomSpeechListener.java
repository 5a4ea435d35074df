/*
 * Receives speech synthesis and playback callbacks, all of which do nothing here, and holds the
 * conversation model a spoken reply belongs to. setConversationTryAgainVr acts on whichever model
 * was last passed to setConversationModel. The interrupt and long-valued progress forms only
 * forward to the older-named methods.
 */
package com.baidu.che.codriver.tts;

import com.baidu.che.codriver.ui.model.GalderaConversationBaseModel;
import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizerListener;

/**
 * tts回调处理
 */

public class CustomSpeechListener implements SpeechSynthesizerListener {

    /**
     * Public, so it can be read or replaced directly as well as through setConversationModel; it
     * may be null until a model is set.
     */
    public GalderaConversationBaseModel mConversationModel;

    public final void setConversationModel(GalderaConversationBaseModel model) {
        mConversationModel = model;
    }


    @Override
    public void onError(String utteranceId, SpeechError error) {
    }

    /**
     * Marks the current conversation with state 1; with no model set, it does nothing and gives no
     * signal.
     */
    public void setConversationTryAgainVr() {
        if (mConversationModel != null) {
            mConversationModel.state = 1;
        }
    }


    /**
     * 开始播放时，此接口被调用<br>
     */
    @Override
    public void onSpeechStart(String utteranceId) {
    }

    /**
     * 播放进度<br>
     */
    @Override
    public void onSpeechProgressChanged(String utteranceId, int progress) {
    }

    /**
     * 播放结束时，此接口被调用<br>
     */
    @Override
    public void onSpeechFinish(String utteranceId) {
    }

    @Override
    public void onSynthesizeStart(String utteranceId) {

    }

    @Override
    public void onSynthesizeDataArrived(String utteranceId, byte[] audioData, int progress, int engineType) {

    }

    @Override
    public void onSynthesizeFinish(String utteranceId) {

    }

    public void onSpeechInterupt(String currentPlayType) {
    }

    /** The speech manager's form of the interrupt; it reaches onSpeechInterupt. */
    public void onSpeechInterrupt(String utteranceId) {
        onSpeechInterupt(utteranceId);
    }

    /** The speech manager's form of the progress (position, offset, duration); it reaches the one above. */
    public void onSpeechProgressChanged(String utteranceId, long position, long offset, long duration) {
        // Offset and duration are dropped, and the position is narrowed to int, which keeps only
        // its low 32 bits, so a position above 2147483647 does not arrive unchanged.
        onSpeechProgressChanged(utteranceId, (int) position);
    }
}
