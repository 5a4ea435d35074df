/*
 * Gson model for one element of the response's data array: a placement entry that pairs category
 * and channel names and a weight with the AdData2 ad it carries. Fields map to snake_case JSON
 * keys through @SerializedName, so renaming a Java field does not change parsing.
 */
package com.baidu.galdera.thirdpart.admanager.ads.model;

import com.google.gson.annotations.SerializedName;

public class AdCategory {

    @SerializedName("name")
    private String mCategoryName;

    @SerializedName("channel_name")
    private String mChannelName;

    /**
     * Kept as a String exactly as sent; Gson turns a numeric JSON value into its text.
     */
    @SerializedName("weight")
    private String weight;

    @SerializedName("ad")
    private AdData2 ad;


    public void setCategoryName(String categoryName) {
        this.mCategoryName = categoryName;
    }

    public String getCategoryName() {
        return mCategoryName;
    }

    public String getChannelName() {
        return mChannelName;
    }

    public void setChannelName(String mChannelName) {
        this.mChannelName = mChannelName;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public AdData2 getAd() {
        return ad;
    }

    public void setAd(AdData2 ad) {
        this.ad = ad;
    }

    @Override
    public String toString() {
        return "AdCategory{" +
                "mCategoryName='" + mCategoryName + '\'' +
                ", mChannelName='" + mChannelName + '\'' +
                ", mWight='" + weight + '\'' +
                ", mAd=" + ad +
                '}';
    }
}
