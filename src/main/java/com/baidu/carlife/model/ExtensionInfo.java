package com.baidu.carlife.model;

import java.util.ArrayList;

/** One card of the home music recommendations (server "cardrandom" item), and the songs loaded for it. */
public class ExtensionInfo {
    private String id;
    private String type;
    private String typeName;
    private String typeStr;
    private String name;
    private String title;
    private String query;
    private String query1;
    private String url;
    private String imageUrl;
    private String html;
    private ArrayList<MusicSongModel> musicList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setQuery1(String query1) {
        this.query1 = query1;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public void setMusicList(ArrayList<MusicSongModel> musicList) {
        this.musicList = musicList;
    }
}
