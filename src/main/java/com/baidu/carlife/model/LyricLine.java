/*
 * One lyric line: its text, a time value held as a long, and an author, each readable and writable
 * directly or through the getters and setters.
 */
package com.baidu.carlife.model;

public class LyricLine {
    public String text;

    public long time;

    public String author;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }
}
