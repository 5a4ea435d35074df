package com.baidu.trace.model;

import java.util.Map;

/**
 * The app's extra columns for each track point.
 */
public interface OnCustomAttributeListener {
    Map<String, String> onTrackAttributeCallback();

    Map<String, String> onTrackAttributeCallback(long locTime);
}
