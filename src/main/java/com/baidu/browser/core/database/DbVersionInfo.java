/*
 * Holds one version-map entry: file name, target version and migration manager.
 */
package com.baidu.browser.core.database;

public class DbVersionInfo {
    String name;
    int mVersionCode;
    IDbVersionManager versionManager;
}
