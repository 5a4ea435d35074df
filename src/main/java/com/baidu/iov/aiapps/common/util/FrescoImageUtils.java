/*
 * Static helpers over the Fresco image pipeline. They query the memory and disk caches, read an
 * already cached image as a Bitmap synchronously, scale bitmaps, prefetch into the bitmap cache
 * and download with a callback. getCachedBitmap picks the memory or disk path with the same checks
 * as isInMemoryCache and isInDiskCache, then passes the pipeline's data source to extractBitmap,
 * which unwraps and closes it. fetchBitmap is the only asynchronous path and reports each outcome
 * it handles through BitmapCallback. Every method goes through Fresco.getImagePipeline(), so
 * Fresco must be initialized first.
 */
package com.baidu.iov.aiapps.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;

import com.baidu.searchbox.common.runtime.AppRuntime;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * Fresco 图片缓存工具类
 */
public class FrescoImageUtils {

    public FrescoImageUtils() {
    }

    /**
     * Receives the requested URL with a bitmap. The bitmap is null when the URL gives no Uri, or
     * the fetch fails, is cancelled or yields no usable bitmap.
     */
    public interface BitmapCallback {
        void onResult(String imageUrl, Bitmap bitmap);
    }

    private static final String TAG = "SwanAppFrescoImageUtils";
    private static final boolean DEBUG = false;
    private static final int HTTP_OK = 200;

    public static boolean isInMemoryCache(Uri uri) {
        return uri != null &&
                Fresco.getImagePipeline().isInBitmapMemoryCache(uri);
    }

    /**
     * A cached answer is read only if isFinished() holds and the result is non-null; otherwise this
     * returns false. The query source is closed on every path.
     */
    public static boolean isInDiskCache(Uri uri) {
        if (uri == null) {
            return false;
        }
        boolean isCache = false;
        DataSource<Boolean> dataSource = Fresco.getImagePipeline().isInDiskCache(uri);
        if (dataSource != null && dataSource.isFinished() && dataSource.getResult() != null) {
            isCache = dataSource.getResult();
        }
        if (dataSource != null) {
            dataSource.close();
        }
        return isCache;
    }

