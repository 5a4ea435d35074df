/*
 * Shows an entrance or exit label, an optional exit code, a name with a direction label, and an
 * optional subscript icon inside a container supplied by the caller. The constructor stores the
 * container and exit type before calling init, because init picks the text color from the exit
 * type. The container's padding later narrows the room left for the name. updateData rewrites the
 * label, name and code when needRefresh accepts the bean. It then syncs the subscript icon and
 * measures the name again whenever that icon's visibility changes.
 */
package com.baidu.navisdk.ui.routeguide.mapmode.subview.highway;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.module.pronavi.model.BNServiceAreaBean;
import com.baidu.navisdk.ui.util.UIUtils;
import com.baidu.navisdk.util.common.StringUtils;
import com.baidu.navisdk.util.jar.JarUtils;

public class BNServiceAreaExitView extends BNServiceAreaBasePanel {
    private static final String TAG = "BNServiceAreaExitView";

    private TextView mExitLabelView;
    private TextView mExitCodeView;
    private TextView mExitNameView;
    private TextView mDirectionLabel;
    private View mSubscriptIcon;
    /**
     * 0 selects the first color resource and is the only value that can show the subscript icon;
     * any other value uses the second color and keeps the icon hidden.
     */
    private int mExitType = 0;
    private View mContainerView;

    public BNServiceAreaExitView(View container, Context context, int exitType) {
        super(context);
        mContainerView = container;
        mExitType = exitType;
        init();
    }

    @Override
    public int inflatLayoutId() {
        return R.layout.nsdk_layout_hw_service_exit_view;
    }

    private void init() {
        mExitLabelView = (TextView) mRootView.findViewById(R.id.bnavi_rg_hw_service_panel_exit_or_enter);
        mExitCodeView = (TextView) mRootView.findViewById(R.id.bnavi_rg_hw_service_panel_exit_code);
        mExitNameView = (TextView) mRootView.findViewById(R.id.bnavi_hw_exit_panel_name);
        mDirectionLabel = (TextView) mRootView.findViewById(R.id.bnavi_hw_exit_panel_direction_label);
        mSubscriptIcon = mRootView.findViewById(R.id.bnavi_rg_hw_service_panel_subscript_icon);

        // The label and the code share one color, chosen once here and never changed by updates.
        int color;
        if (mExitType == 0) {
            color = JarUtils.getResources().getColor(R.color.nsdk_rg_hw_service_exit_code_top);
        } else {
            color = JarUtils.getResources().getColor(R.color.nsdk_rg_hw_service_exit_code_bottom);
        }
        mExitLabelView.setTextColor(color);
        mExitCodeView.setTextColor(color);
    }

    @Override
    public void updateData(BNServiceAreaBean bean) {
        // A null bean clears the stored data without touching any view.
        if (bean == null) {
            mLastData = null;
            return;
        }
        if (needRefresh(bean)) {
            // Type 2 labels an entrance and types 3 and 5 an exit; any other type leaves the
            // previous label text in place.
            if (bean.getType() == 2) {
                updateExitLabel("入口");
            } else if (bean.getType() == 3
                    || bean.getType() == 5) {
                updateExitLabel("出口");
            }

            // The width budget reserves room for the subscript icon only when the exit type is 0
            // and the bean is subscribed.
            int maxWidth = setExitNameMaxWidth(mExitType == 0 && bean.isSubscribed());
            updateExitName(bean.getName(), maxWidth);
            updateExitCode(bean.getExitIDName());
        }
        if (mExitType == 0) {
            // When the icon's visibility flips, the name's width budget changes, so the name is
            // measured again against the new limit; if the visibility is unchanged, this step is
            // skipped.
            if (setSubscriptIconVisibility(bean.isSubscribed())) {
                int maxWidth = setExitNameMaxWidth(bean.isSubscribed());
                updateExitName(bean.getName(), maxWidth);
            }
        } else {
            setSubscriptIconVisibility(false);
        }
        mLastData = bean;
    }

