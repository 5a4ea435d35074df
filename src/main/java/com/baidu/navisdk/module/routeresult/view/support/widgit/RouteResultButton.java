package com.baidu.navisdk.module.routeresult.view.support.widgit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A button over the route result map (refresh, offline data, the long-distance city/road/service/weather buttons).
 * updateState: 1 normal, 2 highlighted (shown as the selected state, so a state-list background tells them apart).
 */
public class RouteResultButton extends TextView {
    public RouteResultButton(Context context) {
        super(context);
    }

    public RouteResultButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateState(int state) {
        setSelected(state == 2);
    }
}
