// Stand-in for the mini-app runtime's running-app record (outside code: the maker's SDK). No mini app runs here.
package com.baidu.swan.apps.runtime;

public class SwanApp {
    public static SwanApp current() {
        return null;
    }

    public String getAppId() {
        return null;
    }

    public String getName() {
        return null;
    }
}
