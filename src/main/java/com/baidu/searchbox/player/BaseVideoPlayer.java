/*
 * Abstract Android video player that ties together a playback kernel layer, a view container of
 * layers, a player session and a shared statistics manager. Construction runs in a fixed order:
 * the container and plugin manager are built, the subclass hook initPlayer runs, a session is
 * acquired, the kernel layer is attached, and the abstract initKernel and onContextReady run.
 * Control calls such as start, pause, resume and stop update the session controller, drive the
 * kernel layer, manage audio focus and keep-screen-on, and report to statistics. Kernel callbacks
 * flow back out through the session's event listener. Most kernel-facing methods do nothing or
 * return 0 while no kernel layer is attached, and release tears everything down and hands the
 * session back to its manager.
 */
package com.baidu.searchbox.player;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.searchbox.player.plugin.PluginListener;
import com.baidu.searchbox.player.plugin.PluginManager;
import com.baidu.searchbox.player.annotation.PublicMethod;
import com.baidu.searchbox.player.data.PlayData;
import com.baidu.searchbox.player.constants.PlayerStatus;
import com.baidu.searchbox.player.dispatcher.EventDispatcher;
import com.baidu.searchbox.player.dispatcher.PlayerEventListener;
import com.baidu.searchbox.player.event.SessionEventListener;
import com.baidu.searchbox.player.event.LayerEventBus;
import com.baidu.searchbox.player.event.VideoEvent;
import com.baidu.searchbox.player.session.PlayerSession;
import com.baidu.searchbox.player.session.PlayerSessionManager;
import com.baidu.searchbox.player.session.PlayerState;
import com.baidu.searchbox.player.stat.StatisticsHolder;
import com.baidu.searchbox.player.stat.StatisticsManager;
import com.baidu.searchbox.player.helper.ScreenHelper;
import com.baidu.searchbox.player.kernel.KernelCallback;
import com.baidu.searchbox.player.layer.KernelLayer;
import com.baidu.searchbox.player.layer.Layer;
import com.baidu.searchbox.player.layer.LayerContainer;
import com.baidu.searchbox.player.utils.BdVideoLog;

import java.util.HashMap;

public abstract class BaseVideoPlayer implements PlayerControl, KernelCallback {
    private static final String TAG = "BDVideoPlayer";
    /**
     * Acquired from PlayerSessionManager during construction and handed back in release(). Many
     * methods below dereference it without a null check, so it has to be set before they run.
     */
    protected PlayerSession playerSession;
    protected LayerContainer layerContainer;
    protected PluginManager pluginManager;
    /**
     * Null until attachKernelLayer runs, and null again after detachKernelLayer. The kernel-facing
     * methods below check it and fall back to a no-op or a zero value.
     */
    @Nullable
    protected KernelLayer kernelLayer;
    protected EventDispatcher eventDispatcher;
    protected PlayData playData;
    protected ViewGroup parentView;
    /**
     * True only after a granted focus request. requestAudioFocus does not request again while it
     * is set, and abandonAudioFocus always clears it.
     */
    protected boolean audioFocusGranted;
    /**
     * Per-instance flag that only setMute changes. The PlayerControl mute(boolean) goes straight
     * to the kernel and leaves this flag alone.
     */
    protected boolean mute = false;
    protected int sourceType = 0;
    /**
     * MATCH_PARENT in both directions; used each time the container is added to a parent view.
     */
    private ViewGroup.LayoutParams containerLayoutParams;
    /**
     * Static, so it is shared by every player instance. setGlobalMute writes it, and
     * shouldSkipAudioFocus reads it by default.
     */
    private static boolean globalMute;
    /**
     * Fetched lazily by requestAudioFocus and reset to null on abandon, so the next request
     * fetches it again.
     */
    private AudioManager mAudioManager;
    private AudioFocusHandler audioFocusListener;
    private boolean mIsForeground = false;
    /**
     * Attached to the session info in setupPlayer and released near the end of release().
     */
    private LayerEventBus layerEventBus = new LayerEventBus();
    /**
     * Never null; empty unless it is given through the three-argument constructor or setKey.
     */
    @NonNull
    protected String mKey = "";

