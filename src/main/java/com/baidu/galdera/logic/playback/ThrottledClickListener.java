/*
 * Drops clicks that arrive within minClickInterval milliseconds of the last accepted click, or
 * while isClickDisabled returns true, and passes the rest to handleClick.
 */
package com.baidu.galdera.logic.playback;

import android.view.View;

public abstract class ThrottledClickListener implements View.OnClickListener {
    private long lastClickTime = 0;
    private long minClickInterval = 500L;

    public void setMinClickInterval(long minClickInterval) {
        this.minClickInterval = minClickInterval;
    }

    @Override
    public void onClick(View v) {
        if (isThrottled()) {
            return;
        }
        // The time is recorded only for accepted clicks, so with the 500 ms default, clicks at 0,
        // 300 and 600 ms run the first and the third.
        lastClickTime = System.currentTimeMillis();
        handleClick(v);
    }

    private boolean isThrottled() {
        return System.currentTimeMillis() - lastClickTime < minClickInterval
                || isClickDisabled();
    }

    protected boolean isClickDisabled() { return false; }

    protected abstract void handleClick(View v);
}
