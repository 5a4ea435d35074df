// Stand-in for the mini-app runtime's package manager answer for sub-packages (bundles).
package com.baidu.swan.pms.network.response;

public class PmsBundleResult {

    public static class BundleResult {
        public String bundleId;
    }
}
