/*
 * Implements the AiAppsOpener launch interface, whose method names resemble the static methods of
 * AiAppLauncher. Its annotations mark it as a singleton service, and OpenAiappsProvider also hands
 * out a lazily created instance of it.
 */
package com.weltedex.aiapps.entry;

import android.net.Uri;

import androidx.annotation.Keep;

import com.baidu.iov.aiapp.adapter.api.launch.AiAppsOpener;
import com.baidu.pyramid.annotation.Service;
import com.baidu.pyramid.annotation.Singleton;

@Service
@Keep
@Singleton
public class OpenAiapps implements AiAppsOpener {

    @Override
    public void enterAiApps(String appKey, String pagePath) {
    }

    @Override
    public void enterAiAppsWithPath(String appKey) {
    }

    @Override
    public void realEnterAiApps(String appId, String appPath) {
    }

    @Override
    public void openAiApps(String appId, String appPath, String supportFullScreen, String packageVersionCode) {
    }

    @Override
    public void openAiapp(Uri intent) {
    }
}
