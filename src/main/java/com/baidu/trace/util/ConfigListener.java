package com.baidu.trace.util;

import org.json.JSONObject;

/** A part of the track service that takes a configuration answer from the server and then applies it. */
public interface ConfigListener {
    void apply();

    void onResponse(JSONObject response);
}
