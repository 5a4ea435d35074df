/*
 * Builds a JSON report of one game action and sends it as device parameters through the play SDK
 * manager. The method gathers the game's extra info and, when given, the app-setting JSON. It adds
 * a timestamp, device id, token, network type, app version and SDK level. The serialized JSON goes
 * under a single "data" key, which ActionMessage encodes with a fixed service component. Any
 * Throwable raised while building or sending is swallowed, so callers get no sign of failure.
 */
package gamebox;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * autobox 事件上报器
 */
public final class AutoboxReporter {

    /**
     * A null gameInfo sends nothing at all, while a null appSettingInfo only leaves out the
     * "appSetting" key.
     */
    public static void reportAction(GameInfo gameInfo, AppSettingInfo appSettingInfo, String action) {
        if (gameInfo == null) {
            return;
        }
        try {
            Context context = AppEnvironment.context;
            JSONObject requestBody = new JSONObject();
            requestBody.put("debug", false);
            requestBody.put("action", action);
            requestBody.put("game", gameInfo.extraInfo);
            if (appSettingInfo != null) {
                requestBody.put("appSetting", appSettingInfo.json);
            }
            requestBody.put("t", System.currentTimeMillis());
            requestBody.put("cuid", DeviceUtil2.getUniqueId());
            requestBody.put("tk", TokenManager.getInstance(context).token);
            requestBody.put("net", NetworkUtil2.getNetworkType(context));
            requestBody.put("v", String.valueOf(AppVersion.getVersionCode(context)));
            requestBody.put("vn", AppVersion.getVersionName(context));
            requestBody.put("sdk", DeviceInfoHelper.versionSdk());
            Map<String, String> params = new HashMap<String, String>();
            params.put("data", requestBody.toString());
            (new Object[1])[0] = params;
            PlaySdkManager.sendDeviceParams(ActionMessage.encodeAction("com.baidu.autobox",
                    CloudEventType.AUTOBOX, params), ActionMessage.getServiceComponent("com.baidu.autobox"));
        } catch (Throwable t) {
            // reporting failures are ignored
        }
    }

}
