/*
 * Bridges a mini-program's audio requests to one shared AudioPlayer and reports player events back
 * through the callback given to initMusicPlayerConfig. initMusicPlayerConfig must run first: it
 * lazily builds the player, stores the callback and starts the source named by the JSON "src".
 * Until then, play, pause, stop and seek do nothing and isPlaying returns false. The player and
 * callback are static, so every instance and the static pause, release, hard-key and voice-command
 * entry points see the same ones. The current source and last duration are kept per instance.
 */
package com.baidu.galdera.music.utils.audioplayer;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.baidu.galdera.core.CommonParams;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.audio.AudioUtil;
import com.baidu.galdera.music.utils.audioplayer.player.AudioPlayer;
import com.baidu.galdera.music.utils.audioplayer.player.source.AudioSource;
import com.baidu.galdera.music.utils.audioplayer.player.source.impl.AudioFileSource;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.che.codriver.util.AiAppsUtil;
import com.baidu.iov.aiapp.adapter.ServiceProvider;
import com.baidu.pyramid.annotation.Service;
import com.baidu.pyramid.annotation.Singleton;
import com.baidu.swan.apps.adaptation.a.l;
import com.baidu.swan.apps.media.audio.service.BgMusicPlayState;
import com.baidu.swan.apps.media.audio.service.a_2;

import org.json.JSONObject;

@Singleton
@Service
@Keep
public class AiAppAudioImp implements l {

    public static final String TAG = "AiAppAudioImp";

    /**
     * Static so the static pause, release and command methods reach the same player as the
     * instance methods; null means no player exists, and each method checks that first.
     */
    private static AudioPlayer sAudioPlayer;
    /**
     * Last source started or prepared; play() replays it when the player is idle or stopped, and
     * onError swaps in a fresh copy after a failure.
     */
    private AudioSource mAudioSource;
    /**
     * Every use first copies this into a local, so a concurrent release that nulls it cannot cause
     * a null call midway; while it is null, player events are not reported.
     */
    public static a_2 sAiAppCallback;
    /**
     * Last duration reported by onProgress, kept even when no callback is set; getDuration returns
     * it, and it is 0 before any progress arrives.
     */
    private long mDuration;
    private BgMusicPlayState mState;

    /**
     * Builds a player whose callbacks translate its events for the stored callback;
     * initMusicPlayerConfig calls this when no shared player exists.
     */
    public AudioPlayer createAudioPlayer() {
        return new AudioPlayer(GaldeRaContext.getInstance(), 3,
                false, new AudioPlayer.PlaybackCallbacks() {
            @Override
            public boolean canAutoNext() {
                // Automatic advance to the next item is allowed only while the SDK is connected
                // and audio is not in Bluetooth mode.
                return GaldeRaSdk.getInstance().isConnected() && !AudioUtil.getInstance().isBluetoothMode();
            }

            @Override
            public void onPrepared(@NonNull AudioSource audioSource) {
                LogUtil2.debug(TAG, "client player onAudioChanged ");
                // Remembers the prepared source so a later play() can restart it.
                mAudioSource = audioSource;
            }

            @Override
            public void onBufferingUpdate(@NonNull AudioSource audioSource, int state) {
                LogUtil2.debug(TAG, "client player onStateChanged " + state);
                a_2 callback = sAiAppCallback;
                if (callback == null) {
                    return;
                }
                BgMusicPlayState playState = null;
                // Player state codes map as 0 READY, 1 LOADING, 2 PAUSE, 3 PLAY, 4 STOP; any other
                // code is only logged and nothing is reported.
                switch (state) {
                    case 0:
                        playState = BgMusicPlayState.READY;
                        break;
                    case 1:
                        playState = BgMusicPlayState.LOADING;
                        break;
                    case 2:
                        playState = BgMusicPlayState.PAUSE;
                        break;
                    case 3:
                        playState = BgMusicPlayState.PLAY;
                        break;
                    case 4:
                        playState = BgMusicPlayState.STOP;
                        break;
                    default:
                        break;
                }
                if (playState != null) {
                    callback.onStateChanged(playState);
                } else {
                    LogUtil2.debug(TAG, "client player unknown player status ", state);
                }

            }

            @Override
            public void onProgress(@NonNull AudioSource audioSource, long progress, long duration) {
                // Stored before the callback check so getDuration stays current even with no
                // listener.
                mDuration = duration;

                a_2 callback = sAiAppCallback;
                if (callback == null) {
                    return;
                }
                callback.onGetDuration((int) duration);
                // Sends the position plus a rounded percentage from getProgress, e.g. progress
                // 30000 of 120000 gives 25.
                callback.onGetPosition((int) progress, getProgress(duration, progress));
            }

            @Override
            public void onCompletion(@NonNull AudioSource audioSource, boolean success) {
                LogUtil2.debug(TAG, "client player onFinish " + success);
                a_2 callback = sAiAppCallback;
                if (callback == null) {
                    return;
                }
                // A completed run reports END, an unsuccessful one INTERRUPT.
                callback.onStateChanged(success ? BgMusicPlayState.END : BgMusicPlayState.INTERRUPT);
            }

            @Override
            public void onError(@NonNull AudioSource audioSource, int errorCode, @NonNull String msg) {
                LogUtil2.debug(TAG, "client player onError " + msg);
                a_2 callback = sAiAppCallback;
                if (callback == null) {
                    return;
                }
                callback.onInvokeFailed();

                // 重置一次audiosource
                try {
                    // The cast assumes the failed source is an AudioFileSource whose target is a
                    // String url; any other kind throws here and is only logged, leaving
                    // mAudioSource unchanged. Because of the early return above, this reset
                    // happens only when a callback is registered.
                    Object target = ((AudioFileSource) audioSource).getTarget();
                    mAudioSource = createAudioSourceByUrl((String) target);
                } catch (Throwable e) {
                    LogUtil2.debug(TAG, "init audio source again for retry error", e);
                }

            }
        });
    }

