package com.baidu.navisdk.module.ugc.utils;

import android.widget.ImageView;

import com.baidu.navisdk.R;

/**
 * Sets the icon of a report item. No icon server or per-type icon set is in this build: every
 * item shows the local report icon.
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
}
