package com.baidu.baidunavis.ui;

import com.baidu.navi.fragment.ContentFragment;

/**
 * The route-guidance screen (the map while a route is guided), as its callers know it: the traffic
 * light count-down reports it as the guidance page, the navigation settings dialog and the guidance
 * wrapper belong to it. Only its type is here; no page extends it (the guidance page, navi RouteGuideFragment, is a
 * MapContentFragment).
 */
public abstract class BNRouteGuideFragment extends ContentFragment {
}
