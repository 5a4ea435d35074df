/*
 * Decides whether the installed com.baidu.car.radio app counts as the new version by checking both
 * its version code and its version name.
 */
package com.baidu.che.codriver.util;

import com.baidu.iov.aiapps.common.util.PackageSignatureUtils;

public class RadioUtil {

    private static final String TAG = RadioUtil.class.getSimpleName();

    public static boolean isNewRadioVersion() {
        String versionName = PackageSignatureUtils.getAppVersionName(CoDriverUtil.getContext(), "com.baidu.car.radio");
        int versionCode = PackageSignatureUtils.getAppVersionCode(CoDriverUtil.getContext(), "com.baidu.car.radio");
        LogUtil.d(TAG, "versionName = " + versionName + "   versionCode = " + versionCode);
        // Both conditions must hold: a code of at least 200, and a name not before "2.0" in
        // String.compareTo order. For example, code 205 with name "2.1" passes.
        return versionCode >= 200 && versionName.compareTo("2.0") >= 0;
    }

}
