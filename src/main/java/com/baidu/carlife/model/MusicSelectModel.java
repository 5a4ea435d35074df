package com.baidu.carlife.model;

/**
 * One folder of local music in the scan's folder choice: its path, how many songs it holds, and
 * whether the user picked it.
 */
public class MusicSelectModel {
    public String MusicFileDir;
    public int musicNum;
    public boolean isSelected;

    public String getMusicFileDir() {
        return MusicFileDir;
    }

    public void setMusicFileDir(String musicFileDir) {
        MusicFileDir = musicFileDir;
    }

    public int getMusicNum() {
        return musicNum;
    }

    public void setMusicNum(int musicNum) {
        this.musicNum = musicNum;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
