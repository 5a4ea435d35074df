package com.baidu.carlife.platform;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.model.MusicSongModel;
import com.baidu.carlife.platform.communication.CLPackage;
import com.baidu.carlife.platform.communication.CommConstants;
import com.baidu.carlife.platform.communication.SocketConnection;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Song downloads from the third-party music apps connected to the platform (AppManager): a download asks the app,
 * over its connection, for the song; a cancel tells it to stop. One download per app; an app that is not connected
 * is not asked. The code names no socket numbers for these requests: they take the platform binder's transaction
 * codes for the same calls (ILocalBinder: getSong 8, stopDownloadSong 9), the song id as data.
 */
public class PlatformMusicAgent {
    private static final String TAG = "ThirdMusic_CL";
    static final int SERVICE_GET_SONG = 8;
    static final int SERVICE_STOP_DOWNLOAD = 9;
    private static final PlatformMusicAgent INSTANCE = new PlatformMusicAgent();
    private final Map<String, MusicSongModel> pending = new ConcurrentHashMap<>();

    public static PlatformMusicAgent getInstance() {
        return INSTANCE;
    }

    public void startDownload(String appKey, MusicSongModel song) {
        SocketConnection connection = AppManager.getInstance().getConnection(appKey);
        if (connection == null || song == null || song.songId == null) {
            LogUtil2.debug(TAG, "no download: " + appKey + " is not connected");
            return;
        }
        pending.put(appKey, song);
        connection.postPackage(request(SERVICE_GET_SONG, song.songId));
    }

    public void cancelDownload(String appKey) {
        if (appKey == null || pending.remove(appKey) == null) {
            return;
        }
        SocketConnection connection = AppManager.getInstance().getConnection(appKey);
        if (connection != null) {
            connection.postPackage(request(SERVICE_STOP_DOWNLOAD, ""));
        }
    }

    private static CLPackage request(int service, String data) {
        CLPackage pkg = new CLPackage();
        pkg.service = service;
        pkg.type = CommConstants.TYPE_DATA;
        pkg.setData(data);
        return pkg;
    }
}
