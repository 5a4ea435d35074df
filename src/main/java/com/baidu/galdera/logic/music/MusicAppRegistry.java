package com.baidu.galdera.logic.music;

import android.content.Context;

import com.baidu.galdera.R;
import com.baidu.galdera.core.GaldeRaContext;

/**
 * Looks up a music app by its spoken name in the source list (module_new_music_apps_list with
 * MusicAppConfig.appIds); 0 when the name is not a listed source.
 */
public final class MusicAppRegistry {
    private static final MusicAppRegistry INSTANCE = new MusicAppRegistry();

    public static MusicAppRegistry getInstance() {
        return INSTANCE;
    }

    public int getAppId(String appName) {
        Context context = GaldeRaContext.getInstance();
        String[] names = context.getResources().getStringArray(R.array.module_new_music_apps_list);
        for (int i = 0; i < names.length && i < MusicAppConfig.appIds.length; i++) {
            if (names[i].equals(appName)) {
                return MusicAppConfig.appIds[i];
            }
        }
        return 0;
    }
}
