/*
 * Declares the ways to open a mini app: from a raw URL with key, path and referrer, from a Uri, or
 * from a JSON string.
 */
package com.baidu.iov.aiapp.adapter.account.api;

import android.net.Uri;

public interface AiAppLauncher {

    /**
     * 全部参数的跳转逻辑
     */
    void openAiApps(String rawUrl, String appKey, String path, String referrerInfo);

    void openAiapp(Uri uri);

    /**
     * 使用referrerInfo跳转小程序
     */
    void enterAiApps(String rawUrl, String referrerInfo);

    void realEnterAiApps(String jsonStr, String referFrom);

    void enterAiAppsWithPath(String jsonStr);

}
