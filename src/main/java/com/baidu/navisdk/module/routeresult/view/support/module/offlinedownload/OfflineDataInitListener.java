/*
 * Callback invoked when offline data initialization finishes; the controller uses it to open a
 * pending overlay.
 */
package com.baidu.navisdk.module.routeresult.view.support.module.offlinedownload;

public interface OfflineDataInitListener {
    public void onDataInitComplete();
}
