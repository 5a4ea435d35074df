/*
 * Mutable data holder for a resource's descriptive text, images, paging counters and a list of
 * child items, filled through setters and read through getters. The items list starts as an empty
 * ArrayList. addItem and addAllItems append to whatever list is current, while setItems replaces
 * it outright. getItems returns the live list, so callers that modify it change this object.
 */
package cn.zenrevik.autosdk.bean.notproguard;

import java.util.ArrayList;
import java.util.List;

public class ResourceInfo {
    private String action;
    private String appDesc;
    /**
     * count, start and total are plain ints set independently, and nothing ties them to the size
     * of items.
     */
    private int count;
    private String cover;
    private String desc;
    private String extra;
    private String img;
    /**
     * Raw List: addItem puts ListCategory entries in, but setItems and addAllItems accept any
     * element type.
     */
    private List items = new ArrayList();
    private int level;
    private String label;
    private String name;
    private int start;
    private String subtitle;
    private int total;
    private String type;
    private String author;
    private String sourceUrl;
    private long timestamp;
    private String tag;
    private String mData;
    private String detail;

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setSubtitle(String subTitle) {
        this.subtitle = subTitle;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void addItem(ListCategory item) {
        items.add(item);
    }

    public String getExtra() {
        return extra;
    }

    /**
     * Counts the current items list, so this throws NullPointerException if setItems was given
     * null.
     */
    public int getItemCount() {
        return items.size();
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getCover() {
        return cover;
    }

    /**
     * Returns the internal list itself, not a copy.
     */
    public List getItems() {
        return items;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getAuthor() {
        return author;
    }

    public String getDesc() {
        return desc;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public String getTag() {
        return tag;
    }

    public String getMData() {
        return mData;
    }

    public String getDetail() {
        return detail;
    }

    public int getLevel() {
        return level;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setMData(String mData) {
        this.mData = mData;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    /**
     * Appends to the end of the current list and keeps the entries already there, unlike setItems,
     * which discards them.
     */
    public void addAllItems(List list) {
        items.addAll(list);
    }

    /**
     * Replaces the list by reference with no copy, so later addItem calls write into the caller's
     * list; a null argument is stored as is.
     */
    public void setItems(List items) {
        this.items = items;
    }

    public String getAction() {
        return action;
    }

    public String getAppDesc() {
        return appDesc;
    }

    public int getCount() {
        return count;
    }

    public String getImg() {
        return img;
    }

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    public int getStart() {
        return start;
    }

    public int getTotal() {
        return total;
    }

    public String getType() {
        return type;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAppDesc(String appDesc) {
        this.appDesc = appDesc;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setType(String type) {
        this.type = type;
    }
}