    /**
     * Uses a default kernel layer named NormalVideoKernel.
     */
    protected BaseVideoPlayer(@Nullable Context context) {
        this(context, new KernelLayer("NormalVideoKernel"));
    }

    protected BaseVideoPlayer(@Nullable Context context, @Nullable KernelLayer kernelLayer) {
        this(context, kernelLayer, "");
    }

    /**
     * A null context falls back to the application context from PlayerEnvironment. The init steps
     * are bracketed by beginInit and endInit on the shared statistics manager. The overridable
     * hooks initPlayer, initKernel and onContextReady run from here, before any subclass
     * constructor body, so subclass fields still hold their default values inside those hooks.
     */
    protected BaseVideoPlayer(@Nullable Context context, @Nullable KernelLayer kernelLayer, @NonNull String key) {
        mKey = key;
        getStatisticsManager().beginInit();
        if (context == null) {
            context = getAppContext();
        }
        initContainer(context);
        initPlayer();
        setupPlayer(context, kernelLayer);
        getStatisticsManager().endInit();
    }

    /**
     * Must run before setupPlayer, because attachKernelLayer adds the kernel layer to
     * layerContainer and bindPlayer needs the dispatcher. The container is bound to this player
     * and made clickable.
     */
    private void initContainer(Context context) {
        containerLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        playData = new PlayData();
        eventDispatcher = new EventDispatcher(this);
        layerContainer = new LayerContainer(context);
        layerContainer.bindPlayer(this);
        layerContainer.setClickable(true);
        initPluginManager();
    }

    /**
     * Overridable hook, so a subclass can supply its own PluginManager; getPluginManager returns
     * whatever this stores.
     */
    protected void initPluginManager() {
        pluginManager = new PluginManager();
    }

    @PublicMethod
    public void addPluginListener(PluginListener listener) {
        getPluginManager().add(listener);
    }

    /**
     * Reruns the whole setupPlayer sequence, which acquires and binds a new session before
     * attaching a fresh default kernel layer.
     */
    private void setupDefaultKernelLayer(@Nullable Context context) {
        setupPlayer(context, new KernelLayer("NormalVideoKernel"));
    }

    /**
     * The session is acquired and bound first, because both the layer event bus and
     * attachKernelLayer read its session info. The kernel layer is attached next (a null layer is
     * skipped), then the subclass creates its kernel, and onContextReady runs last.
     */
    protected void setupPlayer(Context context, @Nullable KernelLayer kernelLayer) {
        initPlayerSession();
        getLayerEventBus().attachInfo(playerSession.getSessionInfo());
        setKernelLayer(kernelLayer);
        initKernel(context);
        onContextReady(context);
    }

    /**
     * A null layer is ignored, and the current kernel layer stays in place. The switch is timed by
     * beginLayerSwitch and endLayerSwitch on statistics.
     */
    @PublicMethod
    public void setKernelLayer(@Nullable KernelLayer kernelLayer) {
        getStatisticsManager().beginLayerSwitch();
        if (kernelLayer != null) {
            attachKernelLayer(kernelLayer);
        }
        getStatisticsManager().endLayerSwitch();
    }

    /**
     * Detaches any current kernel layer first, so only one is bound at a time. The new layer is
     * then bound to this player, the current session and its session info before it is added to
     * the container. Both playerSession and layerContainer must already be set.
     */
    @PublicMethod
    public void attachKernelLayer(@NonNull KernelLayer kernelLayer) {
        detachKernelLayer();
        this.kernelLayer = kernelLayer;
        this.kernelLayer.bindPlayer(this);
        this.kernelLayer.bindSession(this.playerSession);
        this.kernelLayer.bindSessionInfo(this.playerSession.getSessionInfo());
        this.layerContainer.attachKernelLayer(kernelLayer);
    }

