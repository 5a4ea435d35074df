/*
 * Coordinates music playback for the app as a lazily created singleton. It tracks which source
 * type is playing (playMusicType), which list type drives list operations (playListType), the
 * current song and the play strategy, and hands per-type data work to BaseMusicController objects
 * looked up through a MusicAppConfig router. init must run before most methods, because it creates
 * the router, the main-thread Handler, the preload lists and the RadioManager reference;
 * getDataSource returns null until then. Search and voice results are staged under the fixed list
 * id "TEMPLIST_ID" in the type-0 source. Song switches either go through the radio manager for
 * online content or compute a list index, and then schedule a media-info message.
 */
package com.baidu.carlife.logic.music;
import com.baidu.galdera.logic.music.MusicStatisticHelper;
import com.baidu.galdera.logic.music.MusicSearchManager;
import com.baidu.galdera.logic.music.MusicPreferenceStore;
import com.baidu.galdera.logic.music.MusicFeeder;
import com.baidu.galdera.logic.music.LocalMusicManager;

import com.baidu.galdera.logic.music.LastMusicManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.baidu.carlife.R;
import com.baidu.carlife.core.AppInfo;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.galdera.core.CommonParams;
import com.baidu.im.frame.utils.LogFormatter;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.carlife.core.vivo.VivoCarLinkManager;
import com.baidu.carlife.core.common.CommonMsgReceiver;
import com.baidu.galdera.core.mix.MixModeChecker;
import com.baidu.che.codriver.tts.AudioFocusManager;
import com.baidu.carlife.logic.ModuleStatusManage;
import com.baidu.galdera.logic.MusicRadioComponent;
import com.baidu.galdera.logic.PrivateRadioComponent;
import com.baidu.galdera.logic.RadioLoaderThread;
import com.baidu.galdera.logic.playback.ComponentManager;
import com.baidu.galdera.logic.playback.RadioManager;
import com.baidu.carlife.model.LastMusicMode;
import com.baidu.carlife.model.MusicAlbumModel;
import com.baidu.carlife.model.MusicAppModel;
import com.baidu.carlife.model.MusicSongModel;
import com.baidu.carlife.platform.PlatformMusicAgent;
import com.baidu.carlife.radio.guide.RadioGuideManager;
import com.baidu.carlife.radio.model.RadioChannel;
import com.baidu.carlife.util.EventReporter;
import com.baidu.galdera.util.PermissionHelper;
import com.baidu.carlife.util.PreferenceUtil2;
import com.baidu.carlife.util.StorageUtils;
import com.baidu.galdera.util.ToastUtil2;
import com.baidu.carlife.wechat.common.log.Logger2;
import com.baidu.che.codriver.VoiceLogicBus;
import com.baidu.xiaoduos.scenesdk.json.JsonUtils;
import com.baidu.che.codriver.sdk.manager.GalderaCdMusicManager.MusicTool.OnSearchResultListener;
import com.baidu.che.codriver.sdk.manager.GalderaCdMusicManager.MusicTool.OnTtsRetListener;
import com.baidu.navi.util.StatisticManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Obtain the object through getInstance and call init once before use; many methods dereference
 * fields that init assigns.
 */
public class MusicPlayController {

    public static final String TAG = "GaldeRaMusic";
    /**
     * Created on first getInstance call; getInstance does not call init.
     */
    private static MusicPlayController instance;
    
    /**
     * Implementations registered in downloadHintCallbacks get showDownloadHint from startBuffering
     * and cancelDownloadHint from stopBuffering, and both always run on the main looper.
     */
    public interface DownloadHintCallback {
    	public void showDownloadHint();
    	public void cancelDownloadHint();
    }
    
    /**
     * Source type codes passed to getDataSource. The literal 101 is also used as its own type in
     * isLocalPlaying, isPlayListPlaying, isOnlineSongPlaying and isValidType, and every code at or
     * above MUSIC_TYPE_THIRDPARTY takes the platform download path.
     */
    public static final int MUSIC_TYPE_LOCAL = 0;
    public static final int MUSIC_TYPE_QQ = 1;
    public static final int MUSIC_TYPE_NETEASE_OR_WECHAT = 2;
    public static final int MUSIC_TYPE_THIRDPARTY = 3;
    public static final int MUSIC_TYPE_NONE = -1;
    
    /**
     * Every assignment shown sets this to 0, so temporary search lists always live in the
     * MUSIC_TYPE_LOCAL data source.
     */
    private int tempListIndex;
    private int tempListType;
    /**
     * LOCAL_PLAY_STRATEGY_KEY is read in init with default 2 and written only by saveStrategy, so
     * a changed strategy survives restarts only after saveStrategy or unInit runs.
     */
    public static final String LOCAL_PLAY_STRATEGY_KEY = "localPlayStrategy";
    public static final String RADIO_PLAY_STRATEGY_KEY = "radioPlayStrategy";
    public static final String PLAY_ALBUMLIST_TYPE_KEY = "play_albumlist_type";
    
	/**
	 * ComponentManager key for the component that wraps localPreloadSongs; startDownloadSong looks
	 * it up again by this key.
	 */
	private static final String PRELOAD_MUSICS_KEY = "preloadMusics";
    private static final int PLAY_FLAG = 1;
    
    private static final Object LOCK = new Object();
    private static int pendingPlayIndex = 0;
    /**
     * Not final: init overwrites these three defaults with localized resource strings, and
     * showStrategyToast reads them.
     */
    public static String SINGLE_MODE_NAME = "单曲模式";
    public static String RANDOM_MODE_NAME = "随机模式";
    public static String CIRCLE_MODE_NAME = "循环模式";
    
    public static final String PREFE_MUSIC_NAME_KEY = "KEY_PREFE_MUSIC_NAME";
    
    public static final int DELAY_LIMIT_MS = 2000;
    
    /**
     * Written only through setPlayMusicType, which also persists the value. While it is
     * MUSIC_TYPE_NONE, getPlayerType falls back to the last saved index.
     */
    private int playMusicType = MUSIC_TYPE_NONE; // 记录播放使用的库类型
    /**
     * Updated by the router callback onPlayListTypeChanged and by playVoiceSearchResult. It
     * decides the list used by switchSongInList, the preload list returned, and the branch taken
     * for downloads.
     */
    private int playListType = MUSIC_TYPE_NONE;
    private boolean playEndFlag = false;
    private int readyCount = 0;
    private long lastTimeMs = 0L;
    private boolean songSetFlag = false;
    private long lastSwitchTime = -1;
    private long lastAlbumTime = -1;
    /**
     * Timestamp of the last accepted checkAndSearch call, used for its 500 ms debounce.
     */
    private long lastVoiceTime = -1;
    private boolean networkFlag = false;
    private boolean autoPlayFlag = true;
    private int progressCount = 0;
    private boolean enabledFlag = true;
    private boolean bufferingFlag = false;
    private boolean hintFlag = false;
    private int timeoutMs = 5000;
    private int shortDelayMs = 300;
    /**
     * Only 0, 1 and 2 have a toast text; any other value still gets stored by setPlayStrategy but
     * shows no toast.
     */
    private int playStrategy; //播放模式(0 = 单曲播放,1 = 随机播放,2 = 列表循环)
    private Context mContext;
    private Handler mUIHandler;
    private MusicSongModel curSong = null; //当前播放的歌曲
    /**
     * Starts true and is cleared only when checkNetworkAvailable sees network type 1, so only the
     * first type-1 check after any other result stops buffering and sets networkFlag.
     */
    private boolean networkWasWifi = true;
    public boolean isSearching = false; //是否正在搜索中
    /**
     * Public and replaced wholesale by setTempPlayList and handleSearchResult, so holders of an
     * older reference keep the old list.
     */
    public ArrayList<MusicSongModel> tempPlayList = new ArrayList<MusicSongModel>();

