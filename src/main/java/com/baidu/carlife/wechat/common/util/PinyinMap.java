package com.baidu.carlife.wechat.common.util;

import com.baidu.che.codriver.util.HanziToPinyin;

/**
 * Pinyin of a text: each Chinese character as its lower-case reading without tone, other runs as they are, all
 * separated by spaces ("张丽" gives "zhang li").
 */
public final class PinyinMap {

    private static final PinyinMap INSTANCE = new PinyinMap();

    private PinyinMap() {
    }

    public static PinyinMap getPinyinMap() {
        return INSTANCE;
    }

    public String get(String text) {
        StringBuilder out = new StringBuilder();
        for (HanziToPinyin.Token token : HanziToPinyin.getInstance().get(text)) {
            if (out.length() > 0) {
                out.append(' ');
            }
            out.append(token.type == HanziToPinyin.Token.PINYIN ? token.target.toLowerCase() : token.source);
        }
        return out.toString();
    }
}
