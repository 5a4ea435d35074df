// Stand-in for the mini-app runtime's package manager record of a downloaded package.
package com.baidu.swan.pms.model;

public class PMSPackageInfo {
    public long versionCode;
}
