/*
 * Shows a full-screen dialog built from an inflated layout with agree and disagree buttons, and
 * forwards each click to a listener set through setBNDeclareClickListener. The constructor sets
 * the content, then applies the same status-bar setup as BNFullScreenTask using fixed private
 * hooks, then wires the buttons. Neither button closes the dialog itself, and Back presses do
 * nothing, so closing is left to whoever handles the callbacks.
 */
package com.baidu.baidunavis.ui;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.baidu.galdera.R;
import com.baidu.mapframework.app.fpstack.Page;
import com.baidu.mapframework.common.util.DeviceHelper;

public class BNPhoneDeclareDialog extends Dialog {

    /**
     * Stays null until setBNDeclareClickListener is called, and any clicks made before then are
     * ignored.
     */
    private DeclareClickListener declareListener;

    public BNPhoneDeclareDialog(@NonNull final Context context) {
        super(context, R.style.Theme_Nav_Dialog_FullScreen);
        final View rootView = LayoutInflater.from(context).inflate(R.layout.bnav_phonedeclare_dialog, null);
        // The content must be set before the buttons are looked up in rootView; if either id is
        // missing from the layout, findViewById returns null and the following setOnClickListener
        // throws.
        setContentView(rootView);
        changeFullScreenStatus();
        final Button agreeButton = rootView.findViewById(R.id.bnav_declare_agree);
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The field is read at click time, so a listener set after construction still
                // receives clicks, and each tap calls it again.
                if (declareListener != null) {
                    declareListener.onAgree();
                }
            }
        });

        final Button disAgreeButton = rootView.findViewById(R.id.bnav_declare_disagree);
        disAgreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (declareListener != null) {
                    declareListener.onDisagree();
                }
            }
        });
    }

    /**
     * Passing null silently turns both callbacks off.
     */
    public void setBNDeclareClickListener(final DeclareClickListener listener) {
        declareListener = listener;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void changeFullScreenStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(statusBarColor());
            if (supportFullScreen()) {
                // 若支持全屏页面则设置透明状态栏
                // 适配Android 6.0状态栏字体颜色
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    // pageStyle is fixed to WHITE, so on API 23 and up dark status-bar icons are
                    // requested.
                    DeviceHelper.setStatusBarLightMode(getWindow(), pageStyle() != Page.PageStyle.BLACK);
                } else {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
                // Android draws the status bar color only when this flag is set, so the color is
                // applied again right after adding the flag.
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().setStatusBarColor(statusBarColor());
            } else {
                // 非全屏页面保留状态栏颜色且字体为亮色
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                DeviceHelper.setStatusBarLightMode(getWindow(), false);
            }
        }
    }

    /**
     * 状态栏颜色
     */
    @ColorInt
    private int statusBarColor() {
        // With supportFullScreen fixed to true, API 23 and up gets TRANSPARENT and API 21 or 22
        // gets the translucent black.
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
    private Page.PageStyle pageStyle() {
        return Page.PageStyle.WHITE;
    }

    /**
     * 默认支持全屏
     *
     * @return 页面是否支持全屏，true则支持全屏否则非全屏
     */
    private boolean supportFullScreen() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // The empty body stops Dialog's default handling, so the Back key neither cancels nor
        // dismisses the dialog.
        return;
    }

    /**
     * Callbacks for the two buttons; the dialog stays on screen after either one, so the
     * implementer decides what happens next.
     */
    public interface DeclareClickListener {

        void onAgree();

        void onDisagree();
    }
}
