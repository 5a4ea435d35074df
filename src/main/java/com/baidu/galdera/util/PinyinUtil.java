/*
 * Turns names into T9 dial-pad search keys. Letters map to keypad digits, and the first character
 * of each word is shifted by digitToLetter into 'C'..'Y', so word starts can be told apart from
 * digits inside a word. toT9Key encodes Latin text directly. expandPolyphones asks a
 * PolyphoneResolver for each character's readings and builds one SEPARATOR-joined candidate key
 * per combination of readings. Temporary StringBuilder and BitSet objects come from two small
 * static pools, and each builder is turned into a String before it is recycled.
 */
package com.baidu.galdera.util;

import android.support.annotation.NonNull;

import java.util.BitSet;

public final class PinyinUtil {

    private PinyinUtil() {

    }

    /**
     * Pool created with size 4. obtainBuilder makes a new builder when acquire returns null.
     * recycleBuilder empties a builder before handing it back, so a builder must not be used after
     * it is recycled.
     */
    private static final ObjectPool<StringBuilder> builderPool = new ObjectPool<>(4);

    @NonNull
    static StringBuilder obtainBuilder() {
        StringBuilder builder = builderPool.acquire();
        if (builder == null) {
            builder = new StringBuilder();
        }
        return builder;
    }

    static void recycleBuilder(@NonNull StringBuilder builder) {
        builder.setLength(0);
        builderPool.release(builder);
    }

    /**
     * Same obtain/recycle pattern as the builder pool. recycleBitSet clears every bit, so the next
     * caller starts with an empty set.
     */
    private static final ObjectPool<BitSet> bitSetPool = new ObjectPool<>(4);

    @NonNull
    static BitSet obtainBitSet() {
        BitSet bitSet = bitSetPool.acquire();
        if (bitSet == null) {
            bitSet = new BitSet();
        }
        return bitSet;
    }

    static void recycleBitSet(@NonNull BitSet bitSet) {
        bitSet.clear();
        bitSetPool.release(bitSet);
    }

