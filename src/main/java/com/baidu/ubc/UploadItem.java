package com.baidu.ubc;

import android.util.JsonWriter;

import com.baidu.ubc.upload.UploadPayload;

import java.io.IOException;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An item of an upload batch: its text fields, in the order they were put, and the size of its content.
 */
abstract class UploadItem implements UploadPayload {
    private final JSONObject mFields = new JSONObject();
    private final int mSize;

    UploadItem(String content, String... namesAndValues) {
        try {
            for (int i = 0; i < namesAndValues.length; i += 2) {
                mFields.put(namesAndValues[i], namesAndValues[i + 1]);
            }
            mFields.put("content", content);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        mSize = content == null ? 0 : content.length();
    }

    @Override
    public int getDataSize() {
        return mSize;
    }

    @Override
    public void writeTo(JsonWriter jsonWriter) throws IOException {
        jsonWriter.beginObject();
        for (Iterator<String> names = mFields.keys(); names.hasNext(); ) {
            String name = names.next();
            jsonWriter.name(name).value(mFields.optString(name));
        }
        jsonWriter.endObject();
    }

    @Override
    public JSONObject toJson() throws JSONException {
        return new JSONObject(mFields.toString());
    }
}
