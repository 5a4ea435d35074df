/*
 * Callback delivering either one ResourceInfo or an error id string.
 */
package cn.zenrevik.autosdk.api;

import cn.zenrevik.autosdk.bean.notproguard.ResourceInfo;

public interface InfoCallback {
    void onInfo(ResourceInfo info);

    void onError(String errid);
}
