package com.baidu.navisdk.comapi.base;

/** Hears what a BNSubject reports: the kind of report (type), the event within it and its data. */
public interface BNObserver {
    void update(BNSubject subject, int type, int event, Object arg);
}