    public static Bitmap getCachedBitmap(Uri uri, Context context) {
        if (uri == null || context == null) {
            return null;
        }
        DataSource<CloseableReference<CloseableImage>> dataSource = null;
        boolean isInMemory = isInMemoryCache(uri);
        // The memory branch uses fetchImageFromBitmapCache, which looks only in the bitmap memory
        // cache, with the application context as caller context.
        if (isInMemory) {
            ImageRequest imageRequest = ImageRequest.fromUri(uri);
            dataSource = Fresco.getImagePipeline().fetchImageFromBitmapCache(imageRequest, context.getApplicationContext());

            return extractBitmap(dataSource);
        } else {
            boolean isInDisk = false;
            // The disk answer is read only if the query has already finished. A query still
            // running counts as not cached, so this branch returns null instead of blocking.
            DataSource<Boolean> inDiskCacheSource = Fresco.getImagePipeline().isInDiskCache(uri);
            if (inDiskCacheSource != null && inDiskCacheSource.isFinished() && inDiskCacheSource.getResult() != null) {
                isInDisk = inDiskCacheSource.getResult();
            }

            if (isInDisk) {
                ImageRequest imageRequest = ImageRequest.fromUri(uri);
                // extractBitmap reads getResult() at once without waiting, so a decode that has
                // not completed yet also yields null. The disk-query source is closed in finally
                // so an exception during extraction does not leave it open.
                dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, context);
                Bitmap extractBitmap = null;
                try {
                    extractBitmap = extractBitmap(dataSource);
                } finally {
                    if (inDiskCacheSource != null) {
                        inDiskCacheSource.close();
                    }
                }
                return extractBitmap;
            }
            // Reached when the image is not on disk; the query source must still be closed here.
            if (inDiskCacheSource != null) {
                inDiskCacheSource.close();
            }
        }
        return null;
    }

    /**
     * Returns null for a null source, a missing result, a non-bitmap image or a recycled bitmap.
     * The bitmap goes through Bitmap.createBitmap before the finally block closes both the data
     * source and the image reference, on every return path. On OutOfMemoryError it asks for
     * garbage collection and returns null.
     */
    private static Bitmap extractBitmap(DataSource<CloseableReference<CloseableImage>> dataSource) {
        if (dataSource == null) {
            return null;
        }
        CloseableReference<CloseableImage> imageCloseableReference = null;
        try {
            imageCloseableReference = dataSource.getResult();
            if (imageCloseableReference == null) {
                return null;
            }
            CloseableImage image = imageCloseableReference.get();
            if (image == null || !(image instanceof CloseableBitmap)) {
                return null;
            }
            CloseableBitmap imageBitmap = (CloseableBitmap) image;
            Bitmap bitmap = imageBitmap.getUnderlyingBitmap();
            if (bitmap == null || bitmap.isRecycled()) {
                return null;
            }
            try {
                return Bitmap.createBitmap(bitmap);
            } catch (OutOfMemoryError oom) {
                System.gc();
                return null;

            }
        } finally {
            dataSource.close();
            CloseableReference.closeSafely(imageCloseableReference);
        }
    }

    public static Bitmap scaleBitmap(Bitmap data, int dstWidth, int dstHeight) {
        if (data == null) return null;
        if (dstWidth <= 0 || dstHeight <= 0) {
            return null;
        }
        int width = data.getWidth();
        int height = data.getHeight();
        if (width == 0 || height == 0) {
            return null;
        }

        // Each axis is scaled on its own, so aspect ratio is not kept: a 200x100 source scaled to
        // 100x100 uses factors 0.5 and 1.0. Filtering is on (last argument true).
        Matrix matrix = new Matrix();
        float widthAccuracy = (float) dstWidth / (float) width;
        float heightAccuracy = (float) dstHeight / (float) height;
        matrix.postScale(widthAccuracy, heightAccuracy);
        Bitmap scaleBitmap = null;
        // Any OutOfMemoryError or exception is swallowed and leaves null as the result.
        try {
            scaleBitmap = Bitmap.createBitmap(data, 0, 0, width, height, matrix, true);
        } catch (OutOfMemoryError oom) {
        } catch (Exception e) {
        }

        return scaleBitmap;
    }

    /**
     * 预拉取图片到缓存
     */
    public static void prefetchImage(Uri uri, String uniqueStringCookie) {
        if (uri == null) {
            return;
        }
        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(uri)
                .build();

        // The cookie is passed as the caller context of the prefetch request; a null uri returns
        // earlier with nothing requested.
        Fresco.getImagePipeline().prefetchToBitmapCache(imageRequest, uniqueStringCookie);
    }


    /**
     * 通过url下载图片数据
     */
    public static void fetchBitmap(final String url, final BitmapCallback callback) {
        // A null Uri reports null synchronously on the calling thread before any request is made.
        final Uri uri = AdEventLogger.getUri(url);
        if (uri == null) {
            callback.onResult(url, null);
            return;
        }
        final ImageRequest request =
                ImageRequestBuilder.newBuilderWithSource(uri).build();


        DataSource<CloseableReference<CloseableImage>> dataSources =
                Fresco.getImagePipeline().fetchDecodedImage(
                        request,
                        AppRuntime.getAppContext());
        // CallerThreadExecutor runs the subscriber callbacks on whatever thread the pipeline
        // delivers on, so callback may run off the main thread.
        dataSources.subscribe(
                new BaseBitmapDataSubscriber() {

                    @Override
                    protected void onNewResultImpl(Bitmap bitmap) {
                        // The bitmap is copied as mutable, in its own config or in ARGB_8888 when
                        // the config is null, before it is passed to the callback. An exception
                        // during copying reports null instead.
                        if (bitmap != null && !bitmap.isRecycled()) {
                            Bitmap clone = null;
                            try {
                                if (bitmap.getConfig() == null) {
                                    clone = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                                } else {
                                    clone = bitmap.copy(bitmap.getConfig(), true);
                                }
                                callback.onResult(url, clone);

                            } catch (Exception e) {
                                callback.onResult(url, null);
                            }
                        } else {
                            callback.onResult(url, null);
                        }

                    }

                    @Override
                    protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                        callback.onResult(url, null);
                    }

                    @Override
                    public void onCancellation(DataSource<CloseableReference<CloseableImage>> dataSource) {
                        super.onCancellation(dataSource);
                        callback.onResult(url, null);
                    }
                }, CallerThreadExecutor.getInstance());
    }

}
