package com.baidu.che.codriver.tts;

import android.content.Context;
import android.media.AudioManager;

import com.baidu.galdera.core.GaldeRaContext;

/**
 * The voice assistant's audio focus: while it listens or speaks it holds a transient focus (others may duck), and
 * gives it back afterwards.
 */
public class AudioFocusManager {
    private static final AudioFocusManager INSTANCE = new AudioFocusManager();
    private final AudioManager.OnAudioFocusChangeListener listener = focusChange -> { };
    private boolean hasVrFocus;
    private AudioFocusListener musicListener;

    public static AudioFocusManager getInstance() {
        return INSTANCE;
    }

    private AudioManager audioManager() {
        return (AudioManager) GaldeRaContext.getInstance().getSystemService(Context.AUDIO_SERVICE);
    }

    @SuppressWarnings("deprecation")
    public synchronized void requestVrAudioFocus() {
        if (hasVrFocus) {
            return;
        }
        hasVrFocus = audioManager().requestAudioFocus(listener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    @SuppressWarnings("deprecation")
    public synchronized void abandonVrAudioFocus() {
        if (hasVrFocus) {
            audioManager().abandonAudioFocus(listener);
            hasVrFocus = false;
        }
    }

    /** The music player's listener for its own focus changes; the last one set is kept. */
    public synchronized void setListener(Context context, AudioFocusListener listener) {
        musicListener = listener;
    }

    public interface AudioFocusListener {
        void resumePlay(boolean autoGain);

        void pause(boolean lostFocus);

        void onFocusLossTransient();

        void onFocusLoss();

        void onFocusGain();
    }
}
