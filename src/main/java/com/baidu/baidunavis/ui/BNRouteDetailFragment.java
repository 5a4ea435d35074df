package com.baidu.baidunavis.ui;

import com.baidu.navi.fragment.ContentFragment;

/**
 * The route detail screen, as the voice multi-route page checks for it (adding vias to the route on show). Only its
 * type is in the build, as for BNRouteGuideFragment.
 */
public abstract class BNRouteDetailFragment extends ContentFragment {
}
