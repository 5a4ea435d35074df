package com.baidu.carlife.scenemvp.scenecallback;

import com.baidu.galdera.scenemvp.data.CardData;

import java.util.List;

/**
 * Response callback of scene recommendation
 */
public interface SceneListener {
    /**
     * Successfully obtain the result of scene recommendation
     *
     * @param data Scene recommendation data
     */
    public void onScenesLoaded(List<CardData> data);
}
