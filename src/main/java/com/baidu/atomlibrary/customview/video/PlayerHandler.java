/*
 * Handler that turns the player's timer messages into UI work on VideoPlayerView.
 * MSG_SYNC_PROGRESS refreshes the shown position and MSG_SYNC_CONTROLLER hides the control bar. It
 * holds the view only weakly, so queued messages do not keep a discarded view alive; messages that
 * arrive after the view is gone are dropped.
 */
package com.baidu.atomlibrary.customview.video;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 简述:Handler ,主要进行同步当前播放时间，以及同步更新控制栏状态
 */
public class PlayerHandler extends Handler {

    public static final int MSG_SYNC_PROGRESS = 1;
    public static final int MSG_SYNC_CONTROLLER = 2;

    private WeakReference<VideoPlayerView> viewRef;

    public PlayerHandler(VideoPlayerView view) {
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void handleMessage(Message msg) {
        if (viewRef != null) {
            VideoPlayerView view = viewRef.get();
            if (view != null) {
                // Any other message code is ignored and falls through to the base Handler.
                switch (msg.what) {
                    // 同步进度
                    case MSG_SYNC_PROGRESS:
                        view.syncProgress();
                        break;
                    // 将控制栏隐藏
                    case MSG_SYNC_CONTROLLER:
                        view.syncControllerStatus(false);
                        break;
                }
            }
        }
        super.handleMessage(msg);
    }
}
