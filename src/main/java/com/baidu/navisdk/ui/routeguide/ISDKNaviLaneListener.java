package com.baidu.navisdk.ui.routeguide;

import java.util.ArrayList;

/** Told by the guidance when the lane picture of the next junction is to be shown, hidden or redrawn. */
public interface ISDKNaviLaneListener {
    void showLaneLineView();

    void hideLaneLineView();

    /** The lane icons (drawable ids), left to right. */
    void updateImageView(ArrayList<Integer> laneIconID);
}
