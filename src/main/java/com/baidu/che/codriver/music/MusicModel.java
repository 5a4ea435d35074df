package com.baidu.che.codriver.music;

/**
 * The song a voice search asks a music app for: name, artist and album (any may be empty).
 */
public class MusicModel {
    public String name;
    public String albumArtistName;
    public String albumName;
    /** What the speech understanding gave for the request: its raw JSON, the answer to speak, the query text, the log id. */
    public String rawJsonResult;
    public String tts;
    public String query;
    public String logid;

    @Override
    public String toString() {
        return "MusicModel{name=" + name + ", albumArtistName=" + albumArtistName + ", albumName=" + albumName + "}";
    }
}
