// Stand-in for the mini-app runtime's media item (a picture or video by its path or URL): when it was added and
// its size; the newest added comes first.
package com.baidu.swan.apps.media.chooser.model;

public class MediaModel implements Comparable<MediaModel> {
    protected final String path;
    private long addDate;
    private long size;

    public MediaModel(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setAddDate(long addDate) {
        this.addDate = addDate;
    }

    public void setSize(long size) {
        this.size = size;
    }

    @Override
    public int compareTo(MediaModel other) {
        return Long.compare(other.addDate, addDate);
    }
}
