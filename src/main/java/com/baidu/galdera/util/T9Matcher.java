package com.baidu.galdera.util;

import com.baidu.galdera.model.T9MatchInfo;

/**
 * Matches keypad input against a name's T9 key (T9Utils.buildT9Key: readings separated by ';', each character of the
 * name one word that starts with a marker letter and goes on with the keys of its other letters) and against a
 * phone number. A name matches from the start of a word: each input key either goes on within the current word or
 * starts the next word, so "94" finds ZHang and also Zhang Si; the match covers the words it touched.
 */
final class T9Matcher {

    private T9Matcher() {
    }

    static T9MatchInfo matchName(String t9Key, String input) {
        if (t9Key == null || input == null || input.isEmpty()) {
            return T9MatchInfo.NOT_FOUND;
        }
        int bestStart = -1;
        int bestLength = 0;
        for (String reading : t9Key.split(String.valueOf(T9Utils.SEPARATOR))) {
            int word = 0;
            for (int i = 0; i < reading.length(); i++) {
                if (i > 0 && isWordStart(reading.charAt(i))) {
                    word++;
                }
                if (!isWordStart(reading.charAt(i)) || bestStart >= 0 && word >= bestStart) {
                    continue;
                }
                int words = matchFrom(reading, i, input, 0);
                if (words > 0) {
                    bestStart = word;
                    bestLength = words;
                }
            }
        }
        return bestStart < 0 ? T9MatchInfo.NOT_FOUND : new T9MatchInfo(bestStart, bestLength, null);
    }

    /** The number of words input[in..] covers when it starts the word at pos, 0 when it does not match there. */
    private static int matchFrom(String reading, int pos, String input, int in) {
        return keyOf(reading.charAt(pos)) == input.charAt(in) ? goOn(reading, pos, input, in) : 0;
    }

    /** input[in] matched reading[pos]: the rest of the input goes on within the word or starts the next word. */
    private static int goOn(String reading, int pos, String input, int in) {
        if (in == input.length() - 1) {
            return 1;
        }
        int next = pos + 1;
        if (next < reading.length() && !isWordStart(reading.charAt(next)) && reading.charAt(next) == input.charAt(in + 1)) {
            int words = goOn(reading, next, input, in + 1);
            if (words > 0) {
                return words;
            }
        }
        while (next < reading.length() && !isWordStart(reading.charAt(next))) {
            next++;
        }
        if (next < reading.length()) {
            int words = matchFrom(reading, next, input, in + 1);
            if (words > 0) {
                return words + 1;
            }
        }
        return 0;
    }

    private static boolean isWordStart(char c) {
        return c == ' ' || T9Utils.isMiddleLetter(c);
    }

    /** The key a word's marker letter stands for (T9Utils.toFirstKey backwards); a space matches no key. */
    private static char keyOf(char marker) {
        return marker == ' ' ? 0 : (char) (marker - 'C' + '#');
    }

    static T9MatchInfo matchPhoneNumber(String number, String input) {
        if (number == null || input == null || input.isEmpty()) {
            return T9MatchInfo.NOT_FOUND;
        }
        int start = number.indexOf(input);
        return start < 0 ? T9MatchInfo.NOT_FOUND : new T9MatchInfo(start, input.length(), null);
    }
}
