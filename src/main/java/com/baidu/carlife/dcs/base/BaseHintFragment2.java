/*
 * Rotates voice hint suggestions in a TextView found in the root view. showHint(List) stores the
 * list as a working copy and a backup. showNextHint picks a random entry from the working copy,
 * removes it, and shows it inside a fixed prompt, refilling from the backup once all have been
 * shown. Each shown hint posts the next one after 8000 ms on mBaseHandler, which subclasses also
 * use for delayed work, so clearCallbacks cancels both. initHints must run first, because it sets
 * the root view and the random source.
 */
package com.baidu.carlife.dcs.base;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.baidu.carlife.R;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.util.Constants;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 管理中心显示的Hint
 */
public abstract class BaseHintFragment2 {
    private static final String TAG = "BaseHintFragment";

    private View mRootView;
    /**
     * mHintsBak keeps the full list for refills, while hints holds only the entries not yet shown
     * this round, so no hint repeats before all have appeared.
     */
    private List<String> mHintsBak = new ArrayList<>();
    private List<String> hints = new ArrayList<>();
    private Random mRandom;
    /**
     * Bound to the looper of the thread that constructs the object; subclasses post their close
     * callbacks on it too.
     */
    @SuppressLint("HandlerLeak")
    protected Handler mBaseHandler = new Handler();
    private TextView mHintText;

    protected void initHints(View mRootView) {
        this.mRootView = mRootView;
        // Seeded with uptime, so the hint order differs between runs.
        mRandom = new Random(SystemClock.elapsedRealtime());

        if (isShowDefaultHint()) {
            showHint(Constants.getDefaultHintsList());
        } else {
            LogUtil2.info(TAG, "onResume: isSHowDefaultHint is false ");
        }
    }

    protected void clearCallbacks() {
        // Passing null removes every pending callback and message, including those posted by
        // subclasses.
        mBaseHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 显示hint并将指定hint存入hints中，供后续使用
     */
    protected void showHint(List<String> hintList) {
        if (hintList == null || hintList.size() == 0) {
            return;
        }
        mHintsBak.clear();
        mHintsBak.addAll(hintList);
        hints.clear();
        hints.addAll(hintList);
        mBaseHandler.removeCallbacks(hintDelayRunnable);
        showNextHint();
    }

    private void showHint(String hint) {
        // Looked up lazily and cached; while it stays null, the rotation stops after each hint.
        if (mHintText == null) {
            mHintText = getHintTextView();
        }

        LogUtil2.info(TAG, "showHint: hint = " + hint);
        if (mHintText != null) {
            mHintText.setText(hint);
        } else {
            Log.w(TAG, "showHint: but mHintText is null ");
            mBaseHandler.removeCallbacks(hintDelayRunnable);
        }

    }

    protected TextView getHintTextView() {
        return mRootView.findViewById(R.id.hint_text_view);
    }

    /**
     * 定时，轮询显示剩余hint
     * 在子类调用{@link #showHint(List)} 方法时重置轮询点
     */
    private Runnable hintDelayRunnable = new Runnable() {
        @Override
        public void run() {
            showNextHint();
        }
    };

    private void showNextHint() {
        // Refills once every hint has been shown, e.g. with three hints the fourth call starts a
        // new random round.
        if (hints.size() == 0) {
            if (mHintsBak.size() == 0) {
                LogUtil2.error(TAG, "showNextHint: but mHintsBak is empty");
                return;
            }
            hints.addAll(mHintsBak);
        }
        int index = mRandom.nextInt(hints.size());
        showHint("试试说\"小度小度，" + hints.remove(index) + "\"");
        mBaseHandler.removeCallbacks(hintDelayRunnable);
        // Without a TextView, no next hint is scheduled.
        if (mHintText == null) {
            return;
        }
        mBaseHandler.postDelayed(hintDelayRunnable, 8000);

    }

    /**
     * @return 是否显示默认提示内容。默认true，在继承类中进行覆写，不显示默认提示内容。
     */
    protected boolean isShowDefaultHint() {
        return true;
    }
}
