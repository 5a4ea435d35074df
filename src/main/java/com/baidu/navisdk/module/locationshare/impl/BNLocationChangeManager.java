/*
 * Throttles and sends the user's map position for location sharing. Two paths call
 * sendCurLocation: onLocationChange, which sends when a configured interval has passed or the user
 * has moved far enough, and a Timer started by init, which resends on a fixed period. Each send
 * first hands a locally built result to the long-link callback from BNLocationShareManager, then
 * uploads the position over HTTP and forwards a matching server reply to that callback. Sending
 * stops itself through unInit once sharing is closed or the user is logged out.
 */
package com.baidu.navisdk.module.locationshare.impl;

import com.baidu.mapframework.api2.ComAPIManager;
import com.baidu.mapframework.api2.ComLongLinkDataCallback;
import com.baidu.mapframework.api2.EComLongLinkStatus;
import com.baidu.mapframework.location.LocationManager.LocData;
import com.baidu.navisdk.framework.BNMapProxy;
import com.baidu.navisdk.framework.interfaces.BNInterfaceFactory;
import com.baidu.navisdk.module.cloudconfig.CloudlConfigDataModel;
import com.baidu.navisdk.module.locationshare.model.GroupInfoManager;
import com.baidu.navisdk.module.locationshare.network.HttpRequestManager;
import com.baidu.navisdk.util.common.CoordinateTransformUtil;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.http.center.BNHttpTextResponseHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BNLocationChangeManager {

    private static final String TAG = "BNLocationChangeManager";

    /**
     * Position of the last send made by onLocationChange; the distance check measures from here,
     * so small moves add up until they pass the threshold.
     */
    private LocData mLastLocation = new LocData();
    private long mIntervalLastTimeMillis;// 上次定时发送位置的时间
    private long mDistanceLastTimeMillis;// 上次距离超值发送位置的时间
    /**
     * Created by init, cancelled and nulled by unInit; a cancelled Timer cannot schedule again, so
     * init builds a new one. The task runs on this timer's thread, so sendCurLocation runs there
     * as well as on the caller's thread.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;

    public static BNLocationChangeManager getInstance() {
        return InstanceHolder.HOLDER;
    }

    /**
     * Sends when more than naviSendLocationInterval seconds have passed since the last send;
     * otherwise, at most every 2 seconds, it sends if the distance from mLastLocation exceeds
     * naviSendLocationDistance. Example: with an interval of 10 and a send at t=0, a call at
     * t=5000 ms fails the first test and passes the 2000 ms gate, so it sends only if the move is
     * long enough; a call at t=1500 ms does nothing.
     */
    public void onLocationChange(int locLongitude, int locLatitude) {
        if (!BNLocationShareManager.getInstance().isLocationShareOpen()) {
            return;
        }
        if (!BNMapProxy.userIsLogin()) {
            return;
        }
        LocData locData = new LocData();
        locData.longitude = locLongitude;
        locData.latitude = locLatitude;
        // A 0,0 position is replaced by the same fallback coordinates getCurLocation uses.
        if (locLongitude == 0 && locLatitude == 0) {
            locData.longitude = 12958160;// 默认位置
            locData.latitude = 4825947;
        }

        long curTimeInMillis = System.currentTimeMillis();
        long intervalTimeDiffInMillis = curTimeInMillis - mIntervalLastTimeMillis;
        long distanceTimeDiffInMillis = curTimeInMillis - mDistanceLastTimeMillis;

        // The config value is in seconds, hence the multiply by 1000.
        if (intervalTimeDiffInMillis > CloudlConfigDataModel.getInstance().mLocationShareConfig.naviSendLocationInterval * 1000) {// 时间距离
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "intervalTimeDiffInMillis =" + intervalTimeDiffInMillis
                        + ", sendCurLocation()");
            }
            sendCurLocation(locData);
            // Both timestamps move together, so after any send the distance branch also waits
            // another 2 seconds.
            mLastLocation = locData;
            mIntervalLastTimeMillis = curTimeInMillis;
            mDistanceLastTimeMillis = curTimeInMillis;
        } else if (distanceTimeDiffInMillis > 2000) {// 距离距离
            double distanceMoved = CoordinateTransformUtil.getDistanceByMc(locData.longitude,
                    locData.latitude, mLastLocation.longitude, mLastLocation.latitude);
            if (distanceMoved > CloudlConfigDataModel.getInstance().mLocationShareConfig.naviSendLocationDistance) {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "distanceTimeDiffInMillis =" + distanceTimeDiffInMillis + ", distanceMoved =" + distanceMoved
                            + ", sendCurLocation()");
                }
                sendCurLocation(locData);
                mLastLocation = locData;
                mIntervalLastTimeMillis = curTimeInMillis;
                mDistanceLastTimeMillis = curTimeInMillis;
            }
        }
    }

    private BNLocationChangeManager() {
    }

    /**
     * Cancels the earlier task, then schedules a new one with fixedSendLocationInterval seconds as
     * both first delay and period. The task passes null, so each run reads a fresh position.
     * Nothing is scheduled when mTimer is null.
     */
    private void startTimerTask() {
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                sendCurLocation(null);
            }
        };
        if (mTimer != null) {
            mTimer.schedule(mTimerTask, CloudlConfigDataModel.getInstance().mLocationShareConfig.fixedSendLocationInterval * 1000,
                    CloudlConfigDataModel.getInstance().mLocationShareConfig.fixedSendLocationInterval * 1000);
        }
    }

    /**
     * Starts periodic sending only while sharing is open, the user is logged in and navigation has
     * not begun. Zeroing both timestamps makes the next onLocationChange send at once, and one
     * position is sent immediately without waiting for the first period.
     */
    public synchronized void init() {
        if (!BNLocationShareManager.getInstance().isLocationShareOpen()) {
            return;
        }
        if (!BNMapProxy.userIsLogin()) {
            return;
        }
        if (BNInterfaceFactory.getInstance().obtainGuidePageInterface().isNaviBegin()) {
            return;
        }
        if (mTimer == null) {
            mTimer = new Timer(TAG);
        }
        mIntervalLastTimeMillis = 0;
        mDistanceLastTimeMillis = 0;
        startTimerTask();
        sendCurLocation(null);
    }

    /**
     * Each field is checked for null, so repeat calls do nothing more. sendCurLocation also calls
     * this, so a timer run can stop its own timer.
     */
    public synchronized void unInit() {
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * A null locData means read the current location. The callback first gets a locally built
     * message with this user's location and the send time in seconds, before the server answers;
     * the HTTP upload follows whether or not a callback exists.
     */
    private void sendCurLocation(LocData locData) {
        if (!BNLocationShareManager.getInstance().isLocationShareOpen()) {
            unInit();
            return;
        }
        if (!BNMapProxy.userIsLogin()) {
            unInit();
            return;
        }
        if (locData == null) {
            locData = getCurLocation();
        }
        final LocData _locData = locData;
        // Captured once and reused by the success handler, so a reply goes to the callback present
        // when the request was made.
        ComLongLinkDataCallback longlinkCallback = BNLocationShareManager.getInstance().getLongLinkCallback();
        try {
            if (longlinkCallback != null) {
                JSONObject jsonObjectRoot = new JSONObject();
                JSONObject resultJsonObject = new JSONObject();
                resultJsonObject.put("error", 0);
                resultJsonObject.put("type", 3003);
                JSONObject locsJsonObject = new JSONObject();
                locsJsonObject.put("group_id", GroupInfoManager.getInstance().getGroupId());
                JSONArray listJsonArr = new JSONArray();
                JSONObject listJsonObject = new JSONObject();
                listJsonObject.put("user_id", GroupInfoManager.getSelfUserId());
                listJsonObject.put("location", _locData.longitude + "," + _locData.latitude);
                listJsonObject.put("last_active_time", "" + System.currentTimeMillis() / 1000);// 秒
                listJsonArr.put(listJsonObject);
                locsJsonObject.put("list", listJsonArr);
                jsonObjectRoot.put("result", resultJsonObject);
                jsonObjectRoot.put("locs", locsJsonObject);
                longlinkCallback.onReceiveData(EComLongLinkStatus.OK, 0, jsonObjectRoot.toString().getBytes(), false);// 假数据
            }
        } catch (JSONException e) {
            if (LogUtil.LOGGABLE) {
                LogUtil.printException(TAG + ", sendCurLocation", e);
            }
        }
        Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("location", _locData.longitude + "," + _locData.latitude);
        params.put("group_id", GroupInfoManager.getInstance().getGroupId());
        params.put("origin", "1");
        params.put("mode", "2");
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "sendCurLocation()");
        }
        HttpRequestManager.getInstance().performHttpRequest("user/uploc/", params, new BNHttpTextResponseHandler() {
            @Override
            public void onSuccess(int i, String s) {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "onSuccess(), responseString=" + s);
                }
                try {
                    JSONObject jsonObjectRoot = new JSONObject(s);
                    // getJSONObject throws when result is missing, which lands in the catch; the
                    // -1 defaults of optInt stop forwarding when error or type is absent.
                    JSONObject resultJsonObject = jsonObjectRoot.getJSONObject("result");
                    int error = resultJsonObject.optInt("error", -1);
                    int type = resultJsonObject.optInt("type", -1);
                    // Only a reply with error 0 and type 3003, the pair the local message uses, is
                    // forwarded as raw bytes.
                    if (error == 0 && type == 3003) {
                        if (longlinkCallback != null) {
                            longlinkCallback.onReceiveData(EComLongLinkStatus.OK, 0, s.toString().getBytes(), false);
                        }
                    }
                } catch (JSONException e) {
                    if (LogUtil.LOGGABLE) {
                        LogUtil.printException(TAG + ", sendCurLocation", e);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String s, Throwable throwable) {
                if (LogUtil.LOGGABLE) {
                    LogUtil.e(TAG, "onFailure(), responseString=" + s);
                }
            }
        });
    }

    /**
     * Returns the result of clone() on the location API's current fix, or a new LocData with the
     * fallback coordinates when the API returns null.
     */
    public LocData getCurLocation() {
        LocData locData = ComAPIManager.getComAPIManager().getLocationApi().getCurrentLocation();
        if (locData != null) {
            LocData locDataClone = locData.clone();
            if (LogUtil.LOGGABLE) {
                LogUtil.e(TAG, "getCurLocation(), locDataClone.longitude=" + locDataClone.longitude + ", locDataClone.latitude=" + locDataClone.latitude);
            }
            return locDataClone;
        } else {
            LocData defaultData = new LocData();
            defaultData.longitude = 12958160;// 默认位置
            defaultData.latitude = 4825947;
            return defaultData;
        }

    }

    /**
     * HOLDER is created when the JVM initializes this class, at the latest on the first
     * getInstance call.
     */
    public static class InstanceHolder {
        public static BNLocationChangeManager HOLDER = new BNLocationChangeManager();
    }

}
