// Stand-in for the mini-app runtime's media item (a picture or video by its path or URL).
package com.baidu.swan.apps.media.chooser.model;

public class MediaModel {
    protected final String path;

    public MediaModel(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
