/*
 * Extends the base module parameters with one shadow view.
 */
package com.baidu.navisdk.module.routeresult.view.support.module.moduleparams;

import android.view.View;

public class ScreenModuleParams extends BaseModuleParams {
    public View shadowView;
}
