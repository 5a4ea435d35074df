/*
 * Turns a press-and-hold on a view into repeated calls of one action on the main thread. A tap
 * shorter than 500 ms runs the action once on release. A longer hold runs it every interval ms
 * until release, then once more.
 */
package com.baidu.galdera.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.NotNull;

/**
 * 长按设置按钮的touch事件
 */
public class RepeatTouchListener implements View.OnTouchListener {
    private Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull @NotNull Message msg) {
            runnable.run();
            handler.sendEmptyMessageDelayed(0, interval);
            return true;
        }
    });
    // 长按500ms后由Handler按步长重复执行
    private Runnable runnable;
    // 长按步长
    private int interval;

    public RepeatTouchListener(int _interval, Runnable _runnable) {
        interval = _interval;
        runnable = _runnable;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // when received ACTION_DOWN, delay 500 ms then start recursively.
                handler.sendEmptyMessageDelayed(0, 500);
                break;

            case MotionEvent.ACTION_UP:
                // when received ACTION_UP, stop the recursively
                handler.removeMessages(0);
                runnable.run();
                break;

            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_CANCEL:
                // Cancel or outside stops the loop without the extra run that ACTION_UP does.
                handler.removeMessages(0);
                break;
            default:
                break;
        }
        // Returning true consumes every event, so the view's own touch handling, including click
        // listeners, does not run.
        return true;
    }
}
