// Stand-in for the mini-app runtime's kernel-library places (the runtime is not here): the app's native library
// folder, and the folder a downloaded kernel library goes to (the runtime that downloads it is not here).
package com.baidu.swan.apps.core.kernel;

import java.io.File;

import com.baidu.swan.apps.context.AppContextProvider;

public final class SwanAppContext {
    public static final String builtInSoDir = AppContextProvider.getAppContext().getApplicationInfo().nativeLibraryDir;
    public static final String downloadedSoDir = new File(AppContextProvider.getAppContext().getFilesDir(), "zeus")
            .getPath();

    private SwanAppContext() {
    }

    public static boolean hasDownloadedSo() {
        return new File(downloadedSoDir, "libcom.baidu.zeus.so").exists();
    }
}
