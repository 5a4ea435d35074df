/*
 * Base click listener that forwards a click to onValidClick only when more than clickInterval
 * milliseconds have passed since the last click it accepted.
 */
package com.baidu.galdera.view;

import android.view.View;

import com.baidu.carlife.core.LogUtil2;

import java.util.Calendar;

public abstract class ThrottledClickListener implements View.OnClickListener {
    private static final String TAG = "GalderaTouchManager#ClickListener";
    public static final int clickInterval = 300;   
    private long lastClickTime = 0;

    // Drops clicks that arrive within clickInterval ms of the last accepted one
    @Override
    public void onClick(View v) {
        long nowTime = Calendar.getInstance().getTimeInMillis();
        // The first click always passes, because lastClickTime starts at 0. A click exactly 300 ms
        // after an accepted one is dropped, since the test is strictly greater.
        if(nowTime - lastClickTime > clickInterval){ 
            lastClickTime = nowTime;
            onValidClick(v);
        }else{
            LogUtil2.e(TAG, "you click too fast, need to throw away");
        }
    }
    public abstract void onValidClick(View v);
}
