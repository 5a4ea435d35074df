/*
 * Abstract base for the volume dialogs shown during route guidance. Subclasses draw the volume
 * level and react to day/night style and orientation changes. Each show() here then applies
 * immersive full-screen window styling, but only when the navigator's UI action supports full
 * screen. isFullViewScene lets subclasses ask the shared map-mode controller whether the HUD or
 * the "more" menu is currently showing.
 */
package com.baidu.navisdk.ui.widget.volume;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.navisdk.ui.routeguide.mapmode.RGMapModeViewController;
import com.baidu.navisdk.ui.widget.BNVolumeKeyDownDialog;

public abstract class BNVolumeDialog extends BNVolumeKeyDownDialog {

    BNVolumeDialog(Activity activity, int theme) {
        super(activity, theme);

    }

    /**
     * 是否是全览场景
     *
     * @return 是否是全览场景
     */
    protected boolean isFullViewScene() {
        // True if either condition holds; both are read from the same singleton controller at call
        // time, so the result is not cached.
        return RGMapModeViewController.getInstance().getHudShowStatus()
                || RGMapModeViewController.getInstance().isMenuMoreVisible();
    }

    /**
     * 显示音量提示UI
     *
     * @param vol         当前音量
     * @param maxVol      最大音量(音量表中的刻度（非手机系统设置中的音量刻度）
     * @param streamType  流类型
     * @param currentVol  当前音量（音量表中的刻度（非手机系统设置中的音量刻度））
     * @param isOpen      蓝牙音量是否开启
     * @param flag        标志位
     * @param mainVolume  系统设置中的音量（系统设置的音量刻度）
     */
    public abstract void showVolume(int vol, int maxVol, int streamType, int currentVol, boolean isOpen, int flag, int mainVolume);

    /**
     * 切换至夜间模式
     *
     * @param bMonochrome true为切换至夜间模式，false为切换至日间模式
     */
    public abstract void onUpdateStyle(boolean bMonochrome);

    public abstract void onOrientationChange(int screenOrientation, int actWidth, int actHeight);

    @Override
    public void show() {
        super.show();
        // Runs after super.show(), so the window styling is reapplied on every display of the
        // dialog.
        setImmersiveFullScreen();
    }

    /**
     * 设置全屏模式
     */
    private void setImmersiveFullScreen() {
        // When full screen is not supported the window keeps its theme defaults and nothing below
        // runs.
        if (BNavigator.getInstance().getUIAction().isSupportFullScreen()) {
            Window window = getWindow();
            // 设置状态栏颜色
            window.setStatusBarColor(
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? Color.TRANSPARENT : 0x2D000000);
            // 沉浸模式
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // 6.0以上同时使用浅色状态栏
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                // Reads back the flags just set and ORs in the light-status-bar flag, so the two
                // layout flags survive; a plain set would replace them.
                getWindow().getDecorView().setSystemUiVisibility(
                        getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                // Below API 23 only the layout flags are set, and the status bar keeps the
                // non-transparent colour chosen above.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            // The status bar colour set above only takes effect while this window flag is present.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
    }
}
