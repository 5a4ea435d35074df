/*
 * Provides kernel configuration backed by the KernelLoader singleton for the application context.
 * Enabling the kernel loads it, disabling releases it, and init listeners are wrapped in the
 * loader's own listener type. The other queries return fixed values.
 */
package com.baidu.swan.apps.adaptation.implementation;

import com.baidu.searchbox.common.app.AppContextHolder;
import com.baidu.searchbox.process.ipc.util.ProcessUtils;
import com.baidu.swan.apps.adaptation.interfaces.IKernelConfig;
import com.baidu.swan.apps.core.container.init.ContainerInitializer;
import com.baidu.swan.apps.core.kernel.KernelLoader;
import com.baidu.webkit.sdk.VideoPlayerFactory;

public class VideoRuntimeConfig implements IKernelConfig {
    @Override
    public void setKernelEnabled(boolean support) {
        if (support) {
            // Tells the loader whether the current process is the main process, as ProcessUtils
            // reports it at call time.
            KernelLoader.getInstance(AppContextHolder.getAppContext()).loadKernel(ProcessUtils.isMainProcess());
        } else {
            KernelLoader.getInstance(AppContextHolder.getAppContext()).releaseKernel();
        }
    }

    @Override
    public void addInitListener(final ContainerInitializer.InitListener initListener) {
        // Wraps the container listener so the loader can call it. The null check runs only when
        // init finishes, so a null listener is still registered but does nothing.
        KernelLoader.InitListener listener = new KernelLoader.InitListener() {
            @Override
            public void onInitFinished() {
                if (initListener != null) {
                    initListener.onInitFinished();
                }
            }
        };
        KernelLoader.getInstance(AppContextHolder.getAppContext()).addInitListener(listener);
    }

    @Override
    public int getKernelMinVersion() {
        return 10150;
    }

    @Override
    public boolean isSystemKernelForced() {
        return false;
    }

    @Override
    public boolean isKernelPreloadEnabled() {
        return true;
    }

    @Override
    public int getKernelInitTimeout() {
        return 5000;
    }

    @Override
    public VideoPlayerFactory getVideoPlayerFactory() {
        // No video player factory is provided, so the return value is null.
        return null;
    }

    @Override
    public void onKernelStateChanged(int state) {
    }
}
