// Stand-in for the mini-app runtime's web-kernel config hook (the runtime is not here).
package com.baidu.swan.apps.adaptation.interfaces;

import com.baidu.swan.apps.core.container.init.ContainerInitializer;
import com.baidu.webkit.sdk.VideoPlayerFactory;

public interface IKernelConfig {
    void setKernelEnabled(boolean support);

    void addInitListener(ContainerInitializer.InitListener initListener);

    int getKernelMinVersion();

    boolean isSystemKernelForced();

    boolean isKernelPreloadEnabled();

    int getKernelInitTimeout();

    VideoPlayerFactory getVideoPlayerFactory();

    void onKernelStateChanged(int state);
}