    /**
     * Pauses the shared player for the host side without touching the callback; player errors are
     * logged, not thrown.
     */
    public static void pauseMusic() {
        LogUtil2.debug(TAG, "pause ai app music by client");
        AudioPlayer player = sAudioPlayer;
        if (player == null) {
            return;
        }
        try {
            player.pause();
        } catch (Throwable e) {
            LogUtil2.error(TAG, "pauseMusic error", e);
        }
    }

    public static void releaseMusic() {
        LogUtil2.debug(TAG, "release ai app music by client");
        // Cleared before the player is touched, so any player callback running after this point
        // returns early instead of reporting.
        sAiAppCallback = null;
        AudioPlayer player = sAudioPlayer;
        if (player == null) {
            return;
        }
        // Cleared before release so other callers see no player during teardown; a later
        // initMusicPlayerConfig builds a new one.
        sAudioPlayer = null;
        try {
            player.pause();
            player.release();
        } catch (Throwable e) {
            LogUtil2.error(TAG, "releaseMusic error", e);
        }
    }

    /**
     * Returns true only when the key is consumed: a mini-program is running, a player and a
     * callback exist, and the key is one of the four seek or media keys. Those keys go to the
     * mini-program as next, previous, pause or play commands rather than being applied to the
     * player here; false lets the caller handle the key.
     */
    public static boolean handleHardKeyEvent(int keyCode) {
        if (!AiAppsUtil.isMiniAppRunning()) {
            return false;
        }
        AudioPlayer player = sAudioPlayer;
        if (player == null) {
            return false;
        }
        a_2 callback = sAiAppCallback;
        if (callback == null) {
            return false;
        }
        LogUtil2.debug(TAG, "ai app audio player handleHardKeyEvent " + keyCode);
        switch (keyCode) {
            case CommonParams.KEYCODE_SEEK_ADD:
                ServiceProvider.getInstance().notifyToAiApps("next");
                return true;

            case CommonParams.KEYCODE_SEEK_SUB:
                ServiceProvider.getInstance().notifyToAiApps("previous");
                return true;
            case CommonParams.KEYCODE_MEDIA_STOP:
                ServiceProvider.getInstance().notifyToAiApps("pause");
                return true;

            case CommonParams.KEYCODE_MEDIA_START:
                ServiceProvider.getInstance().notifyToAiApps("play");
                return true;

            default:
                break;
        }

        return false;

    }

    @Override
    public void initMusicPlayerConfig(String param, a_2 callback) {
        LogUtil2.debug(TAG, "ai app request initMusicPlayerConfig " + param);

        // Reuses the shared player across calls, creating it only on the first call or after a
        // release; the callback is replaced on every call.
        AudioPlayer audioPlayer = sAudioPlayer;
        if (audioPlayer == null) {
            sAudioPlayer = audioPlayer = createAudioPlayer();
        }
        sAiAppCallback = callback;

        try {

            JSONObject jsonObject = new JSONObject(param);
            // optString returns an empty string when src is absent, which takes the failure branch
            // below; malformed JSON throws and is caught the same way.
            String url = jsonObject.optString("src");
            LogUtil2.debug(TAG, "initMusicPlayerConfig ", url);

            if (!TextUtils.isEmpty(url)) {
                // The new source replaces any previous one, so play() after a stop restarts this
                // url.
                mAudioSource = createAudioSourceByUrl(url);
                callback.onGetCurrentSong(url);

                audioPlayer.play(mAudioSource);
                LogUtil2.debug(TAG, "initMusicPlayerConfig will play");
            } else {
                callback.onInvokeFailed();
            }
        } catch (Throwable e) {
            callback.onInvokeFailed();
            LogUtil2.error(TAG, "initMusicPlayerConfig error", e);
        }
    }

