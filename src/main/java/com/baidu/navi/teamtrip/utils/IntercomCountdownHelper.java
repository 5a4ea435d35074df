/*
 * Runs a singleton intercom countdown. After startCountdown, a fixed-rate task on the shared
 * scheduled executor moves an atomic counter from start towards end and posts listener callbacks
 * to the team-trip looper. The first tick starts the heartbeat and fires onStart, and later ticks
 * report progress. Once the counter reaches end, a looper task stops the countdown: it stops the
 * heartbeat, fires onEnd (onCancel when stopped from outside) and then onReset, clears the
 * listeners and cancels the ticker. mStart makes repeated starts and stops no-ops.
 */
package com.baidu.navi.teamtrip.utils;

import com.baidu.carlife.core.thread.ThreadManager;
import com.baidu.mapframework.nirvana.looper.LooperManager;
import com.baidu.mapframework.nirvana.looper.LooperTask;
import com.baidu.mapframework.nirvana.module.Module;
import com.baidu.mapframework.nirvana.schedule.ScheduleConfig;

import java.util.Vector;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class IntercomCountdownHelper {

    private ScheduledExecutorService mCountdownPool;
    private ScheduledFuture mScheduledFuture;

    /**
     * Milliseconds between ticks and also the first delay. It is read only when startCountdown
     * schedules the task, so a change during a run takes effect on the next start.
     */
    private volatile int updateInterval = 30;
    private volatile int start = 0;
    private volatile int end = 100;

    /**
     * Written by the ticker thread and read by looper tasks, hence atomic.
     */
    AtomicInteger progress = new AtomicInteger(0);

    private AtomicBoolean mStart = new AtomicBoolean(false);
    /**
     * Cleared after every stop, so callers must add their listeners again before each
     * startCountdown.
     */
    Vector<ProgressUpdateListener> mListeners = new Vector<>();

    private IntercomCountdownHelper() {
        mCountdownPool = ThreadManager.getInstance().getScheduledExecutor();
    }

    public static IntercomCountdownHelper instance() {
        return Holder.INSTANCE;
    }

    /**
     * A listener that is already present (by equals) is not added again; returns this for
     * chaining.
     */
    public IntercomCountdownHelper addListener(ProgressUpdateListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
        return this;
    }

    /**
     * Nothing checks that start < end. Each tick re-reads both fields, so changing them mid-run
     * moves the countdown. With end <= start, onStart fires and the next tick stops.
     */
    public IntercomCountdownHelper range(int start, int end) {
        this.start = start;
        this.end = end;
        return this;
    }

    public IntercomCountdownHelper updateInterval(int interval) {
        this.updateInterval = interval;
        return this;
    }

    private void init() {
        progress.set(start);
    }

    /**
     * Only the caller that flips mStart from false to true schedules the task, and init() resets
     * progress to start first. Example: range(0,100) at interval 30 gives onStart at 30 ms,
     * progress updates on the next 99 ticks, and a stop posted at about 3030 ms.
     */
    public void startCountdown() {
        if (!mStart.compareAndSet(false, true)) {
            return;
        }
        init();

        final IntercomCountdownHelper helper = this;
        // The ticker keeps firing until stopCountdown cancels it. The else branch may therefore
        // post several stop tasks, and the later ones are no-ops because of the mStart check.
        mScheduledFuture = mCountdownPool.scheduleAtFixedRate(() -> {
            // The counter is advanced here, right after posting, so the looper task can run before
            // or after the increment.
            if (helper.progress.get() == helper.start) {
                LooperManager.executeTask(Module.TEAM_TRIP, new LooperTask() {
                    @Override
                    public void run() {
                        // A stop may land between posting and running this task; the check keeps
                        // the heartbeat from restarting after a stop.
                        if (!helper.mStart.get()) {
                            return;
                        }
                        IntercomHeartbeatHelper.instance().startHeartbeat();
                        if (helper.mListeners != null && helper.mListeners.size() > 0) {
                            for (ProgressUpdateListener listener : helper.mListeners) {
                                listener.onStart();
                            }
                        }
                    }
                }, ScheduleConfig.uiPage("teamtrip"));
                helper.progress.getAndIncrement();
            } else if (helper.progress.get() < helper.end) {
                LooperManager.executeTask(Module.TEAM_TRIP, new LooperTask() {
                    @Override
                    public void run() {
                        if (helper.mListeners != null && helper.mListeners.size() > 0) {
                            for (ProgressUpdateListener listener : helper.mListeners) {
                                // Reads the counter when the looper task runs, not when it was
                                // posted, so the value can already be ahead of this tick.
                                listener.onProgressUpdate(helper.progress.get());
                            }
                        }
                    }
                }, ScheduleConfig.uiPage("teamtrip"));
                helper.progress.getAndIncrement();
            } else {
                LooperManager.executeTask(Module.TEAM_TRIP, new LooperTask() {
                    @Override
                    public void run() {
                        helper.stopCountdown(false);
                    }
                }, ScheduleConfig.uiPage("teamtrip"));
            }
        }, updateInterval, updateInterval, TimeUnit.MILLISECONDS);
    }

    public boolean isRunning() {
        return mStart.get();
    }

    /**
     * Only the caller that flips mStart from true to false proceeds. Listener callbacks here run
     * on the calling thread: the looper when the countdown ends, or any thread through the public
     * overload.
     */
    final void stopCountdown(boolean isCancel) {
        if (!mStart.compareAndSet(true, false)) {
            return;
        }
        IntercomHeartbeatHelper.instance().stopHeartbeat();

        if (mListeners != null && mListeners.size() > 0) {
            for (ProgressUpdateListener listener : mListeners) {
                if (isCancel) {
                    listener.onCancel();
                } else {
                    listener.onEnd();
                }
                // onReset always follows onEnd or onCancel for each listener, before the list is
                // cleared.
                listener.onReset();
            }
            mListeners.clear();
        }

        if (mScheduledFuture != null) {
            // Cancelling may interrupt a running tick, but progress tasks already posted to the
            // looper can still run after this point.
            mScheduledFuture.cancel(true);
            mScheduledFuture = null;
        }
    }

    /**
     * An external stop reports onCancel instead of onEnd.
     */
    public void stopCountdown() {
        stopCountdown(true);
    }

    /**
     * The holder idiom creates the singleton on the first call to instance().
     */
    private static class Holder {
        private static IntercomCountdownHelper INSTANCE = new IntercomCountdownHelper();
    }

    /**
     * onStart and onProgressUpdate arrive through looper tasks; onEnd, onCancel and onReset arrive
     * from whoever calls stopCountdown.
     */
    public interface ProgressUpdateListener {
        void onStart();

        void onProgressUpdate(int pro);

        void onEnd();

        void onCancel();

        void onReset();
    }
}
