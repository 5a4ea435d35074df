/*
 * Decides, from the DIY voice-broadcast state and stored "already seen" flags, whether the
 * navigation UI shows certain labels, red dots, a popup and a prompt to switch voice mode. Each
 * public check wraps a private Inner method that tests a fixed series of flags. The Inner method
 * returns 0 when the marker may show, or a negative code for the first condition that blocked it.
 * The wrapper logs that code when logging is on and returns true only for 0. All methods are
 * static and read shared state from BNDiySpeakManager.mInstance and BNSettingManager, keeping none
 * of their own.
 */
package com.baidu.navisdk.module.diyspeak;

import com.baidu.navisdk.R;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.framework.BNMapProxy;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.model.modelfactory.NaviDataEngine;
import com.baidu.navisdk.model.modelfactory.RoutePlanModel;
import com.baidu.navisdk.ui.routeguide.BNavConfig;
import com.baidu.navisdk.ui.routeguide.control.RGEngineControl;
import com.baidu.navisdk.ui.routeguide.control.RGNotificationController;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.jar.JarUtils;

public class BNDiySpeakSettingManager {

    private static final String TAG = "BNDiySpeakSettingManager";

    /**
     * Maps the current DIY voice mode to a display label. Mode 0 gives the standard label while
     * DIY is open, and otherwise the detail label, the same one mode 7 gives. Any mode other than
     * 0, 1, 6 or 7 yields an empty string.
     */
    public static String getDiyVoiceModeTypeName() {
        switch (BNDiySpeakManager.mInstance.getDiyVoiceMode()) {
            case 0:
                if (BNDiySpeakManager.mInstance.isOpen()) {
                    return JarUtils.getResources().getString(R.string.nsdk_diy_speak_items_standard);
                } else {
                    return JarUtils.getResources().getString(R.string.nsdk_diy_speak_items_detail);
                }
            case 1:
                return JarUtils.getResources().getString(R.string.nsdk_diy_speak_items_simple);
            case 6:
                return JarUtils.getResources().getString(R.string.nsdk_diy_speak_items_user_define);
            case 7:
                return JarUtils.getResources().getString(R.string.nsdk_diy_speak_items_detail);
            default:
                return "";
        }
    }

    /**
     * A null manager instance is treated the same as DIY being closed, so the disabled subtitle is
     * returned.
     */
    public static String getDiyVoiceItemSubtitle() {
        if (BNDiySpeakManager.mInstance != null && BNDiySpeakManager.mInstance.isOpen()) {
            return JarUtils.getResources().getString(R.string.nsdk_string_diy_speak_subtitle_enabled);
        } else {
            return JarUtils.getResources().getString(R.string.nsdk_string_diy_speak_subtitle_disabled);
        }
    }

    /**
     * Codes follow the order of the tests: -1 when there is no instance or DIY is closed, -2 when
     * the broadcast content page was entered, -3 for the navi voice page, -4 for the toolbox
     * setting click, and -5 when the bubble was already shown. For example, if DIY is open and
     * only the toolbox item was clicked, the result is -4.
     */
    private static int checkShowBNRRPopInner() {
        if (BNDiySpeakManager.mInstance != null && BNDiySpeakManager.mInstance.isOpen()) {
            if (!BNSettingManager.isEnteredBroadcastContentSettingPage()) {// 是否进入过播报内容设置页
                if (!BNSettingManager.isEnteredNaviVoiceSettingPage()) {// 是否进入过导航语音设置页
                    if (!BNSettingManager.isClickedSettingItemInToolBox()) {// 是否在工具箱中点击过设置项
                        if (!BNSettingManager.isShowedBroadcastContentBubble()) {// 是否展示过播报内容气泡
                            return 0;
                        } else {
                            return -5;
                        }
                    } else {
                        return -4;
                    }
                } else {
                    return -3;
                }
            } else {
                return -2;
            }
        } else {
            return -1;
        }
    }

