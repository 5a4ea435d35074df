/*
 * Builds a shared top bar by inflating a layout that holds a battery indicator and a time label,
 * then colours both for a white or black style. The style comes from the TopBarType XML attribute,
 * read once in the constructor and white by default. updateStyle switches the style at runtime
 * with a different pair of text colours than the constructor uses.
 */
package com.baidu.carlife.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.baidu.carlife.common.R;

/**
 * 顶部栏公用控件，包括电池，时间
 *
 */
public class TopBarView extends RelativeLayout {
    public static final int TYPE_WHITE = 0;
    public static final int TYPE_BLACK = 1;
    private int mType = TYPE_WHITE;

    public TopBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes must be read before init, because init picks the colours from mType.
        initAttr(context, attrs);
        init(context);

    }

    public TopBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 初始化attrs的配置，不处理事实变化的情况
     *
     * @param context 上下文
     * @param attrs 配置信息
     */
    private void initAttr(Context context, AttributeSet attrs) {
        // Without attributes mType keeps its white default.
        if (attrs == null) return;

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TopBarView);
        mType = ta.getInt(R.styleable.TopBarView_TopBarType, TYPE_WHITE);
        // The TypedArray is returned for reuse here, so it must not be read after this line.
        ta.recycle();
    }

    /**
     * 初始化views
     *
     * @param context 上下文
     */
    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Passing this view with true adds the inflated children directly here, which is what lets
        // the findViewById calls below locate them.
        inflater.inflate(R.layout.common_top_bar, this, true);

        BatteryView batteryView = findViewById(R.id.view_battery);
        TimeTextView timeTextView = findViewById(R.id.view_time);

        if (mType == TYPE_BLACK) {
            batteryView.setType(1);
            timeTextView.setTextColor(getResources().getColor(R.color.text_navi_black_title));
        } else {
            batteryView.setType(0);
            timeTextView.setTextColor(getResources().getColor(R.color.text_def_white_title));
        }
    }


    /**
     * Looks the children up again on each call and leaves mType unchanged; battery type 1 goes
     * with black and 0 with white, as in init.
     */
    public void updateStyle(boolean isBlackStyle) {
        BatteryView batteryView = findViewById(R.id.view_battery);
        TimeTextView timeTextView = findViewById(R.id.view_time);

        if (isBlackStyle) {
            batteryView.setType(1);
            timeTextView.setTextColor(getResources().getColor(R.color.battery_black));
        } else {
            batteryView.setType(0);
            timeTextView.setTextColor(getResources().getColor(R.color.cl_text_a5_title));
        }
    }
}
