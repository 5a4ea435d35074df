/*
 * Shows the upcoming highway facility in a full-width bottom panel that switches between two
 * layouts. A single-icon panel is used for type 1 beans and for beans listing at most one service
 * type, and a four-slot icon row is used otherwise. updateData picks the visible panel only when
 * needRefresh accepts the bean. It then writes the distance into whichever panel is visible, so
 * the visibility set by switchBottomPanel also routes the text. getHeight reads that same
 * visibility to choose a dimension, so its result follows the last panel switch.
 */
package com.baidu.navisdk.ui.routeguide.mapmode.subview.highway;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.module.pronavi.model.BNServiceAreaBean;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.jar.JarUtils;

import java.util.ArrayList;
import java.util.List;

public class BNServiceAreaBottomView extends BNServiceAreaBasePanel {
    private static final String TAG = "BNServiceAreaBottomView";
    private View mServiceNormalPanel;
    private View mServiceSingleTypePanel;
    /**
     * Four icon slots from initSubTypeIcon, filled in priority order by refreshServiceIconVisible;
     * an entry is null when its id is absent from the layout, and every loop skips null entries.
     */
    private ImageView[] mNormalPanelIcons;
    private TextView mServiceSingleTypePanelDestView;
    private TextView mServiceSingleTypePanelDestUnitView;
    private ImageView mServiceSingleTypePanelIcon;
    private TextView mServiceNormalPanelDestView;
    private TextView mServiceNormalPanelDestUnitView;

    public BNServiceAreaBottomView(Context context) {
        super(context);
    }

    @Override
    public int inflatLayoutId() {
        return R.layout.nsdk_layout_hw_service_bottom_view;
    }

    @Override
    protected void initView(View rootView) {
        mServiceSingleTypePanel = rootView.findViewById(R.id.bnavi_hw_service_panel_bottom_single_type_panel);
        mServiceNormalPanel = rootView.findViewById(R.id.bnavi_hw_service_bottom_normal_panel);
        mServiceSingleTypePanelIcon = (ImageView) rootView.findViewById(R.id.bnavi_hw_service_single_type_panel_icon);
        mServiceSingleTypePanelDestView = (TextView) rootView.findViewById(R.id.bnavi_hw_service_bottom_single_type_panel_remain_dist);
        mServiceSingleTypePanelDestUnitView = (TextView) rootView.findViewById(R.id.bnavi_rg_hw_service_bottom_gate_panel_unit);
        // initSubTypeIcon reads mRootView, not the rootView argument, so mRootView must already be
        // set when initView runs.
        mNormalPanelIcons = initSubTypeIcon();
        mServiceNormalPanelDestView = (TextView) rootView.findViewById(R.id.bnavi_rg_hw_service_bottom_normal_panel_remain_dist);
        mServiceNormalPanelDestUnitView = (TextView) rootView.findViewById(R.id.bnavi_rg_hw_service_bottom_normal_panel_top_unit);
    }

    private ImageView[] initSubTypeIcon() {
        // Slot order fixes the left-to-right fill order; slot 0 is the one the park-icon fallback
        // uses.
        ImageView[] mIconArray = new ImageView[4];
        mIconArray[0] = (ImageView) mRootView.findViewById(R.id.bnavi_hw_service_bottom_normal_panel_ic_park);
        mIconArray[1] = (ImageView) mRootView.findViewById(R.id.bnavi_hw_service_bottom_normal_panel_ic_petrol_station);
        mIconArray[2] = (ImageView) mRootView.findViewById(R.id.bnavi_hw_service_bottom_normal_panel_ic_dining_room);
        mIconArray[3] = (ImageView) mRootView.findViewById(R.id.bnavi_hw_service_bottom_normal_panel_ic_wc);
        return mIconArray;
    }

    @Override
    public void updateData(BNServiceAreaBean bean) {
        // Panel choice and icons change only when needRefresh accepts the bean, while the distance
        // below is written on every call.
        if (needRefresh(bean)) {
            switchBottomPanel(bean);
        }
        // Must follow switchBottomPanel, because updateDistanceText picks its target views from
        // the panel visibility that the switch just set.
        updateDistanceText(bean.getRemainDistStr(), bean.getRemainDistUnit());
        mLastData = bean;
    }

    @Override
    protected ViewGroup.LayoutParams getLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Chooses between two dimension resources by whether the single-type panel is visible; before
     * initView the panel is null and the second branch is taken.
     */
    @Override
    public int getHeight() {
        int height;
        if (mServiceSingleTypePanel != null && mServiceSingleTypePanel.getVisibility() == View.VISIBLE) {
            height = JarUtils.getResources().getDimensionPixelOffset(R.dimen.nsdk_rg_bottom_single_type_service_area_panel_height);
        } else {
            height = JarUtils.getResources().getDimensionPixelOffset(R.dimen.nsdk_rg_single_type_service_area_panel_height);
        }
        return height;
    }

