/*
 * Groups a song's lyric lines under a title and artist. getLines hands back the stored list
 * itself, so changes made through it show up in this page.
 */
package com.baidu.carlife.model;

import java.util.ArrayList;

public class LyricPage {
    private String title;
    private String artist;
    private ArrayList<LyricLine> lines;


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public ArrayList<LyricLine> getLines() {
        return lines;
    }

    public void setLines(ArrayList<LyricLine> lines) {
        this.lines = lines;
    }
}
