package com.baidu.atomlibrary.customview.video.ijk;

import android.view.View;
import android.widget.MediaController;

/**
 * Stands in for the ijkplayer video widget's controller interface (part of the native player's
 * widget set): what a control bar offers the video view.
 */
public interface MediaControlView {
    void hide();

    boolean isShowing();

    void setAnchorView(View view);

    void setMediaPlayer(MediaController.MediaPlayerControl player);

    void show();

    void show(int timeout);

    void showOnce(View view);
}
