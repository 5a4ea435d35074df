/*
 * Contract for upload content that reports its data size and serializes itself to a JsonWriter or
 * a JSONObject.
 */
package com.baidu.ubc.upload;

import android.util.JsonWriter;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public interface UploadPayload {

    int getDataSize();
    void writeTo(JsonWriter jsonWriter) throws IOException;

    JSONObject toJson() throws JSONException;
}
