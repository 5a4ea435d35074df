/*
 * Music-app entry built on ThirdPartyAppModel, adding a music type, a local image id or bitmap, a
 * download flag and a selection flag.
 */
package com.baidu.carlife.model;

import android.graphics.Bitmap;

public class MusicAppModel extends ThirdPartyAppModel {
    public int mAppImageId = -1;
    public int mMusicType = -1;
    public boolean mHasDownload = true;
    public Bitmap mAppImage = null;
    public boolean isSelected;

    public MusicAppModel() {
        mAppType = 0;
    }

    /**
     * Copies seven identity fields from the given model, and any other base field keeps its
     * default. Every constructor sets mAppType to 0.
     */
    public MusicAppModel(ThirdPartyAppModel model, int musicType) {
        mAppAddress = model.mAppAddress;
        mAppDescription = model.mAppDescription;
        mAppIconAddress = model.mAppIconAddress;
        mAppId = model.mAppId;
        mAppName = model.mAppName;
        mPackageName = model.mPackageName;
        mAkey = model.mAkey;
        mMusicType = musicType;
        mAppType = 0;
    }

    public MusicAppModel(String appName, int appImageId, int musicType, String packageName) {
        mAppName = appName;
        mPackageName = packageName;
        mAppImageId = appImageId;
        this.isSelected = false;
        mMusicType = musicType;
        mAppType = 0;
    }
}
