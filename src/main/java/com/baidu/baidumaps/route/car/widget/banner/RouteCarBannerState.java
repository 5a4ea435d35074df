/*
 * Holds one public, mutable show flag for a banner, set by the constructor.
 */
package com.baidu.baidumaps.route.car.widget.banner;

public class RouteCarBannerState {

    public boolean isShow = false;

    public RouteCarBannerState(boolean isShow) {
        this.isShow = isShow;
    }
}
