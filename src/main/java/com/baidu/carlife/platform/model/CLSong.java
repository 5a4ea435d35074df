package com.baidu.carlife.platform.model;

/**
 * A song as a music source app hands it over the car platform link: the fields that
 * MusicSongModel copies from it.
 */
public class CLSong {
    public String id;
    public String name;
    public String albumId;
    public String albumName;
    public String albumArtistId;
    public String albumArtistName;
    public String coverUrl;
    public int duration;
    public String mediaUrl;
    public long totalSize;
}
