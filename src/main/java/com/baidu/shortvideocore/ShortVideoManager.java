/*
 * Manages ExoPlayer instances for short video and audio playback, handing out integer player ids
 * that the other methods use to find a PlayerControl holding the player, its view and its start
 * state. init must run first: it stores the context and mode, creates the id-to-control array and
 * the key-to-id map and starts the ScreenMonitor; the playback and control methods return early
 * until then, and release undoes it. In shared mode one player is reused and each play moves it to
 * the new view under the same id. Any other mode builds a new player per call with ids counting up
 * from 2. playSources, pause, resume, seekTo and getPosition then act on the player found by id,
 * and registerUri lets callers remember which id serves a given uri and view.
 */
package com.baidu.shortvideocore;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;

import com.baidu.shortvideocore.exception.ShortVideoParamException;
import com.baidu.platform.comapi.util.MD5;
import com.baidu.shortvideocore.player.PlaybackState2;
import com.baidu.shortvideocore.player.PlayerControl;
import com.baidu.shortvideocore.player.VideoResource;
import com.baidu.shortvideocore.view.PlayerView;
import com.baidu.xiaoduos.syncclient.log.Logger2;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 视频播放管理类<br>
 * 支持共享播放器/独占播放器<br>
 */
public class ShortVideoManager {
    public static final String TAG = "ShortVideoManager";
    /**
     * Any mode value other than MODE_SHARED behaves as exclusive, since play and
     * attachPlayerControl only test for equality with MODE_SHARED.
     */
    public static final int MODE_SHARED = 0;
    public static final int MODE_EXCLUSIVE = 1;
    /**
     * Returned by play(PlayerView) when the view is rejected, and ignored by removePlayer; real
     * ids start at 1 and grow by one.
     */
    public static final int INVALID_PLAYER_ID = Integer.MAX_VALUE;

    /**
     * One bandwidth meter shared by every player this class creates, feeding the adaptive track
     * selection built in play.
     */
    private static final DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

    /**
     * Newest created player. It is volatile because removePlayer and release clear it without the
     * lock that play holds. In shared mode it is the reused player, and null means the next play
     * builds a new one.
     */
    private volatile ExoPlayer player;

    /**
     * Fallback start state for attachPlayerControl when the caller passes none: window 0, position
     * 0, play when ready, no repeat.
     */
    private static PlaybackState2 defaultParams;
    /**
     * Lower bound for ids in seekTo, getPosition and playSources; the shared-mode cleanup loop
     * starts one above it.
     */
    private final int initialPlayerId;
    /**
     * Player id to control; created in init, so null before the first init.
     */
    private SparseArray<PlayerControl> playerControls;
    /**
     * MD5 of uri, view id and view hash code to the registered player id; several keys may point
     * at one id.
     */
    private Map<String, Integer> playerIdByKey;

    // 是否初始化
    private volatile boolean initialized;
    /**
     * Id given by the latest play: unchanged in shared mode, incremented before each exclusive
     * attach, and not reset by release.
     */
    private int lastPlayerId;
    //播放器兼容格式列表
    private List<String> supportedFormats = Arrays
            .asList("MP4", "M4A", "FMP4", "WEBM", "MATROSKA", "MP3", "OGG", "WAV", "MPEG-TS",
                    "MPEG-PS",
                    "FLV", "ADTS", "AAC", "FLAC", "AMR", "CMAF");
    private List<String> segmentedFormats = Arrays
            .asList("MPEG-TS", "FMP4", "CMAF", "ADTS", "AAC", "MP3");
    private List<String> fragmentedMp4Formats = Arrays.asList("FMP4");
    private List<String> seekableFormats = Arrays.asList("FMP4", "WEBM", "MATROSKA", "MPEG-TS");


