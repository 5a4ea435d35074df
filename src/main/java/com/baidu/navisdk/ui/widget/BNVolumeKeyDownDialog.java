package com.baidu.navisdk.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;

/** A dialog over navigation that hands the volume keys on to its activity, so they still set the volume. */
public class BNVolumeKeyDownDialog extends Dialog {

    private final Activity mActivity;

    public BNVolumeKeyDownDialog(Activity activity, int theme) {
        super(activity, theme);
        mActivity = activity;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            return mActivity.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }
}
