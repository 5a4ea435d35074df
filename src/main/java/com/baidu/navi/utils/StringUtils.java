package com.baidu.navi.utils;

import java.util.regex.Pattern;

/**
 * Text checks of the navigation settings.
 */
public class StringUtils {

    /** A province character, the city letter, then 5 (6 for new-energy cars) letters or digits, e.g. 京A12345. */
    private static final Pattern CAR_PLATE = Pattern.compile("[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5,6}");

    public static boolean isCarPlate(String plate) {
        return plate != null && CAR_PLATE.matcher(plate.toUpperCase()).matches();
    }
}
