/*
 * Converts names into keypad-digit keys for T9 search. buildT9Key walks up to the first ten
 * characters: Latin letters and key symbols go through letterToKey, and other characters become
 * pinyin through a caller-supplied PinyinLookup. Every combination of multi-reading characters is
 * kept as a separate alternate, joined by SEPARATOR. Word-start keys are stored in the shifted
 * form from toFirstKey, which isMiddleLetter and countWordStarts recognize. Scratch builders and
 * bit sets come from small pools through acquire/release pairs, and each one must be released
 * after its contents are copied out.
 */
package com.baidu.galdera.util;

import androidx.annotation.NonNull;

import java.util.BitSet;

public final class T9Utils {

    /**
     * Set to true by buildT9Key whenever a character has more than one reading; this file only
     * ever sets it to true.
     */
    public static boolean isContainsDuoyin;

    /**
     * Key characters by index; charToKeyIndex gives the reverse mapping, e.g. '+' is index 10.
     */
    private static final char[] keyChars = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '+', ',', '*', '#'};

    /**
     * Keypad digit for each letter, indexed by letter minus 'A'; there are 26 entries.
     */
    private static final char[] letterToKeyTable = new char[]{
            '2', '2', '2', // A B C
            '3', '3', '3', // D E F
            '4', '4', '4', // G H I
            '5', '5', '5', // J K L
            '6', '6', '6', // M N O
            '7', '7', '7', '7', // P Q R S
            '8', '8', '8', // T U V
            '9', '9', '9', '9' // W X Y Z
    };

    private final static ObjectPool<StringBuilder> builderPool = new ObjectPool<StringBuilder>(4);

    private final static ObjectPool<BitSet> bitSetPool = new ObjectPool<BitSet>(4);

    public static final char SEPARATOR = ';';

    /**
     * 中文转换为拼音的接口
     */
    public interface PinyinLookup {
        /**
         * convert chineseChar to pinyin array
         *
         * @param chineseChar the chinese character
         * @return the pinyin array
         */
        String[] lookupPinyins(char chineseChar);
    }

    private T9Utils() {
    }

    /**
     * Falls back to a new builder when the pool gives none. Pair each call with releaseBuilder,
     * which empties the builder before pooling it.
     */
    @NonNull
    static StringBuilder acquireBuilder() {
        StringBuilder stringBuilder = builderPool.acquire();
        if (stringBuilder == null) {
            stringBuilder = new StringBuilder();
        }
        return stringBuilder;
    }

    static void releaseBuilder(@NonNull StringBuilder stringBuilder) {
        stringBuilder.setLength(0);
        builderPool.release(stringBuilder);
    }

    @NonNull
    static BitSet acquireBitSet() {
        BitSet bitSet = bitSetPool.acquire();
        if (bitSet == null) {
            bitSet = new BitSet();
        }
        return bitSet;
    }

    static void releaseBitSet(@NonNull BitSet bitSet) {
        bitSet.clear();
        bitSetPool.release(bitSet);
    }

    public static boolean isT9Sequence(@NonNull CharSequence sequence) {
        final int numChars = sequence.length();
        for (int i = 0; i < numChars; i++) {
            if (!isT9Char(sequence.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Counts word starts from inputOffset up to but not including searchLimit, which is first
     * clamped to the last index of input. A position counts if it is inputOffset itself, a space,
     * or a shifted key in 'C'..'Y'. Example: "R2 T" with offset 0 and limit 10 clamps the limit to
     * 3; position 0 counts, position 1 ('2') does not, and position 2 (space) counts, giving 2.
     */
    static int countWordStarts(String input, int inputOffset, int searchLimit) {
        int wordCount = 0;
        final int inputLength = input.length();
        searchLimit = searchLimit >= inputLength ? inputLength - 1 : searchLimit;
        for (int i = inputOffset; i < searchLimit; i++) {
            final char c = input.charAt(i);
            final boolean isWordStart = i == inputOffset || c == ' ' || isMiddleLetter(c);
            if (isWordStart) {
                wordCount++;
            }
        }
        return wordCount;
    }

    /**
     * Out-of-range indexes return '0' instead of throwing.
     */
    public static char getKeyChar(int keyIndex) {
        if (keyIndex < 0 || keyIndex >= keyChars.length) {
            // default to 0
            keyIndex = 0;
        }
        return keyChars[keyIndex];
    }

    /**
     * Inverse of getKeyChar: digits give 0-9 and the four symbols give 10-13. Any other character
     * throws IllegalArgumentException, so check isT9Char first.
     */
    public static int charToKeyIndex(char letter) {
        if (letter >= '0' && letter <= '9') {
            return letter - '0';
        }
        switch (letter) {
            case '+':
                return 10;
            case ',':
                return 11;
            case '*':
                return 12;
            case '#':
                return 13;
            default:
                throw new IllegalArgumentException("INVALID T9 SEARCH CHARACTER");
        }
    }

    /**
     * Letters map case-insensitively to their keypad digit and key characters map to themselves.
     * Anything else returns 0, which toFirstKey turns into a space.
     */
    public static char letterToKey(char letter) {
        char key = 0;
        if (letter >= 'A' && letter <= 'Z') {
            key = letterToKeyTable[letter - 'A'];
        } else if (letter >= 'a' && letter <= 'z') {
            key = letterToKeyTable[letter - 'a'];
        } else if (isT9Char(letter)) {
            key = letter;
        }
        return key;
    }

    /**
     * Emits one key per character, shifting word starts with toFirstKey: the first character,
     * upper-case letters, a letter after a non-letter, and every key character, including all
     * digits. Characters without a key become spaces. Example: "aB1" gives 'R' (first), 'R'
     * (upper-case B) and 'Q' (digit), so "RRQ".
     */
    static String toT9KeyCamel(String input) {
        final StringBuilder builder = acquireBuilder();
        final int numChars = input.length();
        char previous = ' ';
        for (int index = 0; index < numChars; index++) {
            final char letter = input.charAt(index);
            char key = letterToKey(letter);
            if (key == 0) {
                key = ' ';
            } else {
                if ((Character.isUpperCase(letter) || index == 0) ||
                        (Character.isLetter(letter) && !Character.isLetter(previous)) ||
                        (Character.isDigit(letter) && !Character.isDigit(previous))
                        ) {
                    key = toFirstKey(key);
                } else if (isT9Char(letter)) {
                    key = toFirstKey(key);
                }
            }
            builder.append(key);
            previous = letter;
        }
        final String result = builder.toString();
        releaseBuilder(builder);
        return result;
    }

    /**
     * Upper-cases only the first character and lower-cases the rest, e.g. "mARY" gives "Mary".
     */
    static String toTitleCase(String input) {
        final StringBuilder builder = acquireBuilder();
        final int length = input.length();
        char letter;
        for (int i = 0; i < length; i++) {
            letter = input.charAt(i);
            if (i == 0) {
                letter = Character.toUpperCase(letter);
            } else {
                letter = Character.toLowerCase(letter);
            }
            builder.append(letter);
        }
        final String result = builder.toString();
        releaseBuilder(builder);
        return result;
    }

    static String toUpperCaseAll(String input) {
        final StringBuilder builder = acquireBuilder();
        final int length = input.length();
        char letter;
        for (int i = 0; i < length; i++) {
            letter = input.charAt(i);
            if (Character.isLetter(letter)) {
                letter = Character.toUpperCase(letter);
            }
            builder.append(letter);
        }
        final String result = builder.toString();
        releaseBuilder(builder);
        return result;
    }

    @NonNull
    private static String toSingleWordKey(String word) {
        if (word == null || word.length() == 0) {
            return " ";
        }
        boolean nonEnglish = false;
        final StringBuilder builder = T9Utils.acquireBuilder();
        for (int i = 0; i < word.length(); i++) {
            char letter = word.charAt(i);
            if (('A' <= letter && letter <= 'Z') || ('a' <= letter && letter <= 'z')) {
                char key = letterToKey(letter);
                if (i == 0) {
                    key = toFirstKey(key);
                }
                builder.append(key);
            } else {
                nonEnglish = true;
                break;
            }
        }

        if (nonEnglish) {
            builder.setLength(0);
            builder.append(' ');
        }
        final String result = builder.toString();
        T9Utils.releaseBuilder(builder);
        return result;
    }


    /**
     * Inserts addition just before every SEPARATOR, extending all alternates at once. After each
     * insert the search resumes one past that separator, so it is not hit again. Example: "R;X;"
     * with "2" becomes "R2;X2;".
     */
    private static void appendAlternates(@NonNull StringBuilder builder, @NonNull String addition) {
        if(addition.length() == 0) {
            return;
        }
        final String separator = String.valueOf(T9Utils.SEPARATOR);
        for (int from = -1; ; ) {
            from = builder.indexOf(separator, from + 1);
            if (from < 0) {
                break;
            }
            builder.insert(from, addition);
            from += addition.length();
        }
    }


    @NonNull
    public static String buildT9Key(@NonNull String str, @NonNull PinyinLookup pinyinLookup) {
        // Output always holds one or more alternates, each ending in SEPARATOR. The lone starting
        // separator is one empty alternate, and the final trailing separator is deleted before
        // returning. Example: "Ab" goes ";" to "R;" to "RR;" and returns "RR", since every Latin
        // character gets a shifted key here.
        final StringBuilder output = T9Utils.acquireBuilder();
        output.append(T9Utils.SEPARATOR);

        // 如果原始名字过长，只取前10个进行转换
        if (str.length() > 10) {
            str = str.substring(0, 10);
        }

        final int length = str.length();
        for (int i = 0; i < length; i++) {
            char letter = str.charAt(i);
            // Characters below 0x250, or from 0x1E00 to 0x1EFE, take this branch. Those
            // letterToKey cannot map, such as spaces or accented letters, become a space through
            // toFirstKey(0).
            if (letter < 0x80 || letter < 0x250 || (0x1e00 <= letter && letter < 0x1eff)) {
                //might be alphabet, number etc.
                appendAlternates(output, String.valueOf(toFirstKey(letterToKey(letter))));
            } else {
                //might be sino-symbol character.
                String[] pinyins;
                // This one character is given the single reading "HA" without a lookup, so it
                // never branches into alternates.
                if (letter == '\u54c8') {
                    pinyins = new String[]{"HA"};
                } else {
                    pinyins = pinyinLookup.lookupPinyins(letter);
                }

                // No reading adds a space to every alternate; a single reading extends every
                // alternate in place.
                if (pinyins == null || pinyins.length == 0) {
                    appendAlternates(output, " ");
                } else if (pinyins.length == 1){
                    final String newAddition = toSingleWordKey(pinyins[0]);
                    appendAlternates(output, newAddition);
                } else {
                    // 多音字
                    isContainsDuoyin = true;
                    // Several readings: the current alternates are saved as base and rebuilt once
                    // per reading, so output holds every old alternate paired with every reading.
                    // Example: two such characters with two readings each turn one alternate into
                    // four.
                    String base = output.toString();

                    StringBuilder temp = acquireBuilder();
                    output.setLength(0);

                    String pinyin;
                    for (int j = 0, len = pinyins.length; j < len; j++) {
                        pinyin = pinyins[j];

                        temp.setLength(0);
                        temp.append(base);
                        appendAlternates(temp, toSingleWordKey(pinyin));

                        output.append(temp);
                    }
                    releaseBuilder(temp);
                }
            }
        }

        //clean the trailing separator symbol
        output.delete(output.length() - 1, output.length());
        final String result = output.toString();
        releaseBuilder(output);
        return result;
    }


    /**
     * @param c 输入的字符
     */
    public static boolean isT9Char(char c) {
        // True for digits and the four symbols * # + , that the keypad can enter.
        return ('0' <= c && c <= '9')
                || c == '*' || c == '#' || c == '+' || c == ',';
    }

    /**
     * 将输入的按键转为首字符，
     * 如 输入：2 返回：R
     *
     * @param key 输入的按键
     * @return 返回转换的首字符
     */
    static char toFirstKey(char key) {
        // Adds 32 ('C' minus '#'), moving every key into 'C'..'Y': '0'..'9' become 'P'..'Y', and
        // '#', '*', '+', ',' become 'C', 'J', 'K', 'L'. A key of 0 becomes a space.
        return (char) ((key - '#') + 'C');
    }


    /**
     * Detects a shifted first key; this range is exactly what toFirstKey produces from the key
     * characters.
     */
    static boolean isMiddleLetter(char letter) {
        return 'C' <= letter && letter <= 'Y';
    }


}
