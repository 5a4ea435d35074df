package com.baidu.im.outapp.network.hichannel;

/** Stand-in for the IM channel's native session (SWIG class HiCoreSession): a handle made by HiCoreEnv. */
public class HiCoreSession {
    private final long swigCPtr;

    protected HiCoreSession(long cPtr, boolean cMemoryOwn) {
        swigCPtr = cPtr;
    }

    protected static long getCPtr(HiCoreSession obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }
}
