package com.baidu.gamebox.common.widget;

import java.util.TimerTask;

/** Counts the ring's seconds down once a second (scheduled from the timer thread). */
public final class CountDownRingView$4 extends TimerTask {
    private final CountDownRingView view;
    private boolean started;

    public CountDownRingView$4(CountDownRingView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        // The first tick comes at once and shows the full count.
        if (!started) {
            started = true;
            return;
        }
        final int left = view.count;
        view.post(new Runnable() {
            @Override
            public void run() {
                view.setCount(Math.max(left - 1, 0));
            }
        });
    }
}
