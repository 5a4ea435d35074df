package com.baidu.swan.adapter.media;

import android.content.Context;

import com.baidu.swan.apps.media.chooser.model.MediaModel;

import java.util.ArrayList;

/**
 * The host's media side of the mini-app runtime: showing a mini app's pictures.
 */
public interface MediaAdapter {

    /** Shows the picture at index of the given list. */
    void doPreview(Context context, ArrayList<MediaModel> models, int index);
}
