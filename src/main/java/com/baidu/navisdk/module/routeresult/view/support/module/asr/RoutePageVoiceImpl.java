/*
 * Turns speech-recognition commands on the route result page into actions: starting navigation or
 * the light navigation mode, switching one of the first three routes, changing the route
 * preference, or planning a personalised route through or around a spoken road. Most commands
 * finish by sending a BNAsrResponse through BNAsrManager or by calling uiFinish to close the voice
 * UI. Preference and personalised searches set mPlanType, start a route search and register for
 * RoutePlanResultBean. onEvent then picks the spoken reply by mPlanType, unregisters and resets
 * mPlanType to DEFAULT. infoToUploadInCarResult serialises the current routes as JSON that is
 * attached to replies and returned by infoToUpload, and release drops any pending registration.
 */
package com.baidu.navisdk.module.routeresult.view.support.module.asr;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.entity.pb.Cars;
import com.baidu.navisdk.R;
import com.baidu.navisdk.asr.BNAsrManager;
import com.baidu.navisdk.asr.BNAsrResponse;
import com.baidu.navisdk.asr.model.BNAsrResult;
import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.comapi.tts.TTSPlayerControl;
import com.baidu.navisdk.framework.message.BNEventCenter;
import com.baidu.navisdk.framework.message.bean.RoutePlanResultBean;
import com.baidu.navisdk.jni.nativeif.JNIGuidanceControl;
import com.baidu.navisdk.module.asr.busi.AsrChangePreferHelper;
import com.baidu.navisdk.module.routepreference.BNPreferenceControllerV2;
import com.baidu.navisdk.module.routepreference.RGRouteSortController;
import com.baidu.navisdk.module.routeresult.BNRouteResultPageController;
import com.baidu.navisdk.module.routeresult.logic.calcroute.model.RouteTabModel;
import com.baidu.navisdk.module.routeresult.logic.searchparam.BNRRRouteSearchParam;
import com.baidu.navisdk.module.routeresult.logic.support.utils.CarsUtils;
import com.baidu.navisdk.module.routeresult.logic.support.utils.StringFormatUtils;
import com.baidu.navisdk.module.routeresult.view.RouteResultViewController;
import com.baidu.navisdk.module.routeresult.view.ViewContext;
import com.baidu.navisdk.module.routeresult.view.support.state.PageState;
import com.baidu.navisdk.module.routeresult.view.support.state.PageType;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.navisdk.util.statistic.userop.UserOPController;

import org.json.JSONArray;
import org.json.JSONObject;

public class RoutePageVoiceImpl implements BNEventCenter.BNOnEvent, IRoutePageVoice {
    private ViewContext mViewContext;
    private RouteResultViewController mViewController;
    /**
     * Records which kind of voice-started search is pending so onEvent knows which reply to build;
     * it is set just before searchRoute and reset to DEFAULT once a result other than 0 arrives.
     */
    private VoicePlanType mPlanType = VoicePlanType.DEFAULT;

    public RoutePageVoiceImpl(ViewContext viewContext, RouteResultViewController viewController) {
        this.mViewContext = viewContext;
        this.mViewController = viewController;
    }

    /**
     * Dispatches on result.order by exact string match, and an order not listed here is ignored
     * with no response sent. The six preference orders each pass a single preference value to
     * changePrefer.
     */
    @Override
    public void handleVoiceResult(BNAsrResult result) {
        // For open_navigate the statistic records the current route as 1-based, so index 0 is
        // reported as "1"; gotoNavi then applies its own page checks and may still refuse.
        if (TextUtils.equals(result.order, "open_navigate")) {
            // 2.2 标签上报
            UserOPController.getInstance().add("2.2",
                    BNRoutePlaner.getInstance().getComeFrom() + "",
                    "2", mViewContext.getCurRouteIndex() + 1 + "");
            gotoNavi();
        } else if (TextUtils.equals(result.order,
                "start_light_navi")) {
            gotoLightNavi();
        } else if (TextUtils.equals(result.order, "prefer_highway")) {
            changePrefer(512);// 高速优先
        } else if (TextUtils.equals(result.order, "prefer_quicker")) {
            changePrefer(256);// 时间优先
        } else if (TextUtils.equals(result.order, "prefer_shorter")) {
            changePrefer(128);// 距离优先
        } else if (TextUtils.equals(result.order, "avoid_congestion")) {
            changePrefer(16);// 躲避拥堵
        } else if (TextUtils.equals(result.order, "prefer_no_highway")) {
            changePrefer(4); // 不走高速
        } else if (TextUtils.equals(result.order,
                "recommend_route")) {
            changePrefer(1);// 推荐
        } else if (TextUtils.equals(result.order, "route")) {
            selectRoute(result);
        } else if (TextUtils.equals(result.order,
                "personalize_route")) {
            personalRouteSearch(result);
        }
    }

