/*
 * Blurs a bitmap in place by running a native box blur a set number of times at a fixed radius. It
 * also supplies a cache key built from those two numbers, so results with equal settings share one
 * key. The key is created on first request and reused after that.
 */
package com.facebook.imagepipeline.postprocessors;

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
public class BoxBlurPostprocessor extends com.facebook.imagepipeline.request.BasePostprocessor {

  /**
   * Iteration count used when only a radius is given.
   */
  private static final int DEFAULT_ITERATIONS = 3;

  private final int mBlurRadius;
  private final int mIterations;
  private CacheKey mCacheKey;

  public BoxBlurPostprocessor(int blurRadius) {
    this(DEFAULT_ITERATIONS, blurRadius);
  }

  public BoxBlurPostprocessor(int iterations, int blurRadius) {
    // Zero or negative iterations or radius fail here with an exception, so a built instance
    // always holds positive values.
    Preconditions.checkArgument(iterations > 0);
    Preconditions.checkArgument(blurRadius > 0);

    this.mIterations = iterations;
    this.mBlurRadius = blurRadius;
  }

  @Override
  public void process(Bitmap destBitmap) {
    NativeBlurFilter.iterativeBoxBlur(destBitmap, mIterations, mBlurRadius);
  }

  @Nullable
  @Override
  public CacheKey getPostprocessorCacheKey() {
    if (mCacheKey == null) {
      // For example, 3 iterations at radius 10 give the key text "i3r10". A null Locale means no
      // locale-specific formatting.
      String cacheKeySourceString =
          String.format((Locale) null, "i%dr%d", mIterations, mBlurRadius);
      mCacheKey = new SimpleCacheKey(cacheKeySourceString);
    }

    return mCacheKey;
  }
}
