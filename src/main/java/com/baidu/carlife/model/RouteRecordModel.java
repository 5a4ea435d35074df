/*
 * Row model for one route record: preformatted text fields, the underlying CarNaviModel and a
 * delete listener, with editable and focusable flags starting false.
 */
package com.baidu.carlife.model;

import com.baidu.carlife.callback.RecordDeleteListener;
import com.baidu.navi.track.model.CarNaviModel;

public class RouteRecordModel {
    public boolean mIsEditable = false;
    public boolean mIsFocusable = false;
    public String mTime;
    public String mDistance;
    public String mDesAddr;
    public String mStartAddr;
    public String mDate;
    public String mSpeed;
    public String mDuration;
    public CarNaviModel mCarNaviModel;
    public RecordDeleteListener mIRouteRecordImpl;

    public RouteRecordModel() {
    }
}
