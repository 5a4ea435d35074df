// Stand-in for the mini-app runtime's app config (a mini app's app.json; the runtime is not here): its window part.
package com.baidu.swan.apps.runtime.config;

public class SwanAppConfigData {
    public WindowConfig windowConfig;

    public static class WindowConfig {
        /** "none" turns the text-size menu off. */
        public String textSizeAdjust;
    }
}
