/*
 * Keeps the state behind one music source's album and song pages: a cache of song lists keyed by
 * album id, the shown list id, the playing list id, the selected song index and three album lists
 * chosen by album type. Subclasses fill in the abstract members, and loaded data comes back
 * through onSongListLoaded, appendAlbums and responseAlbumSuccess/responseAlbumFail. Changes go to
 * one listener chosen by listMode: PlayerCallback when it is 0, UiCallback when it is 1. Because
 * registerPlayerCallback and registerUiCallback set that mode, one of them must run before
 * notifications can reach a page. An outside album switch runs switchAlbum, then
 * handleAlbumSuccess, which requests songs, resumes the last song or posts a page jump to the main
 * thread.
 */
package com.baidu.carlife.logic.music;
import com.baidu.galdera.logic.music.LrcManager;

import com.baidu.galdera.logic.music.LastMusicManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import com.baidu.im.frame.utils.LogFormatter;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.common.CommonMsgReceiver;
import com.baidu.galdera.core.screen.presentation.PresentationManager;
import com.baidu.carlife.core.thread.ThreadManager;
import com.baidu.galdera.custom.DrivingStateManager;
import com.baidu.carlife.logic.playback.AlbumSubscriptionManager;
import com.baidu.galdera.logic.playback.RadioManager;
import com.baidu.galdera.broadcast.StartActivityBroadReceiver;
import com.baidu.carlife.model.LastMusicMode;
import com.baidu.carlife.model.MusicAlbumModel;
import com.baidu.carlife.model.MusicSongModel;
import com.baidu.carlife.util.ForegroundUtil;
import com.baidu.carlife.util.PreferenceUtil2;
import com.baidu.che.codriver.sdk.manager.GalderaCdMusicManager;
import com.baidu.navi.fragment.BaseFragment;
import com.baidu.navi.fragment.ContentFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Implements LrcCallback so addToLrcQueue can pass this controller to LrcManager. The lyric
 * results then arrive in onLrcLoaded and onLrcError.
 */
public abstract class BaseMusicController implements LrcManager.LrcCallback {

    /**
     * Instance field used as the LogUtil2 tag for nearly every log line in this class.
     */
    public final String TAG = "GaldeRaMusic";

    /**
     * Keys for the Bundles that switchToPlayer and jumpPlayerFragment build and
     * afterSwitchToPlayer reads back from the "show_bundle" entry.
     */
    public static final String ALBUM_NAME_KEY = "album_name";
    public static final String ALBUM_ID_KEY = "album_id";
    public static final String LIST_INDEX_KEY = "list_index";
    public static final String MUSIC_PLAYING_ICON_KEY = "music_playing_icon";
    public static final String AUTO_PLAY_KEY = "auto_play";
    public static final String MUSIC_TYPE_CHANGED_KEY = "music_type_changed";     // 音乐类型是否改变

    /**
     * Music type values compared against mMusicType. setPrimaryListState tests for TYPE_THREE or
     * above, and needsDefaultCover tests for TYPE_ONE.
     */
    public static final int TYPE_NONE = 0;

    public static final int TYPE_ONE = 1;

    public static final int TYPE_TWO = 2;

    public static final int TYPE_THREE = 3;

    public static final int TYPE_FOUR = 4;

    public static final int TYPE_FIVE = 5;

    public static final int TYPE_SIX = 6;

    public static final int TYPE_SEVEN = 7;

    public static final int TYPE_EIGHT = 8;

    public static final int NO_VALUE = -1;

    public static final int ERROR_CODE = -101;
    public static final String MUSIC_TYPE_KEY = "music_type";
    public static final String ALBUM_TYPE_KEY = "KEY_ALBUM_TYPE";

    /**
     * Backs isTempListFlag and setTempListFlag and nothing else in this class.
     */
    private boolean isFavoriteLoaded;
    public static final int REQUEST_CODE_A = 110;
    public static final int REQUEST_CODE_B = 111;

    /**
     * Stored by setTtsCallback; nothing else here reads it.
     */
    protected GalderaCdMusicManager.MusicTool.OnTtsRetListener ttsRetListener;

    /**
     * getDisplayState returns primaryListState when listMode is 0 (player page) and
     * secondaryListState otherwise; both start at 2. updateSecondaryState writes the primary field
     * and updatePrimaryState writes the secondary one.
     */
    protected int primaryListState = 2;
    protected int secondaryListState = 2;

    /**
     * Also used as album-type values in getAlbumListByType: 1 picks primaryAlbums, 2 picks
     * secondaryAlbums, 3 picks subAlbums. MODE_ALBUM and MODE_LIST share the value 1, so either
     * one selects primaryAlbums.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_ALBUM = 1;
    public static final int MODE_LIST = 1;
    public static final int MODE_SUB = 2;
    public static final int MODE_OTHER = 3;

    public static final String ALBUM_TYPE_EXTRA = "album_type";

    /**
     * Static, so it is shared by every controller instance. afterSwitchToPlayer sets it the first
     * time it sees a bundle without "show_bundle", so that case sends one album-changed notice per
     * process, not one per controller.
     */
    protected static boolean sNotifiedOnce;

    /**
     * putSongList merges into an existing entry, and replaceSongList overwrites only keys that are
     * already present. getCurrentSongList reads the entry for selectedListId.
     */
    protected HashMap<String, List<MusicSongModel>> songListCache = new HashMap<String, List<MusicSongModel>>();      // 音乐歌曲列表

    protected MusicDataCallback musicDataCallback;

    /**
     * selectedListId is the album whose songs are shown and indexed by mSelectedIndex. playListId
     * is the album being played. They can differ, and afterSwitchToPlayer reconciles them.
     */
    protected String selectedListId = null;     // 展示的专辑id
    protected String playListId = null;

    protected String albumName = null;
    protected String lastAlbumName = null;

    /**
     * setSelectedIndex keeps this at 0 or above, but nothing bounds it above. getSelectedSong
     * resets it to 0 when it points past the end of the list.
     */
    protected int mSelectedIndex = 0;      // 所在歌曲列表Index

    public boolean isFirstLoad = true;
    protected boolean shouldSwitchPage = true;
    /**
     * Written by switchAlbum and by the "1001" branch of handleAlbumSuccess. It is acted on only
     * while isAlbumRequesting is true.
     */
    private String pendingAlbumSwitchId = null;     // 专辑请求id
    protected boolean isAlbumRequesting = false;    // 是否正在切专辑

    /**
     * updateTempList adds or removes "TEMPLIST_ID" here, and uninit clears the list.
     */
    protected ArrayList<String> playlistIds = new ArrayList<String>();

    public long lastRequestTime = 0;
    public boolean isPlaybackPending = false;
    protected UiCallback uiCallback;

    protected MusicSongModel currentSong = null;

    protected String mPackageName = null;
    protected int mMusicType = TYPE_NONE;

    /**
     * Which list getAlbumList returns depends on albumType; see getAlbumListByType. switchAlbum
     * treats a null primaryAlbums as "album list not loaded yet".
     */
    protected List<MusicAlbumModel> primaryAlbums = null;
    protected List<MusicAlbumModel> secondaryAlbums = null;
    protected List<MusicAlbumModel> subAlbums = null;

