/*
 * Forwards mini-program statistic scheme calls to methods on the object returned by b_2.cfc().
 * Every handler reads the "params" string from the entity, parses it as JSON and passes selected
 * fields on. A null or empty param map only logs to the console, and any parse or lookup failure
 * is caught and printed, so none of these handlers ever answers the callback. handle routes every
 * call to statistic, and handleSubAction routes the event-start, event-end and life-cycle paths,
 * leaving others to SwanAppAction. The life-cycle handler maps event names to codes and builds a
 * key/value map with page path, event name and app identity.
 */
package com.baidu.iov.aiapps.core.scheme.action;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.iov.aiapp.adapter.stat.model.EventType;
import com.baidu.iov.aiapps.common.util.DuerLog;
import com.baidu.searchbox.unitedscheme.UnitedSchemeEntity;
import com.baidu.swan.apps.ah.b_2;
import com.baidu.swan.apps.console.SwanConsole;
import com.baidu.swan.apps.runtime.SwanApp;
import com.baidu.swan.apps.scheme.actions.SwanAppAction;
import com.baidu.swan.apps.scheme.SchemeDispatcher;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * IOV StatisticAction
 * 埋点
 *
 */
public class IovStatisticAction extends SwanAppAction {
    private static final String MODULE_NAME = "/swanAPI/iov/statistic";
    protected static final String TAG = "w";

    /**
     * Keys of the map built for life-cycle events; PAGE_URL is added only when a page path
     * survived, and APP_KEY and APP_NAME only when runtime is non-null.
     */
    private static final String PAGE_URL = "page_url";
    private static final String APP_KEY = "app_key";
    private static final String APP_NAME = "app_name";
    private static final String EVENT_NAME_KEY = "eventName";

    private static final String STATISTIC_PATH = "/swanAPI/iov/statistic";
    private static final String EVENT_START_PATH = "/swanAPI/iov/statistic/eventStart";
    private static final String EVENT_END_PATH = "/swanAPI/iov/statistic/eventEnd";

    private static final String LIFE_CYCLE_PATH = "/swanAPI/iov/statistic/lifeCycleEvent";

    public IovStatisticAction(SchemeDispatcher dispatcher) {
        super(dispatcher, MODULE_NAME);
    }

    /**
     * Always returns true, even when the params are missing or invalid, since statistic reports
     * nothing back.
     */
    @Override
    public boolean handle(Context context, UnitedSchemeEntity entity, com.baidu.searchbox.unitedscheme.CallbackHandler callback, SwanApp runtime) {
        if (DEBUG) {
            Log.d(TAG, "handle entity: " + entity.toString());
        }
        statistic(context, entity, callback);
        return true;
    }

