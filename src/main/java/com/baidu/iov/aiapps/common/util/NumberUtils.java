/*
 * Checks that a string is a plain signed decimal such as "-.5", "3." or "1.25"; exponents, a lone
 * dot and empty strings fail.
 */
package com.baidu.iov.aiapps.common.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NumberUtils {

    public static boolean isFloat(String str) {
        if (str == null) {
            return false;
        }
        Pattern patternFloat = Pattern
                .compile("^[-\\+]?((\\d+\\.?)|(\\.?\\d+)|(\\d+\\.\\d+))$");
        Matcher matcherFloat = patternFloat.matcher(str);
        return matcherFloat.matches();
    }
}
