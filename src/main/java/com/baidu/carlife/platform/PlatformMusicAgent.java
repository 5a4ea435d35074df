package com.baidu.carlife.platform;

import com.baidu.carlife.model.MusicSongModel;

/**
 * Stand-in for the platform link to third-party music apps on the phone (they preload songs on
 * request over the platform socket). No such app is connected here: a download request is
 * remembered per app and dropped on cancel, and nothing is downloaded.
 */
public class PlatformMusicAgent {
    private static final PlatformMusicAgent INSTANCE = new PlatformMusicAgent();
    private final java.util.Map<String, MusicSongModel> pending = new java.util.concurrent.ConcurrentHashMap<>();

    public static PlatformMusicAgent getInstance() {
        return INSTANCE;
    }

    public void startDownload(String appKey, MusicSongModel song) {
        if (appKey != null && song != null) {
            pending.put(appKey, song);
        }
    }

    public void cancelDownload(String appKey) {
        if (appKey != null) {
            pending.remove(appKey);
        }
    }
}
