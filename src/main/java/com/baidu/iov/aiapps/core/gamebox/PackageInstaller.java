/*
 * Launches a game for a package name through GameBoxManager. The main process does this directly;
 * other processes send the name over IPC to PkgNameIpcHandler, which calls installPackage again.
 */
package com.baidu.iov.aiapps.core.gamebox;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.gamebox.manager.GameBoxManager;
import com.baidu.gamebox.manager.PlayInfo;
import com.baidu.searchbox.process.ipc.delegate.IpcClient;
import com.baidu.searchbox.process.ipc.util.ProcessUtils;

public class PackageInstaller {

    public static void installPackage(Context context, String pkgName) {

        // A null context or an empty name returns with nothing done.
        if (context == null || TextUtils.isEmpty(pkgName)) {
            return;
        }

        if (ProcessUtils.isMainProcess()) {

            installPackageDirect(context, pkgName);

        } else {

            // The name travels in a Bundle under KEY_PKG_NAME, and the Bundle returned by
            // IpcClient.call is not read.
            Bundle bundle = new Bundle();
            bundle.putString(PkgNameIpcHandler.KEY_PKG_NAME, pkgName);
            IpcClient.call(context, PkgNameIpcHandler.class, bundle);
        }
    }

    /**
     * Builds PlayInfo from the AppConfig ID and channel plus the package name, adds version, key
     * and sign as extras, and sets the channel once more.
     */
    private static void installPackageDirect(Context context, String pkgName) {
        GameBoxManager.launchGame(context,
                PlayInfo.create(AppConfig.APP_ID, AppConfig.CHANNEL, pkgName)
                        .withExtras(AppConfig.APP_VERSION, AppConfig.APP_KEY, AppConfig.APP_SIGN)
                        .withChannel(AppConfig.CHANNEL));
    }
}
