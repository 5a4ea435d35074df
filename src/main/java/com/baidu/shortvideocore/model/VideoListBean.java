/*
 * Parsed result of a video list request: a count plus the VideoBean entries, filled by Gson.
 */
package com.baidu.shortvideocore.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 获取视频列表返回的实体类
 */

public class VideoListBean {

    /**
     * Read from response_count and zero when absent. The list stays null when the key list is
     * missing, so callers should check it before iterating.
     */
    @SerializedName("response_count")
    private int responseCount;
    private List<VideoBean> list;

    public int getResponseCount() {
        return responseCount;
    }

    public void setResponseCount(int mResponseCount) {
        responseCount = mResponseCount;
    }

    public List<VideoBean> getList() {
        return list;
    }

    public void setList(List<VideoBean> mList) {
        list = mList;
    }

    @Override
    public String toString() {
        return "VideoListBean{" +
                "responseCount=" + responseCount +
                ", list=" + list +
                '}';
    }
}
