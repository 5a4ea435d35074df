/*
 * Bridges a background task to the music controller: doInBackground takes an album index, and
 * notifyListener posts the album switch for that index onto the main thread.
 */
package com.baidu.carlife.logic.music.listener;

import com.baidu.carlife.arch.util.AppExecutors;
import com.baidu.carlife.logic.music.BaseMusicController;
import com.baidu.carlife.mvp.Task2;

public class MusicCallback extends Task2{

    private BaseMusicController listener;

    @Override
    public void doInBackground(Object arg) {
        // The argument must be an Integer; any other type throws ClassCastException here.
        notifyListener((Integer) arg);
    }

    public MusicCallback(BaseMusicController listener) {
        this.listener = listener;
    }

    public void notifyListener(final Integer index) {
        AppExecutors.getInstance().executeOnMainThread(new Runnable() {
            @Override
            public void run() {
                listener.switchAlbumByIndex(index);
            }
        });
    }
}
