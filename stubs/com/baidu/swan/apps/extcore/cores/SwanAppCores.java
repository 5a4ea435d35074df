// Stand-in for the mini-app runtime's script-core versions of a process (type only: no core is loaded here).
package com.baidu.swan.apps.extcore.cores;

public class SwanAppCores {
}
