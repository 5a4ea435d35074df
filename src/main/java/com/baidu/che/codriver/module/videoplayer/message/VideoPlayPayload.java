package com.baidu.che.codriver.module.videoplayer.message;

import com.baidu.duer.dcs.util.message.Payload;

/**
 * The video player's Play directive: the video to play and its stream's address.
 */
public class VideoPlayPayload extends Payload {
    public VideoItem videoItem;

    public static class VideoItem {
        public Stream stream;
    }

    public static class Stream {
        public String url;
    }
}
