package com.baidu.galdera.core.common.model;

/**
 * One song in the shape both music sources are mapped onto; buffering and playing are kept as 1 or 0.
 */
public class SongInfo {
    private String id;
    private String qqId;
    private String name;
    private String albumArtistId;
    private String albumArtistName;
    private String albumId;
    private String albumName;
    private String coverUrl;
    private int curTime;
    private int duration;
    private int buffering;
    private int playing;

    public void setId(String id) {
        this.id = id;
    }

    public void setQqId(String qqId) {
        this.qqId = qqId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAlbumArtistId(String albumArtistId) {
        this.albumArtistId = albumArtistId;
    }

    public void setAlbumArtistName(String albumArtistName) {
        this.albumArtistName = albumArtistName;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setCurTime(int curTime) {
        this.curTime = curTime;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setBuffering(int buffering) {
        this.buffering = buffering;
    }

    public void setPlaying(int playing) {
        this.playing = playing;
    }
}