    /**
     * Refuses with a spoken tip when any via point exists or on the future-travel page. Otherwise
     * it plans with the first road named, checking goRoads before avoidRoads, and closes the voice
     * UI when neither list is present.
     */
    private void personalRouteSearch(BNAsrResult result) {
        if (JNIGuidanceControl.getInstance().getViaCnt() >= 1) {
            String tipStr = "添加途经点后不支持该功能";
            playVoiceEndingResponse(tipStr);
            return;
        }
        if (mViewContext.getPageType() == PageType.FUTURE_TRAVEL) {
            playVoiceEndingResponse("该页面不支持个性化路线，请点击返回按钮，再重新发起指令。");
            return;
        }

        // Going through a road uses statistic code "1" and user action 2, while avoiding uses "2"
        // and action 1; getStatisticPersonalizeValue later maps action 1 back to 2, so both
        // statistics use the same numbering.
        if (result.goRoads != null) { // 特定道路
            personalCalcRoute(result.goRoads.get(0),
                    "1", 2);
        } else if (result.avoidRoads != null) { // 避开道路
            personalCalcRoute(result.avoidRoads.get(0),
                    "2",
                    1);
        } else {
            BNAsrManager.getInstance().uiFinish();
        }
    }

    /**
     * 通过道路指令进行的个性化路线规划
     *
     * @param desc 道路描述
     * @param userOPCode 统计文件中的条目
     * @param userAction 表达用户行为，作为后台引擎的输入
     */
    private void personalCalcRoute(String desc, String userOPCode, int userAction) {
        // 统计
        UserOPController.getInstance().add("2.k.1", userOPCode, desc, null);

        // 设置搜索参数
        Bundle bundle = new Bundle();
        // These extras travel with the search parameters: place_type is fixed at 1 and place_name
        // carries the spoken road text unchanged.
        bundle.putInt("user_action", userAction);
        bundle.putInt("place_type", 1);
        bundle.putString("place_name", desc);
        BNRRRouteSearchParam param = getSearchParam();
        if (param != null) {
            param.setExtraData(bundle);
            // 38 is the same number that statisticPersonalizeToNav and
            // statisticPersonalizeByPlanResult compare the planner's getComeFrom() against.
            param.setEntry(38);
        }

        // 请求算路
        mPlanType = VoicePlanType.PERSONALIZE;
        mViewContext.searchRoute(param);
        BNEventCenter.getInstance().register(this, RoutePlanResultBean.class);
    }


    /**
     * 期望出行页面切换路线
     *
     * @param result
     */
    private void selectRouteInFutureTravel(BNAsrResult result) {
        // needConfirm 0 asks for navigation, which this page refuses. Otherwise only the route
        // switch happens, and its outcome is announced.
        if (result.needConfirm == 0) {
            playVoiceEndingResponse("该页面不支持导航，请点击返回按钮，再重新发起导航");
        } else {
            // 2.k.3 语音指令选择策略标签上报
            UserOPController.getInstance().add("2.k.3", "" + result.index, "2", null);
            boolean suc = mViewController.changeToRouteManual(result.index);// 切换选中路线
            if (suc) {
                String tipStr = "切换成功";
                playVoiceEndingResponse(tipStr);
            } else {
                playVoiceEndingResponse("切换失败");
            }
        }
    }

