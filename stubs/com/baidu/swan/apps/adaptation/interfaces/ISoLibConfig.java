package com.baidu.swan.apps.adaptation.interfaces;

import com.baidu.swan.apps.core.kernel.SoInstallCallback;
import com.baidu.swan.pms.installer.SoPkgInstaller;

/**
 * Stand-in for the mini-app runtime's native-library (web kernel) config hook (the runtime is not here).
 */
public interface ISoLibConfig {
    SoPkgInstaller getSoPkgInstaller();

    void installSo(boolean isLocalSoExisted, SoInstallCallback callback);

    boolean useSystemKernel();

    boolean isKernelSoReady();
}
