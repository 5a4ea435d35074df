// Stand-in for the mini-app runtime's static hooks (the runtime is not here): its config adapter is the host's config
// hook (ProviderRegistry.getConfigProvider, the host's IOVConfig).
package com.baidu.swan.config;

import com.baidu.swan.quick.provider.ProviderRegistry;

public final class SwanAppRuntime {

    private SwanAppRuntime() {
    }

    public static SwanConfigProvider getConfigAdapter() {
        return ProviderRegistry.getConfigProvider();
    }
}
