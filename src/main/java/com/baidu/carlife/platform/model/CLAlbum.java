package com.baidu.carlife.platform.model;

/**
 * An album as a music source app hands it over the car platform link.
 */
public class CLAlbum {
    public String albumId;
    public String albumName;
    public String coverUrl;
}
