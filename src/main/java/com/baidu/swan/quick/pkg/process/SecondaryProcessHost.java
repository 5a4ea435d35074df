/*
 * Same lifecycle reporting as MainProcessHost, except that it reports itself as process P1.
 */
package com.baidu.swan.quick.pkg.process;

import com.baidu.swan.apps.process.SwanAppProcessInfo;

/**
 * P1进程的宿主
 */
public class SecondaryProcessHost extends MainProcessHost{

    @Override
    public SwanAppProcessInfo getProcessInfo() {
        return SwanAppProcessInfo.P1;
    }
}
