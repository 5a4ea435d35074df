// Stand-in for the mini-app runtime's route flow type (the runtime is not here).
package com.baidu.swan.apps.performance.flow;

public class RouteFlowModule extends UbcFlowModule {
    public RouteFlowModule() {
        super("swan_route");
    }
}
