/*
 * Turns card lifecycle events and user actions into reports sent through the shared SceneClient
 * instance, so callers pass enum values and items and never deal with the numeric or string codes.
 * Showing, touching and dismissing a card all go through reportMainItem with an action string, an
 * int code and the item as JSON. Feedback goes through a separate feedBack call keyed by the
 * item's code and category code. The class holds no state; every method is static and can be
 * called in any order.
 */
package com.baidu.che.codriver.ui.scenes;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.xiaoduos.scenesdk.SceneClient;
import com.baidu.xiaoduos.scenesdk.bean.MainItem;
import com.baidu.xiaoduos.scenesdk.json.JsonUtils;

public class SceneStatusReport {

    private static final String TAG = SceneStatusReport.class.getSimpleName();

    public static void onCardShow() {
        // A plain show carries no item and the code -1, unlike the dismiss report, which reuses
        // the same action with a real code.
        SceneClient.getInstance().reportMainItem("show", -1, null);
        LogUtil2.debug(TAG, "");
    }

    public static void onInteractWithUser(MainItem item, InteractType interactType, boolean flag) {
        int type = -1;
        // Each interaction kind maps to a pair of codes chosen by flag: VOICE with flag true
        // reports 7 and with flag false reports 11. A null interactType throws here, as switching
        // on a null enum does.
        switch (interactType) {
            case CLICK: {
                if (flag) {
                    type = 3;
                } else {
                    type = 10;
                }
                break;
            }
            case VOICE: {
                if (flag) {
                    type = 7;
                } else {
                    type = 11;
                }
                break;
            }
            case MULTI_MODE: {
                if (flag) {
                    type = 8;
                } else {
                    type = 12;
                }
                break;
            }
            default:break;
        }
        LogUtil2.debug(TAG, "main card type = " + type);
        SceneClient.getInstance().reportMainItem("touch", type, JsonUtils.toJson(item));
    }

    public static void onFeedback(String callType, MainItem item) {
        LogUtil2.debug(TAG, "type = " + callType);
        // The type defaults to "1"; only a cancel, or a fence item that is not explicitly
        // confirmed, reports "2".
        String type = "1";
        // 日常点击："1"
        // 取消点击："2"
        if ("cancel".equals(callType)) {
            type = "2";
            LogUtil2.debug(TAG, "feedBackDisClick, type = 2 item.getCode == "
                    + item.getCatCode() + "item.getTitle == " + item.getTitle());
        } else {
            // Worked cases: callType "confirm" on an item whose code contains "fence" reports "1";
            // any other non-cancel callType on that item reports "2"; on an item without "fence"
            // every non-cancel callType reports "1". item and its code must be non-null here.
            if (item.getCode().contains("fence") && !"confirm".equals(callType)) {
                type = "2";
                LogUtil2.debug(TAG, "feedBackDisShow, type = 2 item.getCode == "
                        + item.getCatCode() + "item.getTitle == " + item.getTitle());
            } else {
                LogUtil2.debug(TAG, "feedBackDisShow, type = 1 item.getCode == "
                        + item.getCatCode() + "item.getTitle == " + item.getTitle());
            }
        }
        SceneClient.getInstance().feedBack(type, item.getCode(), item.getCatCode());
    }

    public static void onCardDismiss(MainItem item, DismissType type) {
        // Maps dismiss reasons to codes: TIME_OUT 0, USER 1, SYSTEM 2; the default branch, giving
        // 3, is not reached by the three declared constants.
        int dis = 0;
        switch (type) {
            case SYSTEM: {
                dis = 2;
                break;
            }
            case TIME_OUT: {
                dis = 0;
                break;
            }
            case USER: {
                dis = 1;
                break;
            }
            default: {
                dis = 3;
                break;
            }
        }
        LogUtil2.debug(TAG, "dissmiss type = " + dis);
        SceneClient.getInstance().reportMainItem("show", dis, JsonUtils.toJson(item));
    }

    /**
     * 退出卡片事件类型
     */
    public enum DismissType {
        /**
         * 时间到期
         */
        TIME_OUT,
        /**
         * 用户退出
         */
        USER,
        /**
         * 系统退出
         */
        SYSTEM
    }

    /**
     * 与用户交互类型
     */
    public enum InteractType {
        /**
         * 语音输入
         */
        VOICE,
        /**
         * 界面点击
         */
        CLICK,
        /**
         * 多模输入
         */
        MULTI_MODE
    }
}
