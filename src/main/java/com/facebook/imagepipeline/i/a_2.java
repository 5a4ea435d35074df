package com.facebook.imagepipeline.i;

import android.graphics.Bitmap;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.common.internal.Preconditions;
import com.facebook.imagepipeline.nativecode.NativeBlurFilter;

import java.util.Locale;

import javax.annotation.Nullable;

/**
 * Blur post-processor
 */
public class a_2 extends com.facebook.imagepipeline.request.BasePostprocessor {

  /**
   * Iteration count used when the constructor is given only a radius.
   */
  private static final int mVP = 3;

  private final int Av;
  private final int mVQ;
  private CacheKey mGp;

  public a_2(int blurRadius) {
    this(mVP, blurRadius);
  }

  public a_2(int iterations, int blurRadius) {
    // Both values must be positive, otherwise an IllegalArgumentException is thrown before any
    // field is set.
    Preconditions.checkArgument(iterations > 0);
    Preconditions.checkArgument(blurRadius > 0);

    this.mVQ = iterations;
    this.Av = blurRadius;
  }

  @Override
  public void process(Bitmap destBitmap) {
    NativeBlurFilter.iterativeBoxBlur(destBitmap, mVQ, Av);
  }

  @Nullable
  @Override
  public CacheKey getPostprocessorCacheKey() {
    // Built once on first use; both inputs are final, so the key never goes stale.
    if (mGp == null) {
      // A null locale formats digits without localization, e.g. 3 iterations and radius 5 give
      // "i3r5".
      String cacheKeySourceString =
          String.format((Locale) null, "i%dr%d", mVQ, Av);
      mGp = new SimpleCacheKey(cacheKeySourceString);
    }

    return mGp;
  }
}
