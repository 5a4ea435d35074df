/*
 * Gives one callback per download state code, which DownloadHandler calls on the main thread with
 * the model whose state changed.
 */
package com.baidu.carlife.util.voicepacketdownload;

import com.baidu.galdera.model.VoicePacketModel;

public interface DownloadObserver {
    void onStart(VoicePacketModel model);
    void onPrepare(VoicePacketModel model);
	void onProgress(VoicePacketModel model);
    void onStop(VoicePacketModel model);
	void onFinish(VoicePacketModel model);
    void onError(VoicePacketModel model);
    void onDelete(VoicePacketModel model);
    void onNetException(VoicePacketModel model);
}
