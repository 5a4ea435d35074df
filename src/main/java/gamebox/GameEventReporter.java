/*
 * Sends game events to RealtimeReporter under the "game" channel. Each send method builds a root
 * JSON object with the event name as its only key. That key's value holds the package name, the
 * device cuid, some method-specific fields and, when one is known, the user id. Each method then
 * calls LibConfig.ensureConfigured and passes the root to the reporter. JSON errors are caught, so
 * a failed event never reaches the caller. pairsToJsonArray flattens a list of pairs into a JSON
 * array of their second values.
 */
package gamebox;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * game event report
 *
 */
public final class GameEventReporter {
    
    /**
     * For example, event "open" with package "a.b" produces
     * {"open":{"pkg":"a.b","cuid":...,"userId":...}}. userId is left out when it is null or empty.
     * Here and in sendGameEventTime, a JSONException is swallowed without printing; the other send
     * methods print it.
     */
    public static void sendGameEvent(Context context, String event, String pkgName) {
        try {
            JSONObject root = new JSONObject();
            JSONObject data = new JSONObject();
            data.put("pkg", pkgName);
            data.put("cuid", DeviceUtil2.getUniqueId());
            String userId = UserIdProvider.getUserId(context);
            if (!TextUtils.isEmpty(userId)) {
                data.put("userId", userId);
            }
            root.put(event, data);

            LibConfig.ensureConfigured();
            RealtimeReporter.getInstance(context).report("game", root);
        } catch (JSONException e) {
        }
    }

    /**
     * Same shape as sendGameEvent, plus a from field. With org.json, a null from removes the key,
     * so the field is simply absent.
     */
    public static void sendGameEventFrom(Context context, String event, String pkgName, String from) {
        try {
            JSONObject root = new JSONObject();
            JSONObject data = new JSONObject();
            data.put("pkg", pkgName);
            data.put("cuid", DeviceUtil2.getUniqueId());
            data.put("from", from);
            String userId = UserIdProvider.getUserId(context);
            if (!TextUtils.isEmpty(userId)) {
                data.put("userId", userId);
            }
            root.put(event, data);

            LibConfig.ensureConfigured();
            RealtimeReporter.getInstance(context).report("game", root);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds an int type field to the base shape of pkg, cuid and userId.
     */
    public static void sendGameEventType(Context context, String event, String pkgName, int type) {
        try {
            JSONObject root = new JSONObject();
            JSONObject data = new JSONObject();
            data.put("pkg", pkgName);
            data.put("cuid", DeviceUtil2.getUniqueId());
            data.put("type", type);
            String userId = UserIdProvider.getUserId(context);
            if (!TextUtils.isEmpty(userId))
                data.put("userId", userId);
            root.put(event, data);

            LibConfig.ensureConfigured();
            RealtimeReporter.getInstance(context).report("game", root);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds both type and fetchType as int fields.
     */
    public static void sendGameEventFetch(Context context, String event, String pkgName, int type, int fetchType) {
        try {
            JSONObject root = new JSONObject();
            JSONObject data = new JSONObject();
            data.put("pkg", pkgName);
            data.put("cuid", DeviceUtil2.getUniqueId());
            data.put("type", type);
            data.put("fetchType", fetchType);
            String userId = UserIdProvider.getUserId(context);
            if (!TextUtils.isEmpty(userId))
                data.put("userId", userId);
            root.put(event, data);

            LibConfig.ensureConfigured();
            RealtimeReporter.getInstance(context).report("game", root);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds an int id field on top of the fields of sendGameEventFetch.
     */
    public static void sendGameEventId(Context context, String event, String pkgName, int type, int fetchType, int id) {
        try {
            JSONObject root = new JSONObject();
            JSONObject data = new JSONObject();
            data.put("pkg", pkgName);
            data.put("cuid", DeviceUtil2.getUniqueId());
            data.put("type", type);
            data.put("fetchType", fetchType);
            data.put("id", id);
            String userId = UserIdProvider.getUserId(context);
            if (!TextUtils.isEmpty(userId))
                data.put("userId", userId);
            root.put(event, data);

            LibConfig.ensureConfigured();
            RealtimeReporter.getInstance(context).report("game", root);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The widest variant: type, fetchType, ctype and id, all sent as JSON numbers.
     */
    public static void sendGameEventCtype(Context context, String event, String pkgName, int type, int fetchType, int ctype, int id) {
        try {
            JSONObject root = new JSONObject();
            JSONObject data = new JSONObject();
            data.put("pkg", pkgName);
            data.put("cuid", DeviceUtil2.getUniqueId());
            data.put("type", type);
            data.put("fetchType", fetchType);
            data.put("ctype", ctype);
            data.put("id", id);
            String userId = UserIdProvider.getUserId(context);
            if (!TextUtils.isEmpty(userId))
                data.put("userId", userId);
            root.put(event, data);

            LibConfig.ensureConfigured();
            RealtimeReporter.getInstance(context).report("game", root);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null or empty package name is reported as "home". The time goes into field t unchanged, in
     * whatever unit the caller used.
     */
    public static void sendGameEventTime(Context context, String event, String pkgName, long time) {
        try {
            JSONObject root = new JSONObject();
            JSONObject data = new JSONObject();
            data.put("pkg", TextUtils.isEmpty(pkgName) ? "home" : pkgName);
            data.put("cuid", DeviceUtil2.getUniqueId());
            data.put("t", time);
            String userId = UserIdProvider.getUserId(context);
            if (!TextUtils.isEmpty(userId))
                data.put("userId", userId);
            root.put(event, data);

            LibConfig.ensureConfigured();
            RealtimeReporter.getInstance(context).report("game", root);
        } catch (JSONException e) {
        }
    }

    /**
     * Only the Integer half of each pair ends up in the array, in list order. For example,
     * [(100,2),(250,5)] becomes [2,5]. A pair whose second value is null throws
     * NullPointerException on unboxing, and so does a null list.
     */
    public static JSONArray pairsToJsonArray(List<Pair<Long, Integer>> intervals) {
        JSONArray timesArray = new JSONArray();
        for (Pair<Long, Integer> interval : intervals) {
            (interval.first).longValue();
            timesArray.put((interval.second).intValue());
        }
        return timesArray;
    }
}
