/*
 * Chooses the path of the kernel native library: null when the system kernel is configured,
 * otherwise the downloaded copy if one exists, or else the built-in copy.
 */
package com.baidu.swan.apps.adaptation.implementation;

import java.io.File;

import com.baidu.swan.apps.adaptation.interfaces.IZeusLibraryProvider;
import com.baidu.swan.apps.core.kernel.SwanAppContext;
import com.baidu.swan.apps.context.AppContextProvider;

public class ZeusLibraryProvider implements IZeusLibraryProvider {
    @Override
    public String getZeusSoPath() {
        // No library path when the system kernel is used
        if (!AppContextProvider.getSoLibConfig().useSystemKernel()) {
            // Joins the directory, the platform separator and a fixed file name. With a downloaded
            // library the directory is downloadedSoDir; without one it is builtInSoDir, with the
            // same file name.
            return SwanAppContext.hasDownloadedSo() ? SwanAppContext.downloadedSoDir + File.separator + "libcom.baidu.zeus.so" : SwanAppContext.builtInSoDir + File.separator + "libcom.baidu.zeus.so";
        }
        return null;
    }

    @Override
    public boolean isZeusEnabled() {
        return true;
    }

    @Override
    public String[] getExtraSoPaths() {
        // Returns null rather than an empty array, so callers have to null-check before iterating.
        return null;
    }
}
