package com.baidu.carlife.util;

import android.graphics.Color;
import android.widget.ImageView;

import com.baidu.navi.style.StyleManager;

/** Tints an icon for the current style: dark on the day style, white on the night style. */
public class ImageTinter {
    private final ImageView mView;

    private ImageTinter(ImageView view) {
        mView = view;
    }

    public static ImageTinter with(ImageView view) {
        return new ImageTinter(view);
    }

    public void apply() {
        mView.setColorFilter(StyleManager.getDayStyle() ? Color.DKGRAY : Color.WHITE);
    }
}
