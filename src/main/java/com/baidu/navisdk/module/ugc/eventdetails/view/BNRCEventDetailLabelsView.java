/*
 * Lays out UGC event detail labels in one horizontal row inside a FrameLayout, placing each
 * inflated TextView with absolute left margins. showLabels clears earlier labels and passes each
 * non-empty string to addLabel. addLabel puts the label at the running x offset held in
 * mMarginLeft, then moves that offset past the label's width. Item sizes are read once from the
 * SDK resources in init, which every constructor calls.
 */
package com.baidu.navisdk.module.ugc.eventdetails.view;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.util.jar.JarUtils;

public class BNRCEventDetailLabelsView extends FrameLayout {

    public BNRCEventDetailLabelsView(Context context) {
        super(context);
        init();
    }

    public BNRCEventDetailLabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BNRCEventDetailLabelsView(Context context, AttributeSet attrs,
                                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Pixel sizes, read once in init; mItemPadding is twice the label padding resource, covering
     * both sides of the text.
     */
    private int mItemHeight;
    private int mItemMarginLeft;
    private int mItemMarginTop;
    private int mItemPadding;

    private void init() {
        Resources resources = JarUtils.getResources();
        mItemHeight = resources.getDimensionPixelSize(R.dimen.navi_dimens_20dp);
        mItemMarginLeft = resources.getDimensionPixelSize(R.dimen.navi_dimens_5dp);
        mItemMarginTop = resources.getDimensionPixelSize(R.dimen.navi_dimens_10dp);
        mItemPadding = 2 * resources.getDimensionPixelSize(R.dimen.nsdk_ugc_details_label_padding);
        mMarginLeft = 0;
    }
    /**
     * Running x offset where the next label starts; reset to zero whenever a label is added as the
     * first one.
     */
    private int mMarginLeft ;
    public boolean showLabels(String[] detailLabels) {
        if (detailLabels == null || detailLabels.length == 0) {
            setVisibility(GONE);
            return false;
        }
        // Clears earlier labels so repeated calls don't stack. isFirst is true only while no child
        // exists, so a skipped empty string or a failed inflate still leaves the next label as the
        // first.
        removeAllViews();
        setVisibility(VISIBLE);
        for (int i = 0; i < detailLabels.length; i++) {
            if (!TextUtils.isEmpty(detailLabels[i])) { // 为标签内容不为空的情况显示加载
                addLabel(detailLabels[i], 0, getChildCount() == 0);
            }
        }
        return true;
    }

    /**
     * showLabels always passes rowIndex 0, so topMargin is 0 and all labels share one row.
     * Example: a first label 48px wide sets mMarginLeft to 48, and the second label then gets
     * leftMargin 48 plus the 5dp gap.
     */
    private boolean addLabel(String label, int rowIndex, boolean isFirst) {
        TextView labelItem = (TextView) JarUtils.inflate(getContext(), R.layout.nsdk_layout_ugc_detail_outline_label, null);
        if (isFirst) {
            mMarginLeft = 0;
        }
        if (labelItem == null) {
            return false;
        }
        labelItem.setText(label);
        //设置LayoutParams
        LayoutParams layoutParams = (LayoutParams) labelItem.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, mItemHeight);
        }
        layoutParams.topMargin = rowIndex * (mItemMarginTop + mItemHeight);
        layoutParams.leftMargin =  mMarginLeft + (isFirst ? 0 : mItemMarginLeft);
        addView(labelItem, layoutParams);
        mMarginLeft = layoutParams.leftMargin + getItemWidth(labelItem, label);
        return true;
    }

    /**
     * Before layout the measured width is usually 0, so the width falls back to the text width
     * plus padding. For example, text measuring 39.6px with 4px padding per side gives 40 + 8 =
     * 48.
     */
    private int getItemWidth(TextView labelItem, String label) {
        int width = labelItem.getMeasuredWidth();
        if (width <= 0) {
            width = Math.round(labelItem.getPaint().measureText(label)) + mItemPadding;
        }
        return width;
    }

}
