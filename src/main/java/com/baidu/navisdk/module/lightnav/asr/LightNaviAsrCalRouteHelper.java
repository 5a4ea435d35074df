package com.baidu.navisdk.module.lightnav.asr;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.ui.routeguide.asr.RGAsrHelper;

/**
 * A light-navigation route plan asked by voice (preference, via points, new destination): the next plan's
 * outcome is said when the planner answers; a cancelled plan says nothing.
 */
public class LightNaviAsrCalRouteHelper {
    public enum VoiceType {
        PREFER, DELETE_ALL_VIA, MODIFY_DES, ADD_VIA, ETA_QUERY
    }

    private static final LightNaviAsrCalRouteHelper INSTANCE = new LightNaviAsrCalRouteHelper();
    private VoiceType mVoiceType;
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            onRoutePlanResult(msg.what);
        }
    };

    public static LightNaviAsrCalRouteHelper getInstance() {
        return INSTANCE;
    }

    public void setCalByVoice(VoiceType type) {
        mVoiceType = type;
        BNRoutePlaner.getInstance().addRouteResultHandler(mHandler);
    }

    private void onRoutePlanResult(int what) {
        VoiceType type = mVoiceType;
        mVoiceType = null;
        BNRoutePlaner.getInstance().removeRouteResultHandler(mHandler);
        if (type == null || what == BNRoutePlaner.MSG_RP_CANCELED) {
            return;
        }
        boolean ok = what == BNRoutePlaner.MSG_RP_SUCCESS;
        String tts;
        switch (type) {
            case PREFER:
                tts = ok ? "已为您切换路线偏好" : "路线偏好切换失败";
                break;
            case DELETE_ALL_VIA:
                tts = ok ? "已为您删除途经点" : "删除途经点失败";
                break;
            case MODIFY_DES:
                tts = ok ? "已为您修改终点" : "修改终点失败";
                break;
            default:
                tts = ok ? "已为您添加途经点" : "添加途经点失败";
                break;
        }
        LightNaviAsrManager.getInstance().response(RGAsrHelper.createEndingResponse(tts));
    }
}
