// Stand-in for the mini-app runtime's web-kernel loader (the runtime is not here): the host uses the system web view
// (DefaultSoConfig), which needs no loading, so the kernel counts as initialised and listeners hear so at once.
package com.baidu.swan.apps.core.kernel;

import android.content.Context;

public final class KernelLoader {
    private static final KernelLoader INSTANCE = new KernelLoader();

    private KernelLoader() {
    }

    public static KernelLoader getInstance(Context context) {
        return INSTANCE;
    }

    public void loadKernel(boolean mainProcess) {
    }

    public void releaseKernel() {
    }

    public void addInitListener(InitListener listener) {
        listener.onInitFinished();
    }

    public interface InitListener {
        void onInitFinished();
    }
}
