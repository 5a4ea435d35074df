/*
 * Receives loaded card data or a failure message, and defines a fixed message for an empty scene
 * file.
 */
package com.baidu.galdera.scenemvp.callback;

import com.baidu.galdera.scenemvp.data.CardData;

import java.util.List;

public interface SceneCallback {
    String EMPTY_FILE_MESSAGE = "EmptyScene File has no data";
    void onDataLoaded(List<CardData> card);

    void onLoadFailed(String msg);
}
