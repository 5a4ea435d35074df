package com.baidu.che.codriver.util;

import java.util.ArrayList;

/**
 * HanziToPinyin under the name the template matcher uses: the same tokens (type 2 = pinyin, whose
 * target is the reading; other types keep their source text).
 */
public class PinyinHelper {
    private static final PinyinHelper INSTANCE = new PinyinHelper();

    public static class PinyinToken extends HanziToPinyin.Token {
        PinyinToken(HanziToPinyin.Token token) {
            super(token.type, token.source, token.target);
        }
    }

    public static PinyinHelper getInstance() {
        return INSTANCE;
    }

    public ArrayList<PinyinToken> getTokens(String source) {
        ArrayList<PinyinToken> tokens = new ArrayList<>();
        for (HanziToPinyin.Token token : HanziToPinyin.getInstance().get(source)) {
            tokens.add(new PinyinToken(token));
        }
        return tokens;
    }
}
