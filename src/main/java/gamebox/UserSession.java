/*
 * Process-wide session state: a lazily created singleton holds the application context, an access
 * token, cached encrypted device info and a client IP. Per-key boolean flags live in one JSON
 * string stored through GameBoxPrefs and are read or updated by getFlag and setFlag.
 * reportCloudLogin sends whatever token, device info and IP are held at that moment.
 * ensureAccessToken and refreshClientIp must therefore run first for those fields to be set.
 * launchPayment is a static helper that opens a payment URL and reports the order.
 */
package gamebox;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.baidu.gamebox.manager.GameBoxManager;
import com.baidu.gamebox.manager.service.ShortcutHandler;
import com.baidu.gamebox.manager.service.UserAccountService;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户状态
 */
public class UserSession {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private volatile static UserSession instance;

    public Context context;

    public String accessToken;
    public String deviceInfo;
    public String clientIp;

    /**
     * The context of the first call decides the instance; later calls get the same object whatever
     * context they pass.
     */
    public static UserSession getInstance(Context context) {
        if (instance == null) {
            synchronized (UserSession.class) {
                if (instance == null) {
                    instance = new UserSession(context);
                }
            }
        }
        return instance;
    }

    private UserSession(Context context) {
        // Only the application context is kept, so the singleton does not hold an activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Returns the stored flag for key; false for an empty key, a key not present, an empty store
     * or any parse or storage error.
     */
    public final boolean getFlag(String key) {
        if (!TextUtils.isEmpty(key)) {
            try {
                String account_auth_string = GameBoxPrefs.getAccountAuth(context);
                if (!TextUtils.isEmpty(account_auth_string)) {
                    JSONObject jsonObject = new JSONObject(account_auth_string);
                    return jsonObject.optBoolean(key);
                } else {
                    // With nothing stored yet, an object holding this key as false is saved, and
                    // false is returned.
                    JSONObject new_json = new JSONObject();
                    new_json.put(key, false);
                    GameBoxPrefs.saveAccountAuth(context, new_json.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Reads, updates and rewrites the whole JSON string; if the stored string fails to parse, the
     * exception skips the save and nothing changes.
     */
    public final void setFlag(String key, boolean isAuth) {
        if (!TextUtils.isEmpty(key)) {
            try {
                String account_auth_string = GameBoxPrefs.getAccountAuth(context);
                if (!TextUtils.isEmpty(account_auth_string)) {
                    JSONObject jsonObject = new JSONObject(account_auth_string);
                    jsonObject.put(key, isAuth);
                    GameBoxPrefs.saveAccountAuth(context, jsonObject.toString());
                } else {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(key, isAuth);
                    GameBoxPrefs.saveAccountAuth(context, jsonObject.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A null gameInfo sends nothing; device info comes from the cache unless none was built yet.
     */
    public final void reportCloudLogin(GameInfo gameInfo) {
        if (gameInfo != null) {
            Map<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("uid", DeviceUtil2.getUniqueId());
            paramsMap.put("accesstoken", accessToken);
            paramsMap.put("pi", getDeviceInfo(false));
            paramsMap.put("ip", clientIp);
            paramsMap.put("appid", String.valueOf(gameInfo.gid));

            PlaySdkManager.sendDeviceParams(ActionMessage.encodeAction(gameInfo.pkgName,
                    CloudEventType.CLOUD_LOGIN, paramsMap), ActionMessage.getServiceComponent(gameInfo.pkgName));
            GameEventReporter.sendGameEvent(context, "gal", gameInfo.pkgName);
        }
    }

    /**
     * Replaces clientIp with the latest fetched value, which reportCloudLogin sends as "ip".
     */
    public final void refreshClientIp() {
        clientIp = AppApi.fetchClientIp(context);
    }

    /**
     * With a token already set, the callback gets it at once. Otherwise a login runs, and a
     * non-empty user id from it is stored as the access token, while an empty id counts as
     * failure. A null callback is allowed throughout.
     */
    public final void ensureAccessToken(final UserAccountService.LoginCallback callback) {
        if (TextUtils.isEmpty(accessToken)) {
            UserIdProvider.login(context, new UserAccountService.LoginCallback() {
                @Override
                public final void onSuccess(final String userId) {
                    if (!TextUtils.isEmpty(userId)) {
                        accessToken = userId;
                        if (callback != null) {
                            callback.onSuccess(userId);
                        }
                    } else if (callback != null) {
                        callback.onFailure();
                    }
                }

                @Override
                public final void onFailure() {
                    if (callback != null) {
                        callback.onFailure();
                    }
                }
            });
        } else if (callback != null) {
            callback.onSuccess(accessToken);
        }
    }

    /**
     * force rebuilds the string; otherwise the first built value is cached, and a failed build
     * (null) is retried on the next call.
     */
    public final String getDeviceInfo(boolean force) {
        if (force) {
            deviceInfo = buildDeviceInfo();
        } else {
            if (deviceInfo == null) {
                deviceInfo = buildDeviceInfo();
            }
        }
        return deviceInfo;
    }

    private String buildDeviceInfo() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("androidId", Settings.System.getString(context.getContentResolver(), Settings.System.ANDROID_ID));
            jsonObject.put("brand", Build.BRAND);
            jsonObject.put("model", DeviceInfoHelper.model());
            jsonObject.put("resolution", context.getResources().getDisplayMetrics().widthPixels + "*" + context.getResources().getDisplayMetrics().heightPixels);
            jsonObject.put("time", System.currentTimeMillis());
            long currentTimeMillis = System.currentTimeMillis();
            // Encrypted with the configured app secret and a timestamp taken after the JSON's own;
            // null if any step throws.
            return PayloadCipher.encrypt(GameBoxConfig.appSecret, currentTimeMillis, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 调起支付
     *
     * @param paymentInfo 支付信息
     * @param pkgName     目标包名
     */
    public static void launchPayment(Activity activity, Map<String, String> paymentInfo, String pkgName) {
        // paymentInfo must hold "paymentUrl" and a parseable "amount"; if either is missing or
        // bad, an exception escapes before anything is launched.
        String payUrl = paymentInfo.get("paymentUrl");
        float amount = Float.parseFloat(paymentInfo.get("amount"));
        String orderId = paymentInfo.get("orderid");
        String.format("launcherPayApp() payUrl = %s , amount = %f , orderId = %s", payUrl, amount, orderId);
        // URLs with the fixed marker go as a data intent to one fixed app package in a new task;
        // other URLs go to the shortcut handler if one is registered, otherwise nothing is
        // launched.
        if (payUrl.contains("weixin")) {
            try {
                Intent intent = new Intent();
                intent.setData(Uri.parse(payUrl));
                intent.setPackage("com.tencent.mm");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ShortcutHandler handler = GameBoxManager.getShortcutHandler();
            if (handler != null) {
                handler.createShortcut(activity, payUrl, null);
            }
        }
        try {
            // The order is reported in real time under "glp" whichever branch ran. The user id is
            // added only when present, and a JSON error drops the report.
            JSONObject glp = new JSONObject();
            JSONObject infoJson = new JSONObject();
            infoJson.put("pkg", pkgName);
            infoJson.put("orderid", orderId);
            infoJson.put("amount", amount);
            infoJson.put("cuid", DeviceUtil2.getUniqueId());
            String userId = UserIdProvider.getUserId(activity);
            if (!TextUtils.isEmpty(userId)) {
                infoJson.put("userId", userId);
            }
            glp.put("glp", infoJson);
            LibConfig.ensureConfigured();
            RealtimeReporter.getInstance(activity).report("game", glp);
        } catch (JSONException e) {
        }
    }

}
