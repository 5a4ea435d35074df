package com.baidu.navisdk.util.drawable;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.baidu.navisdk.util.navimageloader.BNDisplayImageOptions;
import com.baidu.navisdk.util.navimageloader.BNImageLoader;
import com.baidu.navisdk.util.navimageloader.BNImageLoadingListener;

/**
 * Shows a picture from an address in an ImageView: the default picture while it loads and when it
 * can't be had. The handler, if any, hears the outcome: what 1 with the address when shown, 0 when failed.
 */
public class UrlDrawableContainIView {

    public static void getDrawable(final String url, int defaultResId, ImageView view, final Handler handler,
                                   boolean cacheInMemory, boolean cacheOnDisk) {
        BNDisplayImageOptions options = new BNDisplayImageOptions.Builder()
                .showImageOnLoading(defaultResId)
                .showImageOnFail(defaultResId)
                .cacheInMemory(cacheInMemory)
                .cacheOnDisk(cacheOnDisk)
                .build();
        BNImageLoader.getInstance().displayImage(url, view, options, new BNImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View v) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View v, String failReason) {
                tell(handler, 0, url);
            }

            @Override
            public void onLoadingComplete(String imageUri, View v, Bitmap loadedImage, int from) {
                tell(handler, 1, url);
            }
        });
    }

    static void tell(Handler handler, int what, String url) {
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(what, url));
        }
    }
}
