package com.baidu.carlife.model;

/** A media entry of a list (a picture, a song, an app): what the lists show of it and where it is. */
public class BaseItem {
    public String name;
    public long date;
    public String uri;
    public long id;
    public String path;
    public String title;
    public long size;
    public int type;
    public String imageUrl;
}