    @Nullable
    @PublicMethod
    public KernelLayer detachKernelLayer() {
        KernelLayer kernelLayer = null;
        if (this.kernelLayer != null) {
            kernelLayer = this.kernelLayer;
            this.playerSession.removeKernelLayer(this.kernelLayer);
            this.layerContainer.detachLayer(this.kernelLayer);
            this.kernelLayer = null;
        }
        return kernelLayer;
    }

    @Nullable
    @PublicMethod
    public KernelLayer getKernelLayer() {
        return this.kernelLayer;
    }

    /**
     * Every add path binds the layer to the current session info before handing it to the
     * container; insertLayer passes null layout params.
     */
    @PublicMethod
    public void addLayer(@NonNull Layer layer, FrameLayout.LayoutParams params) {
        layer.bindSessionInfo(playerSession.getSessionInfo());
        layerContainer.addLayer(layer, params);
    }

    @PublicMethod
    public void insertLayer(@NonNull Layer layer) {
        layer.bindSessionInfo(playerSession.getSessionInfo());
        layerContainer.insertLayer(layer, null);
    }

    @PublicMethod
    public void addLayer(@NonNull Layer layer) {
        layer.bindSessionInfo(playerSession.getSessionInfo());
        layerContainer.addLayer(layer);
    }

    /**
     * The listener is attached to the session info before it is registered. removeEventListener
     * does the reverse: it detaches the listener, then unregisters it.
     */
    @PublicMethod
    public void addEventListener(PlayerEventListener listener) {
        listener.attach(playerSession.getSessionInfo());
        eventDispatcher.addListener(listener);
    }

    @PublicMethod
    public void removeEventListener(PlayerEventListener listener) {
        listener.detach();
        eventDispatcher.removeListener(listener);
    }
    private void initPlayerSession() {
        bindPlayerSession(createPlayerSession());
    }

    /**
     * Overridable. By default the session comes from the PlayerSessionManager singleton, and
     * releasePlayerSession gives it back there.
     */
    protected PlayerSession createPlayerSession() {
        return PlayerSessionManager.getInstance().acquireSession();
    }

    private void bindPlayerSession(@NonNull PlayerSession playerSession) {
        this.playerSession = playerSession;
        this.playerSession.bindPlayer(this);
    }

    /**
     * Returns the session to the manager, but the field keeps pointing at it.
     */
    protected void releasePlayerSession() {
        if (playerSession != null)
        PlayerSessionManager.getInstance().releaseSession(playerSession);
    }

    /**
     * Delegates to the current session's switchSession; the playerSession field itself is not
     * replaced.
     */
    @PublicMethod
    public void switchPlayerSession(@NonNull PlayerSession playerSession) {
        this.playerSession.switchSession(playerSession);
    }

    /**
     * Copies the other player's session status into this session's statistics. Does nothing if
     * either player has no session.
     */
    @PublicMethod
    public void syncSessionStatisticsFrom(@NonNull BaseVideoPlayer player) {
        if (playerSession == null || player.getPlayerSession() == null) {
            return;
        }
        playerSession.getStatistics().update(player.getPlayerSession().getStatus());
    }

    @PublicMethod
    public void syncSessionStatistics(@NonNull PlayerState state) {
        if (playerSession == null) {
            return;
        }
        playerSession.getStatistics().update(state.getStatus());
    }

    @PublicMethod
    public static boolean isGlobalMute() {
        return globalMute;
    }

    /**
     * Sets the shared flag for all players but applies setMute only to this instance. Other
     * instances feel it only where shouldSkipAudioFocus is consulted.
     */
    @PublicMethod
    public void setGlobalMute(boolean b) {
        globalMute = b;
        setMute(b);
    }

    @PublicMethod
    public boolean isMute() {
        return mute;
    }

    /**
     * Muting always gives up audio focus. Unmuting requests focus only while the session is
     * playing, so a paused player gets focus back only on start or resume.
     */
    @PublicMethod
    public void setMute(boolean b) {
        mute = b;
        if (kernelLayer != null) {
            kernelLayer.mute(b);
        }
        if (mute) {
            abandonAudioFocus();
        } else if (isPlaying()) {
            requestAudioFocus();
        }
    }