    /**
     * The three preload collections are passed by reference to components in preloadCaches, so
     * clearCache and getPreloadList operate on the same lists those components use. The
     * copy-on-write lists can be iterated while being modified.
     */
    private List<MusicSongModel> preloadSongs;
    private List<MusicSongModel> localPreloadSongs;
	private ArrayList<String> preloadNames;
    /**
     * RadioManager singleton, assigned in init; abortDownloadSong, getCdAgent and
     * nextSongOfStrategy dereference it without a null check.
     */
    private RadioManager galderaCdAgent;
    /**
     * Doubles as the "initialized" marker: init returns early once it is set, and getDataSource
     * returns null while it is null.
     */
    private MusicAppConfig musicTypeRouter;
    
    private Bundle mParams;
    private MusicSearchManager playerHelper;
    private LastMusicManager persistentStore;
    private MusicStatisticHelper playRecorder;
    /**
     * -10 initially. When set to -1, the next list switch passes -1 as the current index to
     * getNextIndex, and every list switch that gets past the empty-list check resets it to 100.
     */
    private int switchSongMode = -10; // 记录切歌模式

    private OnSearchResultListener searchResultListener;
    private boolean unusedFlag;
    private MusicSongModel tempSong;
    /**
     * Keyed by string so one callback is kept per key; the show and hide methods iterate it on the
     * main thread.
     */
    private Map<String, DownloadHintCallback> downloadHintCallbacks = new HashMap<String, DownloadHintCallback>();

    private boolean qqVoicePlay = true;
    /**
     * Cached album, refreshed by saveLastMusic from the play-type source and exposed by
     * getCurrentAlbum.
     */
    private MusicAlbumModel currentAlbum;

    /**
     * Calls after the first return immediately because musicTypeRouter is non-null by then.
     */
    public void init() {
    	long startTime = System.currentTimeMillis();
        if (musicTypeRouter  != null) {
            return;
        }
        mContext = GaldeRaContext.getInstance();
        // Everything posted through mUIHandler runs on the main thread, whichever thread calls the
        // posting method.
        mUIHandler = new Handler(mContext.getMainLooper());
        preloadSongs = new CopyOnWriteArrayList<MusicSongModel>();
        localPreloadSongs = new CopyOnWriteArrayList<MusicSongModel>();
        preloadNames = new ArrayList<String>();
        // With no saved value the strategy starts at 2, list loop.
        playStrategy = PreferenceUtil2.getInstance().getInt(
                LOCAL_PLAY_STRATEGY_KEY, 2);
        SINGLE_MODE_NAME = mContext.getResources().getString(R.string.music_mode_single);
        RANDOM_MODE_NAME = mContext.getResources().getString(R.string.music_mode_random);
        CIRCLE_MODE_NAME = mContext.getResources().getString(R.string.music_mode_circle);
        playRecorder = new MusicStatisticHelper();
        // Only resumePlay does anything, and it only logs; the other focus callbacks are empty.
        AudioFocusManager.getInstance().setListener(mContext, new AudioFocusManager.AudioFocusListener() {
            @Override
            public void resumePlay(boolean autoGain) {
                LogUtil2.d(TAG, "AudioFocusManager resumePlay isSearching:" + isSearching);
            }

            @Override
            public void pause(boolean lostFocus) {
            }

            @Override
            public void onFocusLossTransient() {
            }

            @Override
            public void onFocusLoss() {
            }

            @Override
            public void onFocusGain() {
            }
        });
        musicTypeRouter  = new MusicAppConfig();
        // The router calls back into this controller to read the player and list types, and
        // reports list-type changes that update playListType.
        musicTypeRouter.setCallback(mContext, new MusicAppConfig.PlayerCallback() {
            @Override
            public int getPlayerType() {
                return MusicPlayController.this.getPlayerType();
            }

            @Override
            public int getPlayListType() {
                return MusicPlayController.this.getPlayListType();
            }

            @Override
            public void pause(boolean lostFocus) {

            }

            @Override
            public void onPlayListTypeChanged(int type) {
                setPlayListType(type);
            }
        });
        // Must follow creation of the three preload lists above, because the components capture
        // those list references.
        preloadCaches();
        galderaCdAgent = RadioManager.getInstance();
        mParams = new Bundle();
        playerHelper = MusicSearchManager.getInstance();
        persistentStore = LastMusicManager.getInstance();
        
        VoiceLogicBus.getInstance().updateQQState();
        LogUtil2.d("MusicInit", "MusicPlayContoller>>>init time>>"+(System.currentTimeMillis()-startTime));
    }

    /**
     * Synchronized so concurrent first calls create a single instance.
     */
    public static synchronized MusicPlayController getInstance() {
        if (null == instance) {
            instance = new MusicPlayController();
        }

        return instance;
    }

    public void setSwitchSongMode(int flag) {
        switchSongMode = flag;
    }

    /**
     * Persists the local list index and the strategy, then cancels downloads. The cast requires
     * the type-0 source to be a LocalMusicManager.
     */
    public void unInit() {
        if (getDataSource(MUSIC_TYPE_LOCAL) != null) {
            ((LocalMusicManager)getDataSource(MUSIC_TYPE_LOCAL)).saveLocalMusicIndex();
        }
        
        saveStrategy();
        abortDownloadSong();
    }

    /**
     * getPlayerType already falls back to the saved index when playMusicType is -1, so type ends
     * up equal to getPlayerType() either way; for example, playMusicType -1 with saved index 2
     * gives the type-2 list.
     */
    public List<MusicSongModel> getCurrentSongList() {
        int playerType = getPlayMusicType();
        int type = playerType;
        if (playerType == -1) {
            type = getPlayerType();
        }
        return getSongList(type);
    }

    public List<MusicSongModel> getSongListByAlbum(int type, String id) {
        BaseMusicController dataManager = getDataSource(type);
        if (dataManager == null) {
            return null;
        }

        return dataManager.getSongList(id);
    }

    /**
     * Returns the list stored under the source's own album title, or null when there is no source
     * or no list under that key.
     */
    public List<MusicSongModel> getSongList(int type) {
        BaseMusicController dataManager = getDataSource(type);
        if (dataManager == null) {
            LogUtil2.d(TAG, "type = " + type + ", dataManager is null.");
            return null;
        }
        List<MusicSongModel> songList = dataManager.getSongList(dataManager
                .getAlbumTitle());
        if (songList == null) {
            LogUtil2.d(TAG, "type = " + type + ", songList is empty.");
        } else {
            LogUtil2.d(TAG, "type = " + type + ", songList size = " + songList.size());
        }
        return songList;
    }

    /**
     * Unlike getSongList, this returns the source's current list, which the list-switch branch
     * indexes into.
     */
    public List<MusicSongModel> getSelectedSongList(int type) {
        BaseMusicController dataManager = getDataSource(type);
        if (dataManager == null) {
            return null;
        }

        return dataManager.getCurrentSongList();
    }

    /**
     * Uses the router's play type rather than playMusicType, and returns 0 when that type has no
     * source.
     */
    public int getSelectedIndex() {
        return getSelectedIndexByType(getPlayType());
    }

