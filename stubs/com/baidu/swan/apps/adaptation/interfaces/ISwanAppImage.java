// Stand-in for the mini-app runtime's image-preview hook (outside code: the maker's SDK): a mini app asks the host to
// show images full screen, from a list of addresses or from the call's JSON ({"urls": [...], "index": n}).
package com.baidu.swan.apps.adaptation.interfaces;

import android.content.Context;

import org.json.JSONObject;

public interface ISwanAppImage {

    void previewImage(Context context, String[] imageUri, int index);

    void previewImage(Context context, JSONObject params);
}
