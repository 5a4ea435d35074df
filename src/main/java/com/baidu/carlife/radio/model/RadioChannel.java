/*
 * Plain mutable holder for a radio channel's id, display name, picture and statistic id, with no
 * checks in its setters.
 */
package com.baidu.carlife.radio.model;

public class RadioChannel {

    private String id;
    private String name;
    private String picture;
    private String statisticId;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    public String getStatisticId() {
        return statisticId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setStatisticId(String statisticId) {
        this.statisticId = statisticId;
    }

    @Override
    public String toString() {
        // Builds a one-line debug string with all four fields; a null field prints as the text
        // null.
        return "RadioChannel[id=" + id + ",name=" + name + ",picture=" + picture + ",statisticId=" + statisticId + "]";
    }
}
