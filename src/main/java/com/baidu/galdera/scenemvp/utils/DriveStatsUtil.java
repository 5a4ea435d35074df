/*
 * Gathers the values a drive report needs (location, speed, route progress, navigation mode,
 * connection and device flags, user identifiers, music list sizes and car details) by reading
 * singleton managers and preferences at the moment of each call. Most getters turn a state into a
 * small numeric or string code, or fall back to 0, an empty string or null when a source is
 * absent. Mutable static state is shared with callers: sessionStartTime drives getElapsedSeconds,
 * and one preference string packs a date and a one-digit TTS play count that the four TTS methods
 * read and rewrite. Coordinates pass through normalizeLongitude and normalizeLatitude before they
 * are put into a Point.
 */
package com.baidu.galdera.scenemvp.utils;

import android.os.Build;
import android.text.TextUtils;

import com.baidu.galdera.BaiduNaviApplication;
import com.baidu.galdera.GalderaActivity;
import com.baidu.carlife.core.AppInfo;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.galdera.core.DisplayUtil;
import com.baidu.carlife.core.connect.ConnectManager2;
import com.baidu.carlife.logic.ModuleStatusManage;
import com.baidu.carlife.logic.music.BaseMusicController;
import com.baidu.galdera.logic.music.LocalMusicManager;
import com.baidu.carlife.logic.music.MusicPlayController;
import com.baidu.carlife.logic.playback.AlbumSubscriptionManager;
import com.baidu.carlife.model.MusicSongModel;
import com.baidu.galdera.model.UserBaseInfoModel;
import com.baidu.carlife.location.GpsStatusManager;
import com.baidu.galdera.scenemvp.data.DriveSnapshot;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.galdera.util.Md5Util;
import com.baidu.carlife.util.PreferenceUtil2;
import com.baidu.galdera.util.DebugUtil;
import com.baidu.galdera.util.EncodeUtil;
import com.baidu.che.codriver.util.CLCoDriverUtil;
import com.baidu.che.codriver.util.GalderaDateUtil;
import com.baidu.che.codriver.util.SharePreferenceUtil;
import com.baidu.baidumaps.poi.newpoi.home.util.HistoryInfoEnricher;
import com.baidu.mapframework.location.LocationChangeListener.CoordType;
import com.baidu.mapframework.location.LocationManager;
import com.baidu.mapframework.location.LocationManager.LocData;
import com.baidu.navi.BaiduNaviSDKManager;
import com.baidu.navi.cruise.control.EnterQuitLogicManager;
import com.baidu.navi.fragment.BaseFragment;
import com.baidu.navi.util.NaviAccountUtils;
import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.model.AddressSettingModel;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.model.modelfactory.NaviDataEngine;
import com.baidu.navisdk.model.modelfactory.RoutePlanModel;
import com.baidu.navisdk.ui.routeguide.model.RGSimpleGuideModel;
import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.location.CoordinateUtil;

import java.util.List;

/**
 * 驾驶上报数据采集工具类。
 */
public class DriveStatsUtil {
    private static final String TAG = "b";

    /** 由外部赋值 */
    public static DriveSnapshot scenePresenter;

    // ===== TTS / 日期 =====

    public static final String TTS_PLAY_DATE_KEY = "tts_play_date";

    /** 当前使用的坐标系类型 */
    private static final CoordType defaultCoordType = CoordType.CoordType_GCJ02;

    /**
     * Maps defaultCoordType to the name that getLocDataByCoordType understands. With the GCJ02
     * default this returns "gcj02". BD09, and any type not listed, gives an empty string.
     */
    public static String getCoordTypeName() {
        switch (defaultCoordType) {
            case CoordType_BD09:
                return "";// 百度墨卡托坐标
            case CoordType_BD09LL:
                return "bd09ll";
            case CoordType_GCJ02:
                return "gcj02";
            default:
                return "";
        }
    }

