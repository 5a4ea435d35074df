// Stand-in for the mini-app runtime's startup flow type (the runtime is not here).
package com.baidu.swan.apps.performance.flow;

public class StartupFlowModule extends UbcFlowModule {
    public StartupFlowModule() {
        super("swan_startup");
    }
}