    public int getSelectedIndexByType(int type) {
        BaseMusicController dataManager = getDataSource(type);
        if (dataManager == null) {
            return 0;
        }

        return dataManager.getSelectedIndex();
    }

    public void setSongIndexByType(int type, int index) {
        BaseMusicController dataManager = getDataSource(type);
        if (dataManager != null) {
            LogUtil2.d(TAG, type + "---setSongIndexByType set index:" + index);
            dataManager.setSelectedIndex(index);
        }
    }

    public void setSelectedPos(int selectedPos) {
        musicTypeRouter.setSelectedPos(selectedPos);
    }

    public void setCurrentType(int currentType) {
        musicTypeRouter.setCurrentType(currentType);
    }

    public int getPlayType() {
        return musicTypeRouter.getPlayType();
    }

    public int getLastType() {
        return musicTypeRouter.getLastType();
    }

    public MusicSongModel getCurSong() {
        return curSong;
    }

    public MusicSongModel getPlayingSong() {
    	return curSong;
    }
    
    public MusicSongModel getCurrentSong() {
        return curSong;
    }

    /**
     * Synchronized with switchSong and saveLastMusic on this instance; songSetFlag is set even
     * when song is null.
     */
    public synchronized void setCurSong(MusicSongModel song) {
        curSong = song;
        songSetFlag = true;
        LogUtil2.d(TAG, "DevMatch <--setCurSong->: ", song);
        if (song != null) {
            LogUtil2.d(TAG, "DevMatch setCurSong id=", curSong.id, ", name=", curSong.name,
                    ", albumArtistName=", curSong.albumArtistName);
        }
    }

    /**
     * Reads from the playMusicType source, while getCurAlbum below reads from the playListType
     * source; the two can differ.
     */
    public String getCurAlbumId() {
        BaseMusicController dataManager = getDataSource(getPlayMusicType());
        return (dataManager != null) ? dataManager.getAlbumTitle() : null;
    }

    public MusicAlbumModel getCurAlbum() {
        BaseMusicController dataManager = getDataSource(getPlayListType());
        return (dataManager != null) ? dataManager.findAlbumById(dataManager
                .getSelectedListId()) : null;
    }

    public int getPlayStrategy() {
        return playStrategy;
    }

    /**
     * Returns false with no side effects when the mode is unchanged. Otherwise it sends media
     * info, shows the mode toast and refreshes the current source's UI; for example, changing from
     * 2 to 1 returns true and shows RANDOM_MODE_NAME.
     */
    public boolean setPlayStrategy(int mode) {

        if (mode == playStrategy) {
            return false;
        }

        playStrategy = mode;

        TouchMessageDispatcher.dispatchEmpty(CommonParams.MSG_MUSIC_SEND_MEDIA_INFO);

        showStrategyToast();
        if (getCurrentDataSource() != null && getCurrentDataSource().uiCallback != null) {
            getCurrentDataSource().uiCallback.onDataChanged();
        }
        return true;
    }

    public int getPlayMusicType() {
        return playMusicType;
    }

    /**
     * Prefers the live playMusicType and only consults the persisted last index when none is set.
     */
    public int getPlayerType() {
        if (playMusicType != MUSIC_TYPE_NONE){
            return playMusicType;
        }
        return persistentStore.getLastIndex();
    }
    
    /**
     * Permission is checked only when the play type is not MUSIC_TYPE_QQ and a manufacturer mix
     * connection is active. If the check fails, a permission message is dispatched and false is
     * returned.
     */
    public boolean checkSearchPermission() {
        boolean ret = true;
        if(getPlayMusicType()!=  MUSIC_TYPE_QQ) {
            if(MixModeChecker.getInstance().isManufacturerMixConnected()){
                boolean isGranted = PermissionHelper.getInstance().checkPermissionsVarargs(mContext,
                        PermissionHelper.EXTRA_PERMISSIONS);
                if(!isGranted) {
                    TouchMessageDispatcher.dispatchEmpty(CommonParams.MSG_PERMISSION_READ_WRITE);
                    ret = false;
                }
                
            }
        }
        
        return ret;
    }

    public LastMusicMode getLastMusicMode() {
        return persistentStore.getLastMusicMode();
    }

    public BaseMusicController getCurrentDataSource() {
        return getDataSource(getPlayerType());
    }

    /**
     * Also persists the type, so getPlayerType's fallback and later sessions see it.
     */
    public void setPlayMusicType(int playMusicType) {
        LogUtil2.d(TAG, "setPlayMusicType = " + playMusicType);
        this.playMusicType = playMusicType;
        MusicPreferenceStore.getInstance().setLastMusicType(playMusicType);
    }

    public void setPlayListType(int playListType) {
        this.playListType = playListType;
    }

    public int getPlayListType() {
        return playListType;
    }

    public void saveStrategy() {
        PreferenceUtil2.getInstance().putInt(
                LOCAL_PLAY_STRATEGY_KEY,
                playStrategy);
    }

    public boolean isMusicPlaying() {
        return (curSong != null) && curSong.isPlaying;
    }

    /**
     * True only for type code 101, not MUSIC_TYPE_LOCAL (0).
     */
    public boolean isLocalPlaying() {
        return getPlayMusicType() == 101;
    }

    public boolean isPlayListPlaying() {
        return getPlayListType() == 101;
    }

    /**
     * Null before init, and null for any type the router does not map.
     */
    public BaseMusicController getDataSource(int i) {
        if (musicTypeRouter  == null) {
            return null;
        }
        return musicTypeRouter.getDataSource(i);
    }

    public BaseMusicController getDataSourceOrNull() {
        if (musicTypeRouter  == null) {
            return null;
        }
        return musicTypeRouter.getDataSourceOrNull();
    }

    public RadioMusicHelper getCdAgent() {
        return galderaCdAgent.getCurrentPlaylist();
    }

    /**
     * Makes the selected list the playing list, then saves the last-music snapshot with that
     * state.
     */
    public void resetAlbum() {
        BaseMusicController dataManager = getDataSource(getPlayMusicType());
        if (dataManager != null) {
            dataManager.setPlayListId(dataManager.getSelectedListId());
        }
        saveLastMusic();
    }

    /**
     * Always cancels the radio component download. The platform cancel also runs when the play
     * type is not 101 and the list type is MUSIC_TYPE_THIRDPARTY or higher; its key comes from the
     * play type.
     */
    public void abortDownloadSong() {
        galderaCdAgent.getCurrentComponent().cancelDownload();
        if (!isLocalPlaying()) {
            if (getPlayListType() >= MUSIC_TYPE_THIRDPARTY) {
                PlatformMusicAgent.getInstance().cancelDownload(getTypeKey(getPlayMusicType()));
            }
        }
    }

    /**
     * Clears whichever preload list getPreloadList picks, then deletes the .mp3 files in SD_DIR.
     */
    public void clearCache() {
        List<MusicSongModel> cacheList = getPreloadList();
        if (cacheList != null) {
        	cacheList.clear();
		}
        
        AppInfo.clearFilesWithSuffix(CommonParams.SD_DIR, ".mp3");
    }
    
    /**
     * switchSongInList switches within the list type; switchSong, below, uses the player type and
     * is synchronized.
     */
    public void switchSongInList(boolean isNext, boolean isSwitchByMan) {
        switchSongInType(isNext, isSwitchByMan, getPlayListType());
    }

    public synchronized void switchSong(boolean isNext, boolean isSwitchByMan) {
        switchSongInType(isNext, isSwitchByMan, getPlayerType());
    }
    
