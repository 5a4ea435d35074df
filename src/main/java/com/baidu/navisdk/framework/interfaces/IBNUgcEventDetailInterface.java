/*
 * Extends the UGC base lifecycle with two ways to build a detail view for an event id, a status
 * listener, traffic-light panel hiding, and getters for the current event's id, jam index and jam
 * version.
 */
package com.baidu.navisdk.framework.interfaces;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.baidu.navisdk.comapi.ugc.BNUgcDetailViewStatusListener;

public interface IBNUgcEventDetailInterface extends IBNUgcBaseInterface {

    View getDetailsView(final Context context, String eventId, String popLeft, Bundle bundle);

    /**
     * Overload that adds an int height; the four-argument form has no height parameter.
     */
    View getDetailsView(final Context context, String eventId, String popLeft, Bundle bundle, int height);

    void hideTrafficLightPanel(int type);

    void setViewStatusListener(final BNUgcDetailViewStatusListener listener);

    /**
     * 获取当前事件的ID, 首先判断详情面板是否展示
     */
    String getEventId();

    /**
     * 获取当前事件的分离了，首先判断详情面板是否展示
     */
    int getJamIndex();

    /**
     * 获取当前事件的版本号，首先判断详情面板是否展示
     */
    int getJamVer();
}
