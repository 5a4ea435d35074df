/*
 * Shows one tag as centered 14dp text on a rounded, thinly stroked background whose stroke colour
 * and text colour show whether it is selected. initText sets the text and type and then applies
 * the selection style. changeSelectState builds a new GradientDrawable on every call rather than
 * changing the existing background. getType returns the type last passed to initText, or -1 before
 * that.
 */
package com.baidu.navisdk.module.ugc.quickinput.tags;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.ui.util.BNStyleManager;
import com.baidu.navisdk.util.common.ScreenUtil;
import com.baidu.navisdk.util.jar.JarUtils;

/**
 * 事件标签子内容view
 */

public class TagItemView extends TextView {

    /**
     * Stays -1 until initText is called.
     */
    private int type = -1;
    private boolean isSelected = false;
    /**
     * These sizes and colours are read once per instance when it is constructed, so later style
     * changes do not reach views that already exist.
     */
    private int strokeWidth = ScreenUtil.getInstance().dip2px(0.5f); // 描边宽度
    private int radius = ScreenUtil.getInstance().dip2px(3); // 描边圆角弧度
    private int unSelectedStrokeColor = BNStyleManager.getColor(R.color.nsdk_ugc_quick_input_tag_unselected, true); // 未选中时描边颜色
    private int selectedStrokeColor = BNStyleManager.getColor(R.color.nsdk_cl_link_ugc_a, true); // 选中时描边颜色
    private int bgColor = BNStyleManager.getColor(R.color.nsdk_rg_transparent, true); // 背景颜色

    public TagItemView(Context context) {
        super(context);
        init();
    }

    public TagItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TagItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public TagItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr,
                       int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // The size is given in raw pixels converted from 14dp, so the system font scale setting is
        // not applied to it.
        setTextSize(TypedValue.COMPLEX_UNIT_PX,
                ScreenUtil.getInstance().dip2px(14)); // 14dp
        setGravity(Gravity.CENTER);
    }

    public void initText(String text, int type, boolean isSelected) {
        setText(text);
        this.type = type;
        changeSelectState(isSelected);
    }

    public void changeSelectState(boolean isSelected) {
        this.isSelected = isSelected;
        // Each call gets its own drawable, so no two tag views share one mutable background.
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(radius);
        shape.setGradientType(GradientDrawable.RECTANGLE);
        shape.setColor(bgColor);
        if (isSelected) {
            shape.setStroke(strokeWidth, selectedStrokeColor);
            setTextColor(JarUtils.getResources().getColor(R.color.nsdk_cl_link_ugc_a));
        } else {
            shape.setStroke(strokeWidth, unSelectedStrokeColor);
            setTextColor(JarUtils.getResources().getColor(R.color.nsdk_cl_text_ugc_a));
        }
        // This replaces the previous background, so the style from the most recent call is the one
        // shown.
        setBackgroundDrawable(shape);
    }

    public int getType() {
        return type;
    }

}
