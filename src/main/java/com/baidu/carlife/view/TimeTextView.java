/*
 * Shows the current time as 24-hour hours and minutes and keeps it current while the view is
 * attached to a window. Attaching writes the time at once and schedules a message for the next
 * whole minute. The handler then rewrites the text and re-posts itself every 60 seconds until
 * detaching removes the pending message.
 */
package com.baidu.carlife.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间控件，继承自textview
 */
public class TimeTextView extends TextView {
    private SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");

    public TimeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TimeTextView(Context context) {
        this(context, null);
    }

    public TimeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Date date = new Date();
        setText(dateFormat.format(date));
        // Seconds left until the next minute boundary; at 10:15:42 this is 18, so the first
        // refresh lands on 10:16:00.
        int sencond = 60 - date.getSeconds();

        mHandler.sendEmptyMessageDelayed(0, sencond * 1000);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeMessages(0);
    }

    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            setText(dateFormat.format(new Date()));
            sendEmptyMessageDelayed(0, 60 * 1000);
        }
    };
}