    @PublicMethod
    public int getSourceType() {
        return sourceType;
    }

    /**
     * Sends the three stage values to the kernel as a map under the key stage_info. Sets
     * is-feed-video to 1 when getVideoType() is TYPE_1, TYPE_22 or SEARCH and to 0 otherwise; with
     * the default getVideoType of -1 it is 0. Does nothing without a kernel layer.
     */
    protected void setStageInfo(String stageType, String stageSource, String stageTitle) {
        if (kernelLayer != null) {
            HashMap<String, String> stageInfo = new HashMap<>();
            stageInfo.put("stage_type", stageType);
            stageInfo.put("stage_source", stageSource);
            stageInfo.put("stage_title", stageTitle);
            kernelLayer.setExternalInfo("stage_info", stageInfo);
            String isFeedVideo = "0";
            if (getVideoType() == VideoSourceType.TYPE_1 ||
                    getVideoType() == VideoSourceType.TYPE_22 || getVideoType() == VideoSourceType.SEARCH) {
                isFeedVideo = "1";
            }
            kernelLayer.setOption("is-feed-video", isFeedVideo);
        }
    }

    /**
     * Empty by default; the PlayerControl hook is left to subclasses.
     */
    @Override
    @PublicMethod
    public void onExtraEvent(String name, int extra) {
    }
    /**
     * Same as attachToParentView with clear set to true, so leaving the old parent also fires the
     * container-detach notifications.
     */
    @PublicMethod
    public void attachToParent(@NonNull ViewGroup parentView) {
        attachToParentView(parentView, true);
    }

    @PublicMethod
    public void setParentView(@NonNull ViewGroup parentView) {
        this.parentView = parentView;
    }

    /**
     * Removes the container from any current parent first, because Android's addView throws when
     * the child already has a parent. It is then added with match-parent params, and
     * onContainerAttached fires on the session listener.
     */
    @PublicMethod
    public void attachToParentView(@NonNull ViewGroup parentView, boolean attachToParent) {
        detachContainer(attachToParent);
        this.parentView = parentView;
        parentView.addView(layerContainer, containerLayoutParams);
        getEventListener().onContainerAttached();
    }

    @PublicMethod
    public boolean isAttached() {
        return layerContainer.getParent() != null;
    }

    @PublicMethod
    public void detachFromParent() {
        detachContainer(true);
    }

    /**
     * Acts only when the container's parent is a ViewGroup. With clear set, it also resets the
     * container and fires onContainerDetached. parentView is cleared only on this path, so a view
     * stored by setParentView while detached is kept.
     */
    @PublicMethod
    public void detachContainer(boolean clear) {
        if (layerContainer.getParent() instanceof ViewGroup) {
            ((ViewGroup) layerContainer.getParent()).removeView(layerContainer);
            if (clear) {
                layerContainer.onContainerDetach();
                getEventListener().onContainerDetached();
            }
            parentView = null;
        }
    }

    /**
     * Sets a null surface on the kernel, and only when both the flag is true and a kernel layer
     * exists.
     */
    @PublicMethod
    public void clearSurface(boolean isNeedClear) {
        if (isNeedClear && kernelLayer != null) {
            kernelLayer.setSurface(null);
        }
    }

    @PublicMethod
    public ViewGroup getParentView() {
        return parentView;
    }

    /**
     * This getter and the ones below return 0, or an empty URL, when no kernel layer is attached,
     * so a missing kernel looks the same as a zero value.
     */
    @PublicMethod
    public int getDuration() {
        return kernelLayer == null ? 0 : kernelLayer.getDuration();
    }

    @PublicMethod
    public int getBufferPosition() {
        return kernelLayer == null ? 0 : kernelLayer.getBufferPosition();
    }

    @PublicMethod
    public int getPosition() {
        return kernelLayer == null ? 0 : kernelLayer.getPosition();
    }

    @PublicMethod
    public int getBufferDuration() {
        return kernelLayer == null ? 0 : kernelLayer.getBufferDuration();
    }

