package com.baidu.xiaoduos.scenesdk.action;

import android.content.Context;

import com.baidu.xiaoduos.scenesdk.card.SceneCard;

/** The scene card of the radio (C104, C105) scene. */
public class RadioCard extends SceneCard {
    public RadioCard(Context context, String sceneCode) {
        super(context, sceneCode);
    }
}
