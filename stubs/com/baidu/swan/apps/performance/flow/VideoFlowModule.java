// Stand-in for the mini-app runtime's video flow type (the runtime is not here).
package com.baidu.swan.apps.performance.flow;

public class VideoFlowModule extends UbcFlowModule {
    public VideoFlowModule() {
        super("swan_video");
    }
}
