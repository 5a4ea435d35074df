// Stand-in for the feed video player library's kernel callback (the maker's player library is not here): what
// the playback kernel reports to its player.
package com.baidu.searchbox.player.kernel;

public interface KernelCallback {
    void onCompletion();

    void onBufferingUpdate(int percent);

    boolean onError(int what, int extra, Object callbackValue);

    boolean onInfo(int what, int extra, Object callbackValue);

    void onPrepared();

    void onSeekComplete();

    void onVideoSizeChanged(int width, int height, int originalWidth, int originalHeight);
}
