// Stand-in for the mini-app runtime's launch info (the runtime is not here): where a launch came from and
// the app it starts.
package com.baidu.swan.apps.launch.model;

public interface SwanLaunchInfo {
    String getSource();

    String getAppId();
}
