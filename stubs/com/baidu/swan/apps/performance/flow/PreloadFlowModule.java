// Stand-in for the mini-app runtime's preload flow type (the runtime is not here).
package com.baidu.swan.apps.performance.flow;

public class PreloadFlowModule extends UbcFlowModule {
    public PreloadFlowModule() {
        super("swan_preload");
    }
}
