package com.baidu.navisdk.module.ugc.utils;

import android.widget.ImageView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.util.navimageloader.BNImageLoader;

/**
 * Sets the icon of a report item. No per-type icon set is in this build: offline, every item shows
 * the local report icon; online, the icon at the given address replaces it once loaded.
 */
public class UgcImageLoaderUtils {

    public static void updateUgcSubViewOffline(int type, ImageView imageView) {
        if (imageView != null) {
            imageView.setImageResource(R.drawable.nsdk_drawable_ugc_report_item_icon);
        }
    }

    public static void updateUgcMayiViewOffline(int type, ImageView imageView) {
        updateUgcSubViewOffline(type, imageView);
    }

    public static void updateUgcViewOnLine(int type, ImageView imageView, String url) {
        updateUgcSubViewOffline(type, imageView);
        BNImageLoader.getInstance().displayImage(url, imageView);
    }
}
