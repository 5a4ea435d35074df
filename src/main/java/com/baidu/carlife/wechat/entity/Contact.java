package com.baidu.carlife.wechat.entity;

/**
 * A WeChat contact or group chat as the message screens show it. Group chats are the user names that start
 * with "@@" (as DataCenter.findContact tells them apart).
 */
public class Contact {
    private String userName = "";
    private String showName = "";
    private String iconUrl = "";
    private boolean important;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public boolean isChatRoom() {
        return userName != null && userName.startsWith("@@");
    }

    public boolean isImportant() {
        return important;
    }
}
