/*
 * Public-field model of one POI in a schedule selection list, with an optional nested list of
 * children of the same type. SchedulePoiPresenter registers name for top-level items and showName
 * for children as spoken phrases, and it matches clicks by click_url.
 */
package com.baidu.che.codriver.module.schedulemanager.payload;

import android.text.TextUtils;

import java.util.List;

public class SchedulePoi {

    public String id;

    public boolean selected;

    public String showName;

    public String name;

    public Address address;

    public Distance distance;

    public double longitude;

    public double latitude;

    public String geoCoordinateSystem;

    public String click_url;

    public List<SchedulePoi> children;

    /**
     * getUrl and setUrl read and write click_url under a different name.
     */
    public String getUrl() {
        return click_url;
    }

    public void setUrl(String url) {
        this.click_url = url;
    }

    public Distance getDistance() {
        return distance;
    }

    /**
     * 距离信息转换
     */
    public String getDistanceDesc() {
        // value wins when non-empty; otherwise text is returned as it is, even if null or empty.
        // For example, value "" with text "3km" gives "3km". Only a null distance yields the fixed
        // unknown-distance text.
        if (distance != null) {
            if (!TextUtils.isEmpty(distance.value)) {
                return distance.value;
            } else {
                return distance.text;
            }
        }
        return "未知距离";
    }

    @Override
    public String toString() {
        // children are printed through their own toString, so a nested list is printed in full.
        return "SchedulePoi{" +
                "id='" + id + '\'' +
                ", selected=" + selected +
                ", showName='" + showName + '\'' +
                ", name='" + name + '\'' +
                ", address=" + address +
                ", distance=" + distance +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                ", geoCoordinateSystem='" + geoCoordinateSystem + '\'' +
                ", children=" + children +
                ", click_url='" + click_url + '\'' +
                '}';
    }

    public static class Distance {
        public String value;
        public String text;
    }

    public static class Address {
        public String text;
        public String cityName;
    }
}
