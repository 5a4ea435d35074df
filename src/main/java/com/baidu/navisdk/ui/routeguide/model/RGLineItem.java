package com.baidu.navisdk.ui.routeguide.model;

/** One lane of the junction ahead: the directions it allows that are lit (the lane to take). */
public class RGLineItem {
    public boolean isLeftBright;
    public boolean isRightBright;
    public boolean isFrontBright;
    public boolean isBackBright;
}
