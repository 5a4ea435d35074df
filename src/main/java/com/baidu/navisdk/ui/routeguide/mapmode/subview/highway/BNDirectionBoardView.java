/*
 * Shows a highway direction board with an optional exit code line and a direction name that ends
 * in a coloured 方向 label. updateData runs only when needRefresh reports a change: it shows or
 * hides the exit code, which sets whether the name may use one line or two. It then trims the name
 * to fit, colours the label and applies the chosen panel height. substringDirectionName sets
 * mHeight as it goes, and updateData and getHeight read that value afterwards, so the trim must
 * run before the height is used.
 */
package com.baidu.navisdk.ui.routeguide.mapmode.subview.highway;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.module.pronavi.model.BNServiceAreaBean;
import com.baidu.navisdk.ui.util.UIUtils;
import com.baidu.navisdk.util.common.StringUtils;
import com.baidu.navisdk.util.jar.JarUtils;

public class BNDirectionBoardView extends BNServiceAreaBasePanel {
    private static final String TAG = "BNDirectionBoardView";
    private static final String DIRECTION_LABEL = "方向";
    private static final String SPACE_LABEL = " ";
    private static final String ELLIPSIS_LABEL = "..";
    private int PANEL_SIZE_NORMAL = JarUtils.getResources().getDimensionPixelOffset(R.dimen.nsdk_rg_service_area_panel_content_height);
    private int PANEL_SIZE_SINGLE = JarUtils.getResources().getDimensionPixelOffset(R.dimen.nsdk_rg_direction_panel_single_content_height);
    /**
     * Panel content height picked by substringDirectionName: the normal size, or the single size
     * when a two-line slot holds the whole name and label on one line.
     */
    private int mHeight = PANEL_SIZE_NORMAL;
    private TextView mDirectionNameTv;
    private TextView mDirectionCodeTv;
    /**
     * Stays 0 while the base constructor runs initView; 0 equals LOCATION_TOP.
     */
    private int mLocation;

    public BNDirectionBoardView(Context context, int location) {
        super(context);
        mLocation = location;
        // initView ran in the base constructor before mLocation was set, so apply the colour now.
        if (mLocation == LOCATION_TOP) {
            mDirectionCodeTv.setTextColor(JarUtils.getResources().getColor(R.color.nsdk_rg_hw_service_exit_code_top));
        } else {
            mDirectionCodeTv.setTextColor(JarUtils.getResources().getColor(R.color.nsdk_rg_hw_service_exit_code_bottom));
        }
    }

