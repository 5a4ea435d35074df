/*
 * Five seconds after scheduleResumeCheck is called, a runnable on the main looper handler checks
 * the state. If no online song is playing and the radio manager uses a circular strategy, it
 * restarts the current radio component's download and stops music buffering. The condition is
 * evaluated when the delay ends, not when the check is scheduled.
 */
package com.baidu.carlife.logic.playback;
import com.baidu.galdera.logic.playback.RadioManager;

import com.baidu.carlife.core.MainLooperHandler2;
import com.baidu.carlife.logic.music.MusicPlayController;

/**
 * <p>
 * Description: 校验是否恢复播放
 */
public class ResumeChecker {

    private ResumeChecker() {}

    public static ResumeChecker getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void scheduleResumeCheck() {
        // Each call posts its own runnable, so repeated calls each run a separate check.
        MainLooperHandler2.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (shouldResume()) {
                    RadioManager.getInstance().getCurrentComponent().startDownload();
                    MusicPlayController.getInstance().stopBuffering();
                }
            }
        }, 5000);
    }

    private boolean shouldResume() {
        return !MusicPlayController.getInstance().isOnlineSongPlaying() &&
                RadioManager.getInstance().isCircularStrategy();
    }

    private static class SingletonHolder {
        private static final ResumeChecker INSTANCE = new ResumeChecker();
    }
}
