package com.baidu.che.codriver.music;

/**
 * The song a voice search asks a music app for: name, artist and album (any may be empty).
 */
public class MusicModel {
    public String name;
    public String albumArtistName;
    public String albumName;

    @Override
    public String toString() {
        return "MusicModel{name=" + name + ", albumArtistName=" + albumArtistName + ", albumName=" + albumName + "}";
    }
}
