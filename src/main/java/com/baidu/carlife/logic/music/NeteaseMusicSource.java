/*
 * Supplies album lists and songs from the NetEase Cloud Music service to the shared music
 * controller base class. Album and song requests first check the cached lists and network
 * availability, then hand the fetch to ThreadManager executors. Results come back through the
 * inherited onAlbumsLoaded and onSongListLoaded hooks and the UI or data callbacks. The helpers
 * ending in Async run their work directly when already off the main thread and otherwise post it
 * to the background executor. The last chosen list id is kept in PreferenceUtil2, and ids passed
 * to onAlbumSelected are added to playlistIds.
 */
package com.baidu.carlife.logic.music;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.Toast;

import com.baidu.carlife.R;
import com.baidu.carlife.core.AppInfo;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.thread.ThreadManager;
import com.baidu.carlife.logic.voice.VrManager;
import com.baidu.carlife.model.MusicSongModel;
import com.baidu.carlife.util.PreferenceUtil2;
import com.baidu.platform.comapi.util.ThreadUtil;
import com.baidu.galdera.util.ToastUtil2;
import com.baidu.galdera.utils.glide.GlideImgManager;
import com.netease.cloudmusic.utils.NeteaseMusicUtils;

import java.util.ArrayList;
import java.util.List;

public class NeteaseMusicSource extends BaseMusicController {
    /**
     * Preference key: onPlayListChanged stores the last list id under it and getAlbumTitle reads
     * it back.
     */
    private static final String listIndexKey = "NeteaseMusicListIndex";
    /**
     * Time in milliseconds of the last album fetch started by changeAlbumType; zero means none has
     * started yet, so the first fetch is never throttled.
     */
    private long lastRequestTime2 = 0L;

    public NeteaseMusicSource(Context contex) {
        this.mContext = contex;
        mPackageName = MusicAppConfig.PACKAGE_NAMES[2];
        mMusicType = 2;
        // Both album lists start empty, so isAlbumValid returns false for either type until a
        // fetch fills them.
        primaryAlbums = new ArrayList<>();
        secondaryAlbums = new ArrayList<>();
    }

    @Override
    public void changeAlbumType(int type) {
        // Cached albums are reused without any network call. Otherwise a fetch is tried only when
        // the network is available; offline, the secondary state, the load-failed notice and the
        // album failure response are sent instead.
        if (isAlbumValid(type)) {
            notifyPlayerUpdate(type, false);
        } else if (AppInfo.getInstance().isNetworkAvailable()) {
            // throttle repeated album requests within 500 ms
            if (lastRequestTime2 != 0 && System.currentTimeMillis() - lastRequestTime2 < 500) {
                return;
            }
            // The time is stamped before the fetch begins. After a request at t=700 ms, a call at
            // t=1000 ms (300 ms gap) returns early, while one at t=1300 ms (600 ms gap) goes
            // through and restamps.
            lastRequestTime2 = System.currentTimeMillis();
            notifyPlayListChanged();
            // The fetch first hops to the main executor for the progress notice, then to the
            // background executor for the network call.
            fetchAlbumsInBackground(type);
        } else {
            updateSecondaryState(3);
            notifyLoadFailed();
            responseAlbumFail();
        }
    }

    @Override
    public int requestSongList(int albumType, String listId) {

        // The selected id is stored before the network check, so it is kept even when the request
        // fails offline.
        setSelectedListId(listId);

        if (AppInfo.getInstance().isNetworkAvailable()) {
            notifyPlayListChanged();
            getSongListAsync(listId, albumType);
        } else {
            responseAlbumFail();
            updatePrimaryState(3);
        }
        // Returns 1 on both paths; the real outcome arrives later through callbacks.
        return 1;
    }

    @Override
    public void setMusicDataCallback(int albumType, String listId, MusicDataCallback callback) {
        super.setMusicDataCallback(albumType, listId, callback);
        // Registering a callback immediately starts loading that list for it.
        requestSongList(albumType, listId);
    }

    @Override
    public void onSongChanged(String id, boolean isHistoryList) {
        // The id is saved in previousAlbumId because searchNetworkList reads it from that field
        // rather than from a parameter.
        previousAlbumId = id;
        searchNetworkAsync(isHistoryList);
    }

    @Override
    public int getDefaultState() {
        if (AppInfo.getInstance().isNetworkAvailable()) {
            // The return value is always 0; when online, this also starts a search for more
            // temp-list songs as a side effect.
            searchMoreMusicAsync();
        } else {
            updatePrimaryState(3);
        }
        return 0;
    }

