// Stand-in for the second ad SDK's native ad listener (the ad SDK is not available here).
package com.kuaiyou.loader.loaderInterface;

import android.view.View;

import java.util.List;

public interface AdViewNativeListener {
    void onNativeAdReceived(List list);

    void onNativeAdReceiveFailed(String message);

    void onDownloadStatusChange(int status);

    void onNativeAdClosed(View view);
}
