// Stand-in for the mini-app runtime's page-container initializer (the runtime is not here): its init listener.
package com.baidu.swan.apps.core.container.init;

public final class ContainerInitializer {
    private ContainerInitializer() {
    }

    public interface InitListener {
        void onInitFinished();
    }
}
