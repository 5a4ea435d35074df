/*
 * Process-wide registry of MusicDownloader workers keyed by string; RadioStrategyManager looks
 * them up by thread class name.
 */
package com.baidu.carlife.logic.media;

import com.baidu.galdera.logic.MusicDownloader;

public class ThreadRegistry extends KeyedRegistry<MusicDownloader> {
    private static class InstanceHolder {
        private static final ThreadRegistry INSTANCE = new ThreadRegistry();
    }
    
    public static ThreadRegistry getInstance() {
        return InstanceHolder.INSTANCE;
    }
    
    private ThreadRegistry () {}
}
