/*
 * Callbacks for one recognition pass: start, ready, speech bounds, and interim and final text.
 */
package com.baidu.galdera.logic.voice;

public interface VoiceRecognitionListener {
	void onReady();
	void onSpeechBegin();
	void onSpeechEnd();
	void onUpdateTempResult(String result);
	void onFinish(String result);
	void onStart();
}
