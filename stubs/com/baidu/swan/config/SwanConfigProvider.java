package com.baidu.swan.config;

import android.content.Context;

/**
 * Stand-in for the mini-app runtime's host-config hook: the switches the host answers (only the
 * methods the host implements).
 */
public interface SwanConfigProvider {
    boolean ubcIsOpen();

    boolean ctsIsOpen();

    boolean performancePanelIsOpen();

    boolean fileterSchemel(String scheme);

    boolean pageMonitorIsOpen();

    boolean isArmArch();

    String getCpuArch();

    void init(Context context);

    boolean isFastVersion();

    boolean isLowCpuVersion();

    boolean isSGMAccount();

    boolean isUseIovMap();
}
