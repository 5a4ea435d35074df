/*
 * Static helpers that start image loads through GlideApp.with(context). Each helper picks a model
 * type (file, bitmap, drawable, resource id, string, URI or bytes) and applies scaling, caching
 * and placeholder options. The result goes into an ImageView, into a BitmapImageViewTarget that
 * reports to ImageLoadCallback, into a blocking future that returns a Bitmap, or into a preload
 * with no view. DEFAULT_IMG is the shared placeholder and error image for most view loads, and the
 * Prioirty enum is mapped onto Glide's Priority. The remaining methods pause and resume request
 * managers and trim or clear caches on the process-wide Glide singleton.
 */
package com.baidu.galdera.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.baidu.carlife.utils.glide.GlideRequest;
import com.baidu.carlife.utils.glide.RoundedCornersTransformation;

import java.io.File;
import java.net.URI;
import java.util.concurrent.ExecutionException;

/**
 * Holds no mutable state; each call builds a new request, and loading into an ImageView that
 * already has a request replaces that request.
 */
public class GlideImgManager {

    /**
     * 设置加载资源文件失败或者没有图片的时的默认显示图片
     */
    private static final int DEFAULT_IMG = com.baidu.galdera.common.R.drawable.poi_result_list_icon_wutu;

    /**
     * 加载File文件图片
     * @param context 上下文对象
     * @param imgFile 文件
     * @param imgView 视图
     */
    public static void loadFile(Context context, File imgFile, ImageView imgView){
        // A File model with AUTOMATIC disk caching, with DEFAULT_IMG shown both while loading and
        // on failure.
        GlideApp.with(context)
                .loadFile(imgFile)
                .centerCrop()
                .placeholder(DEFAULT_IMG)
                .error(DEFAULT_IMG)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(imgView);
    }

    /**
     * 加载Bitmap图片
     * @param context 上下文对象
     * @param bitmap bitmap
     * @param imgView 视图
     */
    public static void loadBitmap(Context context, Bitmap bitmap, ImageView imgView){
        // Same options as loadFile, but the model is an in-memory Bitmap.
        GlideApp.with(context)
                .loadBitmap(bitmap)
                .centerCrop()
                .placeholder(DEFAULT_IMG)
                .error(DEFAULT_IMG)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(imgView);
    }

