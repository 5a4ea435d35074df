package com.baidu.galdera.core.screen.video;

/**
 * Constants of the video side.
 */
public class VideoConstants {
    /** Where recorded video is saved, next to the app's other debug output. */
    public static final String VIDEO_SAVE_PATH = "/sdcard/BaiduGaldera/video/";
}
