package com.baidu.swan.adapter.media;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.baidu.swan.apps.media.chooser.model.MediaModel;

import java.util.ArrayList;

/**
 * The host's one MediaAdapter. The host has no picture viewer of its own, so a picture is handed to the system's
 * viewer; an index outside the list shows nothing.
 */
public final class MediaAdapterHolder {

    private static final MediaAdapter INSTANCE = new MediaAdapter() {
        @Override
        public void doPreview(Context context, ArrayList<MediaModel> models, int index) {
            if (context == null || models == null || index < 0 || index >= models.size()) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(Uri.parse(models.get(index).getPath()), "image/*")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Log.w("MediaAdapter", "no picture viewer", e);
            }
        }
    };

    private MediaAdapterHolder() {
    }

    public static MediaAdapter getInstance() {
        return INSTANCE;
    }
}
