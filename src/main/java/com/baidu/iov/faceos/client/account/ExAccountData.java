package com.baidu.iov.faceos.client.account;

/**
 * The account state the car's account service sends (JSON).
 */
public class ExAccountData {
    /** True when the account is a visitor's (not signed in). */
    public boolean isVisitor;
    /** The signed-in account's BDUSS (empty or null when signed out). */
    public String bduss;
    private boolean isLogin;
    private String phone;
    private String uid;
    private String openId;
    private String userDisplayname;
    /** In a request: whether the reply should carry the user's details. */
    private boolean withUserInfo;

    public boolean isLogin() {
        return isLogin;
    }

    public String getBduss() {
        return bduss;
    }

    public String getPhone() {
        return phone;
    }

    public String getUid() {
        return uid;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUserDisplayname() {
        return userDisplayname;
    }

    public void setWithUserInfo(boolean withUserInfo) {
        this.withUserInfo = withUserInfo;
    }
}