    @PublicMethod
    public int getCachePosition() {
        return kernelLayer == null ? 0 : kernelLayer.getCachePosition();
    }

    @PublicMethod
    public int getBufferPercent() {
        return kernelLayer == null ? 0 : kernelLayer.getBufferPercent();
    }

    @PublicMethod
    public String getVideoUrl() {
        return kernelLayer == null ? "" : kernelLayer.getVideoUrl();
    }

    /**
     * Stores the restart point in playData: 0 and 0 when restarting from the beginning, otherwise
     * the kernel's current position and duration. A PAUSE session is resumed; any other status
     * goes through start().
     */
    @PublicMethod
    public void restartPlayback(boolean restartFromBeginning) {
        if (kernelLayer == null) {
            return;
        }
        if (restartFromBeginning) {
            playData.position = 0;
            playData.duration = 0;
        } else {
            playData.position = kernelLayer.getPosition();
            playData.duration = kernelLayer.getDuration();
        }
        if (playerSession.getStatus() == PlayerStatus.PAUSE) {
            resume();
        } else {
            start();
        }
    }

    /**
     * Stops the kernel, sets the stored URL again (which also pushes it to the kernel) and
     * restarts without resetting the position. With no kernel layer, every step returns early.
     */
    public void reloadVideo() {
        if (kernelLayer != null) {
            kernelLayer.stopPlayback();
        }
        setVideoUrl(playData.videoUrl);
        restartPlayback(false);
    }

    @NonNull
    @PublicMethod
    public LayerContainer getLayerContainer() {
        return layerContainer;
    }

    @PublicMethod
    public PlayerSession getPlayerSession() {
        return playerSession;
    }

    @Override
    @PublicMethod
    public void start() {
        startPlayback();
    }

    /**
     * Ignored while the session is in PAUSE; resume handles that case. It plays playData.videoUrl,
     * so setVideoUrl or updateVideoUrl has to run first. Audio focus is requested unless global
     * mute is on, and the screen is kept on for the parent view's Activity.
     */
    @PublicMethod
    public void startPlayback() {
        if (kernelLayer == null || playerSession.getStatus() == PlayerStatus.PAUSE) return;
        kernelLayer.getContentView().setVisibility(View.VISIBLE);
        String uri = playData.videoUrl;
        if (!shouldSkipAudioFocus()) {
            requestAudioFocus();
        }
        ScreenHelper.setKeepScreenOn(getActivity(), true);
        playerSession.getSessionController().start();
        kernelLayer.play(uri);
        getStatisticsManager().start();
    }

    @Override
    @PublicMethod
    public void pause() {
        pauseWithType(0);
    }

    /**
     * The type is passed to the session controller unchanged. pause() passes 0 and focus loss in
     * onAudioFocusChanged passes 2. Focus is abandoned before the session and kernel pause.
     */
    protected void pauseWithType(int type) {
        if (kernelLayer == null) return;
        abandonAudioFocus();
        playerSession.getSessionController().pause(type);
        kernelLayer.pause();
        getStatisticsManager().pause();
    }

    /**
     * Same sequence as pauseWithType, but with the boolean session-controller pause overload.
     */
    @PublicMethod
    public void pauseWithFlag(boolean isAuto) {
        if (kernelLayer == null) return;
        abandonAudioFocus();
        playerSession.getSessionController().pause(isAuto);
        kernelLayer.pause();
        getStatisticsManager().pause();
    }

    @Override
    @PublicMethod
    public void resume() {
        if (kernelLayer == null) return;
        if (playerSession.getStatus() == PlayerStatus.PAUSE || playerSession.getStatus() == PlayerStatus.PREPARED || playerSession.getStatus() == PlayerStatus.PREPARING) {
            if (!shouldSkipAudioFocus()) {
                requestAudioFocus();
            }
            playerSession.getSessionController().resume();
            kernelLayer.resume();
            getStatisticsManager().resume();
        }
    }

    @Override
    @PublicMethod
    public void setVideoUrl(@NonNull String url) {
        updateVideoUrl(url, true);
    }

