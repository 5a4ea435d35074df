/*
 * Lazily created singleton holding a set of two seeded codes that setCodes can replace wholesale.
 * getCodes logs and returns the current set unchanged and re-adds no built-in code, so after
 * setCodes only the caller's set is seen.
 */
package com.baidu.galdera.dcs.config;

import com.baidu.navi.teamtrip.utils.LogUtil;

import java.util.HashSet;
import java.util.Set;

public class SecondaryCodeSet {
    private static final String TAG = "d";
    private Set<String> codes;

    private SecondaryCodeSet() {
        initCodes();
    }

    public static SecondaryCodeSet getInstance() {
        return SecondaryCodeSet.SingletonHolder.INSTANCE;
    }

    private void initCodes() {
        codes = new HashSet<>();
        codes.add("20082120");
        codes.add("20742105");
    }

    public Set<String> getCodes() {
        LogUtil.d(TAG, codes != null ? codes.toString() : "");
        return codes;
    }

    public void setCodes(Set<String> codes) {
        this.codes = codes;
    }

    private static class SingletonHolder {
        private static final SecondaryCodeSet INSTANCE = new SecondaryCodeSet();
    }
}