    @Override
    protected ViewGroup.LayoutParams getLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public int getHeight() {
        return JarUtils.getResources().getDimensionPixelOffset(R.dimen.nsdk_rg_single_type_service_area_panel_height);
    }

    public void updateExitLabel(String label) {
        if (mExitLabelView != null) {
            mExitLabelView.setText(label);
        }
    }

    public void updateExitCode(String code) {
        if (mExitCodeView != null) {
            // An empty code hides the code view rather than showing blank text.
            if (!StringUtils.isEmpty(code)) {
                mExitCodeView.setText(code);
                mExitCodeView.setVisibility(View.VISIBLE);
            } else {
                mExitCodeView.setVisibility(View.GONE);
            }
        }
    }

    public void updateExitName(String exitName, int maxWidth) {
        if (mExitNameView != null) {
            // A name that fits keeps the leading space in the direction label, and a longer name
            // drops it to save that space.
            int width = UIUtils.mearsureTextWidth(mExitNameView, exitName);
            if (width <= maxWidth) {
                updateDirectionLabel(true);
            } else {
                updateDirectionLabel(false);
            }
            mExitNameView.setText(exitName);
        }
    }

    private void updateDirectionLabel(boolean add) {
        if (mDirectionLabel != null) {
            String label = add ? " 方向" : "方向";
            // Text is set only when it differs, which avoids a redundant setText.
            if (!label.equals(mDirectionLabel.getText().toString())) {
                mDirectionLabel.setText(label);
            }
        }
    }

    public boolean  setSubscriptIconVisibility(boolean isShow) {
        boolean changed = false;
        int visible = isShow ? View.VISIBLE : View.GONE;
        // Returns true only when the visibility actually changes, and updateData uses that result
        // to decide whether to re-measure the name.
        if (mSubscriptIcon.getVisibility() != visible) {
            mSubscriptIcon.setVisibility(visible);
            changed = true;
        }
        return changed;
    }

    /**
     * 设置最大宽度
     */
    public int setExitNameMaxWidth(boolean hasSubscriptIcon) {
        // Example: a 300 px max width, 10 px padding on each side, a 40 px direction label and a
        // 20 px icon with an 8 px margin give 300 - 20 - 40 - 28 = 212 px. Returns 0 when the name
        // view, container or direction view is missing.
        int containerPadding = 0;
        if (mExitNameView != null && mContainerView != null && mDirectionLabel != null) {
            containerPadding = mContainerView.getPaddingLeft() + mContainerView.getPaddingRight();
        } else {
            return 0;
        }
        int maxWidth = JarUtils.getResources().getDimensionPixelOffset(R.dimen.nsdk_rg_hw_service_area_panel_max_width)
                - containerPadding;
        // Always measured with the leading space, the wider of the two label forms, so the budget
        // covers either form.
        int directionWidth = UIUtils.mearsureTextWidth(mDirectionLabel, " 方向");

        maxWidth -= directionWidth;
        if (hasSubscriptIcon) {
            maxWidth -= (JarUtils.getResources().getDimensionPixelOffset(R.dimen.nsdk_rg_hw_service_area_subscript_icon_size)
                    + JarUtils.getResources().getDimensionPixelOffset(R.dimen.nsdk_rg_hw_service_area_subscript_icon_margin_right));
        }
        // TextView.getMaxWidth exists only from API 16, so older systems skip applying the limit,
        // but the computed width is still returned for the fit check.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            if (mExitNameView.getMaxWidth() != maxWidth) {
                mExitNameView.setMaxWidth(maxWidth);
            }
        }
        return maxWidth;
    }

    @Override
    public String getTag() {
        return TAG;
    }

    /**
     * Views are bound in init, which the constructor calls.
     */
    @Override
    protected void initView(View rootView) {
    }

}
