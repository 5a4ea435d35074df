/*
 * Gathers the integer codes for route preferences, the older route-plan modes and page types, and
 * converts short text keys into preference codes. parsePreferenceType is the only logic, and it
 * returns values from NE_RoutePlan_Preference.
 */
package com.baidu.navisdk.module.routepreference;

import android.text.TextUtils;

public final class RoutePreferenceConstants {
	private RoutePreferenceConstants(){}
	
    /**
     * Apart from INVALID, each code is a distinct power of two.
     */
    public interface NE_RoutePlan_Preference {
    	public final static int INVALID = 0;
    	public final static int DEFAULT = 1;
    	public final static int NOHIGHWAY = 4;
    	public final static int NOTOLL = 8;
    	public final static int AVOID_TRAFFIC_JAM = 16;
    	public final static int CAR_NUM = 32;
    	public final static int DISTANCE_FIRST = 128;
    	public final static int TIME_FIRST = 256;
    	public final static int ROAD_FIRST = 512;
    }
    /**
     * Matching uses exact, case-sensitive equals. Null, empty or unknown keys all return 0, the
     * INVALID code. For example, "TIME" gives 256 but "time" gives 0. No key yields NOHIGHWAY or
     * CAR_NUM.
     */
    public static int parsePreferenceType(String strPrefer){
    	if(TextUtils.isEmpty(strPrefer)){
    		return 0;
    	}
    	if (strPrefer.equals("BLK")){
    		return NE_RoutePlan_Preference.AVOID_TRAFFIC_JAM;
    	}
    	if(strPrefer.equals("TIME")){
    		return NE_RoutePlan_Preference.TIME_FIRST;
    	}
    	if(strPrefer.equals("FEE")){
    		return NE_RoutePlan_Preference.NOTOLL;
    	}
    	if(strPrefer.equals("DIS")){
    		return NE_RoutePlan_Preference.DISTANCE_FIRST;
    	}
    	if(strPrefer.equals("DEFAULT")){
    		return NE_RoutePlan_Preference.DEFAULT;
    	}
    	if(strPrefer.equals("HIGHWAY")){
    		return NE_RoutePlan_Preference.ROAD_FIRST;
    	}
    	return 0;
    }
    /**
     * These codes don't line up with the preference codes: MIN_TIME is 2 here, while TIME_FIRST is
     * 256.
     */
    @Deprecated
	public interface NE_RoutePlan_Mode {
		int INVALID  = 0;
		int RECOMMEND = 1;
		int MIN_TIME = 2;
		int MIN_DIST = 4;
		int MIN_TOLL = 8;
		int AVOID_TAFFICJAM = 16;
		int CAR_NO = 32;
		int OIL_COST = 64;		
	}
	public interface Page{
	    int INVALID = 0;
	    int ROUTE_RESULT = 2;//路线结果页面
	    int NAVIGATION = 3;//GPS导航
	    int LIGHT_NAV = 4;//轻导航
	}

}
