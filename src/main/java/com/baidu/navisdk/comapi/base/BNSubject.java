package com.baidu.navisdk.comapi.base;

import java.util.ArrayList;
import java.util.List;

/**
 * Something the navigation SDK's parts observe (map, day/night helper, offline data...): a list of observers, plus
 * one observer set on its own, all told of each report in the order they were added (the single one last).
 */
public class BNSubject {
    protected final List<BNObserver> mObservers = new ArrayList<>();
    protected BNObserver mObserver;

    public synchronized void addObserver(BNObserver observer) {
        if (observer != null && !mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    public synchronized void deleteObserver(BNObserver observer) {
        mObservers.remove(observer);
    }

    public synchronized void deleteAllObserver() {
        mObservers.clear();
    }

    public void setObserver(BNObserver observer) {
        mObserver = observer;
    }

    public void notifyObservers(int type, int event, Object arg) {
        List<BNObserver> copy;
        synchronized (this) {
            copy = new ArrayList<>(mObservers);
        }
        for (BNObserver o : copy) {
            o.update(this, type, event, arg);
        }
        BNObserver single = mObserver;
        if (single != null && !copy.contains(single)) {
            single.update(this, type, event, arg);
        }
    }
}
