/*
 * Declares what an ETA detail view must provide: showing or hiding destination and via-point
 * details, taking preformatted arrival, distance and time strings, adjusting side margins, and
 * reporting the arrival-time view's bounds.
 */
package com.baidu.navisdk.ui.routeguide.mapmode.subview;

import android.graphics.Rect;

public interface IEtaDetailView {
    /**
     * 展示经途点详情
     */
    void showDestAndViaView(boolean show);

    /**
     * 更新目的地到达时间
     */
    void onDestArrivalTimeUpdate(String arrivalTimeStr);

    /**
     * 更新目的地自身全程距离、剩余时间
     */
    void onDestDistanceAndTimeUpdate(String distanceText, String timeText);

    /**
     * 更新途经点自身全程距离和剩余时间
     */
    void onViaDistanceAndTimeUpdate(String distanceAndTimeText);

    /**
     * 显示目的地到达时间view
     */
    void showDestArrivalTimeVew(boolean show);

    /**
     * 更新左右边距
     */
    void updateArrivalTimeViewMargin(int paddingLeft, int paddingRight);

    /**
     * 获取目的地到达时间view的坐标点
     */
    Rect getDestArrivalViewLocation();
}
