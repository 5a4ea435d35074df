package com.baidu.navi.utils;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * Initials of Chinese text, for sorting lists by letter.
 */
public class CharacterParser {

    private CharacterParser() {
    }

    /**
     * Appends to {@code out} the first pinyin letter of each Chinese character of {@code text}, and every other
     * character as it is (e.g. "周杰伦" gives "zjl", "Adele" gives "Adele").
     */
    public static void getAbbreviation(String text, StringBuilder out) {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
            if (pinyin != null && pinyin.length > 0 && pinyin[0].length() > 0) {
                out.append(pinyin[0].charAt(0));
            } else {
                out.append(c);
            }
        }
    }
}
