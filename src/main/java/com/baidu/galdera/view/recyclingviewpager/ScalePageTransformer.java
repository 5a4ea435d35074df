/*
 * Page transformer that enlarges pages near the centre and darkens a cover view toward the edges.
 * The page offset is clamped, and scale falls linearly from 1.6 at the centre to 1.0 at the clamp
 * limit. The alpha of the view with id radio_channel_item_cover goes from 0 at the centre to 0.4
 * at ±1 and 0.7 at the limit. transformPageBigScreen does the same over ±2 instead of ±3.
 */
package com.baidu.galdera.view.recyclingviewpager;

import android.os.Build;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.baidu.galdera.R;

public class ScalePageTransformer implements ViewPager.PageTransformer {

    public static final float MAX_SCALE = 1.6f;
    public static final float MIN_SCALE = 1.0f;

    private static final float MIN_COVER_ALPHA = 0.0f;
    private static final float CENTER_COVER_ALPHA = 0.4f;
    private static final float EDGE_COVER_ALPHA = 0.7f;

    @Override
    public void transformPage(View page, float position) {
        // Every page must contain this view; otherwise cover is null and setAlpha fails.
        View cover = page.findViewById(R.id.radio_channel_item_cover);
        if (position < -3.0f) {
            position = -3.0f;
        } else if (position > 3.0f) {
            position = 3.0f;
        }

        // Example: at position 1.5 the scale is 1.5 * 0.2 + 1 = 1.3.
        float scale = (3.0f - Math.abs(position)) * 0.2f + MIN_SCALE;
        page.setScaleX(scale);
        page.setScaleY(scale);
        if (position >= -1.0f && position <= 1.0f) {
            cover.setAlpha((1.0f - Math.abs(position)) * (MIN_COVER_ALPHA - CENTER_COVER_ALPHA) + CENTER_COVER_ALPHA);
        } else {
            // The outer pages get alpha rising from 0.4 at ±1 to 0.7 at ±3.
            cover.setAlpha((3.0f - Math.abs(position)) / 2.0f * (CENTER_COVER_ALPHA - EDGE_COVER_ALPHA) + EDGE_COVER_ALPHA);
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            page.getParent().requestLayout();
        }
    }
    
    /**
     * Not part of PageTransformer, so ViewPager itself only calls transformPage. Here scale steps
     * are 0.3 per unit, and alpha goes from 0.4 at ±1 to 0.7 at ±2.
     */
    public void transformPageBigScreen(View page, float position) {
        View cover = page.findViewById(R.id.radio_channel_item_cover);
        if (position < -2.0f) {
            position = -2.0f;
        } else if (position > 2.0f) {
            position = 2.0f;
        }

        float scale = (2.0f - Math.abs(position)) * 0.3f + MIN_SCALE;
        page.setScaleX(scale);
        page.setScaleY(scale);
        if (position >= -1.0f && position <= 1.0f) {
            cover.setAlpha((1.0f - Math.abs(position)) * (MIN_COVER_ALPHA - CENTER_COVER_ALPHA) + CENTER_COVER_ALPHA);
        } else {
            cover.setAlpha((2.0f - Math.abs(position)) * (CENTER_COVER_ALPHA - EDGE_COVER_ALPHA) + EDGE_COVER_ALPHA);
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            page.getParent().requestLayout();
        }
    }
}
