/*
 * Describes the host app with a fixed display name and package name, plus a settable bduss value
 * and background flag read through getters.
 */
package com.baidu.iov.voice.data;

import com.baidu.iov.aiapps.common.util.INoProguard;

public class HostClientContext implements INoProguard {
    public String getAppName(){
        return "车载智能小程序";
    }

    public String getPackageName(){
        return "com.baidu.iov.aiapps";
    }
    public String bduss;
    public boolean isBackGround;


    public String getBduss() {
        return bduss;
    }

    public boolean isBackGround() {
        return isBackGround;
    }
}
