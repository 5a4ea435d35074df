package com.baidu.navisdk.util.navimageloader;

import android.graphics.Bitmap;
import android.widget.ImageView;

/** Puts a loaded picture into its view. */
public interface BNBitmapDisplayer {
    void display(Bitmap bitmap, ImageView view, int from);
}
