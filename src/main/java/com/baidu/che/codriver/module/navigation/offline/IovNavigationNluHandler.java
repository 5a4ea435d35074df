/*
 * Turns one offline NLU result for in-car navigation into a list of directive JSON strings, and
 * chooses each reply from a snapshot of the navigation state. toDirectives empties the shared list
 * and then runs handle. handle first deals with a route-rendering intent that carries a POI by
 * sending a NavigatePoi directive straight to the SDK proxy. Otherwise it may queue a NavigatePoi
 * directive for an arrival slot and then switches on the action slot. Most actions check the state
 * first, then queue either a control directive followed by a spoken reply, or only a reply
 * explaining why nothing changes.
 */
package com.baidu.che.codriver.module.navigation.offline;

import android.text.TextUtils;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.R;
import com.baidu.che.codriver.dcs.BepSdkProxy;
import com.baidu.che.codriver.dcsservice.BepDcsType;
import com.baidu.che.codriver.module.local.nav.NavigatePoiPaylaod;
import com.baidu.che.codriver.module.navigation.NavigationStatePayload;
import com.baidu.che.codriver.offline.OfflineHelper;
import com.baidu.che.codriver.vr2.offline.OfflineNluResult;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.duer.dcs.util.message.MessageIdHeader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IovNavigationNluHandler {

    private static final String TAG = "IovNavigationNluHandler";
    /**
     * Its slots, intent and original directives drive every branch; the slots map is read with
     * String casts, so the action, poi and arrival values must be strings or absent.
     */
    private final OfflineNluResult mNluResult;
    /**
     * Read here but never changed; its flags and mode decide whether a control directive is queued
     * or only a reply.
     */
    private final NavigationStatePayload mNavigationStatePayload;
    /**
     * Reused across calls; toDirectives hands out this same instance, so a later call clears a
     * list that an earlier caller may still hold.
     */
    private final ArrayList<String> mDirectives;

    public IovNavigationNluHandler(OfflineNluResult nluResult, NavigationStatePayload navigationStatePayload) {
        mNluResult = nluResult;
        mNavigationStatePayload = navigationStatePayload;
        mDirectives = new ArrayList<>();
    }

    /**
     * Clears first so each call yields only this result's directives; calling handle directly
     * instead appends to whatever is already in the list.
     */
    public List<String> toDirectives() {
        mDirectives.clear();
        handle();
        return mDirectives;
    }

    /**
     * Directives are queued in a fixed order: the arrival NavigatePoi, if any, comes before the
     * action's control directive, and each control directive comes before its spoken reply.
     */
    public void handle() {
        LogUtil2.debug(TAG, "mNluResult:" + mNluResult.toString());
        Map<String, Object> originSlots = mNluResult.getSlots();
        String slotAction = (String) originSlots.get("action");
        String slotIntent = mNluResult.getIntent();
        // RenderOfflineRoute
        if ("RenderOfflineRoute".equals(slotIntent)) {
            String poi = (String) originSlots.get("poi");
            if (!TextUtils.isEmpty(poi)) {
                // This path builds a Directive object and sends it at once instead of queuing
                // JSON, and the return below skips the arrival and action handling, so
                // toDirectives then returns an empty list.
                MessageIdHeader header = new MessageIdHeader();
                header.setNamespace("local.ai.dueros.device_interface.extensions.iov_navigation");
                header.setName("NavigatePoi");
                Directive directive = new Directive();
                directive.header = header;
                NavigatePoiPaylaod payload = new NavigatePoiPaylaod();
                payload.query = poi;
                directive.payload = payload;
                BepDcsType bepDcsType = BepDcsType.DCS_DIRECTIVE;
                BepSdkProxy.getInstance().send(bepDcsType, directive);
                return;
            }
        }
        String slotArrivalPoint = (String) originSlots.get("arrival");
        // Any non-empty intent qualifies here, not only the route one, and the raw arrival text
        // becomes the query.
        if (!TextUtils.isEmpty(slotIntent) && !TextUtils.isEmpty(slotArrivalPoint)) {
            String navPoiData = createNavPoi(slotArrivalPoint);
            add(navPoiData);
        }

        // Without an action, only the arrival directive, if any, is returned and no reply is
        // spoken.
        if (slotAction == null) {
            return;
        }

        switch (slotAction) {
            case "SCALE_UP":
                handleZoomIn();
                break;
            case "SCALE_DOWN":
                handleZoomOut();
                break;
            case "START_NAVIGATION":
            case "START_NAVIGATE":
                // Starting needs a planned route; otherwise only a reply asking for a route first
                // is queued.
                if (mNavigationStatePayload.planeRoute) {
                    add(createActionDirective("START_NAVIGATION"));
                    addSpeak(R.string.navi_start_navigation);
                } else {
                    addSpeak(R.string.please_start_route_first);
                }
                break;
            case "DAY_MODE":
                // A dayAndNight of 0 counts as already day, so only a reply is spoken; a null mode
                // falls through to sending the switch, and NIGHT_MODE below mirrors this with 1.
                if (mNavigationStatePayload.mode != null && mNavigationStatePayload.mode.dayAndNight == 0) {
                    addSpeak(R.string.switch_mode_day);
                } else {
                    add(createActionDirective("DAY_MODE"));
                    addSpeak(R.string.switch_mode_day_set);
                }
                break;
            case "NIGHT_MODE":
                if (mNavigationStatePayload.mode != null && mNavigationStatePayload.mode.dayAndNight == 1) {
                    addSpeak(R.string.switch_mode_night);
                } else {
                    add(createActionDirective("NIGHT_MODE"));
                    addSpeak(R.string.switch_mode_night_set);
                }
                break;
            case "head_forward":
            case "SWITCH_VIEW_FRONT_UP":
                // Both view switches need a planned route or active navigation; perspective 0
                // counts as already heading-up, while the north-up case below uses 1.
                if (!mNavigationStatePayload.planeRoute && !mNavigationStatePayload.inNavigation) {
                    addSpeak(R.string.switch_mode_head_forward_not_in_navigation);
                } else if (mNavigationStatePayload.mode != null && mNavigationStatePayload.mode.perspective == 0) {
                    addSpeak(R.string.switch_mode_head_forward_perspective);
                } else {
                    add(createActionDirective("SWITCH_VIEW_FRONT_UP"));
                    addSpeak(R.string.switch_mode_head_forward);
                }
                break;
            case "north_forward":
            case "SWITCH_VIEW_NORTH_UP": // 下发正北朝上
                if (!mNavigationStatePayload.planeRoute && !mNavigationStatePayload.inNavigation) {
                    addSpeak(R.string.switch_mode_north_forward_not_in_navigation);
                } else if (mNavigationStatePayload.mode != null && mNavigationStatePayload.mode.perspective == 1) {
                    addSpeak(R.string.switch_mode_north_forward_perspective);
                } else {
                    add(createActionDirective("SWITCH_VIEW_NORTH_UP"));
                    addSpeak(R.string.switch_mode_north_forward);
                }
                break;
            case "ON_PREVIEW":
                // Full-route preview is sent only while navigating and not already in full view.
                if (!mNavigationStatePayload.inNavigation) {
                    addSpeak(R.string.switch_mode_full_route_not_in_navigation);
                } else if (mNavigationStatePayload.fullView) {
                    addSpeak(R.string.already_in_full_view_mode);
                } else {
                    add(createActionDirective("ON_PREVIEW"));
                    addSpeak(R.string.switch_mode_to_full_view);
                }
                break;
            case "CLOSE_ElEDOG":
                // Both cruise cases refuse during navigation before looking at the cruise flag, so
                // the in-navigation reply wins even when cruise is on.
                if (mNavigationStatePayload.inNavigation) {
                    addSpeak(R.string.in_navigation_not_allow_operate_cruise_mode);
                } else if (!mNavigationStatePayload.inCruise) {
                    addSpeak(R.string.not_in_cruise_mode);
                } else {
                    add(createActionDirective("CLOSE_ElEDOG"));
                    addSpeak(R.string.exit_cruise_mode);
                }
                break;
            case "OPEN_ElEDOG":
                if (mNavigationStatePayload.inNavigation) {
                    addSpeak(R.string.in_navigation_not_allow_operate_cruise_mode);
                } else if (mNavigationStatePayload.inCruise) {
                    addSpeak(R.string.in_cruise_mode);
                } else {
                    add(createActionDirective("OPEN_ElEDOG"));
                    addSpeak(R.string.open_cruise_mode);
                }
                break;
            case "TURN_ON_TRAFFIC_CONDITION":
                // Traffic toggles send a directive only when the flag differs from the request;
                // for example, TURN_ON with trafficCondition true gives just the already-opened
                // reply.
                if (mNavigationStatePayload.trafficCondition) {
                    addSpeak(R.string.traffic_condition_already_opened);
                } else {
                    add(createActionDirective("TURN_ON_TRAFFIC_CONDITION"));
                    addSpeak(R.string.open_traffic_condition);
                }
                break;
            case "TURN_OFF_TRAFFIC_CONDITION":
                if (!mNavigationStatePayload.trafficCondition) {
                    addSpeak(R.string.traffic_condition_already_closed);
                } else {
                    add(createActionDirective("TURN_OFF_TRAFFIC_CONDITION"));
                    addSpeak(R.string.close_traffic_condition);
                }
                break;
            case "RESUME_ROUTE": // 继续导航
                // Unlike START_NAVIGATION, this case checks inNavigation rather than planeRoute.
                if (!mNavigationStatePayload.inNavigation) {
                    addSpeak(R.string.please_start_route_first);
                } else {
                    add(createActionDirective("RESUME_ROUTE"));
                    addSpeak(R.string.switch_mode_continue_navi);
                }
                break;
            case "CLOSE_NAVIGATION": // 退出导航
                // The original directives are replayed first, then a reply picked at random from
                // the exit phrase array is added.
                handleDefault();
                add(OfflineHelper.createOfflineSpeakDirective(
                        OfflineHelper.getResStringFromArrayRandom(R.array.navi_route_exit)));
                break;
            default:
                // Unknown actions fall back to the original directives plus a generic reply.
                handleDefault();
                addSpeak(R.string.navi_default);
                break;
        }
        LogUtil2.debug(TAG, "result directives: " + mDirectives);
    }

    private void add(String directive) {
        LogUtil2.debug(TAG, "add directive:" + directive);
        mDirectives.add(directive);
    }

    /**
     * Builds the same NavigatePoi shape as the Directive path, but as JSON with the local
     * namespace; each call gets fresh messageId and dialogRequestId UUIDs, and any throwable
     * yields null.
     */
    private String createNavPoi(String arrivalPoint) {
        try {
            JSONObject root = new JSONObject();

            JSONObject header = new JSONObject();
            root.put("header", header);
            header.put("namespace", "local.ai.dueros.device_interface.extensions.iov_navigation");
            header.put("name", "NavigatePoi");
            header.put("messageId", UUID.randomUUID().toString());
            header.put("dialogRequestId", UUID.randomUUID().toString());

            JSONObject payload = new JSONObject();
            root.put("payload", payload);
            payload.put("query", arrivalPoint);
            return root.toString();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    private void addSpeak(int resId) {
        add(OfflineHelper.createOfflineSpeakDirective(resId));
    }

    /**
     * Copies the result's original directive strings in order; a null list adds nothing.
     */
    private void handleDefault() {
        List<String> originDirectives = mNluResult.getOriginData();
        if (originDirectives != null) {
            for (String directive : originDirectives) {
                add(directive);
            }
        }
    }

    // 地图放大
    private void handleZoomIn() {
        LogUtil2.debug(TAG, "handleZoomIn");
        // The upper limit is 20 while navigating and 21 otherwise, so mapSize 20 in navigation
        // gives only the maximum reply, while 20 outside navigation still sends SCALE_UP.
        int maxScale = mNavigationStatePayload.inNavigation ? 20 : 21;
        if (mNavigationStatePayload.mapSize >= maxScale) { // 最大值
            add(OfflineHelper.createOfflineSpeakDirective(R.string.zoom_in_is_max));
        } else {
            add(createActionDirective("SCALE_UP"));
            add(OfflineHelper.createOfflineSpeakDirective(R.string.zoom_in));
        }
    }

    // 地图缩小
    private void handleZoomOut() {
        // The lower limit is 4 while navigating and 3 otherwise, so mapSize 4 in navigation gives
        // only the limit reply, while mapSize 4 outside it sends SCALE_DOWN.
        int minScale = mNavigationStatePayload.inNavigation ? 4 : 3;
        if (mNavigationStatePayload.mapSize <= minScale) { // 最小值
            add(OfflineHelper.createOfflineSpeakDirective(R.string.zoom_out_is_max));
        } else {
            add(createActionDirective("SCALE_DOWN"));
            add(OfflineHelper.createOfflineSpeakDirective(R.string.zoom_out));
        }
    }

    /**
     * Wraps an action name in a RenderNavigationControl directive with an empty token and an empty
     * data array; unlike createNavPoi, its namespace has no local prefix and it sets no message
     * ids. A JSON error gives null.
     */
    private static String createActionDirective(String action) {
        try {
            JSONObject root = new JSONObject();

            JSONObject header = new JSONObject();
            root.put("header", header);
            header.put("namespace", "ai.dueros.device_interface.extensions.iov_navigation");
            header.put("name", "RenderNavigationControl");

            JSONObject payload = new JSONObject();
            root.put("payload", payload);
            payload.put("action", action);
            payload.put("token", "");
            payload.put("data", new JSONArray());
            return root.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
