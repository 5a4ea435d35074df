package com.baidu.shortvideocore.view;

/**
 * Sets up a PlayerView's controls for the screen mode it is switching to (PlayerView.MODE_*).
 */
public interface PlayerViewSetupStrategy {
    void setup(PlayerView playerView, int mode);
}