    /**
     * In the online branch, isSwitchByMan decides both whether the action is reported (4 for next,
     * 3 for previous) and whether single-song mode can return the current song again.
     */
    private void switchSongInType(boolean isNext, boolean isSwitchByMan, int musicType) {
        LogUtil2.d(TAG, "switchSong isNext:" + isNext);
        
       if (RadioManager.isOnlineMusic(getDataSource(musicType), getCurAlbumId())) {
            if (!checkNetworkAvailable()) {
                showNetworkError();
                return;
            }
            
            if (isSwitchByMan) {
                // 上报切歌：4 为下一首，3 为上一首
                MusicFeeder.getInstance().reportAction(isNext ? 4 : 3, galderaCdAgent.getCurrentPlaylist());
            }
             
            MusicSongModel song = nextSongOfStrategy(isNext, isSwitchByMan);
            if (song != null) {
                song.isPlaying = false;
            }
        } else {
            // An empty or missing list dispatches the sync message and returns before the
            // media-info message is scheduled.
            List<MusicSongModel> songList = getSelectedSongList(musicType);
            if (songList == null || songList.isEmpty()) {
                TouchMessageDispatcher.dispatchEmpty(CommonParams.MSG_MUSIC_SYNC_QQ_MUSIC);
                return;
            }
                int size = songList.size();
            	int pos;
            	// The current index comes from getSelectedIndex, which uses the router's play type
            	// rather than musicType.
            	if (switchSongMode == -1) {
	            	pos= MusicSearchManager.getNextIndex(getPlayStrategy(),
	            			size,-1, isNext, isSwitchByMan);	            		
            	} else {
            		pos = MusicSearchManager.getNextIndex(getPlayStrategy(),
    	    		size, getSelectedIndex(), isNext, isSwitchByMan);	
            	}
                setSwitchSongMode(100);
                // Out-of-range results stop the switch with a toast; for example, with 5 songs,
                // pos -1 shows the first-song hint, pos 5 shows the last-song hint, and pos 3
                // selects index 3.
                if (pos < 0) {
                    // 开始的位置
                    ToastUtil2.showToastText(mContext
                            .getString(R.string.module_music_first_hint));
                    return;
                } else if (pos >= size) {
                    ToastUtil2.showToastText(mContext
                            .getString(R.string.module_music_last_hint));
                    // 结束的位置
                    return;
                }

                if (songList != null && pos < songList.size()) {
                	
                    MusicSongModel song = songList.get(pos);
                    if (getPlayStrategy() == 0) {
                    	// 单曲模式下将 mLastTime 置0
                    	if (null != song)
                    		song.mLastTime = 0;
					}
                    
                    setSongIndexByType(musicType, pos);
                    if (song != null) {
                        song.isPlaying = false;
                    }
                }
        }
        // Removing the pending message before re-posting means several switches within 1500 ms
        // produce only one media-info send.
        TouchMessageDispatcher.removeMessages(CommonParams.MSG_MUSIC_SEND_MEDIA_INFO);
        TouchMessageDispatcher.dispatchWithDelay(CommonParams.MSG_MUSIC_SEND_MEDIA_INFO, 1500);
    }
    
    

    /**
     * Statistics are only recorded for type 101. A next request while navigation shows on the car
     * goes to onGalderaReady instead of switching.
     */
    public void playSongNextFromVoice(boolean isNext) {
        // Navigation showing on the car only changes the next request; a previous request always
        // switches.
        if(isLocalPlaying()) {
            if(isNext) {
                StatisticManager.onEvent("VOICE_CONTROl_0002", "VOICE_CONTROl_0002", true, false);
            } else {
                StatisticManager.onEvent("VOICE_CONTROl_0001", "VOICE_CONTROl_0001", true, false);
            }
        }
        if (isNext && VivoCarLinkManager.getInstance().isNavShowingOnCar()) {
            LogUtil2.d("MusicDev", "<-MusicToolImpl---play next in launcher->");
            CommonMsgReceiver.getInstance().onGalderaReady();
        } else {
            switchSong(isNext, true);
        }
    }
    
    /**
     * Acts only when what is 1 and the play type is MUSIC_TYPE_QQ. Code 1 advances as an automatic
     * switch; any other code logs an error and advances as a manual one, which in the online
     * branch skips the single-mode return of the same song.
     */
    public void onQqMusicEvent(int what, int code, int arg, Object tag) {
        if (what == 1 && getPlayMusicType() == MusicPlayController.MUSIC_TYPE_QQ) {
            if (code == 1) {
                switchSongInList(true,
                        false);
            } else {
                Logger2
                        .e("MusicLog", "qq music error to switch song");
                switchSongInList(true,
                        true);
            }
        }
    }
    
    /**
     * Keeps the previous currentAlbum when the play-type source is null. Saving is skipped only
     * when both ids are non-empty and differ, e.g. album "A" with song albumId "B"; an empty id on
     * either side still saves.
     */
    public synchronized void saveLastMusic() {
        if(getDataSource(getPlayMusicType())!=null) {
        	currentAlbum = getDataSource(getPlayMusicType()).getCurrentAlbum();
        }
        if (currentAlbum != null && curSong != null) {
            if (!TextUtils.isEmpty(currentAlbum.mID) && !TextUtils.isEmpty(curSong.albumId) && !currentAlbum.mID.equals(curSong.albumId)) {
                LogUtil2.d(TAG, "=============saveLastMusic return albumid:" + currentAlbum.mID
                        + " sid:" + curSong.albumId);
                return;
            }
            LogUtil2.d(TAG, "保存音乐播放进度：" + curSong.name + ";" + "time:" + curSong.curTime
                    + ";" + "duration:" + curSong.duration);
            LastMusicManager.getInstance().saveLastMusic(currentAlbum,
                    curSong);
        }
    }

    /**
     * 无论是在线还是文件播放，只要音频播放器软件在播放就返回true
     * @return 正在播放
     * <br>false暂停、没有音频播放软件在播放
     */
    public boolean isPlaying() {
        return (isMusicPlaying() || isOnlineSongPlaying());
    }
    
    /**
     * Both states require type code 101 and a current song; they differ only in curSong.isPlaying.
     */
    public boolean isOnlineSongPlaying() {
        return (getPlayMusicType() == 101)
                && (curSong != null) && curSong.isPlaying;
    }
    
    public boolean isOnlineSongPaused() {
        return (getPlayMusicType() == 101)
                && (curSong != null) && (!curSong.isPlaying);
    }
    
    /**
     * Does nothing while list type 101 is active. Otherwise an unselected type-0 source gets the
     * guide manager's default channel id and name; this requires init to have created that source.
     */
    public void ensureRadioAlbum() {
        if (isPlayListPlaying()) {
            return;
        }
        
        BaseMusicController c = getDataSource(MusicPlayController.MUSIC_TYPE_LOCAL);
        if (c.getSelectedListId() == null) { // have not select any radio
            RadioChannel alb = RadioGuideManager.getInstance().getDefaultAlbum();
            if (alb == null) { // have nothing too to play
                return;
            }
            
            c.setSelectedListId(alb.getId());
            c.setAlbumName(alb.getName());
        }
    }

    /**
     * Posted so the toast and the playlist state change (to 3) run on the main thread; the state
     * update is skipped when there is no current playlist.
     */
    public void showNetworkError() {
    	mUIHandler.post(new Runnable() {
			
			@Override
			public void run() {
		        ToastUtil2.showToastResId(R.string.network_unconnected);
		        if (null == galderaCdAgent.getCurrentPlaylist()) {
					return;
				}
				galderaCdAgent.getCurrentPlaylist().updatePrimaryState(3);
			}
		});
    }
    
