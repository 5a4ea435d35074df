// Stand-in for the mini-app runtime's system utility (the runtime is not here; its obfuscated name is
// `an`): the main-thread handler and running work on it; an image loaded by url through Glide.
package com.baidu.swan.apps.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.baidu.swan.apps.context.AppContextProvider;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class SystemUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private SystemUtils() {
    }

    /** The calling thread's stack, at most depth frames, one a line. */
    public static String getStackTrace(int depth) {
        StringBuilder out = new StringBuilder();
        StackTraceElement[] frames = Thread.currentThread().getStackTrace();
        for (int i = 0; i < frames.length && i < depth; i++) {
            out.append(frames[i]).append('\n');
        }
        return out.toString();
    }

    public static Handler getHandler() {
        return MAIN;
    }

    /** Whether a feature must check the runtime core's version first: the host always asks. */
    public static boolean needsVersionCheck() {
        return true;
    }

    /** Whether the host app's process is in the foreground. */
    public static boolean isAppInForeground() {
        android.app.ActivityManager.RunningAppProcessInfo info = new android.app.ActivityManager.RunningAppProcessInfo();
        android.app.ActivityManager.getMyMemoryState(info);
        return info.importance == android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    /** Loads the image at url and hands it (or null when it can't be loaded) to the callback on the main thread. */
    public static void loadImage(final String url, String tag, boolean option, final ImageLoader.ImageLoadCallback callback) {
        runOnUiThread(() -> Glide.with(AppContextProvider.getAppContext()).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                callback.onImageLoaded(url, resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                callback.onImageLoaded(url, null);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        }));
    }
}
