package com.baidu.che.codriver.utils;

/**
 * Number parsing of the assistant's slot values.
 */
public final class NumberUtil {

    private static final String CHINESE_DIGITS = "零一二三四五六七八九";

    private NumberUtil() {
    }

    /** The chinese numeral of a digit 0-9 (e.g. 1 gives "一"). */
    public static String digitToChinese(int digit) {
        return String.valueOf(CHINESE_DIGITS.charAt(digit));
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
