package com.baidu.navisdk.ui.routeguide.mapmode.iview;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.navisdk.ui.routeguide.mapmode.subview.RGMMRouteWeatherView;

/**
 * show() returns a result but hide() does not. Callers that need the final state should ask
 * isVisibility() rather than assume show() took effect. Listeners set through
 * setVisibilityChangeListener are the push alternative.
 */
public interface IRouteWeatherView {
    /**
     * 获取根布局视图
     */
    View getRootView();

    /**
     * 显示面板
     */
    boolean show();

    /**
     * 隐藏面板
     */
    void hide();

    /**
     * 设置面板点击事件监听器
     *
     * @param listener
     */
    void setPanelOnClickListener(View.OnClickListener listener);

    /**
     * 更新面板数据
     *
     * @return 是否更新UI面板
     */
    boolean updatePanelData();

    /**
     * 主题切换
     *
     * @param isNightMode
     */
    void updateStyle(boolean isNightMode);

    /**
     * Gets width.
     *
     * @return the width
     */
    int getWidth();

    /**
     * Gets height and margin bottom.
     *
     * @return the height and margin bottom
     */
    int getHeightAndMarginBottom();

    /**
     * Gets panel location.
     *
     * @return the panel location
     */
    Rect getLocation();

    /**
     * Gets is visibility.
     *
     * @return the is visibility
     */
    boolean isVisibility();

    /**
     * 屏幕方向改变
     */
    void orientationChanged(ViewGroup rootViewGroup, int orientation);

    /**
     * 设置可见性改变监听器
     *
     * @param onVisibilityChangeListener 可见性改变监听器
     */
    void setVisibilityChangeListener(RGMMRouteWeatherView.OnVisibilityChangeListener onVisibilityChangeListener);

    /**
     * Dispose.
     */
    void dispose();
}