    private void switchBottomPanel(BNServiceAreaBean bean) {
        // Type 1 always gets the single panel with the toll-station drawable, whatever the bean's
        // service list holds.
        if (bean.getType() == 1) {
            // 收费站
            int resId = R.drawable.nsdk_drawable_rg_hw_service_toll_station;
            mServiceNormalPanel.setVisibility(View.GONE);
            mServiceSingleTypePanel.setVisibility(View.VISIBLE);
            Drawable icon = JarUtils.getResources().getDrawable(resId);
            mServiceSingleTypePanelIcon.setImageDrawable(icon);
        } else {
            // An empty or one-entry service list still gets the single panel, with its icon chosen
            // by the inherited switchSingleTypeIcon; two or more entries use the icon row.
            if (bean.getServiceAreaType().size() <= 1) {
                mServiceNormalPanel.setVisibility(View.GONE);
                mServiceSingleTypePanel.setVisibility(View.VISIBLE);
                int resId = switchSingleTypeIcon(bean);
                Drawable icon = JarUtils.getResources().getDrawable(resId);
                mServiceSingleTypePanelIcon.setImageDrawable(icon);
            } else {
                mServiceSingleTypePanel.setVisibility(View.GONE);
                mServiceNormalPanel.setVisibility(View.VISIBLE);
                refreshServiceIconVisible(bean);
            }
        }
    }

    private void updateDistanceText(String dist, String unit) {
        // Writes only to the visible panel, so the hidden panel keeps its old text until it is
        // shown and a later call updates it.
        if (mServiceNormalPanel.getVisibility() == View.VISIBLE) {
            mServiceNormalPanelDestView.setText(dist);
            mServiceNormalPanelDestUnitView.setText(unit);
        } else {
            mServiceSingleTypePanelDestView.setText(dist);
            mServiceSingleTypePanelDestUnitView.setText(unit);
        }
    }

    /**
     * Walks mServiceAreaIconPriority in order and, for each priority present in the bean's types,
     * adds its drawable from getIconRes. The inner break adds a priority at most once even if the
     * types list repeats it, and collection stops once all four slots are filled. Example: with
     * priorities A,B,C,D,E and types {E,B,A}, slots 0-2 get A,B,E and slot 3 is hidden.
     */
    private void refreshServiceIconVisible(BNServiceAreaBean bean) {
        List<Integer> types = bean.getServiceAreaType();
        List<Integer> iconRes = new ArrayList<Integer>();
        for (int i = 0; i < mServiceAreaIconPriority.length; i++) {
            int priority = mServiceAreaIconPriority[i];
            for (int j = 0; j < types.size(); j++) {
                if (priority == types.get(j)) {
                    int resId = getIconRes(priority);
                    // A -1 from getIconRes means no drawable exists for that type, so it is logged
                    // and skipped and takes no slot.
                    if (resId != -1) {
                        iconRes.add(resId);
                    } else {
                        LogUtil.e(TAG, "refreshServiceIconVisible-> resId = -1!");
                    }
                    break;
                }
            }
            if (iconRes.size() >= mNormalPanelIcons.length) {
                break;
            }
        }
        int visableSize = iconRes.size();
        // With no usable icon, slot 0 shows the park drawable and the other slots are hidden, so
        // the row never shows empty.
        if (iconRes.isEmpty() || iconRes.size() > mNormalPanelIcons.length) {
            LogUtil.e(TAG, "refreshServiceIconVisible-> 如果一个icon都没有，则默认显示停车区的icon, iconRes.size= "
                    + iconRes.size() + ", mIconArray.length= " + mNormalPanelIcons.length);
            for (int i = 0; i < mNormalPanelIcons.length; i++) {
                ImageView icon = mNormalPanelIcons[i];
                if (icon != null) {
                    if (i == 0) {
                        icon.setImageResource(R.drawable.nsdk_drawable_rg_hw_service_park);
                        icon.setVisibility(View.VISIBLE);
                    } else {
                        icon.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // Slots below the collected count take the icons in priority order, and the higher
            // slots are hidden.
            for (int i = 0; i < mNormalPanelIcons.length; i++) {
                ImageView icon = mNormalPanelIcons[i];
                if (icon != null) {
                    if (i < visableSize) {
                        int resId = iconRes.get(i);
                        icon.setImageResource(resId);
                        icon.setVisibility(View.VISIBLE);
                    } else {
                        icon.setVisibility(View.GONE);
                    }
                }
            }
        }

    }

    @Override
    public String getTag() {
        return TAG;
    }
}
