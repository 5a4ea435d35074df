/*
 * Builds and serves the local music library. scanLocalSongs reads the MediaStore audio table,
 * drops missing files and, when asked, several classes of unwanted tracks, then passes the result
 * to the cover maker. Most playlist, album, selection and callback calls are forwarded to a
 * RadioMusicHelper created in the constructor, which holds the song lists. This class adds the
 * liked and recently played persistence through MusicDao, cover loading with several fallbacks,
 * and the top-level album cards that refreshAlbumCounts rebuilds. The helper must exist before any
 * forwarding method runs, so construction order matters.
 */
package com.baidu.galdera.logic.music;
import com.baidu.carlife.logic.music.RadioMusicHelper;
import com.baidu.carlife.logic.music.MusicCoverMaker;
import com.baidu.carlife.logic.music.BaseMusicController;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.baidu.galdera.R;
import com.baidu.carlife.config.ConfigManager2;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.database.MusicDao;
import com.baidu.galdera.logic.LocalMusicScanner;
import com.baidu.carlife.logic.playback.AlbumSubscriptionManager;
import com.baidu.galdera.logic.playback.RadioManager;
import com.baidu.carlife.model.MusicAlbumModel;
import com.baidu.carlife.model.MusicSongModel;
import com.baidu.carlife.radio.request.FeedRequest;
import com.baidu.carlife.util.DeviceUtil2;
import com.baidu.carlife.util.PreferenceUtil2;
import com.baidu.galdera.utils.glide.GlideImgManager;
import com.baidu.che.codriver.sdk.manager.GalderaCdMusicManager;
import com.baidu.navi.utils.CharacterParser;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocalMusicManager extends BaseMusicController {
    private static final String LOCAL_MUSIC_INDEX_KEY="LocalMusicIndex";

    public static final String LOCAL_LIKE_ID = "com.baidu.music.local.like";
    public static final String LOCAL_LATEST_PLAY_ID = "com.baidu.music.local.latestplay";
    public static final String CHANNEL_ID = "3";
    public static final String FAVORITE_ID = "4";
    /**
     * Cap for the recently played list, enforced in onSongUpdated only when its final flag
     * argument is true.
     */
    public static final int MAX_LATEST_SIZE = 100;
    private static final String DELETE_KEY_NAME = "delete_key";
    public static final String LATEST_LIST_ID_KEY = "KEY_LOCAL_LATEST_LIST_ID";
    public static final String LATEST_PLAY_INDEX_KEY = "KEY_LOCAL_LATEST_PLAY_INDEX";

    private static final int STATE_0 = 0;
    private static final int STATE_1 = 1;
    private static final int STATE_2 = 2;
    private static final int STATE_3 = 3;
    private static final int STATE_4 = 4;
    private static final int STATE_5 = 5;
    private static final int STATE_6 = 6;
    private static final int STATE_7 = 7;

    public static final String LOCAL_ALBUM_ID = "com.baidu.music.local";
    private static final String RECORD_DIR = "Record";

    private static final String SMART_ANSWER_DIR = "SmartAnswer";
    private static final String CALL_DIR = "Call";

    /**
     * Positions matter: scanLocalSongs reads columns by index (0 path, 1 title, 2 album, 4 artist,
     * 5 duration, 7 row id), so reordering this array changes which value lands in which field.
     */
    private static final String[] PROJECTION_COLUMNS = { MediaStore.Audio.Media.DATA,
        MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ALBUM_ID,
        MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DURATION,
        MediaStore.Audio.Media.TITLE_KEY, MediaStore.Audio.Media._ID };

    /**
     * Static, so every construction overwrites it with the current package name; it is the key for
     * the scanned local song list and the albumId stamped on each scanned song.
     */
    public static String CURRENT_ALBUM_ID = "";

    /**
     * Snapshot of the scanner's full-scan setting, read in the constructor and again in
     * handleSelectClick; while true, most scan filters are bypassed.
     */
    private boolean includeFiltered = false;

    private RadioMusicHelper localLogic;
    private LocalMusicScanner scanner;


    /**
     * The helper is created before setAlbumName and initCallbacks because both forward to
     * localLogic and would fail on a null helper if moved above it.
     */
    public LocalMusicManager(Context mContext) {
        isFirstLoad = false;
        mPackageName = MusicAppConfig.MUSIC_PACKAGES[0];
        CURRENT_ALBUM_ID = mPackageName;
        primaryPageTitle = LOCAL_LIKE_ID;
        secondaryPageTitle = LOCAL_LATEST_PLAY_ID;
        this.mContext = mContext;
        mMusicType = 0;
        primaryAlbums = new ArrayList<MusicAlbumModel>();
        localLogic = new RadioMusicHelper(mContext);
        RadioManager.getInstance().setCurrentPlaylist(localLogic);
        setAlbumName(mContext.getResources().getString(R.string.module_music_title_wodeyinyue));
        scanner = LocalMusicScanner.getInstance();
        includeFiltered = scanner.isIncludeFiltered();
        initCallbacks();
    }

    public void clearDeleteKey() {
        PreferenceUtil2.getInstance().putString("delete_key", "");
    }

    /**
     * Persists the inherited mSelectedIndex field, not the helper's index that getSelectedIndex
     * returns.
     */
    public void saveLocalMusicIndex() {
        LogUtil2.debug("ouyang", "---setLocalMusicRecentIndex:" + mSelectedIndex);
        PreferenceUtil2.getInstance().putInt(LOCAL_MUSIC_INDEX_KEY, mSelectedIndex);
    }

    @Override
    public void setSelectedIndex(int mSelectedIndex) {
        localLogic.setSelectedIndex(mSelectedIndex);
    }

    @Override
    public void selectSongById(String id) {
        localLogic.selectSongById(id);
    }

    @Override
    public int getSelectedIndex() {
        return localLogic.getSelectedIndex();
    }

    /**
     * Builds a copy of the album's list, edits it, then stores it back; the incoming model is
     * copied first so the stored entry carries this albumId without changing the caller's object.
     */
    @Override
    public void onSongUpdated(final String albumId, final MusicSongModel model,
                              final boolean insert, final boolean fromBaiduMusic) {
        try {
            List<MusicSongModel> list = new ArrayList<>();
            if (model == null || TextUtils.isEmpty(albumId))
                return;

            MusicSongModel tempModel = new MusicSongModel(model);
            // 设置歌曲所属专辑id
            tempModel.setAlbumId(albumId);

            // 插入数据
            if (insert) {
                // The current list is copied in before the held list is cleared below, so clearing
                // does not empty this copy.
                if (hasSongList(albumId))
                    list.addAll(getSongList(albumId));
                // Recently played keeps one entry per id: an earlier entry is removed and the song
                // is moved to the front, e.g. replaying the tenth song makes it first and shifts
                // the rest down.
                if (albumId.equals(LOCAL_LATEST_PLAY_ID)) {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getId().equals(tempModel.id)) {
                            list.remove(i);
                            break;
                        }
                    }
                    MusicDao.getInstance().replaceSong("latestplay_music_local", tempModel);
                    list.add(0, tempModel);
                    // Only one item is trimmed per insert, which keeps the size at the cap as long
                    // as it was never above it.
                    if (list.size() > MAX_LATEST_SIZE && fromBaiduMusic)
                        list.remove(list.size() - 1);
                } else if (albumId.equals(LOCAL_LIKE_ID)) {
                    list.add(0, tempModel);
                    MusicDao.getInstance().insertSong("like_music_local", tempModel);
                } else{
                    list.add(0, tempModel);
                }
                // Clears the list the helper currently holds for the album before storing the
                // rebuilt copy under the same key.
                if (hasSongList(albumId))
                    getSongList(albumId).clear();
                putSongList(albumId, list);
            }
            // 删除歌曲
            else{
                // Deletion edits the held list in place; the i-- steps back after a removal so the
                // element that slides into the slot is still checked, which removes every entry
                // with that id.
                if(hasSongList(albumId)){
                    List<MusicSongModel> deleteList = getSongList(albumId);
                    for (int i = 0; i < deleteList.size(); i++) {
                        if (deleteList.get(i).getId().equals(tempModel.getId())) {
                            deleteList.remove(i--);
                        }
                        if (albumId.equals(LOCAL_LATEST_PLAY_ID)) {
                            MusicDao.getInstance().deleteSongById("latestplay_music_local", tempModel.getId());
                        } else if (albumId.equals(LOCAL_LIKE_ID)) {
                            MusicDao.getInstance().deleteSongById("like_music_local", tempModel.getId());
                        }
                    }
                }else {
                    LogUtil2.debug("zcz", "歌曲列表为空无法插入数据");
                    return;
                }
            }
            try {
                // Listeners are told the list changed with position 0; a failure here is swallowed
                // so it does not reach the outer handler.
                playerCallback.onSongListChanged(albumId, 0);
            } catch (Exception e) {
                e.toString();
            }
        } catch (Exception e) {
            LogUtil2.debug("GaldeRaMusic", "插入失败，，原因为：");
            e.printStackTrace();
        }
    }

    @Override
    public List<MusicSongModel> getSongList(String albumId) {
        return localLogic.getSongList(albumId);
    }

    @Override
    public void putSongList(String albumId, List<MusicSongModel> list) {
        if (localLogic != null)
            localLogic.putSongList(albumId, list);
    }

    @Override
    public boolean hasSongList(String albumId) {
        return super.hasSongList(albumId) || localLogic.hasSongList(albumId);
    }

    @Override
    public void replaceSongList(String albumId, List<MusicSongModel> list) {
        localLogic.replaceSongList(albumId, list);
    }

    /**
     * Tries sources in order: an http cover via Glide, the device artwork for the numeric song id,
     * the cover path stored for the song name, and finally a downloaded cover. Any exception, such
     * as a non-numeric id in Long.parseLong, yields null.
     */
    @Override
    public Bitmap loadCover(MusicSongModel model) {
        if (model == null)
            return null;
        if (TextUtils.isEmpty(model.id))
            return null;
        Bitmap cover = null;
        try {
            String coverUrl = model.coverUrl;
            if (model.coverUrl != null && model.coverUrl.startsWith("http")) {
                cover = GlideImgManager.loadBitmapSyncUrl(mContext, model.coverUrl, 200, 200);
                if (cover != null)
                    return cover;
            }
            if (coverUrl == null) {
                cover = DeviceUtil2.getArtwork(
                    mContext, Long.parseLong(model.id), -1L, true);
                if (cover != null)
                    return cover;
            }
            if (coverUrl == null) {
                coverUrl = MusicDao.getInstance().querySongCoverUrl(model.name);
            }
            // 预防加载图片不存在中断缓存
            if (coverUrl != null && !new File(coverUrl).exists()) {
                MusicDao.getInstance().deleteCoverUrl(model.name);
                coverUrl = null;
            }
            if (coverUrl == null) {
                coverUrl = MusicCoverMaker.getInstance().downloadCover(model);
            }
            // Every decoded bitmap is requested at 200 by 200; a path that still does not exist
            // has its stored entry removed so the next call retries the download.
            if (coverUrl != null) {
                File file = new File(coverUrl);
                if (file.exists() && mContext != null) {
                    cover = GlideImgManager.loadBitmapSyncFile(mContext, file, 200, 200);
                } else {
                    MusicDao.getInstance().deleteCoverUrl(model.name);
                }
            }

        } catch (Exception e) {
            return  null;
        }
        return cover;
    }

    /**
     * Branches on the current album type, not the argument: type 3 with a player callback only
     * pushes an update, otherwise the album cards are rebuilt.
     */
    @Override
    public void changeAlbumType(int type) {
        if (primaryAlbums == null) {
            primaryAlbums = new ArrayList<MusicAlbumModel>();
        }
        if (playerCallback != null && getAlbumType() == 3) {
            notifyPlayerUpdate(3, RadioMusicHelper.canLoadMore);
        } else {
            refreshAlbumCounts();
        }
    }

    @Override
    @Deprecated
    public void onInit() {

    }

    @Override
    @Deprecated
    public void syncMusic(boolean isOnline) {

    }

    @Override
    @Deprecated
    public boolean isAlbumValid(int position) {
        return false;
    }

    @Override
    public MusicAlbumModel findAlbumById(String albumId) {
        // The base controller is searched first and the helper only when it finds nothing.
        MusicAlbumModel item = super.findAlbumById(albumId);
        if(item != null)
            return item;
        return localLogic.findAlbumById(albumId);
    }

    @Override
    public void onSongChanged(String albumId, boolean fromAutoPlay) {
        localLogic.onSongChanged(albumId, fromAutoPlay);
    }

    @Override
    public void setTtsCallback(String keywork, int requestType, GalderaCdMusicManager.MusicTool.OnTtsRetListener listener) {
        localLogic.setTtsCallback(keywork, requestType, listener);
    }

    @Override
    public void setPlayState(int playState) {
        super.setPlayState(playState);
        localLogic.setPlayState(playState);
    }

    /**
     * Album counts are rebuilt once the feed request reports success, and the helper is registered
     * with the subscription manager.
     */
    private void initCallbacks(){
        new FeedRequest().fetch(new FeedRequest.SuccessCallback() {
            @Override
            public void onSuccess() {
                refreshAlbumCounts();
            }
        });

        AlbumSubscriptionManager.getInstance().sendSubscribeList(localLogic);
    }

    /**
     * A missing list gives a count of -1 rather than 0, so callers can tell an absent list from an
     * empty one. Synchronized because the feed success callback also calls it.
     */
    public synchronized void refreshAlbumCounts() {
        List<MusicSongModel> localList = getSongList(CURRENT_ALBUM_ID);
        List<MusicSongModel> latestList = getSongList(LOCAL_LATEST_PLAY_ID);
        List<MusicSongModel> favoriteList = getSongList(LOCAL_LIKE_ID);
        int localTotal = localList == null ? -1 : localList.size();
        int latestTotal = latestList == null ? -1 : latestList.size();
        int favoriteTotal = favoriteList == null ? -1 : favoriteList.size();

        LogUtil2.debug("GaldeRaMusic", "autoSearch:updataAlbumList:localTotal:" + localTotal);
        buildAlbumList(localTotal, latestTotal, favoriteTotal);
    }

    /**
     * Rebuilds the card list from scratch in a fixed order: local, the channel card only when
     * navigation is enabled, liked, recent, subscribed. The same list object is kept, so
     * references from getTopList see the new contents.
     */
    public void buildAlbumList(int localTotal, int recentTotal, int likeTotal) {
        Resources resources = mContext.getResources();
        primaryAlbums.clear();

        MusicAlbumModel localMusic = new MusicAlbumModel();
        localMusic.mAlbumName = resources.getString(R.string.music_local);
        localMusic.mID = LOCAL_ALBUM_ID;
        localMusic.mTotal = localTotal;
        localMusic.mBgRes = R.drawable.card_local_folder;
        primaryAlbums.add(localMusic);

        if (ConfigManager2.getInstance().navigationEnabled) {
            MusicAlbumModel channel = new MusicAlbumModel();
            channel.mID = CHANNEL_ID;
            channel.mAlbumName = mContext.getResources().getString(R.string.music_channel_name);
            channel.mType = 101;
            channel.mStatisticId = "CONTENT_REC_0005";
            channel.mBgRes = R.drawable.card_suixinting;
            primaryAlbums.add(channel);
        }

        MusicAlbumModel myfavorite = new MusicAlbumModel();
        myfavorite.mAlbumName = resources.getString(R.string.module_musicqq_myfavourite);
        // Uses the page-title fields set in the constructor, which hold the liked and recently
        // played ids.
        myfavorite.mID = primaryPageTitle;
        myfavorite.mTotal = likeTotal;
        myfavorite.mBgRes = R.drawable.card_like;
        primaryAlbums.add(myfavorite);

        MusicAlbumModel recently = new MusicAlbumModel();
        recently.mAlbumName = resources.getString(R.string.module_musicqq_recent);
        recently.mID = secondaryPageTitle;
        recently.mTotal = recentTotal;
        recently.mBgRes = R.drawable.card_recent;
        primaryAlbums.add(recently);

        MusicAlbumModel subscribe = new MusicAlbumModel();
        subscribe.mAlbumName = resources.getString(R.string.module_music_subscribe);
        subscribe.mID = "1001";
        // The subscribed card's count comes from the subscription manager, not from a song list.
        subscribe.mTotal = AlbumSubscriptionManager.getInstance().getSubscribedCount();
        subscribe.mBgRes = R.drawable.bg_card_subscribe;
        primaryAlbums.add(subscribe);

        // 通知UI
        localLogic.loadAlbums(primaryAlbums);
        notifyPlayerUpdate(1, false);
        responseAlbumSuccess();
    }

    /**
     * Returns the live card list, not a copy; buildAlbumList clears and refills it.
     */
    public List<MusicAlbumModel>getTopList(){
        return primaryAlbums;
    }

    /**
     * Passes 0 to onCallbackAttached here and 1 in setUiCallback, so the helper can tell which
     * callback was attached.
     */
    @Override
    public void setPlayerCallback(PlayerCallback playerCallback) {
        super.setPlayerCallback(playerCallback);
        if (localLogic != null) {
            localLogic.setPlayerCallback(playerCallback);
            localLogic.onCallbackAttached(0);
        }
    }

    @Override
    public void setUiCallback(UiCallback uiCallback) {
        super.setUiCallback(uiCallback);
        localLogic.setUiCallback(uiCallback);
        localLogic.onCallbackAttached(1);
    }

    @Override
    public void onAlbumUpdated(MusicAlbumModel item, boolean isPrimary) {
        localLogic.onAlbumUpdated(item, isPrimary);
    }

    /**
     * Only albums that RadioManager treats as online switch the radio channel and reach the
     * helper; the return value is 0 on every path.
     */
    @Override
    public int requestSongList(int type, String albumId) {
        if (RadioManager.isOnlineMusic(this, albumId)) {
            RadioManager.getInstance().switchChannelById(albumId);
            LogUtil2.debug("GaldeRaMusic", "radioType :" + RadioManager.getInstance().getStrategy());
            localLogic.requestSongList(type, albumId);
        }
        return 0;
    }

    @Override
    public void onSongRequested(String albumId, String songId, SongCallback songCallback) {
        localLogic.onSongRequested(albumId, songId, songCallback);
    }

    @Override
    public void setMusicDataCallback(int type, String albumId, MusicDataCallback dataCallback) {
        if (RadioManager.isOnlineMusic(this, albumId)) {
            RadioManager.getInstance().switchChannelById(albumId);
            LogUtil2.debug("GaldeRaMusic", "radioType :" + RadioManager.getInstance().getStrategy());
            localLogic.setMusicDataCallback(type, albumId, dataCallback);
        }
    }

    @Override
    public void addToLrcQueue(MusicSongModel mSong) {
        MusicAlbumModel info = getCurrentAlbum();
        // Songs are not queued for lyrics while the current album's category is "1001", the same
        // id given to the subscribed card.
        if (info != null && (info.mCategoryId != null && info.mCategoryId.equals("1001"))) {
            return;
        }
        super.addToLrcQueue(mSong);
    }

    @Override
    public void setAlbumRequesting(boolean requesting) {
        super.setAlbumRequesting(requesting);
        localLogic.setAlbumRequesting(requesting);
    }

    @Override
    public boolean isAlbumRequesting() {
        return localLogic.isAlbumRequesting();
    }

    @Override
    public List<MusicAlbumModel> getAlbumListByType(int type) {
        // A null list from the base controller falls back to the helper; an empty list does not.
        List<MusicAlbumModel> list = super.getAlbumListByType(type);
        if(list == null)
            return localLogic.getAlbumListByType(type);
        return list;
    }

    @Override
    public void setAlbumName(String name) {
        localLogic.setAlbumName(name);
    }

    @Override
    public String getAlbumName() {
        return localLogic.getAlbumName();
    }

    @Override
    public MusicAlbumModel getCurrentAlbum() {
        return localLogic.getCurrentAlbum();
    }

    @Override
    public void setTemporaryAlbum(MusicAlbumModel temporaryAlbum) {
        super.setTemporaryAlbum(temporaryAlbum);
        localLogic.setTemporaryAlbum(temporaryAlbum);
    }

    @Override
    public void onPlayListChanged(String albumId) {
        localLogic.onPlayListChanged(albumId);
    }

    @Override
    public String getAlbumTitle() {
        if (localLogic != null)
            return localLogic.getAlbumTitle();
        return null;
    }

    @Override
    public void setSelectedListId(String playListId) {
        localLogic.setSelectedListId(playListId);
    }

    @Override
    public MusicSongModel getSelectedSong() {
        // Online albums read the selection from the helper and others from the base controller.
        if (RadioManager.isOnlineMusic(this, getSelectedListId())) {
            return localLogic.getSelectedSong();
        }
        return super.getSelectedSong();
    }

    @Override
    public String getSelectedListId() {
        return localLogic.getSelectedListId();
    }


    /** After a folder choice is made: later scans follow the scanner's current full-scan setting. */
    public void handleSelectClick() {
        includeFiltered = scanner.isIncludeFiltered();
    }

    /**
     * Reads audio newest first and builds one model per surviving row. The scanner is started
     * before the context check, and the loop ends early once the scanner's isScanning flag turns
     * false. A failed query returns an empty list.
     */
    public List<MusicSongModel> scanLocalSongs(boolean needFilter) {
        ArrayList<MusicSongModel> songList = new ArrayList<MusicSongModel>();

        scanner.startScan();
        // 开始执行扫描操作
        if (mContext == null) {
            return songList;//空列表，不执行进行扫描
        }
        ContentResolver resolver = mContext.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, PROJECTION_COLUMNS, null, null, " date_added DESC");
        } catch (Exception e) {
            return songList;
        }
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            // 遍历数据库中的音频数据，进行文件筛选及过滤
            while (!cursor.isAfterLast() && scanner.isScanning) {
                MusicSongModel model = new MusicSongModel();
                model.mediaUrl = cursor.getString(0);
                //对该首歌是否为本地音乐进行验证判断
                if (TextUtils.isEmpty(model.mediaUrl) || !new File(model.mediaUrl).exists()) {
                    cursor.moveToNext();
                    continue;
                }
                model.name = cursor.getString(1);
                model.albumName = cursor.getString(2);
                model.albumId = CURRENT_ALBUM_ID;
                model.albumArtistName = cursor.getString(4);
                model.duration = cursor.getInt(5);
                model.musicType = 0;
                // 歌手首字母定义
                if (!TextUtils.isEmpty(model.albumArtistName)) {
                    StringBuilder sb = new StringBuilder();
                    String first = model.albumArtistName.substring(0, 1);
                    CharacterParser.getAbbreviation(first, sb);
                    model.initial = new String(sb).toUpperCase();
                } else {
                    model.initial = "Z";
                }
                // Durations are in milliseconds: a 45000 ms track is below 61000 and a 700000 ms
                // track is above 600000, so both are dropped when filtering is requested and the
                // full scan is off. A duration of 0 always passes this check.
                if (model.duration != 0 && (model.duration < 61000 || model.duration > 600000)) {
                    if (needFilter && !includeFiltered) {
                        cursor.moveToNext();
                        continue;
                    }
                }

                if (!TextUtils.isEmpty(model.mediaUrl)) {
                    // For "/sdcard/Music/a.mp3" the split gives "", "sdcard", "Music", "a.mp3", so
                    // fileDir is "Music", fileName "a.mp3", albumDir "/sdcard/Music/" and the
                    // grandparent segment is "sdcard".
                    final String[] folders = model.mediaUrl.split("/");
                    String fileName = "";
                    String fileDir = "";
                    String albumDir = "";
                    if (folders.length > 1) {
                        fileDir = folders[folders.length - 2];
                        fileName = folders[folders.length - 1];
                        try {
                            int index = model.mediaUrl.lastIndexOf(fileName);
                            if (index != -1) {
                                albumDir = model.mediaUrl.substring(0, index);
                                // The song is added to the scanner's folder index before the
                                // filters below run, so folders also list songs this scan later
                                // drops.
                                scanner.addFolderSong(albumDir, model);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtil2.debug("zcz", "分割歌名出错了===，原因为==" + e.toString());
                        }

                        String lasDir = "";
                        if (folders.length > 2) {
                            lasDir = folders[folders.length - 3];
                        }

                        // Songs whose parent folder has this fixed name are dropped under the same
                        // filter condition as the duration check.
                        if (fileDir.equals("BaiduGaldera")) {
                            if (needFilter && !includeFiltered) {
                                cursor.moveToNext();
                                continue;
                            }
                        }

                        boolean isExtendWalkManMusic = false;
                        if (lasDir.equals("qqmusic")) {
                            isExtendWalkManMusic = false;
                        } else {
                            isExtendWalkManMusic = false;
                            // Any folder segment before the file name that contains "record",
                            // ignoring case, marks the song for removal, unless the grandparent
                            // folder equals the literal checked above.
                            for (int i = 0; i < folders.length - 1; i++) {
                                String temp = folders[i].toLowerCase(Locale.getDefault());
                                if (temp.contains("record")) {
                                	isExtendWalkManMusic = true;
                                    break;
                                }
                            }
                            if (isExtendWalkManMusic && needFilter && !includeFiltered) {
                                cursor.moveToNext();
                                continue;
                            }
                        }

                        String tempFolderName = scanner.getSelectedFolder();
                        model.id = String.valueOf(cursor.getLong(7));
                        model.coverUrl = MusicDao.getInstance().querySongCoverUrl(model.name);
                        // When the scanner has a selected folder, songs whose directory does not
                        // match it are also marked.
                        if (!TextUtils.isEmpty(tempFolderName)
                                && !TextUtils.isEmpty(albumDir)){
                            isExtendWalkManMusic |= !scanner.matchFolder(tempFolderName, albumDir);
                        }
                        // This check ignores includeFiltered, so songs outside the selected folder
                        // are dropped whenever filtering is requested.
                        if(isExtendWalkManMusic && needFilter){
                            cursor.moveToNext();
                            continue;
                        }
                    }
                    // Songs in call-recording folders are left out whether or not filtering is
                    // requested.
                    if (!isVivoRecording(model.mediaUrl)) {
                        songList.add(model);
                    }
                }

                cursor.moveToNext();
            }
        }

        if (cursor != null) {
            cursor.close();
        }

        // Covers are prepared for the final list only, after all filtering.
        MusicCoverMaker.getInstance().buildCovers(songList);
        return songList;
    }

    // 判断是否为 Record/SmartAnswer 或 Record/Call 目录下的通话录音
    private boolean isVivoRecording(String mediaUrl) {
        LogUtil2.debug("GalderaMusic", "isVivoPhoneRecored:" + mediaUrl);
        boolean result = false;

        try {
            String[] paths = mediaUrl.split("/");
            boolean hasRecordDir = false;
            for (String path : paths) {
                if (TextUtils.isEmpty(path)) {
                    continue;
                }
                if (hasRecordDir) {
                    if (path.equals(SMART_ANSWER_DIR) || path.equals(CALL_DIR)) {
                        result = true;
                    }
                    break;
                } else if (path.equals(RECORD_DIR)) {
                    hasRecordDir = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil2.debug("GalderaMusic", "isVivoPhoneRecored err:" + e.toString());
        }
        LogUtil2.debug("GalderaMusic", "isVivoPhoneRecored:" + result);
        return result;
    }

    @Override
    public void switchAlbum(String albumID, GalderaCdMusicManager.MusicTool.OnSearchResultListener mOnTtsRetListener) {
        localLogic.switchAlbum(albumID, mOnTtsRetListener);
    }

    @Override
    public boolean canPlay(String value) {
        return localLogic.canPlay(value);
    }

    @Override
    public boolean resumeLastSong() {
        return localLogic.resumeLastSong();
    }

    @Override
    public void responseAlbumSuccess() {
        localLogic.responseAlbumSuccess();
    }

    @Override
    public void responseAlbumFail() {
        localLogic.responseAlbumFail();
    }

}
