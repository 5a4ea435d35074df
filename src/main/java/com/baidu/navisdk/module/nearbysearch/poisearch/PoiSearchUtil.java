/*
 * Static lookups that turn POI category and brand names, route-around style IDs and the current
 * route length into the codes, labels and drawable resources used by nearby search. Name lookups
 * use exact string matches and fall back to an empty string, -1 or 0 when nothing matches.
 * getPoiBkgTypeByName and getPoiBkgBrandIdByName produce the item and brand codes that
 * getPoiViaPointNotificationIcon switches on. The three style-ID methods share one set of case
 * labels, so one ID gives a matching icon, category label and ops code. Only getReportLengthParam
 * reads outside state, from the native guidance control.
 */
package com.baidu.navisdk.module.nearbysearch.poisearch;

import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.navisdk.R;
import com.baidu.navisdk.jni.nativeif.JNIGuidanceControl;
import com.baidu.navisdk.util.common.LogUtil;

/**
 * 诱导期间沿途搜相关的工具函数.
 */
public class PoiSearchUtil {
    private static String TAG = "PoiSearchModel";

    /**
     * 根据POI名称获取品牌类型参数.
     */
    public static String getBrandTypeByName(String name) {
        // Null and empty names return the same empty string as an unknown name, so callers cannot
        // tell them apart. The codes come in three runs, 10–11, 20–22 and 30–33, and differ from
        // the numeric IDs that getPoiBkgBrandIdByName gives for the same names.
        if (TextUtils.isEmpty(name)) {
            return "";
        }

        // Matching uses equals, so a name with extra spaces or a suffix falls through to the empty
        // string.
        if (name.equals("中国石油")) {
            return "10";
        } else if (name.equals("中国石化")) {
            return "11";
        } else if (name.equals("特斯拉")) {
            return "20";
        } else if (name.equals("国家电网")) {
            return "21";
        } else if (name.equals("特来电")) {
            return "22";
        } else if (name.equals("工商银行")) {
            return "30";
        } else if (name.equals("建设银行")) {
            return "31";
        } else if (name.equals("农业银行")) {
            return "32";
        } else if (name.equals("中国银行")) {
            return "33";
        } else {
            return "";
        }
    }

    /**
     * Picks a notification drawable in two levels. bkgItemId picks the category: 0, 7 and 8 are
     * what getPoiBkgTypeByName returns for the gas station, bank and charging station names. For 0
     * and 7, the brand code from getPoiBkgBrandIdByName then picks a branded icon. Example: item 7
     * with brand 534 gives the nyyh bank icon, item 7 with brand 0 gives the bank default, and
     * item 5 keeps the via-point icon.
     */
    public static int getPoiViaPointNotificationIcon(int bkgItemId, int poi_brand_type) {
        LogUtil.e(TAG, "getPoiViaPointNotificationIcon: --> type: " + bkgItemId
                + ", brandId: " + poi_brand_type);
        // This starting value is what any unmatched item ID returns, because the outer default
        // case leaves it unchanged.
        int bkgIconId = R.drawable.nsdk_notification_via_point;
        switch (bkgItemId) {
            case 0:
                switch (poi_brand_type) {
                    case 460:
                        bkgIconId = R.drawable.nsdk_notification_gas_station_zsh;
                        break;
                    case 470:
                        bkgIconId = R.drawable.nsdk_notification_gas_station_zsy;
                        break;
                    default:
                        bkgIconId = R.drawable.nsdk_notification_gas_station_default;
                        break;
                }
                break;
            case 7:
                switch (poi_brand_type) {
                    case 480:
                        bkgIconId = R.drawable.nsdk_notification_bank_jsyh;
                        break;
                    case 492:
                        bkgIconId = R.drawable.nsdk_notification_bank_zgyh;
                        break;
                    case 534:
                        bkgIconId = R.drawable.nsdk_notification_bank_nyyh;
                        break;
                    case 649:
                        bkgIconId = R.drawable.nsdk_notification_bank_gsyh;
                        break;
                    default:
                        bkgIconId = R.drawable.nsdk_notification_bank_default;
                        break;
                }
                break;
            case 8:
                // Charging stations have no branded variants here, so poi_brand_type is ignored.
                bkgIconId = R.drawable.nsdk_notification_charge_station_default;
                break;
            default:
                break;
        }
        return bkgIconId;
    }

    // styleId 为诱导气泡样式ID
    public static int getRouteAroundIconByStyleId(int styleId) {
        // These case labels match those in getRouteAroundCategoryByStyleId and
        // getRouteAroundOpsTypeByStyleId; a style ID added to only one of the three gets an icon,
        // label and ops code that don't agree. Example: 71204 gives the gas-station icon, and an
        // unknown ID gives the via-point icon.
        switch (styleId) {
            case 71199:
            case 71203:
                return R.drawable.nsdk_notification_around_charging_station;
            case 71200:
                return R.drawable.nsdk_notification_around_service_area;
            case 71201:
            case 71202:
            case 71204:
            case 71205:
            case 71206:
                return R.drawable.nsdk_notification_around_gas_station;
            case 71269:
                return R.drawable.nsdk_notification_around_spots;
            default:
                return R.drawable.nsdk_notification_via_point;
        }
    }

