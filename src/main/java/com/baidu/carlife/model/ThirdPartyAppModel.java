package com.baidu.carlife.model;

/**
 * A third-party app offered in the car (e.g. a music app): its type, name, package, description,
 * download address, icon address, id and app key.
 */
public class ThirdPartyAppModel {
    public int mAppType;
    public String mAppName;
    public String mPackageName;
    public String mAppDescription;
    public String mAppAddress;
    public String mAppIconAddress;
    public String mAppId;
    public String mAkey;
}
