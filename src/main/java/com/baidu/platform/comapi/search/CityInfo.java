package com.baidu.platform.comapi.search;

import com.baidu.platform.comapi.basestruct.Point;

/**
 * A city: code, name, uid and its center.
 */
public class CityInfo {
    public int mCityCode;
    public String mCityName = "";
    public String mcName = "";
    public String mCityUid = "";
    public Point mCityGeo = new Point();
    public int mCityType;
    public int mLevel;
}
