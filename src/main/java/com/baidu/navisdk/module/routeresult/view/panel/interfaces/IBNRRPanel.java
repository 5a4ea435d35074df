package com.baidu.navisdk.module.routeresult.view.panel.interfaces;

import com.baidu.mapframework.widget.PageScrollStatus;

/**
 * <p> Package path : com.baidu.navisdk.module.routeresult.view.panel.interfaces</p>
 * <p> Description : IBNRRPanel 类接口</>
 */
public interface IBNRRPanel extends IBNRRPanelLifeCycle, IBNRRStateChange {

    /**
     * <p> Description : 屏幕滑动中</>
     */
    void onScroll(float showOffset);

    /**
     * <p> Description : 底部节点-滑动回复的动画开始</>
     */
    void onScrollUpAnim();

    /**
     * <p> Description : 底部节点-滑动隐藏的动画开始</>
     */
    void onScrollDownAnim();

    /**
     * <p> Description : 底部节点面板滑动状态变化</>
     */
    void onStatusChanged(PageScrollStatus lastStatus, PageScrollStatus curStatus);

    /**
     * <p> Description : 滑动视图按下</>
     */
    void onScrollViewTouchDown();

    /**
     * <p> Description : 滑动视图抬起</>
     */
    void onScrollViewTouchUp();

    /**
     * <p> Description : 底部面板高度有变化</>
     */
    void onSizeChanged();
}
