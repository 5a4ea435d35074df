/*
 * Adapts the CdMusicManager.MusicTool interface to CdKWControlManager: each search, playback,
 * navigation and mode request is forwarded to that manager's singleton. The singleton is looked up
 * through getInstance on every call rather than held in a field, so this tool keeps no state of
 * its own.
 */
package com.baidu.che.codriver.sdk;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.music.MusicModel;
import com.baidu.che.codriver.sdk.manager.CdKWControlManager;
import com.baidu.che.codriver.sdk.manager.CdMusicManager;

public class KWMusicToolImpl implements CdMusicManager.MusicTool {
    @Override
    public void searchMusic(MusicModel song, CdMusicManager.MusicTool.OnSearchResultListener listener) {
        // The debug log is written only after the manager call returns, so an exception there
        // skips it.
        CdKWControlManager.getInstance().searchMusic(song);
        LogUtil2.d("KWMusicToolImpl", "searchMusic");
    }

    @Override
    public boolean isPlaying() {
        // Playback state is read live from the manager each time; nothing is cached here.
        return CdKWControlManager.getInstance().isPlaying();
    }

    @Override
    public void play() {
        CdKWControlManager.getInstance().play();
    }

    @Override
    public void pause() {
        CdKWControlManager.getInstance().pause();
    }

    @Override
    public void stop() {
        CdKWControlManager.getInstance().stop();
    }

    @Override
    public void prev() {
        CdKWControlManager.getInstance().prev();
    }

    @Override
    public void next() {
        CdKWControlManager.getInstance().next();
    }

    @Override
    public void change() {
    }

    @Override
    public void switchMode(int mode) {
        // The mode value is passed through unchanged, so its meaning is whatever
        // CdKWControlManager assigns to it.
        CdKWControlManager.getInstance().switchMode(mode);
    }

}
