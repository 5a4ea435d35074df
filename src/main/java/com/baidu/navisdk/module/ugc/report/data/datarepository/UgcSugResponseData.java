package com.baidu.navisdk.module.ugc.report.data.datarepository;

/** The suggestions (tags) for what the user typed, with the number of the request they answer. */
public class UgcSugResponseData {
    private int mRequestIndex;
    private String[] mTags;

    public int getRequestIndex() {
        return mRequestIndex;
    }

    public void setRequestIndex(int requestIndex) {
        mRequestIndex = requestIndex;
    }

    public String[] getTags() {
        return mTags;
    }

    public void setTags(String[] tags) {
        mTags = tags;
    }
}
