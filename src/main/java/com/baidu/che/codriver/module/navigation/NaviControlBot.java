/*
 * Turns navigation NLU results into queued directives and spoken replies for a map app.
 * handleNluResult first offers each result to a NavStateManager for multi-turn flows such as
 * setting home or work. Otherwise it routes RenderNavigationControl and RenderTravel intents to
 * handlers that read the NavigationStatePayload client context, then either queue a
 * RenderNavigationControl directive or only speak why nothing changes. POI search results are
 * cached in mPoiPayload by renderPoiList and shown as a list with token click URLs. That cache is
 * then used by control (confirm takes the first entry), select and handleLinkClickEvent.
 * handleNluResult, control, select and handleLinkClickEvent call freshDialog before reading any
 * state.
 */
package com.baidu.che.codriver.module.navigation;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.mix.MixModeChecker;
import com.baidu.che.codriver.CoDriverApplication;
import com.baidu.che.codriver.R;
import com.baidu.che.codriver.module.poi.payload.Poi;
import com.baidu.che.codriver.module.poi.payload.PoiPayload;
import com.baidu.che.codriver.nlu.NluResult;
import com.baidu.che.codriver.util.PoiUtil;
import com.baidu.che.codriver.vr2.offline.us.base.OfflinePayload;
import com.baidu.duer.dcs.util.message.ClientContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * 导航技能
 */
public class NaviControlBot extends BaseNavBot {

    private static final String TAG = "NaviControlBot";
    /**
     * Prefix of the click URL given to each entry of a multi-item POI list; handleLinkClickEvent
     * compares the full clicked URL against these to find the chosen Poi. Its host is the same
     * string getBotHost returns.
     */
    private static final String URL_PREFIX = "dueros://44983.unit.ai/linkclicked/select?";
    /**
     * These four tags double as Poi ids: renderPoiList(Poi) sends a Poi whose id equals one of
     * them to setOrGoAddressWithData as a home or work action instead of navigating to it.
     */
    public static final String TAG_GO_HOME = "TagGoHome";
    public static final String TAG_GO_WORK = "TagGoWork";
    public static final String TAG_SET_HOME = "TagSetHome";
    public static final String TAG_SET_WORK = "TagSetWork";
    /**
     * Multi-turn state machine kept for the bot's lifetime; handleNluResult, getScore, control and
     * handleLinkClickEvent all consult it, so its state carries across turns.
     */
    private NavStateManager mNavControlStateManager = new NavStateManager();
    /**
     * Last POI list rendered by renderPoiList. control reads its first entry on confirm, while
     * select and handleLinkClickEvent set it to null, so a rendered list answers at most one
     * click.
     */
    private PoiPayload mPoiPayload;

    public NaviControlBot(Context context) {
        super(context);
    }

    @Override
    public List<String> getCarTypeList() {
        List<String> carTypeList = new ArrayList<String>();
        carTypeList.add("navigate_instruction");
        carTypeList.add("map");
        return carTypeList;
    }

    @Override
    protected void freshDialog(NluResult nluResult, List<ClientContext> clientContext, String interfaceName, String stateName) {
        super.freshDialog(nluResult, clientContext, interfaceName, stateName);
    }

    @Override
    public boolean handleNluResult(NluResult nluResult, List<ClientContext> clientContextList) {
        LogUtil2.debug(TAG, nluResult.toString());
        // The dialog state is refreshed from the client context first, so the state machine and
        // the handlers below see the latest navigation flags.
        freshDialog(nluResult, clientContextList,
                "ai.dueros.device_interface.extensions.iov_navigation", "NavigationState");
        // A pending multi-turn flow gets first claim on the result; if it consumes it, the intent
        // switch below never runs and true is returned.
        if (mNavControlStateManager.transition(nluResult, this)) {
            return true;
        }
        String intent = nluResult.getIntent();
        if (intent == null) {
            return false;
        }
        switch (intent) {
            case "RenderNavigationControl":
                renderNavigationControl(nluResult);
                return true;
            case "RenderTravel":
                handleRenderTravel(nluResult);
                return true;
            case "Exit":
                // Exit cancels the state machine only for the screen navigation card and only
                // while a flow is in progress; either way the method then returns false, so the
                // result counts as not handled.
                if ("ai.dueros.device_interface.extensions.screen_navigation".equals(nluResult.getCardType())) {
                    if (!isIdleState()) {
                        mNavControlStateManager.transition(
                                NavStateManager.Event.CANCEL,
                                this,
                                isInNavigation(),
                                isInCruise());
                    }
                }
                break;
        }
        return false;
    }

    private boolean isIdleState() {
        NavStateManager.State currentState = mNavControlStateManager.getCurrentState();
        return currentState == NavStateManager.State.IDLE;
    }

    @Override
    public int getScore(NluResult nluResult, List<ClientContext> clientContextList) {
        int score = 0;
        String inputType = nluResult.getCardType();
        boolean isNaviControlCardType = "ai.dueros.device_interface.extensions.screen_navigation".equals(inputType)
                || "screen_navigation".equals(inputType);
        if (isNaviControlCardType) {
            if ("Exit".equals(nluResult.getIntent())) {
                score = 80;  //设置为80， 保证可以分发到navibot
            }
        } else if (nluResult.getErrCode() != 0) { //returnCode异常，即未识别后续不是 NaviControl技能的候选人
            NavStateManager.State state = mNavControlStateManager.getCurrentState();
            if (state == NavStateManager.State.SET_WORK_WAIT_POI_STATE ||
                    state == NavStateManager.State.SET_HOME_WAIT_POI_STATE) {
                score = 80; //设置为80， 保证可以分发到navibot
            }
        } else {
            if (getCarTypeList().contains(inputType)) {
                score = 80;
            }
        }
        LogUtil2.debug(TAG, "score " + score);
        return score;
    }