    /**
     * Held from init until release nulls it; each new player is built with it.
     */
    private Context mContext;
    /**
     * Started in init and stopped in release; addStateListener and removeStateListener go through
     * it.
     */
    private ScreenMonitor eventHub;
    private int mMode = MODE_SHARED;


    static {
        defaultParams = new PlaybackState2();
        defaultParams.setState(0);
        defaultParams.setPosition(0);
        defaultParams.setPlayWhenReady(true);
        defaultParams.setRepeatMode(Player.REPEAT_MODE_OFF);
    }

    /**
     * Starting at 1 means the first exclusive player, after the increment in attachPlayerControl,
     * gets id 2.
     */
    public ShortVideoManager() {
        initialPlayerId = 0;
        lastPlayerId = 1;
    }

    /**
     * 初始化视频播放
     *
     * @param context 上下文参数
     * @param mode    选择使用的视频管理方式，MODE_SHARED 共享播放器，MODE_EXCLUSIVE 每次创建新的播放器。
     *                默认为MODE_SHARED
     * @throws ShortVideoParamException 参数异常
     */
    public void init(Context context, int mode) throws ShortVideoParamException {
        // A second init is ignored, so a new context or mode only takes effect after release.
        if (initialized) {
            Logger2.i(TAG, "Already init");
            return;
        }
        if (context == null) {
            throw new ShortVideoParamException("context is null");
        }
        Logger2.e(TAG, "init short video module");
        mContext = context;
        mMode = mode;
        playerControls = new SparseArray<PlayerControl>();
        playerIdByKey = new HashMap<String, Integer>();
        //初始化屏幕切入后台监听
        eventHub = new ScreenMonitor(context);
        eventHub.startMonitoring();
        initialized = true;
    }


    /**
     * 播放视频/音频
     *
     * @param playerView  播放器图像显示视图，同时作为播放器状态监听器
     * @param playerState 播放状态
     * @return 播放器ID，用于停止播放器播放指定视频/音频。
     * @throws ShortVideoParamException
     */
    public synchronized int play(PlayerView playerView, PlaybackState2 playerState)
            throws ShortVideoParamException {
        // This check precedes the init check, so a null view throws even on an uninitialized
        // manager.
        if (playerView == null) {
            throw new ShortVideoParamException("playerView is null");
        }

        if (!initialized) {
            Logger2.e(TAG, "Not inited");
            // Not a valid id; play(PlayerView) passes this value through too, rather than
            // INVALID_PLAYER_ID.
            return -10001;
        }

        // Shared mode reuses the existing player; when it is null, on the first call or after
        // removePlayer or release, control falls through and builds a new one.
        if (mMode == MODE_SHARED && this.player != null) {

            if (playerControls != null && playerControls.size() > 0) {
                int count = playerControls.size();
                // Walks keys 1 through size; for a single control stored under key 1, as a fresh
                // shared-mode manager has, this finds the previous one.
                for (int i = initialPlayerId + 1; i <= count; i++) {
                    PlayerControl control = playerControls.get(i);
                    if (control != null) {
                        PlayerView oldView = control.getPlayerView();
                        if (oldView != null) {
                            // 释放旧播放器和界面的连接
                            oldView.unbind();
                            this.player.removeListener(oldView);
                        }
                    }
                }
                // The old control is dropped without releasing the player, since the same player
                // is reattached below; uri registrations stay in playerIdByKey.
                playerControls.clear();
            }

            playerView.setPlayer(this.player);
            if (this.player != null) {
                // Returns the unchanged lastPlayerId, so repeated shared-mode plays give the same
                // id.
                return attachPlayerControl(this.player, playerView, playerState);
            }
            return lastPlayerId;
        }

        // Create a default TrackSelector
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(
                bandwidthMeter);
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        trackSelector.getParameters();

        //定义缓冲buffer
        DefaultLoadControl loadControl = new DefaultLoadControl();

        // Create the player
        player = ExoPlayerFactory.newSimpleInstance(mContext,
                new DefaultRenderersFactory(mContext), // 渲染器
                trackSelector, // 多音轨配置
                loadControl); // 缓冲

        // In exclusive mode this overwrites the player field, so getPlayer and the check in
        // removePlayer see only the newest player; older ones stay reachable through their
        // controls.
        playerView.setPlayer(player); // 视频界面、播放器关联
        return attachPlayerControl(player, playerView, playerState);
    }


