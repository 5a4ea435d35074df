/*
 * Adapts the object held in the player field to the VideoPlayer interface by registering seven
 * listeners once in the constructor and turning their callbacks into PlayerListener calls. The
 * prepared, size and info callbacks fill the shared videoInfo record. The network receiver
 * installed by setStatusListener hands that record to its listener on every network change. Error
 * and info codes pass through reportEvent, which maps them with LiveCodeMapper before calling
 * onEvent. Audio focus is requested on prepareAsync, start and unmute unless muted, and abandoned
 * on error, completion, mute and release.
 */
package com.baidu.swan.videoplayer.cyberplayer;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Surface;

import com.baidu.cyberplayer.sdk.c_2;
import com.baidu.cyberplayer.sdk.e_2;
import com.baidu.iov.aiapp.adapter.video.model.NetworkStatus;
import com.baidu.iov.aiapp.adapter.video.player.VideoPlayer;
import com.baidu.swan.videoplayer.media.live.NetworkReceiver;
import com.baidu.swan.videoplayer.media.live.util.LiveCodeMapper;

import java.util.Map;

/**
 * cyber player wrapper class
 */
public class CyberPlayerWrapper implements VideoPlayer {
    private final String TAG = CyberPlayerWrapper.class.getSimpleName();
    private final boolean DEBUG = false;

    private Context mContext;
    private c_2 player;
    private PlayerListener playerListener;
    private NetworkReceiver networkReceiver;

    /**
     * Holds the latest size, frame rate and bitrates written by the listeners. The same object is
     * passed on every status callback, so the status listener sees the values as of the last
     * event.
     */
    private NetworkStatus videoInfo = new NetworkStatus();
    private AudioManager audioManager;

    /**
     * Read by requestAudioFocus, so a muted player never takes audio focus.
     */
    private boolean muted = false;

    private final e_2.h preparedListener =
            new e_2.h() {
                @Override
                public void onPrepared() {
                    // Size is read back from the player when preparation finishes;
                    // videoSizeListener later overwrites these fields whenever the size changes.
                    videoInfo.videoWidth = getVideoWidth();
                    videoInfo.videoHeight = getVideoHeight();
                    if (playerListener != null) {
                        playerListener.onPrepared();
                    }
                }
            };

    private final e_2.f errorListener =
            new e_2.f() {
                @Override
                public boolean onError(int what, int extra, Object obj) {
                    if (obj != null) {
                        obj.toString();
                    }
                    // Focus is given up on every error before the listener is told, so a failed
                    // stream does not keep holding audio.
                    abandonAudioFocus();
                    reportEvent(what);
                    if (playerListener != null) {
                        playerListener.onError(what, extra, obj);
                    }
                    return false;
                }
            };

    private final e_2.d completionListener =
            new e_2.d() {
                @Override
                public void onCompletion() {
                    // Playback counts as ended only when a known duration has been reached. With a
                    // duration of 60000 and a position of 60000 the listener gets onEnded; at
                    // position 30000 it gets onPaused; with a duration of 0 it always gets
                    // onPaused.
                    boolean ended = getDuration() != 0 && getCurrentPosition() >= getDuration();
                    abandonAudioFocus();
                    if (playerListener != null) {
                        if (ended) {
                            playerListener.onEnded();
                        } else {
                            playerListener.onPaused();
                        }
                    }
                }
            };

    private final e_2.g infoListener =
            new e_2.g() {
                @Override
                public boolean onInfo(int what, int extra, Object obj) {
                    // Only codes 938, 939 and 940 update videoInfo, each taking its value from
                    // extra; every code, recognised or not, is still reported as an event below.
                    switch (what) {
                        case 938:
                            /**
                             * audio bitrate
                             */
                            videoInfo.audioBitrate = extra;
                            break;
                        case 939:
                            /**
                             * fps
                             */
                            videoInfo.videoFps = extra;
                            break;
                        case 940:
                            /**
                             * video bitrate
                             */
                            videoInfo.videoBitrate = extra;
                            break;
                        default:
                            break;
                    }

                    reportEvent(what);
                    if (playerListener != null) {
                        playerListener.onBufferingUpdate(what);
                    }
                    return false;
                }
            };

    private final e_2.c bufferingListener =
            new e_2.c() {
                // Buffering percentages from the player arrive here and are dropped, not passed to
                // the listener.
                @Override
                public void onBufferingUpdate(int percent) {
                }
            };

    private final e_2.i seekCompleteListener =
            new e_2.i() {
                @Override
                public void onSeekComplete() {
                }
            };

    private final e_2.k videoSizeListener =
            new e_2.k() {
                @Override
                public void onVideoSizeChanged(int width, int height, int sarNum, int sarDen) {
                    // Overwrites the size captured at prepare time, so videoInfo follows the
                    // latest reported dimensions; sarNum and sarDen are not stored.
                    videoInfo.videoWidth = width;
                    videoInfo.videoHeight = height;
                    if (playerListener != null) {
                        playerListener.onBuffering();
                    }
                }
            };