    /**
     * Checks the type-0 source's CURRENT_ALBUM_ID list, where null and empty both count as empty;
     * this requires init.
     */
    public boolean isLocalListEmpty() {
        BaseMusicController dataManager = getDataSource(MUSIC_TYPE_LOCAL);
        List<MusicSongModel> songList = dataManager
                .getSongList(LocalMusicManager.CURRENT_ALBUM_ID);
        return (songList == null || songList.size() == 0);
    }

    /**
     * The flag is cleared on the calling thread, but the callbacks are posted to the main looper.
     */
    public void stopBuffering() {
        if (curSong != null) {
            curSong.isBuffering = false;
        }
        MusicPlayController tmp = MusicPlayController.this;
    	mUIHandler.post(()->tmp.hideDownloadHint());
    	
    }

    private void hideDownloadHint() { 
		if ((downloadHintCallbacks != null) && (downloadHintCallbacks.size() > 0)) {
            LogUtil2.d(TAG, "cancleDownloadHint map size : " + downloadHintCallbacks.size());

            for (Map.Entry<String, DownloadHintCallback> entry : downloadHintCallbacks.entrySet()) {
				entry.getValue().cancelDownloadHint();
			}
		}
    }
    
    public void startBuffering() {
        if (curSong != null) {
            curSong.isBuffering = true;
        }
        
        MusicPlayController tmp = MusicPlayController.this;
        mUIHandler.post(()->tmp.showDownloadHint());
    }

    private void showDownloadHint() {
		if ((downloadHintCallbacks != null) && (downloadHintCallbacks.size() > 0)) {
            LogUtil2.d(TAG, "showDownloadHint map size : " + downloadHintCallbacks.size());

            for (Map.Entry<String, DownloadHintCallback> entry : downloadHintCallbacks.entrySet()) {
				entry.getValue().showDownloadHint();
			}
		}
    }
    

    /**
     * Zeroes the progress counter and hint flag, sends the progress value as the exception-hint
     * code, then hides the download hint.
     */
    public void resetPlayProgress(int progress) {
        progressCount = 0;
        hintFlag = false;
        TouchMessageDispatcher.dispatchWithCode(CommonParams.MSG_MUSIC_SHOW_EXCEPTION_HINT,
                progress);
        stopBuffering();
    }

    /**
     * Id "3" also sets radio channel 3. The last-music snapshot is saved synchronously before the
     * switch is posted, and a null controller makes the posted task do nothing.
     */
    public void switchAlbum(final int type, final String id,
            final OnSearchResultListener l) {
        final BaseMusicController controller = getDataSource(type);
        
        if (String.valueOf(3).equals(id)) {
        	RadioManager.getInstance().setChannelId(3);
		}
        
        saveLastMusic();
        mUIHandler.post(new Runnable() {

            @Override
            public void run() {
            	if (controller != null) {
            		controller.switchAlbum(id, l);
				}
            }
        });
    }

    /**
     * Null or empty input is ignored. The list is staged in the type-0 source under TEMPLIST_ID
     * with index 0 selected before playAlbum starts it.
     */
    public void setTempPlayList(ArrayList<MusicSongModel> playList) {
        if (playList == null || playList.size() <= 0) {
            return;
        }
        tempPlayList = playList;
        tempListIndex = 0;
        setCurrentType(tempListIndex);
        tempListType= tempListIndex;
        BaseMusicController dataManager = getDataSource(tempListType);
        dataManager.setSelectedListId("TEMPLIST_ID"); // 设置临时列表
        dataManager.setAlbumName("搜索歌曲播放列表");
        dataManager.setSelectedIndex(0);
        List<MusicSongModel> list = dataManager
                .getSongList("TEMPLIST_ID");
        // An existing TEMPLIST_ID list is emptied in place before the new list object replaces it
        // under that key.
        if (list != null) {
            list.clear();
        } else {
            dataManager.putSongList("TEMPLIST_ID",
                    new ArrayList<MusicSongModel>());
        }

        dataManager.putSongList("TEMPLIST_ID",
                tempPlayList);
        dataManager.updateTempList();
        getInstance().setCurrentType(tempListType);
        dataManager.playAlbum("TEMPLIST_ID");
    }
    
    public void playVoiceSearchResult(MusicSongModel song) {
        LogUtil2.d(TAG, "voiceSearchBeginPlay");
        
        if (tempPlayList == null || song == null) {
            LogUtil2.e(TAG, "param error");
            return;
        }
        // Every staged song is relabeled to the TEMPLIST_ID album before the list is stored.
        for(int index=0; index<tempPlayList.size(); index++){
            tempPlayList.get(index).albumId = "TEMPLIST_ID";
        }
        
        getInstance().setPlayListType(tempListIndex);
        tempListType= tempListIndex;
        
        BaseMusicController dataManager = getDataSource(tempListType);
        dataManager.setSelectedListId("TEMPLIST_ID");
        dataManager.setAlbumName("搜索歌曲播放列表");
        // Selects the song's position by id, or 0 when it is not found.
        dataManager.setSelectedIndex(indexOfSong(tempPlayList, song));

        List<MusicSongModel> list = dataManager
                .getSongList("TEMPLIST_ID");
        if (list != null) {
            list.clear();
        } else {
            dataManager.putSongList("TEMPLIST_ID",
                    new ArrayList<MusicSongModel>());
        }

        dataManager.putSongList("TEMPLIST_ID",
                tempPlayList);
        dataManager.updateTempList();
        
        song.musicType = tempListType;
        getInstance().setCurrentType(tempListType);
        dataManager.jumpToPlayer("TEMPLIST_ID", false);
        }

    /**
     * Returns the first index whose non-null id equals the target id; for example, ids [a, b, c]
     * with target b give 1, and null inputs or no match give 0.
     */
    private int indexOfSong(List<MusicSongModel> playList, MusicSongModel targetSong){
        if (playList == null || targetSong == null) {
            return 0;
        }
        
        for(int index=0; index<playList.size(); index++){
            if((playList.get(index).id!=null) && playList.get(index).id.equals(targetSong.id)){
                return index;
            }
        }
        return 0;
    }
    
    /**
     * Starts at 1, so the first element of playList is never appended; for 3 songs, items 1 and 2
     * are added. The merged list is then persisted under TEMPLIST_ID. The source must exist.
     */
    public void appendToTempList(List<MusicSongModel> playList) {
        BaseMusicController dataManager = getDataSource(getPlayListType());
        
        List<MusicSongModel> list = dataManager.getCurrentSongList();
        if (list != null) {
            for (int i = 1; i < playList.size(); i++) {
                list.add(playList.get(i));
            }
            LastMusicManager.getInstance().saveSongList("TEMPLIST_ID",
                    list);
        }
        
    }

