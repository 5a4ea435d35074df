/*
 * Holds one process-wide, thread-safe set of code strings, seeded with nine built-in codes and
 * grown through addCodes. The holder class creates the instance on the first getInstance call.
 */
package com.baidu.galdera.dcs.config;

import com.baidu.che.codriver.util.CommonUtil;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class PhoneMicChannelManager {
    private static final String TAG = "UsePhoneMicChannelManager";
    private Set<String> codes;

    private PhoneMicChannelManager() {
        initCodes();
    }

    public static PhoneMicChannelManager getInstance() {
        return PhoneMicChannelManager.SingletonHolder.INSTANCE;
    }

    private void initCodes() {
        codes = Collections.synchronizedSet(new HashSet<String>());
        codes.add("20980003");
        codes.add("20980001");
        codes.add("20403105");
        codes.add("20202100");
        codes.add("20402106");
        codes.add("20912102");
        codes.add("20382106");
        codes.add("20402101");
        codes.add("20022107");
    }

    /**
     * Returns the live synchronized set, not a copy; callers that iterate it must synchronize on
     * the set themselves.
     */
    public Set<String> getCodes() {
        return codes;
    }

    public void addCodes(Set<String> addedCodes) {
        // Input that CommonUtil.isEmpty reports as empty is ignored, and codes already present are
        // not duplicated.
        if (!CommonUtil.isEmpty(addedCodes)) {
            codes.addAll(addedCodes);
        }
    }

    private static class SingletonHolder {
        private static final PhoneMicChannelManager INSTANCE = new PhoneMicChannelManager();
    }
}
