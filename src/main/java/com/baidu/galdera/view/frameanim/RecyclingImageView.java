/*
 * An ImageView that tells each CountingBitmapDrawable, including any inside a LayerDrawable, when
 * it starts or stops being shown, so the drawable's display count matches what this view shows.
 */
package com.baidu.galdera.view.frameanim;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RecyclingImageView extends ImageView {
    public RecyclingImageView(Context context) {
        super(context);
    }

    public RecyclingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclingImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing the image on detach counts the old drawable as no longer shown.
        setImageDrawable(null);
        super.onDetachedFromWindow();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        Drawable previousDrawable = getDrawable();
        super.setImageDrawable(drawable);
        // The new drawable is counted before the old one is released, so setting the same drawable
        // again goes from 1 to 2 to 1 and never reaches 0, which would recycle it.
        updateDrawableState(drawable, true);
        updateDrawableState(previousDrawable, false);
    }

    private static void updateDrawableState(Drawable drawable, boolean isDisplay) {
        if (drawable instanceof CountingBitmapDrawable) {
            ((CountingBitmapDrawable) drawable).setDisplayed(isDisplay);
        } else if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            for (int i = 0, length = layerDrawable.getNumberOfLayers(); i < length; i++) {
                updateDrawableState(layerDrawable.getDrawable(i), isDisplay);
            }
        }
    }
}
