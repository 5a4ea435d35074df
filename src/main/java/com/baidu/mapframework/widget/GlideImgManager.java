/*
 * Static helpers that wrap Glide's request builder to put images from resource ids, files,
 * bitmaps, drawables, URIs and URL strings into an ImageView. Each helper fixes its own
 * placeholder, error image, disk-cache strategy and, where it applies one, a circle,
 * rounded-corner or GIF loop setting. Every call starts from Glide.with(context), so the load
 * follows the lifecycle Glide derives from that context and replaces whatever request the target
 * view held before. The listener variants wrap the view in an anonymous BitmapImageViewTarget that
 * forwards start, success and failure to a GlideDownloadListener, and the GIF variants use the
 * nested target to set a loop count. Requests paused by cancelAllTasks stay paused until
 * resumeAllTasks is called for the same context.
 */
package com.baidu.mapframework.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.baidu.platform.comapi.MapSdk;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.net.URI;

/**
 * 底层使用Glide自定义封装的加载图片管理类
 * 封装Glide常用的操作
 */

public class GlideImgManager {

    /**
     * 加载图片资源  id
     *
     * @param context
     * @param resourceId
     * @param mImageView
     */
    public static void loadImage(Context context, int resourceId, ImageView mImageView) {
        // With DiskCacheStrategy.NONE the decoded resource is kept only in the memory cache; the
        // shared default icon serves as both placeholder and error image.
        Glide.with(context)
                .load(resourceId)
                .placeholder(R.drawable.poi_result_list_icon_wutu)
                .error(R.drawable.poi_result_list_icon_wutu)
                .diskCacheStrategy(DiskCacheStrategy.NONE) //不使用磁盘缓存
                .into(mImageView);
    }

