/*
 * Top-level Gson model of the ad endpoint's reply; AdClient treats errno 0 as success and reads
 * data, and otherwise reports errmsg.
 */
package com.baidu.galdera.thirdpart.admanager.ads.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdResponse {

    @SerializedName("errno")
    private int errorCode;

    @SerializedName("errmsg")
    private String errorMessage;

    @SerializedName("data")
    private List<AdCategory> dataList;

    /**
     * Getter and setter names follow the JSON keys errno and errmsg, not the field names errorCode
     * and errorMessage.
     */
    public int getErrno() {
        return errorCode;
    }

    public void setErrno(int errno) {
        this.errorCode = errno;
    }

    public void setErrmsg(String errmsg) {
        this.errorMessage = errmsg;
    }

    public String getErrmsg() {
        return errorMessage;
    }

    public void setDataList(List<AdCategory> dataList) {
        this.dataList = dataList;
    }

    public List<AdCategory> getDataList() {
        return dataList;
    }
}
