// Stand-in for the mini-app runtime's navigation adapter (the runtime is not here): what the host implements so a
// mini app can start navigation (ProviderRegistry.getNaviProvider gives the host's one).
package com.baidu.swan.apps.adaptation.navi;

public interface NaviService {
    void init();

    void openNavigation(String address, double latitude, double longitude);
}