    public static void loadImage(Context context, File file, ImageView mImageView) {
        // File loads cache the decoded, resized result on disk (RESOURCE), so a later load of the
        // same file at the same size can skip decoding the original again.
        Glide.with(context)
                .load(file)
                .placeholder(R.drawable.poi_result_list_icon_wutu)
                .error(R.drawable.poi_result_list_icon_wutu)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE) //缓存转换后的资源
                .into(mImageView);
    }

    public static void loadImage(Context context, Bitmap file, ImageView mImageView) {
        Glide.with(context)
                .load(file)
                .placeholder(R.drawable.poi_result_list_icon_wutu)
                .error(R.drawable.poi_result_list_icon_wutu)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE) //缓存转换后的资源
                .into(mImageView);
    }

    /**
     * The Drawable is handed in directly, so nothing is fetched and disk caching stays off.
     */
    public static void loadImage(Context context, Drawable file, ImageView mImageView) {
        Glide.with(context)
                .load(file)
                .placeholder(R.drawable.poi_result_list_icon_wutu)
                .error(R.drawable.poi_result_list_icon_wutu)
                .diskCacheStrategy(DiskCacheStrategy.NONE) //不使用磁盘缓存
                .into(mImageView);
    }


    /**
     * 加载网络图片
     *
     * @param context
     * @param url
     * @param mNetworkCImageView
     */
    public static void loadImage(Context context, String url, ImageView mNetworkCImageView) {
        // No placeholder or error image is set, so the view shows nothing while loading and stays
        // empty if the load fails.
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE) //缓存转换后的资源
                .into(mNetworkCImageView);
    }

    /**
     * 加载网络图片
     *
     * @param context
     * @param url
     * @param placeId
     * @param errorId
     * @param mNetworkCImageView
     */
    public static void loadImage(Context context, String url, int placeId, int errorId, ImageView mNetworkCImageView) {
        // The caller picks both images; the order of the error and placeholder calls does not
        // matter since they set separate options.
        Glide.with(context)
                .load(url)
                .error(errorId)
                .placeholder(placeId)
                .into(mNetworkCImageView);
    }

    /**
     * 加载网络图片
     *
     * @param context
     * @param url
     * @param placeId
     * @param mNetworkCImageView
     */
    public static void loadImage(Context context, String url, int placeId, ImageView mNetworkCImageView) {
        // With no error image set, Glide falls back to the placeholder when the load fails, so
        // placeId stays visible on failure.
        Glide.with(context)
                .load(url)
                .placeholder(placeId)
                .into(mNetworkCImageView);
    }

    public static void loadImage(Context context, String url, final ImageView mNetworkCImageView, boolean isNeedDisk, boolean isNeedMemory,
                                 final GlideDownloadListener listener, int resourceId, int errorId) {
        // Delegates with LoadPriority.NORMAL; caching flags, listener and both image ids pass
        // through unchanged.
        loadImage(context, url, mNetworkCImageView, isNeedDisk, isNeedMemory, listener, resourceId, errorId, LoadPriority.NORMAL);
    }

    /**
     * 加载网络图片
     *
     * @param context
     * @param url
     * @param mNetworkCImageView
     * @param isNeedDisk
     * @param isNeedMemory
     * @param listener
     * @param resourceId
     * @param errorId
     * @param loadPriority
     */
    public static void loadImage(Context context, final String url, final ImageView mNetworkCImageView, boolean isNeedDisk, boolean isNeedMemory,
                                 final GlideDownloadListener listener, int resourceId, int errorId, LoadPriority loadPriority) {
        // Translates the two flags and the enum into Glide options, then loads the URL as a Bitmap
        // into a target that reports to listener. Example: isNeedDisk false, isNeedMemory true and
        // LOW give DiskCacheStrategy.NONE, skipMemoryCache(false) and Priority.LOW.
        DiskCacheStrategy diskCacheStrategy;
        final ImageView mImageView = mNetworkCImageView;
        Priority priority = Priority.NORMAL;
        //是否保存到磁盘
        if (isNeedDisk) {
            // RESOURCE keeps only the decoded, transformed bitmap on disk, not the downloaded
            // source data.
            diskCacheStrategy = DiskCacheStrategy.RESOURCE;
        } else {
            diskCacheStrategy = DiskCacheStrategy.NONE;
        }

        //设置加载优先级
        switch (loadPriority) {
            // Maps each LoadPriority one to one onto Glide's Priority; loadPriority must not be
            // null, since a switch on a null enum throws NullPointerException.
            case LOW:
                priority = Priority.LOW;
                break;
            case NORMAL:
                priority = Priority.NORMAL;
                break;
            case HIGH:
                priority = Priority.HIGH;
                break;
            case IMMEDIATE:
                priority = Priority.IMMEDIATE;
                break;
            // Reached only by a constant not listed above; all four current constants have their
            // own case.
            default:
                priority = Priority.NORMAL;
                break;
        }
        // asBitmap forces a Bitmap result, so an animated GIF shows only its first frame.
        // skipMemoryCache takes the inverse of isNeedMemory, so isNeedMemory true means the memory
        // cache is used.
        Glide.with(context).asBitmap()
                .load(url)
                .placeholder(resourceId)
                .error(errorId)
                .diskCacheStrategy(diskCacheStrategy)
                .skipMemoryCache(!isNeedMemory)
                .priority(priority)
                .into(new BitmapImageViewTarget(mNetworkCImageView) {

                    // super runs first so the bitmap is already in the view when listener.onSuc is
                    // called; listener must be non-null, as none of the three callbacks checks it.
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                        super.onResourceReady(resource, glideAnimation);
                        listener.onSuc(resource, url);
                        // Clears any background resource on the view once the bitmap is shown, so
                        // only the loaded image remains visible.
                        mImageView.setBackgroundResource(0);
                    }

                    // super puts the errorId image in the view before listener.onFail is told.
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        listener.onFail();
                    }

                    // Runs when the request begins, after super has put the placeholder in the
                    // view.
                    @Override
                    public void onLoadStarted(Drawable drawable) {
                        super.onLoadStarted(drawable);
                        listener.onStart();
                    }
                });
    }


    /**
     * 加载网络图片
     *
     * @param context
     * @param url
     * @param mNetworkCImageView
     * @param isNeedDisk
     * @param isNeedMemory
     */
    public static void loadImage(Context context, String url, ImageView mNetworkCImageView, boolean isNeedDisk, boolean isNeedMemory) {
        // Same flag mapping as the listener variant, but the result type is left to Glide and no
        // callbacks are reported; the default icon is both placeholder and error image.
        DiskCacheStrategy strategy;
        if (isNeedDisk) {
            strategy = DiskCacheStrategy.RESOURCE;
        } else {
            strategy = DiskCacheStrategy.NONE;
        }
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.poi_result_list_icon_wutu)
                .error(R.drawable.poi_result_list_icon_wutu)
                .diskCacheStrategy(strategy)
                .skipMemoryCache(!isNeedMemory)
                .into(mNetworkCImageView);
    }

    /**
     * 加载网络图片
     *
     * @param context
     * @param uri
     * @param mNetworkCImageView
     */
    public static void loadImage(Context context, URI uri, ImageView mNetworkCImageView) {
        // Loads the URI with the default icon for placeholder and error, caching the decoded
        // result on disk.
        Glide.with(context)
                .load(uri)
                .placeholder(R.drawable.poi_result_list_icon_wutu)
                .error(R.drawable.poi_result_list_icon_wutu)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(mNetworkCImageView);


    }

    /**
     * 加载网络图片或者 Gif
     *
     * @param context
     * @param url
     * @param mNetworkCImageView
     */
    public static void loadBitmapAndGif(Context context, String url, ImageView mNetworkCImageView) {
        // Without asBitmap or asGif Glide decodes to a Drawable: a GIF source becomes an animated
        // GifDrawable and other images a BitmapDrawable, so the view plays or shows whichever
        // arrives.
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(mNetworkCImageView);
    }

    /**
     * 加载网络图片或者 Gif
     *
     * @param context
     * @param file
     * @param mNetworkCImageView
     */
    public static void loadBitmapAndGif(Context context, File file, ImageView mNetworkCImageView) {
        // Same as the URL variant for a local file; no placeholder or error image, so the view is
        // empty until the file decodes.
        Glide.with(context)
                .load(file)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(mNetworkCImageView);
    }

    /**
     * 加载gif动画
     *
     * @param context
     * @param url
     */
    public static void loadGif(Context context, String url, RequestListener<Drawable> listener, ImageView mNetworkCImageView) {
        // Plays the animation once by passing loopCount 1; a null listener is swapped for a no-op
        // one by the overload it calls.
        loadGif(context, url, mNetworkCImageView, listener, 1);
    }

    /**
     * 加载gif动画
     *
     * @param context
     * @param id
     */
    public static void loadGif(Context context, int id, RequestListener<Drawable> listener, ImageView mNetworkCImageView) {
        // Resource-id form of the single-loop shortcut, with the same null-listener handling
        // downstream.
        loadGif(context, id, mNetworkCImageView, listener, 1);
    }

    /**
     * 加载gif动画
     *
     * @param context
     * @param url             网络地址
     * @param loopCount       播放循环次数，设置为 <code>0</code>或者负数时按 1 次处理
     * @param requestListener 加载监听器
     */
    public static void loadGif(Context context, String url, ImageView mNetworkCImageView, RequestListener<Drawable> requestListener, int loopCount) {
        // Clamps the count to at least one: 0 or -3 become 1, while 5 stays 5.
        loopCount = loopCount <= 0 ? 1 : loopCount;
        // A no-op listener stands in for null; both callbacks return false, which tells Glide to
        // go on and update the target as usual (true would keep the target from being updated).
        if (requestListener == null) {
            requestListener = new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable resource,
                                                               Object model,
                                                               Target<Drawable> target,
                                                               DataSource dataSource,
                                                               boolean isFirstResource) {

                    return false;
                }

                @Override
                public boolean onLoadFailed(GlideException e, Object model,
                                                        Target<Drawable> target,
                                                        boolean isFirstResource) {

                    return false;
                }
            };
        }
        // The listener sees each result before the target does; the nested target then sets the
        // clamped loop count on any GifDrawable before showing it.
        Glide.with(context)
                .load(url)
                .listener(requestListener)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(new GlideDrawableImageViewTarget(mNetworkCImageView, loopCount));
    }

    /**
     * 加载gif动画
     *
     * @param context
     * @param resourceId      资源 ID
     * @param loopCount       播放循环次数，设置为 <code>0</code>或者负数时按 1 次处理
     * @param requestListener 加载监听器
     */
    public static void loadGif(Context context, int resourceId, ImageView mNetworkCImageView, RequestListener<Drawable> requestListener, int loopCount) {
        // Same null-listener substitution as the URL overload, done here before the clamp; the
        // order of the two steps does not change the result.
        if (requestListener == null) {
            requestListener = new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable resource,
                                                               Object model,
                                                               Target<Drawable> target,
                                                               DataSource dataSource,
                                                               boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onLoadFailed(GlideException e, Object model,
                                                        Target<Drawable> target,
                                                        boolean isFirstResource) {
                    return false;
                }
            };
        }
        loopCount = loopCount <= 0 ? 1 : loopCount;
        Glide.with(context)
                .load(resourceId)
                .listener(requestListener)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(new GlideDrawableImageViewTarget(mNetworkCImageView, loopCount));
    }

    /**
     * 清除 imageview 上的 glide 加载
     *
     * @param mNetworkCImageView
     */
    public static void clean(ImageView mNetworkCImageView) {
        // Glide.with(view) finds the request manager for the view's host, and clear cancels any
        // pending load on the view and releases the resource it was showing.
        Glide.with(mNetworkCImageView).clear(mNetworkCImageView);
    }

    /**
     * 加载动画
     *
     * @param context 上下文
     * @param url     网络图片的地址
     */
    public static void loadGifImage(Context context, String url, int placeId, int errorId, final ImageView mImageView) {

        // asGif decodes only GIF data; a source that is not a GIF fails and errorId is shown
        // instead.
        Glide.with(context).asGif()
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(placeId)
                .error(errorId)
                .into(mImageView);
    }


    /**
     * 加载网络图片
     *
     * @param context
     * @param mURL
     * @param mImg
     */
    public static void loadCircleImage(Context context, URI mURL, ImageView mImg) {
        // CircleCropTransform is applied to the decoded image, and RESOURCE caches that cropped
        // result on disk; the placeholder and error icons are shown without the crop.
        Glide.with(context)
                .load(mURL)
                .placeholder(R.drawable.poi_result_list_icon_wutu)
                .error(R.drawable.poi_result_list_icon_wutu)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(new CircleCropTransform(context))
                .into(mImg);

    }

    /**
     * 加载本地图片
     *
     * @param context
     * @param mImg
     */
    public static void loadCircleImage(Context context, Bitmap drawableRes, ImageView mImg) {
            Glide.with(context)
                    .load(drawableRes)
                    .placeholder(R.drawable.poi_result_list_icon_wutu)
                    .error(R.drawable.poi_result_list_icon_wutu)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .transform(new CircleCropTransform(context))
                    .into(mImg);
    }
    /**
     * 加载本地图片
     *
     * @param context
     * @param mImg
     */
    public static void loadCircleImageResouceId(Context context, int drawableRes, ImageView mImg) {
        // The resource doubles as its own placeholder, so the uncropped image shows until the
        // circular version is ready, because placeholders are not transformed.
        Glide.with(context)
                .load(drawableRes)
                .placeholder(drawableRes)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new CircleCropTransform(context))
                .into(mImg);
    }

    public static void loadImageResouceId(Context context, int drawableRes, ImageView mImg) {
        Glide.with(context)
                .load("")
                .placeholder(drawableRes)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(mImg);
    }

    public static void loadCircleImage(Context context, String mURL, ImageView mImg) {
        Glide.with(context)
                .load(mURL)
                .placeholder(R.drawable.poi_result_list_icon_wutu)
                .error(R.drawable.poi_result_list_icon_wutu)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(new CircleCropTransform(context))
                .into(mImg);

    }

    /**
     * 圆形图片
     *
     * @param context
     * @param mURL
     * @param mImg
     * @param diskCacheStrategy
     * @param ignoreMemoryCache
     */
    public static void loadCircleImage(Context context, final String mURL, final ImageView mImg, boolean diskCacheStrategy, boolean ignoreMemoryCache) {
        DiskCacheStrategy memory;
        // diskCacheStrategy true picks RESOURCE; unlike the isNeedMemory flags elsewhere,
        // ignoreMemoryCache goes to skipMemoryCache as is, so true bypasses the memory cache.
        // Example: (false, true) gives NONE and skips the memory cache as well.
        if (diskCacheStrategy) {
            memory = DiskCacheStrategy.RESOURCE;
        } else {
            memory = DiskCacheStrategy.NONE;
        }
        Glide.with(context)
                .load(mURL)
                .placeholder(R.drawable.poi_result_list_icon_wutu)
                .error(R.drawable.poi_result_list_icon_wutu)
                .diskCacheStrategy(memory)
                .skipMemoryCache(ignoreMemoryCache)
                .transform(new CircleCropTransform(context))
                .into(mImg);

    }

    /**
     * 加载头像
     *
     * @param context
     * @param mURL
     * @param mImg
     */
    public static void loadCircleImage(Context context, final String mURL, final ImageView mImg, boolean diskCacheStrategy, boolean ignoreMemoryCache, final GlideDownloadListener listener, int resourceId, int errorId) {
        DiskCacheStrategy diskCache;
        if (diskCacheStrategy) {
            diskCache = DiskCacheStrategy.RESOURCE;
        } else {
            diskCache = DiskCacheStrategy.NONE;
        }
        final ImageView mImageView = mImg;
        // The circle crop runs before delivery, so listener.onSuc receives the cropped bitmap;
        // listener must be non-null, and the view's background resource is cleared on success as
        // in the plain bitmap loader.
        Glide.with(context).asBitmap()
                .load(mURL)
                .placeholder(resourceId)
                .error(errorId)
                .diskCacheStrategy(diskCache)
                .skipMemoryCache(ignoreMemoryCache)
                .transform(new CircleCropTransform(context))
                .into(new BitmapImageViewTarget(mImg) {

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                        super.onResourceReady(resource, glideAnimation);
                        listener.onSuc(resource, mURL);
                        mImageView.setBackgroundResource(0);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        listener.onFail();
                    }

                    @Override
                    public void onLoadStarted(Drawable drawable) {
                        super.onLoadStarted(drawable);
                        listener.onStart();
                    }
                });

    }

    /**
     * 加载drawable
     *
     * @param context
     * @param drawableRes
     * @param mImg
     */
    public static void loadCircleImage(Context context, Drawable drawableRes, ImageView mImg) {
        Glide.with(context)
                .load(drawableRes)
                .placeholder(R.drawable.poi_result_list_icon_wutu)
                .error(R.drawable.poi_result_list_icon_wutu)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new CircleCropTransform(context))
                .into(mImg);
    }

    /**
     * 加载本地资源id
     *
     * @param context
     * @param drawableRes
     * @param mImg
     */
    public static void loadCircleImage(Context context, int drawableRes, ImageView mImg) {
        Glide.with(context)
                .load(drawableRes)
                .placeholder(R.drawable.poi_result_list_icon_wutu)
                .error(R.drawable.poi_result_list_icon_wutu)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new CircleCropTransform(context))
                .into(mImg);
    }

    public static void loadCircleImage(Context context, File file, ImageView mImg) {
        Glide.with(context)
                .load(file)
                .placeholder(R.drawable.poi_result_list_icon_wutu)
                .error(R.drawable.poi_result_list_icon_wutu)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(new CircleCropTransform(context))
                .into(mImg);

    }

    /**
     * 头像
     *
     * @param context
     * @param mURL
     * @param holderImg
     * @param errImg
     * @param mImg
     */
    public static void loadCircleImage(Context context, String mURL,  int holderImg, int errImg, ImageView mImg) {
        // The later placeholder and error calls replace the default icon set just above, so
        // holderImg and errImg are what the view shows.
        Glide.with(context)
                .load(mURL)
                .placeholder(R.drawable.poi_result_list_icon_wutu)
                .error(R.drawable.poi_result_list_icon_wutu)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(holderImg)
                .error(errImg)
                .transform(new CircleCropTransform(context))
                .into(mImg);

    }


    /**
     * 圆角图片
     *
     * @param context
     * @param mURL
     * @param resourOrherID
     * @param errorID
     * @param mRound
     * @param mImg
     */
    public static void loadRoundCornerImage(Context context, String mURL, int resourOrherID, int errorID, int mRound, ImageView mImg) {
        // Transformations run in the given order: CenterCrop first fills the target size, then the
        // corners of that cropped bitmap are rounded by mRound, so the rounding lands on the
        // visible edges. The later placeholder and error calls override the default icon.
        Glide.with(context)
                .load(mURL)
                .placeholder(R.drawable.poi_result_list_icon_wutu)
                .error(R.drawable.poi_result_list_icon_wutu)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(resourOrherID)
                .error(errorID)
                .transform(new CenterCrop(), new RoundedCornerTransform(context, mRound))
                .into(mImg);
    }

    /**
     * 圆角 宏图片
     *
     * @param context
     * @param mURL
     * @param mRound
     * @param mImg
     */
    public static void loadRoundCornerImage(Context context, String mURL, int mRound, ImageView mImg) {
        // No CenterCrop here, so the corners are rounded on the image as decoded, and since a
        // transform is set explicitly Glide adds no scale-type crop of its own.
        Glide.with(context)
                .load(mURL)
                .placeholder(R.drawable.poi_result_list_icon_wutu)
                .error(R.drawable.poi_result_list_icon_wutu)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(new RoundedCornerTransform(context, mRound))
                .into(mImg);
    }


    /**
     * 圆角图片
     *
     * @param context
     * @param mURL
     * @param mRound
     * @param mImg
     */
    public static void loadRoundCornerImage(Context context, URI mURL, int mRound, ImageView mImg) {
        Glide.with(context)
                .load(mURL)
                .placeholder(R.drawable.poi_result_list_icon_wutu)
                .error(R.drawable.poi_result_list_icon_wutu)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(new RoundedCornerTransform(context, mRound))
                .into(mImg);
    }

    /**
     * 加载本地图片资源id
     *
     * @param context
     * @param resourId
     * @param mRound
     * @param mImg
     */
    public static void loadRoundCornerImage(Context context, int resourId, int mRound, ImageView mImg) {
        // Resource ids skip the disk cache; the rounded result is held only in memory.
        Glide.with(context)
                .load(resourId)
                .placeholder(R.drawable.poi_result_list_icon_wutu)
                .error(R.drawable.poi_result_list_icon_wutu)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new RoundedCornerTransform(context, mRound))
                .into(mImg);
    }

    /**
     * 圆角图片
     *
     * @param context
     * @param Drawable
     * @param mRound
     * @param mImg
     */
    public static void loadRoundCornerImage(Context context, Bitmap Drawable, int mRound, ImageView mImg) {
        Glide.with(context)
                .load(Drawable)
                .placeholder(R.drawable.poi_result_list_icon_wutu)
                .error(R.drawable.poi_result_list_icon_wutu)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(new RoundedCornerTransform(context, mRound))
                .into(mImg);
    }
    public static void loadRoundCornerImage(Context context, Drawable resource, int mRound, ImageView mImg) {
        Glide.with(context)
                .load(resource)
                .placeholder(R.drawable.poi_result_list_icon_wutu)
                .error(R.drawable.poi_result_list_icon_wutu)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new RoundedCornerTransform(context, mRound))
                .into(mImg);
    }
    /**
     * 圆角图片
     *
     * @param context
     * @param resource
     * @param mRound
     * @param mImg
     */
    public static void loadRoundCornerImage(Context context, File resource, int mRound, ImageView mImg) {
        Glide.with(context)
                .load(resource)
                .placeholder(R.drawable.poi_result_list_icon_wutu)
                .error(R.drawable.poi_result_list_icon_wutu)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(new RoundedCornerTransform(context, mRound))
                .into(mImg);
    }

    /**
     * 取消发送给 glide 的所有的请求
     *
     * @param context
     */
    public static void cancelAllTasks(Context context) {
        // pauseRequests cancels in-flight loads of this context's request manager and holds new
        // ones without clearing finished images; nothing restarts until resumeAllTasks is called
        // with the same context.
        Glide.with(context).pauseRequests();
    }

    /**
     * 恢复所有的请求
     *
     * @param context
     */
    public static void resumeAllTasks(Context context) {
        // Restarts the requests that cancelAllTasks paused for the same context, including those
        // that had not finished.
        Glide.with(context).resumeRequests();
    }

    public static void clearMemoryCache(Context context) {
        // Empties Glide's memory cache and bitmap pool but not the disk cache; Glide requires this
        // call on the main thread.
        Glide.get(context).clearMemory();
    }

    public static void initGLide(){
        // Glide.get creates the Glide singleton on first use; the return value is dropped, so the
        // call only forces that setup to happen now instead of on the first load.
        Glide.get(MapSdk.getAppContext().getApplicationContext());
    }
    /**
     * 加载优先级枚举
     */
    public enum LoadPriority {
        //低优先级
        LOW,
        NORMAL,
        HIGH,
        IMMEDIATE;
    }

    /**
     * Shows the loaded drawable; an animated GIF plays loopCount times.
     */
    private static class GlideDrawableImageViewTarget extends DrawableImageViewTarget {
        /**
         * Number of times a GIF plays, already clamped to at least 1 by the loadGif callers.
         */
        private final int loopCount;

        GlideDrawableImageViewTarget(ImageView view, int loopCount) {
            super(view);
            this.loopCount = loopCount;
        }

        @Override
        protected void setResource(Drawable resource) {
            // The loop count is set before super.setResource so the GifDrawable already has it
            // when the target starts the animation; drawables that are not GIFs pass through
            // untouched.
            if (resource instanceof GifDrawable) {
                ((GifDrawable) resource).setLoopCount(loopCount);
            }
            super.setResource(resource);
        }
    }

    /** Loads the image at url as a bitmap of the given size, blocking; it is not kept in the memory cache. */
    public static Bitmap loadBitmapSyncUrl(Context context, String url, int width, int height)
            throws java.util.concurrent.ExecutionException, InterruptedException {
        // get() blocks until decoding finishes, so this must run off the main thread, where Glide
        // rejects the call; a failed load surfaces as ExecutionException. fitCenter scales into
        // width by height keeping the aspect ratio: a 400x200 image with 100, 100 comes back as
        // 100x50.
        return Glide.with(context).asBitmap().load(url).fitCenter().skipMemoryCache(true).submit(width, height).get();
    }

    /** Shows only the placeholder resource in the view; no image is requested. */
    public static void loadPlaceholderResource(Context context, int resourceId, ImageView imgView) {
        Glide.with(context).load("").centerCrop().placeholder(resourceId)
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(imgView);
    }
}
