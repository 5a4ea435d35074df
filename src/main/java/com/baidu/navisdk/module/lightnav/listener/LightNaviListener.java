/*
 * Page-jump callback for light navigation. The int passed to onPageJump is the jump type, matching
 * the PAGE_JUMP_ constants declared here (back, light navigation, normal navigation, on/off
 * switch), and optional extra data comes with it.
 */
package com.baidu.navisdk.module.lightnav.listener;

public interface LightNaviListener {
    // 携带数据消息前缀
    String SWITCH_FLAG = "switch";

    /**
     * 点击返回类型
     */
    int PAGE_JUMP_TO_BACK = 1;

    /**
     * 跳转到轻导航
     */
    int PAGE_JUMP_LIGHT_NAVI = 2;

    /**
     * 跳转到普通导航
     */
    int PAGE_JUMP_NORMAL_NAVI = 3;

    /**
     * 开关机切换
     */
    int PAGE_JUMP_SLIGHT_END = 4;

    /**
     * 页面跳转类型
     *
     * @param lightNaviToNormalNavi
     * @param extra
     */
    void onPageJump(int lightNaviToNormalNavi, Object extra);
}