    /**
     * findAlbumById and getCurrentAlbum check this before the type lists, so an album missing from
     * them can still be resolved by id. handleAlbumSuccess and afterSwitchToPlayer replace it.
     */
    public MusicAlbumModel temporaryAlbum = null;
    protected String currentAlbumId;
    protected String tempAlbumName;
    protected String previousAlbumId;
    /**
     * updateTempList and setPageState write these together, and both reset tempListIndex to 0.
     */
    protected boolean isTempListActive = false;         // 是否处于临时列表态
    protected int tempListIndex = 0;
    protected boolean isTempListPending = false;
    protected PlayerCallback playerCallback;

    private GalderaCdMusicManager.MusicTool.OnSearchResultListener searchResultListener;

    /**
     * 0 sends notifications to playerCallback and 1 sends them to uiCallback; any other value
     * sends them to neither.
     */
    private int listMode = MODE_NONE;

    public void setShouldSwitchPage(boolean shouldSwitch) {
        this.shouldSwitchPage = shouldSwitch;
    }

    /**
     * Writes albumType, the value getAlbumType returns. It decides which album list getAlbumList,
     * findAlbumById and switchToPlayer use.
     */
    public void setPlayState(int state) {
        albumType = state;
    }

    public void setUiCallback(UiCallback callback) {
        this.uiCallback = callback;
    }

    public void setPlayerCallback(PlayerCallback callback) {
        this.playerCallback = callback;
    }

    /**
     * Starts at 1, so before any change the primaryAlbums list is the one in use.
     */
    protected int albumType = 1;

    /**
     * removeSong compares these with the selected list id to decide whether to call onSongUpdated
     * before removing a song.
     */
    public String primaryPageTitle = "";
    public String secondaryPageTitle = "";

    protected Context mContext;

    /**
     * The type MusicPlayController last recorded. The notify methods compare it with getMusicType
     * so that only the active source's controller updates the pages.
     */
    private int getCurrentMusicType() {
        return MusicPlayController.getInstance().getLastType();
    }

    /**
     * 通知player状态刷新（播放器页和歌单页）
     */
    protected void notifyPlayerState() {
        // For example, if the controller's last type is 2 and this controller's type is 5, neither
        // page is updated.
        if (getCurrentMusicType() != getMusicType()) {
            return;
        }

        // In mode 0 the player page gets the primary state. In mode 1 the secondary state is first
        // set to 2 when the shown list has songs, so the list page then receives 2.
        if (getListMode() == 0) {
            if (playerCallback != null) {
                playerCallback.updateDisplayState(getDisplayState());
            }
        } else if (getListMode() == 1 && uiCallback != null) {
            List<MusicSongModel> list = getCurrentSongList();
            if (list != null && !list.isEmpty()) {
                setSecondaryListState(2);
            }
            uiCallback.updateDisplayState(getDisplayState());
        }
    }

    /**
     * 通知更改专辑
     */
    protected void notifySelectedAlbumChanged() {
        LogUtil2.debug(TAG, "notifySelectedAlbumChanged");
        // updatePrimaryState(2) sets the list page's state to 2 and pushes it before the
        // album-changed notice. Both happen only when a UI callback is set.
        if (uiCallback != null) {
            updatePrimaryState(2);
            uiCallback.notifySelectedAlbumChanged();
        }
    }

    /**
     * 通知某个专辑歌曲列表更改
     *
     * @param albumId
     */
    protected void notifySongListChanged(String albumId) {
        LogUtil2.debug(TAG, "notifySongListChanged");
        if (uiCallback != null) {
            uiCallback.notifySongListChanged(albumId);
        }
    }

    /**
     * 通知播放列表更改
     */
    protected void notifyPlayListChanged() {
        // Unlike notifyPlayerState, this has no music-type check; only listMode chooses the
        // listener.
        if (getListMode() == 0) {
            if (playerCallback != null) {
                playerCallback.notifyPlayListChanged();
            }
        } else if (getListMode() == 1 && uiCallback != null) {
            uiCallback.notifyPlayListChanged();
        }
    }

    /**
     * 刷新列表请求失败
     */
    protected void notifyLoadFailed() {
        if (getListMode() == 0) {
            if (playerCallback != null) {
                playerCallback.notifyLoadFailed();
            }
        } else if (getListMode() == 1 && uiCallback != null) {
            uiCallback.notifyLoadFailed();
        }
    }

    /**
     * 进度更新回调
     *
     * @param progress
     */
    protected void notifyProgress(int progress) {
        // Goes only to the player page, whatever listMode is.
        if (playerCallback != null) {
            playerCallback.notifyProgress(progress);
        }
    }

    /**
     * 刷新列表
     */
    protected void notifyListRefresh() {
        if (uiCallback != null) {
            uiCallback.notifyListRefresh();
        }
    }

    protected void setSecondaryListState(int state) {
        secondaryListState = state;
    }

    /**
     * Leaving state 1 or 7 for state 2 with music type 3 or above on Android M or later first
     * sends a broadcast to bring GaldeRa up. The new state is stored afterwards, so the check
     * reads the old state.
     */
    protected void setPrimaryListState(int state) {
        // 从状态1或7切到2时，在Android M及以上先拉起CarLife
        if ((primaryListState == 1 || primaryListState == 7) && state == 2 && mMusicType >= TYPE_THREE
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(StartActivityBroadReceiver.ACTION_START_ACTIVITY);
            BaseFragment.getNaviActivity().sendBroadcast(intent);
        }

        primaryListState = state;
    }

    /**
     * Delegates to LastMusicManager. The saved record is looked up by music type, category id and
     * album id together.
     */
    public LastMusicMode getLastMusicMode(int musicType, String categoryId, String albumId) {
        return LastMusicManager.getInstance().findLastMusicMode(musicType, categoryId, albumId);
    }

    /**
     * Passes autoPlay false. For remote channels of type 0 or 101, that means the saved song is
     * not reselected.
     */
    public boolean resumeLastSong() {
        return resumeLastSongMusic(false);
    }

