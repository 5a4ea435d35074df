/*
 * Rotates voice-command hints in a text view. showHint(list) stores the list both as a backup and
 * as a working pool; showNextHint removes a random entry from the pool, shows it inside a fixed
 * prompt and reposts itself every 8 s on mBaseHandler. When the pool empties it is refilled from
 * the backup, so each hint appears once per round. onStop clears every callback on mBaseHandler,
 * and onStart restarts the rotation if hints were set. Default hints are shown when the view is
 * created unless init or isSHowDefaultHint returns false.
 */
package com.baidu.galdera.dcs.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.baidu.galdera.R;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.module.conversation.ConversationPresenter;
import com.baidu.che.codriver.util.Constants;
import com.baidu.navi.fragment.ContentFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 显示提示信息的 Fragment
 */
public abstract class BaseHintFragment extends ContentFragment implements ConversationPresenter.DialogListener {

    private static final String TAG = "BaseHintFragment";

    private TextView mHintText;

    /**
     * Seeded with elapsedRealtime so the hint order differs between runs.
     */
    private Random mRandom;

    /**
     * Full hint list from the last showHint call, used to refill the pool.
     */
    private List<String> mHintsBak = new ArrayList<>();

    /**
     * Hints not yet shown in the current round.
     */
    private List<String> hints = new ArrayList<>();

    /**
     * Shared with subclasses for their own timers; onStop removes every callback posted on it, not
     * only the hint ones.
     */
    @SuppressLint("HandlerLeak")
    protected Handler mBaseHandler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mRandom = new Random(SystemClock.elapsedRealtime());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Returning false from init skips the default hints.
        if (!init(savedInstanceState)) {
            return;
        }

        // Makes sure mRandom exists before showNextHint uses it.
        if (mRandom == null) {
            mRandom = new Random(SystemClock.elapsedRealtime());
        }
        if (isSHowDefaultHint()) {
            showHint(Constants.getDefaultHintsList());
        } else {
            LogUtil2.i(TAG, "onResume: isSHowDefaultHint is false ");
        }

    }

    protected boolean init(Bundle savedInstanceState) {
        return true;
    }

    protected boolean isSHowDefaultHint() {
        return true;
    }

    @Override
    protected void onInitView() {

    }

    @Override
    protected void onUpdateOrientation(int orientation) {

    }

    @Override
    protected void onUpdateStyle(boolean bIsNightStyle) {

    }

    @Override
    public void onDialogShow() {

    }

    @Override
    public void onDialogClose(int quitType) {

    }


    @Override
    public void onStart() {
        super.onStart();
        // Restarts the rotation that onStop cancelled, waiting a full 8 s before the next hint.
        if (mHintsBak.size() > 0) {
            mBaseHandler.removeCallbacks(hintDelayRunnable);
            mBaseHandler.postDelayed(hintDelayRunnable, 8 * 1000);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mBaseHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 每次调用showHint都会替换提示信息
     */
    protected void showHint(List<String> hintsList) {
        // A null or empty list is ignored and the current rotation continues.
        if (hintsList == null || hintsList.size() == 0) {
            return;
        }
        //首次赋值、需要备份一下，
        mHintsBak.clear();
        mHintsBak.addAll(hintsList);

        hints.clear();
        hints.addAll(hintsList);

        mBaseHandler.removeCallbacks(hintDelayRunnable);
        showNextHint();
    }

    private void showHint(String hint) {
        // The text view is looked up lazily; if it is missing, the hint is dropped and the
        // rotation stops.
        if (mHintText == null) {
            mHintText = getHintTextView();
        }

        LogUtil2.i(TAG, "showHint: hint = " + hint);
        if (mHintText != null) {
            mHintText.setText(hint);
        } else {
            Log.w(TAG, "showHint: but mHintText is null ");
            mBaseHandler.removeCallbacks(hintDelayRunnable);
        }
    }

    private void showNextHint() {
        if (hints.size() == 0) {
            if (mHintsBak.size() == 0) {
                LogUtil2.e(TAG, "showNextHint: but mHintsBak is empty");
                return;
            }
            hints.addAll(mHintsBak);
        }
        // Example: with a pool of 3, nextInt(3) gives 0–2 and that entry is removed; after three
        // calls the pool is empty and the next call refills it from the 3 backup hints.
        int index = mRandom.nextInt(hints.size());
        String hint = hints.remove(index);
        showHint("试试说\"小度小度，" + hint + "\"");

        mBaseHandler.removeCallbacks(hintDelayRunnable);
        // Without a text view no next hint is scheduled.
        if (mHintText == null) {
            return;
        }
        mBaseHandler.postDelayed(hintDelayRunnable, 8 * 1000);
    }

    /**
     * Hint Runnable
     */
    private Runnable hintDelayRunnable = new Runnable() {
        @Override
        public void run() {
            showNextHint();
        }
    };

    /**
     * 返回显示 Hint 的 TextView
     */
    protected TextView getHintTextView() {
        return (TextView) getView().findViewById(R.id.hint_text_view);
    }

}
