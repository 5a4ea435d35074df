/*
 * Bound service that lets a client hand over a MusicPlaybackCallback through MusicPlayBinder,
 * where it is kept in a public field. The system does not recreate the service after killing it,
 * and every destruction reports a music stop event.
 */
package com.baidu.galdera.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.logic.music.MusicEventCallback;
import com.baidu.carlife.logic.music.MusicPlaybackCallback;
import com.baidu.carlife.model.MusicSongModel;
import com.baidu.galdera.scenemvp.event.EventReporter;

import java.util.ArrayList;

public class MusicPlayService extends Service {

    private static final String TAG = "GaldeRaMusic";
    private int playIndex = -1;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent arg0) {
        // Each bind returns a new binder, and all of them write the same musicController field of
        // this service.
        return new MusicPlayBinder();
    }

    public class MusicPlayBinder extends Binder {
        public void setController(MusicPlaybackCallback c) {
            // Replaces any controller set earlier; passing null clears it.
            musicController = c;
        }

        public void playSong(int index, MusicSongModel song) {
        }

        public void playSongList(int index, MusicSongModel song,
                                 ArrayList<String> list) {
        }

        public void skipToNext() {
        }

        public void skipToPrevious() {
        }

        public void toggleRepeat() {
        }

        public int getPlayIndex() {
            // Returns -1 on every call.
            return -1;
        }

        public void setPlayModeValue(int playMode) {
        }

        public void setProgress(int progress) {

        }

        public void pause() {
        }
    }

    /**
     * Null until a client calls MusicPlayBinder.setController.
     */
    public MusicPlaybackCallback musicController;

    private void playSongAt(int index, MusicSongModel song,
                            ArrayList<String> songList) {

    }

    private void playNext() {

    }

    private void playPrevious() {

    }

    private void playRandom() {

    }

    private void setPlayMode(int mode) {

    }

    private void pause() {

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY means that after the process is killed the system does not recreate the
        // service until it is started or bound again.
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        LogUtil2.debug(TAG,
                       "-----MusicPlayService--onDestroy----");
        // Sent before super.onDestroy on every destruction, whether or not anything was played.
        EventReporter.getInstance().sendMusicStopEvent();
        super.onDestroy();
    }

    public MusicEventCallback mPlayServiceCallback = new MusicEventCallback() {

        @Override
        public void onPlayStateChanged(boolean isPlayAudio) {

        }

        @Override
        public void onEvent(int iEvent, int errorCode, int v2, Object v3) {

        }

        @Override
        public void onAudioData(byte[] data, int dataLength) {

        }

        @Override
        public void onError(String error) {

        }

        @Override
        public void onComplete() {

        }

        @Override
        public void onStop() {

        }

        @Override
        public void onPause() {
        }

        @Override
        public void onResume() {
        }

        @Override
        public void onProgress(int duration, int progress, int state) {
        }

    };
}
