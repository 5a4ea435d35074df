package com.baidu.swan.quick.navigation;

import com.baidu.swan.quick.provider.ProviderRegistry;

/**
 * A mini app's "navigate there" on the host's own map: handed to the host's navigation provider (MapNaviImpl), which
 * asks to confirm and opens the host's navigation to the place.
 */
public final class NavigationManager {

    private static final NavigationManager INSTANCE = new NavigationManager();

    private NavigationManager() {
    }

    public static NavigationManager getInstance() {
        return INSTANCE;
    }

    public void startNavigation(String address, double latitude, double longitude) {
        ProviderRegistry.getNaviProvider().openNavigation(address, latitude, longitude);
    }
}
