/*
 * Builds small JSON events and sends them through RealtimeReporter. Every method nests its fields
 * under one key, calls LibConfig.ensureConfigured and reports into a named table. Empty package
 * names are sent as home, and userId is added only when non-empty. A JSONException is swallowed,
 * and the event is dropped.
 */
package gamebox;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件上报类
 */

public final class EventReporter {
    /**
     * 游戏的异常状态上传
     * @param ctx 上下文
     * @param reportTable 上报表名
     * @param coopId 上报键名
     * @param pkgName 当前游戏包名(为空时为home)
     * @param event 异常事件
     * @param netState 网络状态
     */
    public static void reportPlayError(Context ctx, String reportTable, String coopId, String pkgName, String event, NetState netState) {
        try {
            JSONObject json = new JSONObject();
            JSONObject value = new JSONObject();
            // The assignment also rewrites the pkgName parameter, so an empty or null name is
            // stored as home.
            value.put("pkg", pkgName = TextUtils.isEmpty(pkgName) ? "home" : pkgName);
            // netState must be non-null, since its fields are read directly.
            value.put("error", netState.errorCode); //游戏异常码
            value.put("dc", netState.disconnectCount); //游戏掉线次数
            value.put("rc", netState.reconnectCount); //游戏重连次数
            value.put("d", event);
            value.put("cuid", DeviceUtil2.getUniqueId());
            value.put("net", NetworkUtil2.getNetType(ctx));
            value.put("bssid", WifiUtil.getBssid(ctx));
            value.put("t", System.currentTimeMillis());
            String userId = UserIdProvider.getUserId(ctx);
            if (!TextUtils.isEmpty(userId)) {
                value.put("userId", userId);
            }
            // The coopId key wraps all fields: coopId x gives {x: {pkg, error, dc, rc, d, cuid,
            // net, bssid, t}}, sent to reportTable.
            json.put(coopId, value);
            LibConfig.ensureConfigured();
            RealtimeReporter.getInstance(ctx).report(reportTable, json);
        } catch (JSONException e) {
        }
    }

    /**
     * Like reportPlayError, but it carries only pkg, cuid and userId under the coopId key.
     */
    public static void reportEvent(Context ctx, String reportTable, String coopId, String pkgName) {
        try {
            JSONObject json = new JSONObject();
            JSONObject value = new JSONObject();
            value.put("pkg", pkgName = TextUtils.isEmpty(pkgName) ? "home" : pkgName);
            value.put("cuid", DeviceUtil2.getUniqueId());
            String userId = UserIdProvider.getUserId(ctx);
            if (!TextUtils.isEmpty(userId)) {
                value.put("userId", userId);
            }
            json.put(coopId, value);
            LibConfig.ensureConfigured();
            RealtimeReporter.getInstance(ctx).report(reportTable, json);
        } catch (JSONException e) {
        }
    }

    /**
     * Sends {grsgl: {l: level}} to the phone table, adding userId when it is known.
     */
    public static void reportGrsLevel(Context ctx, int level) {
        try {
            JSONObject json = new JSONObject();
            JSONObject value = new JSONObject();
            value.put("l", level);
            String userId = UserIdProvider.getUserId(ctx);
            if (!TextUtils.isEmpty(userId)) {
                value.put("userId", userId);
            }
            json.put("grsgl", value);
            LibConfig.ensureConfigured();
            RealtimeReporter.getInstance(ctx).report("phone", json);
        } catch (JSONException e) {
        }
    }

    /**
     * Uses eventName as the key in the phone table: reportPkgEvent(ctx, "gpped", "") sends {gpped:
     * {pkg: home}}, plus userId if one is known.
     */
    public static void reportPkgEvent(Context ctx, String eventName, String pkgName) {
        try {
            JSONObject json = new JSONObject();
            JSONObject value = new JSONObject();
            value.put("pkg", pkgName = TextUtils.isEmpty(pkgName) ? "home" : pkgName);
            String userId = UserIdProvider.getUserId(ctx);
            if (!TextUtils.isEmpty(userId)) {
                value.put("userId", userId);
            }
            json.put(eventName, value);
            LibConfig.ensureConfigured();
            RealtimeReporter.getInstance(ctx).report("phone", json);
        } catch (JSONException e) {
        }
    }
}
