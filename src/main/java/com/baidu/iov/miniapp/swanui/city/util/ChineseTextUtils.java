package com.baidu.iov.miniapp.swanui.city.util;

/**
 * 中英文判断 作用于正则判定
 */
public class ChineseTextUtils {
    /**
     * This is the CJK unified ideograph range U+4E00 to U+9FA5. U+3007 lies outside it and is
     * checked separately.
     */
    private static final String CHINESE_PATTERN = "[\\u4e00-\\u9fa5]";

    /**
     * 判断字符串中是否存在汉字
     *
     * @param input 待检测字符串
     * @return 是否包含汉字 true: 包含 false: 不包含
     */
    public static boolean containsChinese(String input) {
        // An empty string returns false, and a null input throws.
        for (int i = 0, len = input.length(); i < len; i++) {
            char letter = input.charAt(i);
            if (isChinese(letter)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断字符是否为汉字
     *
     * @param letter 待检测字符
     * @return 是否汉字 true: 是 false: 否
     */
    public static boolean isChinese(char letter) {
        return 0x3007 == letter || String.valueOf(letter).matches(CHINESE_PATTERN);
    }
}
