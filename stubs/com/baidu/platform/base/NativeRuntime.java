// Stand-in for the loader of the map engine's native libraries (the .so files of the engine, its
// crypto and its base library). No native library exists here, so loading one does nothing; the
// engine classes the code calls are stood in for in Java.
package com.baidu.platform.base;

public final class NativeRuntime {

    private NativeRuntime() {
    }

    public static NativeRuntime create() {
        return new NativeRuntime();
    }

    public void loadLibrary(String name) {
    }
}