    /**
     * Needs event_id, type, attach and all_buried_point; getString throws on any absent key, so
     * omitting "attach" skips the call entirely, while an empty "attach" takes the n branch.
     * Example: {"event_id":"E1","type":"2","attach":"","all_buried_point":1} calls n("E1", 2, 1).
     */
    private void statistic(final Context context, final UnitedSchemeEntity entity, final com.baidu.searchbox.unitedscheme.CallbackHandler callback) {
        Map<String, String> map = entity.getParams();
        if (null == map || map.isEmpty()) {
            SwanConsole.e("map", "entity get Params is empty");
            return;
        }

        String params = map.get("params");
        try {
            // A missing "params" value or malformed JSON throws here and ends in the catch below,
            // which takes any Exception.
            JSONObject json = new JSONObject(params);
            String event_id = json.getString("event_id");
            String type = json.getString("type");
            String attach = json.getString("attach");
            int all_buried_point = json.getInt("all_buried_point");
            if (TextUtils.isEmpty(attach)) {
                // type arrives as a string and is parsed as an int; a value such as "2a" throws
                // NumberFormatException and nothing is forwarded.
                b_2.cfc().n(event_id, Integer.parseInt(type), all_buried_point);
            } else {
                b_2.cfc().a(event_id, Integer.parseInt(type), attach, all_buried_point);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Logged after both the success and the failure path.
        DuerLog.debug("IOVStatistic : statistic", entity.toString());
    }

    private void statisticStart(final Context context, final UnitedSchemeEntity entity, final com.baidu.searchbox.unitedscheme.CallbackHandler callback, final SwanApp runtime) {
        Map<String, String> map = entity.getParams();
        if (null == map || map.isEmpty()) {
            SwanConsole.e("map", "entity get Params is empty");
            return;
        }

        String params = map.get("params");
        try {
            JSONObject json = new JSONObject(params);
            // Only event_id is read from the JSON and passed to reportStart; any other fields of
            // the object are ignored.
            String event_id = json.getString("event_id");
            b_2.cfc().reportStart(event_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        DuerLog.debug("IOVStatistic : statisticStart", entity.toString());

    }

    private void statisticEnd(final Context context, final UnitedSchemeEntity entity, final com.baidu.searchbox.unitedscheme.CallbackHandler callback, final SwanApp runtime) {
        Map<String, String> map = entity.getParams();
        if (null == map || map.isEmpty()) {
            SwanConsole.e("map", "entity get Params is empty");
            return;
        }

        String params = map.get("params");
        try {
            JSONObject json = new JSONObject(params);
            String event_id = json.getString("event_id");
            String type = json.getString("type");
            String attach = json.getString("attach");

            // Unlike statistic, attach is passed as is, empty or not, and no all_buried_point
            // field is read.
            b_2.cfc().m(event_id, Integer.parseInt(type), attach);
        } catch (Exception e) {
            e.printStackTrace();
        }
        DuerLog.debug("IOVStatistic : statisticEnd", entity.toString());

    }

    /**
     * Compared case-sensitively against the "event_name" field; any other name is dropped.
     */
    private static final String ON_LAUNCH = "onLaunch";
    private static final String ON_SHOW = "onShow";
    private static final String ON_HIDE = "onHide";
    private static final String ON_ERROR = "onError";
    private static final String ON_LOAD = "onLoad";

    private void statisticLifeCycle(final Context context, final UnitedSchemeEntity entity, final com.baidu.searchbox.unitedscheme.CallbackHandler callback, final SwanApp runtime) {
        Map<String, String> map = entity.getParams();
        if (null == map || map.isEmpty()) {
            SwanConsole.e("map", "entity get Params is empty");
            return;
        }

        String params = map.get("params");
        try {
            JSONObject json = new JSONObject(params);
            String lifeCycle = json.getString("life_cycle");
            String eventName = json.getString("event_name");//事件名字
            String accessUri = "";
            // accessUri is read only for the exact value "PagelifeCycle"; for "ApplifeCycle" it
            // stays empty and no PAGE_URL entry is added. For a page event without "accessUri",
            // getString throws and nothing is reported.
            if (lifeCycle.equals("PagelifeCycle")) {
                accessUri = json.getString("accessUri");//页面路径
            }

            // Drops the query string: "pages/detail/detail?id=7" becomes "pages/detail/detail".
            if (!TextUtils.isEmpty(accessUri) && accessUri.contains("?")) {
                accessUri = accessUri.split("\\?")[0];
                DuerLog.debug(TAG, "accessUri : " + accessUri);
            }

            DuerLog.debug(TAG, "lifeCycle : " + lifeCycle + " eventName " + eventName + "  accessUri :" + accessUri);
            // Both life_cycle and event_name are required by getString above; an empty event_name
            // stops here before any mapping.
            if (TextUtils.isEmpty(eventName)) {
                SwanConsole.e("map", "eventName is empty");
                return;
            }

            // -1 stays for any unknown event name, which matches no case below, so nothing is
            // forwarded.
            int eventType = -1;
            switch (eventName) {
                case ON_LAUNCH:
                    eventType = 0;
                    break;
                case ON_SHOW:
                    eventType = 1;
                    break;
                case ON_HIDE:
                    eventType = 2;
                    break;
                case ON_ERROR:
                    eventType = 3;
                    break;
                case ON_LOAD:
                    eventType = 4;
                    break;
            }

            // onLaunch, onError and onLoad pass a fixed event id and the map to d; onShow and
            // onHide share an id chosen by life-cycle kind and go to reportStart and e.
            switch (eventType) {
                case 0: {//onLaunch
                    Map<String, String> params1 = new HashMap<>();
                    if (!TextUtils.isEmpty(accessUri))
                        params1.put(PAGE_URL, accessUri);
                    params1.put(EVENT_NAME_KEY, ON_LAUNCH);
                    // runtime may be null; the map then lacks app key and name rather than
                    // failing.
                    if (null != runtime) {
                        params1.put(APP_KEY, runtime.getAppId());
                        params1.put(APP_NAME, runtime.getName());
                    }
                    b_2.cfc().d("MNP00001", EventType.DISPLAY_TYPE.value(), params1);
                }
                break;
                case 1://onShow
                    if (TextUtils.isEmpty(lifeCycle)) {
                        SwanConsole.e("map", "lifeCycle is empty");
                        break;
                    }
                    // "ApplifeCycle" picks MNP00002 and every other non-empty value picks
                    // MNP00004; onHide below uses the same choice, so a show and its hide carry
                    // the same id.
                    String eventIdString = lifeCycle.equals("ApplifeCycle") ? "MNP00002" : "MNP00004";
                    b_2.cfc().reportStart(eventIdString);
                    break;
                case 2: {//onHide
                    Map<String, String> params1 = new HashMap<>();
                    if (!TextUtils.isEmpty(accessUri))
                        params1.put(PAGE_URL, accessUri);
                    params1.put(EVENT_NAME_KEY, ON_HIDE);
                    if (null != runtime) {
                        params1.put(APP_KEY, runtime.getAppId());
                        params1.put(APP_NAME, runtime.getName());
                    }

                    // The map is filled before this check, so an empty life_cycle discards it
                    // without calling e.
                    if (TextUtils.isEmpty(lifeCycle)) {
                        SwanConsole.e("map", "lifeCycle is empty");
                        break;
                    }
                    String eventIdStrings = lifeCycle.equals("ApplifeCycle") ? "MNP00002" : "MNP00004";
                    b_2.cfc().e(eventIdStrings, EventType.DISPLAY_TYPE.value(), params1);
                }
                break;
                case 3: {//onError
                    Map<String, String> params1 = new HashMap<>();
                    if (!TextUtils.isEmpty(accessUri))
                        params1.put(PAGE_URL, accessUri);
                    params1.put(EVENT_NAME_KEY, ON_ERROR);
                    if (null != runtime) {
                        params1.put(APP_KEY, runtime.getAppId());
                        params1.put(APP_NAME, runtime.getName());
                    }
                    b_2.cfc().d("MNP00003", EventType.DISPLAY_TYPE.value(), params1);
                }
                break;
                case 4: {//onLoad
                    Map<String, String> params1 = new HashMap<>();
                    // Only onLoad logs a missing page path; the other cases just leave PAGE_URL
                    // out.
                    if (!TextUtils.isEmpty(accessUri))
                        params1.put(PAGE_URL, accessUri);
                    else
                        SwanConsole.e("map", "currentUrl is empty");
                    params1.put(EVENT_NAME_KEY, ON_LOAD);
                    if (null != runtime) {
                        params1.put(APP_KEY, runtime.getAppId());
                        params1.put(APP_NAME, runtime.getName());
                    }
                    b_2.cfc().d("MNP00005", EventType.DISPLAY_TYPE.value(), params1);
                }
                break;
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        DuerLog.debug("IOVStatistic statisticLifeCycle", entity.toString());
    }


    @Override
    public boolean handleSubAction(Context context, UnitedSchemeEntity entity, com.baidu.searchbox.unitedscheme.CallbackHandler callback, String subAction, SwanApp runtime) throws JSONException {
        // Logs on every call, unlike handle, which logs only under DEBUG.
        Log.d(TAG, "handleSubAction entity: " + entity.toString() + "subAction " + subAction);
        boolean isHandledSubActiondState = false;
        // subAction is compared to three full paths; a null value would make this switch throw
        // NullPointerException.
        switch (subAction) {
            case EVENT_START_PATH:
                statisticStart(context, entity, callback, runtime);
                DuerLog.debug("StatictisStart", entity.toString());
                isHandledSubActiondState = true;
                break;
            case EVENT_END_PATH:
                statisticEnd(context, entity, callback, runtime);
                DuerLog.debug("StatictisEnd", entity.toString());
                isHandledSubActiondState = true;
                break;
            case LIFE_CYCLE_PATH:
                statisticLifeCycle(context, entity, callback, runtime);
                DuerLog.debug("StatictisLifeCycle", entity.toString());
                isHandledSubActiondState = true;
                break;
        }
        // A matched path returns true without reaching the superclass.
        if (isHandledSubActiondState || super.handleSubAction(context, entity, callback, subAction, runtime))
            return true;
        return false;
    }
}
