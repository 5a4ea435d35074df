/*
 * Setup handed to the guide view: the shadow view, plus anchor views keyed by ids such as
 * ROUTE_RESULT_MORE_VIEW.
 */
package com.baidu.navisdk.module.routeresult.view.support.module.guide;

import android.util.SparseArray;
import android.view.View;

import com.baidu.navisdk.module.routeresult.model.BaseParams;

/**
 * 引导层的初始化参数
 */
public class BNRRGuideParams extends BaseParams {

    public View mShadowView;
    public SparseArray<View> mAnchorViewArray;

}
