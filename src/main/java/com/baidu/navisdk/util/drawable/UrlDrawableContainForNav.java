package com.baidu.navisdk.util.drawable;

import android.os.Handler;
import android.widget.ImageView;

/**
 * Navigation's picture from an address as an ImageView's source, kept in memory and on disk
 * (see UrlDrawableContainIView).
 */
public class UrlDrawableContainForNav {

    public static void getSrcDrawable(String url, int defaultResId, ImageView view, Handler handler) {
        UrlDrawableContainIView.getDrawable(url, defaultResId, view, handler, true, true);
    }
}
