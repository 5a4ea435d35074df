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

/**
 * Request manager whose builders come back as GlideRequest; the overrides below route each
 * inherited entry point to the typed method, so callers get a GlideRequest either way.
 */
public class GlideRequests extends RequestManager {

    public GlideRequests(
            @NonNull Glide glide,
            @NonNull Lifecycle lifecycle,
            @NonNull RequestManagerTreeNode requestManagerTreeNode,
            @NonNull Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    @Override
    protected void c(@NonNull RequestOptions requestOptions) {
        // Options that are already GlideOptions are stored as they are, without being wrapped
        // again.
        if (requestOptions instanceof GlideOptions) {
            super.c(requestOptions);
        } else {
            // Plain options are wrapped so that the stored options are always GlideOptions.
            super.c(new GlideOptions().a(requestOptions));
        }
    }

    @NonNull
    @CheckResult
    public <ResourceType> GlideRequest<ResourceType> asType(
            @NonNull Class<ResourceType> resourceClass) {
        // Each call builds a new request bound to this manager, with the resource class fixed at
        // creation.
        return new GlideRequest<>(
                glide, this, resourceClass, context);
    }

    @NonNull
    @CheckResult
    public GlideRequest<Bitmap> requestBitmap() {
        // This cast holds only while the inherited builder creates its request through v(), which
        // is overridden below to return a GlideRequest.
        return (GlideRequest<Bitmap>) super.aFD();
    }

    @NonNull
    @CheckResult
    public GlideRequest<GifDrawable> requestGif() {
        return (GlideRequest<GifDrawable>) super.aFC();
    }

    @NonNull
    @CheckResult
    public GlideRequest<Drawable> requestDrawable() {
        return (GlideRequest<Drawable>) super.aFB();
    }

    @NonNull
    public GlideRequests addRequestListener(RequestListener<Object> requestListener) {
        // Cast back to the typed manager so that calls can be chained.
        return (GlideRequests) super.f(requestListener);
    }

    @NonNull
    public synchronized GlideRequests applyDefaultOptions(@NonNull RequestOptions options) {
        return (GlideRequests) super.d(options);
    }

    @NonNull
    public synchronized GlideRequests applyOptions(@NonNull RequestOptions options) {
        // Synchronized like applyDefaultOptions; merges into the current options instead of
        // replacing them.
        return (GlideRequests) super.e(options);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadBitmap(@Nullable Bitmap bitmap) {
        return (GlideRequest<Drawable>) super.w(bitmap);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadDrawable(@Nullable Drawable drawable) {
        return (GlideRequest<Drawable>) super.t(drawable);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadString(@Nullable String string) {
        return (GlideRequest<Drawable>) super.ql(string);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadUri(@Nullable Uri uri) {
        return (GlideRequest<Drawable>) super.c(uri);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadFile(@Nullable File file) {
        return (GlideRequest<Drawable>) super.x(file);
    }

    @CheckResult
    @NonNull
    public GlideRequest<Drawable> loadResourceId(@DrawableRes @RawRes @Nullable Integer resourceId) {
        return (GlideRequest<Drawable>) super.m(resourceId);
    }

    /**
     * Kept deprecated to match the inherited URL overload it forwards from.
     */
    @CheckResult
    @Deprecated
    public GlideRequest<Drawable> loadUrl(@Nullable URL url) {
        return (GlideRequest<Drawable>) super.d(url);
    }

    @NonNull
    @CheckResult
    public GlideRequest<Drawable> loadBytes(@Nullable byte[] model) {
        return (GlideRequest<Drawable>) super.N(model);
    }

    @NonNull
    @CheckResult
    public GlideRequest<Drawable> loadObject(@Nullable Object model) {
        return (GlideRequest<Drawable>) super.X(model);
    }

    @NonNull
    @CheckResult
    public GlideRequest<File> requestFile() {
        return (GlideRequest<File>) super.aFA();
    }

    @NonNull
    @CheckResult
    public GlideRequest<File> downloadOnly(@Nullable Object model) {
        return (GlideRequest<File>) super.aa(model);
    }

    @NonNull
    @CheckResult
    public GlideRequest<File> requestFileOf() {
        return (GlideRequest<File>) super.aFz();
    }

    // Overrides of the library methods that forward to the typed variants above.

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder N(@Nullable byte[] model) {
        // loadBytes calls super.N, so this override does not call itself again; each typed load
        // method has to keep calling super for the same reason.
        return loadBytes(model);
    }

    /**
     * The RequestBuilder-returning and Object-returning overloads both end in the same typed
     * method, so either path yields the same GlideRequest.
     */
    @Override
    @CheckResult
    @NonNull
    public Object O(@Nullable byte[] model) {
        return loadBytes(model);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder X(@Nullable Object model) {
        return loadObject(model);
    }

    @Override
    @CheckResult
    @NonNull
    public Object Y(@Nullable Object model) {
        return loadObject(model);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder aFA() {
        return requestFile();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder aFB() {
        return requestDrawable();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder aFC() {
        return requestGif();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder aFD() {
        return requestBitmap();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder aFz() {
        return requestFileOf();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder aa(@Nullable Object model) {
        return downloadOnly(model);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder c(@Nullable Uri uri) {
        return loadUri(uri);
    }

    @Override
    @Deprecated
    @CheckResult
    public RequestBuilder d(@Nullable URL url) {
        return loadUrl(url);
    }

    @Override
    @NonNull
    public RequestManager d(@NonNull RequestOptions options) {
        // Routed through the synchronized typed variant, so both entry points share its locking.
        return applyDefaultOptions(options);
    }

    @Override
    @CheckResult
    @NonNull
    public Object d(@Nullable Uri uri) {
        return loadUri(uri);
    }

    @Override
    @NonNull
    public RequestManager e(@NonNull RequestOptions options) {
        return applyOptions(options);
    }

    @Override
    @Deprecated
    @CheckResult
    public Object e(@Nullable URL url) {
        return loadUrl(url);
    }

    @Override
    @NonNull
    public RequestManager f(RequestListener requestListener) {
        return addRequestListener(requestListener);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder m(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return loadResourceId(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public Object n(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return loadResourceId(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder ql(@Nullable String string) {
        return loadString(string);
    }

    @Override
    @CheckResult
    @NonNull
    public Object qm(@Nullable String string) {
        return loadString(string);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder t(@Nullable Drawable drawable) {
        return loadDrawable(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public Object u(@Nullable Drawable drawable) {
        return loadDrawable(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder v(@NonNull Class resourceClass) {
        // Every typed request starts here, which is what the casts in the methods above depend on.
        return asType(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder w(@Nullable Bitmap bitmap) {
        return loadBitmap(bitmap);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder x(@Nullable File file) {
        return loadFile(file);
    }

    @Override
    @CheckResult
    @NonNull
    public Object x(@Nullable Bitmap bitmap) {
        return loadBitmap(bitmap);
    }

    @Override
    @CheckResult
    @NonNull
    public Object y(@Nullable File file) {
        return loadFile(file);
    }
}
