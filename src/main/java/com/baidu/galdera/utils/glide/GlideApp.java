/*
 * Static entry point over the Glide singleton. It offers cache-directory lookups, test-only init
 * and teardown, and with(...) overloads. Each overload fetches a request manager from Glide.with
 * and casts it to GlideRequests, which gives callers typed load methods such as loadString and
 * loadFile. The manager is scoped to the Context, Activity, Fragment or View passed in, so its
 * loads follow that owner's lifecycle.
 */
package com.baidu.galdera.utils.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.baidu.carlife.utils.glide.GlideRequests;

import java.io.File;

/**
 * Glide 的静态入口，返回 GlideRequests
 */
public final class GlideApp {
    /**
     * Private constructor, because the class only exposes static helpers.
     */
    private GlideApp() { }

    /**
     * Glide 图片磁盘缓存目录
     */
    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        // Returns Glide's default photo cache directory, or null when Glide reports none.
        return Glide.getPhotoCacheDir(context);
    }


    /**
     * 获取指定名称的图片缓存目录
     *
     * @param context 上下文
     * @param cacheName 缓存目录的名称
     * @return 缓存的路径
     */
    @Nullable
    public static File getPhotoCacheDirByName(@NonNull Context context, @NonNull String cacheName) {
        return Glide.getPhotoCacheDir(context, cacheName);
    }

    /**
     * 获取 Glide 单例
     */
    @NonNull
    public static Glide getGlide(@NonNull Context context) {
        return Glide.get(context);
    }

    /**
     * @see Glide#init(Glide)
     */
    @Deprecated
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void initGlide(Glide glide) {
        // Installs the given instance as the process-wide singleton that later Glide.get and with
        // calls return; meant for tests only.
        Glide.init(glide);
    }

    /**
     * @see Glide#init(Context, GlideBuilder)
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void initGlideWithBuilder(
            @NonNull Context context, @NonNull GlideBuilder builder) {
        // Builds the singleton from builder so tests can swap configuration before any load runs.
        Glide.init(context, builder);
    }

    /**
     * @see Glide#tearDown()
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDown() {
        // Drops the singleton so the next Glide.get builds a fresh one; pair it with the init
        // methods in tests.
        Glide.tearDown();
    }


    /**
     * 返回给定 Context 的 GlideRequests
     *
     * @see Glide#with(Context)
     */
    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        // The cast throws ClassCastException if the manager Glide returns is not a GlideRequests;
        // every with overload below relies on the same cast.
        return (GlideRequests) Glide.with(context);
    }

    /** @see Glide#with(Activity) */
    @NonNull
    public static GlideRequests with(@NonNull Activity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    /** @see Glide#with(FragmentActivity) */
    @NonNull
    public static GlideRequests with(@NonNull FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    /** @see Glide#with(Fragment) */
    @NonNull
    public static GlideRequests with2(@NonNull Fragment fragment) {
        // None of the with overloads accepts an androidx Fragment, so passing one to with does not
        // compile and callers must use with2.
        return (GlideRequests) Glide.with(fragment);
    }

    /** @see Glide#with(android.app.Fragment) */
    @Deprecated
    @NonNull
    public static GlideRequests with(@NonNull android.app.Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    /** @see Glide#with(View) */
    @NonNull
    public static GlideRequests with(@NonNull View view) {
        // Glide resolves a View to the manager of its hosting Fragment or Activity when it can
        // find one.
        return (GlideRequests) Glide.with(view);
    }
}
