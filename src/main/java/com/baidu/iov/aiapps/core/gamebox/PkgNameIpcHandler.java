/*
 * Receives package names sent by PackageInstaller over IPC and passes them to
 * PackageInstaller.installPackage with the app context.
 */
package com.baidu.iov.aiapps.core.gamebox;

import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.swan.apps.context.AppContextProvider;
import com.baidu.searchbox.process.ipc.delegate.provider.IpcDelegation;

/**
 * 包名IPC处理
 */
public class PkgNameIpcHandler extends IpcDelegation {
    public static final String KEY_PKG_NAME = "pkg_name";
    public static final String KEY_RESULT = "result";

    /**
     * KEY_RESULT is true once a non-empty name has been passed on and false for a null bundle or a
     * missing or empty name; true only means the install call was made, not that the launch
     * succeeded.
     */
    @Override
    public Bundle handle(Bundle params) {
        if (params != null) {
            String pkgName = params.getString(KEY_PKG_NAME);
            if (!TextUtils.isEmpty(pkgName)) {
                // If this runs in the main process, installPackage takes its direct branch instead
                // of sending another IPC.
                PackageInstaller.installPackage(AppContextProvider.getAppContext(), pkgName);
                mResult.putBoolean(KEY_RESULT, true);
                return mResult;
            }
        }

        mResult.putBoolean(KEY_RESULT, false);
        return mResult;
    }
}
