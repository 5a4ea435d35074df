package com.baidu.iov.aiapp.adapter.api.launch;

import android.net.Uri;

/**
 * The host's way into a mini app: by app key (and page path), by app id with a full launch
 * configuration, or by a launch URI.
 */
public interface AiAppsOpener {
    void enterAiApps(String appKey, String pagePath);

    void enterAiAppsWithPath(String appKey);

    void realEnterAiApps(String appId, String appPath);

    void openAiApps(String appId, String appPath, String supportFullScreen, String packageVersionCode);

    void openAiapp(Uri intent);
}
