/*
 * Builds and holds the table of voice commands for light navigation, mapping each recognized
 * intent key to a BNAsrAction that performs the command and produces the spoken reply. init fills
 * a single static map and release empties it; getInstructions hands that same map to callers, so
 * lookups only work between an init and a release. Each action receives the parsed BNAsrResult,
 * records a user-operation statistic, calls the light-navigation controllers, route guider or map
 * proxies, and returns an ending response with reply text. Actions that finish later (reverse
 * geocoding, confirmations, UGC uploads, searches) return null and deliver their reply through
 * LightNaviAsrManager.response instead.
 */
package com.baidu.navisdk.module.lightnav.asr;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.navisdk.BNaviModuleManager;
import com.baidu.navisdk.R;
import com.baidu.navisdk.asr.BNAsrAction;
import com.baidu.navisdk.asr.BNAsrResponse;
import com.baidu.navisdk.asr.BNAsrUtils;
import com.baidu.navisdk.asr.interfaces.BNAsrConfirmListener;
import com.baidu.navisdk.asr.model.BNAsrResult;
import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.framework.BNMapProxy;
import com.baidu.navisdk.jni.nativeif.JNIGuidanceControl;
import com.baidu.navisdk.model.datastruct.LocData;
import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.navisdk.model.modelfactory.NaviDataEngine;
import com.baidu.navisdk.model.modelfactory.PoiSearchModel;
import com.baidu.navisdk.model.modelfactory.RoutePlanModel;
import com.baidu.navisdk.module.asr.busi.AsrChangePreferHelper;
import com.baidu.navisdk.module.asr.busi.AsrNearbySearchQueryFactory;
import com.baidu.navisdk.module.lightnav.controller.BNLightCalRouteController;
import com.baidu.navisdk.module.lightnav.controller.BNLightNaviManager;
import com.baidu.navisdk.module.lightnav.controller.LightNaviControlCenter;
import com.baidu.navisdk.module.lightnav.model.LightNaviToolBoxCommand;
import com.baidu.navisdk.module.lightnav.model.RouteGuideMode;
import com.baidu.navisdk.module.lightnav.model.RouteTabInfo;
import com.baidu.navisdk.module.lightnav.utils.LightNaviCalculateUtils;
import com.baidu.navisdk.module.lightnav.utils.LightStringUtils;
import com.baidu.navisdk.module.nearbysearch.poisearch.BNPoiSearcher;
import com.baidu.navisdk.module.routepreference.BNPreferenceControllerV2;
import com.baidu.navisdk.module.routepreference.RGRouteSortController;
import com.baidu.navisdk.module.ugc.report.voice.IUgcVoiceReportCallback;
import com.baidu.navisdk.module.ugc.report.voice.UgcVoiceReportImpl;
import com.baidu.navisdk.ui.routeguide.asr.RGAsrHelper;
import com.baidu.navisdk.ui.routeguide.asr.RGAsrProxy;
import com.baidu.navisdk.ui.routeguide.asr.instruction.InstructionHelper;
import com.baidu.navisdk.ui.routeguide.asr.xdvoice.busi.AbstractModifyDestination;
import com.baidu.navisdk.ui.routeguide.asr.xdvoice.busi.ETAQueryFactory;
import com.baidu.navisdk.ui.routeguide.asr.xdvoice.busi.ModifyDestinationFactory;
import com.baidu.navisdk.ui.routeguide.asr.xdvoice.busi.PersonalizeRoute;
import com.baidu.navisdk.ui.routeguide.control.NMapControlProxy;
import com.baidu.navisdk.ui.util.BNStyleManager;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.NetworkUtils;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.navisdk.util.logic.BNLocationManagerProxy;
import com.baidu.navisdk.util.logic.BNSysLocationManager;
import com.baidu.navisdk.util.statistic.userop.UserOPController;
import com.baidu.navisdk.util.worker.BNWorkerCenter;
import com.baidu.navisdk.util.worker.BNWorkerConfig;
import com.baidu.navisdk.util.worker.BNWorkerNormalTask;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 轻导航语音功能相关.
 */
public class LightNaviInstructions {

    /**
     * Log tag used by the remaining_distance and personalize_route actions.
     */
    public static final String TAG = "XDVoice";

    /**
     * Static intent table shared by every caller; null before the first init and again after
     * release.
     */
    private static Map<String, BNAsrAction> sActions = null;

    /**
     * Returns the live map, not a copy, so it is null before init or after release.
     */
    public static Map<String, BNAsrAction> getInstructions() {
        return sActions;
    }

