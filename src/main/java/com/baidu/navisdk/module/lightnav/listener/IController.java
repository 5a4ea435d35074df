/*
 * Callbacks a light-navigation controller implements to react to yaw and route-calculation start
 * and end, page state changes and release.
 */
package com.baidu.navisdk.module.lightnav.listener;

public interface IController {

    void release();

    void onYawIng();

    void onYawEnd(boolean isCalSuccess);

    void onCalIng();

    void onCalEnd(boolean isCalSuccess);

    /**
     * @param state 切换状态
     * @param extra 附加数据
     */
    void changePageState(int state, Object extra);
}
