package com.baidu.carlife.model;

/** The update server's answer about a newer app version (AppUpdateRequest reads it). */
public class AppUpdateModel {
    /** 1: a newer version is offered. */
    public int hasNewVersion;
    /** 1: the update is forced (the app exits without it). */
    public int updateType;
    /** 0: the app downloads the package itself; otherwise url is a page opened in the browser. */
    public int downloadType;
    public String newAppVersionName;
    public String newAppDescription;
    /** Package size in bytes. */
    public long newAppSize;
    /** MD5 of the package, in hex. */
    public String checkSum;
    public String url;
}
