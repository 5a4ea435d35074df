package com.baidu.iov.miniapp.swanui;

import com.baidu.iov.aiapp.adapter.action.ActionHandler;

import org.json.JSONObject;

/**
 * The host's side of the mini-app "extension" call (ServiceProvider.provideSwanDialog): a page's
 * CAR_INFO_SUBMIT action hands the submitted car info to the callback the car service set last.
 */
public class ExtensionImp implements ActionHandler {

    static final String ACTION = "action";
    static final String CAR_INFO_SUBMIT = "CAR_INFO_SUBMIT";

    private static volatile CarInfoSubmitCallback carInfoSubmitCallback;

    public static void setCarInfoSubmitCallback(CarInfoSubmitCallback callback) {
        carInfoSubmitCallback = callback;
    }

    /** The immediate answer is an empty object; actions this host does not know are left alone. */
    @Override
    public JSONObject handAction(JSONObject arg, ActionCallback callback) {
        CarInfoSubmitCallback submit = carInfoSubmitCallback;
        if (arg != null && CAR_INFO_SUBMIT.equals(arg.optString(ACTION)) && submit != null) {
            submit.onCarInfoSubmitted(arg);
        }
        return new JSONObject();
    }

    public interface CarInfoSubmitCallback {
        void onCarInfoSubmitted(JSONObject carInfoJson);
    }
}
