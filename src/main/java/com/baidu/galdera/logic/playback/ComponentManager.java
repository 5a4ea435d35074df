/*
 * Holds the single process-wide registry of RadioLoaderThread components keyed by string id,
 * created lazily through a holder class.
 */
package com.baidu.galdera.logic.playback;

import com.baidu.galdera.logic.RadioLoaderThread;

public class ComponentManager extends ComponentRegistry<RadioLoaderThread> {

    private ComponentManager() {
    }

    public static ComponentManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static final class InstanceHolder {
        private static final ComponentManager INSTANCE = new ComponentManager();
    }
}
