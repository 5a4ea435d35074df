/*
 * Converts between Arabic and Chinese numerals and rewrites Chinese number spans inside recognized
 * text. convertNumbersInText is the main entry. findNumberSpans uses the charValues table to pick
 * out runs of numerals and units, splitting a decimal point into its own "点" token.
 * chineseToNumber then turns each span into digits: it expands short three-character forms, maps
 * digit characters to ASCII and folds units with parseChineseChars. toChineseReading and
 * yearToChinese go the other way, mapping digits through the digits table and, for readings,
 * adding small and big units from the lowest digit upward. The lookup tables are static and every
 * method is static.
 */
package com.baidu.che.codriver.template;

import java.util.ArrayList;
import java.util.Hashtable;

public class ChineseNumberUtils {

    /**
     * Index i holds the Chinese digit for value i; toChineseDigits and chineseToNumber rely on
     * this index-to-value order.
     */
    private static String[] digits = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    /**
     * Each entry starts with '|' so that digits[i] + altDigits[i] forms a regex alternation, which
     * chineseToNumber passes to replaceAll; the index order must match digits.
     */
    private static String[] altDigits = {"|〇", "|壹|幺", "|贰|两", "|叁", "|肆", "|伍", "|陆", "|柒", "|捌", "|玖"};

    /**
     * Multipliers for the unit characters that parseChineseChars folds; every non-digit character
     * it meets must be a key here.
     */
    private static Hashtable<Character, Long> unitValues = new Hashtable<Character, Long>();

    /**
     * Unit for a position inside a four-digit group, indexed by the counter n in toChineseReading;
     * the empty first entry is the ones place.
     */
    private static String[] smallUnits = {"", "十", "百", "千"};

    /**
     * Group units in increasing order; nextBigUnit and indexOfBigUnit depend on this order.
     */
    private static String[] bigUnits = {"万", "亿", "兆"};

    /**
     * Units that normalizeThreeChar looks for; a middle unit at index k gets the unit at k-1
     * appended.
     */
    private static String[] wanUnits = {"十", "百", "千", "万"};

    /**
     * isNumberContext treats the first two words as clock words when they come after a point
     * character, and the rest when they come before it.
     */
    private static String[] timeWords = {"十", "分", "早上", "凌晨", "早晨", "中午", "下午", "晚上", "今天", "明天", "后天"};

    /**
     * The shown code reads only membership and the 999 marker: any key counts as part of a number,
     * and 999 marks the point characters '点' and '.'.
     */
    private static Hashtable<Character, Integer> charValues = new Hashtable<Character, Integer>();

    static {
        unitValues.put('十', 10L);
        unitValues.put('百', 100L);
        unitValues.put('千', 1000L);
        unitValues.put('万', 10000L);
        unitValues.put('亿', 100000000L);
        unitValues.put('兆', 10000000000000000L);

        charValues.put('0', 0);
        charValues.put('1', 1);
        charValues.put('2', 2);
        charValues.put('3', 3);
        charValues.put('4', 4);
        charValues.put('5', 5);
        charValues.put('6', 6);
        charValues.put('7', 7);
        charValues.put('8', 8);
        charValues.put('9', 9);

        charValues.put('零', 0);
        charValues.put('一', 1);
        charValues.put('二', 2);
        charValues.put('三', 3);
        charValues.put('四', 4);
        charValues.put('五', 5);
        charValues.put('六', 6);
        charValues.put('七', 7);
        charValues.put('八', 8);
        charValues.put('九', 9);

        charValues.put('〇', 0);
        charValues.put('壹', 1);
        charValues.put('幺', 1);
        charValues.put('贰', 2);
        charValues.put('两', 2);
        charValues.put('叁', 3);
        charValues.put('肆', 4);
        charValues.put('伍', 5);
        charValues.put('陆', 6);
        charValues.put('柒', 7);
        charValues.put('捌', 8);
        charValues.put('玖', 9);

        charValues.put('十', 10);
        charValues.put('百', 100);
        charValues.put('千', 1000);
        charValues.put('万', 10000);
        charValues.put('亿', 100000000);
        charValues.put('兆', 1000000000);

        charValues.put('点', 999);
        charValues.put('.', 999);
    }