    /** TTS 计数存储格式：日期 + 次数(1位) */
    public static int getTtsPlayCounter() {
        // The record is one string: the date text followed by a single count character. For
        // example, date text D with two plays is stored as "D2".
        String record = PreferenceUtil2.getInstance().getString(TTS_PLAY_DATE_KEY, "");
        if (TextUtils.isEmpty(record)) {
            // A missing record is created as today's date plus "0", so the first read of a fresh
            // record reports 0.
            String initial = GalderaDateUtil.getTimeByCurrentDate(GalderaDateUtil.getCurrentTimeMillis()) + "0";
            PreferenceUtil2.getInstance().putString(TTS_PLAY_DATE_KEY, initial);
            return 0;
        }
        // Only the final character is parsed, so the count reads back as a single digit: "D3"
        // yields 3. A last character that is not a digit throws NumberFormatException.
        return Integer.parseInt(record.substring(record.length() - 1, record.length()));
    }

    public static boolean updateTtsPlayCounter(int count) {
        String record = PreferenceUtil2.getInstance().getString(TTS_PLAY_DATE_KEY, "");
        if (TextUtils.isEmpty(record)) {
            // Nothing is written when no record exists yet. getTtsPlayCounter or setTtsPlayDate
            // must create the record first, otherwise this returns false.
            return false;
        }
        // Keeps the date prefix and replaces only the last character. For example, "D0" with count
        // 2 becomes "D2".
        String updated = record.substring(0, record.length() - 1) + count;
        PreferenceUtil2.getInstance().putString(TTS_PLAY_DATE_KEY, updated);
        return true;
    }

    public static String getTtsPlayDate() {
        String record = PreferenceUtil2.getInstance().getString(TTS_PLAY_DATE_KEY, "");
        if (TextUtils.isEmpty(record)) {
            return "";
        }
        // Strips the trailing count character and leaves just the date text.
        return record.substring(0, record.length() - 1);
    }

    public static void setTtsPlayDate(String date) {
        // Writing a new date also resets the count to 0.
        PreferenceUtil2.getInstance().putString(TTS_PLAY_DATE_KEY, date + "0");
    }

    public static boolean ttsEnabled;

    // ===== 位置 =====

    public static LocData getCurrentLocData() {
        LocationManager locationManager = LocationManager.getInstance();
        // Yields null both when there is no manager and when the manager has no location yet.
        return locationManager != null ? locationManager.getCurLocation(defaultCoordType) : null;
    }

    public static LocData getLocDataByCoordType(String coordType) {
        LocationManager locationManager = LocationManager.getInstance();
        if (locationManager == null) return null;
        if (!TextUtils.isEmpty(coordType)) {
            // Only "bd09ll" (in any letter case) selects BD09LL. Every other non-empty name,
            // including "bd09", falls to GCJ02. Null or empty uses defaultCoordType.
            if ("bd09ll".equalsIgnoreCase(coordType)) {
                return locationManager.getCurLocation(CoordType.CoordType_BD09LL);
            }
            return locationManager.getCurLocation(CoordType.CoordType_GCJ02);
        }
        return locationManager.getCurLocation(defaultCoordType);
    }

    public static Point getCurrentPoint() {
        Point point = new Point();
        LocData locData = getCurrentLocData();
        if (locData != null) {
            // Returns null when no location is known, rather than the empty Point created above.
            point.setDoubleX(normalizeLongitude(locData.longitude));
            point.setDoubleY(normalizeLatitude(locData.latitude));
            return point;
        }
        return null;
    }

