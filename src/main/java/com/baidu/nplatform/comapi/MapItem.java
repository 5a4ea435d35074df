package com.baidu.nplatform.comapi;

import android.os.Bundle;

import java.io.Serializable;

/**
 * An item on the map that a tap or the app hands to the map observers: its id (route index, node
 * number), layer uid, title, position (E6 degrees and map units) and the click's kind and extras.
 */
public class MapItem implements Serializable {
    public int mItemID;
    public String mUid;
    public String mTitle;
    public int mLongitude;
    public int mLatitude;
    public int mLongitudeMc;
    public int mLatitudeMc;
    public int mClickType;
    public transient Bundle mBundleParams;
}
