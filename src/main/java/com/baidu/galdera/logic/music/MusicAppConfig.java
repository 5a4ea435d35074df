package com.baidu.galdera.logic.music;

import com.baidu.galdera.R;

/**
 * The music sources. MUSIC_PACKAGES holds the package name of each music type (0 local library — the local album
 * id, 1 QQ Music, 2 the NetEase app). The source list offers, index by index with the string array
 * module_new_music_apps_list: 0 = the app's own player (the leisure view: local and online lists), 1 = QQ Music;
 * its app ids are the music types of those sources.
 */
public final class MusicAppConfig {
    public static final String[] MUSIC_PACKAGES = {"com.baidu.music.local", "com.tencent.qqmusic", "com.netease.cloudmusic"};

    public static final String[] packageNames = {MUSIC_PACKAGES[0], MUSIC_PACKAGES[1]};
    public static final int[] iconIds = {R.drawable.ic_music_leisure_logo, R.drawable.ic_music_qq_logo};
    public static final int[] appIds = {0, 1};

    private MusicAppConfig() {
    }
}
