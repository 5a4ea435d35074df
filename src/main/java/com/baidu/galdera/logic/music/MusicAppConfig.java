package com.baidu.galdera.logic.music;

import com.baidu.galdera.R;

/**
 * The music sources the source list offers, index by index with the string array
 * module_new_music_apps_list: 0 = the app's own player (the leisure view: local and online
 * lists), 1 = QQ Music. The app ids are the music types of the sources (0 local, 1 QQ).
 */
public final class MusicAppConfig {
    public static final String[] packageNames = {"com.baidu.galdera", "com.tencent.qqmusic"};
    public static final int[] iconIds = {R.drawable.ic_music_leisure_logo, R.drawable.ic_music_qq_logo};
    public static final int[] appIds = {0, 1};

    private MusicAppConfig() {
    }
}
