package com.baidu.navisdk.module.routepreference;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.ui.util.BNStyleManager;
import com.baidu.navisdk.util.jar.JarUtils;

import java.util.ArrayList;

/**
 * The route preference panel: one row per preference of RGRouteSortController, shown in the given
 * container over the mask. Picking a row stores that preference (keeping the plate-limit flag 32, as
 * the settings' preference dialog does) and tells the listener whether it changed.
 */
public class RGMMRouteSortView {
    private static final int PREFER_CAR_LIMIT = 32;

    private final Context mContext;
    private final View mMaskView;
    private final ViewGroup mContainer;
    private BNRoutePreferenceListener mListener;
    private LinearLayout mPanel;
    private final ArrayList<TextView> mRows = new ArrayList<>();

    public RGMMRouteSortView(Context context, ViewGroup subPreferParent, View maskView, ViewGroup container,
                             BNRoutePreferenceListener listener, int entry) {
        mContext = context;
        mMaskView = maskView;
        mContainer = container;
        mListener = listener;
    }

    public boolean isShowSettingDefaultBtn() {
        return false;
    }

    public boolean isShowDrivingHabitEntrance() {
        return false;
    }

    public boolean isSupportDayNightModel() {
        return true;
    }

    public void init(int left, int top, int right, int bottom) {
        mPanel = new LinearLayout(mContext);
        mPanel.setOrientation(LinearLayout.VERTICAL);
        mPanel.setPadding(left, top, right, bottom);
        boolean night = isSupportDayNightModel() && !BNStyleManager.getDayStyle();
        mPanel.setBackgroundColor(night ? Color.DKGRAY : Color.WHITE);
        addText(JarUtils.getResources().getString(R.string.nsdk_string_route_sort_title), null);
        ArrayList<RGRouteSortModel> list = RGRouteSortController.getInstance().getRouteSortList();
        for (final RGRouteSortModel model : list) {
            mRows.add(addText(model.mItemName, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(model.mPreferValue);
                }
            }));
        }
        if (isShowSettingDefaultBtn()) {
            addText("设为默认", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int prefer = BNPreferenceControllerV2.getInstance().getSinglePreferValue() & ~PREFER_CAR_LIMIT;
                    boolean changed = prefer != BNSettingManager.getDefaultRouteSort();
                    BNSettingManager.setDefaultRouteSort(prefer);
                    if (mListener != null) {
                        mListener.onClickChangeDefaultPrefer(changed, prefer);
                    }
                }
            });
        }
        addText("关闭", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onCloseAction();
                }
            }
        });
    }

    private TextView addText(String text, View.OnClickListener listener) {
        TextView tv = new TextView(mContext);
        tv.setText(text);
        tv.setTextColor(isSupportDayNightModel() && !BNStyleManager.getDayStyle() ? Color.WHITE : Color.BLACK);
        tv.setOnClickListener(listener);
        mPanel.addView(tv);
        return tv;
    }

    private void onItemClick(int itemValue) {
        BNPreferenceControllerV2 controller = BNPreferenceControllerV2.getInstance();
        int prefer = (controller.getSinglePreferValue() & PREFER_CAR_LIMIT) != 0 ? itemValue | PREFER_CAR_LIMIT : itemValue;
        boolean changed = prefer != controller.getSinglePreferValue();
        controller.setSinglePreferValue(prefer);
        refreshSelection();
        if (mListener != null) {
            mListener.onClickItemAction(changed, prefer);
        }
    }

    /** Marks the first row whose preference is in the stored one, as the settings' dialog does. */
    private void refreshSelection() {
        int prefer = BNPreferenceControllerV2.getInstance().getSinglePreferValue();
        ArrayList<RGRouteSortModel> list = RGRouteSortController.getInstance().getRouteSortList();
        boolean marked = false;
        for (int i = 0; i < mRows.size(); i++) {
            boolean selected = !marked && (list.get(i).mPreferValue & prefer) != 0;
            marked |= selected;
            mRows.get(i).setSelected(selected);
            mRows.get(i).setTextColor(selected ? Color.BLUE
                    : (isSupportDayNightModel() && !BNStyleManager.getDayStyle() ? Color.WHITE : Color.BLACK));
        }
    }

    public void show() {
        if (mPanel == null || mContainer == null) {
            return;
        }
        if (mPanel.getParent() == null) {
            mContainer.addView(mPanel);
        }
        refreshSelection();
        mContainer.setVisibility(View.VISIBLE);
        if (mMaskView != null) {
            mMaskView.setVisibility(View.VISIBLE);
            mMaskView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onCloseAction();
                    }
                }
            });
        }
    }

    private boolean isShowing() {
        return mContainer != null && mPanel != null && mPanel.getParent() == mContainer
                && mContainer.getVisibility() == View.VISIBLE;
    }

    public void hide() {
        if (mContainer != null) {
            mContainer.setVisibility(View.GONE);
        }
        if (mMaskView != null) {
            mMaskView.setVisibility(View.GONE);
            mMaskView.setOnClickListener(null);
        }
    }

    /** Back closes the panel while it shows. */
    public boolean onBackPressed() {
        if (!isShowing()) {
            return false;
        }
        hide();
        return true;
    }

    public void dispose() {
        hide();
        if (mContainer != null && mPanel != null) {
            mContainer.removeView(mPanel);
        }
        mListener = null;
    }
}
