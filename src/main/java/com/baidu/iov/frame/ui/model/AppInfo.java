package com.baidu.iov.frame.ui.model;

/**
 * The mini-app a page or dialog is about: its id, title and logo.
 */
public class AppInfo {
    public String appID;
    public String appTitle;
    public String appLogoUrl;
}
