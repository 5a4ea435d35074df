package com.baidu.carlife.wechat.entity;

/**
 * 音乐信息
 *
 */
public class MusicInfo2 {

    private String title;   // 音乐名
    private String singer;  // 歌手
    private String url;     // 音乐Web链接地址

    public MusicInfo2(String title, String singer, String url) {
        this.title = title;
        this.singer = singer;
        // Strips "amp;", so "a?x=1&amp;y=2" becomes "a?x=1&y=2". Any "amp;" is removed, and url
        // must not be null.
        this.url = url.replaceAll("amp;", "");
    }

    @Override
    public String toString() {
        return "Music[" + title + "," + singer + "," + url + "]";
    }

    public String getTitle() {
        return title;
    }

    public String getSinger() {
        return singer;
    }

    public String getUrl() {
        return url;
    }

}
