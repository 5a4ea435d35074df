/*
 * Holds a fixed public array of six class names, four taken as fully qualified names from real
 * classes and two given as plain short strings.
 */
package com.baidu.baidunavis.model;

import com.baidu.baidunavis.control.LightNaviStateHelper;
import com.baidu.navisdk.module.routeresult.logic.longdistance.LongDistanceNaviModel;
import com.baidu.navisdk.module.yellowtips.controller.RouteCarYBannerControl;

public class NaviModelNames {
    public static final String[] MODEL_CLASS_NAMES = {LightNaviStateHelper.class.getName(), LocalMapDownloadManager.class.getName(), LongDistanceNaviModel.class.getName(), RouteCarYBannerControl.class.getName(), "CarResultModel", "RouteSearchModel"};
}
