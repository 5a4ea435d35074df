package com.baidu.xiaoduos.scenesdk.action;

import android.content.Context;

import com.baidu.xiaoduos.scenesdk.card.SceneCard;

/** The scene card of the habit settings (C115) scene. */
public class HabitSettingsCard extends SceneCard {
    public HabitSettingsCard(Context context, String sceneCode) {
        super(context, sceneCode);
    }
}
