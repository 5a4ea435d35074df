/*
 * Converts a string to upper-case pinyin by walking the tokens from ChineseToPinyin: tokens of
 * type 2 add their converted target and all others add their source text unchanged.
 */
package com.baidu.navisdk.module.locationshare.utils;

import java.util.ArrayList;

/**
 * 获取字符串的拼音
 */
public class PinYinUtil {

    /**
     * 获取字符串的大写拼音，非汉字部分保留原文
     */
    public static String getPinYin(String input) {
        ArrayList<ChineseToPinyin.Token> tokens = ChineseToPinyin.getInstance().get(input);
        StringBuilder sb = new StringBuilder();
        if (tokens != null && tokens.size() > 0) {
            for (ChineseToPinyin.Token token : tokens) {
                // type为2时取转换后的拼音
                if (2 == token.type) {
                    sb.append(token.target);
                } else {
                    sb.append(token.source);
                }
            }
        }
        // Upper-casing runs after joining, so it also changes the kept non-Chinese text; a null or
        // empty token list gives an empty string.
        return sb.toString().toUpperCase();
    }
}
