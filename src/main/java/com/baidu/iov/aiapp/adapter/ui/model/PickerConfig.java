/*
 * Holds picker settings: a media type chosen from the TYPE_ constants, a search keyword, a list of
 * CityData.City items and a list of PickerState folders, each folder with its own keyword and
 * items.
 */
package com.baidu.iov.aiapp.adapter.ui.model;

import java.util.List;

public class PickerConfig {
    public static final int TYPE_ALL = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;
    private String keyword;
    private int type;
    private List<CityData.City> items;
    private List<PickerState> folders;

    /**
     * Stores the given type and lists by plain assignment, with no range or null checks, so a type
     * outside 0 to 3 is kept; keyword stays null until setKeyword is called.
     */
    public PickerConfig(int type, List<CityData.City> items, List<PickerState> folders) {
        this.type = type;
        this.items = items;
        this.folders = folders;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<CityData.City> getItems() {
        return items;
    }

    public void setItems(List<CityData.City> items) {
        this.items = items;
    }

    public List<PickerState> getFolders() {
        return folders;
    }

    public void setFolders(List<PickerState> folders) {
        this.folders = folders;
    }
}