    @Override
    protected NavigationStatePayload getClientContext() {
        ClientContextPayload clientContextPayload = super.getClientContext();
        if (clientContextPayload instanceof NavigationStatePayload) {
            return (NavigationStatePayload) clientContextPayload;
        }
        return null;
    }

    private void handleRenderTravel(NluResult result) {
        LogUtil2.debug(TAG, "距离目的地...");
        NavigationStatePayload clientContext = getClientContext();
        // Travel information needs an active route or radar mode; otherwise only a spoken refusal
        // is queued and no directive is sent.
        if (clientContext == null || (!clientContext.inNavigation && !clientContext.inRadar)) {
            String tts = getTts("not_in_navigation_no_road_info");
            addSpeakDirective(tts);
            return;
        }
        OfflinePayload payload = new OfflinePayload();
        HashMap<String, String> slots = result.getSlots();
        // With no slots there is nothing to ask for, so neither a directive nor speech is queued.
        if (slots.size() == 0) {
            return;
        }
        // Each slot value is stored as an Integer when it parses as one, otherwise as the raw
        // string; e.g. {routeChoice: "2", type: "x"} becomes routeChoice=2 and type="x".
        for (Map.Entry<String, String> entry : slots.entrySet()) {
            try {
                payload.put(entry.getKey(), Integer.valueOf(entry.getValue()));
            } catch (Throwable throwable) {
                payload.put(entry.getKey(), entry.getValue());
            }
        }
        // Route switching is refused offline with speech only and no directive. Online, the reply
        // key is built from the choice, such as routeChoice_2, and the RenderTravel directive
        // still follows.
        if (payload.containsKey("routeChoice")) {
            if (clientContext.appOffline) {
                LogUtil2.warn(TAG, "离线暂不支持切换路线选择，" + " = " + payload.toJSONString());
                String tts = getTts("lbs_offline");
                addSpeakDirective(tts);
                return;
            }
            String tts = getTts("routeChoice_" + payload.getString("routeChoice"));
            addSpeakDirective(tts);
        }
        addDirective(createDirective(
                "ai.dueros.device_interface.extensions.iov_navigation",
                "RenderTravel",
                payload));
    }

    @SuppressWarnings("SpellCheckingInspection")
    private void renderNavigationControl(NluResult result) {
        int action = 0;
        LogUtil2.error(TAG, "inCruise:" + isInCruise());
        LogUtil2.error(TAG, "inRadar:" + isInNavigation());
        LogUtil2.error(TAG, "inNavigation:" + isInNavigation());
        LogUtil2.error(TAG, "planeRoute:" + isPlaneRoute());

        // Without an action slot the name stays empty; after the map check it ends in the default
        // branch.
        String name = "";
        HashMap<String, String> slots = result.getSlots();
        if (slots.containsKey("action")) {
            name = result.getSlot("action");
        }
        //检查地图app，身份定位不检查
        if (!isAppOpened() && !("SEARCH_CURRENT_LOCATION").equals(name)) {
            String tts = getTts("please_open_map_first");
            addSpeakDirective(tts);
            return;
        }
        LogUtil2.info(TAG, "action " + name);
        switch (name) {
            case "START_NAVIGATION":  //开始导航
                action = 0;
                break;

            case "CLOSE_NAVIGATION":  //结束导航
                action = 1;
                break;

            case "OPEN_ElEDOG":  //开启电子眼
                action = 2;
                break;

            case "CLOSE_ElEDOG":  //关闭电子眼
                action = 3;
                break;

            case "SCALE_UP":  //放大地图
                action = 4;
                break;

            case "SCALE_UP_MAX":  //放到最大
                action = 5;
                break;

            case "SCALE_DOWN":  //缩小地图
                action = 6;
                break;

            case "SCALE_DOWN_MIN":  //缩小地图最小
                action = 7;
                break;

            case "TURN_OFF_TRAFFIC_CONDITION":  //关闭路况
                action = 8;
                break;

            case "DAY_MODE":  //日间模式
                action = 9;
                break;

            case "NIGHT_MODE":  //夜间模式
                action = 10;
                break;

            case "ON_PREVIEW":  //全览
                action = 11;
                break;

            case "OFF_PREVIEW":  //退出全览
                action = 12;
                break;

            case "SWITCH_VIEW_NORTH_UP":  //切换为车头向北
                action = 13;
                break;

            case "SWITCH_VIEW_2D":  //切换为2D图
                action = 14;
                break;

            case "SWITCH_VIEW_FRONT_UP":  //切换为车头向前
                action = 15;
                break;

            case "SWITCH_VIEW_3D":  //切换为3D图
                action = 16;
                break;

            case "head_forward":  //改变地图显示模式
                action = 17;
                break;

            case "SWITCH_VIEW_FRONT_FROWARD":  //切换车头向前
                action = 18;
                break;

            case "SWITCH_VIEW_NEXT":  //切换地图模式
                action = 19;
                break;

            case "RESUME_ROUTE":  //继续上次路线
                action = 20;
                break;

            case "EXPERT_MODE":  //专业模式
                action = 21;
                break;

            case "SILENCE_MODE":  //静音模式
                action = 22;
                break;

            case "NEWBIE_MODE":  //新手模式
                action = 23;
                break;

            case "ON_VOLUME":  //开启语音播报
                action = 24;
                break;

            case "OFF_VOLUME":  //关闭语音播报
                action = 25;
                break;

            case "TURN_UP_VOLUME":  //调高音量
                action = 26;
                break;

            case "TURN_DOWN_VOLUME":  //调低音量
                action = 27;
                break;

            case "VOLUME_DOWN_MAX":  //调至最大音量
                action = 28;
                break;

            case "VOLUME_DOWN_MIN":  //调至最小音量
                action = 29;
                break;

            case "SET_VOLUME":  //设置为某个音量
                action = 30;
                break;

            case "COLLECT_DESTINATION_LOCATION":  //收藏目的地位置
                action = 31;
                break;

            case "COLLECT_CURRENT_LOCATION":  //收藏当前位置
                action = 32;
                break;

            case "SEARCH_CURRENT_LOCATION":
                action = 33;
                break;

            case "TURN_ON_TRAFFIC_CONDITION":  //打开路况
                action = 34;
                break;

            case "speed_limit":  //限速
                action = 35;
                break;

            case "ASK_SPEED_LIMIT": //当前限速是多少
                action = 36;
                break;

            default:
                action = -1;
                break;
        }

        switch (action) {
            case 0:
                startNavigation(name);
                break;
            case 1:
                endNavigation(name);
                break;
            case 2:
                openEledog(name);
                break;
            case 3:
                closeEledog(name);
                break;
            case 4:
            case 5:
                scaleUpMap(name);
                break;
            case 6:
            case 7:
                scaleDownMap(name);
                break;
            case 8:
                turnOffTraffic(name);
                break;
            case 9:
                dayMode(name);
                break;
            case 10:
                nightMode(name);
                break;
            case 11:
                onPreview(name);
                break;
            case 12:
                offPreview(name);
                break;
            case 13:
            case 14:
                switchViewNorthUp(name);
                break;
            case 15:
            case 16:
            case 17:
            case 18:
                switchViewFrontUp(name);
                break;
            case 19:
                switchViewNext(name);
                break;
            case 20:
                resumeRoute(name);
                break;
            case 21:
                expertMode(name);
                break;
            case 22: //静音
                break;
            case 23:
                newbieMode(name);
                break;
            case 24:
                onVolume(name);
                break;
            case 25:
                offVolume(name);
                break;
            case 26:
                turnUpVolume(name);
                break;
            case 27:
                turnDownVolume(name);
                break;
            case 28:
                setVolumeMax();
                break;
            case 29:
                setVolumeMin();
                break;
            case 30:
                // VOLUME_NUM carries the target level as text; setVolume parses it and copes with
                // a missing or malformed value.
                setVolume(name, slots.get("VOLUME_NUM"));
                break;
            case 31:
                collectDestinationLocation(name);
                break;
            case 32:
                // Collecting the current location needs no state check, so the control is sent
                // directly with no reply.
                addCommonNavigationControl(name);
                break;
            case 33:
                searchCurrentLocation(name);
                break;
            // Reached for TURN_ON_TRAFFIC_CONDITION, speed_limit, ASK_SPEED_LIMIT and any unknown
            // action; all of them get a random phrase from the network_unavailable__gezi array.
            default:
                offlineNotSupport(name);
        }
    }