    /**
     * The Inner result is logged at error level so the blocking reason can be traced; any nonzero
     * code means the popup is suppressed.
     */
    public static boolean checkShowBNRRPop() {
        int ret = checkShowBNRRPopInner();
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "checkShowBNRRPopInner ret:" + ret);
        }
        return ret == 0;
    }

    /**
     * Checks the toolbox click before the navi voice page, which is a different order from the
     * popup check. Both of those conditions return -3, so the logged code cannot tell them apart.
     */
    private static int checkShowBNRRSettingRedPointInner() {
        if (BNDiySpeakManager.mInstance != null && BNDiySpeakManager.mInstance.isOpen()) {
            if (!BNSettingManager.isEnteredBroadcastContentSettingPage()) {// 是否进入过播报内容设置页
                if (!BNSettingManager.isClickedSettingItemInToolBox()) {// 是否在工具箱中点击过设置项
                    if (!BNSettingManager.isEnteredNaviVoiceSettingPage()) {// 是否进入过导航语音设置页
                        return 0;
                    } else {
                        return -3;
                    }
                } else {
                    return -3;
                }
            } else {
                return -2;
            }
        } else {
            return -1;
        }
    }

    /**
     * True only when DIY is open and none of the three pages or items has been visited.
     */
    public static boolean checkShowBNRRSettingRedPoint() {
        int ret = checkShowBNRRSettingRedPointInner();
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "checkShowBNRRSettingRedPointInner ret:" + ret);
        }
        return ret == 0;
    }

    /**
     * Only two conditions apply here: the instance is open and the broadcast content page has
     * never been entered.
     */
    private static int checkShowNaviInnerVoiceContentItemRedPointInner() {
        if (BNDiySpeakManager.mInstance != null && BNDiySpeakManager.mInstance.isOpen()) {
            if (!BNSettingManager.isEnteredBroadcastContentSettingPage()) {// 是否进入过播报内容设置页
                return 0;
            } else {
                return -2;
            }
        } else {
            return -1;
        }
    }

    /**
     * Visiting the navi voice page or the toolbox does not hide this red dot; only entering the
     * broadcast content page does.
     */
    public static boolean checkShowNaviInnerVoiceContentItemRedPoint() {
        int ret = checkShowNaviInnerVoiceContentItemRedPointInner();
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "checkShowNaviInnerVoiceContentItemRedPointInner ret:" + ret);
        }
        return ret == 0;
    }

    /**
     * Uses the same two conditions as the in-navigation content item check, but it is kept
     * separate for the navigation setting page.
     */
    private static int checkShowVoiceContentItemRPInNavSettingPageInner() {
        if (BNDiySpeakManager.mInstance != null && BNDiySpeakManager.mInstance.isOpen()) {

            if (!BNSettingManager.isEnteredBroadcastContentSettingPage()) {// 是否进入过播报内容设置页
                return 0;
            } else {
                return -2;
            }
        } else {
            return -1;
        }
    }

    /**
     * Returns true until the broadcast content page has been entered once while DIY is open.
     */
    public static boolean canShowVoiceContentItemRPInNavSettingPage() {
        int ret = checkShowVoiceContentItemRPInNavSettingPageInner();
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "checkShowVoiceContentItemRPInNavSettingPageInner ret:" + ret);
        }
        return ret == 0;
    }

    /**
     * Adds the navi voice page visit as a blocking condition, with code -3, after the broadcast
     * content page check (-2).
     */
    private static int canShowNaviVoiceItemRPInNavSettingPageInner() {
        if (BNDiySpeakManager.mInstance != null && BNDiySpeakManager.mInstance.isOpen()) {

            if (!BNSettingManager.isEnteredBroadcastContentSettingPage()) {// 是否进入过播报内容设置页
                if (!BNSettingManager.isEnteredNaviVoiceSettingPage()) {// 是否进入过导航语音设置页
                    return 0;
                } else {
                    return -3;
                }
            } else {
                return -2;
            }
        } else {
            return -1;
        }
    }

    public static boolean canShowNaviVoiceItemRPInNavSettingPage() {
        int ret = canShowNaviVoiceItemRPInNavSettingPageInner();
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "canShowNaviVoiceItemRPInNavSettingPageInner ret:" + ret);
        }
        return ret == 0;
    }

    /**
     * Extends the navi voice item check with a fourth flag, whether the navi setting item on the
     * settings page was clicked, which gives -4.
     */
    private static int checkShowNaviSettingItemRPInner() {
        if (BNDiySpeakManager.mInstance != null && BNDiySpeakManager.mInstance.isOpen()) {

            if (!BNSettingManager.isEnteredBroadcastContentSettingPage()) {// 是否进入过播报内容设置页
                if (!BNSettingManager.isEnteredNaviVoiceSettingPage()) {// 是否进入过导航语音设置页
                    if(!BNSettingManager.isClickedSettingPageNaviSettingItem()){
                        return 0;
                    }else{
                        return -4;
                    }
                } else {
                    return -3;
                }
            } else {
                return -2;
            }
        } else {
            return -1;
        }
    }

    public static boolean checkShowNaviSettingItemRP() {
        int ret = checkShowNaviSettingItemRPInner();
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "canShowNaviVoiceItemRPInNavSettingPageInner ret:" + ret);
        }
        return ret == 0;
    }

    /**
     * Returns a prompt suggesting a switch to standard broadcast mode, or null when no prompt
     * should appear. Each gate below returns null, so a non-null text needs DIY to be open, the
     * locate mode not to be 2, fewer than two prior prompts, and a voice mode other than 2 or 3.
     * It also needs DIY mode 1 or 6, notification permission and an online route.
     */
    public static String getDiySwitchGuideShowTips() {
        if (BNDiySpeakManager.mInstance != null && BNDiySpeakManager.mInstance.isOpen()) {
            // The prompt is suppressed entirely when the guidance locate mode equals 2.
            if (BNavConfig.pRGLocateMode == 2) {
                return null;
            }

            if (BNSettingManager.getDiySwitchGuideShowTimes() >= 2) {
                // 已经引导过两次，不再引导
                return null;
            } else {
                // The prompt is not offered when the general voice mode is 2 or 3.
                if (2 == BNSettingManager.getVoiceMode() ||
                        3 == BNSettingManager.getVoiceMode()) {
                    return null;
                }
                // Only DIY modes 6 and 1 continue; every other mode falls through to the null at
                // the end.
                if (BNDiySpeakManager.mInstance.getDiyVoiceMode() == 6
                        || BNDiySpeakManager.mInstance.getDiyVoiceMode() == 1) {

                    // 需要做通用的气泡权限检测
                    if (!RGNotificationController.getInstance().allowOperableNotificationShow(119)) {
                        if (LogUtil.LOGGABLE) {
                            LogUtil.e("DiySpeak", "diy allowCommonNotificationShow false");
                        }
                        return null;
                    }

                    if (BNRoutePlaner.getInstance().isOfflineRoutePlan()) {
                        //如果是离线算路，不出
                        if (LogUtil.LOGGABLE) {
                            LogUtil.e("DiySpeak", "diy guide is offline");
                        }
                        return null;
                    }

                    boolean provinceContinent = false;
                    boolean guideRouteAhead = false;
                    // The route plan model is looked up by name from the data engine and its start
                    // and end nodes are read.
                    RoutePlanModel mRoutePlanModel = ((RoutePlanModel) NaviDataEngine.getInstance().getModel("RoutePlanModel"));
                    RoutePlanNode endNode = mRoutePlanModel.getEndNode();
                    RoutePlanNode startNode = mRoutePlanModel.getStartNode();
                    if (LogUtil.LOGGABLE) {
                        LogUtil.e("DiySpeak", "diy guide,endNode:" + endNode);
                        LogUtil.e("DiySpeak", "diy guide,startNode:" + startNode);
                    }

                    // A district ID of 0 or below is treated as unknown, so the local-city test is
                    // skipped for that node.
                    if (startNode != null && startNode.mDistrictID > 0) {
                        provinceContinent = BNMapProxy.isOutOfLocalCity(startNode.mDistrictID);
                    }
                    // The start node is tested first. If it is outside the local city, the first
                    // message is returned without looking at the end node or distance.
                    if (provinceContinent) {
                        return "当前不在常驻地，需要切换到标准模式播报吗？";
                    }
                    if (endNode != null && endNode.mDistrictID > 0) {
                        guideRouteAhead = BNMapProxy.isOutOfLocalCity(endNode.mDistrictID);
                    }

                    // Either an end outside the local city or a total route distance above 100000
                    // marks the route as unfamiliar. For example, with the end in the local city
                    // and a distance of 150000, the second message is returned.
                    guideRouteAhead = guideRouteAhead || RGEngineControl.getInstance().getTotalDistance() > 100000;

                    if (guideRouteAhead) {
                        return "行驶陌生路段，需要切换到标准模式播报吗？";
                    } else {
                        if (LogUtil.LOGGABLE) {
                            LogUtil.e("DiySpeak", "diy guide is offline");
                        }
                        return null;
                    }
                }
            }
        }
        // Reached when the instance is null, DIY is closed, or the DIY mode is not 1 or 6.
        return null;
    }

}
