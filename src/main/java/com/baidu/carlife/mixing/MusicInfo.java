/*
 * Describes a track by its source, song, artist, duration, playlist size and index, and moves it
 * between processes as a Parcelable.
 */
package com.baidu.carlife.mixing;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Music info
 */
public class MusicInfo implements Parcelable {

    /**
     * Source
     */
    public String source;
    /**
     * Song
     */
    public String song;
    /**
     * Artist
     */
    public String artist;
    /**
     * Duration
     */
    public long duration;
    /**
     * Playlist size
     */
    public int playlistSize;
    /**
     * Index
     */
    public int index;

    public MusicInfo() {
    }

    /**
     * Reads in the exact order writeToParcel writes: three strings, then the long duration, then
     * playlistSize and index as ints; reordering either side corrupts every later field.
     */
    protected MusicInfo(Parcel in) {
        source = in.readString();
        song = in.readString();
        artist = in.readString();
        duration = in.readLong();
        playlistSize = in.readInt();
        index = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(source);
        dest.writeString(song);
        dest.writeString(artist);
        dest.writeLong(duration);
        dest.writeInt(playlistSize);
        dest.writeInt(index);
    }

    /**
     * Required by Parcelable so a MusicInfo can be rebuilt from a Parcel.
     */
    public static final Creator<MusicInfo> CREATOR = new Creator<MusicInfo>() {
        @Override
        public MusicInfo createFromParcel(Parcel in) {
            return new MusicInfo(in);
        }

        @Override
        public MusicInfo[] newArray(int size) {
            return new MusicInfo[size];
        }
    };

    /**
     * Same read order as the Parcel constructor, but fills this existing object instead of
     * creating one.
     */
    public void readFromParcel(Parcel in) {
        source = in.readString();
        song = in.readString();
        artist = in.readString();
        duration = in.readLong();
        playlistSize = in.readInt();
        index = in.readInt();
    }
}
