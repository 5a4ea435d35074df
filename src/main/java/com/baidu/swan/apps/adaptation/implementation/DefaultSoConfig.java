/*
 * Configures native libraries around the system kernel: no package installer is given (null), and
 * both the system-kernel and kernel-ready checks return true.
 */
package com.baidu.swan.apps.adaptation.implementation;

import com.baidu.swan.apps.adaptation.interfaces.ISoLibConfig;
import com.baidu.swan.apps.core.kernel.SoInstallCallback;

public class DefaultSoConfig implements ISoLibConfig {
    @Override
    public com.baidu.swan.pms.installer.SoPkgInstaller getSoPkgInstaller() {
        return null;
    }

    @Override
    public void installSo(boolean isLocalSoExisted, SoInstallCallback callback) {
        if (callback != null) {
            // Success is reported without installing anything, even when isLocalSoExisted is
            // false.
            callback.onSuccess();
        }
    }

    @Override
    public boolean useSystemKernel() {
        return true;
    }

    @Override
    public boolean isKernelSoReady() {
        return true;
    }
}
