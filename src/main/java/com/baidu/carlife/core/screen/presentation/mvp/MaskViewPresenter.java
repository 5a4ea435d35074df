package com.baidu.carlife.core.screen.presentation.mvp;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.carlife.R;

/**
 * The mask the phone shows in place of the app's own view while that view is on the car screen. It is added to the
 * activity's mask container on show, hidden on hide; reset undoes the dimming the manager animates on its children.
 */
public class MaskViewPresenter {
    private final GalderaPresentationManager manager;
    private final ViewGroup container;
    private ViewGroup maskView;

    public MaskViewPresenter(GalderaPresentationManager manager, ViewGroup container) {
        this.manager = manager;
        this.container = container;
    }

    public void show() {
        if (container == null) {
            return;
        }
        if (maskView == null) {
            maskView = createMaskView();
        }
        if (maskView.getParent() == null) {
            container.addView(maskView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        maskView.setVisibility(View.VISIBLE);
        maskView.bringToFront();
        manager.setMaskShown(true);
    }

    public void hide() {
        if (maskView != null) {
            maskView.setVisibility(View.GONE);
        }
        manager.setMaskShown(false);
    }

    public void reset() {
        manager.cancelBrightAnimation();
        if (maskView != null) {
            resetAlpha(maskView);
        }
    }

    public View getMaskView() {
        return maskView;
    }

    private void resetAlpha(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            child.setAlpha(1f);
            if (child instanceof ViewGroup) {
                resetAlpha((ViewGroup) child);
            }
        }
    }

    private ViewGroup createMaskView() {
        FrameLayout mask = new FrameLayout(container.getContext());
        mask.setBackgroundColor(Color.BLACK);
        mask.setClickable(true);
        TextView hint = new TextView(container.getContext());
        hint.setText(R.string.knot_mask_hint);
        hint.setTextColor(Color.WHITE);
        mask.addView(hint, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return mask;
    }
}
