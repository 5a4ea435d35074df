// Stand-in for the mini-app runtime's package-update helper (the anonymised name the code uses): whether the local
// package of an app may be updated.
package com.baidu.swan.pms.utils;

public interface DialogShowHideListener {
    boolean needsUpdate(String appId);
}
