/*
 * Implements the music tool by forwarding each call to the CdBaiduMusicManager singleton, with no
 * state of its own. Search results reach the caller through the listener passed on to the manager.
 * Play state, mode and track changes therefore all act on one shared manager, whichever instance
 * of this class is used.
 */
package com.baidu.che.codriver.sdk;

import com.baidu.che.codriver.music.MusicModel;
import com.baidu.che.codriver.sdk.manager.CdBaiduMusicManager;
import com.baidu.che.codriver.sdk.manager.CdMusicManager;

public class BaiDuMusicToolImpl implements CdMusicManager.MusicTool {
    public static void synchBdussToRaido() {
    }

    @Override
    public void searchMusic(MusicModel musicModel, CdMusicManager.MusicTool.OnSearchResultListener listener) {
        CdBaiduMusicManager.getInstance().searchMusic(musicModel, listener);
    }


    public BaiDuMusicToolImpl() {
        synchBdussToRaido();
    }


    @Override
    public boolean isPlaying() {
        return CdBaiduMusicManager.getInstance().isPlaying();
    }

    @Override
    public void play() {
        CdBaiduMusicManager.getInstance().play();
    }

    @Override
    public void pause() {
        CdBaiduMusicManager.getInstance().pause();
    }

    @Override
    public void stop() {
        CdBaiduMusicManager.getInstance().stop();
    }

    @Override
    public void prev() {
        CdBaiduMusicManager.getInstance().prev();
    }

    @Override
    public void next() {
        CdBaiduMusicManager.getInstance().next();
    }

    @Override
    public void switchMode(int mode) {
        // The mode value is passed on unchecked; the manager decides what each integer means.
        CdBaiduMusicManager.getInstance().switchMode(mode);
    }

    @Override
    public void change() {
        CdBaiduMusicManager.getInstance().change();
    }
}