    @Override
    public boolean isAlbumValid(int albumType) {
        // Type 2 checks secondaryAlbums and type 1 checks primaryAlbums; any other type is never
        // valid.
        if (albumType == 2) {
            return (secondaryAlbums != null && !secondaryAlbums.isEmpty());
        }
        if (albumType == 1) {
            return (primaryAlbums != null && !primaryAlbums.isEmpty());
        }
        return false;
    }

    /**
     * Query string that loadCover appends after "?" to remote cover URLs.
     */
    public static final String REQUEST_PARAM_IMAGE = "param=200y200&quality=70";

    @Override
    public Bitmap loadCover(MusicSongModel song) {
        if (TextUtils.isEmpty(song.coverUrl)) {
            return null;
        }
        boolean useResources = false;
        if (song.coverUrl.startsWith("res://")) {
            useResources = true;
        }
        try {
            if (useResources) {
                Uri uri = Uri.parse(song.coverUrl);
                Bitmap bmp = GlideImgManager.loadBitmapSyncUri(mContext, uri, 200, 200);
                return bmp;
            }
            Bitmap bitmap = GlideImgManager.loadBitmapSyncUrl(mContext, song.coverUrl + "?" + REQUEST_PARAM_IMAGE, 200, 200);
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void syncMusic(final boolean needResponse) {
        if (AppInfo.getInstance().isNetworkAvailable()) {
            // In list mode 0 the temp-list flag is cleared and the album list is requested again;
            // any other mode only announces the selected album. Offline, only a toast is shown.
            if (getListMode() == 0) {
                setTempListFlag(false);
                requestAlbumList();
            } else {
                notifySelectedAlbumChanged();
            }
        } else {
            ToastUtil2.showToast(mContext.getString(R.string.galdera_update_no_network), Toast.LENGTH_SHORT);
        }
    }

    @Override
    @Deprecated
    public void onInit() {
    }

    @Override
    public void onPlayListChanged(String newId) {
        // Persisting the id here lets getAlbumTitle return it later.
        PreferenceUtil2.getInstance().putString(listIndexKey, newId);
    }

    @Override
    public String getAlbumTitle() {
        // Returns null when no id has been stored yet.
        return PreferenceUtil2.getInstance().getString(listIndexKey, null);
    }

    @Override
    public boolean canPlay(String newId) {
        // Only a null or empty id is rejected; any other id returns true, whether or not
        // playlistIds contains it.
        if (TextUtils.isEmpty(newId)) {
            return false;
        }

        if (playlistIds.contains(newId)) {
            return true;
        }

        return true;
    }

    @Override
    public void onAlbumSelected(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        // Empty ids are ignored.
        playlistIds.add(id);
    }

    private void searchMoreMusicAsync() {
        // Runs inline when already on a worker thread; from the main thread the search is posted
        // to the background executor.
        if (!ThreadUtil.isMainThread()) {
            searchMoreMusic();
        } else {
            ThreadManager.getInstance().getBackgroundExecutor().execute(() -> searchMoreMusic());
        }
    }

    private void searchMoreMusic() {
        LogUtil2.debug("GaldeRaMusic", "DevMusicRefactor searchMoreMusic");
        // Nothing is searched unless the temp list already holds songs.
        List<MusicSongModel> list = getSongList("TEMPLIST_ID");
        if (list == null || list.isEmpty()) {
            return;
        }
        // The page index is advanced before the request, so each call asks for the page after the
        // last one requested.
        ++tempListIndex;
        ArrayList<MusicSongModel> songs = new ArrayList<>();
        // The returned flag is stored in isTempListActive. When it is false, TEMPLIST_ID is
        // recorded through onAlbumSelected. The fetched songs are delivered in either case, even
        // when the list is empty.
        isTempListActive = NeteaseMusicUtils.getSearchMusicList(currentAlbumId, songs, tempListIndex);
        if (!isTempListActive) {
            onAlbumSelected("TEMPLIST_ID");
        }
        onSongListLoaded(new Pair<>("TEMPLIST_ID", songs));
    }


    private void fetchAlbumsInBackground(final int i) {

        // fetchAlbums, including its progress notice, runs on the main executor; only
        // getMusicAlbumList moves to the background executor.
        ThreadManager.getInstance().getMainExecutor().execute(() -> fetchAlbums(i));
    }

    private void fetchAlbums(final int i) {

        notifyProgress(1);
        ThreadManager.getInstance().getBackgroundExecutor().execute(() -> getMusicAlbumList(i));
    }

    private void getMusicAlbumList(int type) {

        LogUtil2.debug("GaldeRaMusic", "DevMusicRefactor getMusicAlbumList type: ", type);

        // A type other than 1 or 2 loads nothing. It still refreshes the player and then gets a
        // failure response, because isAlbumValid is false for it.
        switch (type) {
            case 1:
                onAlbumsLoaded(1, NeteaseMusicUtils.getTopList());
                break;
            case 2:
                onAlbumsLoaded(2, NeteaseMusicUtils.getPlayList());
                break;
            default:
                break;
        }
        // The refresh uses the current album type from getAlbumType(), which need not be the type
        // just fetched.
        notifyPlayerUpdate(getAlbumType(), false);
        if (isAlbumValid(type)) {
            responseAlbumSuccess();
        } else {
            responseAlbumFail();
        }
    }

    private void searchNetworkAsync(boolean mode) {

        // Both branches end in searchNetworkList; the main-thread branch reaches it through
        // searchNetworkInBackground on the background executor.
        if (!ThreadUtil.isMainThread()) {
            searchNetworkList(mode);
        } else {
            ThreadManager.getInstance().getBackgroundExecutor().execute(() -> searchNetworkInBackground(mode));
        }
    }

    private void searchNetworkInBackground(final boolean flag) {

        searchNetworkList(flag);
    }

    private void searchNetworkList(final boolean flag) {
        LogUtil2.debug("GaldeRaMusic", "DevMusicRefactor searchNetworkList coDriverMode: ", flag);
        ArrayList<MusicSongModel> mSongs = new ArrayList<>();
        // Always requests page 0 for previousAlbumId, and stores the returned flag in
        // isTempListPending.
        isTempListPending = NeteaseMusicUtils.getSearchMusicList(previousAlbumId, mSongs, 0);
        // Only when flag is false are the results passed to VrManager with type 2; when it is
        // true, the fetched list is not passed on.
        if (!flag) {
            VrManager.getInstance().setSearchResult(mSongs, 2);
        }
    }

    private void getSongListAsync(final String id, final int type) {

        if (!ThreadUtil.isMainThread()) {
            getSongListForMusicInit(id, type);
        } else {
            ThreadManager.getInstance().getBackgroundExecutor().execute(() -> getSongListInBackground(id, type));
        }
    }

    private void getSongListInBackground(final String id, final int type) {

        getSongListForMusicInit(id, type);
    }

    private void getSongListForMusicInit(final String id, final int albumType) {
        LogUtil2.debug("GaldeRaMusic", "DevMusicRefactor getSongListForMusicInit id: ", id, ", albumType: ", albumType);
        List<MusicSongModel> museList = null;
        // The cache is checked first. On a cache miss, an album type other than 1 or 2 leaves the
        // list null.
        if (songListCache.containsKey(id)) {
            museList = songListCache.get(id);
        } else {
            switch (albumType) {
                case 1:
                    museList = NeteaseMusicUtils.getToplistDetail(id);
                    break;
                case 2:
                    museList = NeteaseMusicUtils.getPlaylistDetail(id);
                    break;
            }
        }
        // A non-empty list goes to the UI callback through onSongListLoaded if one is set.
        // Otherwise it is cached with putSongList and reported to the data callback. A null or
        // empty list makes the UI callback get a retry notice after one second; without a UI
        // callback, the data callback is still told the list was loaded.
        if (museList != null && museList.size() > 0) {
            Pair<String, List<MusicSongModel>> pairList = new Pair<>(id, museList);
            if (uiCallback != null) {
                onSongListLoaded(pairList);
            } else if (musicDataCallback != null) {
                putSongList(id, museList);
                musicDataCallback.onMusicLoaded(getMusicType(), id, true);
                notifyLoadFailed();
            }
        } else if (uiCallback != null) {
            // retry notification after one second
            ThreadManager.getInstance().getMainExecutor().executeDelayed(() -> notifyInitRetry(), 1000);
        } else if (musicDataCallback != null) {
            musicDataCallback.onMusicLoaded(getMusicType(), id, true);
            notifyLoadFailed();
        }
    }

    private void notifyInitRetry() {
        // uiCallback is read when the delayed task runs, one second after it was checked. This
        // source's music type and -1 are passed to notifyAlbumChanged.
        uiCallback.notifyAlbumChanged(this.getMusicType(), -1);
    }

}
