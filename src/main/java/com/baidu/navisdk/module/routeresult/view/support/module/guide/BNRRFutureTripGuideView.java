/*
 * Guide detail view for the common-route guide: it inflates
 * nsdk_layout_route_result_favorite_guide on create and only forwards the start, resume and stop
 * callbacks to BaseView. BNRRGuideController builds it with its BNRRGuideParams and shows or
 * dismisses it.
 */
package com.baidu.navisdk.module.routeresult.view.support.module.guide;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.navisdk.R;
import com.baidu.navisdk.module.routeresult.ui.BaseView;

/**
 * 常用路线引导详情页
 */
public class BNRRFutureTripGuideView extends BaseView<BNRRGuideParams> {

    public BNRRFutureTripGuideView(Activity context, BNRRGuideParams params) {
        super(context, params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nsdk_layout_route_result_favorite_guide);
    }

    @Override
    protected boolean onStart() {
        return super.onStart();
    }

    @Override
    protected boolean onResume() {
        return super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
