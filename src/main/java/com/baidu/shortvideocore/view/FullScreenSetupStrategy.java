package com.baidu.shortvideocore.view;

/**
 * Players on a full-screen page (GlobalState.mode 1): the screen button follows the mode as in the
 * list, and the volume/brightness gestures stay on in every mode (the player fills its page).
 */
public class FullScreenSetupStrategy extends VideoListSetupStrategy {

    public FullScreenSetupStrategy(PlayerView playerView) {
        super(playerView);
    }

    @Override
    public void setup(PlayerView playerView, int mode) {
        super.setup(playerView, mode);
        playerView.setEnableGesture(true);
    }
}