    @Override
    protected ViewGroup.LayoutParams getLayoutParams() {
        return new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public int inflatLayoutId() {
        return R.layout.nsdk_layout_direction_area_view;
    }

    @Override
    protected void initView(View view) {
        mDirectionNameTv = (TextView) view.findViewById(R.id.bnavi_rg_direction_name);
        mDirectionCodeTv = (TextView) view.findViewById(R.id.bnavi_rg_direction_code);

        int bgColor;
        // mLocation is still 0 at this point, so this branch always takes the top colour; the
        // constructor sets the real one afterwards.
        if (mLocation == LOCATION_TOP) {
            bgColor = JarUtils.getResources().getColor(R.color.nsdk_rg_hw_service_exit_code_top);
        } else {
            bgColor = JarUtils.getResources().getColor(R.color.nsdk_rg_hw_service_exit_code_bottom);
        }
        mDirectionCodeTv.setTextColor(bgColor);
    }

    @Override
    public void updateData(final BNServiceAreaBean nsdServiceAreaNodeData) {
        // Clearing the cache makes the next non-null update refresh even when its data matches the
        // earlier data.
        if (nsdServiceAreaNodeData == null) {
            mLastData = null;
            return;
        }

        if (mDirectionNameTv == null || mDirectionCodeTv == null) {
            return;
        }

        if (needRefresh(nsdServiceAreaNodeData)) {
            int expectWidth = JarUtils.getResources().getDimensionPixelOffset(R.dimen.nsdk_rg_service_area_panel_content_width);

            // A visible exit code takes one line of the panel, so the name gets one line; with no
            // exit code it may use two.
            int maxLine = 2;
            if (mDirectionCodeTv != null) {
                if (!StringUtils.isEmpty(nsdServiceAreaNodeData.getExitIDName())) {
                    mDirectionCodeTv.setVisibility(View.VISIBLE);
                    mDirectionCodeTv.setText("出口 " + nsdServiceAreaNodeData.getExitIDName());
                    maxLine = 1;
                } else {
                    mDirectionCodeTv.setVisibility(View.GONE);
                }
            }

            if (mDirectionNameTv != null) {
                mDirectionNameTv.setMaxLines(maxLine);
                String directionName = substringDirectionName(maxLine, expectWidth, nsdServiceAreaNodeData.getName());
                SpannableString ss = getDirectionLabel(directionName);
                mDirectionNameTv.setText(ss);

                // Applies the height that substringDirectionName has just stored in mHeight.
                ViewGroup.LayoutParams layoutParams = getView().getLayoutParams();
                layoutParams.height = mHeight;
                getView().setLayoutParams(layoutParams);
            }
        }
        // Cached even when nothing was redrawn, so needRefresh always compares against the latest
        // data.
        mLastData = nsdServiceAreaNodeData;

    }

    /**
     * Colours from the last 方向 to the end; substringDirectionName always appends that label, so
     * the index is found.
     */
    private SpannableString getDirectionLabel(String source) {
        int start = source.lastIndexOf(DIRECTION_LABEL);
        SpannableString ss = new SpannableString(source);
        ForegroundColorSpan span = new ForegroundColorSpan(JarUtils.getResources().getColor(R.color.nsdk_rg_service_area_panel_direction_label_color));
        ss.setSpan(span, start, source.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Shortens the name until it fits, one character per recursive call. With "ABCDEF" too wide,
     * the first call gives "ABCDE.." and the next cuts before the ".." to give "ABCD..". The
     * result always ends in 方向.
     */
    private String substringDirectionName(int maxLine, int expectWidth, String source) {
        if (mDirectionNameTv == null) {
            return source;
        }
        String sourceWithLabel;
        // An ellipsis already ends the text, so no space is put before the label.
        if (source.contains(ELLIPSIS_LABEL)) {
            sourceWithLabel = source + DIRECTION_LABEL;
        } else {
            sourceWithLabel = source + SPACE_LABEL + DIRECTION_LABEL;
        }

        // 第一列是出口的位置
        if (maxLine == 1) {
            // The name has only one line, so only the single-line width is checked.
            if (UIUtils.mearsureTextWidth(mDirectionNameTv, sourceWithLabel) > expectWidth) {
                int end = source.length();
                if (source.contains(ELLIPSIS_LABEL)) {
                    end = source.lastIndexOf(ELLIPSIS_LABEL);
                }
                String sourceCut = source.substring(0, end - 1) + ELLIPSIS_LABEL;
                return substringDirectionName(maxLine, expectWidth, sourceCut);
            }
            mHeight = PANEL_SIZE_NORMAL;
        } else {
            // The name and label fit within two lines.
            if (UIUtils.isTextFullDisplay(mDirectionNameTv, expectWidth, sourceWithLabel, 2)) {
                if (!UIUtils.isTextFullDisplay(mDirectionNameTv, expectWidth, sourceWithLabel, 1)) {
                    // The name alone fits one line but fails with the label, so the newline moves
                    // the label to line two.
                    if (UIUtils.isTextFullDisplay(mDirectionNameTv, expectWidth, source, 1)) {
                        source += "\n";
                    }
                    mHeight = PANEL_SIZE_NORMAL;
                } else {
                    mHeight = PANEL_SIZE_SINGLE;
                }
            } else {
                int end = source.length();
                if (source.contains(ELLIPSIS_LABEL)) {
                    end = source.lastIndexOf(ELLIPSIS_LABEL);
                }
                String sourceCut = source.substring(0, end - 1) + ELLIPSIS_LABEL;
                return substringDirectionName(maxLine, expectWidth, sourceCut);
            }
        }

        // The space is left out after a newline or an ellipsis.
        if (source.contains("\n") || source.contains(ELLIPSIS_LABEL)) {
            return source + DIRECTION_LABEL;
        }

        return source + SPACE_LABEL + DIRECTION_LABEL;
    }

    @Override
    public int getHeight() {
        // Adds a fixed 10dp to the content height from the last trim.
        return mHeight + JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_10dp);
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
