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

    /** The PCM format of the audio the music app streams in PCM mode. */
    public static class MediaInfo implements android.os.Parcelable {
        public int sampleRateInHz;
        public int audioFormat;
        public int channelConfig;

        public MediaInfo() {
        }

        protected MediaInfo(android.os.Parcel in) {
            sampleRateInHz = in.readInt();
            audioFormat = in.readInt();
            channelConfig = in.readInt();
        }

        @Override
        public void writeToParcel(android.os.Parcel dest, int flags) {
            dest.writeInt(sampleRateInHz);
            dest.writeInt(audioFormat);
            dest.writeInt(channelConfig);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<MediaInfo> CREATOR = new Creator<MediaInfo>() {
            @Override
            public MediaInfo createFromParcel(android.os.Parcel in) {
                return new MediaInfo(in);
            }

            @Override
            public MediaInfo[] newArray(int size) {
                return new MediaInfo[size];
            }
        };
    }
}
