/*
 * Holds a single shared constant, the video view log tag.
 */
package com.baidu.atomlibrary.customview.video;

/**
 * 简述:常量类
 */
public class VideoViewConstants {

    public static final String TAG = "VideoView";
}
