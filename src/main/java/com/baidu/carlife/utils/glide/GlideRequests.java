/*
 * Extends Glide's RequestManager so that every request builder it hands out is a GlideRequest and
 * every stored option set is a GlideOptions. Each typed method (requestBitmap, loadUri,
 * downloadOnly and the rest) calls the library implementation through super and casts the result.
 * Each library override below forwards to the matching typed method. For example, load(uri) goes
 * to loadUri, which calls super.load(uri); the library then calls asDrawable() on this object,
 * which reaches requestDrawable, super.asDrawable and finally as(), whose override builds the
 * GlideRequest through asType.
 */
package com.baidu.carlife.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class GlideRequests extends RequestManager {

    /**
     * All four arguments go unchanged to RequestManager, which owns the lifecycle hookup and the
     * tree node.
     */
    public GlideRequests(
            @NonNull Glide glide,
            @NonNull Lifecycle lifecycle,
            @NonNull RequestManagerTreeNode requestManagerTreeNode,
            @NonNull Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    @Override
    protected synchronized void setRequestOptions(@NonNull RequestOptions requestOptions) {
        // Options that are already GlideOptions are stored as they are, so they are not wrapped a
        // second time.
        if (requestOptions instanceof GlideOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            // Plain options are wrapped so that the stored options are always GlideOptions.
            super.setRequestOptions(new GlideOptions().apply(requestOptions));
        }
    }

    /**
     * The single place where a GlideRequest is created; the as() override routes every
     * library-built request through here.
     */
    @NonNull
    @CheckResult
    public <ResourceType> GlideRequest<ResourceType> asType(
            @NonNull Class<ResourceType> resourceClass) {
        return new GlideRequest<>(
                glide, this, resourceClass, context);
    }

    @NonNull
    @CheckResult
    public GlideRequest<Bitmap> requestBitmap() {
        // This cast holds only while the inherited builder creates its request through as(), which
        // is overridden below to return a GlideRequest.
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    /**
     * The cast holds for the same reason as in requestBitmap, because super.asGif also builds its
     * request through the overridden as().
     */
    @NonNull
    @CheckResult
    public GlideRequest<GifDrawable> requestGif() {
        return (GlideRequest<GifDrawable>) super.asGif();
    }

    @NonNull
    @CheckResult
    public GlideRequest<Drawable> requestDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    /**
     * The library method returns this manager, which is a GlideRequests, so the cast only narrows
     * the return type for chaining.
     */
    @NonNull
    public GlideRequests addRequestListener(RequestListener<Object> requestListener) {
        return (GlideRequests) super.addDefaultRequestListener(requestListener);
    }

    /**
     * Forwards to the library's replace-defaults behaviour; applyOptions below merges into the
     * defaults instead of replacing them.
     */
    @NonNull
    public synchronized GlideRequests applyDefaultOptions(@NonNull RequestOptions options) {
        return (GlideRequests) super.setDefaultRequestOptions(options);
    }

    @NonNull
    public synchronized GlideRequests applyOptions(@NonNull RequestOptions options) {
        return (GlideRequests) super.applyDefaultRequestOptions(options);
    }

    /**
     * Each load method relies on the library's load building a Drawable request through
     * asDrawable(), which is overridden here; that makes the GlideRequest<Drawable> cast hold.
     */
    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadBitmap(@Nullable Bitmap bitmap) {
        return (GlideRequest<Drawable>) super.load(bitmap);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadDrawable(@Nullable Drawable drawable) {
        return (GlideRequest<Drawable>) super.load(drawable);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadString(@Nullable String string) {
        return (GlideRequest<Drawable>) super.load(string);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadUri(@Nullable Uri uri) {
        return (GlideRequest<Drawable>) super.load(uri);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadFile(@Nullable File file) {
        return (GlideRequest<Drawable>) super.load(file);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadResourceId(@DrawableRes @RawRes @Nullable Integer resourceId) {
        return (GlideRequest<Drawable>) super.load(resourceId);
    }

    /**
     * Kept deprecated to match the deprecated library overload load(URL) that forwards here.
     */
    @CheckResult
    @Deprecated
    public GlideRequest<Drawable> loadUrl(@Nullable URL url) {
        return (GlideRequest<Drawable>) super.load(url);
    }

    @NonNull
    @CheckResult
    public GlideRequest<Drawable> loadBytes(@Nullable byte[] model) {
        return (GlideRequest<Drawable>) super.load(model);
    }

    /**
     * Catch-all for model types without a typed overload; the library picks the model loader at
     * load time.
     */
    @NonNull
    @CheckResult
    public GlideRequest<Drawable> loadObject(@Nullable Object model) {
        return (GlideRequest<Drawable>) super.load(model);
    }

    @NonNull
    @CheckResult
    public GlideRequest<File> requestFile() {
        return (GlideRequest<File>) super.asFile();
    }

    /**
     * Builds a File request for the given model, as the library's download(model) does.
     */
    @NonNull
    @CheckResult
    public GlideRequest<File> downloadOnly(@Nullable Object model) {
        return (GlideRequest<File>) super.download(model);
    }

    /**
     * Wraps the library's downloadOnly(), which takes no model; the model is set later on the
     * returned request.
     */
    @NonNull
    @CheckResult
    public GlideRequest<File> requestFileOf() {
        return (GlideRequest<File>) super.downloadOnly();
    }

    // Overrides of the library methods that forward to the typed variants above.

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder load(@Nullable byte[] model) {
        // loadBytes calls super.load, so this override does not call itself again; each typed load
        // method has to keep calling super for the same reason.
        return loadBytes(model);
    }


    /**
     * Every override from here on returns the raw RequestBuilder type but hands back the
     * GlideRequest from the typed method.
     */
    @Override
    @CheckResult
    @NonNull
    public RequestBuilder load(@Nullable Object model) {
        return loadObject(model);
    }


    @Override
    @CheckResult
    @NonNull
    public RequestBuilder asFile() {
        return requestFile();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder asDrawable() {
        return requestDrawable();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder asGif() {
        return requestGif();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder asBitmap() {
        return requestBitmap();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder downloadOnly() {
        return requestFileOf();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder download(@Nullable Object model) {
        return downloadOnly(model);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder load(@Nullable Uri uri) {
        return loadUri(uri);
    }

    @Override
    @Deprecated
    @CheckResult
    public RequestBuilder load(@Nullable URL url) {
        return loadUrl(url);
    }

    /**
     * Returns the GlideRequests itself, so callers that chain through the library signature keep
     * the subtype.
     */
    @Override
    @NonNull
    public RequestManager setDefaultRequestOptions(@NonNull RequestOptions options) {
        return applyDefaultOptions(options);
    }


    @Override
    @NonNull
    public RequestManager applyDefaultRequestOptions(@NonNull RequestOptions options) {
        return applyOptions(options);
    }


    /**
     * The raw RequestListener parameter is passed on as RequestListener<Object>, which is an
     * unchecked conversion.
     */
    @Override
    @NonNull
    public RequestManager addDefaultRequestListener(RequestListener requestListener) {
        return addRequestListener(requestListener);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder load(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return loadResourceId(resourceId);
    }


    @Override
    @CheckResult
    @NonNull
    public RequestBuilder load(@Nullable String string) {
        return loadString(string);
    }


    @Override
    @CheckResult
    @NonNull
    public RequestBuilder load(@Nullable Drawable drawable) {
        return loadDrawable(drawable);
    }


    /**
     * Sends every as() call, including those made inside the library, to asType, so each builder
     * is a GlideRequest.
     */
    @Override
    @CheckResult
    @NonNull
    public RequestBuilder as(@NonNull Class resourceClass) {
        return asType(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder load(@Nullable Bitmap bitmap) {
        return loadBitmap(bitmap);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder load(@Nullable File file) {
        return loadFile(file);
    }


}
