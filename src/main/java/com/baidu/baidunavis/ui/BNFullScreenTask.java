/*
 * Sets up the status bar of a task's window once, during creation. On Lollipop and later it colors
 * the bar. For full-screen pages it also lets content draw beneath the bar, and on Marshmallow and
 * later it picks dark or light icons from the page style. Subclasses change the result only
 * through the three protected hooks, which are read at that single point in onCreate.
 */
package com.baidu.baidunavis.ui;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.baidu.mapframework.app.fpstack.BaseTask;
import com.baidu.mapframework.app.fpstack.Page;
import com.baidu.mapframework.common.util.DeviceHelper;

public abstract class BNFullScreenTask extends BaseTask {

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hooks are read only here, after the base onCreate, so a later change in what they
        // return is not re-applied by this class.
        changeFullScreenStatus();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void changeFullScreenStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final Window window = getWindow();
            // With the default hooks on API 23 and up this color is transparent, so the content
            // laid out full screen shows through the bar.
            window.setStatusBarColor(statusBarColor());
            if (supportFullScreen()) {
                // 若支持全屏页面则设置透明状态栏
                // 适配Android 6.0等状态栏字体颜色
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    window.getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    // Dark icons are requested unless the style is BLACK; the default WHITE style
                    // gives dark icons over the transparent bar.
                    DeviceHelper.setStatusBarLightMode(window, pageStyle() != Page.PageStyle.BLACK);
                } else {
                    // No icon-mode call is made below M, and statusBarColor pairs this branch with
                    // translucent black rather than transparent.
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
            } else {
                // 非全屏页面保留状态栏颜色且字体为亮色
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                // Content stays below an opaque black bar here, so light mode is turned off to
                // keep the icons light.
                DeviceHelper.setStatusBarLightMode(window, false);
            }
        }
    }

    /**
     * 状态栏颜色
     */
    @ColorInt
    protected int statusBarColor() {
        // Worked cases with default hooks: API 23 returns TRANSPARENT, API 21 returns the
        // translucent black, and supportFullScreen false returns BLACK on any version.
        if (supportFullScreen()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return Color.TRANSPARENT;
            } else {
                // 6.0以下机型使用半透明黑色状态栏
                return 0x2D000000;
            }
        }
        return Color.BLACK;
    }

    /**
     * 页面样式，具体为状态栏样式和Fragment样式
     * 默认为白色样式。
     */
    protected Page.PageStyle pageStyle() {
        return Page.PageStyle.WHITE;
    }

    /**
     * 子类可以通过重载此方法，设置是否支持全屏
     * 默认支持全屏
     *
     * @return 页面是否支持全屏，true则支持全屏否则非全屏
     */
    protected boolean supportFullScreen() {
        // Returning false moves both changeFullScreenStatus and statusBarColor into the
        // non-full-screen path with an opaque black bar.
        return true;
    }

}
