/*
 * Plain mutable holder for one radio entry: its id, owning channel id, type, status, title,
 * picture, URL and favorite flag.
 */
package com.baidu.carlife.radio.model;

public class RadioItem {

    private String id;
    private String channelId;
    private String type;
    /**
     * Starts at 1 rather than the int default of 0, so an item whose status is never set reports
     * 1.
     */
    private int status = 1;
    private String title;
    private String picture;
    private String url;
    /**
     * Stays false until setFavorite is called.
     */
    private boolean favorite;

    public void setId(String id) {
        this.id = id;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public String getId() {
        return id;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getPicture() {
        return picture;
    }

    public String getUrl() {
        return url;
    }

    public boolean isFavorite() {
        return favorite;
    }

    @Override
    public String toString() {
        // Lists every field except status, so two items that differ only in status print the same
        // text.
        return "RadioItem[id=" + id + ",channelId=" + channelId
                + ",type=" + type + ",title=" + title
                + ",picture=" + picture + ",url=" + url
                + ",favorite=" + favorite + "]";
    }
}
