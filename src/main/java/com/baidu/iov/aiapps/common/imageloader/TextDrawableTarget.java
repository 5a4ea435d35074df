/*
 * Glide target that, once a drawable has loaded, gives it fixed bounds and shows it as the top
 * compound drawable of a TextView, with a set gap between the image and the text.
 */
package com.baidu.iov.aiapps.common.imageloader;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

final class TextDrawableTarget extends SimpleTarget<Drawable> {

    final int width;
    final int height;
    final TextView textView;
    final int padding;

    /**
     * Width and height become the drawable's bounds in pixels, and padding is the gap in pixels
     * between the drawable and the text.
     */
    TextDrawableTarget(int width, int height, TextView textView, int padding) {
        super();
        this.width = width;
        this.height = height;
        this.textView = textView;
        this.padding = padding;
    }

    /**
     * The bounds must be set first because setCompoundDrawables draws with the drawable's current
     * bounds, unlike setCompoundDrawablesWithIntrinsicBounds.
     */
    @Override
    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
        // size the drawable
        drawable.setBounds(0, 0, width, height);

        // show it above the TextView's text
        textView.setCompoundDrawables(null, drawable, null, null);
        textView.setCompoundDrawablePadding(padding);
    }

}
