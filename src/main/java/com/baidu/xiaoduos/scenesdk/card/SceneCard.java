package com.baidu.xiaoduos.scenesdk.card;

import android.content.Context;

/** The card of one scene, made by SceneHandlerFactory for the scene's code. */
public abstract class SceneCard {
    protected final Context mContext;
    protected final String mSceneCode;

    protected SceneCard(Context context, String sceneCode) {
        mContext = context;
        mSceneCode = sceneCode;
    }
}