    /**
     * 恢复上次播放的歌曲与进度
     */
    public boolean resumeLastSongMusic(boolean autoPlay) {

        // Needs a current album and a non-empty shown list, otherwise it returns false. It returns
        // true when the saved song was found in the list, or when an album other than
        // "TEMPLIST_ID" has no saved record and so starts at index 0.
        int musicType = getMusicType();
        MusicAlbumModel album = getCurrentAlbum();
        if (album != null && getCurrentSongList() != null
                && getCurrentSongList().size() > 0) {
            LastMusicMode lastMusicMode = getLastMusicMode(musicType,
                    album.mCategoryId, album.mID);
            if (lastMusicMode != null) {
                // Types other than 0 and 101 always reselect the saved song, except in the
                // temporary search list. For 0 and 101, only non-remote albums do that
                // unconditionally.
                if (musicType != 0 && musicType != 101) {
                    if (TextUtils.equals("TEMPLIST_ID", album.mID)) {
                        return false;
                    }
                    selectSongById(lastMusicMode.mSongId);
                } else if (RadioManager.isRemoteChannel(musicType, album.mID)) {
                    // Albums "3" and "4" never resume. If the playing song belongs to a different
                    // album, the index is set to 0 before returning false.
                    if (TextUtils.equals(album.mID, "3") || TextUtils.equals(album.mID, "4")) {
                        if (MusicPlayController.getInstance().getPlayingSong() != null
                                && !TextUtils.equals(album.mID, MusicPlayController.getInstance().getPlayingSong().albumId)) {
                            setSelectedIndex(0);
                        }
                        return false;
                    }

                    if (autoPlay) {
                        selectSongById(lastMusicMode.mSongId);
                    }
                } else {
                    selectSongById(lastMusicMode.mSongId);
                }
                // selectSongById leaves index 0 when the saved id is missing. Checking the id here
                // makes a missing song fall through to false instead of restoring a position onto
                // the wrong song.
                MusicSongModel song = getSelectedSong();
                if (song != null && song.id != null && song.id.equals(lastMusicMode.mSongId)) {
                    // A song stopped within 3000 of its end, in mDuration's units, moves on to the
                    // next one. For example, with duration 200000 and last time 197500 >= 197000,
                    // the index goes up by one. That can move past the end, in which case
                    // getSelectedSong falls back to 0.
                    if (lastMusicMode.mDuration != 0 &&
                            lastMusicMode.mLastSongTime >= lastMusicMode.mDuration - 3000) {
                        LogUtil2.debug(TAG, "mLastSongTime >= mDuration switchNext");
                        setSelectedIndex(getSelectedIndex() + 1);
                    } else {
                        // Otherwise the resume position is stored on the song model. The saved
                        // duration replaces the model's only when it is positive.
                        song.mLastTime = lastMusicMode.mLastSongTime;
                        if (lastMusicMode.mDuration > 0) {
                            song.duration = lastMusicMode.mDuration;
                        }
                    }
                    return true;
                }
            } else if (!"TEMPLIST_ID".equals(album.mID)) {
                LogUtil2.debug(TAG, "---resumeLastSongMusic2 setSelectedIndex 0");
                setSelectedIndex(0);
                return true;
            }
            LogUtil2.debug(TAG, "processCurrentMusic lastMusicMode=" + lastMusicMode);
        }
        return false;
    }

    public void setAlbumRequesting(boolean requesting) {
        isAlbumRequesting = requesting;
    }

    /**
     * 切专辑成功回调
     */
    public void responseAlbumSuccess() {
        // Passes play=true to handleAlbumSuccess. switchAlbum calls it with false when the album
        // list is already loaded.
        handleAlbumSuccess(true);
    }

    protected void handleAlbumSuccess(boolean play) {
        // Without both a pending id and the requesting flag, it resets the play status instead;
        // this includes a pending id left behind after the flag was cleared.
        if (pendingAlbumSwitchId != null && isAlbumRequesting()) {
            // 外部请求切专辑，切专辑成功回调后，开始切专辑流程，加载与播放
            LogUtil2.debug(TAG, "-----responseAlbumSuccess");
            setAlbumRequesting(false);
            // The switch makes this controller's type the current one before any branch runs, so
            // the later notifications pass their type check.
            MusicPlayController.getInstance().setCurrentType(getMusicType());
            // The id "1001" is replaced by the last subscribed album from
            // AlbumSubscriptionManager, which setPlayListId saves. That album becomes
            // temporaryAlbum so findAlbumById can resolve it, and the branches below use its id.
            if (pendingAlbumSwitchId.equals("1001")) {
                MusicAlbumModel lastAlbum = AlbumSubscriptionManager.getInstance().getLastAlbum();
                if (lastAlbum == null) {
                    notifyLoadFailed();
                    if (searchResultListener != null) {
                        searchResultListener.onFail();
                    }
                    return;
                }
                setAlbumRequesting(true);
                pendingAlbumSwitchId = lastAlbum.mID;
                setTemporaryAlbum(lastAlbum);
                RadioManager.getInstance().switchChannelById("1001");
            }
            // Three outcomes. If no songs are cached, the album is selected and its songs
            // requested, and the flag is set again so a later success call can continue. If this
            // album is already the play list of the active type, the last song resumes. Otherwise
            // the cached list is used to jump to the player.
            if (!hasSongList(pendingAlbumSwitchId)) {
                // 请求歌曲列表
                selectAlbum(pendingAlbumSwitchId);
                notifyListRefresh();
                setAlbumRequesting(true);
                LogUtil2.debug(TAG, "responseAlbumSuccess requestSongList");
                requestSongList(getAlbumType(), pendingAlbumSwitchId);
            } else if (MusicPlayController.getInstance().getPlayMusicType() == getMusicType() &&
                    pendingAlbumSwitchId.equals(getPlayListId())) {
                resumeLastSong();
                MusicSongModel song = getSelectedSong();
                if (searchResultListener != null && song != null) {
                    searchResultListener.onBeginPlay(song);
                }
                playAlbum(pendingAlbumSwitchId);
            } else {
                List<MusicSongModel> list = getSongList(pendingAlbumSwitchId);
                if (list != null && list.size() > 0) {
                    // 缓存歌曲列表，开始跳转播放
                    notifyListRefresh();
                    MusicAlbumModel findAlbum = findAlbumById(pendingAlbumSwitchId);
                    if (findAlbum != null) {
                        // An album with mLastEpisode 0 starts from its first song.
                        if (findAlbum.mLastEpisode == 0) {
                            LogUtil2.debug(TAG, "---responseAlbumSuccess set index0 ");
                            setSelectedIndex(0);
                        }
                    }
                    selectAlbum(pendingAlbumSwitchId);
                    if (searchResultListener != null) {
                        // For album "3" with a search listener, a random start is picked. For
                        // example, a list of 5 songs gives nextInt(5), which is 0 to 4, and a
                        // single song gives 0. resumeLastSong runs afterwards and may replace that
                        // index.
                        if ("3".equals(pendingAlbumSwitchId)) {
                            int index = list.size() > 1 ? new Random().nextInt(list.size()) : 0;
                            setSelectedIndex(index);
                        }
                        resumeLastSong();
                        searchResultListener.onBeginPlay(getSelectedSong());
                    } else {
                        LogUtil2.debug(TAG, "responseAlbumSuccess startPlay");
                    }
                    // Posted to the main thread. play decides the AUTO_PLAY_KEY value the player
                    // page receives.
                    jumpToPlayer(pendingAlbumSwitchId, play);
                } else {
                    notifyLoadFailed();
                    if (searchResultListener != null) {
                        searchResultListener.onFail();
                    }
                }
            }
        } else {
            LogUtil2.debug(TAG, "responseAlbumSuccess CurSong:", MusicPlayController.getInstance().getPlayingSong());
            MusicPlayController.getInstance().resetPlayStatus(false);
        }
    }

    public void responseAlbumFail() {
        // The flag is cleared and onFail is called only when a search listener was registered
        // through switchAlbum.
        if (isAlbumRequesting() && searchResultListener != null) {
            LogUtil2.debug(TAG, "-----responseAlbumFail");
            setAlbumRequesting(false);
            searchResultListener.onFail();
        }
    }