    /**
     * 使用默认播放状态播放视频/音频
     *
     * @param playerView 播放器图像显示视图
     * @return 播放器ID，参数异常时返回INVALID_PLAYER_ID
     */
    public synchronized int play(PlayerView playerView) {
        // Same values as defaultParams, but a new object per call, so this control does not hold
        // the static instance.
        PlaybackState2 params = new PlaybackState2();
        params.setState(0);
        params.setPosition(0);
        params.setPlayWhenReady(true);
        params.setRepeatMode(Player.REPEAT_MODE_OFF);
        try {
            return play(playerView, params);
        } catch (ShortVideoParamException e) {
            Logger2.e(TAG, e.getMessage(), e);
            // Only a null view reaches here; an uninitialized manager still yields -10001 from the
            // overload.
            return INVALID_PLAYER_ID;
        }
    }


    /**
     * A null uri is ignored; registering the same uri, viewId and view again overwrites the
     * earlier id.
     */
    public void registerUri(Uri uri, int viewId, PlayerView view, int playerId) {
        if (uri == null) {
            return;
        }

        String key = MD5.getMD5String(buildKey(uri, view, viewId));
        playerIdByKey.put(key, playerId);
    }

    /**
     * Matches only the exact triple used in registerUri, including the same view object, since its
     * hash code is part of the key.
     */
    public boolean containsUri(Uri uri, PlayerView view, int viewId) {
        if (uri == null) {
            return false;
        }

        Logger2.d(TAG, "player controller size: " + playerIdByKey.size());
        String key = MD5.getMD5String(buildKey(uri, view, viewId));
        return playerIdByKey.containsKey(key);
    }

    /**
     * Looks up the id stored by registerUri for the same triple; a null uri gives
     * INVALID_PLAYER_ID.
     */
    public int getRegisteredId(Uri uri, PlayerView view, int viewId) {
        if (uri == null) {
            return INVALID_PLAYER_ID;
        }

        String key = MD5.getMD5String(buildKey(uri, view, viewId));
        return playerIdByKey.get(key);

    }

    /**
     * For viewId 7 and a view whose hashCode is 12345 this gives "<uri>:7:12345"; the same uri and
     * view id on another view object give a different key.
     */
    private String buildKey(Uri uri, PlayerView view, int viewId) {
        return uri.toString() + ":" + viewId + ":" + view.hashCode();
    }

    /**
     * 销毁所有播放器
     */
    public void release() {
        if (!initialized) {
            Logger2.i(TAG, "Not inited");
            return;
        }

        // 停止监听屏幕切换前后台相关广播
        eventHub.stopMonitoring();

        if (playerControls != null) {
            Logger2.i(TAG, "Releasing all playerControl");
            // valueAt walks by position, so ids need not be contiguous; each control's release
            // runs before both containers are cleared.
            for (int i = 0, count = playerControls.size(); i < count; i++) {
                PlayerControl playerControl = playerControls.valueAt(i);
                playerControl.release();
            }
            playerControls.clear();
            playerIdByKey.clear();
        }

        // With player null, the first play after a new init builds a fresh player; lastPlayerId is
        // kept, so exclusive ids continue counting.
        player = null;
        mContext = null;
        initialized = false;
    }

