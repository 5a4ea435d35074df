package com.baidu.navisdk.module.locationshare.utils;

import android.icu.text.Transliterator;

import java.util.ArrayList;

/**
 * Splits text into tokens: each Chinese character becomes a PINYIN token whose target is its pinyin without tone
 * marks (e.g. "北" -> "bei"); runs of other characters stay as one LATIN (ASCII letters/digits) or UNKNOWN token.
 */
public class ChineseToPinyin {
    private static volatile ChineseToPinyin sInstance;
    private Transliterator mHanToLatin;

    public static class Token {
        public static final int LATIN = 1;
        public static final int PINYIN = 2;
        public static final int UNKNOWN = 3;

        public int type;
        public String source;
        public String target;

        public Token(int type, String source, String target) {
            this.type = type;
            this.source = source;
            this.target = target;
        }
    }

    public static ChineseToPinyin getInstance() {
        if (sInstance == null) {
            synchronized (ChineseToPinyin.class) {
                if (sInstance == null) {
                    sInstance = new ChineseToPinyin();
                }
            }
        }
        return sInstance;
    }

    private synchronized String pinyin(char c) {
        if (mHanToLatin == null) {
            mHanToLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return mHanToLatin.transliterate(String.valueOf(c)).replace(" ", "");
    }

    public ArrayList<Token> get(String input) {
        ArrayList<Token> tokens = new ArrayList<>();
        if (input == null || input.isEmpty()) {
            return tokens;
        }
        StringBuilder run = new StringBuilder();
        int runType = 0;
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) {
                flush(tokens, run, runType);
                String s = String.valueOf(c);
                tokens.add(new Token(Token.PINYIN, s, pinyin(c)));
                continue;
            }
            int type = c < 128 ? Token.LATIN : Token.UNKNOWN;
            if (type != runType) {
                flush(tokens, run, runType);
                runType = type;
            }
            run.append(c);
        }
        flush(tokens, run, runType);
        return tokens;
    }

    private static void flush(ArrayList<Token> tokens, StringBuilder run, int type) {
        if (run.length() > 0) {
            tokens.add(new Token(type, run.toString(), run.toString()));
            run.setLength(0);
        }
    }
}
