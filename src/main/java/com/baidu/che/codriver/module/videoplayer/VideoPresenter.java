package com.baidu.che.codriver.module.videoplayer;

import com.baidu.che.codriver.flow.base.BasePresenter;
import com.baidu.che.codriver.module.videoplayer.message.VideoPlayPayload;

/**
 * Hands the video player module's directives to the playing screen, when one is attached.
 */
public class VideoPresenter extends BasePresenter<IVideoView> {

    public void play(VideoPlayPayload.VideoItem item) {
        IVideoView view = getView();
        if (view != null && item != null && item.stream != null) {
            view.play(item);
        }
    }

    public void stop() {
        IVideoView view = getView();
        if (view != null) {
            view.stop();
        }
    }
}
