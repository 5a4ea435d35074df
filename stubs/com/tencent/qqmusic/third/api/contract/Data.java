package com.tencent.qqmusic.third.api.contract;

/**
 * Stand-in for the music app's API data types (sent as JSON in the API's Bundles).
 */
public final class Data {

    private Data() {
    }

    public static class Album {
        public long id;
        public String mid;
        public String title;
        public String coverUri;
    }

    public static class Singer {
        public long id;
        public String mid;
        public String title;
    }

    public static class Song {
        public String id;
        public String mid;
        public String title;
        public Album album;
        public Singer singer;
        public long duration;
        public boolean isAudition;
    }

    public static class FolderInfo {
        public String id;
        public int type;
        public String mainTitle;
        public String subTitle;
        public String picUrl;
        public boolean isSongFolder;

        public void setSongFolder(boolean songFolder) {
            isSongFolder = songFolder;
        }
    }
}
