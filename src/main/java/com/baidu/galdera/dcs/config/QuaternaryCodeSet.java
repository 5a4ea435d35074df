/*
 * Lazily created singleton holding a replaceable set of codes, seeded with one code. Each getCodes
 * logs the set and then adds a second, different code. That code therefore appears only from the
 * first getCodes on, and is also added to any set installed through setCodes.
 */
package com.baidu.galdera.dcs.config;

import com.baidu.navi.teamtrip.utils.LogUtil;

import java.util.HashSet;
import java.util.Set;

public class QuaternaryCodeSet {
    private static final String TAG = "f";
    private Set<String> codes;

    private QuaternaryCodeSet() {
        initCodes();
    }

    public static QuaternaryCodeSet getInstance() {
        return QuaternaryCodeSet.SingletonHolder.INSTANCE;
    }

    private void initCodes() {
        codes = new HashSet<>();
        codes.add("20211100");
    }

    public Set<String> getCodes() {
        LogUtil.d(TAG, codes != null ? codes.toString() : "");
        if (null != codes) {
            codes.add("20032100");
        }
        return codes;
    }

    public void setCodes(Set<String> codes) {
        this.codes = codes;
    }

    private static class SingletonHolder {
        private static final QuaternaryCodeSet INSTANCE = new QuaternaryCodeSet();
    }
}
