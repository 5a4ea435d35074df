/*
 * Displays bitmaps from an image loader as rounded drawables, tagging each target view with the
 * image URI it received. isLoadedUrl reads that tag back so a caller can tell whether a view
 * already holds a given URL.
 */
package com.baidu.navisdk.ui.navivoice.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.View;
import android.widget.ImageView;

import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.navisdk.util.navimageloader.BNImageLoadingListener;

public class BNVoiceImageLoadingUtils {

  public static final int IMAGE_LOADED_URL = 1;

  public static class BNVOiceImageLoadingListener implements BNImageLoadingListener {

    /**
     * Corner radius passed unchanged to createCircleDrawable for every bitmap this listener
     * completes.
     */
    private int mRadius;

    public BNVOiceImageLoadingListener(int radius) {
      this.mRadius = radius;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, String failReason) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage, int type) {
      if (view != null && loadedImage != null) {
        // The tag is set before the type check, so a view that is not an ImageView is still marked
        // as loaded for this URI.
        view.setTag(imageUri);
        if (view instanceof ImageView) {
          ((ImageView) view).setImageDrawable(createCircleDrawable(loadedImage, mRadius));
        }
      }
    }
  }

  /**
   * Returns null for a null bitmap. Otherwise the corner radius is applied to the bitmap's bounds:
   * a 100x100 bitmap with radius 50 renders as a full circle.
   */
  public static Drawable createCircleDrawable(Bitmap drawable, int radius) {
    if (drawable == null) {
      return null;
    }
    RoundedBitmapDrawable roundBitmapDrawable =
        RoundedBitmapDrawableFactory
            .create(JarUtils.getResources(), drawable);
    roundBitmapDrawable.setCornerRadius(radius);
    roundBitmapDrawable.setAntiAlias(true);
    return roundBitmapDrawable;
  }

  public static boolean isLoadedUrl(View view, String url) {
    // The view must be non-null. A null url or an untagged view yields false, and a match requires
    // the tag to equal the url string.
    if (url != null && view.getTag() != null) {
      return url.equals(view.getTag());
    }
    return false;
  }
}