    /**
     * playList must be non-empty, since its first song picks the data source. A source with
     * display state 0 only reports a fixed message through onSuccess and stops.
     */
    public void playSearchResultList(List<MusicSongModel> playList,
                                     OnSearchResultListener l) {
        MusicSongModel song = playList.get(0);
        BaseMusicController dataManager = getDataSource(song.getMusicType());
        if (dataManager.getDisplayState() == 0) {
            if (l != null) {
                l.onSuccess("请先安装QQ音乐客户端");
            }
            return;
        }

        // Runs before the temp list is stored, so tempPlayList and the persisted TEMPLIST_ID list
        // are already replaced, and listener notifications are queued on the main thread.
        handleSearchResult(playList);
        if (l != null) {
            l.onBeginPlay(song);
        }

        pendingPlayIndex = 0;

        setCurrentType(song.getMusicType());
        setPlayMusicType(song.musicType);
        List<MusicSongModel> list = dataManager
                .getSongList("TEMPLIST_ID");
        if (list != null) {
            list.clear();
        } else {
            dataManager.putSongList("TEMPLIST_ID",
                    new ArrayList<MusicSongModel>());
        }
        dataManager.putSongList("TEMPLIST_ID",
                playList);
        dataManager.setAlbumName("搜索歌曲播放列表");
        dataManager.setSelectedListId("TEMPLIST_ID");
        dataManager.setSelectedIndex(0);
        dataManager.updateTempList();
        // resetAlbum runs after TEMPLIST_ID is selected, so the playing list id becomes
        // TEMPLIST_ID before jumpToPlayer.
        resetAlbum();
        dataManager.jumpToPlayer("TEMPLIST_ID", false);
    }

    /**
     * For example, calls at 1000 ms and 1300 ms mean the second is ignored. The timestamp is
     * updated before the phone check, so a call rejected as busy still starts a new 500 ms window.
     */
    public void checkAndSearch() {
        // 500ms 内不重复处理
        if (System.currentTimeMillis() - lastVoiceTime < 500) {
            return;
        }
        lastVoiceTime = System.currentTimeMillis();
        
        if (ModuleStatusManage.getInstance().getPhoneStatus() != 0) {
            ToastUtil2.showToast(R.string.phone_status_busy_music);
            return;
        }
        
        startPlayback(null);
    }
    
    public void setPlayTypeIndex(int type) {
        musicTypeRouter.setPlayTypeIndex(type);
    }
    
    public void resetCurrentType() {
        musicTypeRouter.resetCurrentType();
    }

    public MusicAppModel getMusicAppModel(int type) {
        return  musicTypeRouter.getMusicAppModel(type);
    }
    
    /**
     * Does nothing when both a current list and a playing song exist, or when the list-type source
     * already has a selected song. Otherwise it opens the local CURRENT_ALBUM_ID album, or channel
     * "3" when that list is empty.
     */
    public void startPlayback(OnSearchResultListener onSearchResultListener) {
        MusicPlayController mpc = getInstance();
        if (mpc.getCurrentSongList() == null || mpc.getPlayingSong() == null) {
            BaseMusicController controller = getDataSource(mpc.getPlayListType());
            if (controller == null || controller.getSelectedSong() == null) {
                if (!mpc.isLocalListEmpty()) {
                    getInstance().switchAlbum(MUSIC_TYPE_LOCAL, LocalMusicManager.CURRENT_ALBUM_ID, null);
                } else {
                    getInstance().switchAlbum(MUSIC_TYPE_LOCAL,
                            "3", null);
                }
            }
        } 
        
    }

    /**
     * Returns a value in [0, n); n must be positive or Random.nextInt throws
     * IllegalArgumentException.
     */
    public int randomIndex(int n) {
        Random rand = new Random();
        return rand.nextInt(n);
    }

    /**
     * onSearchResultListener must be non-null. Only lists with more than one song start playback;
     * for example, a single local song leads to onFail. With more, the last song is resumed if
     * possible, otherwise a random index is chosen.
     */
    public void playLocalList(OnSearchResultListener onSearchResultListener,
            boolean jumpUi) {
    	
		List<MusicSongModel> songList = getSongListByAlbum(
				MusicPlayController.MUSIC_TYPE_LOCAL,
				LocalMusicManager.CURRENT_ALBUM_ID);
		if (songList != null && songList.size() > 0) {
			playerHelper.clear();
			playerHelper.filterSongs(songList, tempPlayList);
			tempListIndex = 0;
			setCurrentType(tempListIndex);
			BaseMusicController dataManager = getDataSource(tempListIndex);
			dataManager.selectAlbum("com.baidu.music.local");
			if (songList.size() > 1) {
				if (!dataManager.resumeLastSong()) {
					dataManager.setSelectedIndex(randomIndex(songList.size()));
				}
				onSearchResultListener.onBeginPlay(songList.get(dataManager.getSelectedIndex()));
			} else {
				onSearchResultListener.onFail();
			}
		} else {
			onSearchResultListener.onFail();
		}
	}

    /**
     * Network types 1 and 2 return true and anything else returns false; networkFlag is true only
     * right after the move into type 1.
     */
    public boolean checkNetworkAvailable() {
        networkFlag = false;
        int type = AppInfo.getNetWorkType();
        if (type == 1) {
            if (networkWasWifi) {
                networkWasWifi = false;
                networkFlag = true;
                stopBuffering();
            }
            return true;
        } else if (type == 2) {
            networkWasWifi = true;
            return true;
        }
        networkWasWifi = true;
        return false;
    }

    /**
     * Single mode with an automatic switch replays the current song. Random mode picks uniformly
     * from the type-0 list only when it has more than 2 songs, so it can pick the current one
     * again; for example, a 2-song list falls through to the radio manager.
     */
    private MusicSongModel nextSongOfStrategy(boolean next, boolean swicthSongByMan) {

        if (playStrategy == 0 && !swicthSongByMan) {
            return getCurrentSong();
        }
        if (playStrategy == 1) {
            List<MusicSongModel> songList = getDataSource(0)
                    .getCurrentSongList();
            if (songList != null && songList.size() > 2) {
                Random rand = new Random();
                int cur = rand.nextInt(songList.size());
                setSongIndexByType(getPlayType(), cur);
                return songList.get(cur);
            }
        }
        return galderaCdAgent.switchSong(next);
    }

    /**
     * The two MusicRadioComponent instances are keyed differently: PRELOAD_MUSICS_KEY wraps the
     * local list and the class name wraps the playlist list.
     */
    private void preloadCaches(){
    	ComponentManager.getInstance().putComponent(PRELOAD_MUSICS_KEY, new MusicRadioComponent(localPreloadSongs));
    	ComponentManager.getInstance().putComponent(MusicRadioComponent.class.getName(), new MusicRadioComponent(preloadSongs));
    	ComponentManager.getInstance().putComponent(PrivateRadioComponent.class.getName(), new PrivateRadioComponent(preloadNames));
    }

    private void showStrategyToast() {
        String toastText = null;
        switch (playStrategy) {
            case 0:
                toastText = SINGLE_MODE_NAME;
                break;
            case 1:
                toastText = RANDOM_MODE_NAME;
                break;
            case 2:
                toastText = CIRCLE_MODE_NAME;
                break;
            default:
                return;
        }
        ToastUtil2.showToastText(toastText);
    }

    /**
     * 删除当前音乐
     * @return 删除后已切到下一首时为true；否则，false;
     */
    public boolean removeCurrentSong() {
    	boolean result = false;
		BaseMusicController controller = getDataSource(getPlayType());
		if (RadioManager.isOnlineMusic(controller, getCurAlbumId())) {
			if (curSong != null) {
				List<MusicSongModel> songs = controller.getCurrentSongList();
				if (songs != null) {
					songs.remove(curSong);
				}

				if (songs == null || songs.size() == 0) {
					controller.notifySelectedAlbumChanged();
				} else {
					switchSongInList(true, true);
					result = true;
				}
			}
		} else if (controller != null) {
            controller.removeSong(curSong);
            if (getCurrentSongList() == null || getCurrentSongList().isEmpty()) {
            	stopBuffering();
                controller.notifySelectedAlbumChanged();
                // With nothing left to play, the play type goes back to MUSIC_TYPE_NONE, which is
                // persisted.
                setPlayMusicType(MUSIC_TYPE_NONE);
            } else {
                switchSong(true, true);
                result = true;
            }

        }
        return result;
    }
    