    /**
     * With a kernel layer, the URL is always stored in playData, so a later startPlayback plays
     * it. Only with autoPrepare is it also pushed to the kernel. Without a kernel layer the URL is
     * not stored at all.
     */
    @PublicMethod
    public void updateVideoUrl(@NonNull String url, boolean autoPrepare) {
        if (kernelLayer == null) return;
        playData.videoUrl = url;
        if (autoPrepare) {
            kernelLayer.setVideoUrl(url);
        }
    }

    @Override
    @PublicMethod
    public void stop() {
        if (kernelLayer == null) return;
        abandonAudioFocus();
        getStatisticsManager().stop(getSourceType());
        playerSession.getSessionController().stop();
        kernelLayer.stop();
        ScreenHelper.setKeepScreenOn(getActivity(), false);
    }

    @Override
    @PublicMethod
    public void play(String url) {
        if (kernelLayer == null) return;
        kernelLayer.play(url);
    }

    @Override
    @PublicMethod
    public boolean isPlaying() {
        // Read from the session state, not from the kernel.
        return playerSession.isPlaying();
    }

    @Override
    @PublicMethod
    public void prepare() {
        if (kernelLayer == null) return;
        playerSession.getSessionController().prepare();
        kernelLayer.prepare();
    }

    @Override
    @PublicMethod
    public void seekTo(int msec) {
        if (kernelLayer == null) return;
        playerSession.getSessionController().seekTo(msec);
    }

    @Override
    @PublicMethod
    public void setVideoScalingMode(int mode) {
        if (kernelLayer == null) return;
        kernelLayer.setVideoScalingMode(mode);
    }

    @Override
    @PublicMethod
    public void setVideoRotation(int rotation) {
        if (kernelLayer == null) return;
        kernelLayer.setVideoRotation(rotation);
    }

    @Override
    @PublicMethod
    public void setUserAgent(String userAgent) {
        if (kernelLayer == null) return;
        kernelLayer.setUserAgent(userAgent);
    }

    /**
     * Unlike setMute, this changes neither the mute flag nor audio focus.
     */
    @Override
    @PublicMethod
    public void mute(boolean mute) {
        if (kernelLayer == null) return;
        kernelLayer.mute(mute);
    }

    @PublicMethod
    public boolean isPrepared() {
        return playerSession.isPrepared();
    }

    @PublicMethod
    public boolean isPreparing() {
        return playerSession.isPreparing();
    }

    @PublicMethod
    public boolean isPause() {
        return playerSession.isPause();
    }

    @PublicMethod
    public void setHeaders(@Nullable String headers) {
        if (kernelLayer == null) return;
        kernelLayer.setHeaders(headers);
    }

    @PublicMethod
    public void setLooping(boolean looping) {
        if (kernelLayer == null) return;
        kernelLayer.setLooping(looping);
    }

    /**
     * The same flag goes to statistics, keep-screen-on, the session controller and the plugin
     * manager.
     */
    @PublicMethod
    public void setForeground(boolean foreground) {
        this.mIsForeground = foreground;
        getStatisticsManager().recordForeground(foreground, getSourceType());
        ScreenHelper.setKeepScreenOn(getActivity(), foreground);
        playerSession.getSessionController().setForeground(foreground);
        getPluginManager().setForeground(foreground);
    }

    protected SessionEventListener getEventListener() {
        return playerSession.getEventListener();
    }

    /**
     * Kernel completion gives up audio focus, then notifies the session listener and statistics.
     */
    @Override
    public void onCompletion() {
        abandonAudioFocus();
        getEventListener().onCompletion();
        getStatisticsManager().recordCompletion(getSourceType());
    }

    @Override
    public void onBufferingUpdate(int percent) {

    }

    /**
     * Notifies listeners, records the error and clears keep-screen-on, then returns true.
     */
    @Override
    public boolean onError(int what, int extra, Object callbackValue) {
        getEventListener().onError(what, extra, callbackValue);
        getStatisticsManager().recordError(what, extra, callbackValue);
        ScreenHelper.setKeepScreenOn(getActivity(), false);
        return true;
    }