    /**
     * 销毁指定ID的播放器<br/>
     * ID可通过视频播放接口获取
     *
     * @param playerId 播放器ID
     */
    public void removePlayer(int playerId) {
        // A failed play's INVALID_PLAYER_ID is dropped before any lookup.
        if (playerId == INVALID_PLAYER_ID) {
            Logger2.i(TAG, String.format("playerId(%d) is invalid", playerId));
            return;
        }

        if (!initialized) {
            Logger2.i(TAG, "Not inited");
            return;
        }

        if (playerControls == null || playerControls.size() == 0) {
            Logger2.i(TAG, "No PlayerControl needing being released");
            return;
        }

        PlayerControl playerControl = playerControls.get(playerId);
        if (playerControl == null) {
            Logger2.e(TAG, String.format("playerControl(playerId=%d) is null", playerId));
            return;
        }

        Logger2.i(TAG, String.format("Removing playerControl(playerId=%d)", playerId));

        // The control leaves both maps before its player is released, so later lookups by this id
        // find nothing.
        playerControls.remove(playerId);
        // Removing through the iterator avoids ConcurrentModificationException. Every key mapped
        // to this id is removed.
        for (Iterator<Map.Entry<String, Integer>> it = playerIdByKey.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, Integer> integerEntry = it.next();
            int registerId = integerEntry.getValue();
            if (registerId == playerId) {
                it.remove();
            }
        }
        // If this control held the current player, clearing the field makes the next shared-mode
        // play create a new player rather than reuse a released one.
        if (playerControl.getExoPlayer() == player) {
            player = null;
        }
        playerControl.releasePlayer();
    }


    /**
     * playerId是play()方法返回值，指定了需要暂停的播放器ID
     *
     * @param playerId  播放器ID
     * @param isRelease 为true时停止播放并重置播放器，否则仅暂停
     */
    public void pause(int playerId, boolean isRelease) {
        if (!initialized) {
            Logger2.i(TAG, "Not init");
            return;
        }

        // No range check on the id here; an unknown id is logged and ignored.
        PlayerControl playerControl = playerControls.get(playerId);
        if (playerControl == null) {
            Logger2.e(TAG, String.format("playerControl(playerId=%d) is null", playerId));
            return;
        }

        if (isRelease) {
            // stop(true) also resets the player, dropping its media and position, so new media has
            // to be prepared before it plays again.
            playerControl.getExoPlayer().stop(true);

        } else {
            //暂停播放
            playerControl.getExoPlayer().setPlayWhenReady(false);
        }
    }


    /**
     * 暂停指定ID的播放器<br/>
     * ID是play()方法的返回值
     */
    public void stop(int playerId) {
        // Only pauses: the player keeps its media and position, and resume continues from there.
        pause(playerId, false);
    }


    /**
     * playerId是play()方法返回值，指定了需要恢复的播放器ID
     *
     * @param playerId 播放器ID
     */
    public void resume(int playerId) {
        if (!initialized) {
            Logger2.i(TAG, "Not init");
            return;
        }

        resumeInternal(playerId, false);
    }

    // isReload为true时重新加载播放，否则恢复播放
    public void resumeInternal(int playerId, boolean isReload) {
        if (!initialized) {
            Logger2.i(TAG, "Not init");
            return;
        }

        PlayerControl playerControl = playerControls.get(playerId);
        if (playerControl == null) {
            Logger2.e(TAG, "playerControl is null");
            return;
        }

        // retry re-prepares the player after a playback error; the non-reload path just continues
        // playback.
        if (isReload) {
            playerControl.getExoPlayer().retry();
        } else {
            //恢复播放
            playerControl.getExoPlayer().setPlayWhenReady(true);
        }
    }


