/*
 * Declares scroll hooks: read the page scroll status, toggle touch interception, accept a nested
 * scroll, handle touch events, and report whether scroll status is enabled.
 */
package com.baidu.navisdk.module.routeresult.interfaces;

import android.view.MotionEvent;

import com.baidu.mapframework.widget.PageScrollStatus;

public interface IRouteBaseScrollCallback {

    PageScrollStatus getStatus();

    void requestDisallowInterceptTouchEvent(boolean disallow);

    void onNestedScrollAccepted(int target);

    boolean onTouchEvent(MotionEvent ev);

    boolean isEnablePageScrollStatus();
}
