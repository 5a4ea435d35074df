/*
 * Holds one nearby-search category as plain mutable state: a type code, the category key, string
 * and drawable resource IDs for display, a log tag, and brand data made of a keyword list, a
 * keyword-to-name-resource map and the chosen keyword. Every field starts at null or 0 and is
 * filled only through the setters; nothing is validated or copied.
 */
package com.baidu.navisdk.module.nearbysearch.model;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 自驾算路结果页周边搜-搜索参数信息封装类
 */
public class NearbySearchInfo {
    /**
     * 周边搜类型
     */
    private String type;
    /**
     * 周边搜类别
     */
    private String category;
    /**
     * 周边搜类别名称字符串资源ID
     */
    private int categoryName;
    /**
     * 选中品牌关键词
     */
    private String curBrandKeyword;
    /**
     * 各类别下子搜索内容
     */
    private ArrayList<String> brandKeywordList;
    /**
     * 品牌关键词与品牌名称字符串资源ID的映射Map
     */
    private HashMap<String, Integer> brandNameMap;
    /**
     * 周边搜工具条下类别图标
     */
    private int drawableId;
    /**
     * 扩展字段：用于打点日志
     */
    private String logTag;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(int categoryName) {
        this.categoryName = categoryName;
    }

    public String getCurBrandKeyword() {
        return curBrandKeyword;
    }

    public void setCurBrandKeyword(String curBrandKeyword) {
        this.curBrandKeyword = curBrandKeyword;
    }

    /**
     * Returns the stored list itself, so a caller's changes are seen by this object and by anyone
     * else holding it; the factory fills it with the same keywords it uses as keys in
     * brandNameMap.
     */
    public ArrayList<String> getBrandKeywordList() {
        return brandKeywordList;
    }

    public void setBrandKeywordList(ArrayList<String> brandKeywordList) {
        this.brandKeywordList = brandKeywordList;
    }

    /**
     * Also hands out the live map; for categories without brands the factory stores an empty map
     * here rather than null.
     */
    public HashMap<String, Integer> getBrandNameMap() {
        return brandNameMap;
    }

    public void setBrandNameMap(HashMap<String, Integer> brandNameMap) {
        this.brandNameMap = brandNameMap;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public String getLogTag() {
        return logTag;
    }

    public void setLogTag(String logTag) {
        this.logTag = logTag;
    }

    /**
     * categoryName and drawableId print as raw resource integers, not as the resolved text or
     * image.
     */
    @Override
    public String toString() {
        return "NearbySearchInfo{" +
                "type=" + type +
                ", category='" + category +
                ", categoryName=" + categoryName +
                ", curBrandKeyword='" + curBrandKeyword +
                ", brandKeywordList=" + brandKeywordList +
                ", brandNameMap=" + brandNameMap +
                ", drawableId=" + drawableId +
                ", logTag=" + logTag +
                '}';
    }
}
