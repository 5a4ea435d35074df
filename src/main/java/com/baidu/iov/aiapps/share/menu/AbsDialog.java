package com.baidu.iov.aiapps.share.menu;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog of the share menus: its layout (none when the resource is 0) docked at a gravity, with the given
 * window width and height (-1 match parent, -2 wrap content).
 */
public abstract class AbsDialog extends Dialog {
    private final int mGravity;
    private final int mWidth;
    private final int mHeight;

    public AbsDialog(Context context, int themeResId, int gravity, int width, int height) {
        super(context, themeResId);
        mGravity = gravity;
        mWidth = width;
        mHeight = height;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayoutRes() != 0) {
            setContentView(getLayoutRes());
        }
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = mGravity;
        params.width = mWidth;
        params.height = mHeight;
        window.setAttributes(params);
        init(window.getDecorView());
    }

    protected abstract int getLayoutRes();

    protected abstract void init(View parent);
}
