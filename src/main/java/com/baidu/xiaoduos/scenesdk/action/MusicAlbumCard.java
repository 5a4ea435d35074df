package com.baidu.xiaoduos.scenesdk.action;

import android.content.Context;

import com.baidu.xiaoduos.scenesdk.card.SceneCard;

/** The scene card of the music album (C101) scene. */
public class MusicAlbumCard extends SceneCard {
    public MusicAlbumCard(Context context, String sceneCode) {
        super(context, sceneCode);
    }
}
