/*
 * Schedules a check five seconds later on the main handler, and at that point resumes radio
 * playback if music is not playing and the previous strategy is active.
 */
package com.baidu.carlife.logic.media;

import com.baidu.galdera.core.MainHandler;
import com.baidu.carlife.logic.music.MusicPlayerManager;

public class AutoResumeManager
{
    private AutoResumeManager()
    {
    }

    public static AutoResumeManager getInstance() {
        return InstanceHolder.instance;
    }

    private boolean shouldAutoResume() {
        return !MusicPlayerManager.getInstance().isPlaying() && RadioStrategyManager.getInstance().isPreviousStrategy();
    }

    /**
     * The condition is tested when the runnable runs, not when it is scheduled. Each call posts
     * another runnable, and the strategy thread starts before play is called and before the
     * auto-play flag is set.
     */
    public void scheduleAutoResume() {
        MainHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (shouldAutoResume()) {
                    RadioStrategyManager.getInstance().getStrategyThread().start();
                    MusicPlayerManager.getInstance().play();
                    MusicPlayerManager.getInstance().setAutoPlay(true);
                }
            }
        }, 5000L);
    }

    private static class InstanceHolder
    {
        private static final AutoResumeManager instance;

        static {
            instance = new AutoResumeManager();
        }
    }
}
