package com.baidu.navisdk.comapi.tts;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The navigation SDK's voice output. Texts go to the host's player (setTTSPlayer); while muted nothing is
 * spoken. Listeners hear when a text starts and ends.
 */
public class TTSPlayerControl {
    public interface OnTTSPlayStateListener {
        void onPlayStart(String logId);

        void onPlayEnd(String logId);

        /** The text was cut off (stopVoiceTTSOutput); onPlayEnd follows. */
        default void onPlayStop() {
        }
    }

    /** The host's speech output. */
    public interface TTSPlayer {
        /** Speaks the text and reports through TTSPlayerControl.onPlayStart / onPlayEnd. */
        void play(String text, String logId, int priority);

        void stop();
    }

    private static final List<OnTTSPlayStateListener> sListeners = new CopyOnWriteArrayList<>();
    private static TTSPlayer sPlayer;
    private static boolean sPlaying;
    private static boolean sNaviMute;
    private static int sNextId;

    public static void setTTSPlayer(TTSPlayer player) {
        sPlayer = player;
    }

    public static void addTTSPlayStateListener(OnTTSPlayStateListener l) {
        if (l != null && !sListeners.contains(l)) {
            sListeners.add(l);
        }
    }

    public static void removeTTSPlayStateListener(OnTTSPlayStateListener l) {
        sListeners.remove(l);
    }

    public static void setNaviMuteState(boolean mute) {
        sNaviMute = mute;
    }

    public static boolean isNaviMuteState() {
        return sNaviMute;
    }

    /** True while a text is being spoken. */
    public static boolean getTTSPlayStatus() {
        return sPlaying;
    }

    /** Returns 0 when the text was handed to the player, -1 when it was not (empty, muted or no player). */
    public static int playTTSText(String text, String logId, int priority) {
        if (text == null || text.length() == 0 || sNaviMute || sPlayer == null) {
            return -1;
        }
        String id = logId != null ? logId : "tts-" + (++sNextId);
        sPlayer.play(text, id, priority);
        return 0;
    }

    public static int playTTS(String text, int priority) {
        return playTTSText(text, null, priority);
    }

    /** Speech of the voice assistant: spoken even while navigation voice is muted. */
    public static int playXDTTSText(String text, int priority) {
        if (text == null || text.length() == 0 || sPlayer == null) {
            return -1;
        }
        sPlayer.play(text, "xd-" + (++sNextId), priority);
        return 0;
    }

    public static void stopVoiceTTSOutput() {
        if (sPlayer != null) {
            sPlayer.stop();
        }
        if (sPlaying) {
            for (OnTTSPlayStateListener l : sListeners) {
                l.onPlayStop();
            }
            onPlayEnd(null);
        }
    }

    /** The player reports that it started speaking. */
    public static void onPlayStart(String logId) {
        sPlaying = true;
        for (OnTTSPlayStateListener l : sListeners) {
            l.onPlayStart(logId);
        }
    }

    /** The player reports that it finished speaking. */
    public static void onPlayEnd(String logId) {
        sPlaying = false;
        for (OnTTSPlayStateListener l : sListeners) {
            l.onPlayEnd(logId);
        }
    }
}
