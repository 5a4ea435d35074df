/*
 * Converts recognised text into a list of pinyin strings, one entry per char of the input, by
 * asking HanziToPinyin about each char on its own. A fixed override table is built once in the
 * constructor and only read afterwards. Each conversion also logs the input beside a hyphen-joined
 * copy of its result.
 */
package com.baidu.che.codriver.nlu.util;

import com.baidu.che.codriver.util.HanziToPinyin;
import com.baidu.che.codriver.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NluPinyin {

    /**
     * Character-to-pinyin overrides; an entry replaces the converter's spelling verbatim, without
     * lower-casing, so "电", "点" and "店" all come out as "dian".
     */
    private HashMap<String, String> interceptMap;

    public NluPinyin() {
        // Must run before hanziToPinyin, which reads the map for every type-2 token.
        initInterceptMap();
    }

    /**
     * 拼音化asr结果
     *
     * @param asr
     */
    public List<String> hanziToPinyin(String asr) {
        List<String> pinyins = new ArrayList<>();
        char[] charArray = asr.toCharArray();
        StringBuffer pinyinBuff = new StringBuffer();
        // Each char is converted alone, so the list always has asr.length() entries; e.g. if "打"
        // yields a single type-2 token, its entry is "da1" from the override table rather than the
        // converter's spelling.
        for (char c : charArray) {
            ArrayList<HanziToPinyin.Token> tokens = HanziToPinyin.getInstance().get(String.valueOf(c));
            // Any count other than exactly one token, including none, falls back to the raw char
            // unchanged.
            if (tokens.size() == 1) {
                HanziToPinyin.Token token = tokens.get(0);
                // Type-2 tokens use the converter's target spelling; any other single token keeps
                // its source text, lower-cased.
                if (token.type == 2) {
                    String pinyin = token.target.toLowerCase();
                    if (interceptMap.containsKey(token.source)) {
                        pinyin = interceptMap.get(token.source);
                    }
                    pinyins.add(pinyin);
                    // The buffer only feeds the log line below and never changes the returned
                    // list.
                    pinyinBuff.append(pinyin).append("-");
                } else {
                    pinyins.add(token.source.toLowerCase());
                    pinyinBuff.append(token.source.toLowerCase()).append("-");
                }
            } else {
                pinyins.add(String.valueOf(c));
                pinyinBuff.append(c).append("-");
            }
        }
        LogUtil.d("nlu-pinyin", asr + " → " + pinyinBuff.toString());
        return pinyins;
    }

    /**
     * 指定字的拼音覆盖表
     */
    private void initInterceptMap() {
        interceptMap = new HashMap<>();
        interceptMap.put("个", "ge1");
        interceptMap.put("咯", "ge2");
        interceptMap.put("露", "lu1");
        interceptMap.put("路", "lu2");
        interceptMap.put("第", "di1");
        interceptMap.put("家", "jia1");
        interceptMap.put("打", "da1");
        interceptMap.put("凉", "liang1");
        interceptMap.put("拨", "bo1");
        interceptMap.put("移", "yi1");
        interceptMap.put("至", "zhi1");
        interceptMap.put("吧", "ba1");
        interceptMap.put("嘛", "ma1");
        interceptMap.put("嗯", "en1");
        interceptMap.put("呵", "he1");
        interceptMap.put("收", "shou1");
        interceptMap.put("们", "men1");
        interceptMap.put("俺", "an1");
        interceptMap.put("项", "xiang1");
        interceptMap.put("再", "zai1");
        interceptMap.put("电", "dian");
        interceptMap.put("点", "dian");
        interceptMap.put("店", "dian");
        interceptMap.put("乐", "yue");
        interceptMap.put("霜", "shuang");
    }

}
