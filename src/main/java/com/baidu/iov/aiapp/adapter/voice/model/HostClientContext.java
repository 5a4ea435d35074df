/*
 * Plain holder for the host application's context passed to IVoice.sendClientContext: a bduss
 * value, app name, package name and background flag.
 */
package com.baidu.iov.aiapp.adapter.voice.model;

import com.baidu.iov.aiapps.common.util.INoProguard;

public class HostClientContext implements INoProguard {

    public String bduss;
    public String appName;
    public String pkgName;
    public boolean isBackGround;

    public HostClientContext() {
    }

    public String getBduss() {
        return bduss;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return pkgName;
    }

    public boolean isBackGround() {
        return isBackGround;
    }
}
