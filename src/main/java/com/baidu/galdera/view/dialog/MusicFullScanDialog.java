/*
 * Runs a full local music scan in the background and shows the outcome in this dialog. startSearch
 * shows the loading view and scans on a TaskRunner worker. It stores the songs under the current
 * album id, then, through post, either calls the caller's confirm callback or switches to the
 * empty view. The empty view starts a four-second countdown on the confirm button, driven by the
 * handler field, and the countdown dismisses the dialog when it reaches zero. Tapping that button
 * cancels the countdown and dismisses at once.
 */
package com.baidu.galdera.view.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.galdera.R;
import com.baidu.galdera.logic.LocalMusicScanner;
import com.baidu.galdera.logic.music.LocalMusicManager;
import com.baidu.carlife.mvp.TaskRunner;
import com.baidu.carlife.model.MusicSongModel;

import java.util.List;

public class MusicFullScanDialog extends BaseDialog implements View.OnClickListener{
    private View mEmptyView;
    private TextView confirmButton;
    private View searchLoadingView;
    /**
     * Seconds left on the empty-result countdown; showEmptyResult resets it to 4 and each handler
     * message lowers it by one.
     */
    private int countdownSeconds = 4;

    public MusicFullScanDialog(Context context) {
        super(context);
    }

    @Override
    protected View createDialogContentView() {
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.music_full_scan, null);
        mContentView.findViewById(R.id.btn_search_local).setOnClickListener(this);
        searchLoadingView = mContentView.findViewById(R.id.search_loading);
        mEmptyView = mContentView.findViewById(R.id.empty_view);
        confirmButton = (TextView) mContentView.findViewById(R.id.empty_btn);
        confirmButton.setOnClickListener(this);
        return mContentView;

    }

    @Override
    protected void initView() {

    }

    /**
     * The list is read back from musicManager rather than taken from the scan's return value, so
     * the outcome is whatever the manager holds for the current album id after putSongList. A null
     * or empty list leads to showEmptyResult, and callback is called only for a non-empty list.
     */
    public void startSearch(final LocalMusicManager musicManager, final MusicFilterDialog.OnConfirmListener callback) {
        searchLoadingView.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
        TaskRunner.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                LocalMusicScanner.getInstance().fullScanEnabled = true;
                musicManager.putSongList(LocalMusicManager.CURRENT_ALBUM_ID, musicManager.scanLocalSongs(true));
                post(new Runnable() {
                    @Override
                    public void run() {
                        List<MusicSongModel> songsPost = musicManager.getSongList(LocalMusicManager.CURRENT_ALBUM_ID);
                        if (songsPost != null && songsPost.size() != 0) {
                            callback.onConfirm();
                        } else {
                            showEmptyResult();
                        }
                    }
                });
            }
        });
    }

    private void showEmptyResult() {
        // Reset first so a repeated empty result counts again from 4 instead of from a leftover
        // value; the label text matches this start value.
        countdownSeconds = 4;
        mEmptyView.setVisibility(View.VISIBLE);
        searchLoadingView.setVisibility(View.GONE);
        confirmButton.setText("知道了 (4s)");
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    @Override
    public void onInitFocus() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search_local:
                LocalMusicScanner.getInstance().fullScanEnabled = false;
                break;
            case R.id.empty_btn:
                // Pending countdown messages are removed before dismissing so the handler cannot
                // later rewrite the label or call dismiss again.
                handler.removeCallbacksAndMessages(null);
                dismiss();
                break;
        }
    }

    // Counts down once per second and dismisses the dialog when it reaches zero
    private Handler handler = new Handler() {
        // The message code is ignored. Trace: 4 becomes 3, 2, 1 and then 0 at one-second steps, so
        // the dialog closes about four seconds after showEmptyResult, and each step reposts itself
        // until then.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            countdownSeconds --;
            confirmButton.setText("知道了 (" + countdownSeconds + "s)");
            if (countdownSeconds <= 0) {
                dismiss();
            } else {
                handler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    };
}