    /**
     * True when every char is a T9 key: a digit, '+', ',', '*' or '#'. An empty sequence counts as
     * dialable.
     */
    public static boolean isDialable(@NonNull CharSequence keys) {
        for (int idx = 0, length = keys.length(); idx < length; idx++) {
            if (!PinyinUtil.isT9Char(keys.charAt(idx))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Counts word starts from index range up to length, exclusive: the index range itself, every
     * space and every marker 'C'..'Y'. length is capped at string.length() - 1. So "Y4264 W26"
     * with range 0 and length 100 checks indices 0..7, finds Y, the space and W, and returns 3. An
     * empty string gives 0.
     */
    static int countWordStarts(String string, int range, int length) {
        if (length >= string.length()) length = string.length() - 1;
        int wordStartCount = 0;
        for (int idx = range; idx < length; idx++) {
            char current = string.charAt(idx);
            if (idx == range || current == ' ' || isPinyinInitial(current)) {
                wordStartCount++;
            }
        }
        return wordStartCount;
    }

    /**
     * Indexed by T9 key value 0..13. digitValue is its inverse, so t9CharAt(digitValue(c)) == c
     * for every T9 char.
     */
    private final static char[] t9Chars = new char[]{
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            '+', ',', '*', '#'
    };

    /**
     * T9数字键盘字符表
     */
    public static char t9CharAt(int key) {
        // Negative keys and keys of 14 and up fall back to '0'.
        if (key >= 0 && key < t9Chars.length) {
            return t9Chars[key];
        } else {
            return t9Chars[0];
        }
    }

    /**
     * T9数字-键盘字符表
     */
    public static int digitValue(char code) {
        // Unlike toT9Char, an unknown char throws instead of returning a sentinel: '*' gives 12,
        // while 'a' throws.
        int value;
        if (code >= '0' && code <= '9') {
            value = code - '0';
        } else {
            switch (code) {
                case '+':
                    value = 10;
                    break;
                case ',':
                    value = 11;
                    break;

                case '*':
                    value = 12;
                    break;

                case '#':
                    value = 13;
                    break;

                default:
                    throw new IllegalArgumentException("INVALID T9 SEARCH CHARACTER");
            }
        }
        return value;
    }

    /**
     * Indexed by a letter's offset from 'A' or 'a', so it must keep exactly 26 entries in alphabet
     * order.
     */
    private final static char[] letterToDigit = new char[]{
            /* a   b   c   d   e   f   g   h   i   j   k   l   m  */
            '2', '2', '2', '3', '3', '3', '4', '4', '4', '5', '5', '5', '6',
            /*  n   o   p   q   r   s   t   u   v   w   x   y   z*/
            '6', '6', '7', '7', '7', '7', '8', '8', '8', '9', '9', '9', '9',
    };

    /**
     * 根据输入字符返回标准T9拨号键，如'C'转换为2，'5'转换为5
     * <p>
     * 注意，大写字符的处理会直接返回对应的T9拨号键编号，如'C'转换返回'2'
     *
     * @param code 非拉丁/英文字母，非标准T9拨号键盘输入为{@value Character#MIN_VALUE}
     */
    public static char toT9Char(char code) {
        if (code >= 'A' && code <= 'Z') {
            // ABCDEFGHIJKLMNOPQRSTUVWXYZ
            // 22233344455566677778889999
            return letterToDigit[code - 'A'];
        } else if (code >= 'a' && code <= 'z') {
            return letterToDigit[code - 'a'];
        } else if (isT9Char(code)) {
            return code;
        } else {
            return '\0';
        }
    }

    /**
     * 将任意字符串转换成标准的T9输入
     */
    static String toT9Key(String st) {
        // Example: "Zhang San" gives "Y4264 W26". 'Z' and 'S' are upper case, so their digits '9'
        // and '7' become the markers 'Y' and 'W'. Lower-case letters inside a word stay plain
        // digits, and the space, which has no key, stays a space.
        final StringBuilder builder = obtainBuilder();
        int len_st = st.length();
        // lastCh starts as a space, so the first char is treated as following a non-letter,
        // non-digit.
        for (int i = 0, lastCh = ' '; i < len_st; i++) {
            char ch = st.charAt(i);
            char t9Char = toT9Char(ch);
            char output;
            if (t9Char == '\0') {
                output = ' ';
            } else {
                // Marks upper-case letters, the first char, and letters that follow a non-letter
                // as word starts.
                if (Character.isUpperCase(ch) || i == 0 || Character.isLetter(ch) && !Character.isLetter(lastCh)) {
                    output = digitToLetter(t9Char);
                } else if (Character.isDigit(ch) && !Character.isDigit(lastCh)) {
                    output = digitToLetter(t9Char);
                } else if (isT9Char(ch)) {
                    // Every T9 character counts as a word start
                    output = digitToLetter(t9Char);
                } else {
                    // Only lower-case letters that follow a letter reach here, and they keep their
                    // plain digit.
                    output = t9Char;
                }
            }
            builder.append(output);
            lastCh = ch;
        }
        String t9Key = builder.toString();
        recycleBuilder(builder);
        return t9Key;
    }

    /**
     * Upper-cases index 0 and lower-cases every other char, so "mcDONALD" gives "Mcdonald". Empty
     * input gives an empty string.
     */
    static String capitalizeFirst(String st) {
        final StringBuilder builder = obtainBuilder();
        for (int i = 0, len = st.length(); i < len; i++) {
            char ch = st.charAt(i);
            ch = (i == 0) ? Character.toUpperCase(ch) : Character.toLowerCase(ch);
            builder.append(ch);
        }
        String capitalized = builder.toString();
        recycleBuilder(builder);
        return capitalized;
    }

    /**
     * Upper-cases letters only; other chars are copied unchanged.
     */
    static String toUpperCaseAll(String st) {
        final StringBuilder builder = obtainBuilder();
        for (int i = 0, len = st.length(); i < len; i++) {
            char ch = st.charAt(i);
            if (Character.isLetter(ch)) {
                ch = Character.toUpperCase(ch);
            }
            builder.append(ch);
        }
        String upperCased = builder.toString();
        recycleBuilder(builder);
        return upperCased;
    }

    /**
     * 用于分割多音字产生的各个候选字符串的字符
     */
    public static final char SEPARATOR = ';';

    /**
     * expandPolyphones sets this to true whenever a char has more than one reading; nothing in
     * this class clears it.
     */
    public static boolean hasPolyphone = false;

    /**
     * Encodes the whole reading, not just its first letter. The first letter becomes a marker and
     * the rest plain digits, so "ZHANG" gives "Y4264". A null or empty reading, or one containing
     * any non-letter, yields a single space.
     */
    @NonNull
    private static String toInitials(String pinyin) {
        if (pinyin == null || pinyin.length() == 0) {
            return " ";
        }
        StringBuilder initials = obtainBuilder();
        for (int j = 0, py_len = pinyin.length(); j < py_len; j++) {
            char ch = pinyin.charAt(j);
            if (('A' <= ch && ch <= 'Z') || ('a' <= ch && ch <= 'z')) {
                ch = toT9Char(ch);
                if (j == 0) {
                    // Marks the first letter as a word start
                    ch = PinyinUtil.digitToLetter(ch);
                }
                initials.append(ch);
            } else {
                // A reading with any non-letter becomes a single space
                initials.setLength(0);
                initials.append(' ');
                break;
            }
        }

        String output = initials.toString();
        recycleBuilder(initials);
        return output;
    }

    /**
     * Inserts the text just before each SEPARATOR, so every candidate key in destination gets it
     * appended. After an insert, result points at the separator the text went before, so the next
     * search starts past it. For example, ";;" with "R" becomes "R;R;".
     */
    private static void insertAlternatives(@NonNull StringBuilder destination, @NonNull String alternatives) {
        if (alternatives.length() == 0) return;
        // Inserts the text before every separator
        for (int result = -1; ; ) {
            result = destination.indexOf(String.valueOf(SEPARATOR), result + 1);
            if (result >= 0) {
                destination.insert(result, alternatives);
                result += alternatives.length();
            } else break;
        }
    }

    /**
     * Supplies the pinyin readings of one char. A null or empty array means the char has none.
     */
    public interface PolyphoneResolver {
        String[] getPolyphones(char unicode);
    }

    /**
     * builder holds candidate keys, each ending in SEPARATOR, and starts as one empty candidate.
     * Each Latin char adds one marker letter, or a space if it has no key. A char with n readings
     * replaces the candidates with n copies, one per reading, so two chars with two readings each
     * give four keys. Example: "A哈" adds "R" for 'A' and "T2" for "HA", giving "RT2". The trailing
     * separator is removed at the end, so empty input gives "".
     */
    @NonNull
    public static String expandPolyphones(@NonNull String source, @NonNull PolyphoneResolver resolver) {

        StringBuilder builder = obtainBuilder();
        builder.append(SEPARATOR);
        // Inserts initials with separators
        for (int i = 0, length = source.length(); i < length; i++) {
            char ch = source.charAt(i);
            // Chars below U+0250, or from U+1E00 up to U+1EFE, are encoded one char each. A '\0'
            // from toT9Char becomes a space through digitToLetter.
            if (ch < '\u0250' || '\u1e00' <= ch && ch < '\u1eff') {
                ch = toT9Char(ch);
                insertAlternatives(builder, String.valueOf(digitToLetter(ch)));
            } else {
                String[] pinyins;
                // '哈' always gets the single reading HA, without asking the resolver.
                if (ch == '哈') {
                    pinyins = new String[]{"HA"};
                } else {
                    pinyins = resolver.getPolyphones(ch);
                }
                // Chars without a reading, like '，', become a space
                if (pinyins == null || pinyins.length == 0) {
                    insertAlternatives(builder, " ");
                } else if (pinyins.length == 1) {
                    insertAlternatives(builder, toInitials(pinyins[0]));
                } else {
                    // One copy of the key per reading
                    hasPolyphone = true;

                    // backup holds all candidates so far. Each reading gets its own copy of them,
                    // and the copies are concatenated back into builder.
                    String backup = builder.toString();
                    StringBuilder sub = obtainBuilder();
                    builder.setLength(0);
                    for (String pinyin : pinyins) {
                        sub.setLength(0);
                        sub.append(backup);
                        insertAlternatives(sub, toInitials(pinyin));
                        builder.append(sub);
                    }
                    recycleBuilder(sub);
                }
            }
        }
        // Sweeps out the final SEPARATOR
        builder.delete(builder.length() - 1, builder.length());
        String outcome = builder.toString();
        recycleBuilder(builder);
        return outcome;
    }

    /**
     * Exactly the 14 chars of t9Chars: the ten digits plus '+', ',', '*' and '#'.
     */
    public static boolean isT9Char(char ch) {
        return (ch >= '0' && ch <= '9') || ch == ',' || ch == '+'
                || ch == '*' || ch == '#';
    }

    /**
     * Shifts a T9 character into 'C'..'Y' to mark a word start: '#' -> 'C', '0' -> 'P', '9' -> 'Y'
     */
    static char digitToLetter(char digit) {
        // Adds 0x20, the distance from '#' to 'C', so '2' gives 'R'. A '\0' input gives ' ',
        // because 'C' minus 35 is 32.
        return (char) ('C' + (digit - '#'));
    }

    /**
     * True for every marker that digitToLetter makes from a T9 char, and never for a plain digit
     * or a space.
     */
    static boolean isPinyinInitial(char initial) {
        return initial >= 'C' && initial <= 'Y';
    }
}
