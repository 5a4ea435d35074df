// Stand-in for the mini-app runtime's web-kernel (zeus) library hook (the runtime is not here): where the host keeps
// the kernel's native library.
package com.baidu.swan.apps.adaptation.interfaces;

public interface IZeusLibraryProvider {
    String getZeusSoPath();

    boolean isZeusEnabled();

    String[] getExtraSoPaths();
}
