package com.baidu.che.codriver.request;

import android.content.Context;

/**
 * The online understanding request of the custom (UI control) turns; it carries the same extra params.
 */
public class CustomRobokitRequest extends RobokitRequest {

    public CustomRobokitRequest(Context context, RobokitRequestCallback callback) {
        super(context, callback);
    }
}
