package com.baidu.navisdk.util.statistic;

import android.os.Debug;

/** The app's memory use: its proportional set size (PSS) in KB, read when asked. */
public class MemStat {
    private static final MemStat INSTANCE = new MemStat();

    public static MemStat getInstance() {
        return INSTANCE;
    }

    public long getProfileVal() {
        return Debug.getPss();
    }
}