    /**
     * Returns the numeral spans in left-to-right order, or null for null, empty or span-free
     * input. A span opens on a table character, except that a unit other than 十 cannot open one.
     * It closes at the first non-table character or at the end. Spans of two or more characters
     * are kept; a one-character span is kept only next to an ASCII letter or after a point
     * character. Example: "三点五" yields "三", "点", "五", because the point sits between numerals and
     * no clock word is present.
     */
    private static ArrayList<String> findNumberSpans(String oraStr) {
        if (oraStr == null || oraStr.length() < 1) {
            return null;
        }
        ArrayList<String> ret = null;
        int numberBeginIndex = -1;
        // Set when a point character is neither a clock point nor between two numerals; it makes
        // that character close the open span like any non-number character.
        boolean hasDian = false;
        for (int i = 0; i < oraStr.length(); i++) {
            if (charValues.get(oraStr.charAt(i)) != null) {
                if (charValues.get(oraStr.charAt(i)) == 999) {
                    // A point inside a clock expression such as "三点十分" stays as text. The scan
                    // jumps past the numerals after it, and the loop's own increment also skips
                    // the stopping character. The span opened before the point is dropped, so that
                    // input yields no spans.
                    if (isNumberContext(oraStr, i)) {
                        for (int j = i + 1; j <= oraStr.length(); j++) {
                            if (j == oraStr.length() || charValues.get(oraStr.charAt(j)) == null
                                || charValues.get(oraStr.charAt(j)) == 999) {
                                i = j;
                                numberBeginIndex = -1;
                                break;
                            }
                        }
                        continue;
                    } else if (numberBeginIndex != -1 && i < oraStr.length() - 1
                        && charValues.get(oraStr.charAt(i + 1)) != null
                        && charValues.get(oraStr.charAt(i + 1)) != 999) {
                        if (ret == null) {
                            ret = new ArrayList<String>();
                        }
                        // A point between numerals ends the current span and is emitted as its own
                        // "点" token; the numeral after it starts a new span on the next iteration.
                        ret.add(oraStr.substring(numberBeginIndex, i));
                        ret.add("点");
                        numberBeginIndex = -1;
                    } else {
                        hasDian = true;
                    }
                } else if (numberBeginIndex == -1 && unitValues.get(oraStr.charAt(i)) != null
                    && oraStr.charAt(i) != '十') {
                    // 避免单字单位匹配
                    continue;
                } else if (numberBeginIndex == -1) {
                    numberBeginIndex = i;
                }
                // A span that reaches the last character never gets to the closing code below,
                // because the loop continues and then ends. It is flushed here with the same
                // length rules.
                if (!hasDian && numberBeginIndex != -1 && i == oraStr.length() - 1) {
                    if (i - numberBeginIndex > 0) {
                        if (ret == null) {
                            ret = new ArrayList<String>();
                        }
                        ret.add(oraStr.substring(numberBeginIndex, i + 1));
                    } else if (i - numberBeginIndex == 0 && numberBeginIndex > 0
                        && (isAsciiLetter(oraStr.charAt(numberBeginIndex - 1)) || charValues
                            .get(oraStr.charAt(numberBeginIndex - 1)) != null
                            && charValues.get(oraStr.charAt(numberBeginIndex - 1)) == 999)) {
                        if (ret == null) {
                            ret = new ArrayList<String>();
                        }
                        ret.add(oraStr.substring(numberBeginIndex, i + 1));
                    }
                }
                // Only a stray point falls through to the closing code below; every other table
                // character continues the span.
                if (hasDian)
                    hasDian = false;
                else
                    continue;
            }
            if (numberBeginIndex != -1) {
                // i - numberBeginIndex is the span length, so this branch keeps spans of two or
                // more characters.
                if (i - numberBeginIndex - 1 > 0) {
                    if (ret == null) {
                        ret = new ArrayList<String>();
                    }
                    ret.add(oraStr.substring(numberBeginIndex, i)); // i - 1结束
                } else if (i - numberBeginIndex - 1 == 0
                    && (isAsciiLetter(oraStr.charAt(i))
                    || (numberBeginIndex > 0 && isAsciiLetter(oraStr.charAt(numberBeginIndex - 1)))
                    || (numberBeginIndex > 0 && charValues.get(oraStr.charAt(numberBeginIndex - 1)) != null
                    && charValues.get(oraStr.charAt(numberBeginIndex - 1)) == 999))) {
                    if (ret == null) {
                        ret = new ArrayList<String>();
                    }
                    ret.add(oraStr.substring(numberBeginIndex, i));
                }
            }
            numberBeginIndex = -1; // 都重新开始
        }
        return ret;
    }

