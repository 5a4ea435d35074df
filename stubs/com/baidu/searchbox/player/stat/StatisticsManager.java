// Stand-in for the feed video player library's statistics (the maker's player library and its statistics server
// are not here): each playback step goes to the log.
package com.baidu.searchbox.player.stat;

import com.baidu.searchbox.player.utils.BdVideoLog;

public class StatisticsManager {
    private static final String TAG = "VideoStatistics";

    private void record(String step) {
        BdVideoLog.d(TAG, step);
    }

    public void beginInit() {
        record("init begin");
    }

    public void endInit() {
        record("init end");
    }

    public void beginLayerSwitch() {
        record("layer switch begin");
    }

    public void endLayerSwitch() {
        record("layer switch end");
    }

    public void start() {
        record("start");
    }

    public void pause() {
        record("pause");
    }

    public void resume() {
        record("resume");
    }

    public void stop(int sourceType) {
        record("stop, source " + sourceType);
    }

    public void recordForeground(boolean foreground, int sourceType) {
        record("foreground " + foreground + ", source " + sourceType);
    }

    public void recordCompletion(int sourceType) {
        record("completion, source " + sourceType);
    }

    public void recordError(int what, int extra, Object callbackValue) {
        record("error " + what + "/" + extra + " " + callbackValue);
    }

    public void recordInfo(int what, int extra, String callbackValue) {
        record("info " + what + "/" + extra + " " + callbackValue);
    }

    public void release() {
        record("release");
    }
}
