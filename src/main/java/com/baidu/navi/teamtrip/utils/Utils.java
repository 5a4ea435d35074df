/*
 * Helpers for the team-trip screens: parsing "lon,lat" strings and second-based timestamps,
 * toggling the soft keyboard, copying coordinates between two GeoPoint classes, and measuring
 * distance to the team destination. The distance helpers read the destination from TTModelManager
 * and convert it and the other point from MC with mc2Gcj02. They then rescale both into E6 fields
 * and combine the differences. tryGetDestinationDetail starts a fetch that resolves a still-zero
 * destination by locId and pushes it to TTModelManager and TTMapManager, sharing the static
 * retryCnt.
 */
package com.baidu.navi.teamtrip.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.baidu.baidumaps.poi.controller.PoiSearchHelper;
import com.baidu.mapframework.location.LocationChangeListener;
import com.baidu.mapframework.location.LocationManager;
import com.baidu.navi.teamtrip.map.TTMapManager;
import com.baidu.navi.teamtrip.module.TTDestinationModel;
import com.baidu.navi.teamtrip.module.TTMemberModel;
import com.baidu.navi.teamtrip.module.TTModelManager;
import com.baidu.navisdk.util.common.CoordinateTransformUtil;
import com.baidu.navisdk.util.common.MD5;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class Utils {
    /**
     * Expects "longitude,latitude", e.g. "1.5,2.5" gives longitude 1.5 and latitude 2.5; null or
     * anything that does not split into exactly two parts gives (0,0), while a non-numeric part
     * throws from parseDouble.
     */
    public static GeoPoint parsePointFromStr(String locStr) {
        GeoPoint geoPoint = new GeoPoint(0.0, 0.0);
        if (locStr == null) {
            return geoPoint;
        }
        String[] locArr = locStr.split(",");
        if (locArr.length == 2) {
            geoPoint.setLongitude(Double.parseDouble(locArr[0]));
            geoPoint.setLatitude(Double.parseDouble(locArr[1]));
        }
        return geoPoint;
    }

    /**
     * The input is seconds since the epoch, multiplied by 1000 for Date; null (which
     * String.valueOf turns into "null") or non-numeric text fails in parseLong, is caught, and
     * gives the empty string.
     */
    public static String parseDateFromStamp(String timeStampStr) {
        String result = "";
        try {
            // 时间戳转换为时间
            SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy年MM月dd号HH时", Locale.getDefault());
            result = formatter1.format(new Date(Long.parseLong(String.valueOf(timeStampStr)) * 1000));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Uses BD09 coordinates, longitude first, which is the order parsePointFromStr reads back.
     */
    public static String getCurLocationStr() {
        LocationManager.LocData locData = LocationManager.getInstance().getCurLocation(LocationChangeListener.CoordType.CoordType_BD09);
        return locData.longitude + "," + locData.latitude;

    }

    /**
     * SHOW_FORCED shows the keyboard even when it was not explicitly requested.
     */
    public static void showInputMethod(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager manager = ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
        if (manager != null) {
            manager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }
    }

    public static void hideInputMethod(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager manager = ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * With no focused view a null token is passed; any exception, such as one from a null
     * activity, is printed and swallowed.
     */
    public static void hideInputMethod(Activity activity) {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus() != null
                        ? activity.getCurrentFocus().getWindowToken()
                        : null, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies only the E6 longitude and latitude; the overload below does the reverse.
     */
    public static GeoPoint convertGeoPoint(com.baidu.nplatform.comapi.basestruct.GeoPoint point) {
        GeoPoint geoPoint = new GeoPoint(0, 0);
        geoPoint.setLongitudeE6(point.getLongitudeE6());
        geoPoint.setLatitudeE6(point.getLatitudeE6());
        return geoPoint;
    }

    public static com.baidu.nplatform.comapi.basestruct.GeoPoint convertGeoPoint(GeoPoint point) {
        com.baidu.nplatform.comapi.basestruct.GeoPoint geoPoint = new com.baidu.nplatform.comapi.basestruct.GeoPoint(0, 0);
        geoPoint.setLongitudeE6(point.getLongitudeE6());
        geoPoint.setLatitudeE6(point.getLatitudeE6());
        return geoPoint;
    }

    /**
     * Returns a fixed message when no destination is set or when the destination converts to
     * (0,0); otherwise it gives meters below 1000 and kilometres from there on.
     */
    public static String getDistanceStr(TTMemberModel memberModel) {
        TTDestinationModel teamDestination = TTModelManager.instance().getTeamDestination();
        if (teamDestination == null) {
            return "尚未设置终点";
        }
        Bundle bundle = mc2Gcj02(teamDestination.point.getLongitudeE6(), teamDestination.point.getLatitudeE6());
        GeoPoint geoPoint = new GeoPoint(0, 0);
        // MC2LL's "LLx"/"LLy" values are scaled by 100000 and truncated to int for the E6 setters;
        // the member point and both getDistance overloads do the same.
        geoPoint.setLongitudeE6((int) (bundle.getDouble("LLx") * 100000));
        geoPoint.setLatitudeE6((int) (bundle.getDouble("LLy") * 100000));
        // The E6 values are ints, so this amounts to testing that both are exactly zero.
        if (Math.abs(geoPoint.getLatitudeE6()) < 1e-5 && Math.abs(geoPoint.getLongitudeE6()) < 1e-5) {
            return "无法计算与终点距离";
        }

        bundle = mc2Gcj02(memberModel.location.getLongitudeE6(), memberModel.location.getLatitudeE6());
        GeoPoint point = new GeoPoint(0, 0);
        point.setLongitudeE6((int) (bundle.getDouble("LLx") * 100000));
        point.setLatitudeE6((int) (bundle.getDouble("LLy") * 100000));
        double x = geoPoint.getLatitude() - point.getLatitude();
        double y = geoPoint.getLongitude() - point.getLongitude();
        // The latitude and longitude differences are combined by Pythagoras and truncated to int.
        int distance = (int) Math.sqrt(x * x + y * y);
        if (distance < 1000) {
            return "距终点" + distance + "m";
        } else {
            // Integer division first drops to tenths: 1234 / 100 is 12, then 12 / 10f is 1.2,
            // giving "距终点1.2km".
            return "距终点" + distance / 100 / 10f + "km";
        }
    }

    /**
     * 通过终点和其他位置计算距离大小
     */
    public static double getDistance(int jd, int wd) {
        // Same computation as getDistanceStr but returning the raw double; 0 comes back both when
        // there is no destination and when it converts to (0,0). The call below passes wd as mcX
        // and jd as mcY.
        TTDestinationModel teamDestination = TTModelManager.instance().getTeamDestination();
        if (teamDestination == null) {
            return 0;
        }
        Bundle bundle = mc2Gcj02(teamDestination.point.getLongitudeE6(), teamDestination.point.getLatitudeE6());
        GeoPoint geoPoint = new GeoPoint(0, 0);
        geoPoint.setLongitudeE6((int) (bundle.getDouble("LLx") * 100000));
        geoPoint.setLatitudeE6((int) (bundle.getDouble("LLy") * 100000));
        if (Math.abs(geoPoint.getLatitudeE6()) < 1e-5 && Math.abs(geoPoint.getLongitudeE6()) < 1e-5) {
            return 0;
        }
        bundle = mc2Gcj02(wd, jd);
        GeoPoint point = new GeoPoint(0, 0);
        point.setLongitudeE6((int) (bundle.getDouble("LLx") * 100000));
        point.setLatitudeE6((int) (bundle.getDouble("LLy") * 100000));
        double x = geoPoint.getLatitude() - point.getLatitude();
        double y = geoPoint.getLongitude() - point.getLongitude();
        double dstValue = Math.sqrt(x * x + y * y);
        return dstValue;
    }

    /**
     * 通过终点和其他位置计算距离大小
     */
    public static double getDistance(TTMemberModel model) {
        // Same as the int overload, using the member's location as the other point.
        TTDestinationModel teamDestination = TTModelManager.instance().getTeamDestination();
        if (teamDestination == null) {
            return 0;
        }
        Bundle bundle = mc2Gcj02(teamDestination.point.getLongitudeE6(), teamDestination.point.getLatitudeE6());
        GeoPoint geoPoint = new GeoPoint(0, 0);
        geoPoint.setLongitudeE6((int) (bundle.getDouble("LLx") * 100000));
        geoPoint.setLatitudeE6((int) (bundle.getDouble("LLy") * 100000));
        if (Math.abs(geoPoint.getLatitudeE6()) < 1e-5 && Math.abs(geoPoint.getLongitudeE6()) < 1e-5) {
            return 0;
        }

        bundle = mc2Gcj02(model.location.getLongitudeE6(), model.location.getLatitudeE6());
        GeoPoint point = new GeoPoint(0, 0);
        point.setLongitudeE6((int) (bundle.getDouble("LLx") * 100000));
        point.setLatitudeE6((int) (bundle.getDouble("LLy") * 100000));

        double x = geoPoint.getLatitude() - point.getLatitude();
        double y = geoPoint.getLongitude() - point.getLongitude();
        double dstValue = Math.sqrt(x * x + y * y);
        return dstValue;
    }

    /**
     * 判断要更改视图元素的Fragment当前是否安全，尤其是可能在子线程中执行的耗时操作中
     */
    public static boolean isDangerFragment(Fragment fragment) {
        // Returns true as soon as one check fails, and false only with a live activity and a view,
        // when the fragment is added, not removing and not detached. getActivity is null-checked
        // before isDestroyed is called on it.
        if (fragment == null) {
            return true;
        }
        if (fragment.getActivity() == null) {
            return true;
        }
        if (fragment.getActivity().isDestroyed()) {
            return true;
        }
        if (fragment.getView() == null) {
            return true;
        }
        if (!fragment.isAdded()) {
            return true;
        }
        if (fragment.isRemoving()) {
            return true;
        }
        if (fragment.isDetached()) {
            return true;
        }
        return false;
    }

    /**
     * Callers read the result under "MCx" and "MCy".
     */
    public static Bundle gjc02ToMc(double lon, double lat) {
        return CoordinateTransformUtil.LL2MC(lon, lat);
    }

    /**
     * Callers read the result under "LLx" and "LLy".
     */
    public static Bundle mc2Gcj02(int mcX, int mcY) {
        return CoordinateTransformUtil.MC2LL(mcX, mcY);
    }

    /**
     * Shared by every fetch chain; tryGetDestinationDetail resets it to 0 before starting one.
     */
    private static int retryCnt = 0;

    /**
     * The handler runs on the main looper, so replies, retries and the model and map updates all
     * happen on the main thread.
     */
    private static void asyncGetPoiDetail(TTDestinationModel model) {
        PoiSearchHelper.getInstance().fetchPointByUid(model.locId, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (!TTModelManager.instance().teamNull()) {
                    return;
                }
                // Replies are ignored unless teamNull() is true. Only what 1002002 with arg1 0
                // updates the model: msg.obj is an E6 GeoPoint, divided by 100000 into degrees,
                // converted to MC and written into the model before both managers are told. That
                // what with a non-zero arg1 ends the chain. Any other what retries while the
                // post-incremented retryCnt is below 5, so at most five retries follow the first
                // request.
                if (msg.what == 1002002) {
                    if (msg.arg1 == 0) {
                        //根据uid查poi详情成功
                        com.baidu.nplatform.comapi.basestruct.GeoPoint gcj02 = (com.baidu.nplatform.comapi.basestruct.GeoPoint) msg.obj;
                        Bundle bundle = Utils.gjc02ToMc(gcj02.getLongitudeE6() / 100000d, gcj02.getLatitudeE6() / 100000d);
                        model.point.setLongitudeE6(bundle.getInt("MCx"));
                        model.point.setLatitudeE6(bundle.getInt("MCy"));
                        TTModelManager.instance().updateDestination(model);
                        TTMapManager.instance().updateDestination(model);
                    }
                } else {
                    // 查询失败时重试，最多5次
                    if (retryCnt++ < 5) {
                        asyncGetPoiDetail(model);
                    }
                }
            }
        });
    }

    /**
     * Fetches only when a destination exists and both its coordinates are still zero, which marks
     * a point not yet resolved from its locId.
     */
    public static void tryGetDestinationDetail() {
        if (TTModelManager.instance().getTeamDestination() == null) {
            return;
        }
        //点坐标为0，说明需要再次获取一次坐标
        if (TTModelManager.instance().getTeamDestination().point.getLongitudeE6() != 0
                || TTModelManager.instance().getTeamDestination().point.getLatitudeE6() != 0) {
            return;
        }
        retryCnt = 0;
        asyncGetPoiDetail(TTModelManager.instance().getTeamDestination());
    }

    /**
     * 生成本地队伍信息的MD5
     */
    public static String genLocalTeamMd5() {
        // An empty string means no team. Otherwise the code concatenates, in this order and
        // without separators, the destination's locId (only if its name is non-empty), each via's
        // locId, each member's userId and nickname, then team name, team expiry and code expiry,
        // and hashes the result. Reordering these appends changes every result.
        if (TTModelManager.instance().teamNull()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        TTDestinationModel ttDestinationModel = TTModelManager.instance().getTeamDestination();
        if (ttDestinationModel != null && !TextUtils.isEmpty(ttDestinationModel.name)) {
            builder.append(ttDestinationModel.locId);
        }
        if (ttDestinationModel != null && ttDestinationModel.vias != null && ttDestinationModel.vias.size() != 0) {
            for (int i = 0; i < ttDestinationModel.vias.size(); i++) {
                builder.append(ttDestinationModel.vias.get(i).locId);
            }
        }
        ArrayList<TTMemberModel> modelList = TTModelManager.instance().getTeamMembers();
        if (modelList != null && modelList.size() != 0) {
            for (int j = 0; j < modelList.size(); j++) {
                builder.append(modelList.get(j).userId);
                builder.append(modelList.get(j).nickname);
            }
        }
        builder.append(TTModelManager.instance().getTeamName());
        builder.append(TTModelManager.instance().getTeamExpireTime());
        builder.append(TTModelManager.instance().getCodeExpireTime());
        // getBytes() encodes the hashed text in the platform default charset.
        String textToMD5 = MD5.toMD5(builder.toString().getBytes());
        return textToMD5;
    }
}
