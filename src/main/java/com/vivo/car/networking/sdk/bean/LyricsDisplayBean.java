/*
 * Holds a track name and its lyric lines and carries them across an Android Parcel. The outer bean
 * writes the name and then the list, and each LrcContentBean element writes its text and then its
 * int. The protected Parcel constructors read the same fields back in the same order, and each
 * CREATOR calls one of them when a Parcel is unpacked.
 */
package com.vivo.car.networking.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class LyricsDisplayBean implements Parcelable {

    private String musicName;
    /**
     * Elements are LrcContentBean instances. After unparcelling this is never null, because the
     * Parcel constructor always creates a list, and a null list written by writeList comes back
     * empty.
     */
    private List<LrcContentBean> lrcContent;

    public String getMusicName() {
        return musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public List<LrcContentBean> getLrcContent() {
        return lrcContent;
    }

    public void setLrcContent(List<LrcContentBean> lrcContent) {
        this.lrcContent = lrcContent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.musicName);
        // writeList writes each element through that element's own writeToParcel, so the element
        // class must stay Parcelable.
        dest.writeList(this.lrcContent);
    }

    public LyricsDisplayBean() {
    }

    protected LyricsDisplayBean(Parcel in) {
        this.musicName = in.readString();
        // readList appends into an existing list and needs LrcContentBean's class loader to find
        // the element CREATOR, so the list is created first.
        this.lrcContent = new ArrayList<LrcContentBean>();
        in.readList(this.lrcContent, LrcContentBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<LyricsDisplayBean> CREATOR = new Parcelable.Creator<LyricsDisplayBean>() {
        @Override
        public LyricsDisplayBean createFromParcel(Parcel source) {
            return new LyricsDisplayBean(source);
        }

        @Override
        public LyricsDisplayBean[] newArray(int size) {
            return new LyricsDisplayBean[size];
        }
    };

    public static class LrcContentBean implements Parcelable {
        private String text;
        /**
         * Carried as a plain int; this class sets no unit for it.
         */
        private int timeLong;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getTimeLong() {
            return timeLong;
        }

        public void setTimeLong(int timeLong) {
            this.timeLong = timeLong;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.text);
            dest.writeInt(this.timeLong);
        }

        public LrcContentBean() {
        }

        /**
         * Reads text and then timeLong, matching writeToParcel; swapping either side would put
         * values into the wrong fields.
         */
        protected LrcContentBean(Parcel in) {
            this.text = in.readString();
            this.timeLong = in.readInt();
        }

        public static final Parcelable.Creator<LrcContentBean> CREATOR = new Parcelable.Creator<LrcContentBean>() {
            @Override
            public LrcContentBean createFromParcel(Parcel source) {
                return new LrcContentBean(source);
            }

            @Override
            public LrcContentBean[] newArray(int size) {
                return new LrcContentBean[size];
            }
        };

        @Override
        public String toString() {
            return "LrcContentBean{" +
                    "text='" + text + '\'' +
                    ", timeLong=" + timeLong +
                    '}';
        }
    }

    @Override
    public String toString() {
        // The list's own toString prints each element through LrcContentBean.toString, for example
        // lrcContent=[LrcContentBean{text='a', timeLong=5}].
        return "LyricsDisplayBean{" +
                "musicName='" + musicName + '\'' +
                ", lrcContent=" + lrcContent +
                '}';
    }
}
