package com.baidu.xiaoduos.scenesdk.action;

import android.content.Context;

import com.baidu.xiaoduos.scenesdk.card.SceneCard;

/** The scene card of the mini apps (C114) scene. */
public class AiAppsCard extends SceneCard {
    public AiAppsCard(Context context, String sceneCode) {
        super(context, sceneCode);
    }
}
