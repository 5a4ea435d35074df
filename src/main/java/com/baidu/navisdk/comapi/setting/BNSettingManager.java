package com.baidu.navisdk.comapi.setting;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The navigation settings, kept in the "navi_setting" preferences (in memory until a context is known).
 * Each setter stores under the name its getter reads.
 */
public class BNSettingManager {
    private static final String PREF_NAME = "navi_setting";
    private static SharedPreferences sPrefs;
    private static final Map<String, Object> sMemory = new HashMap<>();
    private static RoutePlanNode sEndNode;

    public static synchronized void init(Context context) {
        if (context != null) {
            sPrefs = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        }
    }

    private static synchronized SharedPreferences prefs() {
        if (sPrefs == null) {
            Context context = BNContextManager.getInstance().getApplicationContext();
            if (context != null) {
                init(context);
            }
        }
        return sPrefs;
    }

    public static boolean getBoolean(String key, boolean def) {
        SharedPreferences p = prefs();
        if (p != null) {
            return p.getBoolean(key, def);
        }
        Object v = sMemory.get(key);
        return v instanceof Boolean ? (Boolean) v : def;
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences p = prefs();
        if (p != null) {
            p.edit().putBoolean(key, value).apply();
        } else {
            sMemory.put(key, value);
        }
    }

    public static int getInt(String key, int def) {
        SharedPreferences p = prefs();
        if (p != null) {
            return p.getInt(key, def);
        }
        Object v = sMemory.get(key);
        return v instanceof Integer ? (Integer) v : def;
    }

    public static void putInt(String key, int value) {
        SharedPreferences p = prefs();
        if (p != null) {
            p.edit().putInt(key, value).apply();
        } else {
            sMemory.put(key, value);
        }
    }

    public static String getString(String key, String def) {
        SharedPreferences p = prefs();
        if (p != null) {
            return p.getString(key, def);
        }
        Object v = sMemory.get(key);
        return v instanceof String ? (String) v : def;
    }

    public static void putString(String key, String value) {
        SharedPreferences p = prefs();
        if (p != null) {
            p.edit().putString(key, value).apply();
        } else {
            sMemory.put(key, value);
        }
    }

    public static boolean getFirstGuide(String key, boolean def) {
        return getBoolean(key, def);
    }

    public static void saveFirstGuide(String key, boolean value) {
        putBoolean(key, value);
    }

    public static String getPlateFromLocal(Context context) {
        return getString("CarPlate", "");
    }

    public static void setCarPlateToLocal(Context context, String plate) {
        putString("CarPlate", plate == null ? "" : plate);
    }

    public static String getFutureTripInfo(String def) {
        return getString("FutureTripInfo", def);
    }

    public static String getNewGlobalVoiceTaskId() {
        return getString("NewGlobalVoiceTaskId", "");
    }

    public static ArrayList<String> getToolboxMarkList() {
        String s = getString("ToolboxMarkList", "");
        ArrayList<String> out = new ArrayList<>();
        if (s.length() > 0) {
            out.addAll(Arrays.asList(s.split(",")));
        }
        return out;
    }

