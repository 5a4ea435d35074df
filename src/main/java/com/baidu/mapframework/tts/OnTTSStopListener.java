/*
 * Callback with one method that signals the end of playback.
 */
package com.baidu.mapframework.tts;

public interface OnTTSStopListener {
	public void onPlayStop();
}
