package com.baidu.platform.comapi.cloudcontrol;

import org.json.JSONObject;

/**
 * Told the content the cloud control sent for the type (key) it registered for.
 */
public interface CloudControlListener {
    void onCloudControlResult(String type, JSONObject content);
}