    /**
     * From Android Q, an app in the background may not start activities. GaldeRa is brought to the
     * foreground first, and the launch runs 300 ms later on the scheduled executor.
     */
    protected void openApp(final String packageName) {
        LogUtil2.debug(TAG, "ZZYLaunchApp openApp vesion:", Build.VERSION.SDK_INT, ", isAppForeground:", ForegroundUtil.isAppForeground());
        boolean isQ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;

        // 应用无法位于前台时启动Activity，拉活
        if (isQ && !ForegroundUtil.isAppForeground()) {
            Intent intent = new Intent(StartActivityBroadReceiver.ACTION_START_ACTIVITY);
            // getNaviActivity is null-checked here, so without an activity the broadcast is
            // skipped but the delayed launch is still scheduled.
            if (BaseFragment.getNaviActivity() != null) {
                BaseFragment.getNaviActivity().sendBroadcast(intent);
            }

            // 延时，让CarLife进入前台
            ThreadManager.getInstance().getScheduledExecutor().schedule(new Runnable() {
                @Override
                public void run() {
                    openAppDelayed(packageName);
                }
            }, 300L, TimeUnit.MILLISECONDS);
        } else {
            doOpenApp(packageName);
        }
    }

    private void openAppDelayed(String packageName) {
        doOpenApp(packageName);
    }

    private void doOpenApp(String packageName) {
    }

    public void requestData() {
        // Requests again the songs of the shown album under the current album type.
        requestSongList(getAlbumType(), getSelectedListId());
    }

    public void onSongListLoaded(Pair<String, List<MusicSongModel>> pair) {
        // Captured before putSongList, so it tells whether this album's list was already cached.
        // The album-changed notice goes out only on the first load.
        boolean hasSong = hasSongList(pair.first);
        putSongList(pair.first, pair.second);
        // The page notices are sent only when the play list's type matches this controller's type.
        if (MusicPlayController.getInstance().getPlayListType() == getMusicType()) {
            notifySongListChanged(pair.first);
            if (!hasSong) {
                notifySelectedAlbumChanged();
            }
        }
        notifyLoadFailed();
    }

    public List<MusicSongModel> getCurrentSongList() {
        return getSongList(getSelectedListId());
    }

    /**
     * The return value is not used anywhere in this class.
     */
    public abstract int requestSongList(int type, String albumId);

    public void setListMode(int mode) {
        listMode = mode;
    }

    /**
     * Two controllers are equal when they are the same object, or when the other one has a
     * non-empty package name equal to this one's. After uninit nulls mPackageName, the controller
     * matches no other controller.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof BaseMusicController) {
            BaseMusicController controller = (BaseMusicController) o;
            if (!TextUtils.isEmpty(controller.getPackageName()) && controller.getPackageName().equals(mPackageName)) {
                return true;
            }
        }

        return false;
    }

    public boolean isTempListFlag() {
        return isFavoriteLoaded;
    }

    public void setTempListFlag(boolean isFavoriteLoaded) {
        this.isFavoriteLoaded = isFavoriteLoaded;
    }

    public void requestAlbumList() {
        changeAlbumType(getAlbumType());
    }

    public void updateTempList() {
        // Restores previousAlbumId as the current album and applies the pending temp flag. With
        // the flag set, "TEMPLIST_ID" is removed from playlistIds; without it, the id is added, at
        // most once.
        currentAlbumId = previousAlbumId;
        isTempListActive = isTempListPending;
        tempListIndex = 0;
        // 更新列表
        if (isTempListActive) {
            playlistIds.remove("TEMPLIST_ID");
        } else {
            if (!playlistIds.contains("TEMPLIST_ID")) {
                playlistIds.add("TEMPLIST_ID");
            }
        }
    }

    public void setPageState(String albumId, String albumName, boolean isTempList) {
        // Only the id and the flag are stored; the albumName argument is not kept.
        currentAlbumId = albumId;
        isTempListActive = isTempList;
        tempListIndex = 0;
    }

    /**
     * 将歌曲加入歌词请求队列
     *
     * @param modelData 请求歌词的歌曲
     */
    public void addToLrcQueue(MusicSongModel modelData) {
        // Null songs are ignored. The controller itself is registered as the result callback.
        if (modelData != null) {
            LrcManager.getInstance().loadLrc(modelData, this);
        }
    }

    @Override
    public void onLrcLoaded() {
        LogUtil2.debug(TAG, "=====onLrcSuccess");
        if (uiCallback != null) {
            uiCallback.onLrcLoaded();
        }
        // Besides the optional UI callback, every lyric success is also dispatched as an internal
        // event with code 0 and an empty payload.
        CommonMsgReceiver.getInstance().dispatchInternalEvent(0, "GALDERA_INTERNAL_EVENT_POST_ONLRCSUCCESS",
                "");
    }

    @Override
    public void onLrcError() {
        LogUtil2.debug(TAG, "=====onLrcFail");
        CommonMsgReceiver.getInstance().dispatchInternalEvent(0, "GALDERA_INTERNAL_EVENT_POST_ONLRCFAIL",
                "");
    }

    public String getLrcText(MusicSongModel song, long time) {
        // Returns null for a null song; otherwise LrcManager returns the lyric line at the given
        // time.
        if (song == null) {
            return null;
        }
        return LrcManager.getInstance().getLineAt(song, time);
    }

    public int getSelectedIndex() {
        return this.mSelectedIndex;
    }

    public void setSelectedIndex(int index) {
        // Negative values become 0. For example, removeSong lowering index 0 by one yields 0, not
        // -1.
        this.mSelectedIndex = index < 0 ? 0 : index;
    }

