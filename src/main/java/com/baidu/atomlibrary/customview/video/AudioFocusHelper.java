/*
 * Manages transient audio focus on the music stream through AudioManager. requestAudioFocus asks
 * for AUDIOFOCUS_GAIN_TRANSIENT and abandonAudioFocus gives it back. The isHasAudioFocus flag,
 * guarded by lock, turns repeated calls into no-ops. Focus changes from the system arrive on a
 * private listener, are reposted through a Handler to the thread that built the helper, and are
 * then forwarded to the AudioFocusListener set by the caller.
 */
package com.baidu.atomlibrary.customview.video;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;

/**
 * 音频焦点
 */
public class AudioFocusHelper {
    private static final String TAG = "AtomAudioFocusHelper";
    private AudioManager mAudioManager;
    /**
     * A Handler built with no arguments binds to the Looper of the constructing thread, so the
     * helper must be created on a thread that has one, usually the main thread; every listener
     * callback runs there.
     */
    private Handler mHandler = new Handler();
    private AudioFocusListener focusListener; // 回调
    /**
     * Declared as a boxed Boolean; the if statements auto-unbox it, so it must never be set to
     * null.
     */
    private Boolean isHasAudioFocus = false; // 是否持有音频焦点
    private Object lock = new Object(); // 同步锁

    public AudioFocusHelper(@NonNull Context context) {
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

    }

    // 设置焦点监听
    public void setFocusListener(AudioFocusListener focusListener) {
        this.focusListener = focusListener;
    }

    /**
     * Returns true at once if the flag says focus is already held. Otherwise it asks the system
     * and sets the flag only when the request is granted; on any other result it returns false and
     * the flag stays false.
     */
    public boolean requestAudioFocus() {
        Log.i(TAG, "requestAudioFocus");
        synchronized (lock) {
            if (isHasAudioFocus)
                return true;

            // 请求音频焦点监听
            int res = mAudioManager.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == res) {
                setHasAudioFocus(true);
                return true;
            }
            return false;
        }
    }

    /**
     * Returns true when focus is not held. The flag is cleared before the system call, so the
     * helper counts focus as released even if abandoning is not granted. A null AudioManager
     * yields 0, which makes the method return false.
     */
    public boolean abandonAudioFocus() {
        Log.i(TAG, "abandonAudioFocus");
        synchronized (lock) {
            if (!isHasAudioFocus) {
                return true;
            }
            setHasAudioFocus(false);
            int res = mAudioManager == null ? 0 : mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
            if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == res) {
                return true;
            }
            return false;
        }
    }

    /**
     * Public and not synchronized on lock, so callers can change the flag directly without going
     * through AudioManager.
     */
    public void setHasAudioFocus(Boolean isHasAudioFocus) {
        Log.i(TAG, "setHasAudioFocus:" + isHasAudioFocus);
        this.isHasAudioFocus = isHasAudioFocus;
    }

    /**
     * 系统监听事件
     */
    private AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // None of these cases change isHasAudioFocus, so after a loss requestAudioFocus keeps
            // returning true without asking the system until abandonAudioFocus or
            // setHasAudioFocus(false) runs. The listener is read when the posted task runs, not
            // when the change arrives. Any other focusChange value is ignored.
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN: // 播放-回复播放
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {

                            if (focusListener != null) {
                                focusListener.onFocusGain();
                            }
                        }
                    });
                    break;

                case AudioManager.AUDIOFOCUS_LOSS: // 停止播放
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (focusListener != null) {
                                focusListener.onFocusLoss();
                            }
                        }
                    });
                    break;

                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT: // 暂停播放
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (focusListener != null) {
                                focusListener.onFocusLossTransient();
                            }

                        }
                    });

                    break;

                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    // 短暂丢失焦点，可降低音量继续播放
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (focusListener != null) {
                                focusListener.onFocusLossMayDuck();
                            }
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    };

    public interface AudioFocusListener {
        void onFocusGain();

        void onFocusLoss();

        void onFocusLossTransient();

        void onFocusLossMayDuck();
    }
}
