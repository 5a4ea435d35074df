/*
 * Adapts the CdMusicManager.MusicTool interface to CdQQMusicManager: each search, playback,
 * navigation and mode request is forwarded to that manager's singleton. The singleton is fetched
 * through getInstance on every call instead of being stored, so this tool holds no state.
 */
package com.baidu.che.codriver.sdk;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.music.MusicModel;
import com.baidu.che.codriver.sdk.manager.CdMusicManager;
import com.baidu.che.codriver.sdk.manager.CdQQMusicManager;

public class QQMusicToolImpl implements CdMusicManager.MusicTool {
    @Override
    public void searchMusic(MusicModel song, CdMusicManager.MusicTool.OnSearchResultListener listener) {
        // Only the song is handed to the manager; the debug log follows, so it is skipped if the
        // call throws.
        CdQQMusicManager.getInstance().searchMusic(song);
        LogUtil2.d("QQMusicToolImpl", "searchMusic");
    }

    @Override
    public boolean isPlaying() {
        // Reads the playing state straight from the manager on each call, with no local copy.
        return CdQQMusicManager.getInstance().isPlaying();
    }

    @Override
    public void play() {
        CdQQMusicManager.getInstance().play();
    }

    @Override
    public void pause() {
        CdQQMusicManager.getInstance().pause();
    }

    @Override
    public void stop() {
        CdQQMusicManager.getInstance().stop();
    }

    @Override
    public void prev() {
        CdQQMusicManager.getInstance().prev();
    }

    @Override
    public void next() {
        CdQQMusicManager.getInstance().next();
    }

    @Override
    public void change() {
    }

    @Override
    public void switchMode(int mode) {
        // The mode value goes through untouched; its meaning is defined by CdQQMusicManager.
        CdQQMusicManager.getInstance().switchMode(mode);
    }

}