    /**
     * Focus changes are received but ignored, so losing focus does not pause or duck playback in
     * this class.
     */
    private final AudioManager.OnAudioFocusChangeListener audioFocusListener =
            new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                }
            };

    /**
     * All listeners are attached here, before any PlayerListener or data source is set. Callbacks
     * that arrive before setPlayerListener still update videoInfo, but the null checks drop
     * everything else.
     */
    public CyberPlayerWrapper(Context context) {
        mContext = context;
        player = new c_2(0);
        player.setOnPreparedListener(preparedListener);
        player.setOnVideoSizeChangedListener(videoSizeListener);
        player.setOnCompletionListener(completionListener);
        player.setOnErrorListener(errorListener);
        player.setOnInfoListener(infoListener);
        player.setOnBufferingUpdateListener(bufferingListener);
        player.setOnSeekCompleteListener(seekCompleteListener);
    }

    /**
     * report player event
     *
     * @param what event code
     */
    private void reportEvent(int what) {
        // Error and info codes share this path, so one mapping table governs what reaches onEvent
        // from both.
        int eventCode = LiveCodeMapper.convertCode(what);
        // events mapped to 100 are not reported; 2101 is preceded by 2102
        if (eventCode != 100) {
            if (eventCode == 2101 && playerListener != null) {
                playerListener.onEvent(2102);
            }
            if (playerListener != null) {
                playerListener.onEvent(eventCode);
            }
        }
    }

    @Override
    public void setPlayerListener(PlayerListener playerListener) {
        this.playerListener = playerListener;
    }

    @Override
    public void setSurface(Surface surface) {
        player.setSurface(surface);
    }

    @Override
    public void prepareAsync() {
        // Focus is taken before preparing, so audio can play as soon as the player is ready; the
        // request is skipped while muted.
        requestAudioFocus();
        player.prepareAsync();
    }

    @Override
    public boolean open(String base64Url, Map<String, String> headers, String router) {
        // Proxy options are set before setDataSource so they apply to this source. A null or empty
        // router counts as no proxy.
        if (!TextUtils.isEmpty(router)) {
            player.setOption("http_proxy", router);
            player.setOption("need-t5-auth", "true");
        } else {
            // if no proxy used, should clear proxy settings
            player.setOption("http_proxy", "");
            player.setOption("need-t5-auth", "false");
        }

        player.setDataSource(mContext, Uri.parse(base64Url), headers);
        // Returns false whatever the source or proxy.
        return false;
    }

    @Override
    public void start() {
        requestAudioFocus();
        player.start();
    }

    @Override
    public void pause() {
        player.pause();
    }

    @Override
    public void seekTo(int msec) {
        player.seekTo(msec);
    }

    @Override
    public void setSpeed(float speed) {
        player.setSpeed(speed);
    }

    @Override
    public void release() {
        // Focus is dropped first; the receiver is then unregistered and cleared, so a second
        // release does not unregister it again.
        abandonAudioFocus();
        player.release();

        if (networkReceiver != null) {
            networkReceiver.unregister();
            networkReceiver = null;
        }
    }

    @Override
    public int getDuration() {
        return player.getDuration();
    }

    @Override
    public int getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public int getVideoWidth() {
        return player.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return player.getVideoHeight();
    }

    @Override
    public void mute(boolean mute) {
        // Order matters: muted is updated first, so on unmute requestAudioFocus sees false and
        // asks for focus, and after a mute later start or prepareAsync calls skip the request.
        muted = mute;
        if (mute) {
            abandonAudioFocus();
        } else {
            requestAudioFocus();
        }
        player.muteOrUnmuteAudio(mute);
    }

    @Override
    public void setHeaders(Map headers) {
        player.setExternalInfo("stage_info", headers);
    }

    @Override
    public void setStatusListener(final OnStatusChangedListener listener) {
        // Each call registers a new receiver with the context, and release unregisters only the
        // one held last. The listener receives videoInfo, not the old or new network status.
        networkReceiver = new NetworkReceiver();
        networkReceiver.register(mContext);
        networkReceiver.setListener(
                new NetworkReceiver.NetworkChangeListener() {
                    @Override
                    public void onNetworkChanged(int oldStatus, int newStatus) {
                        if (listener != null) {
                            listener.onStatusChanged(videoInfo);
                        }
                    }
                });
    }

    @Override
    public void setOption(String key, boolean value) {
        player.G(key, value);
    }

    private void abandonAudioFocus() {
        // The AudioManager is looked up on first use and cached; if the system service is
        // unavailable, the focus call is skipped.
        if (audioManager == null) {
            audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        }

        if (audioManager == null) {
            return;
        }
        audioManager.abandonAudioFocus(audioFocusListener);
    }

    private void requestAudioFocus() {
        if (muted) {
            return;
        }

        if (audioManager == null) {
            audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        }

        if (audioManager == null) {
            return;
        }
        try {
            // Asks for AUDIOFOCUS_GAIN on the music stream, a request for focus of indefinite
            // length.
            audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
        } catch (Exception e) {
            // failures to request audio focus are ignored
        }
    }
}
