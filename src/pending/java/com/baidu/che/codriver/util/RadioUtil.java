package com.baidu.che.codriver.util;

public class RadioUtil {

    private static final String TAG = RadioUtil.class.getSimpleName();

    public static boolean isNewRadioVersion() {
        String versionName = CommonUtils.getAppVersionName(CoDriverUtil.getContext(), "com.baidu.car.radio");
        int versionCode = CommonUtils.getAppVersionCode(CoDriverUtil.getContext(), "com.baidu.car.radio");
        LogUtil.d(TAG, "versionName = " + versionName + "   versionCode = " + versionCode);
        // Both conditions must hold. versionName is compared as a string, one character at a time,
        // not as a number.
        return versionCode >= 200 && versionName.compareTo("2.0") >= 0;
    }

}
