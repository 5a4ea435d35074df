// Stand-in for the mini-app runtime's package manager record of a sub-package (bundle).
package com.baidu.swan.pms.model;

public class PMSBundleInfo {
    public String bundleId;
    public boolean isIndependent;
    public long versionCode;
}
