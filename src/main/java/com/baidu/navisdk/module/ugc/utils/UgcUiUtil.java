package com.baidu.navisdk.module.ugc.utils;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * View helpers of the report panels.
 */
public class UgcUiUtil {

    /**
     * While the item is pressed its image is tinted with pressColor (ARGB); the touch is not
     * consumed, so the item's click still fires.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void addDrawableClickEffect(View item, final ImageView imageView, final int pressColor) {
        if (item == null || imageView == null) {
            return;
        }
        item.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getActionMasked();
                if (action == MotionEvent.ACTION_DOWN) {
                    imageView.setColorFilter(pressColor);
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    imageView.clearColorFilter();
                }
                return false;
            }
        });
    }
}
