package com.baidu.xiaoduos.scenesdk.action;

import android.content.Context;

import com.baidu.xiaoduos.scenesdk.card.SceneCard;

/** The scene card of the order placed (C103) scene. */
public class OrderSuccessCard extends SceneCard {
    public OrderSuccessCard(Context context, String sceneCode) {
        super(context, sceneCode);
    }
}
