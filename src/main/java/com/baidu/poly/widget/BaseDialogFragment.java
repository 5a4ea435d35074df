/*
 * Shows a subclass's layout as a full-width dialog anchored to the bottom, using the SDK theme and
 * animation. onCreate sets a title-less style. onCreateView inflates getLayoutResId() and assigns
 * the window animation. onActivityCreated clears the decor padding and sets width, height, dim and
 * gravity before calling super.
 */
package com.baidu.poly.widget;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.baidu.poly.R;

import org.jetbrains.annotations.Nullable;

/**
 *  通用基础的Dialog样式
 */
public abstract class BaseDialogFragment extends DialogFragment implements View.OnClickListener {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.poly_sdk_dialog_fragment_theme);
    }

    @Nullable
    @Override
    public View onCreateView(@Nullable LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View contentView = inflater.inflate(getLayoutResId(), container);

        getDialog().getWindow().getAttributes().windowAnimations = R.style.poly_sdk_dialog_fragment_anim;

        return contentView;
    }

    /**
     * Subclasses return the layout resource id that onCreateView inflates.
     */
    protected abstract int getLayoutResId();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        // 去掉白边
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Dims the content behind the dialog to half; 0 would leave it undimmed and 1 fully dark.
        lp.dimAmount = 0.5f;
        lp.gravity = Gravity.BOTTOM;

        window.setAttributes(lp);

        super.onActivityCreated(savedInstanceState);
    }
}