    /**
     * The control is sent only when volume differs from maxVolume; e.g. volume 10 with maximum 15
     * sends VOLUME_DOWN_MAX and speaks set_max_volume, while 15 of 15 only says the volume is
     * already at maximum.
     */
    private void setVolumeMax() {
        NavigationStatePayload clientContext = getClientContext();
        if (clientContext == null) {
            return;
        }
        if (clientContext.maxVolume != clientContext.volume) {
            addCommonNavigationControl("VOLUME_DOWN_MAX");
            String tts = getTts("set_max_volume");
            addSpeakDirective(tts);
        } else {
            String tts = getTts("codriver_volume_up_is_max");
            addSpeakDirective(tts);
        }
    }

    /**
     * Mirror of setVolumeMax keyed on zero: any non-zero volume sends VOLUME_DOWN_MIN; volume 0
     * only speaks the already-at-minimum reply.
     */
    private void setVolumeMin() {
        NavigationStatePayload clientContext = getClientContext();
        if (clientContext == null) {
            return;
        }
        if (clientContext.volume != 0) {
            addCommonNavigationControl("VOLUME_DOWN_MIN");
            String tts = getTts("set_mini_volume");
            addSpeakDirective(tts);
        } else {
            String tts = getTts("codriver_volume_down_is_min");
            addSpeakDirective(tts);
        }
    }

