// Stand-in for the mini-app runtime's package manager of a process (type only; see PmsManager for downloads).
package com.baidu.swan.pms.manager;

public class SwanPackageManager {
}