    /**
     * 加载Drawable图片
     * @param context 上下文
     * @param drawable 图片 drawable
     * @param imgView 视图
     */
    public static void loadDrawable(Context context, Drawable drawable, ImageView imgView){
        // NONE keeps this in-memory drawable out of Glide's disk cache; loadResource does the same
        // for resource ids.
        GlideApp.with(context)
                .loadDrawable(drawable)
                .centerCrop()
                .placeholder(DEFAULT_IMG)
                .error(DEFAULT_IMG)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imgView);
    }

    /**
     * 加载资源文件图片
     * @param context 上下文
     * @param id      图片的资源Id
     * @param imgView 视图
     */
    public static void loadResource(Context context, int id, ImageView imgView) {
        GlideApp.with(context)
                .loadResourceId(id)
                .centerCrop()
                .placeholder(DEFAULT_IMG)
                .error(DEFAULT_IMG)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imgView);
    }

    /**
     * 仅仅让图片占位，不请求网络
     */
    public static void loadPlaceholderResource(Context context, int resourceId, ImageView imgView) {
        // resourceId is set only as the placeholder and no error drawable is configured, unlike
        // the loaders that use DEFAULT_IMG.
        GlideApp.with(context)
                .loadString("")
                .centerCrop()
                .placeholder(resourceId)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imgView);
    }

    /**
     * 仅仅让图片占位，不请求网络
     */
    public static void loadPlaceholderResourceWithListener(Context context, int resourceId, ImageView imgView) {
        // Glide applies the circle transform to decoded resources only, never to the placeholder
        // drawable set here.
        GlideApp.with(context)
                .loadString("")
                .centerCrop()
                .placeholder(resourceId)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new GlideCircleTransform(context))
                .into(imgView);
    }

    /**
     * 加载网络图片
     * @param context 上下文
     * @param url 图片地址
     * @param imgView 视图
     */
    public static void loadUrl(Context context, String url, ImageView imgView) {
        // With no placeholder or error set, the view shows no drawable while loading or after a
        // failure.
        GlideApp.with(context)
                .loadString(url)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(imgView);
    }

    /**
     * 加载网络图片
     *
     * @param context    上下文
     * @param url        图片地址
     * @param errorRes   加载失败时的图片
     * @param defaultRes 加载的默认图片
     * @param imgView    视图
     */
    public static void loadUrlWithSize(Context context, String url, int errorRes, int defaultRes, ImageView imgView) {
        // dontTransform runs after centerCrop and clears it, so the image is not cropped by Glide.
        // Disk caching keeps Glide's default.
        GlideApp.with(context)
                .loadString(url)
                .dontAnimate()
                .centerCrop()
                .dontTransform()
                .placeholder(defaultRes)
                .error(errorRes)
                .into(imgView);
    }

    /**
     * Loads any model as a Drawable. An errorRes or defaultRes of zero or below leaves that
     * drawable unset, and isCache set to true bypasses the memory cache.
     */
    public static void loadObject(Context context, Object data, int errorRes, int defaultRes,boolean isCache, ImageView imgView) {
        // An Integer model is shown as the placeholder instead of being loaded
        if (data instanceof Integer) {
            defaultRes = (int) data;
            // For example, data = Integer 42 with defaultRes 7 ends with placeholder 42 and model
            // "", so the Integer always overrides the passed defaultRes.
            data = "";
        }
        GlideRequest<Drawable> builder = GlideApp.with(context).loadObject(data);
        // The guard means a 0 id never reaches placeholder(), so no placeholder is configured.
        if (defaultRes > 0) {
            builder.placeholder(defaultRes);
        }
        if (errorRes > 0) {
            builder.error(errorRes);
        }
        // dontTransform leaves the Drawable unscaled by any transformation, and
        // skipMemoryCache(true) makes Glide neither read nor write its memory cache for this load.
        builder.dontAnimate().dontTransform()
                .skipMemoryCache(isCache)
                .into(imgView);
    }

    /**
     * 加载网络图片: the placeholder while it loads and the picture on failure; ids of 0 leave them unset.
     */
    public static void loadImage(Context context, String url, int placeholderRes, int errorRes, ImageView imgView) {
        // Arguments are reordered when forwarding, because loadObject takes errorRes before
        // defaultRes; passing false keeps the memory cache in use.
        loadObject(context, url, errorRes, placeholderRes, false, imgView);
    }

    /**
     * Bitmap variant of loadObject: requestBitmap makes Glide decode to a Bitmap, and the Integer
     * and zero-id rules are the same.
     */
    public static void loadObjectAsBitmap(Context context, Object data, int errorRes, int defaultRes, boolean isCache, ImageView imgView) {
        // An Integer model is shown as the placeholder instead of being loaded
        if (data instanceof Integer) {
            defaultRes = (int) data;
            data = "";
        }
        GlideRequest<Bitmap> builder = GlideApp.with(context).requestBitmap().loadObject(data);
        if (defaultRes > 0) {
            builder.placeholder(defaultRes);
        }
        if (errorRes > 0) {
            builder.error(errorRes);
        }
        // Unlike loadObject, centerCrop comes after dontTransform, so the crop survives and is
        // applied.
        builder.dontAnimate().dontTransform().centerCrop()
                .skipMemoryCache(isCache)
                .into(imgView);
    }

    public static void loadObjectSimple(Context context, Object data, ImageView imgView) {
        // Zero ids skip both placeholder and error, so only the decoded bitmap, cropped and
        // memory-cached, is ever shown.
        loadObjectAsBitmap(context, data, 0, 0, false, imgView);
    }

    public static void loadObjectWithSize(Context context, Object data, int errorRes, int defaultRes, ImageView imgView) {
        // Same as loadObjectAsBitmap with the memory cache enabled.
        loadObjectAsBitmap(context, data, errorRes, defaultRes, false, imgView);
    }

    /**
     * 加载网络图片，失败时显示 errorRes
     *
     * @param context  上下文
     * @param url      图片地址
     * @param errorRes 加载失败时的图片
     * @param imgView  视图
     */
    public static void loadUrlWithOverride(Context context, String url, int errorRes, ImageView imgView) {
        // Only an error drawable is set, and disk caching keeps Glide's default.
        GlideApp.with(context)
                .loadString(url)
                .centerCrop()
                .error(errorRes)
                .into(imgView);
    }

    public static void setLowMemoryCategory(Context context) {
        // MemoryCategory.LOW scales the memory cache and bitmap pool down on the shared singleton,
        // so every later load is affected until the category changes again.
        Glide.get(context.getApplicationContext()).setMemoryCategory(MemoryCategory.LOW);
    }

    public static void loadUrlWithCallback(Context context, String url, ImageView imgView, boolean isDiskCache, boolean isNetEnable, ImageLoadCallback callback, int defaultRes, int errorRes) {
        // Delegates with NORMAL priority.
        loadUrlWithCallbackAndPriority(context, url, imgView, isDiskCache, isNetEnable, callback, defaultRes, errorRes, Prioirty.NORMAL);
    }

    /**
     * Loads a bitmap and reports start, failure and success to callback. When isNetEnable is false
     * the memory cache is skipped, and isDiskCache picks AUTOMATIC or NONE.
     */
    public static void loadUrlWithCallbackAndPriority(Context context, String url, ImageView imgView, boolean isDiskCache, boolean isNetEnable, ImageLoadCallback callback,
                                                      int defaultRes, int errorRes, Prioirty prioirty) {
        // For example, isDiskCache = false gives NONE, so the source is neither read from nor
        // written to disk cache.
        DiskCacheStrategy strategy = isDiskCache ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE;
        Priority priority;
        // The default branch gives priority a value on every path, which the compiler requires
        // even though all four constants have cases; a null prioirty throws NullPointerException
        // at the switch.
        switch (prioirty) {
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
            default:
                priority = Priority.NORMAL;
                break;
        }
        // The first dontTransform clears centerCrop, and the repeated dontAnimate and
        // dontTransform calls add nothing further.
        GlideApp.with(context)
                .requestBitmap()
                .loadString(url)
                .dontAnimate()
                .centerCrop()
                .dontTransform()
                .placeholder(defaultRes)
                .dontAnimate()
                .dontTransform()
                .error(errorRes)
                .diskCacheStrategy(strategy)
                .skipMemoryCache(!isNetEnable)
                .dontAnimate()
                .dontTransform()
                .priority(priority)
                .into(new BitmapImageViewTarget(imgView) {
                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        // super shows the placeholder first, then callback is told the load began;
                        // callback is dereferenced in each override, so a null one throws once
                        // Glide reports progress.
                        super.onLoadStarted(placeholder);
                        callback.onStart();
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // Runs after super has shown the error drawable, or no drawable when
                        // errorRes resolves to none.
                        callback.onFail();
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        super.onResourceReady(resource, transition);
                        // The second argument is the request url, not a digest. The view
                        // background is cleared only on success, after the bitmap is set.
                        callback.onSuc(resource, url);
                        imgView.setBackgroundResource(0);
                    }
                });
    }

    /**
     * 加载网络图片
     *
     * @param context 上下文
     * @param url     图片地址
     * @param imgView 视图
     * @param isDiskCache 设置硬盘缓存
     * @param isNetEnable 为 true 时跳过内存缓存
     */
    public static void loadUrlWithCachePolicy(Context context, String url, ImageView imgView,
                                              boolean isDiskCache, boolean isNetEnable) {
        // Here isNetEnable set to true skips the memory cache, the reverse of
        // loadUrlWithCallbackAndPriority, where false skips it.
        DiskCacheStrategy strategy = isDiskCache ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE;
        GlideApp.with(context)
                .loadString(url)
                .centerCrop()
                .placeholder(DEFAULT_IMG)
                .error(DEFAULT_IMG)
                .diskCacheStrategy(strategy)
                .skipMemoryCache(isNetEnable)
                .into(imgView);
    }

    public static void loadUri(Context context, URI uri, ImageView imgView) {
        // The java.net.URI goes in as a generic object model, whereas loadBitmapSyncUri takes
        // android.net.Uri.
        GlideApp.with(context)
                .loadObject(uri)
                .centerCrop()
                .placeholder(DEFAULT_IMG)
                .error(DEFAULT_IMG)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(imgView);
    }

    /**
     * 加载网络图片
     * @param context 上下文
     * @param url 图片地址
     * @param imgView 视图
     */
    public static void loadUrlSimple(Context context, String url, ImageView imgView) {
        // Builds the same request as loadUrl.
        GlideApp.with(context)
                .loadString(url)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(imgView);
    }

    /**
     * Glide加载File文件视图
     * @param context 上下文
     * @param url    File文件
     * @param imgView    要显示的Imageview
     */
    public static void loadFileSimple(Context context, File url, ImageView imgView) {
        // File counterpart of loadUrlSimple, with no placeholder or error.
        GlideApp.with(context)
                .loadFile(url)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(imgView);
    }

    /**
     * 清理图片绘制
     * @param imgView 视图
     */
    public static void clearView(ImageView imgView) {
        // Uses the manager resolved from the view itself and cancels any pending load on it,
        // releasing the resource it held back to Glide.
        Glide.with(imgView).clear(imgView);
    }

    public static void loadUrlWithPlaceholderAndError(Context context, String url, int placeholder, int error, ImageView targetView) {
        // Caller-supplied placeholder and error ids replace DEFAULT_IMG, with AUTOMATIC disk
        // caching.
        GlideApp.with(context)
                .loadString(url)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(placeholder)
                .error(error)
                .into(targetView);
    }

    /**
     * 加载Bitmap图片，并应用 GlideCircleTransform
     *
     * @param context 上下文对象
     * @param bitmap  bitmap
     * @param imgView 视图
     */
    public static void loadBitmapWithListener(Context context, Bitmap bitmap, ImageView imgView) {
        // Same as loadBitmap plus GlideCircleTransform on the decoded image.
        GlideApp.with(context)
                .loadBitmap(bitmap)
                .centerCrop()
                .placeholder(DEFAULT_IMG)
                .error(DEFAULT_IMG)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transform(new GlideCircleTransform(context))
                .into(imgView);
    }

    /**
     * 加载网络图片，并应用 GlideCircleTransform
     *
     * @param context 上下文
     * @param url     图片地址
     * @param imgView 视图
     */
    public static void loadUrlWithListener(Context context, String url, ImageView imgView) {
        // Circle-transformed url load, with DEFAULT_IMG for the placeholder and error.
        GlideApp.with(context)
                .loadString(url)
                .centerCrop()
                .placeholder(DEFAULT_IMG)
                .error(DEFAULT_IMG)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transform(new GlideCircleTransform(context))
                .into(imgView);
    }

    /**
     * 加载网络图片，并应用 GlideCircleTransform
     *
     * @param context
     * @param url
     * @param imgView
     * @param isDiskCache 设置硬盘缓存
     * @param isNetEnable 为 true 时跳过内存缓存
     */
    public static void loadUrlWithListenerAndCache(Context context, String url, ImageView imgView,
                                                   boolean isDiskCache, boolean isNetEnable) {
        // Same cache switches as loadUrlWithCachePolicy: isNetEnable set to true skips the memory
        // cache.
        DiskCacheStrategy strategy = isDiskCache ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE;
        GlideApp.with(context)
                .loadString(url)
                .centerCrop()
                .placeholder(DEFAULT_IMG)
                .error(DEFAULT_IMG)
                .diskCacheStrategy(strategy)
                .skipMemoryCache(isNetEnable)
                .transform(new GlideCircleTransform(context))
                .into(imgView);
    }

    public static void loadUrlWithCallbackListener(Context context, String url, ImageView imgView, boolean isDiskCache, boolean isNetEnable, ImageLoadCallback callback, int defaultRes, int errorRes) {
        // Circle-transform counterpart of loadUrlWithCallbackAndPriority, but with default
        // priority, animation enabled, and no dontTransform, so the transform stays applied.
        DiskCacheStrategy strategy = isDiskCache ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE;
        GlideApp.with(context)
                .requestBitmap()
                .loadString(url)
                .centerCrop()
                .placeholder(defaultRes)
                .error(errorRes)
                .diskCacheStrategy(strategy)
                .skipMemoryCache(!isNetEnable)
                .transform(new GlideCircleTransform(context))
                .into(new BitmapImageViewTarget(imgView) {
                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                        // callback is told the load began after super has shown the placeholder.
                        callback.onStart();
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // callback.onFail runs after super has shown the error drawable.
                        callback.onFail();
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        super.onResourceReady(resource, transition);
                        // Passes the url as the second argument and clears the background once the
                        // bitmap is shown.
                        callback.onSuc(resource, url);
                        imgView.setBackgroundResource(0);
                    }
                });
    }

    public static void loadUriWithListener(Context context, URI uri, ImageView imgView) {
        // java.net.URI model with the circle transform and AUTOMATIC disk caching.
        GlideApp.with(context)
                .loadObject(uri)
                .centerCrop()
                .placeholder(DEFAULT_IMG)
                .error(DEFAULT_IMG)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transform(new GlideCircleTransform(context))
                .into(imgView);
    }

    /**
     * 加载Drawable图片
     *
     * @param context  上下文
     * @param drawable 图片 drawable
     * @param imgView  视图
     */
    public static void loadDrawableWithListener(Context context, Drawable drawable, ImageView imgView) {
        // The Drawable is circle-transformed and kept out of the disk cache.
        GlideApp.with(context)
                .loadDrawable(drawable)
                .centerCrop()
                .placeholder(DEFAULT_IMG)
                .error(DEFAULT_IMG)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new GlideCircleTransform(context))
                .into(imgView);
    }

    /**
     * 加载资源文件图片
     *
     * @param context 上下文
     * @param id      图片的资源Id
     * @param imgView 视图
     */
    public static void loadResourceWithListener(Context context, int id, ImageView imgView) {
        // The resource id is circle-transformed and kept out of the disk cache.
        GlideApp.with(context)
                .loadResourceId(id)
                .centerCrop()
                .placeholder(DEFAULT_IMG)
                .error(DEFAULT_IMG)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new GlideCircleTransform(context))
                .into(imgView);
    }

    /**
     * 加载File文件图片
     *
     * @param context 上下文
     * @param file    File文件
     * @param imgView 视图
     */
    public static void loadFileWithListener(Context context, File file, ImageView imgView) {
        // The file is circle-transformed and disk-cached automatically.
        GlideApp.with(context)
                .loadFile(file)
                .centerCrop()
                .placeholder(DEFAULT_IMG)
                .error(DEFAULT_IMG)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transform(new GlideCircleTransform(context))
                .into(imgView);
    }

    /**
     * 加载网络图片
     *
     * @param context     上下文
     * @param url         图片地址
     * @param defaultRes  加载的默认图片
     * @param placeholder 加载失败时的图片
     * @param imgView     视图
     */
    public static void loadUrlWithPlaceholderListener(Context context, String url, int defaultRes, int placeholder, ImageView imgView) {
        // Later placeholder and error calls replace the DEFAULT_IMG ones, so defaultRes is shown
        // while loading and the argument named placeholder becomes the error drawable.
        GlideApp.with(context)
                .loadString(url)
                .placeholder(DEFAULT_IMG)
                .centerCrop()
                .error(DEFAULT_IMG)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(defaultRes)
                .error(placeholder)
                .transform(new GlideCircleTransform(context))
                .into(imgView);
    }


    public static void loadUrlWithIndexListener(Context context, String url, int radius, ImageView imgView) {
        // radius is handed to RoundedCornersTransformation, and only this rounded loader also
        // calls dontAnimate.
        GlideApp.with(context)
                .loadString(url)
                .centerCrop()
                .placeholder(DEFAULT_IMG)
                .error(DEFAULT_IMG)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transform(new RoundedCornersTransformation(context, radius))
                .dontAnimate()
                .into(imgView);
    }

    public static void loadUriWithIndexListener(Context context, URI uri, int radius, ImageView imgView) {
        // java.net.URI model with rounded corners of the given radius.
        GlideApp.with(context)
                .loadObject(uri)
                .centerCrop()
                .placeholder(DEFAULT_IMG)
                .error(DEFAULT_IMG)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transform(new RoundedCornersTransformation(context, radius))
                .into(imgView);
    }

    public static void loadResourceWithIndexListener(Context context, int id, int radius, ImageView imgView) {
        // Rounded resource load with the disk cache off, as in loadResource.
        GlideApp.with(context)
                .loadResourceId(id)
                .centerCrop()
                .placeholder(DEFAULT_IMG)
                .error(DEFAULT_IMG)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new RoundedCornersTransformation(context, radius))
                .into(imgView);
    }

    public static void loadBitmapWithIndexListener(Context context, Bitmap bitmap, int radius, ImageView imgView) {
        // Rounded in-memory Bitmap with AUTOMATIC disk caching.
        GlideApp.with(context)
                .loadBitmap(bitmap)
                .centerCrop()
                .placeholder(DEFAULT_IMG)
                .error(DEFAULT_IMG)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transform(new RoundedCornersTransformation(context, radius))
                .into(imgView);
    }

    public static void loadDrawableWithIndexListener(Context context, Drawable drawable, int radius, ImageView imgView) {
        // Rounded Drawable kept out of the disk cache.
        GlideApp.with(context)
                .loadDrawable(drawable)
                .centerCrop()
                .placeholder(DEFAULT_IMG)
                .error(DEFAULT_IMG)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new RoundedCornersTransformation(context, radius))
                .into(imgView);
    }

    public static void loadFileWithIndexListener(Context context, File file, int radius, ImageView imgView) {
        // Rounded file load with AUTOMATIC disk caching.
        GlideApp.with(context)
                .loadFile(file)
                .centerCrop()
                .placeholder(DEFAULT_IMG)
                .error(DEFAULT_IMG)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transform(new RoundedCornersTransformation(context, radius))
                .into(imgView);
    }

    public static Bitmap loadBitmapSyncUri(Context context, Uri uri, int width, int height) throws ExecutionException, InterruptedException {
        // get() blocks until decoding ends, so call this off the main thread, where Glide rejects
        // a blocking wait; load failures surface as ExecutionException. fitCenter keeps the aspect
        // ratio within the box, so a 1000x500 image in a 200x200 box becomes 200x100, and the
        // memory cache is bypassed.
        return GlideApp.with(context)
                .requestBitmap()
                .loadUri(uri)
                .fitCenter()
                .skipMemoryCache(true)
                .submit(width, height)
                .get();
    }

    public static Bitmap loadBitmapSyncUrl(Context context, String url, int width, int height) throws ExecutionException, InterruptedException {
        // Blocking url variant with the same sizing, threading and cache rules as
        // loadBitmapSyncUri.
        return GlideApp.with(context)
                .requestBitmap()
                .loadString(url)
                .fitCenter()
                .skipMemoryCache(true)
                .submit(width, height)
                .get();
    }

    public static Bitmap loadBitmapSyncUrlFull(Context context, String url, int width, int height,
                                               int errorRes, int placeholderRes,
                                               boolean skipMemoryCache)
            throws ExecutionException, InterruptedException {
        // Like loadBitmapSyncUrl, except that the caller decides whether to bypass the memory
        // cache.
        return GlideApp.with(context)
                .requestBitmap()
                .loadString(url)
                .fitCenter()
                .placeholder(placeholderRes)
                .error(errorRes)
                .skipMemoryCache(skipMemoryCache)
                .submit(width, height)
                .get();
    }

    public static Bitmap loadBitmapSyncFile(Context context, File file, int width, int height) throws ExecutionException, InterruptedException {
        // Blocking file variant with the same sizing, threading and cache rules.
        return GlideApp.with(context)
                .requestBitmap()
                .loadFile(file)
                .fitCenter()
                .skipMemoryCache(true)
                .submit(width, height)
                .get();
    }

    public static Bitmap loadBitmapSyncBytes(Context context, byte[] bytes, int width, int height) throws ExecutionException, InterruptedException {
        // Decodes from the byte array with the same blocking and sizing rules.
        return GlideApp.with(context)
                .requestBitmap()
                .loadBytes(bytes)
                .fitCenter()
                .skipMemoryCache(true)
                .submit(width, height)
                .get();
    }

    public static void loadUrlWithSizeAndPlaceholder(Context context, String url, int defaultRes, int width, int height, ImageView imgView) {
        // override fixes the decode size to width by height instead of the view's measured size.
        GlideApp.with(context)
                .loadString(url)
                .centerCrop()
                .placeholder(defaultRes)
                .override(width, height)
                .into(imgView);
    }

    public static void loadUrlWithSizes(Context context, String url, int width, int height, int res, ImageView imgView) {
    }

    public static void preloadUrl(Context context, String url, int width, int height) {
        // Warms Glide's caches without a view. A later load hits the memory cache only if it asks
        // for the same size and options.
        GlideApp.with(context).loadString(url).preload(width, height);
    }

    /**
     * App-level priorities, mapped one to one onto Glide's Priority by
     * loadUrlWithCallbackAndPriority.
     */
    public enum Prioirty {
        LOW,
        NORMAL,
        HIGH,
        IMMEDIATE
    }

    public static void pauseRequests(Context context) {
        // Pauses only the requests tracked by the manager for this context; resume through a
        // manager for the same context.
        GlideApp.with(context).pauseRequests();
    }

    public static void resumeRequests(Context context) {
        // Restarts the requests that a matching pauseRequests call paused.
        GlideApp.with(context).resumeRequests();
    }

    public static void clearMemoryCache(Context context) {
        // Glide requires this call on the main thread.
        Glide.get(context).clearMemory();
    }

    /**
     * clearLevel is a ComponentCallbacks2 trim level passed straight to Glide.
     */
    public static void trimMemory(Context context, int clearLevel) {
        Glide.get(context).trimMemory(clearLevel);
    }

    public static void clearDiskCache(Context context) {
        // Glide requires this call on a background thread, since it deletes files.
        Glide.get(context).clearDiskCache();
    }
}
