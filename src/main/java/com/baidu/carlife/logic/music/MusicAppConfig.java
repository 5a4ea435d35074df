package com.baidu.carlife.logic.music;

import android.content.Context;

import com.baidu.carlife.model.MusicAppModel;
import com.baidu.galdera.R;
import com.baidu.galdera.logic.playback.RadioManager;

/**
 * MusicPlayController's router over the music types: one data source per type (0 local library,
 * 1 QQ Music, 2 NetEase; 101, the online radio, is RadioManager's current list), the type the user chose last,
 * and the type whose list plays. Types of 3 and more are third-party apps without a data source of their own.
 */
public class MusicAppConfig {
    public static final String[] PACKAGE_NAMES = com.baidu.galdera.logic.music.MusicAppConfig.MUSIC_PACKAGES;

    private final BaseMusicController[] sources = new BaseMusicController[3];
    private Context context;
    private PlayerCallback callback;
    private int currentType = MusicPlayController.MUSIC_TYPE_NONE;
    private int playTypeIndex = MusicPlayController.MUSIC_TYPE_NONE;

    public void setCallback(Context context, PlayerCallback callback) {
        this.context = context;
        this.callback = callback;
        sources[MusicPlayController.MUSIC_TYPE_LOCAL] = new com.baidu.galdera.logic.music.LocalMusicManager(context);
        sources[MusicPlayController.MUSIC_TYPE_QQ] = new QQMusicDataSource(context, PACKAGE_NAMES[1]);
        sources[MusicPlayController.MUSIC_TYPE_NETEASE_OR_WECHAT] = new NeteaseMusicSource(context);
    }

    /** The type's source; a type without one (third-party apps, none) gets the local library's. */
    public BaseMusicController getDataSource(int type) {
        BaseMusicController source = ownSource(type);
        return source != null ? source : sources[MusicPlayController.MUSIC_TYPE_LOCAL];
    }

    /** The chosen type's own source; null when it has none. */
    public BaseMusicController getDataSourceOrNull() {
        return ownSource(currentType);
    }

    private BaseMusicController ownSource(int type) {
        if (type == 101) {
            return RadioManager.getInstance().getCurrentPlaylist();
        }
        return type >= 0 && type < sources.length ? sources[type] : null;
    }

    /** A new chosen type also becomes the play list type. */
    public void setCurrentType(int type) {
        currentType = type;
        if (callback != null && callback.getPlayListType() != type) {
            callback.onPlayListTypeChanged(type);
        }
    }

    /** The source list's position: its app id is the music type. */
    public void setSelectedPos(int pos) {
        int[] types = com.baidu.galdera.logic.music.MusicAppConfig.appIds;
        if (pos >= 0 && pos < types.length) {
            setCurrentType(types[pos]);
        }
    }

    public int getLastType() {
        return currentType;
    }

    public void setPlayTypeIndex(int type) {
        playTypeIndex = type;
    }

    /** The type set by setPlayTypeIndex, else the chosen one. */
    public int getPlayType() {
        return playTypeIndex != MusicPlayController.MUSIC_TYPE_NONE ? playTypeIndex : currentType;
    }

    /** Back to the type that plays (or last played). */
    public void resetCurrentType() {
        playTypeIndex = MusicPlayController.MUSIC_TYPE_NONE;
        if (callback != null) {
            currentType = callback.getPlayerType();
        }
    }

    /** The source list's entry of that type, or null when the list has none. */
    public MusicAppModel getMusicAppModel(int type) {
        int[] types = com.baidu.galdera.logic.music.MusicAppConfig.appIds;
        String[] names = context.getResources().getStringArray(R.array.module_new_music_apps_list);
        for (int i = 0; i < types.length; i++) {
            if (types[i] == type) {
                return new MusicAppModel(names[i], com.baidu.galdera.logic.music.MusicAppConfig.iconIds[i], type,
                        com.baidu.galdera.logic.music.MusicAppConfig.packageNames[i]);
            }
        }
        return null;
    }

    /** The package of the type's app, the key its downloads go under. */
    public String getTypeKey(int type) {
        return type >= 0 && type < PACKAGE_NAMES.length ? PACKAGE_NAMES[type] : String.valueOf(type);
    }

    public interface PlayerCallback {
        int getPlayerType();

        int getPlayListType();

        void pause(boolean lostFocus);

        void onPlayListTypeChanged(int type);
    }
}
