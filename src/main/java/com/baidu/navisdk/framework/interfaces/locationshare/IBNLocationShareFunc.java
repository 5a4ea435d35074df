/*
 * Declares what a location-sharing page offers its host: checking whether the page is showing,
 * opening content for a tab and sub-tab, and setting a listener for when the page is closed.
 */
package com.baidu.navisdk.framework.interfaces.locationshare;

import android.view.View;

public interface IBNLocationShareFunc{

    /**
     * 判断是否正在显示位置共享页
     * @return
     */
    boolean isLocationShareShowing();

    void showContentView(String tab, String subTab);

    /**
     * 设置页面关闭监听
     * @param listener
     */
    void setPageBackListener(View.OnClickListener listener);

}