    /**
     * 根据ID选中歌曲
     */
    public void selectSongById(String songId) {
        // The index is reset first, so an empty id or an id missing from the shown list leaves the
        // first song selected. When ids repeat, the first match wins.
        mSelectedIndex = 0;
        if (TextUtils.isEmpty(songId)) {
            return;
        }

        List<MusicSongModel> list = getCurrentSongList();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (songId.equals(list.get(i).id)) {
                    mSelectedIndex = i;
                    LogUtil2.debug(TAG, "---setSelectedListId bysongID:" + mSelectedIndex);
                    break;
                }
            }
        }
    }

    public void setSelectedListId(String selectedListId) {
        LogUtil2.debug(TAG, getMusicType() + "---setSelectedListId:" + selectedListId + "  " + this);
        if (selectedListId == null) {
            LogUtil2.debug("ZZYMusicLoadMore", LogFormatter.format(getMusicType(), "---setSelectedListId to null---"));
        }

        // A null argument clears the field, and an equal value leaves it as it is, so the result
        // matches a plain assignment.
        if (selectedListId == null) {
            this.selectedListId = null;
        } else if (!selectedListId.equals(this.selectedListId)) {
            this.selectedListId = selectedListId;
        }
    }

    public void selectAlbum(String albumId) {
        // The shown list id is set first, so getCurrentAlbum in the fallback below resolves the
        // same id.
        setSelectedListId(albumId);

        MusicAlbumModel albumModel = findAlbumById(albumId);
        if (albumModel == null) {
            albumModel = getCurrentAlbum();
        }

        // The name changes only when the album found has a non-empty name and exactly this id;
        // otherwise the old albumName stays.
        if (albumModel != null && !TextUtils.isEmpty(albumModel.mAlbumName)
                && albumModel.mID.equals(albumId)) {
            setAlbumName(albumModel.mAlbumName);
        }
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public void refreshAlbumName() {
        // When nothing is found, or the name is empty, albumName keeps its previous value.
        MusicAlbumModel findAlbum = findAlbumById(getSelectedListId());
        if (findAlbum == null) {
            List<MusicAlbumModel> list = getAlbumListByType(getAlbumType());
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).mID.equals(getSelectedListId())) {
                        findAlbum = list.get(i);
                        break;
                    }
                }
            }
        }

        if (findAlbum != null && !TextUtils.isEmpty(findAlbum.mAlbumName)) {
            setAlbumName(findAlbum.mAlbumName);
        }
    }

    public void setPlayListId(String playListId) {
        LogUtil2.debug(TAG, "setPlayListId: " + playListId + "  " + this);
        // Only a changed, non-null id calls onPlayListChanged and updates the saved subscription.
        if (playListId == null) {
            this.playListId = null;
        } else if (!playListId.equals(this.playListId)) {
            this.playListId = playListId;
            onPlayListChanged(playListId);
            try {
                // The current album is used only when its id matches; otherwise the album is
                // looked up by the new id. Subscribed albums (mSubscribe 1) are saved as the last
                // album, which the "1001" path of handleAlbumSuccess reads back. Any exception
                // here is printed and ignored.
                MusicAlbumModel album = getCurrentAlbum();
                if (album == null) {
                    album = findAlbumById(playListId);
                } else {
                    if (album.mID == null || !album.mID.equals(playListId)) {
                        album = findAlbumById(playListId);
                    }
                }
                if (album != null) {
                    if (album.mSubscribe == 1) {
                        AlbumSubscriptionManager.getInstance().saveLastAlbumId(album.mID);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public abstract void onPlayListChanged(String playListId);

    /**
     * 获取当前播放列表ID
     *
     * @return play list Id
     */
    public String getPlayListId() {
        return playListId;
    }

    public String getSelectedListId() {
        return selectedListId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public MusicSongModel getSelectedSong() {
        // Returns null for a missing or empty list. An index past the end is reset to 0: for
        // example, with 3 songs and index 3 the first song is returned and the index is stored as
        // 0.
        List<MusicSongModel> songs = getCurrentSongList();
        if (songs == null || songs.isEmpty()) {
            return null;
        }
        MusicSongModel songModel = null;
        try {
            songModel = songs.get(getSelectedIndex());
        } catch (IndexOutOfBoundsException e) {
            LogUtil2.debug(TAG, "---getSelectedSong error:" + e.getMessage());
            setSelectedIndex(0);
            songModel = songs.get(getSelectedIndex());
        }
        return songModel;
    }

    public void saveAlbumType(int type) {
        // Persisted through PreferenceUtil2. loadAlbumType falls back to 1, the primaryAlbums
        // type, when nothing is stored.
        PreferenceUtil2.getInstance().putInt(ALBUM_TYPE_KEY, type);
    }

    public int loadAlbumType() {
        return PreferenceUtil2.getInstance().getInt(ALBUM_TYPE_KEY, 1);
    }

    public List<MusicSongModel> getSongList(String albumId) {
        // An empty id or an empty cache gives null, the same as an unknown album.
        if (TextUtils.isEmpty(albumId) || songListCache == null || songListCache.isEmpty()) {
            return null;
        }

        return songListCache.get(albumId);
    }

    public void putSongList(String albumId, List<MusicSongModel> songs) {
        // A new album stores the given list object itself. For a known album, items missing by
        // equals are added to the existing list, which must accept add. For example, existing [a,
        // b] merged with [b, c] becomes [a, b, c].
        if (TextUtils.isEmpty(albumId) || songs == null) {
            return;
        }
        if (hasSongList(albumId)) {
            if (getSongList(albumId) != null) {
                for (int i = 0; i < songs.size(); i++) {
                    if (!getSongList(albumId).contains(songs.get(i))) {
                        getSongList(albumId).add(songs.get(i));
                    }
                }
            }
            return;
        }
        songListCache.put(albumId, songs);
    }

    public void replaceSongList(String albumId, List<MusicSongModel> songsList) {
        // Only overwrites an album that is already cached; it never adds a new key.
        if (TextUtils.isEmpty(albumId) || songsList == null || !hasSongList(albumId)) {
            return;
        }

        songListCache.put(albumId, songsList);
    }

    public void removeSong(MusicSongModel model) {
        // Works only on the shown list. The first song equal to model is removed, and
        // onSongUpdated is called first when the shown id matches a page title.
        List<MusicSongModel> songs = getSongList(getSelectedListId());
        if (songs == null || songs.isEmpty() || model == null) {
            return;
        }

        for (int i = 0; i < songs.size(); i++) {
            MusicSongModel song = songs.get(i);
            if (model.equals(song)) {
                if (primaryPageTitle.equals(getSelectedListId()) || secondaryPageTitle.equals(getSelectedListId())) {
                    onSongUpdated(getSelectedListId(), findSongById(model.id), false, false);
                }

                songs.remove(song);
                // Removing at or before the selected index shifts it down by one. For example,
                // with selected 4, removing index 2 gives 3 (the same song), and removing index 4
                // gives 3 (the previous song). Removing index 0 while 0 is selected stays at 0 and
                // sets switch-song mode -1.
                if (i <= getSelectedIndex()) {
                    setSelectedIndex(getSelectedIndex() - 1);
                    if (i == 0) {
                        MusicPlayController.getInstance().setSwitchSongMode(-1);
                    }
                }

                notifySongListChanged(getSelectedListId());
                break;
            }
        }
    }

    public boolean hasSongList(String albumId) {
        // True only when the key maps to a non-null list; a null key is looked up like any other.
        return songListCache.get(albumId) != null;
    }

    protected final String ID_SEPARATOR = "@#";

    public String getPackageName() {
        return mPackageName;
    }

    public MusicSongModel findSongById(String songId) {
        // Searches only the shown album's list, not the play list.
        if (TextUtils.isEmpty(songId) || getCurrentSongList() == null) {
            return null;
        }

        List<MusicSongModel> songList = getCurrentSongList();
        for (int i = 0; i < songList.size(); i++) {
            MusicSongModel song = songList.get(i);
            if (songId.equals(song.id)) {
                return song;
            }
        }
        return null;
    }

    public List<MusicAlbumModel> getAlbumList() {
        return getAlbumListByType(getAlbumType());
    }

    /**
     * Any album type other than 1, 2 or 3 gives null.
     */
    public List<MusicAlbumModel> getAlbumListByType(int type) {
        List<MusicAlbumModel> list = null;
        if (type == MODE_SUB) {
            list = secondaryAlbums;
        } else if (type == MODE_LIST) {
            list = primaryAlbums;
        } else if (type == MODE_OTHER) {
            list = subAlbums;
        }
        return list;
    }

    public void removeAlbum(String id) {
        // The local list changes only when its first album has category "1001". The subscription
        // manager is updated whatever the local list holds.
        if (subAlbums != null && subAlbums.size() > 0 && subAlbums.get(0).mCategoryId.equals("1001")) {
            for (int i = 0; i < subAlbums.size(); i++) {
                if (subAlbums.get(i).mID.equals(id)) {
                    subAlbums.remove(i);
                    break;
                }
            }
        }

        AlbumSubscriptionManager.getInstance().removeSubscribedAlbum(id);
    }

    public void addAlbum(MusicAlbumModel album) {
        // An empty list takes the album directly. A "1001" list skips it when the id is already
        // there. A null list, or one of another category, changes only the subscription manager.
        if (subAlbums != null && subAlbums.size() == 0) {
            subAlbums.add(album);
        } else if (subAlbums != null && subAlbums.size() > 0 && subAlbums.get(0).mCategoryId.equals("1001")) {
            for (int i = 0; i < subAlbums.size(); i++) {
                if (subAlbums.get(i).mID.equals(album.mID)) {
                    return;
                }
            }

            subAlbums.add(album);
        }

        AlbumSubscriptionManager.getInstance().addSubscribedAlbum(album);
    }

    public int getAlbumIndex(int type, String albumId) {
        // An empty id, an unknown type, a null list or no match all give 0, the same as a match at
        // the first position. With duplicate ids, the last match wins.
        if (albumId == null || albumId.isEmpty()) {
            return 0;
        }
        List<MusicAlbumModel> list = null;
        if (type == MODE_SUB) {
            list = secondaryAlbums;
        } else if (type == MODE_LIST) {
            list = primaryAlbums;
        } else if (type == MODE_OTHER) {
            list = subAlbums;
        }
        int index = 0;

        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (albumId.equals(list.get(i).mID)) {
                    index = i;
                }
            }
        }
        return index;
    }

    public MusicAlbumModel findAlbumById(String albumId) {
        if (albumId == null) {
            return null;
        }
        // Checked in order: the type-101 voice album "10", then the temporary search list, then
        // temporaryAlbum, then the current type's list. The first two are new objects on every
        // call, so changes made to them are not kept.
        if (getMusicType() == 101 && albumId.equals("10")) {
            MusicAlbumModel album = new MusicAlbumModel();
            album.mID = "10";
            album.mAlbumName = "语音点播";
            return album;
        }

        if ("TEMPLIST_ID".equals(albumId)) {
            MusicAlbumModel temporaryAlbum =  new MusicAlbumModel();
            temporaryAlbum.mID = "TEMPLIST_ID";
            temporaryAlbum.mAlbumName = "搜索歌曲播放列表";
            temporaryAlbum.mType = getMusicType();
            return temporaryAlbum;
        }

        if (temporaryAlbum != null && temporaryAlbum.mID.equals(albumId)) {
            return temporaryAlbum;
        }

        List<MusicAlbumModel> albumList = getAlbumList();
        if (albumList == null || albumId == null) {
            return null;
        }
        for (int i = 0; i < albumList.size(); i++) {
            if (albumList.get(i).mID != null && albumList.get(i).mID.equals(albumId)) {
                return albumList.get(i);
            }
        }
        return null;
    }

    public MusicAlbumModel getCurrentAlbum() {
        // temporaryAlbum is preferred when it matches the shown id; otherwise the lookup goes
        // through findAlbumById.
        if (temporaryAlbum != null && temporaryAlbum.mID.equals(getSelectedListId())) {
            return temporaryAlbum;
        }

        return findAlbumById(getSelectedListId());
    }

    //专辑背景
    public abstract Bitmap loadCover(MusicSongModel song);

    protected void onAlbumsLoaded(int type, List<MusicAlbumModel> albumList) {
    }

    /**
     * Adds albums at the end of the list of that type (see getAlbumListByType), creating the list if needed.
     */
    protected void appendAlbums(int type, List<MusicAlbumModel> albums) {
        List<MusicAlbumModel> list = getAlbumListByType(type);
        if (list == null) {
            list = new ArrayList<MusicAlbumModel>();
            if (type == MODE_SUB) {
                secondaryAlbums = list;
            } else if (type == MODE_LIST) {
                primaryAlbums = list;
            } else if (type == MODE_OTHER) {
                subAlbums = list;
            } else {
                // An unknown type has nowhere to be stored, so the albums are dropped.
                return;
            }
        }
        // Appends without checking for duplicates, so loading the same page twice repeats its
        // albums.
        list.addAll(albums);
    }

    public abstract void onInit();

    public void onResume() {
    }

    public void onPause() {
    }

    public int getDefaultState() {
        return MODE_LIST;
    }

    public abstract String getAlbumTitle();

    public int getMusicType() {
        return mMusicType;
    }

    public void onDestroy() {

    }

    public boolean canPlay(String albumId) {
        return true;
    }

    public void onAlbumSelected(String albumId) {

    }

    public boolean supportsSearch() {
        return true;
    }

    public abstract void syncMusic(boolean isFirstButton);

    public abstract void changeAlbumType(int type);

    public void onSongUpdated(String songId, MusicSongModel songModel, boolean isCalced, boolean isLoadFirst) {

    }

    public void onSongRequested(String listId, String songIndex, SongCallback callback) {

    }

    public interface SongCallback {
        void onSongLoaded(MusicSongModel song);
    }

    public void switchAlbumByIndex(int albumIndex) {
        // An index at or past the end, or a missing list, leaves everything unchanged.
        if (getAlbumList() == null || getAlbumList().isEmpty() || albumIndex >= getAlbumList().size()) {
            return;
        }

        MusicAlbumModel album = getAlbumList().get(albumIndex);
        switchToPlayer(album);
    }

    public void switchToPlayer(MusicAlbumModel album) {
        // The bundle carries the album id, the current album type and the music type for the shown
        // page.
        if (getAlbumList() == null || album == null) {
            return;
        }
        setAlbumName(album.mAlbumName);

        String albumId = album.mID;
        Bundle bundle = new Bundle();
        bundle.putString(ALBUM_ID_KEY, albumId);
        bundle.putInt(ALBUM_TYPE_EXTRA, getAlbumType());
        bundle.putInt(MUSIC_TYPE_KEY, getMusicType());

        LogUtil2.debug(TAG, "switchPageStatusToPlayer put bundle:" + bundle);

        // Switching to an album other than the one MusicPlayController holds clears
        // shouldSwitchPage, and a remote channel also starts from index 0.
        if (albumId != null && !albumId.equals(MusicPlayController.getInstance().getCurAlbumId())) {
            shouldSwitchPage = false;

            if (RadioManager.isRemoteChannel(getMusicType(), albumId)) {
                LogUtil2.debug(TAG, "ZZYAlbumSwitch switchPageStatusToPlayer set index to 0");
                setSelectedIndex(0);
            }
        }

        // After this, shouldSwitchPage is false on every path through this method.
        if (shouldSwitchPage) {
            shouldSwitchPage = false;
        }

        saveAlbumType(getAlbumType());
        LogUtil2.debug(TAG, "switchPageStatusToPlayer mAlbumName:" + this.albumName);

        // Types above 100 show page 595 and types 0 to 100 show page 737. A negative type, such as
        // the -1 set by uninit, shows nothing.
        if (getMusicType() > 100) {
            PresentationManager.getInstance().showFragment(595, bundle);
        } else if (getMusicType() >= 0) {
            PresentationManager.getInstance().showFragment(737, bundle);
        }
    }

    public interface MusicDataCallback {

        void onMusicLoaded(int musicType, String songId, boolean isPlayList);

        void onStateChanged(int state);

    }

    public void setMusicDataCallback(int type, String songId, MusicDataCallback musicDataCallback) {
        // Only the callback is stored; the type and song id arguments are not kept.
        this.musicDataCallback = musicDataCallback;
    }

    public void afterSwitchToPlayer(Bundle showBundle) {
        if (showBundle == null) {
            return;
        }

        // The payload sits under "show_bundle", the key jumpPlayerFragment writes. Only one case
        // is handled per call, in this order: album id, music-type change, playing icon.
        Bundle funcBundle = showBundle.getBundle("show_bundle");
        if (funcBundle == null) {
            if (!sNotifiedOnce) {
                sNotifiedOnce = true;
                notifySelectedAlbumChanged();
            }
            return;
        }

        if (funcBundle.containsKey(ALBUM_ID_KEY)) {
            String albumId = funcBundle.getString(ALBUM_ID_KEY);
            if (albumId == null) {
                return;
            }

            // Replaces temporaryAlbum with the lookup result, which may be null and then clears
            // the previous one.
            setTemporaryAlbum(findAlbumById(albumId));
            LogUtil2.debug(TAG, "DeletedMusicPlayerNewFragment ========afterSwitchToPlayer albumId:" + albumId);
            if (albumId.equals("TEMPLIST_ID")) {
                notifySelectedAlbumChanged();
            } else if (!hasSongList(albumId)) {       // 未请求歌单的专辑。
                // 请求歌曲列表
                selectAlbum(albumId);

                notifyListRefresh();
                LogUtil2.debug(TAG, "DeletedMusicPlayerNewFragment afterSwitchToPlayer requestSongList");
                requestSongList(getAlbumType(), albumId);
            } else if (!albumId.equals(getPlayListId())) { // 请求过歌单的专辑。
                notifyListRefresh();
                selectAlbum(albumId);

                if (funcBundle.containsKey(LIST_INDEX_KEY)) {
                    int index = funcBundle.getInt(LIST_INDEX_KEY);
                    LogUtil2.debug(TAG, "DeletedMusicPlayerNewFragment has index set:" + index);
                    setSelectedIndex(index);
                } else {
                    if (!resumeLastSongMusic(true)) {
                        setSelectedIndex(0);
                        LogUtil2.debug(TAG, "DeletedMusicPlayerNewFragment no index set 0");
                    }
                }
                if (getSelectedSong() != null) {
                    getSelectedSong().curTime = 0;
                }
                LogUtil2.debug(TAG, "DeletedMusicPlayerNewFragment afterSwitchToPlayer notifySelectedAlbumChanged 切歌");
                notifySelectedAlbumChanged();
            } else if (getPlayListId() != null && !getPlayListId().equals(getSelectedListId())) {
                selectAlbum(albumId);
                notifySelectedAlbumChanged();
            }

            // Handled keys are removed, so running onStart again on the page does not repeat the
            // same action.
            funcBundle.remove(ALBUM_ID_KEY);
        } else if (funcBundle.getBoolean(MUSIC_TYPE_CHANGED_KEY, false)) {
            notifySelectedAlbumChanged();
            funcBundle.remove(MUSIC_TYPE_CHANGED_KEY);
        } else if (funcBundle.getBoolean(MUSIC_PLAYING_ICON_KEY, false)) {
            notifySongListChanged(getSelectedListId());
            funcBundle.remove(MUSIC_PLAYING_ICON_KEY);
        }
    }

    public void afterSwitchToAlbum2(Bundle showBundle) {
        if (showBundle == null) {
            return;
        }
        Bundle funcBundle = showBundle.getBundle("show_bundle");
        if (funcBundle == null) {
            return;
        }

        // Sync runs only when the type-changed flag is set, the display state is 1, the music type
        // is not 1 and the car is not driving.
        if (funcBundle.getBoolean(MUSIC_TYPE_CHANGED_KEY, false) && getDisplayState() == 1
                && getMusicType() != 1) {
            LogUtil2.error(TAG, "afterSwitchToAlbum()方法: 准备发起检查同步");
            if (DrivingStateManager.getInstance().isDriving()) {
                LogUtil2.warn(TAG, "autoSyncQQMusic()方法: 走行状态下，不自动同步音乐");
            } else {
                syncMusic(false);
            }
        }

        // The flag is cleared and the bundle stored back whether or not a sync ran.
        funcBundle.putBoolean(MUSIC_TYPE_CHANGED_KEY, false);
        showBundle.putBundle("show_bundle", funcBundle);
    }

    public void showSearchPage() {
        PresentationManager.getInstance().showFragment(739, null);
    }

    public int getListMode() {
        return listMode;
    }

    public int getAlbumType() {
        return albumType;
    }

    public int getDisplayState() {
        if (getListMode() == 0) {
            return primaryListState;
        } else {
            return secondaryListState;
        }
    }

    public int getSecondaryListState() {
        return secondaryListState;
    }

    public boolean isAlbumRequesting() {
        return isAlbumRequesting;
    }

    public void updatePrimaryState(int viewState) {
        // Writes secondaryListState and pushes the state to the list page. As in
        // notifyPlayerUpdate, a last type of 0 also counts as a match for a type-101 controller.
        setSecondaryListState(viewState);
        // 通知UI刷新
        if ((getCurrentMusicType() == getMusicType()
                || getCurrentMusicType() == 0 && getMusicType() == 101) && uiCallback != null) {
            uiCallback.updateDisplayState(getDisplayState());
        }
    }

    /**
     * Writes primaryListState, which the player page reads, and may send the GaldeRa start
     * broadcast.
     */
    public void updateSecondaryState(int viewState) {
        setPrimaryListState(viewState);
        // 通知UI刷新
        if ((getCurrentMusicType() == getMusicType()
                || getCurrentMusicType() == 0 && getMusicType() == 101) && playerCallback != null) {
            playerCallback.updateDisplayState(getDisplayState());
        }
    }

    public void registerPlayerCallback(PlayerCallback callback) {
        // listMode is set to 0 before the notify calls, so they reach the newly registered player
        // callback.
        setPlayerCallback(callback);
        setListMode(0);
        notifyLoadFailed();
        notifyPlayerState();
        // State 2 asks for the album list again. In the album type 3, state 8 does so only when
        // albums are already loaded.
        if (getDisplayState() == 2) {
            requestAlbumList();
        } else if (getAlbumType() == MODE_OTHER && getDisplayState() == 8) {
            List<MusicAlbumModel> albumList = getAlbumList();
            if (albumList != null && albumList.size() > 0) {
                requestAlbumList();
            }
        }
    }

    public void registerUiCallback(UiCallback callback) {
        setUiCallback(callback);
        // Switches routing to the list page and pushes the current state to it.
        setListMode(1);
        notifyPlayerState();
    }

    public void uninit() {
        // With type -1, switchToPlayer shows no page, and the type comparisons in the notify
        // methods no longer match a valid current type.
        mPackageName = null;
        mMusicType = -1;
        playlistIds.clear();
    }

    protected void notifyPlayerUpdate(int type, boolean autoPlay) {
        if (playerCallback != null) {
            if (getCurrentMusicType() == getMusicType()
                    || getCurrentMusicType() == 0 && getMusicType() == 101) {
                playerCallback.notifyPlayerUpdate(type, autoPlay);
            }
        }
    }

    public abstract boolean isAlbumValid(int newState);

    public void setTemporaryAlbum(MusicAlbumModel albumModel) {
        this.temporaryAlbum = albumModel;
    }

    public void updatePlayState(int albumState) {
        // The new type is stored before changeAlbumType runs, so the subclass sees it through
        // getAlbumType.
        setPlayState(albumState);
        changeAlbumType(albumState);
    }

    public void switchAlbum(final String albumId, GalderaCdMusicManager.MusicTool.OnSearchResultListener listener) {
        // 第三方调用切专辑请求
        searchResultListener = listener;
        setAlbumRequesting(true);
        LogUtil2.debug(TAG, "-----switchAlbum:" + this + " albumid:" + albumId);
        pendingAlbumSwitchId = albumId;
        if (primaryAlbums != null) {
            handleAlbumSuccess(false);
        } else {
            requestAlbumList();
        }
    }

    public void setTtsCallback(String albumId, final int ttsAction, GalderaCdMusicManager.MusicTool.OnTtsRetListener listener) {
        this.ttsRetListener = listener;
        // Action 1 saves albumId as the last album; any other action saves "".
        if (ttsAction == 1) {
            AlbumSubscriptionManager.getInstance().saveLastAlbumId(albumId);
        } else {
            AlbumSubscriptionManager.getInstance().saveLastAlbumId("");
        }
    }

    public void jumpToPlayer(final String albumId, final boolean autoPlay) {
        // Posts to the main looper, so the fragment work runs on the UI thread even when the
        // caller is on an executor thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                jumpPlayerFragment(albumId, autoPlay);
            }
        });
    }

    /**
     * Runs on the main thread. On fragment 739, the one showSearchPage opens, fragment 737 is
     * shown with the bundle. If 737 is already current, the bundle goes into its arguments under
     * "show_bundle" and onStart is run again if it is added. Any other page only gets a song-list
     * notice.
     */
    private void jumpPlayerFragment(String albumId, boolean autoPlay) {
        // Returns without action when there is no presentation manager or no current fragment.
        if (PresentationManager.getInstance() == null) {
            return;
        }
        ContentFragment fragment = PresentationManager.getInstance().getCurrentFragment();
        if (fragment == null) {
            return;
        }

        Bundle bundle = new Bundle();

        bundle.putInt(MUSIC_TYPE_KEY, getMusicType());
        bundle.putString(ALBUM_ID_KEY, albumId);
        bundle.putInt(LIST_INDEX_KEY, getSelectedIndex());
        bundle.putBoolean(AUTO_PLAY_KEY, autoPlay);
        LogUtil2.debug(TAG, "jumpPlayerFragment put bundle:" + bundle);
        if (fragment != null && fragment.getType() == 739) {
            PresentationManager.getInstance().showFragment(737, bundle);
        } else if (fragment != null && fragment.getType() == 737) {
            Bundle funcBundle = fragment.getArguments();
            if (funcBundle != null) {
                funcBundle.putBundle("show_bundle", bundle);
                if (fragment.isAdded()) {
                    fragment.onStart();
                }
            }
        } else {
            notifySongListChanged(albumId);
        }
    }

    public void playAlbum(String albumId) {
        jumpToPlayer(albumId, true);
    }

    public void onSongChanged(String songId, boolean isFirstLoad) {
    }

    public boolean onSongError(String songId, boolean isFirstLoad) {
        return false;
    }

    private boolean needsDefaultCover(MusicSongModel songModel, Bitmap cover) {
        // True only for a TYPE_ONE song with no cover loaded.
        return songModel.musicType == TYPE_ONE && cover == null;
    }

    public int getAppVersionCode(String packageName) {
        int appCode = 0;
        try {
            // Any exception, such as an unknown package or a null mContext, leaves the result at
            // 0.
            appCode = mContext.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Exception ignore) {
        }
        return appCode;
    }

    /**
     * One page index is kept for the album type 3 and one for every other type; getAlbumType
     * chooses which one is read or written.
     */
    private int mainPageIndex = 0;
    private int subPageIndex = 0;
    public void setPageIndex(int pageIndex) {
        if (getAlbumType() == MODE_OTHER) {
            LogUtil2.debug("pagemmm", "sub:" + pageIndex);
            subPageIndex = pageIndex;
        } else {
            LogUtil2.debug("pagemmm", "main:" + pageIndex);
            mainPageIndex = pageIndex;
        }
    }

    public int getPageIndex() {
        if (getAlbumType() == MODE_OTHER) {
            LogUtil2.debug("pagemmm", "get sub:" + subPageIndex);
            return subPageIndex;
        } else {
            LogUtil2.debug("pagemmm", "get main:" + subPageIndex);
            return mainPageIndex;
        }
    }

    public void resetPageIndex() {
        // Only outside the album type 3, and then both indices are cleared.
        if (getAlbumType() != MODE_OTHER) {
            LogUtil2.debug("pagemmm", "reset index");
            mainPageIndex = 0;
            subPageIndex = 0;
        }
    }

    public void onAlbumUpdated(MusicAlbumModel album, boolean isAdd) {

    }

    /**
     * Listener for the list page, which receives notices while listMode is 1.
     */
    public interface UiCallback {

        void onPositionChanged(int index, int selectedIndex);

        void updateDisplayState(int state);

        void notifySelectedAlbumChanged();

        void notifySongListChanged(String albumId);

        void notifyPlayListChanged();

        void notifyLoadFailed();

        void notifyListRefresh();

        void onCoverLoaded(String id,Bitmap bitmap);

        void onLrcLoaded();

        void onDataLoaded();

        void onDataChanged();

        void updateLoadState(int state, int index);

        void refreshSubscribeState();

        void notifyAlbumChanged(int musicType, int index);

        void onLoadError(int musicType, int errCode);

    }

    /**
     * Listener for the player page, which receives notices while listMode is 0; it also gets
     * progress updates whatever the mode.
     */
    public interface PlayerCallback {

        int DEFAULT_VALUE = 1;

        void onAlbumChanged(String albumName, int position);

        void updateDisplayState(int state);

        void notifyListChanged(String albumId);

        void notifyPlayListChanged();

        void notifyLoadFailed();

        void notifyProgress(int progress);

        void notifyPlayerUpdate(int type, boolean autoPlay);

        void updateStatus(String code, int value);

        void stopLoading();

        void onSongListChanged(String albumId, int index);

        void onAlbumCountChanged(String albumId, int count);

    }

}
