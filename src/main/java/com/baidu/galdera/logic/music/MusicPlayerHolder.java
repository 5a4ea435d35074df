/*
 * Lazily created process-wide holder for MusicCallback listeners and playback status, bound to the
 * shared MusicPlayController and to the context from GaldeRaContext. Listeners are added and
 * removed under the instance lock, status starts at STATUS_NONE and changes only through
 * setStatus, and the screen is stored through setScreen. It registers as a MusicDataCallback, so
 * it can be passed wherever the music controllers expect a data callback.
 */
package com.baidu.galdera.logic.music;
import com.baidu.carlife.logic.music.MusicPlayController;
import com.baidu.carlife.logic.music.BaseMusicController;

import android.content.Context;
import android.graphics.Bitmap;

import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.screen.Screen;

import java.util.ArrayList;
import java.util.List;

public class MusicPlayerHolder implements BaseMusicController.MusicDataCallback {
    /**
     * These mode and status codes are public static but not final, so any code can reassign them
     * at run time.
     */
    public static int MODE_PLAY = 1;
    public static int MODE_PAUSE = 2;
    public static int MODE_STOP = 3;
    public static int MODE_BUFFER = 4;
    public static int STATUS_NONE = 5;
    /**
     * Volatile so that a thread taking the unlocked path in getInstance sees a fully constructed
     * object.
     */
    private static volatile MusicPlayerHolder instance;
    private List<MusicCallback> mCallbacks;
    private Context mContext;

    private MusicPlayController repository;
    private Screen screen;
    private int status;
    private String TAG = "GalderaMusic";
    private boolean isInit = false;

    private MusicPlayerHolder() {
        mCallbacks = new ArrayList<>();
        repository = MusicPlayController.getInstance();
        status = STATUS_NONE;
        // The context comes from GaldeRaContext.getInstance(), not from any caller.
        mContext = GaldeRaContext.getInstance();
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the second null
     * check stops two racing threads from each creating one.
     */
    public static MusicPlayerHolder getInstance() {
        if (instance == null) {
            synchronized (MusicPlayerHolder.class) {
                if (instance == null) {
                    instance = new MusicPlayerHolder();
                }
            }
        }
        return instance;
    }

    public void initData() {
    }

    /**
     * No duplicate check is made, so adding the same listener twice stores it twice;
     * removeCallback then removes one occurrence per call.
     */
    public synchronized void addCallback(MusicCallback mCallback) {
        mCallbacks.add(mCallback);
        LogUtil2.debug(TAG, "addCallback:" + mCallbacks.size());
    }

    public synchronized void removeCallback(MusicCallback mCallback) {
        if (mCallbacks != null) {
            mCallbacks.remove(mCallback);
        }
    }

    public void setScreen(Screen mScreen) {
        this.screen = mScreen;
    }

    public void setStatus(int mStatus) {
        this.status = mStatus;
    }

    public synchronized void onProgress(int progress) {

    }

    public synchronized void onStop() {
    }

    public void onPlay() {
    }

    public void onPause() {

    }

    public void onResume() {
    }

    public boolean isPlaying() {
        return false;
    }

    public boolean isPaused() {
        return false;
    }

    public void onSongChanged() {

    }

    @Override
    public void onMusicLoaded(int requestType, String userId, boolean fromAutoPlay) {

    }

    @Override
    public void onStateChanged(int notify) {
    }

    public synchronized void setCover(Bitmap bitmap) {

    }
}
