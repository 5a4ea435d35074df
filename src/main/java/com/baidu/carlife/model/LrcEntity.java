package com.baidu.carlife.model;

/**
 * One timed lyric line: its start time in milliseconds and its text.
 */
public class LrcEntity {
    private long timeLong;
    private String text;

    public long getTimeLong() {
        return timeLong;
    }

    public void setTimeLong(long timeLong) {
        this.timeLong = timeLong;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
