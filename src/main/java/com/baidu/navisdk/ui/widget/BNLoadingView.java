package com.baidu.navisdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.mapframework.widget.RouteErrorView;
import com.baidu.navisdk.R;
import com.baidu.navisdk.module.lightnav.view.RouteCarLoadView;

/**
 * The route result page's loading card: the light navigation's RouteCarLoadView (the same states through
 * resetBottomLoadtab: 1 loading, 2 done, 3 failed) with the retry action its pages set.
 */
public class BNLoadingView extends RouteCarLoadView {
    public BNLoadingView(Context context) {
        super(context);
    }

    public BNLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setErrorRepeatBtnListener(View.OnClickListener listener) {
        RouteErrorView errorView = (RouteErrorView) findViewById(R.id.route_error_view);
        if (errorView != null) {
            errorView.setRepeatButtonListener(listener);
        }
    }

    /** The failure text with the retry button that runs the given action. */
    public void setLoadFailAction(String text, View.OnClickListener listener) {
        setErrorViewText(text, true);
        setErrorRepeatBtnListener(listener);
    }
}