    /**
     * 选择某条路线
     *
     * @param result
     */
    private void selectRoute(BNAsrResult result) {
        // Indexes outside 0 to 2 return with no voice response. On the future-travel page the
        // request goes to selectRouteInFutureTravel. Elsewhere the route is switched first and
        // needConfirm decides the next step: 0 starts navigation at once and closes the voice UI,
        // while any other value asks whether to navigate and keeps voice input open.
        int index = result.index;
        // 只支持前三条路线的选择
        if (index < 0 || index > 2) {
            return;
        }

        if (mViewContext.getPageType() == PageType.FUTURE_TRAVEL) {
            selectRouteInFutureTravel(result);
        } else {
            BNAsrResponse response;
            boolean success = mViewController.changeToRouteManual(index);// 切换选中路线
            if (success) {
                if (result.needConfirm == 0) {
                    // 2.k.3 语音指令选择策略标签上报
                    UserOPController.getInstance().add("2.k.3", "" + index, "1",
                            null);
                    gotoNavi();
                    BNAsrManager.getInstance().uiFinish();
                } else {
                    // 2.k.3 语音指令选择策略标签上报
                    UserOPController.getInstance().add("2.k.3", "" + index, "2",
                            null);
                    // Context 0 in the upload marks it as feeding a follow-up command, as
                    // described for the nextOrder parameter.
                    response =
                            new BNAsrResponse.Builder().needVoiceInput(true).success(true)
                                    .tts("切换成功，需要导航么？")
                                    .uploadInfo(infoToUploadInCarResult(0))
                                    .build();
                    BNAsrManager.getInstance().callResponse(response);
                }
            } else {
                // A failed switch speaks a short tip and asks for no further voice input.
                response =
                        new BNAsrResponse.Builder().needVoiceInput(false).success(true).tts("切换失败")
                                .build();
                BNAsrManager.getInstance().callResponse(response);
            }
        }
    }

    /**
     * Only online routes enter the light mode. The tip is spoken directly through TTSPlayerControl
     * and the voice UI is then closed, instead of going through a BNAsrResponse. While the page is
     * LOADING nothing is entered and an ending response is sent.
     */
    private void gotoLightNavi() {
        if (mViewContext.getPageType() == PageType.FUTURE_TRAVEL) {
            playVoiceEndingResponse("该页面不支持导航，请点击返回按钮，再重新发起导航");
            return;
        }
        // 2.k.3.1 轻导航
        UserOPController.getInstance().add("2.k.3.1");
        if (mViewContext.getPageState() != PageState.LOADING) {
            String tip;
            if (CarsUtils.isOnlineRoute()) {
                tip = "已进入路线雷达";
                mViewContext.gotoLightNav(false);
            } else {
                tip = "离线算路不支持进入路线雷达";
            }

            TTSPlayerControl.playXDTTSText(tip, 0);
            BNAsrManager.getInstance().uiFinish();

        } else {
            String tipStr = "当前无法开启雷达";
            playVoiceEndingResponse(tipStr);
        }
    }

    /**
     * Navigation starts only off the future-travel page and while the page is not LOADING. The
     * personalised-route statistic is recorded with the current route index before leaving the
     * page.
     */
    private void gotoNavi() {
        if (mViewContext.getPageType() == PageType.FUTURE_TRAVEL) {
            playVoiceEndingResponse("该页面不支持导航，请点击返回按钮，再重新发起导航");
            return;
        }

        if (mViewContext.getPageState() != PageState.LOADING) {
            statisticPersonalizeToNav(mViewContext.getCurRouteIndex());
            // The flag is true only when the route was not drawn by the map and
            // isPhoneStateDeclareShow returns false.
            boolean isNeedDeclare = !BNRouteResultPageController.getInstance().isDrawRouteByMap()
                    && !BNSettingManager.isPhoneStateDeclareShow();
            mViewContext.gotoNav(4, isNeedDeclare);
            // 退出语音助手
            BNAsrManager.getInstance().uiFinish();
        } else {
            String tipStr = "当前无法进行导航";
            playVoiceEndingResponse(tipStr);
        }
    }

