/*
 * Shows a service area's name, remaining distance, up to four facility icons and a subscript icon
 * in a full-width panel. updateData runs only when the name, distance, unit and subscript views
 * were all found. The name and icons are rebuilt when needRefresh accepts the bean, while the
 * distance and subscript visibility are written on every call. Icons fill their slots in priority
 * order, and a park-icon fallback is used when no type maps to a drawable.
 */
package com.baidu.navisdk.ui.routeguide.mapmode.subview.highway;

import android.content.Context;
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

public class BNServiceAreaNormalView extends BNServiceAreaBasePanel {
    private static final String TAG = "BNServiceAreaNormalView";
    private ImageView mIcon1;
    private ImageView mIcon2;
    private ImageView mIcon3;
    private ImageView mIcon4;
    private ImageView[] mIconArray;
    private TextView mServiceNameView;
    private TextView mDistView;
    private TextView mDistUnitView;
    private View mServiceSubscriptIcon;

    public BNServiceAreaNormalView(Context context) {
        super(context);
    }

    @Override
    public int inflatLayoutId() {
        return R.layout.nsdk_layout_hw_service_normal_view;
    }

    @Override
    protected void initView(View rootView) {
        mIcon1 = (ImageView) mRootView.findViewById(R.id.bnavi_hw_service_normal_panel_ic_1);
        mIcon2 = (ImageView) mRootView.findViewById(R.id.bnavi_hw_service_normal_panel_ic_2);
        mIcon3 = (ImageView) mRootView.findViewById(R.id.bnavi_hw_service_normal_panel_ic_3);
        mIcon4 = (ImageView) mRootView.findViewById(R.id.bnavi_hw_service_normal_panel_ic_4);
        // The array fixes the slot order from icon 1 to icon 4; a slot whose id is missing stays
        // null and is skipped.
        mIconArray = new ImageView[]{
                mIcon1, mIcon2, mIcon3, mIcon4
        };
        mServiceNameView = (TextView) mRootView.findViewById(R.id.bnavi_rg_hw_service_panel_top_name);
        mDistView = (TextView) mRootView.findViewById(R.id.bnavi_rg_hw_service_panel_top_remain_dist);
        mDistUnitView = (TextView) mRootView.findViewById(R.id.bnavi_rg_hw_service_panel_top_unit);
        mServiceSubscriptIcon = mRootView.findViewById(R.id.bnavi_rg_hw_service_panel_subscript_icon);
    }

    @Override
    public void updateData(BNServiceAreaBean bean) {
        if (bean == null) {
            return;
        }
        // Only these four views are checked here; the icon slots are null-checked one by one when
        // filled.
        if (mServiceNameView != null && mDistView != null && mServiceSubscriptIcon != null && mDistUnitView != null) {
            if (needRefresh(bean)) {
                updateServiceName(bean.getName());
                refreshServiceIconVisible(bean);
            }
            // These bypass needRefresh, so they stay current even when the name and icons are left
            // untouched.
            updateDistance(bean.getRemainDistStr(), bean.getRemainDistUnit());
            setSubscriptIconVisibility(bean.isSubscribed());
            mLastData = bean;
        } else {
            LogUtil.e(TAG, "pullAllServiceAreaDatas-> view为null！return");
        }
    }

    @Override
    protected ViewGroup.LayoutParams getLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public int getHeight() {
        return JarUtils.getResources().getDimensionPixelOffset(R.dimen.nsdk_rg_normal_service_area_panel_height);
    }

    /**
     * Example: if the bean's types match two priorities whose drawables resolve, slots 1-2 show
     * them in priority order and slots 3-4 are hidden. A matched type whose getIconRes returns -1
     * is logged and takes no slot.
     */
    private void refreshServiceIconVisible(BNServiceAreaBean bean) {
        List<Integer> types = bean.getServiceAreaType();
        List<Integer> iconRes = new ArrayList<Integer>();
        for (int i = 0; i < mServiceAreaIconPriority.length; i++) {
            int priority = mServiceAreaIconPriority[i];
            for (int j = 0; j < types.size(); j++) {
                if (priority == types.get(j)) {
                    int resId = getIconRes(priority);
                    if (resId != -1) {
                        iconRes.add(resId);
                    } else {
                        LogUtil.e(TAG, "refreshServiceIconVisible-> resId = -1!");
                    }
                    break;
                }
            }
            if (iconRes.size() >= mIconArray.length) {
                break;
            }
        }
        int visableSize = iconRes.size();
        // An empty result falls back to a single park icon in the first slot, with the other slots
        // hidden.
        if (iconRes.isEmpty() || iconRes.size() > mIconArray.length) {
            LogUtil.e(TAG, "refreshServiceIconVisible-> 如果一个icon都没有，则默认显示停车区的icon, iconRes.size= "
                    + iconRes.size() + ", mIconArray.length= " + mIconArray.length);
            for (int i = 0; i < mIconArray.length; i++) {
                ImageView icon = mIconArray[i];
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
            for (int i = 0; i < mIconArray.length; i++) {
                ImageView icon = mIconArray[i];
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

    private void updateServiceName(String name) {
        mServiceNameView.setText(name);
    }

    private void updateDistance(String dist, String unit) {
        mDistView.setText(dist);
        mDistUnitView.setText(unit);
    }

    /**
     * Sets the visibility on every call and reports nothing back, so nothing downstream reacts to
     * a change.
     */
    private void setSubscriptIconVisibility(boolean isShow) {
        int visible = isShow ? View.VISIBLE : View.GONE;
        mServiceSubscriptIcon.setVisibility(visible);
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