    /**
     * Safe to call repeatedly: an existing map is cleared and refilled rather than replaced, so
     * callers holding the reference from getInstructions see the new entries and no stale keys
     * survive.
     */
    public static void init() {

        if (sActions == null) {
            sActions = new HashMap<String, BNAsrAction>();
        } else {
            sActions.clear();
        }
        //退出导航
        sActions.put("exit_light_navi", new BNAsrAction() {
            @Override
            public BNAsrResponse action(BNAsrResult result) {
                // Records the statistic before scheduling, so it is counted even though the quit
                // happens later.
                UserOPController.getInstance().add("2.m.1.1");
                // The quit runs on the main thread 1500 ms after this call, so the farewell
                // response below is returned before light navigation is torn down; the task name
                // is built from the anonymous class name.
                BNWorkerCenter.getInstance().submitMainThreadTaskDelay(
                        new BNWorkerNormalTask<String, String>("exitLightNavi" + this.getClass().getName(), null) {
                            @Override
                            protected String execute() {
                                LightNaviControlCenter.getInstance().quitLightNavi(false);
                                return null;
                            }
                        }, new BNWorkerConfig(9, 0), 1500);
                // Returns the farewell text immediately; the actual exit happens in the delayed
                // task above.
                return BNAsrUtils.createEndingResponse("下次见");
            }
        });

        //继续导航
        sActions.put("open_navigate", new BNAsrAction() {
            @Override
            public BNAsrResponse action(BNAsrResult result) {
                UserOPController.getInstance().add("2.m.1.2");
                // Switches to full navigation and replies with an empty ending response, so
                // nothing is spoken.
                LightNaviControlCenter.getInstance().goToNavi(true);
                return BNAsrUtils.createEndingResponse("");
            }
        });

        //查看距离目的地
        sActions.put("remaining_distance", new BNAsrAction() {
            @Override
            public BNAsrResponse action(BNAsrResult result) {
                LightNaviInstructionHelper.addUserOP("3.c.3");
                // Remaining-route figures are copied into a fresh Bundle by the navi manager, then
                // parsed into a RouteTabInfo to read the current route's remaining distance.
                Bundle b = new Bundle();
                BNLightNaviManager.assignRemainInfo2Bundle(b);
                RouteTabInfo tabInfo = RouteTabInfo.prase(b);
                String distance = LightStringUtils.formatDistanceString(tabInfo.getCurrentRouteRemainingDistance());
                LogUtil.e(TAG, tabInfo.toString());
                return BNAsrUtils.createEndingResponse("离目的地剩余" + distance);
            }
        });

        //查看剩余时间
        sActions.put("remaining_time", new BNAsrAction() {
            @Override
            public BNAsrResponse action(BNAsrResult result) {
                LightNaviInstructionHelper.addUserOP("3.c.2");
                Bundle b = new Bundle();
                BNLightNaviManager.assignRemainInfo2Bundle(b);
                RouteTabInfo tabInfo = RouteTabInfo.prase(b);
                // Remaining time is read once and used twice: as a formatted duration and as the
                // arrival-time text, joined by a comma in the reply.
                int time = tabInfo.getCurrentRouteRemainingTime();
                String timeStr = LightStringUtils.carFormatTimeString(time);
                String arRemainTime = LightNaviCalculateUtils.calculateNaviRemainTimeString(time);
                return BNAsrUtils.createEndingResponse("离目的地还有" + timeStr + "," + arRemainTime);
            }
        });

        //距离+时间
        sActions.put("remaining_distance_and_time", new BNAsrAction() {
            @Override
            public BNAsrResponse action(BNAsrResult result) {
                LightNaviInstructionHelper.addUserOP("3.c.f");
                Bundle b = new Bundle();
                BNLightNaviManager.assignRemainInfo2Bundle(b);
                RouteTabInfo tabInfo = RouteTabInfo.prase(b);
                // Combines the two queries above: distance first, then the formatted duration and
                // the arrival text, built from the same freshly filled Bundle.
                int time = tabInfo.getCurrentRouteRemainingTime();
                String timeStr = LightStringUtils.carFormatTimeString(time);
                String arRemainTime = LightNaviCalculateUtils.calculateNaviRemainTimeString(time);
                String distance = LightStringUtils.formatDistanceString(tabInfo.getCurrentRouteRemainingDistance());
                return BNAsrUtils.createEndingResponse("离目的地剩余" + distance + "大约需要" + timeStr + "," + arRemainTime);
            }
        });

        //路况信息
        sActions.put("traffic_info", new BNAsrAction() {
            @Override
            public BNAsrResponse action(BNAsrResult result) {
                LightNaviInstructionHelper.addUserOP("3.c.9");
                // The reply text comes straight from the native guidance layer's current
                // road-condition description.
                return RGAsrHelper.createEndingResponse(JNIGuidanceControl.getInstance().getCurRoadConditionText());
            }
        });

        //前面怎么走
        sActions.put("ask_forward", new BNAsrAction() {
            @Override
            public BNAsrResponse action(BNAsrResult result) {
                LightNaviInstructionHelper.addUserOP("3.c.j.1");
                RouteGuideMode mode = LightNaviControlCenter.getInstance().getCurRouteGuideMode();
                // If no guide mode is available the answer stays null and that null is passed to
                // the response helper.
                String answer = null;
                if (mode != null) {
                    String nextDis = mode.getFormatNextDis();
                    String nextTurnName = mode.getTurnName();
                    // Fills the forward-answer template with the formatted distance to the next
                    // maneuver and its turn name.
                    answer = JarUtils.getResources().getString(R.string.asr_rg_answer_forward, nextDis, nextTurnName);
                }
                return RGAsrHelper.createEndingResponse(answer);
            }
        });

        //添加途经点
        sActions.put("add_via_node", new BNAsrAction() {
            @Override
            public BNAsrResponse action(BNAsrResult result) {
                LightNaviInstructionHelper.addUserOP("3.c.l.1.5");
                // Without a recognized POI type nothing is searched and the voice session is
                // stopped.
                if (TextUtils.isEmpty(result.type)) {
                    LightNaviAsrManager.getInstance().stop();
                } else {
                    // The recognized type is wrapped in a one-element list; detail is cast to an
                    // ArrayList of strings when present, and isNearest equal to 1 selects the
                    // nearest-result mode.
                    ArrayList<String> list = new ArrayList<>();
                    list.add(result.type);
                    AsrNearbySearchQueryFactory.getLightNav()
                            .routeSearchByVoice(list, result.detail == null ? null : (ArrayList<String>) result.detail,
                                    result.isNearest == 1);
                }

                // Replies with empty text in both branches; search results are handled by the
                // nearby-search query.
                return RGAsrHelper.createEndingResponse("");
            }
        });

        //修改目的地
        sActions.put("change_route", new BNAsrAction() {

            // Always returns null: replies come from the modify-destination object, or the session
            // is stopped on empty input or any exception.
            @Override
            public BNAsrResponse action(BNAsrResult response) {
                try {
                    String adr = response.destination;
                    AbstractModifyDestination modifyDestination =
                            ModifyDestinationFactory.getInstance().getLightNavModDes();
                    // An empty destination stops the voice session instead of searching.
                    if (TextUtils.isEmpty(adr)) {
                        RGAsrProxy.getInstance().stop();
                        return null;
                    }
                    // The confirm flag is applied before any branch so every search path below
                    // uses it.
                    modifyDestination.setNeedConfirm(response.needConfirm == 1);
                    // Checked in order: a repeat request wins over everything, then the literal
                    // keys home and company, then keyword search.
                    if (response.destinationRepeat == 1) {
                        modifyDestination.destinationRepeat();
                    } else if (TextUtils.equals(adr, "home")) {
                        modifyDestination.goHome(response.speechid);
                    } else if (TextUtils.equals(adr, "company")) {
                        modifyDestination.goCompany(response.speechid);
                    } else {
                        // In the change_address state the raw destination text is searched as-is
                        // and response.change is forwarded.
                        if (TextUtils.equals(response.state, "change_address")) {
                            modifyDestination.searchByKeyword(adr, response.rawText, response.speechid, response.change);
                        } else {
                            // Otherwise a nearby-search key is assembled: an optional centre, the
                            // word for nearby, then the destination. For example centre "西单" and
                            // destination "加油站" give "西单附近的加油站".
                            String key = "";

                            String position = response.centre;
                            if (!TextUtils.isEmpty(position)) {
                                // The centre "终点" (destination) is replaced by the current route's
                                // end-node name, so the search is around the route's end point.
                                if (TextUtils.equals(position, "终点")) {
                                    //支持 “终点”关键词附近搜索
                                    RoutePlanModel routePlanModel =
                                            (RoutePlanModel) NaviDataEngine.getInstance().getModel("RoutePlanModel");
                                    // If there is no end node, nothing is prepended and the key
                                    // starts with the nearby word.
                                    if (routePlanModel.getEndNode() != null) {
                                        key += routePlanModel.getEndNode().getName();
                                    }
                                } else {
                                    key += position;
                                }
                                key += "附近的";
                            }

                            key += adr;
                            LightNaviInstructionHelper.addUserOP("3.c.h");
                            modifyDestination.searchByKeyword(key, response.rawText, response.speechid, "");
                        }
                    }

                } catch (Exception e) {
                    // Any failure while resolving the destination ends the voice session.
                    e.printStackTrace();
                    RGAsrProxy.getInstance().stop();
                }

                return null;
            }
        });

        //开启声音播报
        sActions
                .put("on_volume",
                        new BNAsrAction() {
                            @Override
                            public BNAsrResponse action(BNAsrResult result) {
                                LightNaviInstructionHelper.addUserOP("3.c.j.9.4");
                                // When sound is muted, the sound toolbox item is clicked; if that
                                // click reports failure the action returns null and gives no
                                // reply. When sound is already on, the enabled reply is given
                                // without clicking.
                                if (BNSettingManager.isLightQuietEnabled() //如果是静音
                                        && !LightNaviControlCenter.getInstance()
                                                .performClickToolBoxItem(LightNaviToolBoxCommand.CLICK_SOUND)) {
                                    return null;
                                }

                                return RGAsrHelper.createEndingResponse(
                                        BNStyleManager.getString(R.string.nsdk_light_navi_sound_enable));
                            }
                        });

        //关闭声音播报
        sActions
                .put("off_volume",
                        new BNAsrAction() {
                            @Override
                            public BNAsrResponse action(BNAsrResult result) {
                                LightNaviInstructionHelper.addUserOP("3.c.j.9.5");
                                // Mirror of on_volume: the toggle is clicked only when sound is
                                // currently on, a failed click gives no reply, and an already
                                // muted state just gets the disabled reply.
                                if (!BNSettingManager.isLightQuietEnabled() //如果不是静音
                                        && !LightNaviControlCenter.getInstance()
                                                .performClickToolBoxItem(LightNaviToolBoxCommand.CLICK_SOUND)) {
                                    //不响应该语音
                                    return null;
                                }

                                return RGAsrHelper.createEndingResponse(
                                        BNStyleManager.getString(R.string.nsdk_light_navi_sound_disable));
                            }
                        });

        //开启路况
        sActions.put("on_roadcond", new BNAsrAction() {
            @Override
            public BNAsrResponse action(BNAsrResult result) {
                LightNaviInstructionHelper.addUserOP("3.c.j.9.6");
                // ret starts as the current road-condition layer state; the toolbox item is
                // clicked only when the layer is off, so a layer that is already on is reported as
                // enabled without toggling it.
                boolean ret = BNMapProxy.getRoadCondState();
                if (!ret) {
                    ret = LightNaviControlCenter.getInstance()
                            .performClickToolBoxItem(LightNaviToolBoxCommand.CLICK_ROAD_COND);
                }
                if (ret) {
                    return RGAsrHelper.createEndingResponse(
                            BNStyleManager.getString(R.string.nsdk_light_navi_rc_enable));
                } else {
                    return RGAsrHelper.createEndingResponse("开启路况失败");
                }
            }
        });

        //关闭路况
        sActions.put("off_roadcond", new BNAsrAction() {
            @Override
            public BNAsrResponse action(BNAsrResult result) {
                LightNaviInstructionHelper.addUserOP("3.c.j.9.7");
                // Clicks the road-condition item only when the layer is on. If it is already off,
                // ret stays false and the failure text is spoken.
                boolean ret = BNMapProxy.getRoadCondState();
                if (ret) {
                    ret = LightNaviControlCenter.getInstance()
                            .performClickToolBoxItem(LightNaviToolBoxCommand.CLICK_ROAD_COND);
                }
                if (ret) {
                    return RGAsrHelper.createEndingResponse(
                            BNStyleManager.getString(R.string.nsdk_light_navi_rc_disable));
                } else {
                    return RGAsrHelper.createEndingResponse("关闭路况失败");
                }
            }
        });

        //打开小助手
        sActions.put("open_help", new BNAsrAction() {
            @Override
            public BNAsrResponse action(BNAsrResult result) {
                LightNaviInstructionHelper.addUserOP("3.c.j.8.3");
                // With no tip text the assistant UI is closed and no reply is returned; otherwise
                // the server-provided tip is spoken.
                if (TextUtils.isEmpty(result.ttsTips)) {
                    LightNaviAsrManager.getInstance().uiFinish();
                    return null;
                } else {
                    return RGAsrHelper.createEndingResponse(result.ttsTips);
                }
            }
        });

        //交通信号灯数目
        sActions.put("traffic_signal_num", new BNAsrAction() {
            @Override
            public BNAsrResponse action(BNAsrResult result) {
                LightNaviInstructionHelper.addUserOP("3.c.j.7.7");
                Bundle bundle = new Bundle();
                // Route info for type 14 is written into the Bundle; the traffic-light count
                // defaults to 0 when the key is missing.
                BNRouteGuider.getInstance().getRouteInfoInUniform(14, bundle);
                int trafficLightNum = bundle.getInt("trafficLight", 0);
                String answer;
                // A count of zero picks the no-traffic-light reply; any other value fills the
                // count template.
                if (trafficLightNum != 0) {
                    answer = JarUtils.getResources().getString(R.string.asr_rg_traffic_light_count, trafficLightNum);
                } else {
                    answer = JarUtils.getResources().getString(R.string.asr_rg_has_no_traffic_light);
                }

                return RGAsrHelper.createEndingResponse(answer);
            }
        });

        //重新规划路线
        sActions.put("refresh_route", new BNAsrAction() {
            @Override
            public BNAsrResponse action(BNAsrResult result) {
                LightNaviInstructionHelper.addUserOP("3.c.j.7.8");
                // Refreshing is refused whenever at least one via point exists.
                if (JNIGuidanceControl.getInstance().getViaCnt() >= 1) {
                    return RGAsrHelper.createEndingResponse("添加途经点后不支持该功能");
                }
                // A successful voice refresh returns null, leaving the result to the route
                // calculation; a failed one speaks the no-route message.
                boolean ret = LightNaviControlCenter.getInstance().refreshByVoice();
                if (ret) {
                    return null;
                } else {
                    return RGAsrHelper.createEndingResponse(
                            JarUtils.getResources().getString(R.string.nsdk_string_rg_avoid_traffic_no_route));
                }

            }
        });

        //调整地图大小
        sActions.put("chg_map_size", new BNAsrAction() {
            @Override
            public BNAsrResponse action(BNAsrResult result) {
                // Zoom is handled in steps from the current level. Zooming in at 20 or above does
                // nothing, at 19 takes one step, and below that two steps; for example level 17
                // calls zoomIn twice. Zoom out mirrors this with 4 and 5 as bounds. A zoom value
                // other than in or out leaves resultString empty.
                int level = NMapControlProxy.getInstance().getZoomLevel();
                String resultString = "";
                //放大地图
                if (TextUtils.equals(result.zoom, "in")) {
                    LightNaviInstructionHelper.addUserOP("3.c.j.7.9");
                    if (level >= 20) {
                        resultString = "已放大地图到最大";
                    } else if (level == 19) {
                        NMapControlProxy.getInstance().zoomIn();
                        resultString = "已放大地图";
                    } else {
                        for (int i = 0; i < 2; ++i) {
                            NMapControlProxy.getInstance().zoomIn();
                        }
                        resultString = "已放大地图";

                    }
                }

                //缩小地图
                else if (TextUtils.equals(result.zoom, "out")) {
                    LightNaviInstructionHelper.addUserOP("3.c.j.8.1");
                    if (level <= 4) {
                        resultString = "已缩小地图到最小";
                    } else if (level == 5) {
                        NMapControlProxy.getInstance().zoomOut();
                        resultString = "已缩小地图";
                    } else {
                        for (int i = 0; i < 2; ++i) {
                            NMapControlProxy.getInstance().zoomOut();
                        }
                        resultString = "已缩小地图";

                    }
                }

                return RGAsrHelper.createEndingResponse(resultString);
            }
        });

        //查详细地址
        sActions.put("my_position", new BNAsrAction() {

            // One handler per action instance, bound to the main looper, so reverse-geocode
            // callbacks run on the main thread whichever thread called init.
            private Handler mHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    // 1003: 逆地理检索结果
                    if (msg.what == 1003) {
                        // arg1 of 0 means the search succeeded; the address is then read from the
                        // shared PoiSearchModel rather than from the message.
                        if (msg.arg1 == 0) {
                            PoiSearchModel poiSearchModel =
                                    ((PoiSearchModel) NaviDataEngine.getInstance().getModel("PoiSearchModel"));
                            SearchPoi poi = poiSearchModel.getAntiGeoPoi();
                            // A result with no address, a non-zero arg1, or any other message code
                            // ends the voice session without a reply.
                            if (poi != null && !TextUtils.isEmpty(poi.mAddress)) {
                                String mTTSTip = "当前位于" + poi.mAddress;
                                LightNaviAsrManager.getInstance().response(RGAsrHelper.createEndingResponse(mTTSTip));
                            } else {
                                RGAsrProxy.getInstance().stop();
                            }
                        } else {
                            RGAsrProxy.getInstance().stop();
                        }
                    } else {
                        RGAsrProxy.getInstance().stop();
                    }
                }
            };

            @Override
            public BNAsrResponse action(BNAsrResult result) {
                LightNaviInstructionHelper.addUserOP("3.c.j.8.2");
                // The system location is preferred; if it is missing or invalid, the location
                // manager proxy is used instead.
                LocData curLocation = BNSysLocationManager.getInstance().getCurLocation();
                if (curLocation == null || !curLocation.isValid()) {
                    curLocation = BNLocationManagerProxy.getInstance().getCurLocation();
                }
                // With no location or no GeoPoint no search is started and nothing else happens
                // here; the reply only ever comes from the handler.
                if (curLocation != null) {
                    GeoPoint geo = curLocation.toGeoPoint();
                    if (geo != null) {
                        // 是否可以利用网络查询
                        boolean online = true;
                        // Network availability is checked only when an activity exists; without
                        // one the search is marked online.
                        if (LightNaviControlCenter.getInstance().getActivity() != null) {
                            online = NetworkUtils.isNetworkAvailable(
                                    LightNaviControlCenter.getInstance().getActivity());
                        }

                        // The online flag is passed as 1 or 0, and results are delivered to
                        // mHandler above.
                        BNPoiSearcher.asynGetPoiByPoint(geo, online ? 1 : 0, 3000, mHandler);
                    }
                }
                return null;
            }
        });

        //报告事件
        sActions.put("report_event", new BNAsrAction() {
            @Override
            public BNAsrResponse action(BNAsrResult result) {
                // Reporting needs a network connection and a navigation location with positive
                // longitude and latitude; otherwise the report-error text is spoken.
                boolean ret = NetworkUtils.isNetworkAvailable(BNContextManager.getInstance().getApplicationContext());
                if (!ret) {
                    return RGAsrHelper
                            .createEndingResponse(JarUtils.getResources().getString(R.string.asr_rg_ugc_report_error));
                }
                LocData locData = BNLocationManagerProxy.getInstance().getNavingCurLocation();
                if (locData == null || locData.longitude <= 0 || locData.latitude <= 0) {
                    return RGAsrHelper
                            .createEndingResponse(JarUtils.getResources().getString(R.string.asr_rg_ugc_report_error));
                }
                // eventType -1 means no specific event was recognized, so the UGC panel is opened
                // for manual reporting instead of uploading.
                if (result.eventType == -1) {
                    UserOPController.getInstance().add("3.u", "7", null, null);
                    LightNaviControlCenter.getInstance().openUgcByVoice();
                    return RGAsrHelper.createEndingResponse(
                            JarUtils.getResources().getString(R.string.asr_rg_ugc_report_open));

                } else {
                    // With an intention the event is reported at once; the statistic's third field
                    // is 1 when a tag exists and 0 when it does not.
                    if (!TextUtils.isEmpty(result.intention)) {
                        //有intention时直接上报
                        if (!TextUtils.isEmpty(result.eventTag)) {
                            UserOPController.getInstance().add(
                                    "2.m.k.1", result.eventType + "", "1", null);
                        } else {
                            UserOPController.getInstance().add(
                                    "2.m.k.1", result.eventType + "", "0", null);
                        }
                        report(result.eventType, result.eventTag, result.eventDetail, result.speechid);
                    } else {
                        // Without an intention, a tagged event is reported directly. An untagged
                        // event is reported directly only when genResponse has no follow-up
                        // question for its type.
                        if (!TextUtils.isEmpty(result.eventTag)) {//有tag
                            InstructionHelper.addUserOP("2.m.k", "" + result.eventType, "1");
                            report(result.eventType, result.eventTag, result.eventDetail, result.speechid);
                        } else {//无tag
                            InstructionHelper.addUserOP("2.m.k", "" + result.eventType, "0");
                            String resp = genResponse(result.eventType);
                            if (TextUtils.isEmpty(resp)) {//没有追问话术时直接上报
                                report(result.eventType, result.eventTag, result.eventDetail, result.speechid);
                            } else {//用户确认
                                // For types with a follow-up question (0, 3 and 4 in genResponse),
                                // the question is asked through a confirmation under the
                                // ugc_detail tag; a yes speaks the success text and a no speaks
                                // the cancel text.
                                LightNaviAsrManager.getInstance().confirm(resp, "ugc_detail",
                                        new BNAsrConfirmListener() {
                                            @Override
                                            public void confirm(String word, boolean result) {
                                                if (result) {

                                                    String msg = JarUtils.getResources().getString(R.string.asr_rg_ugc_report_success_2);
                                                    LightNaviAsrManager.getInstance()
                                                            .response(RGAsrHelper.createEndingResponse(msg));
                                                } else {

                                                    String msg = JarUtils.getResources().getString(R.string.asr_rg_ugc_report_cancel);
                                                    LightNaviAsrManager.getInstance()
                                                            .response(RGAsrHelper.createEndingResponse(msg));
                                                }
                                            }

                                            @Override
                                            public void stop() {

                                            }
                                        });

                            }

                        }
                    }
                }

                // Every non-error path returns null; the reply comes later from the upload
                // callback or the confirmation listener.
                return null;
            }


            // Uploads the event and speaks the success or failure text from the callback; the
            // final argument 3 marks light navigation, per the inline note.
            private void report(int eventType, String tag, String eventDetail, String speechid) {
                IUgcVoiceReportCallback callback = new IUgcVoiceReportCallback() {
                    @Override
                    public void uploadComplete() {
                        String msg = JarUtils.getResources().getString(R.string.asr_rg_ugc_report_success_2);
                        LightNaviAsrManager.getInstance()
                                .response(RGAsrHelper.createEndingResponse(msg));
                    }

                    @Override
                    public void uploadFailed() {
                        String msg = JarUtils.getResources().getString(R.string.asr_rg_ugc_report_fail);
                        LightNaviAsrManager.getInstance()
                                .response(RGAsrHelper.createEndingResponse(msg));
                    }
                };

                UgcVoiceReportImpl impl = UgcVoiceReportImpl.newUgcVoiceReport();
                impl.ugcVoiceReport(eventType, tag, eventDetail, speechid, 30, callback, 3/*轻导*/);
            }

            // Returns a follow-up question for event types 0, 3 and 4 and null for every other
            // type, including the explicit empty cases and the default. For example type 4 asks
            // whether the road under construction is passable, while type 1 returns null and is
            // reported directly.
            private String genResponse(int eventType) {
                String res = null;

                switch (eventType) {
                case 0:
                    res = "发生了什么事故？";
                    break;
                case 1:
                    break;
                case 2:
                    break;
                case 3:
                    res = "发生了什么危险？";
                    break;
                case 4:
                    res = "小度收到道路有施工，请问能否通行？";
                    break;
                case 5:
                    break;
                case 6:
                    break;
                case 7:
                    break;
                case 8:
                    break;
                case 9:
                    break;

                default:

                }

                return res;
            }
        });

        //选择偏好
        sActions.put("prefer", new BNAsrAction() {
            @Override
            public BNAsrResponse action(BNAsrResult result) {
                // The requested preference value is recorded alongside the statistic.
                LightNaviInstructionHelper.addUserOP("3.c.i", Integer.toString(result.prefer));
                // Asking for the preference already in use does not recalculate; it replies with
                // the current route sort name.
                if (result.prefer == BNPreferenceControllerV2.getInstance().getSinglePreferValue()) {
                    String sortName = RGRouteSortController.getInstance().getCurrentRouteSortName();
                    return RGAsrHelper.createEndingResponse(
                            JarUtils.getResources().getString(R.string.asr_rg_pref_change_same, sortName));
                } else {
                    // The new preference is stored and the sort view refreshed before the
                    // calculation type and the voice PREFER marker are set, all ahead of
                    // reCalRoute, so the recalculation starts with them already in place.
                    AsrChangePreferHelper.setPrefer(result.prefer);
                    LightNaviControlCenter.getInstance().updateRouteSortView();
                    LightNaviControlCenter.getInstance().setCalType(3);
                    LightNaviAsrCalRouteHelper.getInstance().setCalByVoice(LightNaviAsrCalRouteHelper.VoiceType.PREFER);

                    LightNaviControlCenter.getInstance().reCalRoute();
                    return RGAsrHelper.createEndingResponse("");
                }
            }
        });

        //时间优先
        sActions.put("prefer_quicker", new BNAsrAction() {
            @Override
            public BNAsrResponse action(BNAsrResult result) {

                LightNaviInstructionHelper.addUserOP("3.c.j.5.1");
                // Blocked when any via point exists; otherwise a new route calculation is
                // requested and no reply is returned here.
                if (JNIGuidanceControl.getInstance().getViaCnt() >= 1) {
                    return RGAsrHelper.createEndingResponse("添加途经点后不支持该功能");
                } else {
                    BNRouteGuider.getInstance().calcOtherRoute("", 1, 26);
                    return null;
                }
            }
        });

        //拥堵回避
        sActions.put("avoid_congestion", new BNAsrAction() {
            @Override
            public BNAsrResponse action(BNAsrResult result) {

                LightNaviInstructionHelper.addUserOP("3.c.j.5.2");
                // Same via-point rule as prefer_quicker, with a different calculation argument.
                if (JNIGuidanceControl.getInstance().getViaCnt() >= 1) {
                    return RGAsrHelper.createEndingResponse("添加途经点后不支持该功能");
                } else {
                    BNRouteGuider.getInstance().calcOtherRoute("", 1, 25);
                    return null;
                }
            }
        });

        //个性化路线  经过xxx路 避开xxx路
        sActions.put("personalize_route", new BNAsrAction() {
            @Override
            public BNAsrResponse action(BNAsrResult result) {
                // Blocked when any via point exists. Otherwise only the first road of each list is
                // used; any exception, including one from an empty list, is logged and the action
                // still returns null.
                if (JNIGuidanceControl.getInstance().getViaCnt() >= 1) {
                    return RGAsrHelper.createEndingResponse("添加途经点后不支持该功能");
                } else {
                    try {
                        // The flag is set before either refresh call so both run in
                        // light-navigation mode.
                        PersonalizeRoute.INSTANCE.setInLightNavi(true);

                        List<String> goRoads = result.goRoads;
                        if (goRoads != null) {
                            String r = goRoads.get(0);
                            if (!TextUtils.isEmpty(r)) {
                                PersonalizeRoute.INSTANCE.refreshThrough(r);
                            }

                        }
                        List<String> avoidRoads = result.avoidRoads;
                        if (avoidRoads != null) {
                            String r = avoidRoads.get(0);
                            if (!TextUtils.isEmpty(r)) {
                                PersonalizeRoute.INSTANCE.refreshAvoid(r);
                            }
                        }

                    } catch (Exception e) {
                        LogUtil.e(TAG, "personalize_route" + e.getMessage());
                    }
                }

                return null;
            }
        });

        //获取限速信息
        sActions.put("speed_limit", new BNAsrAction() {

            @Override
            public BNAsrResponse action(BNAsrResult response) {
                LightNaviInstructionHelper.addUserOP("3.c.l.1.6");
                Bundle b = new Bundle();
                // Route info type 14 with an extra argument of 1 fills the Bundle; the speed-limit
                // text may be absent, in which case null is passed on as the reply.
                BNRouteGuider
                        .getInstance()
                        .getRouteInfoInUniform(14, 1, b);
                String result = b.getString("speedLimitInfo"); // 限速信息文字

                return RGAsrHelper.createEndingResponse(result);
            }
        });

        //策略切换 切换为xxx路线，为你规划去XXX的路线
        sActions.put("route", new BNAsrAction() {

            @Override
            public BNAsrResponse action(BNAsrResult result) {
                LightNaviInstructionHelper.addUserOP("3.c.l.1.7");
                // The failure text is the default; it is replaced by the server tip only when
                // switching to route result.index succeeds.
                String ret = JarUtils.getResources().getString(R.string.nsdk_light_navi_voice_change_route_fail);
                if (LightNaviControlCenter.getInstance().changeRouteByVoice(result.index)) {
                    ret = result.ttsTips;
                }
                return RGAsrHelper.createEndingResponse(ret);
            }
        });

        //车牌限行
        sActions.put("car_limit", new BNAsrAction() {

            @Override
            public BNAsrResponse action(BNAsrResult response) {
                // The statistic code depends only on whether value is 1 (turn on) or anything else
                // (turn off).
                if (response.value == 1) {
                    LightNaviInstructionHelper.addUserOP("3.c.l.2.0");
                } else {

                    LightNaviInstructionHelper.addUserOP("3.c.l.2.1");
                }

                String s = null;
                // Without a car number set, neither toggle is attempted and the not-set text is
                // spoken.
                if (TextUtils.isEmpty(BNaviModuleManager.getCarNum())) {
                    s = JarUtils.getResources().getString(R.string.nsdk_limit_voice_not_set);
                } else {
                    if (response.value == 1) {
                        //开启车牌限行
                        s = JarUtils.getResources().getString(R.string.nsdk_light_navi_limit_enable);
                        // The toolbox limit item toggles, so it is clicked only when the limit is
                        // currently off; the enabled reply is spoken either way.
                        if (!BNPreferenceControllerV2.getInstance().isCarLimitOpen()) {
                            LightNaviControlCenter.getInstance()
                                    .performClickToolBoxItem(LightNaviToolBoxCommand.CLICK_LIMIT);
                        }
                    } else {
                        //关闭车牌限行
                        if (!BNPreferenceControllerV2.getInstance().isCarLimitOpen()) {
                            s = JarUtils.getResources().getString(R.string.nsdk_light_navi_limit_disable);
                        } else {
                            s = JarUtils.getResources().getString(R.string.nsdk_limit_voice_close_tip);
                            LightNaviAsrManager.getInstance().confirm(s, "route_search",
                                    new BNAsrConfirmListener() {
                                        @Override
                                        public void confirm(String word, boolean result) {
                                            String msg = null;
                                            if (result) {
                                                // The state is checked again inside the callback, so
                                                // the toggle is clicked only if the limit is still
                                                // on when the user confirms.
                                                if (BNPreferenceControllerV2.getInstance().isCarLimitOpen()) {
                                                    LightNaviControlCenter.getInstance()
                                                            .performClickToolBoxItem(LightNaviToolBoxCommand.CLICK_LIMIT);
                                                }
                                                msg = JarUtils.getResources()
                                                        .getString(R.string.nsdk_light_navi_limit_disable);
                                                LightNaviAsrManager.getInstance()
                                                        .response(RGAsrHelper.createEndingResponse(msg));
                                            } else {
                                                msg = JarUtils.getResources()
                                                        .getString(R.string.nsdk_limit_voice_close_tip_no);
                                                LightNaviAsrManager.getInstance()
                                                        .response(RGAsrHelper.createEndingResponse(msg));
                                            }
                                        }

                                        @Override
                                        public void stop() {

                                        }
                                    });
                            return null;
                        }
                    }
                }

                return RGAsrHelper.createEndingResponse(s);
            }
        });

        //查看预计时间
        sActions.put("ETA_query", new BNAsrAction() {

            @Override
            public BNAsrResponse action(BNAsrResult result) {
                LightNaviInstructionHelper.addUserOP("3.c.l.1.8");
                // With no destination an empty reply ends the turn. Otherwise the ETA query runs
                // asynchronously, with LightNaviAsrManager passed in to receive its result, and
                // null is returned.
                if (result.destination == null) {
                    return RGAsrHelper.createEndingResponse("");
                } else {
                    ETAQueryFactory.getInstance().getLightNavETAQuery()
                            .search(result, LightNaviAsrManager.getInstance());
                    return null;
                }
            }
        });

        //删除途经点
        sActions.put("del_via_node", new BNAsrAction() {
            @Override
            public BNAsrResponse action(BNAsrResult result) {
                LightNaviInstructionHelper.addUserOP("3.c.l.2.2");
                // With zero via points the no-via reply is spoken and no calculation is started.
                if (JNIGuidanceControl.getInstance().getViaCnt() == 0) {
                    //没有途经点
                    return RGAsrHelper.createEndingResponse(
                            JarUtils.getResources().getString(R.string.nav_voice_delete_all_via_no_via));
                } else {
                    // The calculation type and the DELETE_ALL_VIA voice marker are set and the
                    // voice calculation start is signalled before the via points are removed for
                    // the new route calculation.
                    LightNaviControlCenter.getInstance().setCalType(1);
                    LightNaviAsrCalRouteHelper.getInstance()
                            .setCalByVoice(LightNaviAsrCalRouteHelper.VoiceType.DELETE_ALL_VIA);
                    LightNaviControlCenter.getInstance().toCalStartByVoice();
                    BNLightCalRouteController.removeAllViaPtToCalRoute();
                    return BNAsrUtils.createEndingResponse("");
                }
            }
        });


        //打开语音广场
        sActions.put("voice_market", new BNAsrAction() {

            @Override
            public BNAsrResponse action(BNAsrResult response) {

                LightNaviInstructionHelper.addUserOP("3.c.m.2");
                // Opens the voice-market page through the map proxy and replies with a fixed
                // confirmation text.
                BNMapProxy.jumpPage(7, 0);

                return RGAsrHelper.createEndingResponse("已为您打开语音广场");
            }
        });


    }

    /**
     * Empties and drops the map, so getInstructions returns null until init runs again; calling it
     * twice does nothing the second time.
     */
    public static void release() {
        if (sActions != null) {
            sActions.clear();
            sActions = null;
        }
    }
}
