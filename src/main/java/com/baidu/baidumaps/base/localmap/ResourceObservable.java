package com.baidu.baidumaps.base.localmap;

import java.util.Observable;

/**
 * Tells the offline map screens that the packages' states were refreshed.
 */
public class ResourceObservable extends Observable {
    @Override
    public synchronized void setChanged() {
        super.setChanged();
    }
}
