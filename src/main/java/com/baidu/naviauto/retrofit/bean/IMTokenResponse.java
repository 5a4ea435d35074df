package com.baidu.naviauto.retrofit.bean;

import com.google.gson.annotations.Expose;

/** The intercom group service's answer to a user token request: its status, the user and the IM token. */
public class IMTokenResponse implements ModuleTag {
    @Expose
    private Status status;
    @Expose
    private String userID;
    @Expose
    private String token;

    public Status getStatus() {
        return status;
    }

    public String getUserID() {
        return userID;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String getModuleTag() {
        // Must equal the "intercom group service" case in ResponseSubscriber.
        return "intercom group service";
    }
}
