package com.baidu.location.pb;

/**
 * Offline location counts: grid loads failed/succeeded, fixes failed/succeeded (1-4), fix times
 * in ms (5, repeated) and distances to GPS in m (6, repeated).
 */
public final class StatData extends PbMessage {

    public void setLoadFailCnt(int count) {
        set(1, (long) count);
    }

    public void setLoadSuccCnt(int count) {
        set(2, (long) count);
    }

    public void setLocFailCnt(int count) {
        set(3, (long) count);
    }

    public void setLocSuccCnt(int count) {
        set(4, (long) count);
    }

    public void addCosts(int cost) {
        add(5, (long) cost);
    }

    public void addAccs(int acc) {
        add(6, (long) acc);
    }
}