    /**
     * The level is parsed as a float and truncated, so "7.8" becomes 7. Null or non-numeric text
     * throws inside the try, is logged, and nothing is sent or said.
     */
    private void setVolume(String action, String volumeNum) {
        NavigationStatePayload clientContext = getClientContext();
        if (clientContext == null) {
            return;
        }
        try {
            int volumeIndex = Float.valueOf(volumeNum).intValue();
            // Out-of-range levels reuse the max and min handlers: with maxVolume 15, "20" goes to
            // setVolumeMax and "0.4" truncates to 0 and goes to setVolumeMin.
            if (volumeIndex > clientContext.maxVolume) {
                setVolumeMax();
            } else if (volumeIndex <= 0) {
                setVolumeMin();
            } else {
                // Within range, the action is sent with data {volume: n} and the set_volume_at
                // text is formatted with that same n.
                OfflinePayload payload = new OfflinePayload();
                payload.put("action", action);
                JSONObject data = new JSONObject();
                data.put("volume", volumeIndex);
                payload.put("data", data);
                addDirective(createDirective(
                        "ai.dueros.device_interface.extensions.iov_navigation",
                        "RenderNavigationControl",
                        payload));
                String tts = String.format(getTts("set_volume_at"), volumeIndex);
                addSpeakDirective(tts);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            LogUtil2.error(TAG, "parse number error:" + volumeNum);
        }
    }

    /**
     * Collecting the destination needs an active route; otherwise only a reply asking to start a
     * route is queued.
     */
    public void collectDestinationLocation(String action) {
        if (!isInNavigation()) {
            String tts = getTts("collect_destination_need_start_route");
            addSpeakDirective(tts);
        } else {
            addCommonNavigationControl(action);
        }
    }

    /**
     * When the map app is closed, a local OpenMapApp directive is queued with a reply instead of
     * the search; the search control is sent only when the app is already open.
     */
    private void searchCurrentLocation(String name) {
        if (!isAppOpened()) { //地图app未打开
            addDirective(createDirective(
                    "local.ai.dueros.device_interface.extensions.iov_navigation",
                    "OpenMapApp",
                    new OfflinePayload()));
            String tts = getTts("search_current_location_need_open_map");
            addSpeakDirective(tts);
        } else {
            addCommonNavigationControl(name);
        }
    }

    /**
     * Sends the GO_HOME action with no POI data, unlike setOrGoAddressWithData, which attaches the
     * chosen Poi.
     */
    public void goHome() {
        LogUtil2.debug(TAG, "");
        OfflinePayload payload = new OfflinePayload();
        payload.put("action", "GO_HOME");
        addDirective(createDirective(
                "ai.dueros.device_interface.extensions.iov_navigation",
                "RenderNavigationControl",
                payload));
    }

    /**
     * Sends GO_COMPANY with no POI data, the work counterpart of goHome.
     */
    public void goWork() {
        LogUtil2.debug(TAG, "");
        OfflinePayload payload = new OfflinePayload();
        payload.put("action", "GO_COMPANY");
        addDirective(createDirective(
                "ai.dueros.device_interface.extensions.iov_navigation",
                "RenderNavigationControl",
                payload));
    }

    /**
     * Prompts for the home address and queues a listen window of 15000 so the spoken answer
     * arrives as a follow-up turn.
     */
    public void speakHomeAddress() {
        LogUtil2.debug(TAG, "speakHomeAddress");
        String tts = getTts("speak_home_address");
        addSpeakDirective(tts);
        addListenDirective(15000);
    }

    /**
     * Work counterpart of speakHomeAddress, with the same listen window.
     */
    public void speakWorkAddress() {
        LogUtil2.debug(TAG, "speakWorkAddress");
        String tts = getTts("speak_company_address");
        addSpeakDirective(tts);
        addListenDirective(15000);
    }

    /**
     * This and the following speak methods pair a prompt with a 15000 listen window;
     * openCollectLocation and openHistoryLocation send their SHOW_ actions and speak without
     * listening.
     */
    public void speakWhenCollectLocationInNavigation() {
        LogUtil2.debug(TAG, "");
        String tts = getTts("open_collection_in_navigation");
        addSpeakDirective(tts);
        addListenDirective(15000);
    }

    public void speakWhenCollectLocationInCruise() {
        LogUtil2.debug(TAG, "");
        String tts = getTts("open_collection_in_cruise");
        addSpeakDirective(tts);
        addListenDirective(15000);
    }

    /**
     * Sends SHOW_COLLECT_LOCATION and announces it; no listen window is queued after it.
     */
    public void openCollectLocation() {
        LogUtil2.debug(TAG, "");
        addCommonNavigationControl("SHOW_COLLECT_LOCATION");
        String tts = getTts("open_collection_location");
        addSpeakDirective(tts);
    }

    public void speakWhenOpenHistoryLocationInNavigation() {
        LogUtil2.debug(TAG, "");
        String tts = getTts("open_history_in_navigation");
        addSpeakDirective(tts);
        addListenDirective(15000);
    }

    public void speakWhenOpenHistoryLocationInCruise() {
        LogUtil2.debug(TAG, "");
        String tts = getTts("open_history_in_cruise");
        addSpeakDirective(tts);
        addListenDirective(15000);
    }

    /**
     * Sends SHOW_HISTORY_LOCATION and announces it, with no listen window.
     */
    public void openHistoryLocation() {
        LogUtil2.debug(TAG, "");
        addCommonNavigationControl("SHOW_HISTORY_LOCATION");
        String tts = getTts("open_history_location");
        addSpeakDirective(tts);
    }

    /**
     * Refuses at volume 0 or below. Otherwise it sends the action under its own name, speaking a
     * fixed phrase when the name is VOLUME_DOWN_MIN and the volume_down text for any other name.
     */
    private void turnDownVolume(String name) {
        NavigationStatePayload clientContext = getClientContext();
        if (clientContext == null) {
            return;
        }
        if (clientContext.volume <= 0) {
            String tts = getTts("codriver_volume_down_is_min");
            addSpeakDirective(tts);
        } else {
            if ("VOLUME_DOWN_MIN".equals(name)) {
                addCommonNavigationControl(name);
                addSpeakDirective("已调为最低音量");
            } else {
                addCommonNavigationControl(name);
                String tts = getTts("volume_down");
                addSpeakDirective(tts);
            }
        }
    }

    /**
     * Refuses when volume is at or above maxVolume. Otherwise it sends the action, speaking a
     * fixed phrase for VOLUME_DOWN_MAX and the volume_up text for any other name.
     */
    private void turnUpVolume(String name) {
        NavigationStatePayload clientContext = getClientContext();
        if (clientContext == null) {
            return;
        }
        if (clientContext.volume >= clientContext.maxVolume) {
            String tts = getTts("codriver_volume_up_is_max");
            addSpeakDirective(tts);
        } else {
            if ("VOLUME_DOWN_MAX".equals(name)) {
                addCommonNavigationControl(name);
                addSpeakDirective("已调为最高音量");
            } else {
                addCommonNavigationControl(name);
                String tts = getTts("volume_up");
                addSpeakDirective(tts);
            }
        }
    }

    /**
     * The code treats mode.broadcast 2 as voice guidance off: only then is the action sent; any
     * other value just says guidance is already on.
     */
    private void onVolume(String name) {
        NavigationStatePayload clientContext = getClientContext();
        if (clientContext == null) {
            return;
        }
        if (clientContext.mode.broadcast == 2) {
            addCommonNavigationControl(name);
            String tts = getTts("open_navigation_sound");
            addSpeakDirective(tts);
        } else {
            String tts = getTts("navigation_sound_already_open");
            addSpeakDirective(tts);
        }
    }

    /**
     * Inverse of onVolume: broadcast 2 means already off, and any other value sends the action and
     * confirms.
     */
    private void offVolume(String name) {
        NavigationStatePayload clientContext = getClientContext();
        if (clientContext == null) {
            return;
        }
        if (clientContext.mode.broadcast == 2) {
            String tts = getTts("navigation_sound_already_close");
            addSpeakDirective(tts);
        } else {
            addCommonNavigationControl(name);
            String tts = getTts("close_navigation_sound");
            addSpeakDirective(tts);
        }
    }

    /**
     * broadcast 1 is read as already in expert mode, so the control is sent only for other values.
     */
    private void expertMode(String name) {
        NavigationStatePayload clientContext = getClientContext();
        if (clientContext == null) {
            return;
        }
        if (clientContext.mode.broadcast == 1) {
            String tts = getTts("switch_mode_expert_is_broadcast");
            addSpeakDirective(tts);
        } else {
            addCommonNavigationControl(name);
            String tts = getTts("switch_mode_expert_is_not_broadcast");
            addSpeakDirective(tts);
        }
    }

    /**
     * broadcast 0 is read as already in newbie mode; any other value sends the control.
     */
    private void newbieMode(String name) {
        NavigationStatePayload clientContext = getClientContext();
        if (clientContext == null) {
            return;
        }
        if (clientContext.mode.broadcast == 0) {
            String tts = getTts("switch_mode_new_hand_is_broadcast");
            addSpeakDirective(tts);
        } else {
            addCommonNavigationControl(name);
            String tts = getTts("switch_mode_new_hand_is_not_broadcast");
            addSpeakDirective(tts);
        }
    }

    /**
     * Silent unless navigating with a reported navigationStatus. If navigation is true,
     * command_confirm is spoken; else if operate is true, switch_mode_continue_navi is spoken; if
     * both are false, nothing is sent or said.
     */
    private void resumeRoute(String name) {
        if (!isInNavigation()) {
            return;
        }
        NavigationStatePayload clientContext = getClientContext();
        if (clientContext == null || clientContext.navigationStatus == null) {
            return;
        }
        if (clientContext.navigationStatus.navigation) {
            addCommonNavigationControl(name);
            String tts = getTts("command_confirm");
            addSpeakDirective(tts);
        } else if (clientContext.navigationStatus.operate) {
            addCommonNavigationControl(name);
            String tts = getTts("switch_mode_continue_navi");
            addSpeakDirective(tts);
        }
    }

    /**
     * Preview needs an active route. A missing context lands in the already-in-full-view reply
     * instead of returning silently; only fullView false sends the control.
     */
    private void onPreview(String name) {
        if (!isInNavigation()) {
            String tts = getTts("can_not_preview_not_in_navigation");
            addSpeakDirective(tts);
            return;
        }
        NavigationStatePayload clientContext = getClientContext();
        if (clientContext == null || clientContext.fullView) {
            String tts = getTts("already_in_full_view_mode");
            addSpeakDirective(tts);
            return;
        }
        addCommonNavigationControl(name);
        String tts = getTts("switch_mode_to_full_view");
        addSpeakDirective(tts);
    }

    /**
     * Mirror of onPreview: the control is sent only when fullView is true, and a missing context
     * gets the already-quit reply.
     */
    private void offPreview(String name) {
        if (!isInNavigation()) {
            String tts = getTts("can_not_preview_not_in_navigation");
            addSpeakDirective(tts);
            return;
        }
        NavigationStatePayload clientContext = getClientContext();
        if (clientContext == null || !clientContext.fullView) {
            String tts = getTts("cur_already_quit_full_view");
            addSpeakDirective(tts);
            return;
        }
        addCommonNavigationControl(name);
        String tts = getTts("already_quit_full_view");
        addSpeakDirective(tts);
    }

    /**
     * dayAndNight 1 is read as already night, so only another value sends NIGHT_MODE.
     */
    private void nightMode(String name) {
        NavigationStatePayload clientContext = getClientContext();
        if (clientContext == null) {
            return;
        }
        if (clientContext.mode.dayAndNight == 1) {
            String tts = getTts("switch_mode_night");
            addSpeakDirective(tts);
        } else {
            addCommonNavigationControl(name);
            String tts = getTts("switch_mode_night_set");
            addSpeakDirective(tts);
        }
    }

    /**
     * dayAndNight 0 is read as already day; only another value sends DAY_MODE.
     */
    private void dayMode(String name) {
        NavigationStatePayload clientContext = getClientContext();
        if (clientContext == null) {
            return;
        }
        if (clientContext.mode.dayAndNight == 0) {
            String tts = getTts("switch_mode_day");
            addSpeakDirective(tts);
        } else {
            addCommonNavigationControl(name);
            String tts = getTts("switch_mode_day_set");
            addSpeakDirective(tts);
        }
    }

    /**
     * The reply does not depend on the action: it is a random entry of the
     * network_unavailable__gezi string array, drawn with a Random seeded by the current time.
     */
    private void offlineNotSupport(String name) {
        Resources resources = CoDriverApplication.getContext().getResources();
        String[] strings = resources.getStringArray(R.array.network_unavailable__gezi);
        int index = new Random(System.currentTimeMillis()).nextInt(strings.length);
        addSpeakDirective(strings[index]);
    }

    /**
     * trafficCondition true means traffic display is on, so only then is the action sent;
     * otherwise it reports traffic as already off.
     */
    private void turnOffTraffic(String name) {
        NavigationStatePayload clientContext = getClientContext();
        if (clientContext == null) {
            return;
        }
        if (clientContext.trafficCondition) {
            addCommonNavigationControl(name);
            String tts = getTts("close_traffic_condition");
            addSpeakDirective(tts);
        } else {
            String tts = getTts("traffic_condition_already_closed");
            addSpeakDirective(tts);
        }
    }

    /**
     * Cruise control is refused during route navigation; outside it, the close is sent only while
     * cruising, and otherwise a not-in-cruise reply is spoken.
     */
    private void closeEledog(String name) {
        NavigationStatePayload clientContext = getClientContext();
        if (clientContext == null) {
            return;
        }
        if (isInNavigation()) {
            String tts = getTts("in_navigation_not_allow_operate_cruise_mode");
            addSpeakDirective(tts);
            return;
        }
        if (isInCruise()) {
            addCommonNavigationControl(name);
            String tts = getTts("exit_cruise_mode");
            addSpeakDirective(tts);
        } else {
            String tts = getTts("not_in_cruise_mode");
            addSpeakDirective(tts);
        }
    }

    /**
     * On top of closeEledog's rules, opening cruise requires the map app's first page unless
     * MixModeChecker's mix check returns true. It is also refused during navigation, and only sent
     * when not already cruising.
     */
    private void openEledog(String name) {
        if (getClientContext() == null) {
            return;
        }
        if (!isAppFirstPage() && !MixModeChecker.getInstance().isMix4Samsung()) {
            String tts = getTts("can_not_open_cruise_in_this_page");
            addSpeakDirective(tts);
            return;
        }
        if (isInNavigation()) {
            String tts = getTts("in_navigation_not_allow_operate_cruise_mode");
            addSpeakDirective(tts);
            return;
        }
        if (!isInCruise()) {
            addCommonNavigationControl(name);
            String tts = getTts("open_cruise_mode");
            addSpeakDirective(tts);
        } else {
            String tts = getTts("in_cruise_mode");
            addSpeakDirective(tts);
        }
    }

    /**
     * The at-limit test is exact equality with maxMapSize. SCALE_UP and SCALE_UP_MAX both send
     * their own name and differ only in the reply.
     */
    private void scaleUpMap(String name) {
        NavigationStatePayload clientContext = getClientContext();
        if (clientContext == null) {
            return;
        }
        if (clientContext.mapSize == clientContext.maxMapSize) {
            String tts = getTts("zoom_in_is_max");
            addSpeakDirective(tts);
        } else {
            addCommonNavigationControl(name);
            if ("SCALE_UP_MAX".equals(name)) {
                String tts = getTts("zoom_in_max_is_not_max");
                addSpeakDirective(tts);
            } else {
                String tts = getTts("zoom_in");
                addSpeakDirective(tts);
            }
        }
    }

    /**
     * Same pattern as scaleUpMap against minMapSize, with SCALE_DOWN_MIN getting its own reply.
     */
    private void scaleDownMap(String name) {
        NavigationStatePayload clientContext = getClientContext();
        if (clientContext == null) {
            return;
        }
        if (clientContext.mapSize == clientContext.minMapSize) {
            String tts = getTts("zoom_out_is_max");
            addSpeakDirective(tts);
        } else {
            addCommonNavigationControl(name);
            if ("SCALE_DOWN_MIN".equals(name)) {
                String tts = getTts("zoom_out_max_is_not_max");
                addSpeakDirective(tts);
            } else {
                String tts =getTts("zoom_out");
                addSpeakDirective(tts);
            }

        }
    }

    /**
     * Perspective changes are refused in route-plan or radar view. Perspective 1 means north up
     * already, per the note in switchViewNext, so any other value sends the control.
     */
    private void switchViewNorthUp(String name) {
        NavigationStatePayload clientContext = getClientContext();
        if (clientContext == null) {
            return;
        }
        if (clientContext.planeRoute || clientContext.inRadar) {
            String tts = getTts("switch_mode_head_forward_not_in_navigation");
            addSpeakDirective(tts);
        } else if (clientContext.mode.perspective == 1) {
            String tts = getTts("switch_mode_north_forward_perspective");
            addSpeakDirective(tts);
        } else {
            addCommonNavigationControl(name);
            String tts = getTts("switch_mode_north_forward");
            addSpeakDirective(tts);
        }
    }

    /**
     * Shared by SWITCH_VIEW_FRONT_UP, SWITCH_VIEW_3D, head_forward and SWITCH_VIEW_FRONT_FROWARD.
     * Each sends its own name with the head-forward reply, and perspective 0 means heading up is
     * already set.
     */
    private void switchViewFrontUp(String name) {
        NavigationStatePayload clientContext = getClientContext();
        if (clientContext == null) {
            return;
        }
        if (clientContext.planeRoute || clientContext.inRadar) {
            String tts = getTts("switch_mode_head_forward_not_in_navigation");
            addSpeakDirective(tts);
        } else if (clientContext.mode.perspective == 0) {
            String tts = getTts("switch_mode_head_forward_perspective");
            addSpeakDirective(tts);
        } else {
            addCommonNavigationControl(name);
            String tts = getTts("switch_mode_head_forward");
            addSpeakDirective(tts);
        }
    }

    /**
     * Toggle: outside plan or radar view it sends SWITCH_VIEW_NEXT in each case. It announces
     * north up when perspective is 0 and heading up for any other value.
     */
    private void switchViewNext(String name) {
        NavigationStatePayload clientContext = getClientContext();
        if (clientContext == null) {
            return;
        }
        if (clientContext.planeRoute || clientContext.inRadar) {
            String tts = getTts("switch_mode_head_forward_not_in_navigation");
            addSpeakDirective(tts);
        } else if (clientContext.mode.perspective == 0) { //0：车头朝上  1：正北朝上
            addCommonNavigationControl(name);
            String tts = getTts("switch_mode_north_forward");
            addSpeakDirective(tts);
        } else {
            addCommonNavigationControl(name);
            String tts = getTts("switch_mode_head_forward");
            addSpeakDirective(tts);
        }
    }

    /**
     * Starting never speaks: nothing happens when already navigating or when no route is planned;
     * with a planned route only START_NAVIGATION is sent.
     */
    private void startNavigation(String name) {
        NavigationStatePayload clientContext = getClientContext();
        if (clientContext == null) {
            return;
        }
        if (clientContext.inNavigation) {
            return;
        }
        if (clientContext.planeRoute) {
            addCommonNavigationControl(name);
        }
    }

    /**
     * Ending applies to radar, cruise or navigation; in any other state only a not-in-navigation
     * reply is spoken and no control is sent.
     */
    private void endNavigation(String name) {
        NavigationStatePayload clientContext = getClientContext();
        if (clientContext == null) {
            return;
        }
        if (clientContext.inRadar || clientContext.inCruise || clientContext.inNavigation) {
            addCommonNavigationControl(name);
            String tts = getTts("navi_route_exit");
            addSpeakDirective(tts);
        } else {
            String tts = getTts("switch_mode_continue_navi_not_in_navigation");
            addSpeakDirective(tts);
        }
    }

    /**
     * Common builder for a RenderNavigationControl directive whose payload holds only the action
     * name; most handlers above end here.
     */
    private void addCommonNavigationControl(String name) {
        OfflinePayload payload = new OfflinePayload();
        payload.put("action", name);
        addDirective(createDirective(
                "ai.dueros.device_interface.extensions.iov_navigation",
                "RenderNavigationControl",
                payload));
    }

    /**
     * Sends CLOSE_NAVIGATION without endNavigation's state checks and without any reply.
     */
    @Override
    public void closeNavigation() {
        addCommonNavigationControl("CLOSE_NAVIGATION");
    }

    /**
     * Sends CLOSE_ElEDOG unconditionally and silently, unlike closeEledog.
     */
    public void closeEDog() {
        addCommonNavigationControl("CLOSE_ElEDOG");
    }

    /**
     * The two checks are independent: when both flags are true, both replies are queued; when
     * neither is, nothing is said.
     */
    public void cancelLocationConfirm() {
        LogUtil2.debug(TAG, "");
        if (isInNavigation()) {
            String tts = getTts("continue_navigation");
            addSpeakDirective(tts);
        }
        if (isInCruise()) {
            String tts = getTts("continue_cruise");
            addSpeakDirective(tts);
        }
    }

    /**
     * Searches through getPoiList, caches the result in mPoiPayload and tags it before rendering.
     * Returns false with a spoken reply when there is no map context or no result. It also returns
     * false when the private overload takes its single-result shortcut.
     */
    public boolean renderPoiList(String query, String tag) {
        LogUtil2.debug(TAG, "query:" + query + " tag:" + tag);
        if (getClientContext() == null) {
            String tts = getTts("please_open_map_first");
            addSpeakDirective(tts);
            return false;
        }
        mPoiPayload = getPoiList(query);
        LogUtil2.debug(TAG, "mPoiPayload:" + mPoiPayload);
        if (mPoiPayload == null
                || mPoiPayload.poiList == null
                || mPoiPayload.poiList.poiData == null
                || mPoiPayload.poiList.poiData.isEmpty()) {
            String tts = getTts("not_find_relative_result");
            addSpeakDirective(tts);
            return false;
        }
        mPoiPayload.setTag(tag);
        return renderPoiList(mPoiPayload, tag);
    }

    /**
     * Returns true in every case. A Poi whose id equals a TAG_ constant triggers the home or work
     * action with that id as the tag; any other id starts navigation to the Poi.
     */
    public boolean renderPoiList(Poi poi) {
        LogUtil2.debug(TAG, "renderPoiList " + poi.toString());
        String id = poi.id;
        switch (id) {
            case TAG_GO_HOME:
            case TAG_GO_WORK:
            case TAG_SET_HOME:
            case TAG_SET_WORK:
                setOrGoAddressWithData(poi, poi.id);
                break;
            default:
                navigationToPoi(poi);
                break;
        }
        return true;
    }

    /**
     * List entries are read from mPoiPayload, which the public overload has just set to the same
     * object passed here.
     */
    private boolean renderPoiList(PoiPayload poiPayload, String tag) {
        LogUtil2.debug(TAG, "==##poiPayload " + poiPayload);
        OfflinePayload payload = new OfflinePayload();
        int index = 0;
        List<Poi> poiData = mPoiPayload.poiList.poiData;
        // A single result skips the list: a listen window is queued, the Poi is acted on at once,
        // and false is returned even though directives were added.
        if (poiData.size() == 1) {
            addListenDirective(15 * 1000);
            renderPoiList(poiPayload.poiList.poiData.get(0));
            return false;
        }
        // One random token per rendering ties every URL to this list; e.g. the second entry gets
        // URL_PREFIX + "token=<uuid>&tag=<its id>&index=1".
        String token = UUID.randomUUID().toString();
        for (Poi poi : poiData) {
            poi.setClickUrl(URL_PREFIX + "token=" + token + "&tag=" + poi.id + "&index=" + index);
            index++;
        }
        payload.put("poiList", (JSONObject) JSON.toJSON(mPoiPayload.poiList));
        addDirective(createDirective(
                "ai.dueros.device_interface.extensions.iov_navigation_flow",
                "RenderPoiList",
                payload));
        // With no tag, a randomly chosen sentence describes the first result; a tagged list gets
        // the fixed poi_tts text.
        if (TextUtils.isEmpty(tag)) {
            speakPoiListSelect(poiData);
        } else {
            String tts = getTts("poi_tts");
            addSpeakDirective(tts);
        }
        addListenDirective(15 * 1000);
        return true;
    }

    /**
     * All four templates describe the first Poi but take different arguments (count, name,
     * distance), so each format string must match its own argument order.
     */
    private void speakPoiListSelect(List<Poi> poiData) {
        int size = poiData.size();
        Poi poi = poiData.get(0);
        String distanceDesc = PoiUtil.getDistanceDesc(poi);
        String[] ttsArrs = new String[]{
                String.format(getTts("find_poi_tell_distance_ask_goto_intent"), size, poi.name, distanceDesc),
                String.format(getTts("find_best_match_result_ask_go_to_intent"), poi.name, distanceDesc),
                String.format(getTts("find_results_recommend_poi_ask_go_to_intent"), size, poi.name),
                String.format(getTts("find_nearest_poi_ask_go_to_intent"), poi.name, distanceDesc)
        };
        addSpeakDirective(ttsArrs[new Random().nextInt(ttsArrs.length)]);
    }

    /**
     * The set variants add closeFollow true and speak a confirmation, while the go variants stay
     * silent. The chosen Poi is sent as a one-element data array.
     */
    private void setOrGoAddressWithData(Poi poi, String tag) {
        OfflinePayload payload = new OfflinePayload();
        switch (tag) {
            case TAG_GO_HOME:
                payload.put("action", "GO_HOME");
                break;
            case TAG_GO_WORK:
                payload.put("action", "GO_COMPANY");
                break;
            case TAG_SET_HOME:
                payload.put("action", "SET_HOME_ADDRESS");
                payload.put("closeFollow", true);
                addSpeakDirective(getTts("have_set_home_address"));
                break;
            case TAG_SET_WORK:
                payload.put("action", "SET_COMPANY_ADDRESS");
                payload.put("closeFollow", true);
                addSpeakDirective(getTts("have_set_company_address"));
                break;
            default:
                LogUtil2.error(TAG, "setOrGoAddressWithData error tag:" + tag);
                break;
        }
        JSONArray array = new JSONArray();
        array.add(poi);
        payload.put("data", array);
        addDirective(createDirective(
                "ai.dueros.device_interface.extensions.iov_navigation",
                "RenderNavigationControl",
                payload));
    }

    /**
     * Navigation to an arbitrary place uses a RenderPoiList directive with destinationPoiList
     * {poiData: [poi]}, not RenderNavigationControl.
     */
    private void navigationToPoi(Poi poi) {
        OfflinePayload payload = new OfflinePayload();
        JSONArray array = new JSONArray();
        array.add(poi);
        JSONObject object = new JSONObject();
        object.put("poiData", array);
        payload.put("destinationPoiList", object);
        addDirective(createDirective(
                "ai.dueros.device_interface.extensions.iov_navigation",
                "RenderPoiList",
                payload));
    }

    @Override
    public void control(NluResult nluResult, List<ClientContext> clientContextList) {
        freshDialog(nluResult, clientContextList,
                "ai.dueros.device_interface.extensions.iov_navigation", "NavigationState");
        String intent = nluResult.getIntent();
        if (TextUtils.isEmpty(intent)) {
            return;
        }
        LogUtil2.debug(TAG, "intent:" + intent);
        switch (intent.toLowerCase()) {
            case "confirm":
                Poi poi = null;
                // Confirm passes the first cached POI, or null when nothing is cached, to the
                // state machine together with the current navigation and cruise flags.
                if (mPoiPayload != null
                        && mPoiPayload.poiList != null
                        && mPoiPayload.poiList.poiData != null
                        && !mPoiPayload.poiList.poiData.isEmpty())
                {
                    poi = mPoiPayload.poiList.poiData.get(0);
                }
                mNavControlStateManager.transition(
                        NavStateManager.Event.CONFIRM.setData(poi),
                        this,
                        isInNavigation(),
                        isInCruise());
                break;
            case "cancel":
                mNavControlStateManager.transition(
                        NavStateManager.Event.CANCEL,
                        this,
                        isInNavigation(),
                        isInCruise());
                break;
        }
    }

    @Override
    public void restMultiInteractionState() {
        LogUtil2.debug(TAG, "");
    }

    private void selectCorrectSerialNumber() {
        String tts = getTts("select_correct_serial_number");
        addSpeakDirective(tts);
        addListenDirective(15 * 1000);
    }

    @Override
    public void select(int selectedIndex, List<ClientContext> clientContextList) {
        LogUtil2.debug(TAG, "select option:" + selectedIndex);
        freshDialog(null, clientContextList,
                "ai.dueros.device_interface.extensions.iov_navigation", "NavigationState");
        selectCorrectSerialNumber();
        mPoiPayload = null;
    }

    @Override
    public boolean handleLinkClickEvent(String url, List<ClientContext> info) {
        LogUtil2.debug(TAG, "handleLinkClickEvent:" + url);
        freshDialog(null, info,
                "ai.dueros.device_interface.extensions.iov_navigation", "NavigationState");
        if(mPoiPayload == null) {
            LogUtil2.error(TAG, "mPoiPayload is empty");
            return false;
        }
        PoiPayload clientContext = mPoiPayload;
        mPoiPayload = null;
        if (TextUtils.isEmpty(url)) {
            selectCorrectSerialNumber();
            return true;
        }
        List<Poi> poiData = clientContext.poiList == null ? null : clientContext.poiList.poiData;
        if(poiData != null && poiData.size() > 1){
            for (Poi poi : poiData) {
                if (url.equals(poi.clickUrl)) {
                    return mNavControlStateManager.select(poi, this);
                }
            }
        }else{
            LogUtil2.error(TAG, " it should not come here");
            return false;
        }
        return false;
    }

    @Override
    public String getBotHost() {
        return "44983.unit.ai";
    }

    @Override
    protected String getTtsFileName() {
        return "offlinetts/navigation_cn.json";
    }

}
