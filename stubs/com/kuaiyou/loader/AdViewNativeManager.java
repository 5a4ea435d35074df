// Stand-in for the second ad SDK's native ad loader: it shows no paid content. requestAd answers "no ad"
// through the listener (posted on the main thread).
package com.kuaiyou.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kuaiyou.loader.loaderInterface.AdViewNativeListener;

public class AdViewNativeManager {

    private final AdViewNativeListener listener;

    public AdViewNativeManager(Context context, String appKey, String posId, AdViewNativeListener listener) {
        this.listener = listener;
    }

    public void setAdSize(int width, int height) {
    }

    public void requestAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onNativeAdReceiveFailed("no ad");
            }
        });
    }
}
