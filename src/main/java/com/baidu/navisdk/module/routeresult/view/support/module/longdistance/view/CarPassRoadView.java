package com.baidu.navisdk.module.routeresult.view.support.module.longdistance.view;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

/** The bubble of a road the route passes on the long-distance layer; taps count on its whole content. */
public class CarPassRoadView extends FrameLayout {

    public CarPassRoadView(Context context) {
        super(context);
    }

    /** The tap area (keys l, r, t, b) of the measured bubble. */
    public Bundle getContentSizeBundle(boolean isSelect) {
        Bundle b = new Bundle();
        b.putInt("l", 0);
        b.putInt("r", getMeasuredWidth());
        b.putInt("t", 0);
        b.putInt("b", getMeasuredHeight());
        return b;
    }
}
