package com.baidu.navisdk.module.routeresult.view.support.module.longdistance.view;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

/** The bubble of a service area the route passes: its left half names the area, the right half adds it as a via. */
public class CarServiceView extends FrameLayout {

    public CarServiceView(Context context) {
        super(context);
    }

    /** The tap area (keys l, r, t, b) of the whole measured bubble. */
    public Bundle getContentSizeBundle() {
        return area(0, getMeasuredWidth());
    }

    /** The tap area of the bubble's left half. */
    public Bundle getLeftBundel() {
        return area(0, getMeasuredWidth() / 2);
    }

    private Bundle area(int left, int right) {
        Bundle b = new Bundle();
        b.putInt("l", left);
        b.putInt("r", right);
        b.putInt("t", 0);
        b.putInt("b", getMeasuredHeight());
        return b;
    }
}