    /**
     * playerId是play()方法返回值，position表示播放指定playerId对应的播放器的指定的position对应的时间，单位毫秒
     *
     * @param playerId 播放器ID
     * @param position 快进时长（毫秒）
     * @throws ShortVideoParamException
     */
    public void seekTo(int playerId, long position) throws ShortVideoParamException {
        if (!initialized) {
            Logger2.i(TAG, "Not init");
            return;
        }

        // Negative ids throw, while an unknown non-negative id is silently ignored below.
        if (playerId < initialPlayerId) {
            throw new ShortVideoParamException(String.format("Illegal playerId(%d)", playerId));
        }

        // Positions of zero or less are ignored, so a seek back to 0 does nothing.
        if (position <= 0) {
            return;
        }

        PlayerControl playerControl = playerControls.get(playerId);
        if (playerControl == null) {
            return;
        }

        playerControl.getExoPlayer().seekTo(position);
    }


    /**
     * 获取当前的ExoPlayer对象
     *
     * @return ExoPlayer对象
     */
    public ExoPlayer getPlayer() {
        return player;
    }


    /**
     * playerId是play()方法返回值，返回指定playerId对应的播放器的当前播放位置，单位毫秒<br/>
     * 未初始化或播放器不存在时返回0<br/>
     *
     * @param playerId 播放器ID
     * @return 当前位置（毫秒）
     * @throws ShortVideoParamException
     */
    public long getPosition(int playerId) throws ShortVideoParamException {
        if (!initialized) {
            Logger2.i(TAG, "Not init");
            return 0;
        }

        if (playerId < initialPlayerId) {
            throw new ShortVideoParamException(String.format("Illegal playerId(%d)", playerId));
        }

        PlayerControl playerControl = playerControls.get(playerId);
        if (playerControl == null) {
            // An unknown id reads as position 0, the same as an uninitialized manager.
            return 0;
        }

        return playerControl.getExoPlayer().getCurrentPosition();
    }


    /**
     * playerId是play()方法返回值，指定了播放的播放器ID；resource指定了需要播放的视频资源<br/>
     * 当数组为null、size为0时，方法不执行<br/>
     * 当resource为非null且非空且播放器已初始化时，方法播放video资源参数，若当前正在播放其他视频，则视频切换到新的视频播放<br/>
     *
     * @param playerId  播放器ID
     * @param resources 可变长参数，视频资源封装对象
     * @throws ShortVideoParamException
     */
    public void playSources(int playerId, VideoResource... resources)
            throws ShortVideoParamException {
        if (!initialized) {
            Logger2.i(TAG, "Not init");
            return;
        }

        if (playerId < initialPlayerId) {
            throw new ShortVideoParamException(String.format("Illegal playerId(%d)", playerId));
        }

        // Checked before the lookup, so an empty call with an unknown id returns without throwing.
        if (resources == null || resources.length <= 0) {
            Logger2.i(TAG, "resources is null or empty");
            return;
        }

        PlayerControl playerControl = playerControls.get(playerId);
        if (playerControl == null) {
            // Unlike seekTo and getPosition, an unknown id throws here.
            throw new ShortVideoParamException(
                    String.format("playerControl(playerId=%d) is null", playerId));
        }

        if (resources.length == 1) {
            MediaSource mediaSource = resources[0].createMediaSource2();
            if (mediaSource == null) {
                Logger2.e(TAG, "playVideo: mediaSource is null");
                return;
            }

            Logger2.i(TAG, "playing mediaSource");
            // With resetPosition and resetState true the new media replaces what was playing and
            // starts from its default position, overriding the start position set in
            // attachPlayerControl.
            playerControl.getExoPlayer().prepare(mediaSource, true, true);
        } else {
            // Several resources play back to back; resources with a null media source are skipped,
            // so three resources with one null give a two-item playlist.
            ConcatenatingMediaSource concatenatingMediaSource = new ConcatenatingMediaSource();
            for (VideoResource resource : resources) {
                MediaSource mediaSource = resource.createMediaSource2();
                if (mediaSource != null) {
                    concatenatingMediaSource.addMediaSource(mediaSource);
                }
            }

            // If every source was null the current media is left untouched.
            if (concatenatingMediaSource.getSize() <= 0) {
                Logger2.i(TAG, "concatenatingMediaSource is empty");
                return;
            }

            playerControl.getExoPlayer().prepare(concatenatingMediaSource, true, true);
        }
    }


