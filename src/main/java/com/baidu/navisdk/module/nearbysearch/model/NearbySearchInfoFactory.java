/*
 * Builds NearbySearchInfo objects for a fixed set of nearby-search categories.
 * getNearSearchInfoListBySource picks an ordered list of six category keys from a source number
 * and turns each key into an object through getNearbySearchInfo. getNearbySearchInfo fills the
 * type code, display resources, log tag and brand data for that key, and loads the previously
 * chosen brand from preferences stored under the same key. Both methods return null for input they
 * do not recognise. Each call allocates new lists, maps and info objects, so results are never
 * shared between calls.
 */
package com.baidu.navisdk.module.nearbysearch.model;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.navisdk.R;
import com.baidu.navisdk.util.common.PreferenceHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 周边搜搜索参数信息工厂类
 */
public class NearbySearchInfoFactory {
    /**
     * 获取周边搜查询参数，未知来源返回null
     */
    public static ArrayList<NearbySearchInfo> getNearSearchInfoListBySource(int source, Context context) {
        // The list is created before the switch and is dropped for unknown sources, which return
        // null rather than an empty list.
        ArrayList<NearbySearchInfo> nearbySearchInfos = new ArrayList<NearbySearchInfo>();
        switch (source) {
            // Source 0 ends with the "餐饮" entry. Sources 1 and 2 share one branch that puts "景点"
            // in that last slot, and the first five entries are identical in order.
            case 0:
                nearbySearchInfos.add(getNearbySearchInfo("加油站", context));
                nearbySearchInfos.add(getNearbySearchInfo("充电站", context));
                nearbySearchInfos.add(getNearbySearchInfo("厕所", context));
                nearbySearchInfos.add(getNearbySearchInfo("银行", context));
                nearbySearchInfos.add(getNearbySearchInfo("酒店", context));
                nearbySearchInfos.add(getNearbySearchInfo("餐饮", context));
                break;
            case 1:
            case 2:
                nearbySearchInfos.add(getNearbySearchInfo("加油站", context));
                nearbySearchInfos.add(getNearbySearchInfo("充电站", context));
                nearbySearchInfos.add(getNearbySearchInfo("厕所", context));
                nearbySearchInfos.add(getNearbySearchInfo("银行", context));
                nearbySearchInfos.add(getNearbySearchInfo("酒店", context));
                nearbySearchInfos.add(getNearbySearchInfo("景点", context));
                break;
            // Any other value, such as 10 or -1, yields null, so iterating the result needs a null
            // check.
            default:
                return null;
        }
        return nearbySearchInfos;
    }

