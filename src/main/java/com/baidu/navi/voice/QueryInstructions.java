package com.baidu.navi.voice;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.logic.RspData;
import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.navisdk.module.nearbysearch.poisearch.BNPoiSearcher;
import com.baidu.navisdk.ui.routeguide.asr.instruction.InstructionHelper;
import com.baidu.navisdk.ui.routeguide.mapmode.RGMapModeViewController;
import com.baidu.navisdk.ui.routeguide.mapmode.subview.RGMMMainAuxiliaryBridgeView;
import com.baidu.navisdk.ui.routeguide.model.RGSimpleGuideModel;
import com.baidu.navisdk.util.logic.BNLocationManagerProxy;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

/**
 * The answers the voice assistant speaks to questions during guidance (time and distance left, the next manoeuvre,
 * traffic, lights, main/auxiliary road), worded from the guidance models; and where the car is now.
 */
public class QueryInstructions {

    public interface GetCurLocationCallback {
        void success(SearchPoi poi);

        void fail();
    }

    /** Looks up the place at the car's position (reverse geocoding) and answers on the main thread. */
    public static void asynGetCurLocation(final GetCurLocationCallback callback) {
        GeoPoint car = BNLocationManagerProxy.getInstance().getNavingLastValidLocation();
        Handler answer = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                Object poi = msg.obj instanceof RspData ? ((RspData) msg.obj).mData : null;
                if (msg.arg1 == 0 && poi instanceof SearchPoi) {
                    callback.success((SearchPoi) poi);
                } else {
                    callback.fail();
                }
            }
        };
        if (car == null || !BNPoiSearcher.asynGetPoiByPoint(car, 1, 10000, answer)) {
            callback.fail();
        }
    }

    /** "20分钟,预计HH:mm到达". */
    public static String getRemainTimeStr() {
        return InstructionHelper.getRemainTimeStr(new StringBuilder()).toString();
    }

    public static String formatDistanceToChineseString() {
        return InstructionHelper.formatDistanceToChineseString();
    }

    /** "离目的地剩余X公里". */
    public static String getTotalRemainDist() {
        return "离目的地剩余" + formatDistanceToChineseString();
    }

    /** "离目的地剩余X公里大约需要Y分钟,预计…到达" (the same answer the navigation directive gives). */
    public static String getRemainDistAndTime() {
        return InstructionHelper.getRemainTimeStr(new StringBuilder(getTotalRemainDist()).append("大约需要")).toString();
    }

    /** The next manoeuvre: "X米后左转". */
    public static String getAskForword() {
        int remain = RGSimpleGuideModel.getInstance().getNextGuideInfo().getInt("remain_dist", 0);
        return RGSimpleGuideModel.getInstance().getFormatAfterMeters(remain)
                + RGSimpleGuideModel.getInstance().getVoiceTurnName();
    }

    public static String getCurRoadCondition() {
        return BNRouteGuider.getInstance().getCurRoadConditionText();
    }

    /** The lights ahead, or that none are known. */
    public static String getTrafficLight() {
        Bundle b = new Bundle();
        BNRouteGuider.getInstance().getRouteInfoInUniform(14, b);
        int count = b.getInt("trafficLight", 0);
        return count == 0 ? "暂无红绿灯信息，请稍候再试" : "前方还有" + count + "个红绿灯";
    }

    /** Asks guidance to move onto the main road when the car is on the auxiliary one. */
    public static String changeToMainRoad() {
        int type = RGMapModeViewController.getInstance().getMainAuxiliaryType();
        return switchRoad(type == 2 || type == 6 || type == 10, "已为您切换到主路", "当前不在辅路上");
    }

    /** Asks guidance to move onto the auxiliary road when the car is on the main one. */
    public static String changeToAuxiliaryRoad() {
        int type = RGMapModeViewController.getInstance().getMainAuxiliaryType();
        return switchRoad(type == 1 || type == 5, "已为您切换到辅路", "当前不在主路上");
    }

    private static String switchRoad(boolean possible, String done, String notPossible) {
        RGMMMainAuxiliaryBridgeView view = RGMapModeViewController.getInstance().getMainAuxiliaryBridgeView();
        if (!possible || view == null) {
            return notPossible;
        }
        view.performMainAuxClick();
        return done;
    }
}
