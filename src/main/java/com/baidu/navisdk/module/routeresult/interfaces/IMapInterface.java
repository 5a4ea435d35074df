/*
 * Declares page callbacks for scroll offsets (one or three values), scroll-view touch down and up,
 * page scroll status transitions, a string returned for upload, and voice results.
 */
package com.baidu.navisdk.module.routeresult.interfaces;

import com.baidu.mapframework.widget.PageScrollStatus;

/**
 * 地图处理 - 页面
 */
public interface IMapInterface{

    void onScroll(int l, int r, int t);

    void onScrollViewTouchDown();

    void onScrollViewTouchUp();

    void onStatusChanged(PageScrollStatus oldStatus, PageScrollStatus newStatus);

    void onScroll(int y);

    String infoToUpload();

    void handleVoiceResult(String from);
}
