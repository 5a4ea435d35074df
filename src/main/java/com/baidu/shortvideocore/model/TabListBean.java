/*
 * Parsed response holding a count and a list, filled by Gson from the keys response_count and
 * list.
 */
package com.baidu.shortvideocore.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * tab 数据,返回一个
 */

public class TabListBean {
    @SerializedName("response_count")
    private int responseCount;
    /**
     * Each element of the JSON array under list is built as a LocalMapDownloadManager. The field
     * stays null when the key is absent.
     */
    private List<LocalMapDownloadManager> list;

    public int getResponseCount() {
        return responseCount;
    }

    public void setResponseCount(int mResponseCount) {
        responseCount = mResponseCount;
    }

    public List<LocalMapDownloadManager> getList() {
        return list;
    }

    public void setList(List<LocalMapDownloadManager> mList) {
        list = mList;
    }

    @Override
    public String toString() {
        return "TabListBean{" +
                "responseCount=" + responseCount +
                ", list=" + list +
                '}';
    }

}
