/*
 * Callbacks invoked on the main thread by DownloadManager, one for each download state, each
 * receiving the packet whose status changed.
 */
package com.baidu.galdera.util.voicepacketdownload;

import com.baidu.galdera.model.VoicePacket;

public interface DownloadObserver {
    void onFinish(VoicePacket bean);

    void onError(VoicePacket bean);

    void onStop(VoicePacket bean);

    void onStart(VoicePacket bean);

    void onProgress(VoicePacket bean);

    void onPrepare(VoicePacket bean);

    void onDelete(VoicePacket bean);

    void onNetException(VoicePacket bean);
}