    /**
     * Every source built here differs only by url, and onError rebuilds a failed source by passing
     * its getTarget() value back into this method.
     */
    public static AudioFileSource createAudioSourceByUrl(String url) {
        return new AudioFileSource(
                url, 0L, url, 1, 1, true, false);
    }

    @Override
    public void onRelease() {
        LogUtil2.debug(TAG, "ai app request onRelease");
        AudioPlayer player = sAudioPlayer;
        if (player == null) {
            return;
        }
        // Nulls the shared player before releasing it; the callback is cleared only afterwards, so
        // any report the player makes during release still reaches it.
        sAudioPlayer = null;
        player.release();
        sAiAppCallback = null;

    }

    @Override
    public void play() {
        LogUtil2.debug(TAG, "ai app request play");
        AudioPlayer audioPlayer = sAudioPlayer;
        if (audioPlayer == null) {
            return;
        }

        LogUtil2.debug(TAG, "ai app request play, now is ", audioPlayer.getState());
        // State 2, mapped to PAUSE in onBufferingUpdate, resumes in place. States 0 and 4, READY
        // and STOP there, replay the remembered source. Any other state, such as loading or
        // playing, is left alone.
        if(audioPlayer.getState() == 2){
            audioPlayer.resume();
            LogUtil2.debug(TAG, "ai app request play, client resume");
        }else if(audioPlayer.getState() == 0 || audioPlayer.getState() == 4){

            // A null or closed source is skipped with only a log, until initMusicPlayerConfig or
            // an onError reset supplies a fresh one.
            if(mAudioSource != null && !mAudioSource.isClosed()){
                audioPlayer.play(mAudioSource);
                LogUtil2.debug(TAG, "ai app request play, client player is IDLE, so play Audio");
            }else{
                LogUtil2.debug(TAG, "ai app request play, client player is IDLE, but Audio is null");
            }
        }

    }

    @Override
    public void pause() {
        LogUtil2.debug(TAG, "ai app request pause");
        AudioPlayer player = sAudioPlayer;
        if (player == null) {
            return;
        }
        player.pause();
    }

    @Override
    public void stop() {
        LogUtil2.debug(TAG, "ai app request stop");
        AudioPlayer player = sAudioPlayer;
        if (player == null) {
            return;
        }

        player.stop();

    }

    @Override
    public void seek(int position) {
        LogUtil2.debug(TAG, "ai app request seek " + position);
        AudioPlayer player = sAudioPlayer;
        if (player == null) {
            return;
        }

        // 小程序传入的单位是秒，播放器使用毫秒
        player.seek(position * 1000L);
    }

    @Override
    public int getDuration() {
        return (int) mDuration;
    }

    @Override
    public boolean isPlaying() {
        LogUtil2.debug(TAG, "ai app request isPlaying");
        AudioPlayer player = sAudioPlayer;
        if (player == null) {
            return false;
        }

        // Only state 3, which onBufferingUpdate maps to PLAY, counts as playing; paused or loading
        // players report false.
        return player.getState() == 3;
    }

    /**
     * Voice-command counterpart of handleHardKeyEvent with the same three guards. Synonyms
     * collapse onto four mini-program commands: Next/NextSong, Previous/PreviousSong, Pause/Stop
     * and Continue/Play. Any other command, including null, returns false so the caller can handle
     * it.
     */
    public static boolean handleDcsCmd(String cmd) {
        if (!AiAppsUtil.isMiniAppRunning()) {
            return false;
        }
        AudioPlayer player = sAudioPlayer;
        if (player == null) {
            return false;
        }

        a_2 callback = sAiAppCallback;
        if (callback == null) {
            return false;
        }

        if ("NextSong".equals(cmd) || "Next".equals(cmd)) {
            ServiceProvider.getInstance().notifyToAiApps("next");
            return true;

        } else if ("PreviousSong".equals(cmd) || "Previous".equals(cmd)) {
            ServiceProvider.getInstance().notifyToAiApps("previous");
            return true;

        } else if ("Pause".equals(cmd) || "Stop".equals(cmd)) {
            ServiceProvider.getInstance().notifyToAiApps("pause");
            return true;

        } else if ("Continue".equals(cmd)) {
            ServiceProvider.getInstance().notifyToAiApps("play");
            return true;

        } else if ("Play".equals(cmd)) {
            ServiceProvider.getInstance().notifyToAiApps("play");
            return true;

        }

        return false;
    }

    /**
     * Returns a percentage from 0 to 100, rounded to the nearest value. A non-positive duration
     * gives 0, and progress past the end is clamped to 100. For example, 1001 of 3000 is 33.37
     * plus 0.5, truncated to 33, while 1500 of 2000 gives 75.
     */
    private int getProgress(long duration, long progress) {
        if (duration <= 0) {
            return 0;
        }
        if (progress > duration) {
            progress = duration;
        }
        return (int) (((float) (progress * 100) / duration) + 0.5f);
    }

}