    public static void setToolboxMarkList(ArrayList<String> marks) {
        StringBuilder sb = new StringBuilder();
        if (marks != null) {
            for (String m : marks) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(m);
            }
        }
        putString("ToolboxMarkList", sb.toString());
    }

    public static void setEndNode(RoutePlanNode node) {
        sEndNode = node;
    }

    public static RoutePlanNode getEndNode() {
        return sEndNode;
    }

    public static int getVoiceMode() {
        return getInt("VoiceMode", 0);
    }

    public static void setLocationShareUsing(boolean value) {
        putBoolean("LocationShareUsing", value);
    }

    public static int getNaviDayAndNightMode() {
        return getInt("NaviDayAndNightMode", 1);
    }

    public static int getPrefRoutPlanMode() {
        return getInt("PrefRoutePlanMode", 1);
    }

    public static int getMapMode() {
        return getInt("MapMode", 1);
    }

    public static void setNaviDayAndNightMode(int value) {
        putInt("NaviDayAndNightMode", value);
    }

    public static void setMapMode(int value) {
        putInt("MapMode", value);
    }

    public static void setVoicePersonality(int value) {
        putInt("VoicePersonality", value);
    }

    public static void setDiyVoiceMode(int value) {
        putInt("DiyVoiceMode", value);
    }

    public static void setVoiceMode(int value) {
        putInt("VoiceMode", value);
    }

    public static boolean isEnteredBroadcastContentSettingPage() {
        return getBoolean("EnteredBroadcastContentSettingPage", false);
    }

    public static void setSelectedRouteSortValue(int value) {
        putInt("SelectedRouteSortValue", value);
    }

    public static void setSelectedRouteSortCount(int value) {
        putInt("SelectedRouteSortCount", value);
    }

    public static boolean isLightQuietEnabled() {
        return getBoolean("LightQuiet", false);
    }

    public static boolean isRoadCondOnOrOff() {
        return getBoolean("RoadCondOnOrOff", true);
    }

    public static void setRoadCondOnOrOff(boolean value) {
        putBoolean("RoadCondOnOrOff", value);
    }

    public static boolean isRecordTrackEnable() {
        return getBoolean("RecordTrackEnable", true);
    }

    public static void setPrefRoutePlanMode(int value) {
        putInt("PrefRoutePlanMode", value);
    }

    public static void setVoiceTaskId(String value) {
        putString("VoiceTaskId", value);
    }

    public static boolean isPhoneStateDeclareShow() {
        return getBoolean("PhoneStateDeclareShow", false);
    }

    public static boolean isEnteredNaviVoiceSettingPage() {
        return getBoolean("EnteredNaviVoiceSettingPage", false);
    }

    public static boolean hasShowRouteSortSettingGuide() {
        return getBoolean("HasShowRouteSortSettingGuide", false);
    }

    public static void setIsShowMapSwitch(int value) {
        putInt("ShowMapSwitch", value);
    }

    public static void setBluetoothChannelMode(int value) {
        putInt("BluetoothChannelMode", value);
    }

    public static void setShowTeamRank(boolean value) {
        putBoolean("ShowTeamRank", value);
    }

    public static boolean isMonkey() {
        return getBoolean("Monkey", false);
    }

    public static boolean isXDAwakened() {
        return getBoolean("XDAwakened", false);
    }

    public static int getRouteSortDrivingHabitValue() {
        return getInt("RouteSortDrivingHabitValue", 0);
    }

    public static int getSelectedRouteSortCount() {
        return getInt("SelectedRouteSortCount", 0);
    }

    public static boolean isClickRoutePreferGuid() {
        return getBoolean("ClickRoutePreferGuid", false);
    }

    public static boolean isLightSavePowerEnabled() {
        return getBoolean("LightSavePowerState", false);
    }

    public static void setLightSavePowerState(boolean value) {
        putBoolean("LightSavePowerState", value);
    }

    public static int getLastVoiceMode() {
        return getInt("LastVoiceMode", 0);
    }

    public static boolean isAutoLevelMode() {
        return getBoolean("AutoLevelMode", true);
    }

    public static void setAutoLevelMode(boolean value) {
        putBoolean("AutoLevelMode", value);
    }

    public static void setPowerSaveMode(int value) {
        putInt("PowerSaveMode", value);
    }

    public static void setCurrentUsingMode(int value) {
        putInt("CurrentUsingMode", value);
    }

    public static void setFirstRefreshRoute(boolean value) {
        putBoolean("FirstRefreshRoute", value);
    }

    public static int getSimpleGuideMode() {
        return getInt("SimpleGuideMode", 0);
    }

    public static boolean isVoiceBtnTipsPlayed() {
        return getBoolean("VoiceBtnTipsPlayed", false);
    }

    public static void setVoiceBtnTipsPlayed() {
        putBoolean("VoiceBtnTipsPlayed", true);
    }

    public static int getVoicePersonality() {
        return getInt("VoicePersonality", 0);
    }

    public static void setIsVoiceAutoUpdate(boolean value) {
        putBoolean("VoiceAutoUpdate", value);
    }

    public static void setCloudDefaultTTSSwitched(boolean value) {
        putBoolean("CloudDefaultTTSSwitched", value);
    }

    public static void setCloudDefaultTTSSwitchNotificationShow(boolean value) {
        putBoolean("CloudDefaultTTSSwitchNotificationShow", value);
    }

    public static boolean isVoiceAutoUpdate() {
        return getBoolean("VoiceAutoUpdate", true);
    }

    public static void setIsShowVoiceAutoUpdateDialog(boolean value) {
        putBoolean("ShowVoiceAutoUpdateDialog", value);
    }

    public static boolean isClickedSettingItemInToolBox() {
        return getBoolean("ClickedSettingItemInToolBox", false);
    }

    public static int getSelectedRouteSortValue() {
        return getInt("SelectedRouteSortValue", 0);
    }

    public static void setIsShowedLightNaviBubble(boolean value) {
        putBoolean("ShowedLightNaviBubble", value);
    }

    public static boolean isShowedRouteResultFutureTripGuide() {
        return getBoolean("ShowedRouteResultFutureTripGuide", false);
    }

    public static boolean isToolboxChargingMoveToBack() {
        return getBoolean("ToolboxChargingMoveToBack", false);
    }

    public static int getLastRouteSearchMCarPrefer() {
        return getInt("LastRouteSearchMCarPrefer", 0);
    }

    public static void setIpoRoadCondOnOff(boolean value) {
        putBoolean("IpoRoadCondOnOff", value);
    }

    public static void setLightQuiet(boolean value) {
        putBoolean("LightQuiet", value);
    }

    public static boolean isFistUseLightNaviPowerMode() {
        return getBoolean("FirstUseLightNaviPowerMode", true);
    }

    public static void setDefaultRouteSort(int value) {
        putInt("DefaultRouteSort", value);
    }

    public static void setSimpleGuideMode(int value) {
        putInt("SimpleGuideMode", value);
    }

    public static boolean getPrefRealEnlargementNavi() {
        return getBoolean("PrefRealEnlargementNavi", true);
    }

    public static int getIsShowMapSwitch() {
        return getInt("ShowMapSwitch", 0);
    }

    public static void setPrefRealEnlargementNavi(boolean value) {
        putBoolean("PrefRealEnlargementNavi", value);
    }

    public static void setLastVoiceMode(int value) {
        putInt("LastVoiceMode", value);
    }

    public static void setPlayTTsVoiceMode(int value) {
        putInt("PlayTTsVoiceMode", value);
    }

    public static boolean isShowNaviAsr() {
        return getBoolean("ShowNaviAsr", true);
    }

    public static boolean getShowTeamRank() {
        return getBoolean("ShowTeamRank", false);
    }

    public static int getPrefSearchMode() {
        return getInt("PrefSearchMode", 1);
    }

    public static void set3DCarLogoOpen(boolean value) {
        putBoolean("is3DCarLogoOpen", value);
    }

    public static boolean isFirstRefeshRoute() {
        return getBoolean("FirstRefreshRoute", true);
    }

    public static boolean isFirstSwitchRoute() {
        return getBoolean("FirstSwitchRoute", true);
    }

    public static void setFirstSwitchRoute(boolean value) {
        putBoolean("FirstSwitchRoute", value);
    }

    public static boolean isFirstClickChangePrefer() {
        return getBoolean("FirstClickChangePrefer", true);
    }

    public static void setFirstClickChangePrefer(boolean value) {
        putBoolean("FirstClickChangePrefer", value);
    }

    public static boolean isFirstClickUgcUpload() {
        return getBoolean("FirstClickUgcUpload", true);
    }

    public static void setFirstClickUgcUpload(boolean value) {
        putBoolean("FirstClickUgcUpload", value);
    }

    public static boolean isFirstClickVoiceMode() {
        return getBoolean("FirstClickVoiceMode", true);
    }

    public static void setFirstClickVoiceMode(boolean value) {
        putBoolean("FirstClickVoiceMode", value);
    }

    public static boolean isFirstClickDayNight() {
        return getBoolean("FirstClickDayNight", true);
    }

    public static void setFirstClickDayNight(boolean value) {
        putBoolean("FirstClickDayNight", value);
    }

    public static void setXDAwakened() {
        putBoolean("XDAwakened", true);
    }

    public static void setHasDownloadJinShaTTS(boolean value) {
        putBoolean("HasDownloadJinShaTTS", value);
    }

    public static void setAutoSwitchJinShaTTS(boolean value) {
        putBoolean("AutoSwitchJinShaTTS", value);
    }

    public static String getVoiceTaskId() {
        return getString("VoiceTaskId", "");
    }

    public static String getCloudDefaultTTSTaskId() {
        return getString("CloudDefaultTTSTaskId", "");
    }

    public static void setCloudDefaultTTSTaskId(String value) {
        putString("CloudDefaultTTSTaskId", value);
    }

    public static boolean isCloudDefaultTTSSwitched() {
        return getBoolean("CloudDefaultTTSSwitched", false);
    }

    public static void setVoiceBtnNeedNewTag(boolean value) {
        putBoolean("VoiceBtnNeedNewTag", value);
    }

    public static void setMoreBtnNeedNewTag(boolean value) {
        putBoolean("MoreBtnNeedNewTag", value);
    }

    public static boolean isShowVoiceAutoUpdateDialog() {
        return getBoolean("ShowVoiceAutoUpdateDialog", false);
    }

    public static boolean isShowJavaLog() {
        return getBoolean("ShowJavaLog", false);
    }

    public static boolean isShowedBroadcastContentBubble() {
        return getBoolean("BroadcastContentBubbleShown", false);
    }

    public static boolean isClickedSettingPageNaviSettingItem() {
        return getBoolean("ClickedSettingPageNaviSettingItem", false);
    }

    public static int getDiySwitchGuideShowTimes() {
        return getInt("DiySwitchGuideShowTimes", 0);
    }

    public static boolean isLeakEnabled() {
        return getBoolean("LeakEnabled", false);
    }

    public static void setHasShowRouteSortSettingGuide(boolean value) {
        putBoolean("HasShowRouteSortSettingGuide", value);
    }

    public static void setIsClickedSettingItemInToolBox(boolean value) {
        putBoolean("ClickedSettingItemInToolBox", value);
    }

    public static boolean isShowRouteResultAvoidJamBubble() {
        return getBoolean("ShowRouteResultAvoidJamBubble", false);
    }

    public static void setShowRouteResultAvoidJamBubble() {
        putBoolean("ShowRouteResultAvoidJamBubble", true);
    }

    public static boolean isShowRouteResultCancelFavoriteBubble() {
        return getBoolean("ShowRouteResultCancelFavoriteBubble", false);
    }

    public static void setShowRouteResultCancelFavoriteBubble() {
        putBoolean("ShowRouteResultCancelFavoriteBubble", true);
    }

    public static boolean isShowRouteResultFavoriteBubble() {
        return getBoolean("ShowRouteResultFavoriteBubble", false);
    }

    public static void setShowRouteResultFavoriteBubble() {
        putBoolean("ShowRouteResultFavoriteBubble", true);
    }

    public static boolean isShowedLessChargeBubble() {
        return getBoolean("ShowedLessChargeBubble", false);
    }

    public static void setIsShowedLessChargeBubble(boolean value) {
        putBoolean("ShowedLessChargeBubble", value);
    }

    public static int getShowNoHighWayBubbleTimes() {
        return getInt("ShowedNoHighWayBubbleTimes", 0);
    }

    public static void setShowedNoHighWayBubbleTimes(int value) {
        putInt("ShowedNoHighWayBubbleTimes", value);
    }

    public static void setShowNoHighWayBubble(boolean value) {
        putBoolean("ShowNoHighWayBubble", value);
    }

    public static boolean isShowedLightNaviBubble() {
        return getBoolean("ShowedLightNaviBubble", false);
    }

    public static boolean isShowedFutureTripBubbleTrafficOrViewpoint() {
        return getBoolean("ShowedFutureTripBubbleTrafficOrViewpoint", false);
    }

    public static boolean isShowedFutureTripBubbleLongDistance() {
        return getBoolean("ShowedFutureTripBubbleLongDistance", false);
    }

    public static boolean isShowedFutureTripBubbleStartNotMyLoc() {
        return getBoolean("ShowedFutureTripBubbleStartNotMyLoc", false);
    }

    public static boolean isShowedFutureTripBubbleForeignLand() {
        return getBoolean("ShowedFutureTripBubbleForeignLand", false);
    }

    public static void setIsShowedFutureTripBubbleTrafficOrViewpoint(boolean value) {
        putBoolean("ShowedFutureTripBubbleTrafficOrViewpoint", value);
    }

    public static void setIsShowedFutureTripBubbleLongDistance(boolean value) {
        putBoolean("ShowedFutureTripBubbleLongDistance", value);
    }

    public static void setIsShowedFutureTripBubbleStartNotMyLoc(boolean value) {
        putBoolean("ShowedFutureTripBubbleStartNotMyLoc", value);
    }

    public static void setIsShowedFutureTripBubbleForeignLand(boolean value) {
        putBoolean("ShowedFutureTripBubbleForeignLand", value);
    }

    public static void setIsBroadcastContentBubbleShown(boolean value) {
        putBoolean("BroadcastContentBubbleShown", value);
    }

    public static boolean isShowRouteResultToOnlineBubble() {
        return getBoolean("ShowRouteResultToOnlineBubble", false);
    }

    public static void setShowRouteResultToOnlineBubble() {
        putBoolean("ShowRouteResultToOnlineBubble", true);
    }

    public static boolean isShowRouteResultWeatherGuideBubble() {
        return getBoolean("ShowRouteResultWeatherGuideBubble", false);
    }

    public static void setShowRouteResultWeatherGuideBubble() {
        putBoolean("ShowRouteResultWeatherGuideBubble", true);
    }

    public static void setShowedRouteResultFutureTripGuide(boolean value) {
        putBoolean("ShowedRouteResultFutureTripGuide", value);
    }

    public static void setFutureTripInfo(String value) {
        putString("FutureTripInfo", value);
    }

    public static void setToolboxChargingMoveToBack(boolean value) {
        putBoolean("ToolboxChargingMoveToBack", value);
    }

    public static boolean isDragFavoriteButton() {
        return getBoolean("DragFavoriteButton", false);
    }

    public static void setDragFavoriteButton() {
        putBoolean("DragFavoriteButton", true);
    }

    public static void setIsClickRoutePreferGuid(boolean value) {
        putBoolean("ClickRoutePreferGuid", value);
    }

    public static void setRPNetMode(boolean value) {
        putBoolean("RPNetMode", value);
    }

    /** Whether the route page may enter light navigation by itself once the car drives off (off by default). */
    public static boolean getAutoEnterLightNavi() {
        return getBoolean("AutoEnterLightNavi", false);
    }

    public static int getDefaultRouteSort() {
        return getInt("DefaultRouteSort", 1);
    }

    public static boolean isLocationShareOpen() {
        return getBoolean("LocationShareOpen", false);
    }

    public static boolean isLocationShareUsing() {
        return getBoolean("LocationShareUsing", false);
    }

    public static boolean isLightRedPointEverShown() {
        return getBoolean("LightRedPointEverShown", false);
    }

    public static void setLightRedPointEverShown(boolean value) {
        putBoolean("LightRedPointEverShown", value);
    }

    public static boolean isFirstItsOn() {
        return getBoolean("FirstItsOn", true);
    }

    public static void setFirstItsOn(boolean value) {
        putBoolean("FirstItsOn", value);
    }

    public static void setFirstUseLightNaviPowerMode(boolean value) {
        putBoolean("FirstUseLightNaviPowerMode", value);
    }

    public static boolean getLightUserGuideState() {
        return getBoolean("LightUserGuideState", false);
    }

    public static void setLightUserGuideState(boolean value) {
        putBoolean("LightUserGuideState", value);
    }

    public static int getDiyVoiceMode() {
        return getInt("DiyVoiceMode", 0);
    }

    public static void setLastQuietMode(int value) {
        putInt("LastQuietMode", value);
    }

    /** Whether the guidance panel choice still shows its "new" tag (the settings page's only reader takes a flag). */
    public static boolean getFirstGuideModeChecked() {
        return getBoolean("FirstGuideModeChecked", false);
    }

    public static boolean getShowCarLogoToEnd() {
        return getBoolean("ShowCarLogoToEnd", false);
    }

    public static int getPowerSaveMode() {
        return getInt("PowerSaveMode", 0);
    }

    public static void setShowCarLogoToEnd(boolean value) {
        putBoolean("ShowCarLogoToEnd", value);
    }

    public static void setPlayVoiceWhenCalling(boolean value) {
        putBoolean("PlayVoiceWhenCalling", value);
    }

    public static boolean getPrefParkSearch() {
        return getBoolean("PrefParkSearch", true);
    }

    public static boolean getPrefFloatSwitch() {
        return getBoolean("PrefFloatSwitch", false);
    }

    public static boolean isPlayVoiceWhenCalling() {
        return getBoolean("PlayVoiceWhenCalling", true);
    }

    public static int getPlayTTsVoiceMode() {
        return getInt("PlayTTsVoiceMode", 0);
    }

    public static int getBluetoothChannelMode() {
        return getInt("BluetoothChannelMode", 0);
    }

    public static void setPrefParkSearch(boolean value) {
        putBoolean("PrefParkSearch", value);
    }

    public static void setDestParkClicked() {
        putBoolean("DestParkClicked", true);
    }

    public static void setPrefFloatSwitch(boolean value) {
        putBoolean("PrefFloatSwitch", value);
    }

    public static boolean getGPSHotStart() {
        return getBoolean("GPSHotStart", false);
    }

    public static void setGPSHotStart(boolean value) {
        putBoolean("GPSHotStart", value);
    }

    public static boolean is3DCarLogoOpen() {
        return getBoolean("is3DCarLogoOpen", false);
    }

    public static void setPushMode(boolean value) {
        putBoolean("PushMode", value);
    }

    public static void setUgcShow(boolean value) {
        putBoolean("UgcShow", value);
    }

    public static void setDefaultLaunchMode(int value) {
        putInt("DefaultLaunchMode", value);
    }

    public static int getDefaultLaunchMode() {
        return getInt("DefaultLaunchMode", 0);
    }

    public static void setShowJavaLog(boolean value) {
        putBoolean("ShowJavaLog", value);
    }

    public static void setShowNativeLog(boolean value) {
        putBoolean("ShowNativeLog", value);
    }
}