    /**
     * Passes -1 so the returned JSON carries no context key.
     */
    @Override
    public String infoToUpload() {
        return infoToUploadInCarResult(-1);
    }

    /**
     * Drops this listener, so a search result arriving afterwards gets no reply from this object.
     */
    @Override
    public void release() {
        BNEventCenter.getInstance().unregister(this);
    }

    /**
     * Returns null when the view context or its search-parameter API is missing. personalCalcRoute
     * goes through this method, while searchRouteByPreferChanged reads
     * mViewContext.getSearchParam() directly.
     */
    private BNRRRouteSearchParam getSearchParam() {
        return mViewContext != null && mViewContext.getSearchParamApi() != null ?
                mViewContext.getSearchParamApi().getSearchParam() : null;
    }

    /**
     * The statistic is sent before any check, so it records the spoken preference even when
     * offline mode refuses it. The offline refusal needs both a route that is not online and plan
     * mode 2.
     */
    private void changePrefer(int prefer) {
        // 2.k.2 路线偏好指定标签上报
        UserOPController.getInstance().add("2.k.2", "" + prefer, null, null);
        // 离线算路时不支持切换偏好
        if (!CarsUtils.isOnlineRoute() && BNSettingManager.getPrefRoutPlanMode() == 2) {
            playVoiceEndingResponse("离线算路，该功能不支持");
            return;
        }
        // Example: with a stored single preference of 288 (256 | 0x20), prefer_highway gives 512 |
        // 0x20 = 544, which differs from 288, so the preference is stored and a new search runs.
        // Asking for 256 instead gives 288, equal to the stored value: the search still runs
        // unless the page is LOADING, and then preferNotChanged speaks the current route.
        prefer = mergePreferAndCarNum(prefer);
        if (isPreferChanged(prefer)) {// prefer 不相同
            AsrChangePreferHelper.setPrefer(prefer);
            this.searchRouteByPreferChanged(prefer);
        } else if (mViewContext.getPageState() != PageState.LOADING) {// 正常算路完成情况下
            searchRouteByPreferChanged(prefer);
        } else {
            preferNotChanged();
        }
    }

    /**
     * Reuses the page's current search parameters with entry 24 and the merged preference, and
     * marks the pending search as PREFER so onEvent replies through successByPrefer or
     * failByPrefer.
     */
    private void searchRouteByPreferChanged(int prefer) {
        mPlanType = VoicePlanType.PREFER;
        BNRRRouteSearchParam param = mViewContext.getSearchParam();
        param.setEntry(24);
        param.setPrefer(prefer);
        mViewContext.searchRoute(param);
        BNEventCenter.getInstance().register(this, RoutePlanResultBean.class);
    }

    /**
     * Copies only bit 0x20 of the current preference onto the requested value; every other current
     * bit is left out.
     */
    private int mergePreferAndCarNum(int prefer) {
        int mergePrefer = BNPreferenceControllerV2.getInstance().getSinglePreferValue();
        if ((mergePrefer & 0x20) != 0) { // 如果当前偏好带有车牌位则合并上
            return prefer | 0x20;
        }
        return prefer;
    }

    private boolean isPreferChanged(int prefer) {
        return prefer != BNPreferenceControllerV2.getInstance().getSinglePreferValue();
    }

