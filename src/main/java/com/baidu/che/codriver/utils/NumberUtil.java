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

    /** The text is made of digits only (a spoken phone number such as "10086"); false when empty. */
    public static boolean isNumericzidai(String text) {
        if (text == null || text.isEmpty()) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
