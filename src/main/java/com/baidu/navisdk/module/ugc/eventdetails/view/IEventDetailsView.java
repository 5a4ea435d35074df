/*
 * Declares what an event details screen view must provide: its root view, Activity result
 * handling, lifecycle callbacks, loading start and end, back press handling, and the fixed panel's
 * data refresh and height.
 */
package com.baidu.navisdk.module.ugc.eventdetails.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * 事件详情页View
 */
public interface IEventDetailsView {
    /**
     * 根节点view
     */
    View getRootView();

    /**
     * activityResult
     *
     * @param code
     */
    boolean isActivityResult(int code);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onResume();

    void onPause();

    void onDestroy();

    /**
     * 展示加载中界面
     */
    void loadingStart(final int type);

    /**
     * 隐藏加载界面
     */
    void loadingEnd(final int type, String msg, boolean netWorkIsError);

    /**
     * 返回键
     */
    boolean onBackPressed();

    /**
     * 外部有数据需要展示在浮层上时调用,改变了传入给fromPanel的数据
     */
    void onFixedPanelDataSetChanged();

    /**
     * 返回浮层的高度
     */
    int getFixedPanelHeight();

    /**
     * Receives the new orientation value together with a Context for the view to use.
     */
    void orientationChange(Context context, int orientation);
}
