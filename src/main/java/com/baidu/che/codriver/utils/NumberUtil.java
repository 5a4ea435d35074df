package com.baidu.che.codriver.utils;

/**
 * Number parsing of the assistant's slot values.
 */
public final class NumberUtil {

    private NumberUtil() {
    }

    /** The value of the text, or defaultValue when the text is missing or not a number. */
    public static float parseFloat(String text, float defaultValue) {
        if (text == null) {
            return defaultValue;
        }
        try {
            return Float.parseFloat(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
