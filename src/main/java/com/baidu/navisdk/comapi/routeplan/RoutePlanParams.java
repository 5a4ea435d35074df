package com.baidu.navisdk.comapi.routeplan;

import com.baidu.navisdk.R;

/** Route-plan constants: mProvince[i] is the name of offline-data province i (0 = the common base data). */
public class RoutePlanParams {
    public static final int[] mProvince = {
            R.string.nsdk_string_province_0,
            R.string.nsdk_string_province_1,
            R.string.nsdk_string_province_2,
            R.string.nsdk_string_province_3,
            R.string.nsdk_string_province_4,
            R.string.nsdk_string_province_5,
            R.string.nsdk_string_province_6,
            R.string.nsdk_string_province_7,
            R.string.nsdk_string_province_8,
            R.string.nsdk_string_province_9,
            R.string.nsdk_string_province_10,
            R.string.nsdk_string_province_11,
            R.string.nsdk_string_province_12,
            R.string.nsdk_string_province_13,
            R.string.nsdk_string_province_14,
            R.string.nsdk_string_province_15,
            R.string.nsdk_string_province_16,
            R.string.nsdk_string_province_17,
            R.string.nsdk_string_province_18,
            R.string.nsdk_string_province_19,
            R.string.nsdk_string_province_20,
            R.string.nsdk_string_province_21,
            R.string.nsdk_string_province_22,
            R.string.nsdk_string_province_23,
            R.string.nsdk_string_province_24,
            R.string.nsdk_string_province_25,
            R.string.nsdk_string_province_26,
            R.string.nsdk_string_province_27,
            R.string.nsdk_string_province_28,
            R.string.nsdk_string_province_29,
            R.string.nsdk_string_province_30,
            R.string.nsdk_string_province_31,
            R.string.nsdk_string_province_32,
            R.string.nsdk_string_province_33,
            R.string.nsdk_string_province_34
    };
}
