/*
 * Callback for a banner dismissal, flagged if automatic, and a content click.
 */
package com.baidu.navisdk.module.yellowtips.interfaces;

public interface RouteCarYBannerListener {

    void onDismiss(boolean isAutoDismiss);

    void onClickContent(String content);

}
