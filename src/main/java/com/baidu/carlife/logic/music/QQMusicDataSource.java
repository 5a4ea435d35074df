/*
 * Adapts the QQ Music phone app to the car music screens: it keeps five album lists, caches song
 * pages per list id, and forwards covers, lyrics and load errors to the UI and player callbacks.
 * Playlist responses enter through handleResponsePlayList. A response whose request id is in
 * pendingRequestTypes builds album lists, and any other response is treated as one page of songs
 * for its parent id. A list id added to playlistIds counts as fully loaded, so canPlay and
 * requestOnlineAlbumPlayList stop asking for more pages. Work that reaches the UI is posted to the
 * main executor when it arrives on another thread.
 */
package com.baidu.carlife.logic.music;
import com.baidu.galdera.logic.music.MusicPlayerHolder;
import com.baidu.galdera.logic.music.LrcManager;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.Toast;

import com.baidu.carlife.R;
import com.baidu.carlife.core.AppInfo;
import com.baidu.im.frame.utils.LogFormatter;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.thread.ThreadManager;
import com.baidu.carlife.model.MusicAlbumModel;
import com.baidu.carlife.model.MusicSongModel;
import com.baidu.carlife.platform.AppManager;
import com.baidu.platform.comapi.util.NetworkUtil;
import com.baidu.carlife.util.PreferenceUtil2;
import com.baidu.platform.comapi.util.ThreadUtil;
import com.baidu.galdera.util.ToastUtil2;
import com.baidu.navisdk.util.common.StringUtils;
import com.tencent.qplayauto.device.QPlayAutoArguments;
import com.tencent.qplayauto.device.QPlayAutoJNI;
import com.tencent.qplayauto.device.QPlayAutoSongListItem;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class QQMusicDataSource extends BaseMusicController implements QPlayAutoJNI.CallBack {
    public static final String ONLINE_FOLDER_LIST_ID = "ONLINE_FOLDER";
    public static final String ONLINE_RADIO_LIST_ID = "ONLINE_RADIO";
    public static final int ALBUM_TYPE_MAIN = 10;

    public static final int ALBUM_TYPE_RANK = 11;
    public static final int ALBUM_TYPE_ONLINE_FOLDER = 12;
    public static final int ALBUM_TYPE_RADIO = 13;
    public static final int ALBUM_TYPE_MY_FOLDER = 14;
    public static final String MY_FOLDER_LIST_ID = "MY_FOLDER";
    public static final String LOCAL_MUSIC_LIST_ID = "LOCAL_MUSIC";
    public static final String LAST_PLAYLIST_ID = "LAST_PLAYLIST";
    public static final String RANK_LIST_ID = "RANK";
    public static final String LATEST_LIST_ID_KEY = "KEY_QQ_LATEST_LIST_ID";
    public static final String LATEST_PLAY_INDEX_KEY = "KEY_QQ_LATEST_PLAY_INDEX";
    /**
     * The parent id MY_FOLDER plus a fixed key string; this exact string is compared in
     * removeFavourite, buildAlbumsFromPlayList and handleResponsePlayList, so it must match the id
     * the phone sends character for character.
     */
    public static final String MY_FAVOURITE_LIST_ID =
            MY_FOLDER_LIST_ID + ":{\"KEY_ID\":201,\"KEY_TYPE\":101,\"KEY_NAME\":\"我喜欢\"}";
    /**
     * Set as soon as any non-null response for MY_FAVOURITE_LIST_ID is handled, even an empty one,
     * because the flag is set before the empty check.
     */
    public static boolean favoriteLoaded = false;
    private static final String QQ_MUSIC_APK_URL = "http://dldir1.qq.com/music/clntupate/QQMusic.apk";
    private static final String QQ_MUSIC_PACKAGE = "com.tencent.qqmusic";
    private static final String hotTrendRankId = "RANK:{\"KEY_ID\":26,\"KEY_TYPE\":10005,\"KEY_NAME\":\"巅峰榜·热歌\"}";
    private static final String HOT_TREND_RANK_LIST_ID =
            RANK_LIST_ID + ":{\"KEY_ID\":4,\"KEY_TYPE\":10005,\"KEY_NAME\":\"巅峰榜·流行指数\"}";
    private static final int STATE_LOGGED_IN_WITH_DATA = 2;
    /**
     * Page size passed to requestAlbumSongs; each song request asks for at most this many items.
     */
    private static final int LOAD_MORE_INTERVAL = 50;
    private String pendingListId;

    private boolean isLoadingSongs = false;
    private boolean isLoadingAlbums = false;
    private String qqMusicVersion = null;
    private int lastRequestDuration = -1;
    private long requestStartTime = 0;
    private long requestEndTime = 0;
    /**
     * Per list id, the page index to request next: notifyNewSongsRetrieved stores pageIndex + 1
     * here, and requestOnlineAlbumPlayList reads it back as the start index.
     */
    private HashMap<String, Integer> songCountByList = new HashMap<>();
    /**
     * Per list id, the song total last reported to playerCallback; the MY_FOLDER entry is stored
     * one lower than the server count.
     */
    public HashMap<String, Integer> totalCountByList = new HashMap<>();
    /**
     * Album name to id, filled from the children of the root "-1" response and searched by
     * findAlbumIdByName when the default albums are built.
     */
    private HashMap<String, String> albumIdByName = new HashMap<String, String>();
    /**
     * Keys are request ids; handleResponsePlayList treats a response as an album directory when
     * its request id is present and removes the key once the response is handled.
     */
    private HashMap<Integer, String> pendingRequestTypes = new HashMap<Integer, String>();

    private String mSearchKey = null;
    private int pendingSearchCount = 0;
    private long searchRequestTime = 0;
    private long syncRequestTime = 0;

    public int selectedIndex = 0;
    protected List<MusicAlbumModel> localAlbums = null;
    protected List<MusicAlbumModel> rankAlbums = null;
    protected List<MusicAlbumModel> onlineFolderAlbums = null;
    protected List<MusicAlbumModel> myFolderAlbums = null;
    protected List<MusicAlbumModel> radioAlbums = null;

    private Map<Integer, SongCallback> requestCallbacks = new HashMap<Integer, SongCallback>();
    private Pair<String, SongCallback> pendingSongList = null;
    private long lastSearchTime = 0;
    /**
     * Consecutive failed responses per parent id, used by handleResponseError to give up after the
     * second failure.
     */
    private HashMap<String, Integer> parseErrorCounts = new HashMap<String, Integer>(2);

    /**
     * onInit runs before the five album lists below are assigned, so at that point only state
     * reached through the getters is available.
     */
    public QQMusicDataSource(Context context, String packageName) {
        albumType = ALBUM_TYPE_MAIN;
        mContext = context;
        mPackageName = packageName;
        mMusicType = 1;
        onInit();

        localAlbums = new ArrayList<MusicAlbumModel>();
        rankAlbums = new ArrayList<MusicAlbumModel>();
        myFolderAlbums = new ArrayList<MusicAlbumModel>();
        onlineFolderAlbums = new ArrayList<MusicAlbumModel>();
        radioAlbums = new ArrayList<MusicAlbumModel>();
    }

    /**
     * Routes a non-empty batch to the list for its type; null or empty input leaves every list
     * unchanged. Rank, online folder and radio batches are appended to what is already there,
     * while my folder is cleared first so it always holds only the latest batch. Main albums are
     * ignored here because buildDefaultAlbums builds them.
     */
    @Override
    protected void onAlbumsLoaded(int albumType, List<MusicAlbumModel> albums) {
        if (albums == null || albums.isEmpty()) {
            return;
        }
        switch (albumType) {
            case QQMusicDataSource.ALBUM_TYPE_MAIN:
                break;

            case QQMusicDataSource.ALBUM_TYPE_RANK:
                rankAlbums.addAll(albums);
                break;

            case QQMusicDataSource.ALBUM_TYPE_ONLINE_FOLDER:
                onlineFolderAlbums.addAll(albums);
                break;

            case QQMusicDataSource.ALBUM_TYPE_RADIO:
                radioAlbums.addAll(albums);
                refreshRadioIcons();
                break;

            case QQMusicDataSource.ALBUM_TYPE_MY_FOLDER:
                myFolderAlbums.clear();
                myFolderAlbums.addAll(albums);
                break;

            default:
                break;
        }
    }

    /**
     * Sets a built-in drawable on radio albums by exact name match; an album whose name matches
     * none of the ten keeps whatever mResID it already had.
     */
    private void refreshRadioIcons() {
        for (int i = 0; i < radioAlbums.size(); i++) {
            MusicAlbumModel album = radioAlbums.get(i);
            if (album.mAlbumName.equals("个性电台")) {
                album.mResID = R.drawable.qq_radio_recommid;
            } else if (album.mAlbumName.equals("热门翻唱")) {
                album.mResID = R.drawable.qq_radio_hotsinger;
            } else if (album.mAlbumName.equals("随心听")) {
                album.mResID = R.drawable.qq_radio_suixin;
            } else if (album.mAlbumName.equals("网络流行")) {
                album.mResID = R.drawable.qq_radio_pop;
            } else if (album.mAlbumName.equals("热歌")) {
                album.mResID = R.drawable.qq_radio_hot;
            } else if (album.mAlbumName.equals("抖音神曲")) {
                album.mResID = R.drawable.qq_radio_dou;
            } else if (album.mAlbumName.equals("YAMAHA")) {
                album.mResID = R.drawable.qq_radio_yamaha;
            } else if (album.mAlbumName.equals("KTV必点歌")) {
                album.mResID = R.drawable.qq_radio_ktv;
            } else if (album.mAlbumName.equals("影视原声")) {
                album.mResID = R.drawable.qq_radio_video;
            } else if (album.mAlbumName.equals("车载低音炮")) {
                album.mResID = R.drawable.qq_radio_car;
            }
        }
    }

    /**
     * Returns the live list object, not a copy, so callers see later additions; an unknown type
     * gives null.
     */
    @Override
    public List<MusicAlbumModel> getAlbumListByType(int albumType) {
        if (albumType == ALBUM_TYPE_MAIN) {
            return localAlbums;
        } else if (albumType == ALBUM_TYPE_RANK) {
            return rankAlbums;
        } else if (albumType == ALBUM_TYPE_ONLINE_FOLDER) {
            return onlineFolderAlbums;
        } else if (albumType == ALBUM_TYPE_RADIO) {
            return radioAlbums;
        } else if (albumType == ALBUM_TYPE_MY_FOLDER) {
            return myFolderAlbums;
        }
        return null;
    }

    /**
     * Returns the position of the last album whose mID equals albumId, scanning the whole list;
     * with ids [a, b, a] and albumId a the result is 2. An empty or null id, an unknown type or no
     * match all give 0, which cannot be told apart from a match at the first position.
     */
    @Override
    public int getAlbumIndex(int albumType, String albumId) {
        if (albumId == null || albumId.isEmpty()) {
            return 0;
        }

        List<MusicAlbumModel> albums = null;
        if (albumType == ALBUM_TYPE_MAIN) {
            albums = localAlbums;
        } else if (albumType == ALBUM_TYPE_RANK) {
            albums = rankAlbums;
        } else if (albumType == ALBUM_TYPE_ONLINE_FOLDER) {
            albums = onlineFolderAlbums;
        } else if (albumType == ALBUM_TYPE_RADIO) {
            albums = radioAlbums;
        } else if (albumType == ALBUM_TYPE_MY_FOLDER) {
            albums = myFolderAlbums;
        }
        int result = 0;
        if (albums != null) {
            for (int i = 0; i < albums.size(); i++) {
                if (albumId.equals(albums.get(i).mID)) {
                    result = i;
                }
            }
        }
        return result;
    }

    /**
     * Shows cached albums when the type already has data, otherwise asks for that type's parent
     * list. Because isAlbumValid returns false for ALBUM_TYPE_MY_FOLDER, that type always takes
     * the request branch.
     */
    @Override
    public void changeAlbumType(int albumType) {
        // Validity is judged on the requested type, which the branches below also use.
        int tatget = albumType;
        if (isAlbumValid(tatget)) {
            if (playerCallback != null) {
                if (albumType == ALBUM_TYPE_MAIN) {
                    // Main album totals are refreshed from totalCountByList before the player is
                    // redrawn, so counts loaded since the last visit show up.
                    updateAlbumTotals();
                }
                notifyPlayerUpdate(albumType, false);
            }
            responseAlbumSuccess();
        } else {
            notifyPlayListChanged();
            if (albumType == ALBUM_TYPE_MAIN) {
                // The main view asks for the root list "-1"; its answer fills albumIdByName and
                // builds the four default albums.
                requestPlayList("-1");
            } else if (albumType == ALBUM_TYPE_RANK) {
                requestPlayList(RANK_LIST_ID);
            } else if (albumType == ALBUM_TYPE_ONLINE_FOLDER) {
                requestPlayList(ONLINE_FOLDER_LIST_ID);
            } else if (albumType == ALBUM_TYPE_RADIO) {
                requestPlayList(ONLINE_RADIO_LIST_ID);
            } else if (albumType == ALBUM_TYPE_MY_FOLDER) {
                requestPlayList(MY_FOLDER_LIST_ID);
            } else {
                // Unknown types just redraw the player with the current type.
                notifyPlayerUpdate(getAlbumType(), false);
            }
        }
    }

    /**
     * Returns 1 when the list is already fully loaded and 0 when a page request was started or
     * nothing could be done. LOCAL_MUSIC skips the network check because it lives on the phone,
     * and it returns 1 whether or not data is cached. The list is selected first, so later
     * callbacks refer to it even when the request fails.
     */
    @Override
    public int requestSongList(int albumType, String id) {
        LogUtil2.debug("ZZYMusicLoadMore", "<-requestSongList->albumType=", albumType, ", listID=", id);
        selectAlbum(id);
        if (id != null && id.equals("LOCAL_MUSIC")) {
            requestOnlineAlbumPlayList(id);
            return 1;
        }
        if (AppInfo.getInstance().isNetworkAvailable()) {
            if (requestOnlineAlbumPlayList(id)) {
                return 1;
            }
        } else {
            // Without a network the primary state becomes 3 and no request is made.
            updatePrimaryState(3);
        }
        // Both pending sync timestamps are reset so an older sync or search wait is not resumed
        // after this request.
        this.searchRequestTime = 0;
        this.syncRequestTime = 0;
        return 0;
    }

    /**
     * After registering the callback, display state 2 loads the album at once. States 1 and 7
     * start a sync only when the installed QQ Music version code is at least 1002, and remember
     * albumID and the time so the list can be loaded once the sync is done.
     */
    @Override
    public void setMusicDataCallback(int musicType, String albumID, MusicDataCallback uiCallback) {
        super.setMusicDataCallback(musicType, albumID, uiCallback);
        if (getDisplayState() == 2) {
            requestSongList(musicType, albumID);
        } else if (getDisplayState() == 1
                || getDisplayState() == 7) {
            if (getAppVersionCode(QQ_MUSIC_PACKAGE) >= 1002) {
                LogUtil2.debug("GaldeRaMusic", "requestSearchBySync onRecover");
                syncMusic(false);
                this.pendingListId = albumID;
                syncRequestTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * Primary list state: 0 when the package is not installed, 2 when it is installed and either a
     * current song list or albums exist, and 1 when it is installed but nothing is loaded yet.
     */
    @Override
    public void onInit() {
        if (supportsSearch()) {
            List<MusicSongModel> currentSongList = getCurrentSongList();
            List<MusicAlbumModel> albums = getAlbumList();
            if (currentSongList != null && !currentSongList.isEmpty()) {
                this.setPrimaryListState(STATE_LOGGED_IN_WITH_DATA);
            } else if (albums != null && albums.size() > 0) {
                this.setPrimaryListState(STATE_LOGGED_IN_WITH_DATA);
            } else {
                this.setPrimaryListState(1);
            }
        } else {
            this.setPrimaryListState(0);
        }
    }

    /**
     * Reads the nested "show_bundle" and acts on at most one of its keys, in the order album_id,
     * music_type_changed, music_playing_icon. Each handled key is removed from the bundle so the
     * same request is not replayed on the next switch. Without a nested bundle the selected album
     * is announced once, guarded by the static sNotifiedOnce.
     */
    @Override
    public void afterSwitchToPlayer(Bundle bundle) {
        Bundle showBundle = null;
        if (bundle == null) {
            return;
        } else {
            showBundle = bundle.getBundle("show_bundle");
        }
        // no show bundle
        if (showBundle == null) {
            if (!sNotifiedOnce) {
                sNotifiedOnce = true;
                notifySelectedAlbumChanged();
            }
            return;
        }

        if (showBundle.containsKey("album_id")) {
            String albumID = showBundle.getString("album_id");
            if (albumID == null) {
                // A null album_id leaves the key in place and does nothing else.
                return;
            } else {
                MusicAlbumModel model = findAlbumById(albumID);
                // The album is set as temporary before loading so updataBitmap can attach a cover
                // to it.
                setTemporaryAlbum(model);
                loadSelectedAlbum(albumID);
                showBundle.remove("album_id");
            }
        } else if (showBundle.getBoolean("music_type_changed", false)) {
            notifySelectedAlbumChanged();
            showBundle.remove("music_type_changed");
        } else if (showBundle.getBoolean("music_playing_icon", false)) {
            notifySongListChanged(getSelectedListId());
            showBundle.remove("music_playing_icon");
        }
    }

    @Override
    public boolean isAlbumValid(int albumType) {
        if (albumType == ALBUM_TYPE_MAIN) {
            return localAlbums == null || localAlbums.isEmpty() ? false : true;
        } else if (albumType == ALBUM_TYPE_RANK) {
            return rankAlbums == null || rankAlbums.isEmpty() ? false : true;
        } else if (albumType == ALBUM_TYPE_ONLINE_FOLDER) {
            return onlineFolderAlbums == null || onlineFolderAlbums.isEmpty() ? false : true;
        } else if (albumType == ALBUM_TYPE_RADIO) {
            return radioAlbums == null || radioAlbums.isEmpty() ? false : true;
        }
        return false;
    }

    @Override
    public void updatePrimaryState(int state) {
        super.updatePrimaryState(state);
    }

    /**
     * Requests songs when none are cached for the id; otherwise switches the selection only when
     * it differs from the current one, so reopening the shown album causes no extra notification.
     */
    private void loadSelectedAlbum(String albumId) {
        String selectAlbumID = albumId;
        if (!hasSongList(selectAlbumID)) {
            LogUtil2.debug("GaldeRaMusic", "playback--loadDataForSelectedAlbum");
            notifyListRefresh();
            requestSongList(getAlbumType(), selectAlbumID);
        } else {
            if (selectAlbumID.equals(getSelectedListId())) {
                return;
            }
            selectAlbum(selectAlbumID);
            notifySelectedAlbumChanged();
        }
    }

    /**
     * Keeps the favourite list cached when it is the id passed in and some list is selected; in
     * every other case drops the favourite songs, its page index and its loaded mark, so the next
     * open loads it again from page 0.
     */
    private void removeFavourite(String id) {
        if (id.equals(MY_FAVOURITE_LIST_ID) && getSelectedListId() != null) {
            return;
        }
        songListCache.remove(MY_FAVOURITE_LIST_ID);
        songCountByList.remove(MY_FAVOURITE_LIST_ID);
        playlistIds.remove(MY_FAVOURITE_LIST_ID);
    }

    @Override
    public void syncMusic(boolean isManual) {
        LogUtil2.debug("GaldeRaMusic", LogFormatter.format("onRecover isManual:", isManual));
    }

    /**
     * Always returns null: the image arrives later through updataBitmap. For LOCAL_MUSIC the
     * request is only made when the song has a name; every other list requests it unconditionally.
     */
    @Override
    public Bitmap loadCover(MusicSongModel song) {
        LogUtil2.debug("GaldeRaMusic", "playback--getCoverImage:" + song.id);
        String albumId = getSelectedListId();
        if (albumId != null && albumId.equals("LOCAL_MUSIC")) {
            if (song.name != null) {
                requestCoverImage(song.id);
            }
        } else {
            requestCoverImage(song.id);
        }
        return null;
    }

    /**
     * Decodes the bytes, and when a temporary album has no cached cover yet, saves this image as
     * that album's cover and stores the returned path on the matching album. The UI and the shared
     * player only get the bitmap when uiCallback is set, and an empty byte array reaches them as
     * null.
     */
    @Override
    public void updataBitmap(String songId, byte[] bitmap) {
        Bitmap coverBitmap = decodeBitmap(bitmap);
        if (temporaryAlbum != null && TextUtils.isEmpty(MusicCoverMaker.getInstance()
                .getCachedCoverPath(temporaryAlbum.mAlbumName))) {
            String url = MusicCoverMaker.getInstance().saveCover(temporaryAlbum.mAlbumName, coverBitmap);
            if (findAlbumById(temporaryAlbum.mID) != null && !TextUtils.isEmpty(url)) {
                findAlbumById(temporaryAlbum.mID).mCoverUrl = url;
            }
        }
        if (uiCallback == null) {
            return;
        }
        LogUtil2.debug("GaldeRaMusic", "playback--qqmusicdb  updateMusicBitmap");
        uiCallback.onCoverLoaded(songId, coverBitmap);
        MusicPlayerHolder.getInstance().setCover(coverBitmap);
    }

    /**
     * Disconnects the phone app and clears the selection and song cache before the base teardown,
     * so nothing cached survives a reconnect.
     */
    @Override
    public void uninit() {
        AppManager manager = AppManager.getInstance();
        String packageName = getPackageName();
        manager.disconnectApp(packageName);
        setSelectedListId(null);
        songListCache.clear();
        super.uninit();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the pending search timestamp so a search started before the pause is not resumed.
        searchRequestTime = 0;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Persists the list id; getAlbumTitle reads the same key.
     */
    @Override
    public void onPlayListChanged(final String albumID) {
        PreferenceUtil2.getInstance().putString(LATEST_LIST_ID_KEY, albumID);
    }

    /**
     * Returns -1 when no total has been recorded for the id, which is what updateAlbumTotals then
     * stores in mTotal.
     */
    public int getTotalCount(String albumID) {
        if (!totalCountByList.containsKey(albumID)) {
            return -1;
        }
        return totalCountByList.get(albumID);
    }

    /**
     * Returns the last stored list id rather than a display name, defaulting to
     * LOCAL_MUSIC_LIST_ID when none has been saved.
     */
    @Override
    public String getAlbumTitle() {
        String listId = PreferenceUtil2.getInstance().getString(LATEST_LIST_ID_KEY, LOCAL_MUSIC_LIST_ID);
        return listId;
    }

    private boolean requestOnlineAlbumPlayList(String albumID) {
        String listID = albumID;
        LogUtil2.debug("ZZYMusicLoadMore", "<-QQMusicDataManager---requestOnlineAlbumPlayList->listId=", listID);
        // Number of songs cached for the list, 0 when none.
        int already = getSongList(listID) == null ? 0 : getSongList(listID).size();
        // Page index to ask for next, 0 for a list never paged.
        int startIndex = songCountByList.get(listID) == null ? 0 : songCountByList.get(listID);
        // if cache songlist, notify player refresh.
        if (canPlay(listID)) {
            if (playerCallback != null && getAlbumType() == ALBUM_TYPE_MAIN) {
                // Mirrors the my folder reduction applied to server counts, and the stored total
                // uses the same reduced count.
                int count = MY_FOLDER_LIST_ID.equals(listID) ? already - 1 : already;
                totalCountByList.put(listID, count);
                playerCallback.onAlbumCountChanged(listID, count);
            }

            return true;
        }
        if (!TextUtils.isEmpty(listID)) {
            // The playlist-changed notice is only sent for the first page, so paging further into
            // a list does not reset the view.
            if (already == 0) {
                notifyPlayListChanged();
            }
            requestAlbumSongs(listID, LOAD_MORE_INTERVAL, startIndex);
        }
        return false;
    }

    /**
     * An empty page only counts as a failure when nothing is cached for the list, so an empty page
     * after earlier pages keeps the songs already shown. When no UI callback is set,
     * musicDataCallback is told directly that the list has loaded.
     */
    public void onGetSongList(List<MusicSongModel> songList, String listID, int index, int total, int errorCode) {
        LogUtil2.debug("ZZYMusicLoadMore", "<-QQMusicDataManager---onGetSongList->");
        if (songList == null || songList.isEmpty()) {
            List<MusicSongModel> songL = getSongList(listID);
            if (songL == null || songL.isEmpty()) {
                onGetSongListFailed(listID, errorCode);
            }
        } else {
            notifyNewSongsRetrieved(songList, listID, index, total);
            if (uiCallback == null && musicDataCallback != null) {
                musicDataCallback.onMusicLoaded(getMusicType(), listID, true);
            }
        }
    }

    /**
     * The song list is refreshed even on failure so the view leaves its loading state; the error
     * itself is posted to the main executor because it reaches the UI.
     */
    private void onGetSongListFailed(String listID, int errorCode) {
        LogUtil2.debug("GaldeRaMusic", "QQMusic.onGetSongList() - FAIL");
        notifySongListChanged(listID);
        if (uiCallback != null) {
            ThreadManager.getInstance().getMainExecutor().execute(() -> {
                notifyPlaybackError(errorCode);
            });
        }
    }

    /**
     * For example, error 110 reaches onLoadError as 110, while 105 or 0 reaches it as -1.
     */
    private void notifyPlaybackError(int errorCode) {
        // only the "not logged in" code (110) is passed on, everything else becomes -1
        int errCode = -1;
        if (errorCode == 110) {
            errCode = 110;
        }
        uiCallback.onLoadError(getMusicType(), errCode);
    }

    /**
     * Stores the page and records index as the next page to fetch. Once getSongList holds at least
     * total songs, the list is marked loaded through onAlbumSelected. For example, with total 120
     * and pages of 50, the page with pageIndex 2 is stored with index 3, and if 120 songs are then
     * cached the list is marked loaded.
     */
    private void notifyNewSongsRetrieved(List<MusicSongModel> songList, String categoryId, int index, int total) {
        onSongListLoaded(new Pair<String, List<MusicSongModel>>(categoryId, songList));
        songCountByList.put(categoryId, index);
        if (getSongList(categoryId) != null && getSongList(categoryId).size() >= total) {
            onAlbumSelected(categoryId);
        }
        LogUtil2.debug("ZZYMusicLoadMore", "<-notifyNewSongsRetrieved->size=",
                (songList == null ? 0 : songList.size()),
                ", id=", categoryId,
                ", index=", index, ",total=", total);
    }

    /**
     * Returns true when the error is handled here: either playback is pending and the song change
     * is replayed, or display state 1 or 7 with version code 1002 or higher starts a sync and
     * remembers the keyword and time for the search. Otherwise it returns false.
     */
    @Override
    public boolean onSongError(String keykeyword, boolean showonuist) {
        super.onSongError(keykeyword, showonuist);
        if (isPlaybackPending) {
            onSongChanged(keykeyword, showonuist);
            return true;
        }

        if (getDisplayState() == 1
                || getDisplayState() == 7) {
            if (getAppVersionCode(QQ_MUSIC_PACKAGE) >= 1002) {
                LogUtil2.debug("GaldeRaMusic", "requestSearchBySync onRecover");
                ToastUtil2.showToast(R.string.searh_music_tips);
                syncMusic(false);
                this.mSearchKey = keykeyword;
                searchRequestTime = System.currentTimeMillis();
                return true;
            }
        }
        LogUtil2.debug("GaldeRaMusic", "requestSearchBySync false");
        return false;
    }

    /**
     * Adding the id to playlistIds is the mark that makes canPlay true for it, which stops further
     * page requests for that list.
     */
    @Override
    public void onAlbumSelected(String highlightAlbumId) {
        if (TextUtils.isEmpty(highlightAlbumId)) {
            return;
        }

        playlistIds.add(highlightAlbumId);
    }

    /**
     * Despite the parameter name, callers pass list ids; the result is true only for non-empty ids
     * already marked through onAlbumSelected.
     */
    @Override
    public boolean canPlay(String songId) {
        if (TextUtils.isEmpty(songId)) {
            return false;
        }

        if (playlistIds.contains(songId)) {
            return true;
        }
        return false;
    }

    // true once more than one process command line contains the given name
    public static boolean isProcessRunning(String processName) {
        // Only numeric entries under /proc are process directories, so every other entry is
        // skipped. A process whose command line cannot be read is logged and skipped rather than
        // ending the scan.
        int count = 0;
        for (File f : new File("/proc").listFiles()) {
            if (!f.isDirectory()) {
                continue;
            }
            int pid = 0;
            try {
                pid = Integer.parseInt(f.getName());
            } catch (NumberFormatException e) {
                continue;
            }
            try {
                if (read(String.format("/proc/%d/cmdline", pid)).contains(processName)) {
                    count += 1;
                    if (count > 1) {
                        return true;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Joins all lines of the file with newlines and trims the result; any read failure is passed
     * up to the caller.
     */
    private static String read(String path) throws IOException {
        StringBuilder output = new StringBuilder();
        BufferedReader reader = new BufferedReader(new FileReader(path));
        output.append(reader.readLine());
        for (String line = ""; (line = reader.readLine()) != null;) {
            output.append('\n').append(line);
        }
        reader.close();

        return output.toString().trim();
    }

    /**
     * True exactly when the package manager knows mPackageName; a missing package throws
     * NameNotFoundException, which is turned into false.
     */
    @Override
    public boolean supportsSearch() {
        try {
            return mContext.getPackageManager().getPackageInfo(mPackageName, 0) != null;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return false;
    }

    /**
     * Shows a toast and stops when there is no network. Otherwise it opens the download link with
     * ACTION_VIEW. FLAG_ACTIVITY_NEW_TASK is needed because mContext may not be an Activity, and
     * any failure to start it is only printed.
     */
    private void openDownloadPage() {
        if (!AppInfo.getInstance().isNetworkAvailable()) {
            ToastUtil2.showToast(mContext.getString(R.string.galdera_update_no_network), Toast.LENGTH_SHORT);
            return;
        }

        try {
            Uri uri = Uri.parse(QQ_MUSIC_APK_URL);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs directly on the main thread and otherwise posts to the main executor, so applyAlbumLoad
     * always runs on the main thread.
     */
    public void postAlbumLoad(final int albumType) {
        if (ThreadUtil.isMainThread()) {
            applyAlbumLoad(albumType);
        } else {
            ThreadManager.getInstance().getMainExecutor().execute(() -> {
                runAlbumLoad(albumType);
            });
        }
    }

    private void runAlbumLoad(int albumType) {
        applyAlbumLoad(albumType);
    }

    /**
     * The lyric bytes are parsed on the calling thread against the selected song's name, and only
     * the loaded or error callback is moved to the main thread. Nothing happens when no song is
     * selected.
     */
    public void handleLyricsUpdate(final byte[] lrcBytes) {
        LogUtil2.debug("GaldeRaMusic", "ZZYMusicRefactor onLrcAction");
        if (getSelectedSong() == null) {
            return;
        }
        boolean loaded = LrcManager.getInstance().parseQqLrcBytes(getSelectedSong().name, lrcBytes);
        if (ThreadUtil.isMainThread()) {
            applyLyricState(loaded);
        } else {
            ThreadManager.getInstance().getMainExecutor().execute(() -> {
                runLyricState(loaded);
            });
        }
    }

    private void runLyricState(boolean loaded) {
        applyLyricState(loaded);
    }

    private void applyLyricState(boolean loaded) {
        if (loaded) {
            onLrcLoaded();
        } else {
            onLrcError();
        }
    }

    private void updateRequestDuration() {
        lastRequestDuration = (int) (System.currentTimeMillis() - requestStartTime);
        System.currentTimeMillis();
        long endTime = this.requestEndTime;
        if (qqMusicVersion != null) {
            lastRequestDuration = -1;
        }
    }

    public static Bitmap decodeBitmap(byte[] bitmap_array) {
        Bitmap pic = null;
        if (bitmap_array.length != 0) {
            pic = BitmapFactory.decodeByteArray(bitmap_array, 0, bitmap_array.length);
        }
        return pic;
    }

    /**
     * Same thread rule as postAlbumLoad: handleCommand always runs on the main thread, called
     * directly or through the main executor.
     */
    public void handleMobileCommand(int requestID, int errno, Object objValue) {
        LogUtil2.debug("GaldeRaMusic", "ZZYMusicRefactor parseMobileCommandInMainThread commandType:",
                requestID, ", requestID:", errno, ", objValue:", objValue);
        if (ThreadUtil.isMainThread()) {
            handleCommand(requestID, errno, objValue);
        } else {
            ThreadManager.getInstance().getMainExecutor().execute(() -> {
                dispatchMobileCommand(requestID, errno, objValue);
            });
        }
    }

    private void dispatchMobileCommand(int requestID, int errno, Object objValue) {
        handleCommand(requestID, errno, objValue);
    }

    /**
     * Returns the empty string when the package is missing or any lookup error occurs, and returns
     * whatever versionName holds otherwise.
     */
    private String getAppVersionName(String packageName) {
        String versionName = "";
        try {
            PackageManager pm = mContext.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            versionName = pi.versionName;
        } catch (Exception e) {
        }
        return versionName;
    }

    /**
     * Reads only the first three characters as a number, and only when the version string is
     * longer than three. For example "8.9.1" gives 8.9, which is above 5.1, so the result is true.
     * A version of exactly "5.1" stays at 0.0 and gives false, and an unparsable prefix is caught
     * and gives false.
     */
    private boolean isQQMusicVersionSupported() {
        try {
            qqMusicVersion = getAppVersionName(QQ_MUSIC_PACKAGE);

            float version = 0.0f;
            if (qqMusicVersion != null && qqMusicVersion.length() > 3) {
                version = Float.valueOf(qqMusicVersion.substring(0, 3));
            }
            if (version > 5.1) {
                return true;
            }
        } catch (NumberFormatException e) {
        }
        return false;
    }

    private void startSync() {
    }

    private void handleCommand(int commandType, int requestID, Object objValue) {
    }

    private void applyAlbumLoad(int albumType) {
    }

    private void requestPlayList(String parentId) {
    }

    /**
     * Runs on a background executor and passes four fixed ids to requestPlayList in order: local
     * music, favourite, recent, my folder.
     */
    public void requestPlayListsOnInit() {
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                requestPlayList(LOCAL_MUSIC_LIST_ID);
                requestPlayList(MY_FAVOURITE_LIST_ID);
                requestPlayList(LAST_PLAYLIST_ID);
                requestPlayList(MY_FOLDER_LIST_ID);
            }
        });
    }

    /**
     * Returns the id of the first entry whose name contains filter or whose id equals localId, or
     * null when none matches. HashMap iteration order is not defined, so if several entries match,
     * which one wins is not fixed.
     */
    private String findAlbumIdByName(String localId, String filter) {
        String id = null;
        Iterator<Map.Entry<String, String>> iterator = albumIdByName.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            if (entry.getKey().contains(filter) || entry.getValue().equals(localId)) {
                id = entry.getValue();
                break;
            }
        }
        return id;
    }

    /**
     * The four default albums are only built while localAlbums is empty, so repeated root
     * responses do not add them again, but the four list requests are made on every call. Their
     * order matters: updateAlbumTotals reads positions 0 to 3 and expects exactly four entries.
     * The favourite entry uses the fixed MY_FAVOURITE_LIST_ID, while the others take their ids
     * from albumIdByName and may be null when no name or id matched.
     */
    private void buildDefaultAlbums() {
        if (localAlbums.size() == 0) {
            MusicAlbumModel item = new MusicAlbumModel();
            item.mAlbumName = mContext.getString(R.string.module_musicqq_localmusic);
            item.mID = findAlbumIdByName(LOCAL_MUSIC_LIST_ID, "本地歌曲");
            item.mResID = R.drawable.music_ic_qq_downloadsong;
            item.mType = 1;
            localAlbums.add(item);

            item = new MusicAlbumModel();
            item.mAlbumName = mContext.getString(R.string.module_musicqq_myfavourite);
            item.mID = MY_FAVOURITE_LIST_ID;
            item.mResID = R.drawable.music_ic_qq_favoriter;
            item.mType = 1;
            localAlbums.add(item);

            item = new MusicAlbumModel();
            item.mAlbumName = mContext.getString(R.string.module_musicqq_recent);
            item.mID = findAlbumIdByName(LAST_PLAYLIST_ID, "最近播放");
            item.mResID = R.drawable.music_ic_qq_recent;
            item.mType = 1;
            localAlbums.add(item);

            item = new MusicAlbumModel();
            item.mAlbumName = mContext.getString(R.string.module_musicqq_my_folder);
            item.mID = findAlbumIdByName(MY_FOLDER_LIST_ID, "自建歌单");
            item.mResID = R.drawable.music_ic_qq_hot;
            item.mType = 1;
            localAlbums.add(item);

            updateAlbumTotals();
        }
        requestPlayListsOnInit();
    }

    // update localAlbum totals.
    private void updateAlbumTotals() {
        // Only acts when there are exactly the four default albums; any other size leaves the
        // totals untouched.
        if (localAlbums != null && localAlbums.size() == 4) {
            MusicAlbumModel item = localAlbums.get(0);
            item.mTotal = getTotalCount(item.mID);
            item = localAlbums.get(1);
            item.mTotal = getTotalCount(item.mID);

            item = localAlbums.get(2);
            item.mTotal = getTotalCount(item.mID);

            item = localAlbums.get(3);
            item.mTotal = getTotalCount(item.mID);
        }
    }

    private void buildAlbumsFromPlayList(QPlayAutoArguments.ResponsePlayList playList) {
        // rank, online folder, radio, myfolder.
        List<MusicAlbumModel> newAlbums = new ArrayList<MusicAlbumModel>();
        // Every child becomes an album of type 1 tagged with the parent id, and the batch is
        // routed by getAlbumType() rather than by the parent id.
        for (int j = 0; j < playList.playList.length; j++) {
            QPlayAutoSongListItem item = playList.playList[j];
            MusicAlbumModel album = new MusicAlbumModel();
            album.mID = item.ID;
            // The favourite list is left out of my folder because buildDefaultAlbums already shows
            // it as its own main album.
            if (MY_FOLDER_LIST_ID.equals(playList.parentId)
                    && MY_FAVOURITE_LIST_ID.equals(item.ID)) {
                continue;
            }
            album.mCategoryId = playList.parentId;
            album.mAlbumName = item.Name;
            album.mType = 1;
            newAlbums.add(album);
        }
        onAlbumsLoaded(getAlbumType(), newAlbums);
    }

    @Override
    public void onSongChanged(String keykeyword, boolean showonuist) {
    }

    /**
     * Handles both album directory responses and song page responses, telling them apart by
     * pendingRequestTypes. A null or empty response is reported as a failure for the selected list
     * and counted through handleResponseError. A response with children sets isPlaybackPending and
     * resets the error count of its parent id at the end.
     */
    private void handleResponsePlayList(int requestID, QPlayAutoArguments.ResponsePlayList playList) {
        if (playList != null && MY_FAVOURITE_LIST_ID.equals(playList.parentId)) {
            favoriteLoaded = true;
        }

        if (playList == null || playList.playList.length < 1) {
            LogUtil2.debug("ZZYMusicLoadMore", "<-QQMusicDataManager---responsePlayList-> is null");
            onGetSongListFailed(getSelectedListId(), 0);
            notifyLoadFailed();
            if (playerCallback != null && playList != null && getAlbumType() == ALBUM_TYPE_MAIN) {
                // for my folder.
                playList.count = MY_FOLDER_LIST_ID.equals(playList.parentId) ? playList.count - 1 : playList.count;
                totalCountByList.put(playList.parentId, playList.count);
                playerCallback.onAlbumCountChanged(playList.parentId, playList.count);
            }
            handleResponseError(playList);
            return;
        }
        LogUtil2.debug("ZZYMusicLoadMore", "<-QQMusicDataManager---responsePlayList-> has data");
        isPlaybackPending = true;

        if (playerCallback != null && getAlbumType() == ALBUM_TYPE_MAIN) {
            // for my folder. count(number of songs).
            playList.count = MY_FOLDER_LIST_ID.equals(playList.parentId) ? playList.count - 1 : playList.count;
            totalCountByList.put(playList.parentId, playList.count);
            playerCallback.onAlbumCountChanged(playList.parentId, playList.count);
        }

        if (pendingRequestTypes.containsKey(requestID)) { // requestPlayList
            // The root list "-1" only supplies the name-to-id map used to build the default
            // albums; it does not become an album list of its own.
            if ("-1".equals(playList.parentId)) {
                for (int i = 0; i < playList.playList.length; i++) {
                    QPlayAutoSongListItem item = playList.playList[i];
                    albumIdByName.put(item.Name, item.ID);
                }
                buildDefaultAlbums();
                notifyPlayerUpdate(getAlbumType(), false);
            } else if (RANK_LIST_ID.equals(playList.parentId)
                    || ONLINE_FOLDER_LIST_ID.equals(playList.parentId)
                    || ONLINE_RADIO_LIST_ID.equals(playList.parentId)
                    || MY_FOLDER_LIST_ID.equals(playList.parentId)) { // online album
                buildAlbumsFromPlayList(playList);
                notifyPlayerUpdate(getAlbumType(), false);
            }
            // The key is removed whether or not the parent id matched one of the known lists.
            pendingRequestTypes.remove(requestID);
        } else { // onRequestAlbumSongs
            List<MusicSongModel> result = new ArrayList<MusicSongModel>();
            for (int j = 0; j < playList.playList.length; j++) {
                QPlayAutoSongListItem item = playList.playList[j];
                MusicSongModel model = new MusicSongModel();
                model.setId(item.ID);
                model.setName(item.Name);
                model.setAlbumName(item.Album);
                model.setAlbumArtistName(item.Artist);
                model.setAlbumId(playList.parentId);
                // The item duration is multiplied by 1000, so 215 becomes 215000.
                model.setDuration(item.Duration * 1000);
                model.musicType = 1;
                result.add(model);
            }
            // pageIndex is zero-based; storing pageIndex + 1 makes songCountByList hold the next
            // page to request.
            int index = (playList.pageIndex + 1);
            onGetSongList(result, playList.parentId, index, playList.count, 0);
        }

        clearErrorCount(playList);
    }

    private void clearErrorCount(QPlayAutoArguments.ResponsePlayList playList) {
        if (playList == null || StringUtils.isEmpty(playList.parentId)) {
            LogUtil2.debug("ZZYMusicLoadMore", "remove id empty--------", playList);
            return;
        }
        parseErrorCounts.remove(playList.parentId);
    }

    /**
     * Gives up on a list after two failed responses in a row: on the second failure the id is
     * marked loaded through onAlbumSelected, so canPlay stops further requests, and its count is
     * cleared. For example, the first failure stores 1 and the second reaches 2 and marks the
     * list. Without a network the count is cleared instead, so offline failures never count toward
     * the limit.
     */
    private void handleResponseError(QPlayAutoArguments.ResponsePlayList playList) {
        if (playList == null || StringUtils.isEmpty(playList.parentId)) {
            LogUtil2.debug("ZZYMusicLoadMore", "handle id empty--------", playList);
            return;
        }
        int errorCount;
        String id = playList.parentId;
        if (!NetworkUtil.isNetworkConnected(mContext)) {
            clearErrorCount(playList);
            LogUtil2.debug("ZZYMusicLoadMore", "---------not network--------");
            return;
        }
        Integer errors = parseErrorCounts.get(id);
        if (errors == null) {
            errorCount = 1;
        } else {
            errorCount = errors + 1;
        }
        LogUtil2.debug("ZZYMusicLoadMore", "<-qq music error count->", errorCount);
        if (errorCount >= 2) {
            onAlbumSelected(id);
            clearErrorCount(playList);
        } else {
            parseErrorCounts.put(id, errorCount);
        }
    }

    private void requestAlbumSongs(String playlistId, int count, int startIndex) {
    }

    public void requestCoverImage(String songId) {
    }

    @Deprecated
    public void refreshMusicList() {
    }

    @Override
    public int getPlayState() {
        return 0;
    }

    @Override
    public void addToLrcQueue(MusicSongModel song) {
    }

    @Override
    public void onSongRequested(String songId, String requestFrom, SongCallback callback) {
    }

    /**
     * Maps error codes 105 to 114, except 111, to a fixed message and appends the code itself. Any
     * other code gets the default message, so 110 gives its own message followed by "110" and 999
     * gives the default message followed by "999".
     */
    private String getErrorMessage(int errno) {
        String errInfo = "未知错误!";
        if (errno == 105) {
            errInfo = "无法播放，歌曲不存在!";
        } else if (errno == 106) {
            errInfo = "无法播放，读取数据错误!";
        } else if (errno == 107) {
            errInfo = "参数错误!";
        } else if (errno == 108) {
            errInfo = "系统调用错误!";
        } else if (errno == 109) {
            errInfo = "无法播放，没有版权!";
        } else if (errno == 110) {
            errInfo = "QQ音乐没有登录，请先登陆!";
        } else if (errno == 112) {
            errInfo = "无法播放，权限过期，需要登陆!";
        } else if (errno == 113) {
            errInfo = "无法播放，需要购买!";
        } else if (errno == 114) {
            errInfo = "无法播放，格式不支持!";
        }
        return errInfo + errno;
    }
}
