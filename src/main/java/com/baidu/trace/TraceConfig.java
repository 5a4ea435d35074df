package com.baidu.trace;

/** Track service settings the upload loop reads: trace mode and the keepalive period (s). */
final class TraceConfig {
    static int mode = 0;
    static int keepAliveSeconds = 30;

    private TraceConfig() {
    }
}
