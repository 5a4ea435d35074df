package com.baidu.swan.pms.installer;

/**
 * Stand-in for the package server SDK's native-library installer (the SDK is not here): nothing is installed.
 */
public class SoPkgInstaller {
}
