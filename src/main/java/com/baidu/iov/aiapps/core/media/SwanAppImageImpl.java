/*
 * Turns image addresses into ImageModel lists and hands each list, with a start index, to the
 * media adapter from AdapterInjector for preview. The addresses come either as a string array or
 * as a JSON object with an "index" number and a "urls" array. Both entry points end in doPreview,
 * so only the parsing differs.
 */
package com.baidu.iov.aiapps.core.media;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.baidu.swan.adapter.AdapterInjector;
import com.baidu.swan.apps.adaptation.interfaces.ISwanAppImage;
import com.baidu.swan.apps.media.chooser.model.ImageModel;
import com.baidu.swan.apps.media.chooser.model.MediaModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

@Keep
public class SwanAppImageImpl implements ISwanAppImage {

    @Override
    public void previewImage(Context context, String[] imageUri, int index) {
        // A null or empty array does nothing. Every element is wrapped as is, including null or
        // empty strings, so positions in the list match the array.
        if (imageUri != null && imageUri.length > 0) {
            ArrayList<MediaModel> models = new ArrayList<>(imageUri.length);
            for (String uri : imageUri) {
                ImageModel model = new ImageModel(uri);
                models.add(model);
            }

            doPreview(context, models, index);
        }

    }

    /**
     * image preview adapter
     *
     * @param context context
     * @param params  params
     */
    @Override
    public void previewImage(Context context, JSONObject params) {
        if (params == null) {
            return;
        }

        // optInt gives 0 when "index" is missing or not numeric. Empty entries are skipped below
        // but the index is not remapped: with urls ["a", "", "b"] and index 2, the list holds two
        // models and 2 is passed through unchanged.
        int index = params.optInt("index");
        JSONArray urls = params.optJSONArray("urls");
        if (urls != null && urls.length() > 0) {
            int len = urls.length();
            ArrayList<MediaModel> models = new ArrayList<>(len);
            for (int i = 0; i < len; i++) {
                String url = urls.optString(i);
                if (!TextUtils.isEmpty(url)) {
                    ImageModel model = new ImageModel(url);
                    models.add(model);
                }
            }

            doPreview(context, models, index);
        }
    }


    private void doPreview(Context context, ArrayList<MediaModel> models, int index) {
        AdapterInjector.getMediaAdapter().doPreview(context, models, index);
    }
}