    public List<MusicSongModel> getPreloadList() {
        // List type 101 uses preloadSongs; every other list type uses localPreloadSongs.
        return isPlayListPlaying() ? preloadSongs : localPreloadSongs;
    }

    /**
     * A null result is treated as a timeout: listener onFail, then the listener reference is
     * cleared. An empty result reports failure, or sends MSG_LAST_SEARCH when there is no
     * listener. A non-null result must be an ArrayList because of the cast.
     */
    private void handleSearchResult(List<MusicSongModel> result) {
    	isSearching = false;
		if (null != result) {
			tempPlayList = (ArrayList<MusicSongModel>) result;
			LogUtil2.d(TAG, "MSG_MUSIC_NETWORK_SEARCH_RESULT  result:" + tempPlayList.size());
			LogUtil2.d(TAG, JsonUtils.toJson(result));

			if (tempPlayList.size() > 0) {
				LastMusicManager.getInstance().saveSongList(
						"TEMPLIST_ID", tempPlayList);
				// The start index is computed now, but the posted task reads tempPlayList when it
				// runs.
				final int index = playerHelper.selectIndex(tempPlayList);
				mUIHandler.post(new Runnable() {

					@Override
					public void run() {
					if (searchResultListener != null) {
						searchResultListener.onBeginPlay(tempPlayList.get(index));
					} else {
						TouchMessageDispatcher.dispatchEmpty(CommonParams.MSG_LAST_SEARCH);
					}
				}
				});
			} else {
				mUIHandler.post(new Runnable() {

					@Override
					public void run() {
					if (searchResultListener != null) {
						searchResultListener.onFail();
					} else {
						TouchMessageDispatcher.dispatchEmpty(CommonParams.MSG_LAST_SEARCH);
					}
				}
				});
			}
		} else {
			if (mUIHandler != null) {
			mUIHandler.post(new Runnable() {

				@Override
				public void run() {
					try {
						LogUtil2.d(TAG,
								"MSG_MUSIC_NETWORK_SEARCH_RESULT timeout");
						if (searchResultListener != null) {
							searchResultListener.onFail();
						}
						searchResultListener = null;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			}
		}
	}

    public void searchSongs(final String title,
            final String artist, final String album, final List<String> resultFilterinfo,
            final OnSearchResultListener listener) {
	}
    
	private String getTypeKey(int musicType) {
		return musicTypeRouter.getTypeKey(musicType);
	}

	/**
	 * Any running download is cancelled first. When available space is at or below 10000000, the
	 * cache is cleared and checked once more, and a second failure shows a toast and stops.
	 */
	private void startDownloadSong(MusicSongModel tag) {
	    abortDownloadSong();
	    LogUtil2.d(TAG, "----startDownloadSong---0----");
	    
	    if (StorageUtils.getAvailableSize(CommonParams.SD_DIR) <= 10000000L) {
    	    clearCache();
    		if (StorageUtils.getAvailableSize(CommonParams.SD_DIR) <= 10000000L) {
    			ToastUtil2.showToast(
    				     mContext.getString(R.string.module_music_insufficient_storage_hint),
    			        1);
    			return;
    		}
	    }
	    
	    // The branch follows the list type: 101 uses the radio component, codes 3 and up the
	    // platform agent, 0 and 2 the preload loader, and MUSIC_TYPE_QQ starts nothing.
	    if (isPlayListPlaying()) {
            galderaCdAgent.getCurrentComponent().startDownload();
	    } else if (getPlayListType() >= MUSIC_TYPE_THIRDPARTY) {
	        LogUtil2.d(TAG, "----startDownloadSong---MUSIC_TYPE_THIRDPARTY----");
	        PlatformMusicAgent.getInstance().startDownload(getTypeKey(getPlayListType()), tag);
	    } else if (getPlayListType() == MUSIC_TYPE_NETEASE_OR_WECHAT 
	            || getPlayListType() == MUSIC_TYPE_LOCAL) {
	        LogUtil2.d(TAG, "----startDownloadSong---NETEASE or WECHAT----");
	    	RadioLoaderThread component = ComponentManager.getInstance().getComponent(PRELOAD_MUSICS_KEY);
	        if (component == null) {
                return;
            }
	    	// The loader is started only when it is not alive, then asked to download.
	    	if (!component.isAlive()) {
	    		component.start();
			}
            
            component.startDownload();
        } 
	}
    
    /**
     * Flags the radio playlist and sources 1, 2 and 3 for a first load; all four must exist, since
     * none is null-checked.
     */
    public void markAllTypesDirty() {
    	RadioManager.getInstance().getCurrentPlaylist().isFirstLoad = true;
    	getDataSource(MusicPlayController.MUSIC_TYPE_NETEASE_OR_WECHAT).isFirstLoad = true;
    	getDataSource(MusicPlayController.MUSIC_TYPE_QQ).isFirstLoad = true;
    	getDataSource(MusicPlayController.MUSIC_TYPE_THIRDPARTY).isFirstLoad =true;
    }
    
	
	/**
	 * Returns false for a null source or id. Deleting the current song goes through
	 * removeCurrentSong, which switches to the next song when songs remain; other songs are looked
	 * up by id and removed.
	 */
	public boolean deleteSongFromType(String songId, int player) {
		boolean deleteCur = false;
		BaseMusicController c = getDataSource(player);

		if ((c == null) || (songId == null)) {
			return deleteCur;
		}

		if (c.getMusicType() == MUSIC_TYPE_LOCAL) {
			c.getSelectedListId();
		}

		// 若删除的歌曲是当前播放，要先切歌再删除
		if (curSong != null && songId.equals(curSong.getId())) {
			setCurSong(curSong);
			deleteCur = removeCurrentSong();
		} else {
			MusicSongModel removed = c.findSongById(songId);
			c.removeSong(removed);
		}

		// The cast fails for sources that are not LocalMusicManager; that exception is caught and
		// ignored, so only local sources refresh album counts.
		try {
			((LocalMusicManager) c).refreshAlbumCounts();
		} catch (Exception e) {
			e.toString();
		}

		return deleteCur;
	}
	
	public String toggleFavoriteTts(boolean like,
			OnTtsRetListener l){
		return toggleFavorite(like, -1, l);
	}
	
	/**
	 * index 为 -1 时操作当前歌曲
	 */
	public String toggleFavorite(final boolean like, final int index, final OnTtsRetListener l) {

		Resources res = GaldeRaContext.getInstance().getResources();
		if ((index == -1) && (curSong == null)) {
            if (l != null) {
                l.onExceptionBackTTS("当前没有音乐播放哦");
            }
			return res.getString(R.string.music_not_play);
		}

		int type = getPlayListType();
		if (l != null) {
			type = getPlayMusicType();
		}

		MusicSongModel song = null;

        // A non-negative index outside the current list leaves song null.
        if (index == -1) {
            song = curSong;
        } else if (getCurrentSongList() != null
                && getCurrentSongList().size() > index) {
            song = getCurrentSongList().get(index);
        }
		
        if (song != null && ((type == MusicPlayController.MUSIC_TYPE_LOCAL) || (type == 101))) {
	            
    	        BaseMusicController c = MusicPlayController.getInstance()
        				.getDataSource(MusicPlayController.MUSIC_TYPE_LOCAL);

        		// While the like list itself is selected, a like request only tells the listener
        		// it is already liked, and an unlike deletes the song from that list; the returned
        		// hint depends on whether playback moved on.
        		if (c.getSelectedListId() != null && c.getSelectedListId().equals("com.baidu.music.local.like")) {
        			if (like) {
        				if (l != null) {
        	                l.onExceptionBackTTS("该歌曲已经收藏过哦");
        				}
        			} else {
        				String hintStr;
        				if (deleteSongFromType(song.id, type)) {
        					hintStr = res.getString(R.string.music_love_delete_next);
        				} else {
        					hintStr = res.getString(R.string.music_delete);
        				}
        				if (l != null) {
        	                l.onSuccessBackTTS("已取消收藏");
        				}
        				if (c.getSelectedSong() == null) {
        					c.notifySelectedAlbumChanged();
        				}
        				return hintStr;
        			}
        			return null;
        		}
        		
    			boolean isLikeOp = false;
        		// isLikeOp is captured from the state before the flip below.
        		if (song.favorite == 1) {
    				isLikeOp = false;
    			} else {
    				isLikeOp = true;
    			}

        		// The listener-only early returns reject redundant requests. Without a listener
        		// the flag flips regardless of like; for example, favorite 1 with like true
        		// becomes 0 and returns the music_delete_love string.
        		if (song.favorite == 1) {
	    			if(like && l!=null){
                        l.onExceptionBackTTS("该歌曲已经收藏过哦");
                        return null;
	    			}
	                song.favorite = 0;
	            } else {
	            	if(!like && l!=null){
                        l.onExceptionBackTTS("您还没有收藏过哦");
                        return null;
	            	}
	                song.favorite = 1;
	            }
        		
        		c.onSongUpdated("com.baidu.music.local.like", song, isLikeOp, true);
        		
                if (c.uiCallback != null) {
                    c.uiCallback.onDataChanged();
                }

                if (isLikeOp) {
                	StatisticManager.onEvent("CONTENT_LIKE_0001");
					if (getPlayingSong() != null) {
						EventReporter.getInstance().reportMusicLike(getPlayingSong());
					}
					
					if (l != null) {
                        l.onSuccessBackTTS("已为您添加到我喜欢");
					}
					
                    return res.getString(R.string.music_loved);
                } else {
                	StatisticManager.onEvent("CONTENT_LIKE_0002");
                	if (l != null) {
                        l.onSuccessBackTTS("已取消收藏");
					}
                	
                    return res.getString(R.string.music_delete_love);
                }
        }

        if (l != null) {
	    	if (like) {
                l.onExceptionBackTTS("抱歉，这首歌暂时不支持收藏哦");
			} else {
                l.onExceptionBackTTS("抱歉，这首歌不支持取消收藏哦");
			}
		}

        return null;
	}
	
	/**
	 * l is called without a null check and must be non-null. A missing album returns silently
	 * without any reply.
	 */
	public void subscribeAlbumTts(boolean like,
			final OnTtsRetListener l) {
		BaseMusicController dataManager = getDataSource(getPlayMusicType());

        if (dataManager == null || dataManager.getPlayListId() == null) {
            l.onExceptionBackTTS("当前没有音乐播放哦");
			return;
		}

		if (!isSubscribable(dataManager)) {
            l.onExceptionBackTTS("这首歌不支持订阅哦");
			return;
		}

        MusicAlbumModel album = dataManager.findAlbumById(dataManager.getPlayListId());
		if (album==null) {
			return;
		}
		int stat = album.mSubscribe;
        // An existing status of 1 means subscribed. For example, like true with status 1 only
        // reports that the album is already subscribed, and like false with status 0 reports that
        // it is not subscribed.
        if (like && stat == 1) {
            l.onSuccessBackTTS("该专辑已经订阅哦");
            return;
        } else {
            if (!like && stat != 1) {
                l.onSuccessBackTTS("您还没有订阅过这个专辑哦");
                return;
			}
		}
		
        // Requests are sent as 1 to subscribe or 2 to unsubscribe. The buffering hint starts
        // before the request and stays until stopBuffering runs.
        if (like) {
            stat = 1;
		} else {
            stat = 2;
		}
        startBuffering();
		dataManager.setTtsCallback(dataManager.getPlayListId(), stat, l);
	}
	
	/**
	 * Only LocalMusicManager and RadioMusicHelper sources qualify, and only when the selected id
	 * is non-null and not one of the reserved list ids below.
	 */
	public boolean isSubscribable(BaseMusicController dataManager) {
		if (dataManager == null) {
			return false;
		}

		String albumId = dataManager.getSelectedListId();
		if ( (dataManager instanceof LocalMusicManager) 
		        || (dataManager instanceof RadioMusicHelper)) {
			boolean valid = (albumId != null) && !albumId.equals("TEMPLIST_ID")
					&& !albumId.equals("com.baidu.music.local")
					&& !albumId.equals("com.baidu.music.local.like")
					&& !albumId.equals("com.baidu.music.local.latestplay") 
					&& !albumId.equals("3")
					&& !albumId.equals("4")
					&& !albumId.equals("10");
			
			return valid;	
		} else {
			return false;
		}		
	}

	public MusicAlbumModel getCurrentAlbum() {
		return currentAlbum;
	}

    /**
     * Ignored unless the play type is MUSIC_TYPE_QQ.
     */
    public void setQQVoicePlay(boolean voicePlay) {
        if (getPlayMusicType() != MUSIC_TYPE_QQ) {
            return;
        }
        
        qqVoicePlay = voicePlay;
        LogUtil2.d(TAG, LogFormatter.format("DevMusicTTS <-" + "setQQMusicVoicePlay->: ", qqVoicePlay));
    }
	
    /**
     * Acts only when there is no playing song or it is not playing; then buffering is stopped and,
     * if requested, a load-failure toast goes to the car screen while navigation shows there, or
     * to the phone otherwise.
     */
    public void resetPlayStatus(boolean showToast) {
        boolean statusNotPlay;
        MusicSongModel songModel = getInstance().getPlayingSong();
        if (songModel == null || !songModel.isPlaying()) {
        	statusNotPlay = true;
        } else {
            statusNotPlay = false;
        }
        LogUtil2.d(TAG, "DevAlwaysBuffering resetPlayStatus isBuffering:", statusNotPlay);
        if (statusNotPlay) {
            MusicPlayController.getInstance().stopBuffering();
            if (!showToast) {
                return;
            }
            if (VivoCarLinkManager.getInstance().isNavShowingOnCar()) {
                CommonMsgReceiver.getInstance().showToast(
                        GaldeRaContext.getInstance().getString(R.string.aiapps_load_fail),
                        0);
            } else {
                ToastUtil2
                        .showToast(GaldeRaContext.getInstance().getString(R.string.aiapps_load_fail));
            }
        }
    }

	
	/**
	 * Accepts 101, 0, 1, 2 and any value of 3 or more (for example, 50), and rejects -1 and other
	 * negatives.
	 */
	public static boolean isValidType(int type) {
		return type == 101
				|| type == MUSIC_TYPE_LOCAL
				|| type == MUSIC_TYPE_NETEASE_OR_WECHAT
				|| type == MUSIC_TYPE_QQ
				|| type >= MUSIC_TYPE_THIRDPARTY;

	}

    public void playSong(final MusicSongModel song, final OnSearchResultListener l) {
        
    }

    public void prepareSong(MusicSongModel song) {
    }
}
