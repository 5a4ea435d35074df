/*
 * Handles map intents for the action-dispatch framework: needProcessAction says whether an action
 * string is one of eight fixed map actions, and invokeMethod then carries that action out on the
 * map message handler or the navigation-control handle. Parameters come either from intent extras
 * (a touch event or a surface code) or from a JSON string read by the inherited parseStringParams.
 * invokeMethod returns null on every path, so callers never receive a result bundle, and JSON or
 * handler failures are logged and swallowed.
 */
package com.baidu.navi;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import com.baidu.carlife.core.common.MapMsgHandler;
import com.baidu.galdera.core.mix.AbsActionProcessor;
import com.baidu.carlife.core.LogUtil2;

import java.util.ArrayList;

import org.json.JSONObject;

public class MapActionProcessor extends AbsActionProcessor {

    private static final String TAG = "MapActionProcessor";

    /**
     * Filled once by the static initializer below and only read afterwards; contains scans these
     * eight entries.
     */
    private static final ArrayList<String> MAP_ACTIONS = new ArrayList<>();
    static {
        MAP_ACTIONS.add("galdera_map_touch");
        MAP_ACTIONS.add("galdera_map_display");

        MAP_ACTIONS.add("galdera_map_enter");

        MAP_ACTIONS.add("galdera_map_go_home");
        MAP_ACTIONS.add("galdera_map_go_company");
        MAP_ACTIONS.add("galdera_map_control");
        MAP_ACTIONS.add("galdera_map_start_navigation");
        MAP_ACTIONS.add("galdera_map_dismiss");
    }

    @Override
    public boolean needProcessAction(String action) {
        return MAP_ACTIONS.contains(action);
    }

    @Override
    public Bundle invokeMethod(Intent intent) {
        // Returns before the switch, because switching on a null String would throw
        // NullPointerException.
        if (intent == null || intent.getAction() == null) {
            return null;
        }
        Bundle bundle = intent.getExtras();
        switch (intent.getAction()) {
        case "galdera_map_touch":
            // A touch action without extras is dropped silently.
            if (bundle != null) {
                MotionEvent event = bundle.getParcelable("map_touch_event");
                MapMsgHandler.getInstance().onNavigationTouch(event, 0);
            }
            break;
        case "galdera_map_enter":
            MapMsgHandler.getInstance().startGalderaMap(96);
            break;
        case "galdera_map_go_home":
            MapMsgHandler.getInstance().onGoHome();
            break;
        case "galdera_map_go_company":
            MapMsgHandler.getInstance().onGoCompany();
            break;
        case "galdera_map_display":
            try {
                // Parameters such as {"display_name":"X"} lead to showMap("X"); a missing key
                // makes getString throw, which the catch logs.
                JSONObject jsonObject = parseStringParams(intent);
                String destination = jsonObject.getString("display_name");
                MapMsgHandler.getInstance().showMap(destination);
            }
            catch (Exception e) {
                LogUtil2.error(TAG, "invokeMethod, MAP_DISPLAY, exception ", e);
            }
            break;
        case "galdera_map_control":
            try {
                JSONObject json = parseStringParams(intent);
                String name = json.getString("name");
                // Both keys are needed; if "content" is missing, getString throws and nothing is
                // rendered.
                String content = json.getString("content");
                SamsungMapHandle.getInstance().renderNavigationControl(name, content);
            }
            catch (Exception e) {
                LogUtil2.error("mapaction", e);
            }
            break;
        case "galdera_map_start_navigation":
            try {
                JSONObject json = parseStringParams(intent);
                // The whole parsed object is handed on unchanged, so any field checks happen in
                // the callee.
                SamsungMapHandle.getInstance().startNavigation(json);
            }
            catch (Exception e) {
                LogUtil2.error("mapaction", e);
            }
            break;

        // This action is in MAP_ACTIONS, so needProcessAction reports true for it.
        case "galdera_map_dismiss":
            int surfaceCode = 0;
            if (bundle != null) {
                // Bundle.getInt gives 0 when the key is missing, so extras without a surface code
                // dismiss with 0.
                surfaceCode = bundle.getInt("surface_code");
                MapMsgHandler.getInstance().dismissMap(surfaceCode);
            }
            break;
        // All eight listed actions have a case; this catches actions sent without the
        // needProcessAction check.
        default:
            break;

        }
        return null;
    }

}
