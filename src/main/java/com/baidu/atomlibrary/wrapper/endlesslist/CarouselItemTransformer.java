/*
 * Scales a carousel item down as it moves away from the center and shifts it along the scroll
 * axis, in the direction given by the sign of x, by half the size lost to scaling.
 */
package com.baidu.atomlibrary.wrapper.endlesslist;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * 这个类主要是根据 offset 转换子控件的位置、高度、宽度，用户可以继承
 CarouselLayoutManager.ItemTransformer 实现自己的转换逻辑
 */

public class CarouselItemTransformer implements CarouselLayoutManager.ItemTransformer {
    /**
     * @param view 表示进行转换的对象
     * @param x 表示对象相对中间位置的偏移量
     * @param orientation {@link LinearLayoutManager#HORIZONTAL}/{@link LinearLayoutManager#VERTICAL}
     * @return {@link TransformResult}
     */
    @Override
    public TransformResult transformItem(@NonNull View view, float x, int orientation) {
        // 缩放曲线 2 - 4·atan(|x|+1)/π，x 为 0 时为 1
        double scaleMultiplier = 2d;
        double threshold = 1d;
        // y falls from 1 at x = 0 toward 0 as |x| grows; at |x| = 1, atan(2) ≈ 1.107, so y ≈ 2 −
        // 1.41 = 0.59.
        float y = (float) ((-StrictMath.atan(Math.abs(x) + threshold) * scaleMultiplier / Math.PI + threshold) * scaleMultiplier);
        float scaleX = y;
        float scaleY = y;
        float translationX = 0;
        float translationY = 0;
        // Orientation 1 is vertical. For a 200 px tall item with y = 0.59 and x > 0, translationY
        // = 0.41 · 200 / 2 = 41.
        if (1 == orientation) {
            translationY = (1 - y) * view.getMeasuredHeight() / 2;
            translationY *= Math.signum(x);
        } else {
            translationX = (1 - y) * view.getMeasuredWidth() / 2;
            translationX *= Math.signum(x);
        }
        return new TransformResult(scaleX, scaleY, translationX, translationY);
    }
}
