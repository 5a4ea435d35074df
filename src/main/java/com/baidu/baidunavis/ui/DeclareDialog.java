/*
 * Shows a full-screen declaration dialog with agree and disagree buttons and forwards each tap to
 * a caller-supplied callback. The constructor inflates the layout, styles the status bar for the
 * running API level, then wires both buttons. The listeners read the callback field at click time,
 * so setCallback may be called before or after the dialog is shown. The back key is swallowed, so
 * closing the dialog is left to whoever handles the callback.
 */
package com.baidu.baidunavis.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.baidu.galdera.R;
import com.baidu.mapframework.app.fpstack.Page;
import com.baidu.mapframework.common.util.DeviceHelper;

public class DeclareDialog extends Dialog {

    /**
     * Null until setCallback is called; taps on either button are ignored while it is null.
     */
    private DeclareCallback callback;

    public interface DeclareCallback {
        void onAgree();

        void onDisagree();
    }

    public DeclareDialog(@NonNull Context context) {
        super(context, R.style.Theme_Nav_Dialog_FullScreen);
        View view = LayoutInflater.from(context).inflate(R.layout.bnav_phonedeclare_dialog, null);
        setContentView(view);

        applyStatusBarStyle();

        ((Button) view.findViewById(R.id.bnav_declare_agree)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onAgree();
                }
            }
        });

        ((Button) view.findViewById(R.id.bnav_declare_disagree)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onDisagree();
                }
            }
        });
    }

    public void setCallback(DeclareCallback callback) {
        this.callback = callback;
    }

    /**
     * Because shouldUseLightStatusBar returns true and getPageStyle returns WHITE, API 23 and
     * later get a transparent status bar, the layout-fullscreen flags and light mode on, while API
     * 21 and 22 get the 0x2D000000 color and the layout flags only. Below API 21 the window is
     * left untouched.
     */
    private void applyStatusBarStyle() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getStatusBarColor());
            if (shouldUseLightStatusBar()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    // Light mode is on because WHITE is not BLACK.
                    DeviceHelper.setStatusBarLightMode(getWindow(), getPageStyle() != Page.PageStyle.BLACK);
                } else {
                    getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // Set again after FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added, because the status
                // bar color only takes effect while the window draws the system bar backgrounds.
                getWindow().setStatusBarColor(getStatusBarColor());
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                DeviceHelper.setStatusBarLightMode(getWindow(), false);
            }
        }
    }

    /**
     * Same decision as applyStatusBarStyle: transparent on API 23 and later, 0x2D000000 on API 21
     * and 22, and black only when the light style is off.
     */
    private int getStatusBarColor() {
        if (shouldUseLightStatusBar()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return Color.TRANSPARENT;
            }
            return 0x2D000000;
        }
        return Color.BLACK;
    }

    private Page.PageStyle getPageStyle() {
        return Page.PageStyle.WHITE;
    }

    private boolean shouldUseLightStatusBar() {
        return true;
    }

    /**
     * Empty on purpose, so the back key cannot close the dialog without an agree or disagree
     * choice.
     */
    @Override
    public void onBackPressed() {}
}
