/*
 * Holds one route-sort option, a display name plus a numeric preference code, and maps that code
 * to a drawable in its selected or normal state.
 */
package com.baidu.navisdk.module.routepreference;

import com.baidu.navisdk.R;

public class RGRouteSortModel {
	public String mItemName = null;
	public int mPreferValue = 0;
	
	public RGRouteSortModel(String itemName, int preferValue){
		mItemName = itemName;
		mPreferValue = preferValue;
	}
	/**
	 * Clears the entry in place; afterwards getPreferIconId falls through to the default icons,
	 * because 0 matches no case.
	 */
	public void reset(){
		mItemName = null;
		mPreferValue = 0;
	}
	
	/**
	 * The cases use the same codes as NE_RoutePlan_Preference. Any other value falls to the
	 * default pair, including DEFAULT (1), CAR_NUM (32) and 0. For example, 8 with bSelected true
	 * gives the notoll selected drawable.
	 */
	public int getPreferIconId(boolean bSelected) {
		switch (mPreferValue) {
			case 4://不走高速
				return bSelected ? R.drawable.nsdk_drawable_route_sort_nohighway_selected :
						R.drawable.nsdk_drawable_route_sort_nohighway_normal;
			case 8://少收费
				return bSelected ? R.drawable.nsdk_drawable_route_sort_notoll_selected :
						R.drawable.nsdk_drawable_route_sort_notoll_normal;
			case 16://躲避拥堵
				return bSelected ? R.drawable.nsdk_drawable_route_sort_avoid_traffic_jam_selected :
						R.drawable.nsdk_drawable_route_sort_avoid_traffic_jam_normal;
			case 128://最短距离
				return bSelected ? R.drawable.nsdk_drawable_route_sort_distance_first_selected :
						R.drawable.nsdk_drawable_route_sort_distance_first_normal;
			case 256://最短耗时
				return bSelected ? R.drawable.nsdk_drawable_route_sort_time_first_selected :
						R.drawable.nsdk_drawable_route_sort_time_first_normal;
			case 512://高速优先
				return bSelected ? R.drawable.nsdk_drawable_route_sort_road_first_selected :
						R.drawable.nsdk_drawable_route_sort_road_first_normal;
			default: //默认推荐
				return bSelected ? R.drawable.nsdk_drawable_route_sort_default_selected :
						R.drawable.nsdk_drawable_route_sort_default_normal;
		}
	}
}
