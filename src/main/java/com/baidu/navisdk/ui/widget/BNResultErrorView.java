package com.baidu.navisdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.mapframework.widget.RouteErrorView;

/**
 * The route loading card's failure view under the navigation's name: the same reason text and retry button as the
 * maps' RouteErrorView (the card's layout holds this one, so both names find it).
 */
public class BNResultErrorView extends RouteErrorView {
    public BNResultErrorView(Context context) {
        super(context);
    }

    public BNResultErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
