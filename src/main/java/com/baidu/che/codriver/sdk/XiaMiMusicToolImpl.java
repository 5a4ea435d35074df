/*
 * Adapts the CdMusicManager.MusicTool interface to CdXiaMiMusicManager by forwarding each search,
 * playback, navigation and mode call to that manager's singleton. The singleton is fetched again
 * on every call, so this tool stores nothing. Search and the play, pause, stop, prev and next
 * controls each write an info log before delegating, so the entry is recorded even if the manager
 * call throws. isPlaying and switchMode delegate without logging.
 */
package com.baidu.che.codriver.sdk;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.music.MusicModel;
import com.baidu.che.codriver.sdk.manager.CdMusicManager;
import com.baidu.che.codriver.sdk.manager.CdXiaMiMusicManager;

public class XiaMiMusicToolImpl implements CdMusicManager.MusicTool {
    private static final String TAG = "XiaMiMusicToolImpl";

    @Override
    public void searchMusic(MusicModel song, CdMusicManager.MusicTool.OnSearchResultListener listener) {
        // The song object is logged through its toString before the search is forwarded.
        LogUtil2.i(TAG, "searchMusic====song=" + song);
        CdXiaMiMusicManager.getInstance().searchMusic(song);
    }

    @Override
    public boolean isPlaying() {
        // The playing state comes straight from the manager each time, with no local copy.
        return CdXiaMiMusicManager.getInstance().isPlaying();
    }

    @Override
    public void play() {
        LogUtil2.i(TAG, "play");
        CdXiaMiMusicManager.getInstance().play();
    }

    @Override
    public void pause() {
        LogUtil2.i(TAG, "pause");
        CdXiaMiMusicManager.getInstance().pause();
    }

    @Override
    public void stop() {
        LogUtil2.i(TAG, "stop");
        CdXiaMiMusicManager.getInstance().stop();
    }

    @Override
    public void prev() {
        LogUtil2.i(TAG, "prev");
        CdXiaMiMusicManager.getInstance().prev();
    }

    @Override
    public void next() {
        LogUtil2.i(TAG, "next");
        CdXiaMiMusicManager.getInstance().next();
    }

    @Override
    public void change() {
    }

    @Override
    public void switchMode(int mode) {
        // The mode is forwarded unchanged; CdXiaMiMusicManager defines what each value means.
        CdXiaMiMusicManager.getInstance().switchMode(mode);
    }

}