    public static String getCategoryTypeByName(String item) {
        // Null, empty and unmatched names give the empty string. Two names can share a code: the
        // short and long dining names both give "4", and likewise for hotel and scenic spot.
        if (TextUtils.isEmpty(item)) {
            return "";
        }
        if (item.equals("加油站")) {
            return "1";
        } else if (item.equals("停车场")) {
            return "2";
        } else if (item.equals("厕所")) {
            return "3";
        } else if (item.equals("餐饮") || item.equals("餐饮美食")) {
            return "4";
        } else if (item.equals("银行")) {
            return "6";
        } else if (item.equals("酒店") || item.equals("酒店住宿")) {
            return "5";
        } else if (item.equals("充电站")) {
            return "7";
        } else if (item.equals("景点") || item.equals("旅游景点")) {
            return "8";
        } else if (item.equals("其它")) {
            return "0";
        }
        return "";
    }

    public static int getPoiBkgTypeByName(String item) {
        // Returns -1 for null, empty or unknown names. Every label from
        // getRouteAroundCategoryByStyleId is recognised here: charging station gives 8, service
        // area 3, gas station 0 and scenic spot 4.
        if (TextUtils.isEmpty(item)) {
            return -1;
        }

        if (item.equalsIgnoreCase("景点")) {
            return 4;
        } else if (item.equalsIgnoreCase("酒店")) {
            return 5;
        } else if (item.equalsIgnoreCase("加油站")) {
            return 0;
        } else if (item.equalsIgnoreCase("餐饮")) {
            return 6;
        } else if (item.equalsIgnoreCase("银行")) {
            return 7;
        } else if (item.equalsIgnoreCase("充电站")) {
            return 8;
        } else if (item.equalsIgnoreCase("厕所")) {
            return 1;
        } else if (item.equalsIgnoreCase("服务区")) {
            return 3;
        } else if (item.equalsIgnoreCase("停车场")) {
            return 2;
        }

        return -1;
    }

    public static int getPoiBkgBrandIdByName(String name) {
        // Returns 0 for null, empty or unknown names. getPoiViaPointNotificationIcon reads 0 as no
        // brand and answers with the category's default icon.
        if (TextUtils.isEmpty(name)) {
            return 0;
        }
        if (name.equalsIgnoreCase("中国石化")) {
            return 460;
        } else if (name.equalsIgnoreCase("中国石油")) {
            return 470;
        } else if (name.equalsIgnoreCase("建设银行")) {
            return 480;
        } else if (name.equalsIgnoreCase("中国银行")) {
            return 492;
        } else if (name.equalsIgnoreCase("农业银行")) {
            return 534;
        } else if (name.equalsIgnoreCase("工商银行")) {
            return 649;
        }
        return 0;
    }

    /**
     * Gets the selected route index from the native guidance control, has it fill a fresh Bundle
     * for that route and reads "totaldistance". A missing key gives 0, which getReportLengthParam
     * turns into 1.
     */
    private static int getCurRouteTotalLengthMeter() {
        int routeIdx = JNIGuidanceControl.getInstance().getSelectRouteIdx();
        Bundle bundle = new Bundle();
        JNIGuidanceControl.getInstance().GetRouteInfo(routeIdx, bundle);
        if (bundle.containsKey("totaldistance")) {
            return bundle.getInt("totaldistance", 0);
        }
        return 0;
    }

    public static int getReportLengthParam() {
        // Integer division by 1000 truncates toward zero, and each band returns its lower bound:
        // 12,345 becomes 12 and returns 10, 99,999 becomes 99 and returns 50, 250,000 returns 100.
        // A value from -999 to -1 becomes 0 and returns 1; only -1000 or less reaches the final 0.
        int distance = getCurRouteTotalLengthMeter() / 1000;
        if (distance >= 0 && distance < 5) {
            return 1;
        } else if (distance >= 5 && distance < 10) {
            return 5;
        } else if (distance >= 10 && distance < 15) {
            return 10;
        } else if (distance >= 15 && distance < 20) {
            return 15;
        } else if (distance >= 20 && distance < 30) {
            return 20;
        } else if (distance >= 30 && distance < 50) {
            return 30;
        } else if (distance >= 50 && distance < 100) {
            return 50;
        } else if (distance >= 100) {
            return 100;
        }
        return 0;
    }

    public static String getRouteAroundCategoryByStyleId(int styleId) {
        // Returns the Chinese category label for a style ID, or an empty string for unknown IDs.
        switch (styleId) {
            case 71199:
            case 71203:
                return "充电站";
            case 71200:
                return "服务区";
            case 71201:
            case 71202:
            case 71204:
            case 71205:
            case 71206:
                return "加油站";
            case 71269:
                return "景点";
            default:
                break;
        }
        return "";
    }

    public static String getRouteAroundOpsTypeByStyleId(int styleId) {
        // Returns the ops type as a string: charging-station IDs give "2", service area "1",
        // gas-station IDs "3" and scenic spot "4"; unknown IDs give an empty string.
        switch (styleId) {
            case 71199:
            case 71203:
                return "2";
            case 71200:
                return "1";
            case 71201:
            case 71202:
            case 71204:
            case 71205:
            case 71206:
                return "3";
            case 71269:
                return "4";
            default:
                break;
        }
        return "";
    }
}
