package com.baidu.baidumaps.route.banner.base;

/**
 * A route page tip banner; its listeners are told of the banner's own life (shown, hidden, first
 * dismiss) and of the user's taps on it.
 */
public interface RouteBanner {

    interface OnShowListener {
        void onShow(RouteBanner banner);
    }

    interface OnHideListener {
        void onHide(RouteBanner banner);
    }

    interface OnFinishListener {
        void onFinish(RouteBanner banner);
    }

    interface BannerListener {
        void onBannerClick(RouteBanner banner, int type);

        void onBannerAction(RouteBanner banner, int type);
    }
}
