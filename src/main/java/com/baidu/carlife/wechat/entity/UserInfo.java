/*
 * Holds the signed-in WeChat account's uin, user name, nickname and avatar URL, each defaulting to
 * an empty string. fromJson builds one from a JSON object, and toContact turns it into a Contact.
 */
package com.baidu.carlife.wechat.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信用户账号信息
 *
 */
public class UserInfo {

    private String uin = ""; // 帐号UIN
    private String userName = ""; // 帐号
    private String nickName = ""; // 昵称
    private String headImgUrl = ""; // 头像

    public String getUin() {
        return uin;
    }

    public void setUin(String uin) {
        this.uin = uin;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /** The account's user name, the id messages are addressed by. */
    public String getUserId() {
        return userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    /**
     * Copies userName, uses nickName as the show name and headImgUrl as the icon; the uin is not
     * copied. DataCenter.findContact uses this to return the current account.
     */
    public Contact toContact() {
        Contact user = new Contact();
        user.setUserName(userName);
        user.setShowName(nickName);
        user.setIconUrl(headImgUrl);
        return user;
    }

    /**
     * All four keys must be present, because getString throws JSONException on a missing one, so
     * no partly filled UserInfo is returned.
     */
    public static UserInfo fromJson(JSONObject json) throws JSONException {
        UserInfo user = new UserInfo();
        user.setUin(json.getString("Uin"));
        user.setUserName(json.getString("UserName"));
        user.setNickName(json.getString("NickName"));
        user.setHeadImgUrl(json.getString("HeadImgUrl"));
        return user;
    }

}