    /**
     * A null callbackValue is recorded as an empty string. Always returns false.
     */
    @Override
    public boolean onInfo(int what, int extra, Object callbackValue) {
        getEventListener().onInfo(what, extra, callbackValue);
        getStatisticsManager().recordInfo(what, extra, callbackValue != null ? callbackValue.toString() : "");
        return false;
    }

    @Override
    public void onPrepared() {
        getEventListener().onPrepared();
    }

    @Override
    public void onSeekComplete() {
        getEventListener().onSeekComplete();
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int originalWidth, int originalHeight) {
        getEventListener().onVideoSizeChanged(width, height, originalWidth, originalHeight);
    }

    /**
     * Statistics and the layer event bus stop with the source type first, then the kernel is
     * paused, stopped and released. Plugins, audio focus, the dispatcher and the container follow.
     * detachContainer(false) removes the view without firing onContainerDetached. The session goes
     * back to the manager last, but playerSession and kernelLayer still reference the released
     * objects.
     */
    @PublicMethod
    public void release() {
        BdVideoLog.d("release player : " + this);
        getStatisticsManager().stop(getSourceType());
        getLayerEventBus().stopWithType(getSourceType());
        getStatisticsManager().release();
        if (kernelLayer != null) {
            kernelLayer.pause();
            kernelLayer.stop();
            kernelLayer.release();
        }
        ScreenHelper.setKeepScreenOn(getActivity(), false);
        getPluginManager().release();
        abandonAudioFocus();
        eventDispatcher.release();
        layerContainer.release();
        detachContainer(false);
        getLayerEventBus().release();
        releasePlayerSession();
        parentView = null;
    }

