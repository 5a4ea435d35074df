package com.baidu.xiaoduos.scenesdk.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One scene card of the scene service's list (SceneClient.parseMainItems reads a JSON list of these with Gson).
 * code, cat_code, title and subtitle carry the same keys as SceneData's; the other keys are not named in the code,
 * so they are the field names.
 */
public class MainItem implements Serializable {
    @SerializedName("code")
    private String code;
    @SerializedName("cat_code")
    private String catCode;
    @SerializedName("title")
    private String title;
    @SerializedName("subtitle")
    private String subTitle;
    private String tts;
    private String isTTS;
    private String clickUrl;
    private String coverUrl;
    private String picture;
    private String distance;
    private double latitude;
    private double lontitude;
    private String uid;
    private String couponBrand;
    private String couponName;
    private String musicSheetName;
    private String musiScheetCover;

    public String getCode() {
        return code;
    }

    public String getCatCode() {
        return catCode;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTts() {
        return tts;
    }

    public String getIsTTS() {
        return isTTS;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getPicture() {
        return picture;
    }

    public String getDistance() {
        return distance;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLontitude() {
        return lontitude;
    }

    public String getUid() {
        return uid;
    }

    public String getCouponBrand() {
        return couponBrand;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getMusicSheetName() {
        return musicSheetName;
    }

    public String getMusiScheetCover() {
        return musiScheetCover;
    }
}
