package com.baidu.shortvideocore.view;

/**
 * Players shown in a video list (GlobalState.mode 0): in the list the screen button offers "enter
 * full screen" and gestures are off; in full screen it offers "exit" and the volume/brightness
 * gestures are on.
 */
public class VideoListSetupStrategy implements PlayerViewSetupStrategy {
    protected final PlayerView mPlayerView;

    public VideoListSetupStrategy(PlayerView playerView) {
        mPlayerView = playerView;
    }

    @Override
    public void setup(PlayerView playerView, int mode) {
        boolean toList = mode == PlayerView.MODE_VIDEO_LIST
                || mode == PlayerView.MODE_HALF_FULLSCREEN_TO_VIDEO_LIST
                || mode == PlayerView.MODE_FULL_FULLSCREEN_TO_VIDEO_LIST;
        playerView.setScreenModeBtn(toList);
        playerView.setEnableGesture(!toList);
    }
}
