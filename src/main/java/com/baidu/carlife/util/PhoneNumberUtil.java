package com.baidu.carlife.util;

import java.util.regex.Pattern;

/** Phone number forms: a mainland mobile number, or a landline with an optional area code and extension. */
public class PhoneNumberUtil {
    private static final Pattern MOBILE = Pattern.compile("^(\\+?86)?1[3-9]\\d{9}$");
    private static final Pattern TEL = Pattern.compile("^(0\\d{2,3}-?)?[1-9]\\d{6,7}(-\\d{1,6})?$");

    public static boolean isMobileNumber(String number) {
        return number != null && MOBILE.matcher(number.trim()).matches();
    }

    public static boolean isTelNumber(String number) {
        return number != null && TEL.matcher(number.trim()).matches();
    }
}
