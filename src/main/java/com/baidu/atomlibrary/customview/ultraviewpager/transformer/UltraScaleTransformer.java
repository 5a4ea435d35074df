/*
 * Scales each page between mScale when it is one page or more from the centre and full size when
 * it sits at the centre. The position is first shifted by the horizontal padding offset and
 * clamped to [-1, 1], so pages further away stay at mScale and never shrink further. A page set
 * through setForceMainPage is drawn at full size once.
 */
package com.baidu.atomlibrary.customview.ultraviewpager.transformer;

import android.view.View;

/**
 * 简述:缩放transformer
 */
public class UltraScaleTransformer extends UltraPageTransformer {

    /**
     * NaN means no custom pivot, so the view keeps its current pivot on that axis.
     */
    public static float CENTER_DEFAULT = Float.NaN;

    private static final String TAG = "UltraScaleTransformer";

    private float mScale = 0.75f;

    private float centerX = CENTER_DEFAULT;
    private float centerY = CENTER_DEFAULT;

    public UltraScaleTransformer() {

    }

    public UltraScaleTransformer(float centerX, float centerY, float scale) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.mScale = scale;
    }

    @Override
    public void transformPage(View view, float position) {

        float offset = getHorizontalPositionOffset();
        int width = view.getWidth();
        int height = view.getHeight();
        position = position - offset;
        if (position < -1) {
            position = -1;
        } else if (position > 1) {
            position = 1;
        }

        // The forced main page is treated as centred for this call only, and the field is cleared
        // so later calls use its real position.
        if (view == mainPageView) {
            position = 0;
            mainPageView = null;
        }

        // tempScale falls linearly from 1 at the centre to 0 at one page away. With position 0.5
        // and mScale 0.75: tempScale 0.5, slope 0.25, scaleValue 0.75 + 0.5 * 0.25 = 0.875.
        float tempScale = position < 0 ? 1 + position : 1 - position;

        float slope = (1 - mScale);
        float scaleValue = mScale + tempScale * slope;


        if (!Float.isNaN(centerX)) {
            view.setPivotX(centerX);//视图内的x坐标，轴心。
            view.setPivotY(height / 2);
        }

        // When both centres are set, this block runs last, so the result is pivotY = centerY and
        // pivotX = width / 2.
        if (!Float.isNaN(centerY)) {
            view.setPivotY(centerY);//视图内的y坐标，轴心。
            view.setPivotX(width / 2);

        }

        if (position == 0) {

            view.setScaleX(1);
            view.setScaleY(1);

        } else {

            view.setScaleX(scaleValue);
            view.setScaleY(scaleValue);
        }
    }
}
