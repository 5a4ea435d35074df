// Stand-in for the second ad SDK's splash ("spread") ad: it shows no paid content. Setting the listener answers
// "no ad" (posted on the main thread), so the launch goes on without an ad.
package com.kuaiyou.loader;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.kuaiyou.loader.loaderInterface.AdViewSpreadListener;

public class AdViewSpreadManager {

    private int notifyType;

    public AdViewSpreadManager(Activity activity, String placementId, ViewGroup container) {
    }

    public void setSpreadNotifyType(int type) {
        notifyType = type;
    }

    public void setOnAdViewListener(AdViewSpreadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdFailedReceived("no ad");
            }
        });
    }
}
