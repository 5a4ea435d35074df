/*
 * Component told when the car screen becomes ready, and told whether touch input should be
 * enabled.
 */
package com.baidu.galdera.core.screen;

import com.baidu.galdera.core.GaldeRaComponent;

public interface ScreenStateListener extends GaldeRaComponent{

    /**
     * 当车机横/竖屏由错误页切入到ready状态触发该事件
     */
    void onScreenReady();

    /**
     * 当车机横/竖屏由错误页切入到ready状态或由ready状态切到错误页触发该事件
     */
    void setTouchEnabled(boolean enable);
}
