/*
 * Generic Gson wrapper for a scene response: a time point, a log-extra string and three lists of T
 * for the plain, manual and OS matches. Elements come out as T only when the caller deserializes
 * with the full parameterized type; with the raw class Gson fills the lists with its own map
 * objects.
 */
package com.baidu.xiaoduos.scenesdk.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SceneResult<T> {

    /**
     * 时间
     */
    @SerializedName("time_point")
    private String timePoint;

    /**
     * The general result list, kept apart from manual_item and os_item; each of the three is
     * filled only from its own key.
     */
    @SerializedName("item")
    private List<T> item;

    /**
     * 手动匹配结果
     */
    @SerializedName("manual_item")
    private List<T> manualItem;
    /**
     * OS匹配结果
     */
    @SerializedName("os_item")
    private List<T> osItem;

    /**
     * 返回参数
     */
    @SerializedName("log_extra")
    private String logExtra;

    public String getLogExtra() {
        return logExtra;
    }

    public void setLogExtra(String logExtra) {
        this.logExtra = logExtra;
    }

    /**
     * 获取时间
     */
    public String getTimePoint() {
        return timePoint;
    }

    public void setTimePoint(String timePoint) {
        this.timePoint = timePoint;
    }

    /**
     * 获取item;
     */
    public List<T> getItem() {
        return item;
    }

    /**
     * 设置数据
     */
    public void setItem(List<T> item) {
        this.item = item;
    }

    /**
     * 获取osItem;
     */
    public List<T> getOsItem() {
        return osItem;
    }

    /**
     * 设置数据
     */
    public void setOsItem(List<T> osItem) {
        this.osItem = osItem;
    }

    /**
     * 获取manualItem;
     */
    public List<T> getManualItem() {
        return manualItem;
    }

    /**
     * 设置数据
     */
    public void setManualItem(List<T> manualItem) {
        this.manualItem = manualItem;
    }
}
