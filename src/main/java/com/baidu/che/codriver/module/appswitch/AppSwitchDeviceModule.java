package com.baidu.che.codriver.module.appswitch;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.CoDriverApplication;
import com.baidu.duer.dcs.api.BaseDeviceModule;
import com.baidu.duer.dcs.api.IMessageSender;
import com.baidu.duer.dcs.util.message.ClientContext;
import com.baidu.duer.dcs.util.message.Directive;

import org.json.JSONObject;

/**
 * The app-switch interface ("open/close app X"; the offline AppNluToDirectivesProvider makes the same directives):
 * LaunchApp opens the app by its deep link, or else by its package's launcher entry. An app can't close another, so
 * CloseApp is only logged.
 */
public class AppSwitchDeviceModule extends BaseDeviceModule {
    private static final String TAG = "AppSwitchDeviceModule";
    public static final String NAMESPACE = "ai.dueros.device_interface.app";

    public AppSwitchDeviceModule(IMessageSender messageSender) {
        super(NAMESPACE, messageSender);
    }

    @Override
    public ClientContext clientContext() {
        return null;
    }

    @Override
    public void handleDirective(Directive directive) {
        JSONObject payload = parse(directive.rawPayload);
        String name = directive.getName();
        if ("LaunchApp".equals(name)) {
            launch(CoDriverApplication.getContext(), payload.optString("deepLink"), payload.optString("packageName"));
        } else {
            LogUtil2.d(TAG, name + " " + payload.optString("packageName"));
        }
    }

    /** @return whether an activity was started */
    boolean launch(Context context, String deepLink, String packageName) {
        Intent intent = null;
        if (!TextUtils.isEmpty(deepLink)) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink));
        } else if (!TextUtils.isEmpty(packageName)) {
            intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        }
        if (intent == null) {
            LogUtil2.w(TAG, "nothing to open: " + packageName);
            return false;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            LogUtil2.w(TAG, "can't open " + packageName + ": " + e);
            return false;
        }
    }

    private static JSONObject parse(String raw) {
        try {
            return raw == null ? new JSONObject() : new JSONObject(raw);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    @Override
    public void release() {
    }
}
