package com.baidu.che.codriver.ui.model;

import com.baidu.che.codriver.music.CarlifeMusicModel;

import java.util.List;

/**
 * The voice music search's answer card: the tracks found, shown three to a page.
 */
public class MusicListConversationModel extends GalderaConversationBaseModel {

    private final List<CarlifeMusicModel> mMusicList;

    public int curPage;

    public MusicListConversationModel(List<CarlifeMusicModel> musicList) {
        mMusicList = musicList;
    }

    public List<CarlifeMusicModel> getMusicList() {
        return mMusicList;
    }
}
