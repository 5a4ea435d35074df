/*
 * Lazily created singleton holding a replaceable set of codes, seeded with one built-in code.
 * getCodes logs the set and then re-adds that code each time, so it is present even after setCodes
 * installs a set without it.
 */
package com.baidu.galdera.dcs.config;

import com.baidu.navi.teamtrip.utils.LogUtil;

import java.util.HashSet;
import java.util.Set;

public class PrimaryCodeSet {
    private static final String TAG = "c";
    private Set<String> codes;

    private PrimaryCodeSet() {
        initCodes();
    }

    public static PrimaryCodeSet getInstance() {
        return PrimaryCodeSet.SingletonHolder.INSTANCE;
    }

    private void initCodes() {
        codes = new HashSet<>();
        codes.add("21050009");
    }

    public Set<String> getCodes() {
        LogUtil.d(TAG, codes != null ? codes.toString() : "");
        if (null != codes) {
            codes.add("21050009");
        }
        return codes;
    }

    public void setCodes(Set<String> codes) {
        // The caller's set is kept as is, and later getCodes calls add to it.
        this.codes = codes;
    }

    private static class SingletonHolder {
        private static final PrimaryCodeSet INSTANCE = new PrimaryCodeSet();
    }
}
