// Stand-in for the mini-app runtime's session state of a process (the anonymised name the code uses): the runtime
// it belongs to and the session id.
package com.baidu.swan.apps.runtime;

public class LocalMapFormatInfo {
    public final SwanAppRuntime runtime;
    public final String sessionId;

    public LocalMapFormatInfo(SwanAppRuntime runtime, String sessionId) {
        this.runtime = runtime;
        this.sessionId = sessionId;
    }
}
