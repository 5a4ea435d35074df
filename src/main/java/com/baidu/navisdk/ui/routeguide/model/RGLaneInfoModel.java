package com.baidu.navisdk.ui.routeguide.model;

/** The lanes of the junction ahead, as the guidance last gave them (none while it gives none). */
public class RGLaneInfoModel {
    public static final String TAG = "RGLaneInfoModel";

    public static final RGLaneInfoModel mInstance = new RGLaneInfoModel();

    public RGLineItem[] mLaneLineList = new RGLineItem[0];
}
