package com.baidu.carlife.model;

import java.util.ArrayList;

/**
 * The lyrics of one song: its name, the timed lines in order, and the lyric text they came from.
 */
public class LrcInfo {
    private String musicName;
    private ArrayList<LrcEntity> lrcContent;
    private String lrcString;

    public String getMusicName() {
        return musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public ArrayList<LrcEntity> getLrcContent() {
        return lrcContent;
    }

    public void setLrcContent(ArrayList<LrcEntity> lrcContent) {
        this.lrcContent = lrcContent;
    }

    public String getLrcString() {
        return lrcString;
    }

    public void setLrcString(String lrcString) {
        this.lrcString = lrcString;
    }
}
