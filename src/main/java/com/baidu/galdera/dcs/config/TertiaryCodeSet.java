/*
 * Keeps one process-wide set of codes that starts with two built-in entries. setCodes swaps in the
 * caller's set, which getCodes then logs and returns unchanged; nothing restores the built-in
 * entries once they are replaced.
 */
package com.baidu.galdera.dcs.config;

import com.baidu.navi.teamtrip.utils.LogUtil;

import java.util.HashSet;
import java.util.Set;

public class TertiaryCodeSet {
    private static final String TAG = "e";
    private Set<String> codes;

    private TertiaryCodeSet() {
        initCodes();
    }

    public static TertiaryCodeSet getInstance() {
        return TertiaryCodeSet.SingletonHolder.INSTANCE;
    }

    private void initCodes() {
        codes = new HashSet<>();
        codes.add("20092103");
        codes.add("20392121");
    }

    public Set<String> getCodes() {
        LogUtil.d(TAG, codes != null ? codes.toString() : "");
        return codes;
    }

    public void setCodes(Set<String> codes) {
        this.codes = codes;
    }

    private static class SingletonHolder {
        private static final TertiaryCodeSet INSTANCE = new TertiaryCodeSet();
    }
}
