// Stand-in for the mini-app runtime's video item: its length and frame size.
package com.baidu.swan.apps.media.chooser.model;

public class VideoModel extends MediaModel {
    private long duration;
    private int width;
    private int height;

    public VideoModel(String path) {
        super(path);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
