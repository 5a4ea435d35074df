package com.baidu.che.codriver.module.navigation;

/**
 * The voice navigation module's state the card screens share.
 */
public class NavigationDeviceModule {
    /** Whether the navigation module waits for the user's confirmation; a card screen that closes clears it. */
    public static boolean sIsNeedConfirm;
}
