/*
 * Holds two public fields, a shadow view and a toolbox model, on top of whatever BaseParams
 * already carries.
 */
package com.baidu.navisdk.module.routeresult.view.support.module.toolbox.params;

import android.view.View;

import com.baidu.navisdk.module.routeresult.model.BaseParams;
import com.baidu.navisdk.module.routeresult.view.support.module.toolbox.model.ToolboxModel;

public class ExpandedToolboxParams extends BaseParams {

    public View mShadowView;
    public ToolboxModel   mToolboxModel;

}
