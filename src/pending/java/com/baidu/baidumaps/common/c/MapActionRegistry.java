/*
 * Process-wide set of MapActions, created lazily through a holder class; runAll runs them in
 * HashSet order, so no order between actions is guaranteed. Actions that are equal are stored
 * once.
 */
package com.baidu.baidumaps.common.c;

import java.util.HashSet;

public final class MapActionRegistry {

    private static final int INITIAL_CAPACITY = 3;

    public static MapActionRegistry getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private HashSet<MapAction> actions = new HashSet<>(INITIAL_CAPACITY);

    public void register(MapAction action) {
        if (!actions.contains(action)) {
            actions.add(action);
        }
    }

    public void unregister(MapAction action) {
        actions.remove(action);
    }

    public void runAll() {
        // Actions must not register or unregister while this loop runs, because the HashSet
        // iterator fails fast when the set changes.
        for (MapAction action : actions) {
            action.run();
        }
    }

    public void clear() {
        actions.clear();
    }

    /**
     * The holder's static field is initialised on the first call to getInstance.
     */
    static final class SingletonHolder {

        static final MapActionRegistry INSTANCE = new MapActionRegistry();
    }
}
