package com.baidu.baidunavis.audio;

import android.content.Context;
import android.media.AudioManager;

/**
 * Holds the audio focus while the app speaks over music: a transient gain pauses the music
 * player until the focus is released.
 */
public class AudioFocusHelper {

    private static final AudioManager.OnAudioFocusChangeListener LISTENER = focusChange -> {
    };

    public static boolean requestAudioFocusToStopMusic(Context context) {
        AudioManager am = context != null ? (AudioManager) context.getSystemService(Context.AUDIO_SERVICE) : null;
        return am != null && am.requestAudioFocus(LISTENER, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    public static void releaseAudioFocus(Context context) {
        AudioManager am = context != null ? (AudioManager) context.getSystemService(Context.AUDIO_SERVICE) : null;
        if (am != null) {
            am.abandonAudioFocus(LISTENER);
        }
    }
}
