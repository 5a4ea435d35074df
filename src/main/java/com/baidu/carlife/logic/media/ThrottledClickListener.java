/*
 * Click listener that passes a click to onThrottledClick only when enough time has passed since
 * the last passed click and the subclass does not veto it.
 */
package com.baidu.carlife.logic.media;

import android.view.View;

/**
 *  防抖：距上次生效的点击不足最小间隔（默认500毫秒）时，忽略本次点击
 */
public abstract class ThrottledClickListener implements View.OnClickListener {

    private long lastClickTime = 0;
    private long minIntervalMillis = 500;

    public void setMinInterval(long millis) {
        minIntervalMillis = millis;
    }

    @Override
    public void onClick(View v) {
        if(isThrottled()) return;
        lastClickTime = System.currentTimeMillis();
        onThrottledClick(v);
    }

    /**
     * Only passed clicks move lastClickTime, so with 500 ms a click at 1300 after one passed at
     * 1000 is dropped and the window still ends at 1500.
     */
    private boolean isThrottled() {
        return System.currentTimeMillis() - lastClickTime < minIntervalMillis || isClickIgnored();
    }

    protected abstract void onThrottledClick(View v);

    protected boolean isClickIgnored() {
        return false;
    }
}
