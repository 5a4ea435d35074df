// Stand-in for the mini-app runtime's config manager (the runtime is not here): it answers the runtime's
// version switches from the host's config hook (ProviderRegistry.getConfigProvider, the host's IOVConfig).
package com.baidu.swan.config;

import com.baidu.swan.quick.provider.ProviderRegistry;

public final class SwanConfigManager {
    private static final SwanConfigManager INSTANCE = new SwanConfigManager();

    public static SwanConfigManager getInstance() {
        return INSTANCE;
    }

    public boolean isFastVersion() {
        return ProviderRegistry.getConfigProvider().isFastVersion();
    }

    public boolean isLowCpuVersion() {
        return ProviderRegistry.getConfigProvider().isLowCpuVersion();
    }
}