    /**
     * Builds the same reply as successByPrefer. Distance, duration and, when there are several
     * routes, the preference label go into a single-route or a multi-route string resource. Voice
     * input stays open, and the upload context is 0 for one route and 1 otherwise. With no tab
     * model or no routes it returns without any response.
     */
    private void preferNotChanged() {
        String name = RGRouteSortController.getInstance().getCurrentRouteSortName();
        BNAsrResponse.Builder responseBuilder = new BNAsrResponse.Builder();
        int routesCount = CarsUtils.getRoutesCounts();
        // 播报中的数字顺序发生变化，如从“距离最短”变为“时间最短”，则播报时也要变化
        RouteTabModel routeTabModel = mViewContext.getRouteTabModel();

        if (routeTabModel == null || routeTabModel.getRouteCount() <= 0) {
            return;
        }
        // Only the first tab is read, so the spoken figures always describe tab 0, whichever route
        // is selected.
        RouteTabModel.RouteTabInfo routeTabInfo = routeTabModel.getTabInfos().get(0);
        String carDuration = StringFormatUtils.carFormatTimeStringProcessDay(routeTabInfo.getTime());
        String carDistance = StringFormatUtils.formatDistanceStringForRouteResult(routeTabInfo.getDistance());
        String carPrefer = StringFormatUtils.formatRoutePrefer(routeTabInfo.getPrefer());
        Resources resources = JarUtils.getResources();
        String voiceWords;
        String uploadInfo;
        if (routesCount == 1) {
            voiceWords = resources.getString(R.string.nav_voice_change_prefer_single_new, name, carDistance, carDuration);
            uploadInfo = infoToUploadInCarResult(0);
        } else {
            voiceWords = resources.getString(R.string.nav_voice_change_prefer_multi_new, name, carPrefer, carDistance, carDuration);
            uploadInfo = infoToUploadInCarResult(1);
        }
        responseBuilder.needVoiceInput(true).success(true).tts(voiceWords).uploadInfo(uploadInfo);
        BNAsrManager.getInstance().callResponse(responseBuilder.build());
    }

    /**
     * 发送请求，并播报tts，释放语音资源
     *
     * @param tts 播报的词语
     */
    private void playVoiceEndingResponse(String tts) {
        // An empty or null text sends nothing and only closes the voice UI; any other text is
        // spoken as a successful reply with no further voice input. failByPersonalize relies on
        // the empty case.
        if (TextUtils.isEmpty(tts)) {
            BNAsrManager.getInstance().uiFinish();
        } else {
            BNAsrResponse response = new BNAsrResponse.Builder()
                    .success(true)
                    .needVoiceInput(false)
                    .tts(tts)
                    .build();
            BNAsrManager.getInstance().callResponse(response);
        }
    }

