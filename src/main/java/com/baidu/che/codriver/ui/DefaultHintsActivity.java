/*
 * Rotates voice-command hints in a text view for the subclass screens, showing a new one every
 * 8000 ms. On resume, the default list from Constants is passed to showHint(List) unless a
 * subclass turns this off through isSHowDefaultHint(). That call copies the list into a backup
 * list and a working pool, then draws the first hint at once. Each later draw is posted on
 * mBaseHandler. onStop clears that handler, which ends the rotation until the next resume.
 * Subclasses may supply their own view through getHintTextView().
 */
package com.baidu.che.codriver.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.R;
import com.baidu.che.codriver.util.Constants;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public abstract class DefaultHintsActivity extends BaseActivity {
    private final static String TAG = "DefaultHintsActivity";
    /**
     * Keeps the full latest list so the working pool in hints can be refilled after each hint has
     * been drawn once.
     */
    private List<String> mHintsBak = new ArrayList<>();
    private List<String> hints = new ArrayList<>();
    @SuppressLint("HandlerLeak")
    protected Handler mBaseHandler = new Handler();

    /**
     * 展示 提示文字view
     */
    private TextView mHintText;
    private Random mRandom;
    private Runnable hintDelayRunnable = new Runnable() {
        @Override
        public void run() {
            showNextHint();
        }
    };

    /**
     * 完成初始化
     *
     * @param savedInstanceState savedInstanceState
     */
    @CallSuper
    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Seeding from elapsed realtime gives a different draw order on each launch.
        mRandom = new Random(SystemClock.elapsedRealtime());
    }

    /**
     * 在界面的生命周期中onResume开始展示
     */
    @CallSuper
    @Override
    protected void onResume() {
        super.onResume();
        // Recreates the generator if init has not run, because showNextHint calls nextInt on it.
        if (mRandom == null) {
            mRandom = new Random(SystemClock.elapsedRealtime());
        }
        if (isSHowDefaultHint()) {
            showHint(Constants.getDefaultHintsList());
        } else {
            LogUtil2.i(TAG, "onResume: isSHowDefaultHint is false ");
        }
    }

    @Override
    @CallSuper
    protected void onStop() {
        super.onStop();
        // A null token removes every pending callback and message, including the hint runnable and
        // anything subclasses posted on mBaseHandler.
        mBaseHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 调用 开始显示
     *
     * @param hints hints
     */
    protected void showHint(List<String> hints) {
        // Null or empty input leaves the current rotation untouched.
        if (hints == null || hints.size() == 0) {
            return;
        }
        mHintsBak.clear();
        mHintsBak.addAll(hints);
        this.hints.clear();
        this.hints.addAll(hints);
        // Cancels the pending tick so the new list shows now, without waiting for or doubling the
        // old timer.
        mBaseHandler.removeCallbacks(hintDelayRunnable);
        showNextHint();
    }

    private void showHint(String hint) {
        // The view lookup is lazy and is retried on each call until a view is found.
        if (mHintText == null) {
            mHintText = getHintTextView();
        }
        LogUtil2.i(TAG, "showHint: hint = " + hint);
        if (mHintText != null) {
            mHintText.setText(hint);
        }else {
            android.util.Log.w(TAG, "showHint: but mHintText is null ");
            // Without a view the tick is dropped, and showNextHint also skips reposting, so the
            // rotation stops.
            mBaseHandler.removeCallbacks(hintDelayRunnable);
        }

    }

    /**
     * Draws one hint at random without replacement, so every hint in a round appears once before
     * any repeats. When the working list runs out it is refilled from the backup copy. Each call
     * reschedules itself 8000 ms later when the hint view exists, so hints keep rotating until the
     * handler is cleared.
     */
    private void showNextHint() {
        if (hints.size() == 0) {
            if (mHintsBak.size() == 0) {
                LogUtil2.e(TAG, "showNextHint: but mHintsBak is empty");
                return;
            }
            hints.addAll(mHintsBak);
        }
        // Example: with 3 hints left, nextInt(3) returns 0 to 2 and that hint is removed. After
        // three draws the pool is empty and is refilled.
        int i = mRandom.nextInt(hints.size());
        // The drawn hint is wrapped in a fixed prompt prefix and a closing quote before it is
        // shown.
        String hint = "试试说\"小度小度，" + hints.remove(i) + "\"";
        showHint(hint);
        mBaseHandler.removeCallbacks(hintDelayRunnable);
        if (mHintText == null) {
            return;
        }
        mBaseHandler.postDelayed(hintDelayRunnable, 8000);
    }

    /**
     * May return null when the layout has no view with this id; showHint then logs and stops
     * rotating.
     */
    protected TextView getHintTextView() {
        return (TextView) findViewById(R.id.hint_text_view);
    }

    /**
     * 是否展示提示文字，默认为true
     *
     * @return boolean value
     */
    protected boolean isSHowDefaultHint() {
        return true;
    }

}
