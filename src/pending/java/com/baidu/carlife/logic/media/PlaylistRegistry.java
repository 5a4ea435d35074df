/*
 * Process-wide singleton registry of MusicPlaylist objects keyed by string, using the HashMap
 * storage of KeyedRegistry.
 */
package com.baidu.carlife.logic.media;

import com.baidu.carlife.logic.music.MusicPlaylist;

public class PlaylistRegistry extends KeyedRegistry<MusicPlaylist> {
    private static class InstanceHolder {
        private static final PlaylistRegistry INSTANCE = new PlaylistRegistry();
    }
    
    public static PlaylistRegistry getInstance() {
        return InstanceHolder.INSTANCE;
    }
    
    private PlaylistRegistry () {}
}
