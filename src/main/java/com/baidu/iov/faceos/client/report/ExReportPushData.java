/*
 * Holds the app id, account and nickname for a push-data report, and @SerializedName maps each
 * field to a snake_case JSON key such as app_id when Gson serializes it.
 */
package com.baidu.iov.faceos.client.report;

import com.google.gson.annotations.SerializedName;

public class ExReportPushData {

    @SerializedName("app_id")
    private String appid;

    @SerializedName("app_account")
    private String appAccount;

    @SerializedName("app_nickname")
    private String appNickName;

    public ExReportPushData() {
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getAppAccount() {
        return appAccount;
    }

    /**
     * The parameter name differs from the field, but the value is stored as appAccount and
     * serialized under app_account.
     */
    public void setAppAccount(String mUserId) {
        this.appAccount = mUserId;
    }

    public String getAppNickName() {
        return appNickName;
    }

    public void setAppNickName(String mUserName) {
        this.appNickName = mUserName;
    }

}
