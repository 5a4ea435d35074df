/*
 * Singleton implementation of XDVoiceCallback whose methods mostly just log under the XDVoice tag
 * or do nothing. Only two methods read outside state: xdWakeEnable checks navigation and
 * route-plan state plus the cloud config, and xdIsWakeUpOn reads the global voice wake-up setting.
 * No state is kept between calls.
 */
package com.baidu.baidunavis.control;

import android.os.Bundle;

import com.baidu.baidunavis.BaiduNaviManager;
import com.baidu.mapframework.common.config.GlobalConfig;
import com.baidu.navisdk.asr.interfaces.BNAsrUIEventListener;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.module.cloudconfig.CloudlConfigDataModel;
import com.baidu.navisdk.ui.routeguide.asr.panel.BNVoiceEventListener;
import com.baidu.navisdk.ui.routeguide.asr.xdvoice.XDVoiceCallback;
import com.baidu.navisdk.asr.BNAsrResponse;
import com.baidu.navisdk.util.common.LogUtil;

public class XDVoiceController implements XDVoiceCallback{

    private static volatile XDVoiceController INSTANCE;

    /**
     * Double-checked lazy creation: the volatile field lets callers skip the lock once INSTANCE is
     * published. The second null check under the lock stops two racing threads from each creating
     * an instance.
     */
    public static XDVoiceController getInstance() {
        if (INSTANCE == null) {
            synchronized (XDVoiceController.class) {
                if (INSTANCE == null) {
                    INSTANCE = new XDVoiceController();
                }
            }
        }
        return INSTANCE;
    }

    private static final String TAG = "XDVoice";

    private XDVoiceController() {

    }

    @Override
    public void voiceEnable(int windowOrientation, int width) {

    }

    @Override
    public void voiceRestore() {
        LogUtil.e(TAG, "voiceRestore");

    }

    @Override
    public void showPanel() {
        LogUtil.e(TAG, "showPanel");
    }

    @Override
    public void closePanel() {
        LogUtil.e(TAG, "closePanel");
    }

    @Override
    public void xdWakeEnable(boolean enable) {
        // Enabling is refused with a log line while navigation has begun on an international route
        // plan; disabling always passes this check.
        if (enable && BaiduNaviManager.getInstance().isNaviBegin() && BNRoutePlaner.getInstance().isInternationalRP()) {
            LogUtil.e(TAG, "is International && not allow enable xd wake");
            return;
        }
        // Past that check the call only logs, and only when the cloud config's xdVoice value is 0;
        // nothing is switched or stored.
        if (CloudlConfigDataModel.getInstance().mCommonConfig.xdVoice == 0) {
            LogUtil.e(TAG, "xdWakeEnable > " + enable);
        }
    }

    @Override
    public boolean xdIsWakeEnable() {
        // Hard-coded false, regardless of any xdWakeEnable call.
        return false;
    }

    @Override
    public void startAsr() {
    }

    @Override
    public void startAsr(Bundle bundle) {
        // A null bundle is ignored; a non-null one is only logged.
        if (bundle != null) {
            LogUtil.e(TAG, "startAsr - bundle = " + bundle.toString());
        }
    }

    @Override
    public void cancelAsr() {
        LogUtil.e(TAG, "cancelAsr");
    }

    @Override
    public void stopAsr() {
        LogUtil.e(TAG, "stopAsr");
    }

    @Override
    public boolean xdIsWakeUpOn() {
        return GlobalConfig.getInstance().isVoiceWakeUpOn();
    }

    @Override
    public void response(BNAsrResponse xdVoiceResponse) {
    }

    @Override
    public void setFirstStartVoice(boolean firstStartVoice) {

    }

    @Override
    public void setNavVoiceListener(BNVoiceEventListener listener) {

    }

    @Override
    public void setNavVoiceUIEventListener(BNAsrUIEventListener navAsrVoiceListener) {

    }

    @Override
    public void uiStart(String keywords) {

    }

    @Override
    public void uiPlay() {

    }

    @Override
    public void uiFinish() {

    }


}
