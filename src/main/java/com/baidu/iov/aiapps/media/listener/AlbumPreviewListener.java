package com.baidu.iov.aiapps.media.listener;

/**
 * What the album preview pages tell their screen: a tap on a picture, and the bars to hide or show around a video.
 */
public interface AlbumPreviewListener {
    void clickContainer();

    void hideBar();

    void showBar();
}