    /**
     * 算路结果上报
     *
     * @param nextOrder 用于后续指令链路上报，-1表示不用于后续指令
     */
    public static String infoToUploadInCarResult(int nextOrder) {
        // Fills fixed page keys, an empty route_session_id and one route_list entry per route,
        // adding route_md5 only when the route has one. Example: two routes with nextOrder 1 give
        // a route_list of two objects plus "context": 1. Any exception is printed, and the JSON
        // built up to that point is still returned.
        JSONObject uploadInfo = new JSONObject();
        try {
            uploadInfo.put("pgname", "RoutePage");
            uploadInfo.put("pgid", "RouteResultScene");
            uploadInfo.put("pgtype", "car_result");
            uploadInfo.put("route_session_id", "");
            JSONArray jsonArray = new JSONArray();
            Cars carsResult = CarsUtils.getCars();
            for (int i = 0; i < CarsUtils.getRoutesCounts(); i++) {
                JSONObject obj = new JSONObject();
                obj.put("route_label_name", CarsUtils.getRouteLabels(carsResult, i));
                obj.put("distance", CarsUtils.getCarDistance(carsResult, i));
                obj.put("duration", CarsUtils.getCarDuration(carsResult, i));
                obj.put("mrsl", CarsUtils.getCarRouteMrsl(carsResult, i));

                Cars.Content.Routes routes = CarsUtils.getCars().getContent().getRoutes(i);
                if (routes != null && routes.hasRouteMd5()) {
                    obj.put("route_md5", routes.getRouteMd5());
                }
                jsonArray.put(obj);
            }
            uploadInfo.put("route_list", jsonArray);
            if (nextOrder != -1) {
                uploadInfo.put("context", nextOrder);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uploadInfo.toString();
    }

    /**
     * 获个性化路线拆解策略
     */
    private int getStatisticPersonalizeValue() {
        // Reads the user action from the planner's processing request: action 1, which
        // personalCalcRoute sets for avoided roads, gives 2, and any other action, such as 2 for a
        // road to go through, gives 1.
        int value = 1;
        if (BNRoutePlaner.getInstance().getProcessingSession().getRequest().getUserAction() == 1) {
            value = 2; // 避开道路
        }
        return value;
    }

    /**
     * 请求算路后导航统计标签
     *
     * @param index
     */
    private void statisticPersonalizeToNav(int index) {
        // Records only when the planner's come-from value is 38, the same number personalCalcRoute
        // passes to setEntry; the route number sent is 1-based.
        if (BNRoutePlaner.getInstance().getComeFrom() == 38) {// 个性化路线
            int value = getStatisticPersonalizeValue();
            UserOPController.getInstance().add("2.k.1.4", "" + (index + 1), "" + value, null);
        }
    }

    /**
     * 请求算路完成后的统计标签
     *
     * @param success
     * @param routeCount
     */
    private void statisticPersonalizeByPlanResult(boolean success, int routeCount) {
        // A success records the action value together with the route count, while a failure
        // records only the action value under a separate tag.
        if (BNRoutePlaner.getInstance().getComeFrom() == 38) {// 个性化路线
            int value = getStatisticPersonalizeValue();
            if (success) {
                UserOPController.getInstance().add("2.k.1.3", "" + value, "" + routeCount, null);
            } else {
                UserOPController.getInstance().add("2.k.1.2", "" + value, null, null);
            }
        }
    }

    /**
     * Result 0 returns before unregistering, so the listener and mPlanType stay set and a later
     * event is still handled. Result 1 goes to the failure reply and result 2 to the success reply
     * of the pending plan type, and any other value only closes the voice UI. With DEFAULT as the
     * plan type, results 1 and 2 send nothing, yet the listener is still removed.
     */
    @Override
    public void onEvent(Object event) {
        if (event instanceof RoutePlanResultBean) {
            RoutePlanResultBean planResultBean = (RoutePlanResultBean) event;
            if (planResultBean.getResult() == 0) {
                return;
            }
            switch (planResultBean.getResult()) {
                case 1:
                    if (mPlanType == VoicePlanType.PREFER) {
                        failByPrefer();
                    } else if (mPlanType == VoicePlanType.PERSONALIZE) {
                        failByPersonalize();
                    }
                    break;
                case 2:
                    if (mPlanType == VoicePlanType.PREFER) {
                        successByPrefer();
                    } else if (mPlanType == VoicePlanType.PERSONALIZE) {
                        successByPersonalize();
                    }
                    break;
                default:
                    BNAsrManager.getInstance().uiFinish();
                    break;
            }
            // 注销事件
            BNEventCenter.getInstance().unregister(this);
            // Because of this reset, a new voice search must set mPlanType again before its result
            // arrives.
            mPlanType = VoicePlanType.DEFAULT;
        }
    }

    /**
     * Gives the same reply as preferNotChanged. The sort name is read before the tab check, and no
     * response is sent when the tab model is missing or holds no routes.
     */
    private void successByPrefer() {
        String name = RGRouteSortController.getInstance().getCurrentRouteSortName();
        BNAsrResponse.Builder responseBuilder = new BNAsrResponse.Builder();
        int routesCount = CarsUtils.getRoutesCounts();
        String voiceWords;
        String uploadInfo;
        Resources resources = JarUtils.getResources();
        // 播报中的数字顺序发生变化，如从“距离最短”变为“时间最短”，则播报时也要变化
        RouteTabModel routeTabModel = mViewContext.getRouteTabModel();

        if (routeTabModel == null || routeTabModel.getRouteCount() <= 0) {
            return;
        }
        RouteTabModel.RouteTabInfo routeTabInfo = routeTabModel.getTabInfos().get(0);
        String carDuration = StringFormatUtils.carFormatTimeStringProcessDay(routeTabInfo.getTime());
        String carDistance = StringFormatUtils.formatDistanceStringForRouteResult(routeTabInfo.getDistance());
        String carPrefer = StringFormatUtils.formatRoutePrefer(routeTabInfo.getPrefer());
        if (routesCount == 1) {
            voiceWords = resources.getString(R.string.nav_voice_change_prefer_single_new, name, carDistance, carDuration);
            uploadInfo = infoToUploadInCarResult(0);
        } else {
            voiceWords = resources.getString(R.string.nav_voice_change_prefer_multi_new, name, carPrefer, carDistance, carDuration);
            uploadInfo = infoToUploadInCarResult(1);
        }
        responseBuilder.needVoiceInput(true).success(true).tts(voiceWords).uploadInfo(uploadInfo);
        BNAsrManager.getInstance().callResponse(responseBuilder.build());
    }

    private void failByPrefer() {
        String tipStr = "算路失败，请稍后重试";
        playVoiceEndingResponse(tipStr);
    }

    /**
     * Asks BNRouteGuider to fill voiceBundle with the spoken text and a success flag for the
     * banner type now shown. With the flag set and text present, the text is spoken, voice input
     * stays open and the success statistic gets the route count. With the flag clear and text
     * present, the text ends the exchange and the failure statistic is sent. Empty text in either
     * case only logs and closes the voice UI.
     */
    private void successByPersonalize() {
        String words = "";
        boolean bSuc = false;
        Bundle voiceBundle = new Bundle();

        int type = mViewController.getCurShowingYBannerType();
        BNRouteGuider.getInstance().getRouteInfoInUniform(5, type, voiceBundle);
        if (voiceBundle.containsKey("usVoiceContent")) {
            words = voiceBundle.getString("usVoiceContent");
        }
        if (voiceBundle.containsKey("bVoiceFixSucc")) {
            bSuc = voiceBundle.getBoolean("bVoiceFixSucc");
        }

        BNAsrResponse.Builder responseBuilder = new BNAsrResponse.Builder();
        if (bSuc) {
            if (!TextUtils.isEmpty(words)) {
                int routesCount = CarsUtils.getRoutesCounts();
                responseBuilder.success(true).tts(words).needVoiceInput(true);
                // Context 0 is used for a single route and 1 for several, the same choice the
                // preference replies make.
                final String uploadInfo = routesCount == 1 ? infoToUploadInCarResult(0)
                        : infoToUploadInCarResult(1);
                responseBuilder.uploadInfo(uploadInfo);
                BNAsrManager.getInstance().callResponse(responseBuilder.build());
                statisticPersonalizeByPlanResult(true, routesCount);
            } else {
                LogUtil.e("XDVoice", "calcRouteSuccessByVoicePersonalize words is none");
                BNAsrManager.getInstance().uiFinish();
            }
        } else {
            if (!TextUtils.isEmpty(words)) {
                playVoiceEndingResponse(words);
                statisticPersonalizeByPlanResult(false, 0);
            } else {
                LogUtil.e("XDVoice", "calcRouteSuccessByVoicePersonalize words is none");
                BNAsrManager.getInstance().uiFinish();
            }
        }
    }

    /**
     * Speaks whatever text the guider returns for the current banner type; when there is none,
     * playVoiceEndingResponse just closes the voice UI.
     */
    private void failByPersonalize() {
        String words = "";
        Bundle voiceBundle = new Bundle();

        int type = mViewController.getCurShowingYBannerType();
        BNRouteGuider.getInstance().getRouteInfoInUniform(5, type, voiceBundle);
        if (voiceBundle.containsKey("usVoiceContent")) {
            words = voiceBundle.getString("usVoiceContent");
        }
        playVoiceEndingResponse(words);
    }

    @Override
    public String getName() {
        return null;
    }

    /**
     * DEFAULT means no voice-started search is pending, so a result event produces no prefer or
     * personalise reply.
     */
    enum VoicePlanType {
        DEFAULT, PREFER, PERSONALIZE
    }
}
