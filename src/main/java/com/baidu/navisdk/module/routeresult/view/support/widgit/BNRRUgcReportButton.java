/*
 * Wraps a UgcReportButton so it can be moved between RelativeLayout parents, placed above a given
 * sibling id, and shown or hidden by the engine. changePosition removes the button from its
 * current parent and adds it to the new one. It records the above-id and parent top so that a
 * repeated call with the same placement does nothing. It also records the button's height plus
 * bottom margin for getHeight. Methods that touch the button do nothing when it is null.
 */
package com.baidu.navisdk.module.routeresult.view.support.widgit;

import android.support.annotation.IdRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.navisdk.module.routeresult.framework.utils.RouteResultUtils;
import com.baidu.navisdk.module.ugc.report.ui.UgcReportButton;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.ScreenUtil;

public class BNRRUgcReportButton {

    private static final String TAG = "BNRRUgcReportButton";

    private UgcReportButton reportButton = null;

    private int height = 0;

    /**
     * Together with lastAboveId, remembers the last placement so changePosition can skip an
     * unchanged one; both start at 0.
     */
    private int lastParentTop = 0;

    private int lastAboveId = 0;

    public BNRRUgcReportButton(UgcReportButton view) {
        reportButton = view;
    }

    /**
     * 设置监听事件
     *
     * @param listener
     */
    public void setOnClickListener(View.OnClickListener listener) {
        if (reportButton != null) {
            reportButton.setOnClickListener(listener);
        }
    }

    /**
     * 改变按钮位置，可能是执行添加和移除的操作
     *
     * @param parent
     * @param aboveId
     */
    public void changePosition(RelativeLayout parent, @IdRes int aboveId) {
        if (reportButton == null || parent == null) {
            return;
        }
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "RouteResultUgcReportEvent changePosition parent: "
                    + parent.getClass().getName() + ", " + aboveId);
        }
        if (reportButton.getParent() instanceof ViewGroup) {
            ViewGroup oldParent = (ViewGroup) reportButton.getParent();
            // A parent whose top moved counts as a new placement, so the button is removed and
            // added again even within the same parent.
            if (oldParent == parent && lastAboveId == aboveId && lastParentTop == parent.getTop()) {
                return;
            }
            oldParent.removeView(reportButton);
        }
        lastAboveId = aboveId;
        lastParentTop = parent.getTop();
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) reportButton.
                getLayoutParams();
        // Null only when the button has no params yet. After addView it keeps them, so later calls
        // reuse the same params with a new ABOVE rule. Example: if dip2px(40) gives 80 and
        // dip2px(4) gives 8, height goes from 0 to 88.
        if (lp == null) {
            int dip40 = ScreenUtil.getInstance().dip2px(40);
            height +=  dip40;
            lp = new RelativeLayout.LayoutParams(dip40, dip40);
            lp.bottomMargin = ScreenUtil.getInstance().dip2px(4);
            lp.leftMargin = ScreenUtil.getInstance().dip2px(9);
            height += lp.bottomMargin;
        } else {
            height = lp.height + lp.bottomMargin;
        }
        lp.addRule(RelativeLayout.ABOVE, aboveId);
        parent.addView(reportButton, lp);
    }

    public int getHeight() {
        return height;
    }

    /**
     * 设置可见性
     *
     * @param isShow
     */
    public void setVisibilityFromEngine(boolean isShow) {
        // only applies to the route plan navi type (0)
        if (RouteResultUtils.getRoutePlanNaviType() != 0) {
            return;
        }
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "setVisibilityFromEngine isShow: " + isShow);
        }
        if (reportButton != null) {
            reportButton.setVisibility(isShow ? View.VISIBLE : View.GONE);
            // Resets alpha when showing, so a button left faded still appears fully opaque.
            if (isShow) {
                reportButton.setAlpha(1);
            }
        }
    }

    public UgcReportButton getReportButton() {
        return reportButton;
    }

    /**
     * Set the tag associated with this view.
     *
     * @param tag An Object to tag the view with.
     */
    public void setTag(Object tag) {
        if (reportButton != null) {
            reportButton.setTag(tag);
        }
    }
}
