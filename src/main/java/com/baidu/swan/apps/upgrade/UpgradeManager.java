/*
 * Records a static upgrade state from the installed and latest core version numbers. handleUpgrade
 * first hands both versions to the cores manager and refreshes AdTypeChecker, then sets the state
 * and, for an upgrade, calls two onCoreUpgrade hooks; getUpgradeState reads the state back.
 */
package com.baidu.swan.apps.upgrade;

import com.baidu.swan.apps.SwanAppConfig;
import com.baidu.swan.apps.util.AdTypeChecker;
import com.baidu.swan.games.view.ViewUtils;
import com.baidu.swan.games.utils.so.DialogDismissListener;

/**
 * 小程序升级管理类
 */
public class UpgradeManager {

    private static final boolean DEBUG = SwanAppConfig.DEBUG;

    private static final String TAG = "SwanAppUpgradeManager";

    static final int STATE_NONE = 0;
    static final int STATE_UPGRADING = 1;
    static final int STATE_INSTALLED = 2;

    private static final int DEFAULT_STATE = STATE_NONE;

    /**
     * Starts at STATE_NONE and is never reset here; a call that matches neither branch keeps the
     * previous value.
     */
    private static int upgradeState = DEFAULT_STATE;

    /**
     * 根据已安装版本和最新版本更新升级状态
     *
     * @param installedCoreVersion 已安装的core version
     * @param newCoreVersion 最新版本的core version
     */
    public static void handleUpgrade(int installedCoreVersion, int newCoreVersion) {
        com.baidu.swan.apps.extcore.cores.SwanAppCoresManager.getInstance().updateCoreVersions(installedCoreVersion, newCoreVersion);

        AdTypeChecker.refresh();

        // Installed version 0 counts as a fresh install: (0, 7) gives STATE_INSTALLED without the
        // hooks, (3, 5) gives STATE_UPGRADING, and (5, 5) or (5, 3) leave the state unchanged.
        if (installedCoreVersion == 0) {
            upgradeState = STATE_INSTALLED;
        } else if (newCoreVersion > installedCoreVersion) {
            upgradeState = STATE_UPGRADING;
            ViewUtils.onCoreUpgrade();
            DialogDismissListener.DialogShowHideListener.onCoreUpgrade();
        }
    }

    public static int getUpgradeState() {
        return upgradeState;
    }

}