    /**
     * Returns a populated info for the eight category keys it knows and null for any other string.
     * "服务区" and "停车场" are built here but appear in neither source list, so they are reached only
     * by calling this method directly.
     */
    public static NearbySearchInfo getNearbySearchInfo(String category, Context context) {
        NearbySearchInfo nearbySearchInfo = new NearbySearchInfo();

        // 品牌关键词 List
        ArrayList<String> brandKeywordList = new ArrayList<>();

        // map(品牌关键词，品牌名称字符串资源ID)
        HashMap<String, Integer> brandNameMap = new HashMap<>();

        // 偏好的品牌,默认选中品牌
        String curBrandKeyword = PreferenceHelper.getInstance(context).getString(category, "");
        // Branches compare by content through TextUtils.equals, so these keys must match the
        // strings passed from getNearSearchInfoListBySource exactly. Each brand keyword goes into
        // both the list and the map; the list keeps display order, while the map has none.
        if (TextUtils.equals(category, "加油站")) {
            brandKeywordList.add("中国石油");
            brandKeywordList.add("中国石化");
            brandNameMap.put("中国石油", R.string.nsdk_string_nearby_search_as_petrochina);
            brandNameMap.put("中国石化", R.string.nsdk_string_nearby_search_as_sinopec);
            nearbySearchInfo.setCategory(category);
            nearbySearchInfo.setCategoryName(R.string.nsdk_string_nearby_search_as_gas_station);
            // Each category gets its own type string: "1" here, then "7", "3", "6", "5", "4", "8",
            // "9" and "2" in the following branches.
            nearbySearchInfo.setType("1");
            nearbySearchInfo.setDrawableId(R.drawable.nsdk_drawable_rg_route_search_gas_station);
            nearbySearchInfo.setBrandKeywordList(brandKeywordList);
            nearbySearchInfo.setBrandNameMap(brandNameMap);
            nearbySearchInfo.setCurBrandKeyword(curBrandKeyword);
            nearbySearchInfo.setLogTag("gasStationOnWay");
        } else if (TextUtils.equals(category, "充电站")) {
            brandKeywordList.add("特斯拉");
            brandKeywordList.add("国家电网");
            brandKeywordList.add("特来电");
            brandNameMap.put("特斯拉", R.string.nsdk_string_nearby_search_as_Tesla);
            brandNameMap.put("国家电网", R.string.nsdk_string_nearby_search_as_sgcc);
            brandNameMap.put("特来电", R.string.nsdk_string_nearby_search_as_tgood);
            nearbySearchInfo.setCategory(category);
            nearbySearchInfo.setCategoryName(R.string.nsdk_string_nearby_search_as_charging_station);
            nearbySearchInfo.setType("7");
            nearbySearchInfo.setDrawableId(R.drawable.nsdk_drawable_rg_route_search_charging_station);
            nearbySearchInfo.setBrandKeywordList(brandKeywordList);
            nearbySearchInfo.setBrandNameMap(brandNameMap);
            nearbySearchInfo.setCurBrandKeyword(curBrandKeyword);
        } else if (TextUtils.equals(category, "厕所")) {
            nearbySearchInfo.setCategory(category);
            nearbySearchInfo.setCategoryName(R.string.nsdk_string_nearby_search_as_toilet);
            nearbySearchInfo.setType("3");
            nearbySearchInfo.setDrawableId(R.drawable.nsdk_drawable_rg_route_search_toilet);
            nearbySearchInfo.setBrandKeywordList(brandKeywordList);
            nearbySearchInfo.setBrandNameMap(brandNameMap);
            nearbySearchInfo.setCurBrandKeyword(curBrandKeyword);
            nearbySearchInfo.setLogTag("toiletOnWay");
        } else if (TextUtils.equals(category, "银行")) {
            brandKeywordList.add("工商银行");
            brandKeywordList.add("建设银行");
            brandKeywordList.add("农业银行");
            brandKeywordList.add("中国银行");
            brandNameMap.put("工商银行", R.string.nsdk_string_nearby_search_as_icbc);
            brandNameMap.put("建设银行", R.string.nsdk_string_nearby_search_as_ccb);
            brandNameMap.put("农业银行", R.string.nsdk_string_nearby_search_as_abc);
            brandNameMap.put("中国银行", R.string.nsdk_string_nearby_search_as_boc);
            nearbySearchInfo.setCategory(category);
            nearbySearchInfo.setCategoryName(R.string.nsdk_string_nearby_search_as_bank);
            nearbySearchInfo.setType("6");
            nearbySearchInfo.setDrawableId(R.drawable.nsdk_drawable_rg_route_search_bank);
            nearbySearchInfo.setBrandKeywordList(brandKeywordList);
            nearbySearchInfo.setBrandNameMap(brandNameMap);
            nearbySearchInfo.setCurBrandKeyword(curBrandKeyword);
            nearbySearchInfo.setLogTag("bankOnWay");
        } else if (TextUtils.equals(category, "酒店")) {
            nearbySearchInfo.setCategory(category);
            nearbySearchInfo.setCategoryName(R.string.nsdk_string_nearby_search_as_hotel);
            nearbySearchInfo.setType("5");
            nearbySearchInfo.setDrawableId(R.drawable.nsdk_drawable_rg_route_search_hotel);
            nearbySearchInfo.setBrandKeywordList(brandKeywordList);
            nearbySearchInfo.setBrandNameMap(brandNameMap);
            nearbySearchInfo.setCurBrandKeyword(curBrandKeyword);
            nearbySearchInfo.setLogTag("hotelOnWay");
        } else if (TextUtils.equals(category, "餐饮")) {
            nearbySearchInfo.setCategory(category);
            nearbySearchInfo.setCategoryName(R.string.nsdk_string_nearby_search_as_restaurant);
            nearbySearchInfo.setType("4");
            nearbySearchInfo.setDrawableId(R.drawable.nsdk_drawable_rg_route_search_restaurant);
            nearbySearchInfo.setBrandKeywordList(brandKeywordList);
            nearbySearchInfo.setBrandNameMap(brandNameMap);
            nearbySearchInfo.setCurBrandKeyword(curBrandKeyword);
            nearbySearchInfo.setLogTag("foodOnWay");
        } else if (TextUtils.equals(category, "景点")) {
            nearbySearchInfo.setCategory(category);
            nearbySearchInfo.setCategoryName(R.string.nsdk_string_nearby_search_as_spots);
            nearbySearchInfo.setType("8");
            nearbySearchInfo.setDrawableId(R.drawable.nsdk_drawable_rg_route_search_spots);
            nearbySearchInfo.setBrandKeywordList(brandKeywordList);
            nearbySearchInfo.setBrandNameMap(brandNameMap);
            nearbySearchInfo.setCurBrandKeyword(curBrandKeyword);
        } else if (TextUtils.equals(category, "服务区")) {
            nearbySearchInfo.setCategory(category);
            nearbySearchInfo.setCategoryName(R.string.nsdk_string_nearby_search_as_car_service);
            nearbySearchInfo.setType("9");
            nearbySearchInfo.setDrawableId(R.drawable.nsdk_drawable_rg_route_search_service);
            nearbySearchInfo.setBrandKeywordList(brandKeywordList);
            nearbySearchInfo.setBrandNameMap(brandNameMap);
            nearbySearchInfo.setCurBrandKeyword(curBrandKeyword);
        } else if (TextUtils.equals(category, "停车场")) {
            nearbySearchInfo.setCategory(category);
            nearbySearchInfo.setCategoryName(R.string.nsdk_string_nearby_search_as_park);
            nearbySearchInfo.setType("2");
            nearbySearchInfo.setDrawableId(R.drawable.nsdk_drawable_rg_route_search_park);
            nearbySearchInfo.setBrandKeywordList(brandKeywordList);
            nearbySearchInfo.setBrandNameMap(brandNameMap);
            nearbySearchInfo.setCurBrandKeyword(curBrandKeyword);
            nearbySearchInfo.setLogTag("parkingLotOnWay");
        } else {
            return null;
        }
        // Reached only from a matched branch. Every matched branch has set the category, name,
        // type, drawable, list, map and selected keyword.
        return nearbySearchInfo;
    }
}