    private static boolean isAsciiLetter(char inputText) {
        return (inputText >= 'a' && inputText <= 'z') || (inputText >= 'A' && inputText <= 'Z');
    }

    /**
     * True when 十 or 分 first occurs after the point, or a later time word first occurs before it.
     * The nearest non-numeral character before the point must also not be an ASCII letter;
     * reaching the start of the text also counts as true. Only the first occurrence of each word
     * is checked.
     */
    private static boolean isNumberContext(String query, int begin) {
        if (query == null || query.length() == 0 || begin > query.length() - 1) {
            return false;
        }
        for (int i = 0; i < 2; i++) {
            int pos = query.indexOf(timeWords[i]);
            if (pos != -1 && pos > begin) {
                for (int j = begin - 1; j > -1; j--) {
                    if (charValues.get(query.charAt(j)) != null) {
                        continue;
                    } else {
                        if (isAsciiLetter(query.charAt(j))) { // 外面加了ABCD
                            return false;
                        } else {
                            return true;
                        }
                    }
                }
                return true;
            }
        }
        for (int i = 2; i < timeWords.length; i++) {
            int pos = query.indexOf(timeWords[i]);
            if (pos != -1 && pos < begin) {
                for (int j = begin - 1; j > -1; j--) {
                    if (charValues.get(query.charAt(j)) != null) {
                        continue;
                    } else {
                        if (isAsciiLetter(query.charAt(j))) { // 外面加了ABCD
                            return false;
                        } else {
                            return true;
                        }
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Called with the current unit first and the previous unit second. When the current unit is
     * smaller than the previous one, the weight becomes the previous unit, multiplied by base if
     * base is larger; otherwise base is kept. Example "3千万": at 千 the previous unit is 1, so base
     * stays 10000 and the multiplier becomes 10000000.
     */
    private static long pickUnit(long unitPrev, long last, long base) {
        if (unitPrev < last) {
            return base > last ? last * base : last;
        }
        return base;
    }

    /**
     * 中文数字向阿拉伯数字的转换
     *
     * @param chars 中文数字的字符串
     * @return 返回对应的阿拉伯数字
     */
    private static String parseChineseChars(char[] chars) {
        // Scans right to left, with base as the largest unit seen so far and last as the
        // multiplier for the next digit; a unit larger than base becomes the new base with its own
        // factor reset to 1. Example "1百2十": 十 sets last to 10 so 2 adds 20, then 百 sets last to
        // 100 so 1 adds 100, giving 120.
        long last = 1L;
        long base = 1L;
        long unitPrev = 1L;
        long result = 0L;
        // 从最小的单位开始，如个、十、百、千
        // 逐渐处理到大的单位，如万、亿、兆
        for (int i = chars.length - 1; i >= 0; i--) {
            // Any character above '9' is taken as a unit and looked up in unitValues;
            // chineseToNumber has already turned the digits into ASCII.
            if (chars[i] > '9') {
                long unit = unitValues.get(chars[i]); // 获取单位
                if (unit > base) { // 如果单位大于当前权重，则乘数重置为1
                    base = unit;
                    unit = 1L;
                } else {
                    // 如果单位更小(如十和百的单位更小)，则根据上一次的单位调整累积权重
                    base = pickUnit(unit, unitPrev, base);
                }
                last = unit * base; // 倍增数为单位乘以当前权重
                unitPrev = unit; // 记录本次单位
            } else {
                // chars[i] - 48 turns an ASCII digit into its value.
                result += (chars[i] - 48) * last; // 用倍增数与当前数字相乘并累加
            }
        }
        return String.valueOf(result);
    }

    /**
     * Replaces each ASCII digit with its Chinese digit and adds no units, so 2024 becomes 二零二四.
     */
    private static String toChineseDigits(long number) { // 数字转换为中文字符

        String sZero = String.valueOf(number);
        for (int i = 0, n = digits.length; i < n; i++) {
            sZero = sZero.replace(Integer.toString(i), digits[i]);
        }
        return sZero;
    }

    /**
     * Treats the flags as a binary counter: it clears leading set flags, sets the first clear one
     * and returns its unit. Successive calls give 万, 亿, 万, 兆; once all flags are set it wraps
     * around to 万.
     */
    private static String nextBigUnit(int[] usedBigUnit) { // 取得下一个合适的大单位

        for (int i = 0, m = bigUnits.length; i < m; i++) {
            if (usedBigUnit[i] == 0) {
                usedBigUnit[i] = 1;
                return bigUnits[i];
            } else if (usedBigUnit[i] == 1) {
                usedBigUnit[i] = 0;
            }
        }
        usedBigUnit[0] = 1;
        return bigUnits[0];
    }

    /**
     * Returns the last character as a string, or null for an empty buffer; callers compare with
     * equals, so null matches nothing.
     */
    private static String lastChar(StringBuffer sb) {
        if (sb.length() == 0) {
            return null;
        }
        return sb.substring(sb.length() - 1);
    }

    /**
     * Returns c's position in bigUnits, or bigUnits.length when c is not a big unit, including
     * null.
     */
    private static int indexOfBigUnit(String c) {
        for (int i = 0, m = bigUnits.length; i < m; i++) {
            if (bigUnits[i].equals(c)) {
                return i;
            }
        }
        return bigUnits.length;
    }

    /**
     * 年份数字向汉字的转换
     *
     * @param number 阿拉伯数字
     * @return 对应的汉字字符串
     */
    public static String yearToChinese(long number) {
        // Only years 2000 to 2100 inclusive are accepted; others print a message and return null.
        if (number < 2000L || number > 2100L) {
            System.out.println("日期格式错误");
            return null;
        }
        return toChineseDigits(number);
    }

    /**
     * Builds the reading backwards from the lowest digit and reverses it at the end. n counts
     * digits in the current group of four; each time it reaches four, a big unit is appended,
     * replacing a lower big unit left by an all-zero group. A 零 is inserted only when a zero run
     * follows an already written nonzero digit, so runs collapse to one and trailing zeros add
     * none. Example: 1005 gives 一千零五, and 10 gives 一十.
     */
    public static String toChineseReading(long number) {
        int[] usedBigUnit = new int[bigUnits.length];
        char[] c = toChineseDigits(number).toCharArray();
        StringBuffer sb = new StringBuffer(c.length * 2);
        boolean zeroContinuous = false;
        int n = 0;
        // 由数字的每一位，最小位往高位循环
        for (int i = c.length - 1; i >= 0; i--) {
            // 需要处理零
            if (zeroContinuous && lastIsDigit(sb)) {
                sb.append(digits[0]);
                zeroContinuous = false;
            }
            // 满四位,需要处理大单位
            if (n == smallUnits.length) {
                String bigUnit = nextBigUnit(usedBigUnit);
                // 末尾已是较低的大单位时，先将其删除
                if (indexOfBigUnit(lastChar(sb)) < indexOfBigUnit(bigUnit)) {
                    // 删除最后的大单位
                    sb.delete(sb.length() - 1, sb.length());
                }
                sb.append(bigUnit); // 将大单位加到后面
                n = 0;
            }
            // 数字零时要做特殊处理
            if (c[i] == '零') {

                zeroContinuous = true; // 设置零标志
            } else { // 非数字零时

                if (n != smallUnits.length) { // 四位一单位的情况下，略过个位小单位
                    sb.append(smallUnits[n]);
                }
                sb.append(c[i]);
            }
            n++;
        }
        return sb.reverse().toString();
    }

    /**
     * Counts only 一 to 九, so a written 零 or a unit does not trigger another 零.
     */
    private static boolean lastIsDigit(StringBuffer sb) {
        String c = lastChar(sb);
        for (int i = 1, m = digits.length; i < m; i++) {
            if (digits[i].equals(c)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A lone 点 becomes '.'. A three-character form is expanded first, and then each digit and its
     * variants become ASCII digits. A result made only of digits is returned as is, so 一二三 gives
     * 123. A leading 十 gets an implicit 1, so 十五 becomes 1十5 and then 15.
     */
    public static String chineseToNumber(String chinese) {
        if (chinese.equals("点")) {
            return ".";
        }
        if (normalizeThreeChar(chinese) != null) {
            chinese = normalizeThreeChar(chinese);
        }
        // 将中文数字替换为阿拉伯数字
        for (int i = 0, n = digits.length; i < n; i++) {
            chinese = chinese.replaceAll(digits[i] + altDigits[i], Integer.toString(i));
        }
        if (chinese.matches("[0-9]+")) {
            return chinese;
        }
        if (chinese.length() > 0 && "十".equals(chinese.substring(0, 1))) {
            chinese = "1".concat(chinese);
        }
        return parseChineseChars(chinese.toCharArray());
    }

    /**
     * Returns null unless the string has three characters, no wanUnits character at either end and
     * a unit other than 十 in the middle. It then appends the next lower unit, so 三百五 becomes 三百五十
     * and 两万三 becomes 两万三千.
     */
    private static String normalizeThreeChar(String chinese) {
        if (chinese.length() != 3) {
            return null;
        }
        int index = -1;
        for (int i = 0; i < wanUnits.length; i++) {
            if (wanUnits[i].equals("" + chinese.charAt(0))) {
                return null;
            }
            if (wanUnits[i].equals("" + chinese.charAt(2))) {
                return null;
            }
            if (wanUnits[i].equals("" + chinese.charAt(1))) {
                index = i;
            }
        }
        if (index > 0) {
            return chinese + wanUnits[index - 1];
        }
        return null;
    }

    /**
     * Returns the input unchanged when no span is found; otherwise each span is replaced in place
     * by its converted value, so 三点五 becomes 3.5.
     */
    public static String convertNumbersInText(String input) {
        ArrayList<String> numberList = findNumberSpans(input);
        if (numberList == null || numberList.size() == 0) {
            return input;
        }
        int from = 0;
        for (int i = 0; i < numberList.size(); i++) {
            // Each span replaces its first occurrence after the previous replacement, which relies
            // on the spans being in left-to-right order.
            String span = numberList.get(i);
            String value = chineseToNumber(span);
            int pos = input.indexOf(span, from);
            if (pos < 0) {
                continue;
            }
            input = input.substring(0, pos) + value + input.substring(pos + span.length());
            // Resuming after the inserted value keeps later searches from matching inside it or
            // before it.
            from = pos + value.length();
        }
        return input;
    }

    /**
     * True when Integer.parseInt accepts the string, which allows a leading sign and only
     * int-range values; null or any other failure gives false.
     */
    public static boolean isNumeric(String str) {
        Integer n = -1;
        try {
            n = Integer.valueOf(Integer.parseInt(str));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * pos must be 0 to 9; any other value throws ArrayIndexOutOfBoundsException.
     */
    public static String digitChar(int pos) {
        return digits[pos];
    }
}
