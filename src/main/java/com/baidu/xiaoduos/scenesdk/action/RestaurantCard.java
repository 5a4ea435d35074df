package com.baidu.xiaoduos.scenesdk.action;

import android.content.Context;

import com.baidu.xiaoduos.scenesdk.card.SceneCard;

/** The scene card of the restaurant (C102) scene. */
public class RestaurantCard extends SceneCard {
    public RestaurantCard(Context context, String sceneCode) {
        super(context, sceneCode);
    }
}