    public static Point getCurrentPointSafe() {
        try {
            // Wraps getCurrentPoint so that any exception from the location lookup becomes null
            // instead of propagating.
            return getCurrentPoint();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Point getPointByCoordType(String coordType) {
        Point point = new Point();
        // Same as getCurrentPoint, but the coordinate system comes from the name, as resolved by
        // getLocDataByCoordType.
        LocData locData = getLocDataByCoordType(coordType);
        if (locData != null) {
            point.setDoubleX(normalizeLongitude(locData.longitude));
            point.setDoubleY(normalizeLatitude(locData.latitude));
            return point;
        }
        return null;
    }

    public static int getCurrentSpeed() {
        LocationManager locationManager = LocationManager.getInstance();
        if (locationManager != null) {
            // Speed is truncated toward zero; 0 is returned when there is no location
            // manager or no location yet.
            LocData locData = locationManager.getCurLocation(defaultCoordType);
            if (locData != null) {
                return (int) locData.speed;
            }
        }
        return 0;
    }

    // ===== 路线 / 地址 =====

    public static RoutePlanModel getRoutePlanModel() {
        // Looks the model up by its registered name and casts the result.
        return (RoutePlanModel) NaviDataEngine.getInstance().getModel("RoutePlanModel");
    }

    public static RoutePlanNode getHomeAddrNode() {
        return AddressSettingModel.getHomeAddrNode(GaldeRaContext.getInstance());
    }

    public static RoutePlanNode getCompanyAddrNode() {
        return AddressSettingModel.getCompAddrNode(GaldeRaContext.getInstance());
    }

    public static String getArriveTime() {
        // Reads the "totaltime" field of the guide model's total info and returns it as a decimal
        // string. Unlike getRemainDistance, it does not check whether navigation is running.
        return String.valueOf((long) RGSimpleGuideModel.getInstance().getTotalInfo().getInt("totaltime"));
    }

    public static String getRemainDistance() {
        // Outside active navigation the result is an empty string, not "0".
        return BaiduNaviSDKManager.getInstance().isNaviBegin()
                ? String.valueOf(RGSimpleGuideModel.getInstance().getTotalRemainDist()) : "";
    }

    // ===== 连接 / 设备 =====

    public static String getConnectionType() {
        // "2" when the SDK reports a connection, "1" otherwise.
        return GaldeRaSdk.getInstance().isConnected() ? "2" : "1";
    }

    public static String getVehicleChannel() {
        return AppInfo.getVehicleChannel();
    }

    public static String getVehicleModel() {
        return AppInfo.getVehicleModel();
    }

    // ===== 用户 =====

    public static String getUid2() {
        String uid = NaviAccountUtils.getInstance().getUid();
        // A null uid is reported as an empty string.
        return uid != null ? uid : "";
    }

    public static UserBaseInfoModel getUserBaseInfo() {
        // Empty or null bduss and cuid become empty strings, so the model never receives null for
        // them. The city comes from getCurrentCity.
        String bduss = NaviAccountUtils.getInstance().syncGetBduss();
        if (TextUtils.isEmpty(bduss)) {
            bduss = "";
        }
        String city = getCurrentCity();
        String cuid = CLCoDriverUtil.getCuid();
        if (TextUtils.isEmpty(cuid)) {
            cuid = "";
        }
        return new UserBaseInfoModel(bduss, city, cuid);
    }

    public static String getCurrentCity() {
        try {
            // Any exception, such as no manager or no current location, turns into an empty
            // string. Passing null as the coordinate type is left for LocationManager to handle.
            return LocationManager.getInstance().getCurLocation(null).city;
        } catch (Exception e) {
            return "";
        }
    }

    // ===== 导航 =====

    public static int getNaviStatus() {
        // The checks run in priority order: navigation gives 2, cruise-follow mode gives 3, cruise
        // gives 4, and anything else gives 1. If both navigation and cruise report active,
        // navigation wins.
        if (BaiduNaviSDKManager.getInstance().isNaviBegin()) return 2;
        if (EnterQuitLogicManager.getmInstance().isEnterCriseFollowMode()) return 3;
        if (BaiduNaviSDKManager.getInstance().isCruiseBegin()) return 4;
        return 1;
    }

    public static long getRouteDriveDistance() {
        return BNRouteGuider.getInstance().getCurrentRouteDrvieDistance();
    }

    // ===== 时间 / 生命周期 =====

    public static long sessionStartTime;

    public static long getElapsedSeconds() {
        // sessionStartTime is in milliseconds on the GalderaDateUtil clock, and the result is
        // whole seconds, truncated. For example, 90500 ms elapsed gives 90. If sessionStartTime is
        // left at 0, the result is seconds since the epoch.
        return (GalderaDateUtil.getCurrentTimeMillis() - sessionStartTime) / 1000;
    }

    // ===== 连接类型 =====

    public static int getConnectType() {
        // Swaps the manager's codes: its 2 is reported as 1, its 1 as 2, and any other value as 3.
        if (ConnectManager2.getInstance().getConnectType() == 2) {
            return 1;
        }
        if (ConnectManager2.getInstance().getConnectType() == 1) {
            return 2;
        }
        return 3;
    }

    // ===== VR 支持状态 =====

    public static int getVrSupportStatus() {
        DebugUtil.log(DriveStatsUtil.class,"注释isVrSupport");
        return 1;
    }

    // ===== 设备标识 =====

    public static int getDeviceFlag() {
        // 1 when the config flag is enabled, 2 otherwise.
        return AppInfo.getConfig().isFlagEnabled() ? 1 : 2;
    }

    // ===== 手机状态 =====

    public static int getPhoneStatus2() {
        // Any non-zero phone status is reported as 2, and zero as 1.
        return ModuleStatusManage.getInstance().getPhoneStatus() != 0 ? 2 : 1;
    }

    // ===== 车牌号 =====

    public static String getPlateNumber() {
        try {
            // Reads the "plate" preference with the navigation activity as context. Any exception
            // is turned into an empty string.
            String plate = SharePreferenceUtil.getString(BaseFragment.getNaviActivity(), "plate", "");
            return TextUtils.isEmpty(plate) ? "" : plate;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // ===== 音乐播放状态 =====

    public static int getMusicPlayState() {
        // 2 while music is playing, 1 otherwise.
        return MusicPlayController.getInstance().isPlaying() ? 2 : 1;
    }

    // ===== 应用版本 =====

    public static String getAppVersionCode() {
        return String.valueOf(AppInfo.getVersionCode());
    }

    // ===== OS 版本 =====

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    // ===== 上报时间戳（秒）=====

    public static long getCurrentTimeSeconds() {
        // Uses the system clock directly, not GalderaDateUtil as getElapsedSeconds does.
        return System.currentTimeMillis() / 1000;
    }

    // ===== 启动时间 =====

    public static long getLaunchStartTime() {
        // Converts the application's launch timestamp from milliseconds to whole seconds.
        return BaiduNaviApplication.getInstance().mStatLaunchStartTime / 1000;
    }

    /** The start-up figures reported at launch (COMMON_0014). */
    public static java.util.Map<String, Object> getStats() {
        // A LinkedHashMap keeps the keys in the order they are put.
        java.util.Map<String, Object> stats = new java.util.LinkedHashMap<>();
        stats.put("launchTime", getLaunchStartTime());
        stats.put("connectType", getConnectType());
        stats.put("vehicleChannel", getVehicleChannel());
        stats.put("appVersion", getAppVersionCode());
        stats.put("osVersion", getOsVersion());
        return stats;
    }

    // ===== CUID 加密 =====

    public static String getEncodedCuid() {
        // A null or empty cuid gives an empty string. Otherwise the trimmed cuid is encoded.
        if (TextUtils.isEmpty(CLCoDriverUtil.getCuid())) {
            return "";
        }
        return EncodeUtil.encode(CLCoDriverUtil.getCuid().trim());
    }

    public static String getCuidMd5() {
        String cuid = CLCoDriverUtil.getCuid();
        if (TextUtils.isEmpty(cuid)) {
            return "";
        }
        // Same guard as getEncodedCuid, but returns the MD5 of the trimmed cuid.
        return Md5Util.toMd5(cuid.trim());
    }

    // ===== GPS 类型 =====

    public static String getGpsType() {
        // "1" when GPS is active, "2" otherwise.
        return GpsStatusManager.getInstance().isActive() ? "1" : "2";
    }

    // ===== 设备未接入 =====

    public static boolean isNotConnected() {
        // True when DisplayUtil reports no connection.
        return !DisplayUtil.getInstance().isConnected();
    }

    // ===== 播放指定序号音乐 =====

    public static boolean playMusicByIndex(int index) {
        // Nothing is played here. The method fetches the data source at index and returns whether
        // the controller reports it as subscribable.
        BaseMusicController controller = MusicPlayController.getInstance().getDataSource(index);
        return MusicPlayController.getInstance().isSubscribable(controller);
    }

    // ===== logic 值 =====

    public static int getCarLogicValue() {
        // Returns the logic value as reported by AlbumSubscriptionManager.
        return AlbumSubscriptionManager.getInstance().getLogicValue();
    }

    // ===== 歌单数量 =====

    public static int getLikedSongCount() {
        MusicPlayController musicPlayController = MusicPlayController.getInstance();
        // Data source 0 is the one queried for the liked, local and recently played lists. A
        // missing controller or a null list counts as 0.
        BaseMusicController controller = musicPlayController.getDataSource(0);
        if (controller != null) {
            List<MusicSongModel> songs = controller.getSongList("com.baidu.music.local.like");
            return songs != null ? songs.size() : 0;
        }
        return 0;
    }

    public static int getLocalSongCount() {
        MusicPlayController musicPlayController = MusicPlayController.getInstance();
        BaseMusicController controller = musicPlayController.getDataSource(0);
        if (controller != null) {
            // The local list is selected by LocalMusicManager.CURRENT_ALBUM_ID instead of a
            // literal id.
            List<MusicSongModel> songs = controller.getSongList(LocalMusicManager.CURRENT_ALBUM_ID);
            return songs != null ? songs.size() : 0;
        }
        return 0;
    }

    public static int getRecentPlayCount() {
        MusicPlayController musicPlayController = MusicPlayController.getInstance();
        BaseMusicController controller = musicPlayController.getDataSource(0);
        if (controller != null) {
            // Counts the recently played list of data source 0.
            List<MusicSongModel> songs = controller.getSongList("com.baidu.music.local.latestplay");
            return songs != null ? songs.size() : 0;
        }
        return 0;
    }

    // ===== 车辆信息 =====

    public static boolean hasCarInfo() {
        GalderaActivity activity = BaseFragment.getNaviActivity();
        String plate = SharePreferenceUtil.getString(activity, "plate", "");
        String brand = SharePreferenceUtil.getString(activity, "brand", "");
        String carType = SharePreferenceUtil.getString(activity, "brand_model", "");
        String year = SharePreferenceUtil.getString(activity, "year", "");
        // True only when all four preference values (plate, brand, brand_model and year) are
        // non-empty.
        return !TextUtils.isEmpty(plate) && !TextUtils.isEmpty(brand)
                && !TextUtils.isEmpty(carType) && !TextUtils.isEmpty(year);
    }

    // ===== Point 距离计算 =====

    public static long getPointDistance(Point from, Point to) {
        // Needs a from point with a non-zero integer coordinate and a to point that passes
        // HistoryInfoEnricher.isValid; otherwise the result is -1. Both points are scaled by
        // 100000 before differencing. For example, from (116.0, 39.0) to (116.01, 39.0) gives dx
        // of about 1000 and a distance of about 1000.
        if ((from.getIntX() != 0 || from.getIntY() != 0) && HistoryInfoEnricher.isValid(to)) {
            return getDistanceMeters((to.getDoubleX() * 100000.0)
                    - (from.getDoubleX() * 100000.0),
                    (to.getDoubleY() * 100000.0)
                            - (from.getDoubleY() * 100000.0));
        }
        return -1;
    }

    public static long getDistanceMeters(double dx, double dy) {
        // The Euclidean length, truncated to long: dx 3 and dy 4 give 5. Lengths of 10,000,000 or
        // more return -1, the same value as the invalid-point result.
        double distance = Math.sqrt((dx * dx) + (dy * dy));
        if (distance >= 10000000) {
            return -1;
        }
        return (long) distance;
    }

    // ===== BD09 → GCJ02 =====

    public static Point convertBd09ToGcj02(double x, double y) {
        // Delegates the BD09 to GCJ02 conversion to CoordinateUtil.
        return CoordinateUtil.bd09llTogcj02ll(x, y);
    }

    // ===== 坐标值归一化 =====

    /** 超出经度范围的值按放大 100000 倍处理，除以 100000 还原 */
    public static double normalizeLongitude(double x) {
        // Values within [-180, 180] pass through unchanged. Anything outside is divided by 100000,
        // so 11639712.0 becomes 116.39712.
        if (x >= -180 && x <= 180) {
            return x;
        }
        return x / 100000.0;
    }

    public static double normalizeLatitude(double y) {
        // Uses the [-90, 90] bound: 3990000.0 becomes 39.9, while 39.9 is returned as is.
        if (y >= -90 && y <= 90) {
            return y;
        }
        return y / 100000.0;
    }

    public static boolean isValidLongitude(double x) {
        // Uses the same bounds as the normalize methods, but only tests the value and never
        // divides it.
        return x >= -180 && x <= 180;
    }

    public static boolean isValidLatitude(double y) {
        return y >= -90 && y <= 90;
    }
}
