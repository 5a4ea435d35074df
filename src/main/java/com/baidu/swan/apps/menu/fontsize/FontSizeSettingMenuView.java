/*
 * Menu panel that holds the font-size slider. init inflates the slider layout with the application
 * context and moves the thumb to the level returned by FontSizeUtils.getFontSizeLevel. It then
 * sets the content height to the sum of four dimension resources. A listener passed to
 * setOnSliderBarChangeListener is forwarded to the SliderBar.
 */
package com.baidu.swan.apps.menu.fontsize;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.swan.apps.R;
import com.baidu.swan.menu.BaseMenuView;

/**
 * Font size setting menu view
 */
public class FontSizeSettingMenuView extends BaseMenuView {

    private Context mContext;
    private SliderBar sliderBar;
    private SliderBar.OnSliderBarChangeListener sliderBarListener;

    public FontSizeSettingMenuView(@NonNull Context context) {
        this(context, null);
    }

    public FontSizeSettingMenuView(@NonNull Context context,
                                   @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FontSizeSettingMenuView(@NonNull Context context, @Nullable AttributeSet attrs,
                                   @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The application context, not the given one, is used for inflating and for reading
        // resources.
        mContext = context.getApplicationContext();
        init();
    }

    private void init() {
        setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        View fontSizeView = inflate(mContext, R.layout.swan_app_font_setting, null);
        sliderBar = fontSizeView.findViewById(R.id.sliderbar_in_pop_window);
        // getFontSizeLevel asks over IPC and falls back to 1. No listener is attached yet, so this
        // initial move fires no callback. An out-of-range level leaves the thumb at index 0.
        sliderBar.setThumbIndex(FontSizeUtils.getFontSizeLevel());

        Resources resources = mContext.getResources();
        // The content height is the sum of the slider padding, the two title paddings and the
        // title font size, truncated to int; for example 50.5 + 12 + 8 + 16 = 86.5 gives 86 px.
        setContentView(fontSizeView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (resources.getDimension(R.dimen.font_setting_font_slider_bar_height_padding)
                        + resources.getDimension(R.dimen.font_setting_font_title_top_padding)
                        + resources.getDimension(R.dimen.font_setting_font_title_bottom_padding)
                        + resources.getDimension(R.dimen.font_setting_font_title_font_size))));
    }


    /**
     * Replaces any listener the slider held; the field only keeps a reference to it.
     */
    public void setOnSliderBarChangeListener(SliderBar.OnSliderBarChangeListener listener) {
        this.sliderBarListener = listener;
        sliderBar.setOnSliderBarChangeListener(sliderBarListener);
    }

    @Override
    public boolean isHighMenu() {
        return false;
    }
}
