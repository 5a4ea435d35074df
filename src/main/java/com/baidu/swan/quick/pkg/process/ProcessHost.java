/*
 * Lifecycle callbacks for a process host, plus the process it represents.
 */
package com.baidu.swan.quick.pkg.process;

import com.baidu.swan.apps.process.SwanAppProcessInfo;

/**
 * 进程宿主接口，提供生命周期回调和所在进程信息
 */
public interface ProcessHost {

    void onResume();

    void onStop();

    SwanAppProcessInfo getProcessInfo();
}
