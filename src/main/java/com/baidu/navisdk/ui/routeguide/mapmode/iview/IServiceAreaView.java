/*
 * Declares a service-area panel contract. The panel takes lists of BNServiceAreaBean to display,
 * changes the first entry's status, and hides or recovers a second panel. It also reports its
 * location rectangle, height and visibility so callers can lay out around it.
 */
package com.baidu.navisdk.ui.routeguide.mapmode.iview;

import android.graphics.Rect;

import com.baidu.navisdk.module.pronavi.model.BNServiceAreaBean;

import java.util.List;

public interface IServiceAreaView {

    void onSizeChange();

    void setServiceAreaMarginTop();

    void setServiceAreaPanelEnable(boolean visible);

    //更新普通服务区数据
    void updateNormalServiceAreaData(List<BNServiceAreaBean> list);

    void changFirstServiceAreaStatus(BNServiceAreaBean bean);

    void hideSecondPanel();
    void recoverSecondPanel();

    void clearFirstGuideTip();

    Rect getLocationRect();

    int getHeight();

    boolean isVisibility();

    /**
     * 显示面板
     */
    boolean show();

    /**
     * 隐藏面板
     */
    void hide();

    void onResume();

}