    public boolean isInit() {
        return initialized;
    }

    /**
     * 添加屏幕切换至前后台的事件监听
     *
     * @param listener 监听器
     */
    public void addStateListener(ScreenMonitor.ScreenListener listener) {
        // A null listener is ignored; others are handed to the monitor created in init.
        if (listener == null) {
            return;
        }

        eventHub.addListener(listener);
    }

    /**
     * 移除屏幕切换至前后台的事件监听
     *
     * @param listener 监听器
     */
    public void removeStateListener(ScreenMonitor.ScreenListener listener) {
        if (listener == null) {
            return;
        }

        eventHub.removeListener(listener);
    }


    /**
     * 根据地址后缀判断该播放器是否支持此格式
     *
     * @param url 媒体地址
     * @return 支持时返回true
     */
    public boolean isSupportedFormat(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String audioFormat = "";
        // Without a dot this is -1, so pos is 0 and the whole url is taken as the extension.
        int relPos = url.lastIndexOf(".");
        int pos = relPos + 1;
        // Query strings are not stripped: "a.mp4" gives "mp4" and matches, but "a.mp4?x=1" gives
        // "mp4?x=1" and fails.
        audioFormat = url.substring(pos);

        // A url ending in a dot leaves an empty extension.
        if (TextUtils.isEmpty(audioFormat)) {
            return false;
        }
        // Upper-casing makes the match case-insensitive, so "Mp3" matches MP3.
        if (supportedFormats.contains(audioFormat.toUpperCase())) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 将PlayerControl添加至数组中
     *
     * @param player        播放器
     * @param playerView    播放器视图
     * @param playbackState 播放状态，为null时使用默认状态
     * @return playerControlId
     */
    private int attachPlayerControl(ExoPlayer player, PlayerView playerView,
                                    PlaybackState2 playbackState) {
        // The fallback static state is also stored on the new control.
        if (playbackState == null) {
            playbackState = defaultParams;
        }
        // The state value is passed as ExoPlayer's window index, so with a playlist it picks the
        // starting item; position is in milliseconds within that item.
        player.seekTo(playbackState.getState(), playbackState.getPosition());
        player.setPlayWhenReady(playbackState.isPlayWhenReady());
        player.setRepeatMode(playbackState.getRepeatMode());
        // Added on every attach; in shared mode play has already removed the previous view's
        // listener.
        player.addListener(playerView); // 监听器

        PlayerControl playerControl = new PlayerControl();
        playerControl.setExoPlayer(player);
        playerControl.setPlayerView(playerView);
        playerControl.setPlaybackState(playbackState);

        // 独立模式
        if (mMode != MODE_SHARED) {
            // Exclusive ids grow before storing: first player 2, next 3. In shared mode the id
            // stays and the put replaces the earlier entry.
            lastPlayerId++;
        }

        if (playerControls != null) {
            playerControls.put(lastPlayerId, playerControl);
        }

        return lastPlayerId;
    }


    /**
     * 屏幕／应用前后台切换监听器
     */
    public static class ResumeStopListener implements ScreenMonitor.ScreenListener {
        private int playerId;
        private ShortVideoManager manager;

        /**
         * Ties one player id to one manager, so screen events drive only that player.
         */
        public ResumeStopListener(int playerId, ShortVideoManager manager) {
            this.playerId = playerId;
            this.manager = manager;
        }

        /**
         * Event 1 resumes and event 0 pauses through stop, which keeps the media; other values do
         * nothing.
         */
        @Override
        public void onScreenEvent(int event) {
            // 屏幕或应用转到前台，恢复播放，反之暂停播放
            if (event == 1) {
                manager.resume(playerId);

            } else if (event == 0) {
                manager.stop(playerId);
            }
        }
    }


}
