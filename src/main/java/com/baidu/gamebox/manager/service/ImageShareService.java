/*
 * Shares either a link with title and text or a bitmap, reporting the outcome through
 * ShareResultListener; registered with GameBoxManager.setImageShareService.
 */
package com.baidu.gamebox.manager.service;

import android.content.Context;
import android.graphics.Bitmap;

public interface ImageShareService {
    interface ShareResultListener {
        void onShareResult(boolean success);
    }

    void shareLink(Context context,
                   String title, String content,
                   String link, ShareResultListener listener);

    void shareBitmap(Context context,
                     Bitmap bitmap, ShareResultListener listener);
}
