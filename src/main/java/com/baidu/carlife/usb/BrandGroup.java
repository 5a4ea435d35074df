/*
 * Plain data holder for one group of brand entries: three text fields and a list of BrandItem
 * objects, which BrandView.bind reads to draw the subtitle and one row per item.
 */
package com.baidu.carlife.usb;

import java.util.ArrayList;

public class BrandGroup {

    private String title;
    private String subtitle; // 需要显示的标题
    private String summary;
    /**
     * The setter stores and the getter returns this same list reference; BrandView treats null as
     * an empty group.
     */
    private ArrayList<BrandItem> items;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public ArrayList<BrandItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<BrandItem> items) {
        this.items = items;
    }
}
