/*
 * Implements the TTS synthesizer listener with no-op callbacks and keeps the dialog message
 * currently being spoken, so a subclass can override only the callbacks it needs and reach that
 * message from them.
 */
package com.baidu.che.codriver.tts;

import com.baidu.che.codriver.ui.card.BaseMessage;
import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizerListener;

/**
 * 包装一层TtsListener，持有当前对话模型
 */
public class ConversationTtsListener implements SpeechSynthesizerListener {
    /**
     * Public, and null until setConversationModel is called; each call replaces the previous
     * message.
     */
    public BaseMessage mConversationModel;

    public final void setConversationModel(BaseMessage conversationModel) {
        mConversationModel = conversationModel;
    }

    /**
     * Does nothing when no message is set; otherwise it changes the held message object itself, so
     * every other holder of that object sees displayMode 1.
     */
    public void setConversationTryAgainVr(){
        if (mConversationModel != null){
            // 1: 语音重试模式
            mConversationModel.displayMode = 1;
        }
    }

    @Override
    public void onSynthesizeStart(String utteranceId) {
    }

    @Override
    public void onSynthesizeDataArrived(String utteranceId, byte[] audioData, int progress) {
    }

    @Override
    public void onSynthesizeFinish(String utteranceId) {
    }

    @Override
    public void onSpeechStart(String utteranceId) {
    }

    @Override
    public void onSpeechProgressChanged(String utteranceId, int progress) {
    }

    @Override
    public void onSpeechFinish(String utteranceId) {
    }

    @Override
    public void onError(String utteranceId, SpeechError speechError) {
    }
}
