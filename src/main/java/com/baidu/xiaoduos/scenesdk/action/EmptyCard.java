package com.baidu.xiaoduos.scenesdk.action;

import android.content.Context;

import com.baidu.xiaoduos.scenesdk.card.SceneCard;

/** The scene card of the empty scene (C111, C003) scene. */
public class EmptyCard extends SceneCard {
    public EmptyCard(Context context, String sceneCode) {
        super(context, sceneCode);
    }
}
