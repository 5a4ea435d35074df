/*
 * Requests and releases music-stream audio focus through the system AudioManager and relays focus
 * changes to a single FocusListener. A lock-guarded flag records whether focus is believed held,
 * so a repeated request or abandon returns early without calling the system. System focus-change
 * callbacks are posted to a Handler created with the helper, so listener methods run on the thread
 * that built the helper. The flag changes only through requestAudioFocus, abandonAudioFocus and
 * setHasAudioFocus, not through those callbacks.
 */
package com.baidu.shortvideocore.gesture;

import android.content.Context;
import android.media.AudioManager;
import android.util.Log;

import androidx.annotation.NonNull;

import com.baidu.che.codriver.util.LogUtil;

public class AudioFocusHelper {
    private static final String TAG = "AtomAudioFocusHelper";
    private AudioManager mAudioManager;
    private FocusListener listener;
    /**
     * The no-argument constructor binds this Handler to the constructing thread's Looper, so the
     * helper must be created on a thread that has one.
     */
    private android.os.Handler mHandler = new android.os.Handler();
    private Boolean isHasAudioFocus = false;
    private Object lock = new Object();
    public AudioFocusHelper(@NonNull Context context){
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void setListener(FocusListener listener) {
        this.listener = listener;
    }

    /**
     * Returns true at once when the flag is set; otherwise it asks for permanent gain on
     * STREAM_MUSIC and sets the flag only when the request is granted, so a denied request leaves
     * the flag false and returns false.
     */
    public boolean requestAudioFocus() {
        Log.i(TAG,"requestAudioFocus");
        synchronized (lock) {
            if (isHasAudioFocus){
                return true;
            } else {
                int status = mAudioManager.requestAudioFocus(
                        onAudioFocusChangeListener,
                        AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN);
                if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == status) {
                    setHasAudioFocus(true);
                    return true;
                }
                return false;
            }
        }
    }

    public boolean abandonAudioFocus() {
        Log.i(TAG,"abandonAudioFocus");
        synchronized (lock) {
            if (!isHasAudioFocus){
                return true;
            } else {
                // The flag is cleared before the system call, so even a failed abandon lets a
                // later request reach the system again; with no AudioManager the status is 0 and
                // the method returns false.
                setHasAudioFocus(false);
                int status = mAudioManager != null ? mAudioManager.abandonAudioFocus(onAudioFocusChangeListener) : 0;
                return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == status;
            }
        }
    }

    public void setHasAudioFocus(Boolean isHasAudioFocus) {
        Log.i(TAG,"setHasAudioFocus:" + isHasAudioFocus);
        this.isHasAudioFocus = isHasAudioFocus;
    }

    private AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            LogUtil.d(TAG, "onAudioFocusChange " + focusChange);
            // Other focus codes, such as transient gains, fall through to the empty default and
            // are not forwarded.
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null){
                                listener.onFocusGain();
                            }
                        }
                    });
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null){
                                listener.onFocusLoss();
                            }
                        }
                    });
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null){
                                listener.onFocusLossTransient();
                            }
                        }
                    });
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null){
                                listener.onFocusLossMayDuck();
                            }
                        }
                    });
                    break;
                default:
            }
        }

    };

    public interface FocusListener {
        void onFocusGain();

        void onFocusLoss();

        void onFocusLossTransient();

        void onFocusLossMayDuck();
    }

}
