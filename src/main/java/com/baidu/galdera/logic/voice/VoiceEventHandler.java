/*
 * Counts failed voice attempts for one event type and chooses the spoken reply. showMessage shows
 * the text in the voice bar's hint view and speaks it. Below maxErrorCount it speaks with
 * promptListener; at the limit, onError resets the count and speaks with errorListener, whose stop
 * callback tells VrManager that the error prompt has ended. Subclasses set mEventType and may
 * change the limit or the error reply.
 */
package com.baidu.galdera.logic.voice;

import com.baidu.carlife.logic.voice.VrManager;
import android.view.View;
import android.widget.TextView;

import com.baidu.baidunavis.behaviour.TtsErrorListener;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.galdera.playback.VoicePromptManager;
import com.baidu.galdera.view.VoiceBarView;
import com.baidu.tts.client.SpeechError;

public class VoiceEventHandler {
	
	public static final int EVENT_TYPE_HELP = 1;
	public static final int EVENT_TYPE_ASR = 2;
	public static final int EVENT_TYPE_NLU = 3;
	public static final int EVENT_TYPE_RECOG_LIMIT = 4;
	
	protected VoiceBarView voiceView;
    protected TextView hintTextView;  
    protected int errorCount;
    /**
     * Compared after the increment, so 2 allows one retry prompt before onError and 1 allows none.
     */
    protected int maxErrorCount = 2;
    
    /**
     * 用于标记当前是哪种tts播报
     */
    protected int mEventType;  

    // 重新播报提示语
    private TtsErrorListener promptListener = new TtsErrorListener() {
        @Override
        @Deprecated
        public void onStart() {
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onError(String utteranceId, SpeechError error) {
        }

        @Override
        public void onStop() {
            hintTextView.post(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    };
    
    
    protected TtsErrorListener errorListener = new TtsErrorListener() {
        @Override
        @Deprecated
        public void onStart() {

        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onError(String utteranceId, SpeechError error) {

        }

        @Override
        public void onStop() {
        	// View.post moves the VrManager call onto the hint view's UI thread.
        	hintTextView.post(new Runnable() {
                @Override
                public void run() {
                	VrManager.getInstance().onErrorPromptFinished();
                }
            });
        }
    };

	/**
	 * voiceView must be non-null; its hint view is fetched once here and used by every later
	 * message.
	 */
	public VoiceEventHandler(VoiceBarView voiceView) {
		super();
		this.voiceView = voiceView;
		this.hintTextView = voiceView.getHintTextView();
	}

	public void showMessage(String message){
        hintTextView.setText(message);
        hintTextView.setVisibility(View.VISIBLE);
        // Example at limit 2: the first call counts 1 and retries; the second counts 2, reaches
        // the limit, and onError zeroes the count.
        errorCount++;
        if (errorCount >= maxErrorCount) {
            onError(message);
        } else {
            showRetryMessage(message);
        }
    }
	
	public void showMessageRes (int resId) {
		showMessage(GaldeRaContext.getInstance().getString(resId));
	}

    /**
     * The count is zeroed before speaking, so the next failure starts a new round of retries.
     */
    protected void onError(String message) {
        // 错误次数已到，重置
        resetErrorCount();

        VoicePromptManager.getInstance().setTtsErrorListener(errorListener);
        VoicePromptManager.getInstance().speak(message, 1);
    }

    private void showRetryMessage(String message) {
        // 重试再播报
        VoicePromptManager.getInstance().setTtsErrorListener(promptListener);
        VoicePromptManager.getInstance().speak(message, 1);
    }
    
    public int getEventType () {
    	return mEventType;
    }
    
    public void resetErrorCount () {
    	errorCount = 0;
    }
}
