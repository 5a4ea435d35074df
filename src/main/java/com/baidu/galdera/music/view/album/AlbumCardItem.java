/*
 * Contract for an album card whose highlight follows playback state and whose shown item count can
 * change.
 */
package com.baidu.galdera.music.view.album;

import com.baidu.galdera.music.bean.AlbumBean;

/**
 * 专辑项目视图接口
 */
public interface AlbumCardItem {
    void onPlayMusic();
    void onPauseMusic();
    void onStopMusic();
    AlbumBean getAlbumData();
    //更新歌单项目的数量
    void updateSize(int count);
}