    /**
     * Requests transient focus on the music stream. audioFocusGranted becomes true only for
     * AUDIOFOCUS_REQUEST_GRANTED, so a denied request is tried again on the next call. The
     * listener is created once and reused until focus is abandoned.
     */
    protected void requestAudioFocus() {
        if (audioFocusGranted) return;
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) getAppContext().getSystemService(Context.AUDIO_SERVICE);
        }
        if (mAudioManager != null) {
            if (audioFocusListener == null) {
                audioFocusListener = new AudioFocusHandler();
            }
            audioFocusGranted = mAudioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
            BdVideoLog.d(TAG, "video player requestAudioFocus");
        }
    }

    /**
     * Forwards every focus change to the overridable onAudioFocusChanged.
     */
    private class AudioFocusHandler implements AudioManager.OnAudioFocusChangeListener {

        @Override
        public void onAudioFocusChange(int focusChange) {
            onAudioFocusChanged(focusChange);
        }
    }

    /**
     * Calls the system only if an earlier request created the manager and listener, but always
     * resets the granted flag. Nulling both makes the next request fetch a new AudioManager and
     * listener.
     */
    protected void abandonAudioFocus() {
        if (mAudioManager != null && audioFocusListener != null) {
            mAudioManager.abandonAudioFocus(audioFocusListener);
            mAudioManager = null;
            audioFocusListener = null;
        }
        audioFocusGranted = false;
        BdVideoLog.d(TAG, "video player abandonAudioFocus");
    }

    @PublicMethod
    public boolean isAudioFocusGranted() {
        return audioFocusGranted;
    }

    @PublicMethod
    public boolean isComplete() {
        return playerSession.isComplete();
    }

    @PublicMethod
    public boolean isError() {
        return playerSession.isError();
    }

    @PublicMethod
    public boolean isStop() {
        return playerSession.isStop();
    }

    @NonNull
    @PublicMethod
    public Context getAppContext() {
        return PlayerEnvironment.getAppContext();
    }

    /**
     * Derived from parentView's context. Null when detached or when that context is not an
     * Activity, and in that case the keep-screen-on calls receive null.
     */
    @Nullable
    @PublicMethod
    public Activity getActivity() {
        if (parentView != null && parentView.getContext() instanceof Activity) {
            return (Activity) parentView.getContext();
        }
        return null;
    }

    @PublicMethod
    public void setSpeed(float speed) {
        if (kernelLayer != null) {
            kernelLayer.setSpeed(speed);
        }
    }

    /**
     * Does nothing when no session is bound.
     */
    @PublicMethod
    public void dispatchVideoEvent(@NonNull VideoEvent event) {
        if (playerSession == null) return;
        playerSession.dispatchEvent(event);
    }

    @PublicMethod
    public boolean isForeground() {
        return mIsForeground;
    }

    /**
     * video player is abstract class, should implements by subclass
     */
    protected abstract void initKernel(@NonNull Context context);

    /**
     * Runs last in setupPlayer, after initKernel, with the context that was resolved from the
     * constructor.
     */
    protected void onContextReady(@NonNull Context context) {

    }

    /**
     * Runs in the constructor after initContainer and before a session exists, so playerSession
     * and kernelLayer are still null here.
     */
    protected void initPlayer() {

    }

    /**
     * Video Type, default value is -1, should implement by subclass
     */
    @PublicMethod
    public int getVideoType() {
        // The default of -1 equals VideoSourceType.OTHER, so setStageInfo reports is-feed-video as
        // 0 unless a subclass overrides this.
        return -1;
    }

    @PublicMethod
    public void setKey(String key) {
        this.mKey = key;
    }

    @NonNull
    @PublicMethod
    public String getKey() {
        return mKey;
    }

    @PublicMethod
    public PlayData getPlayData() {
        return this.playData;
    }

    @NonNull
    @PublicMethod
    public PluginManager getPluginManager() {
        return this.pluginManager;
    }

    /**
     * Always the single StatisticsHolder instance, so every player reports into the same manager.
     */
    @NonNull
    @PublicMethod
    public StatisticsManager getStatisticsManager() {
        return StatisticsHolder.INSTANCE;
    }
    
    /**
     * Defaults to the shared global mute flag. startPlayback, resume and onAudioFocusChanged check
     * it before touching focus.
     */
    protected boolean shouldSkipAudioFocus() {
        return isGlobalMute();
    }

    /**
     * Ignored when there is no Activity or when focus is being skipped. Otherwise the work is
     * posted to the UI thread. On AUDIOFOCUS_LOSS or AUDIOFOCUS_LOSS_TRANSIENT, a playing player
     * pauses with type 2 and drops focus; every other change, including gain, is ignored.
     */
    protected void onAudioFocusChanged(int focusChange) {
        final Activity activity = getActivity();
        if (activity == null || shouldSkipAudioFocus()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (focusChange) {
                    case AudioManager.AUDIOFOCUS_LOSS:
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                        if (isPlaying()) {
                            pauseWithType(2);
                            abandonAudioFocus();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Null when no kernel layer is attached.
     */
    @Nullable
    @PublicMethod
    public String getKernelInfo() {
        KernelLayer kernelLayer = getKernelLayer();
        if (kernelLayer != null) {
            return kernelLayer.getKernelInfo();
        }
        return null;
    }

    /**
     * Passes the map to the kernel's updateExternalInfo. setStageInfo, by contrast, uses
     * setExternalInfo under a single key.
     */
    @PublicMethod
    public void setExternalInfo(HashMap<String, String> externalInfo) {
        KernelLayer kernelLayer = getKernelLayer();
        if (kernelLayer != null) {
            kernelLayer.updateExternalInfo(externalInfo);
        }
    }


    @NonNull
    @PublicMethod(version = "11.24.0.0")
    public LayerEventBus getLayerEventBus() {
        return layerEventBus;
    }

    /**
     * Returns 0 with no kernel layer, as getVideoHeight does.
     */
    @PublicMethod(version = "11.24.0.0")
    public int getVideoWidth() {
        return kernelLayer != null ? kernelLayer.getVideoWidth() : 0;
    }

    @PublicMethod(version = "11.24.0.0")
    public int getVideoHeight() {
        return kernelLayer != null ? kernelLayer.getVideoHeight() : 0;
    }

}
