/*
 * Handles the recognizer's lifecycle callbacks for route guidance by moving the route-guide state
 * machine into and out of its voice state. onStartBefore first leaves the enlarged-road-map,
 * browse-map or nearby-search states. onStart enters the voice state, cancels business audio,
 * pauses scenic features and registers a TTS listener and an event subscription. onStop removes
 * both again, clears notification views and leaves the voice state. While subscribed, onEvent
 * stops the recognizer when a type-0 CustomVoiceMessageBean arrives, the assistant is roused and
 * the TTS play status is true.
 */
package com.baidu.navisdk.ui.routeguide.asr;

import android.os.Bundle;

import com.baidu.navisdk.asr.BNAsrManager;
import com.baidu.navisdk.asr.interfaces.IBNAsrLife;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.comapi.tts.TTSPlayerControl;
import com.baidu.navisdk.framework.message.BNEventCenter;
import com.baidu.navisdk.framework.message.bean.CustomVoiceMessageBean;
import com.baidu.navisdk.module.business.BusinessActivityPlayerManager;
import com.baidu.navisdk.module.powersavemode.PowerSaveManager;
import com.baidu.navisdk.ui.routeguide.asr.xdvoice.busi.ModifyDestinationFactory;
import com.baidu.navisdk.ui.routeguide.control.RGNotificationController;
import com.baidu.navisdk.ui.routeguide.control.RGViewController;
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM;
import com.baidu.navisdk.ui.routeguide.mapmode.RGMapModeViewController;
import com.baidu.navisdk.ui.routeguide.model.RGEnlargeRoadMapModel;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.statistic.userop.UserOPController;

public class RGAsrLife implements IBNAsrLife, BNEventCenter.BNOnEvent {
    public static final String TAG = "XDVoice";
    @Override
    public void onStartBefore() {
        disposeStateBeforeEnterVoice();
    }

    @Override
    public void onStart(boolean doFuseOrIntroAnim, boolean byClick) {
        BusinessActivityPlayerManager.getInstance().cancelPlayAudio();
        // The animation flag is honored only for sessions started by a click; any other start
        // enters the voice state without it.
        if (byClick) {
            this.entryVoiceState(doFuseOrIntroAnim);
        } else {
            this.entryVoiceState(false);
        }
        PowerSaveManager.getInstance().onAsrStart();
        RGMapModeViewController.getInstance().showScenicBtnIfNeeded(false);
        RGMapModeViewController.getInstance().stopScenicBroadcastIfNeeded();
        TTSPlayerControl.addTTSPlayStateListener(mTTSPlayStateListener);
        // The event subscription is held only for the length of the voice session; onStop
        // unregisters it.
        BNEventCenter.getInstance().register(this, CustomVoiceMessageBean.class);
    }

    @Override
    public void onStop() {
        // Voice output is stopped before the views are cleared and the voice state is left, so no
        // reply keeps playing after the session ends.
        TTSPlayerControl.stopVoiceTTSOutput();
        RGEnlargeRoadMapModel.getInstance().resetDataForEnlargeMapHide();
        RGNotificationController.getInstance().hideAllCheckboxView();
        RGNotificationController.getInstance().hideAllOperableView();
        exitVoiceState();
        PowerSaveManager.getInstance().onAsrStop();
        // If the modify-destination view is still showing, it is closed together with the session.
        if (ModifyDestinationFactory.getInstance().getNavModDes().isShow()) {
            ModifyDestinationFactory.getInstance().getNavModDes().exit();
        }
        RGMapModeViewController.getInstance().showScenicBtnIfNeeded(true);
        TTSPlayerControl.removeTTSPlayStateListener(mTTSPlayStateListener);
        BNEventCenter.getInstance().unregister(this);
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public void onWakeUp(int status) {

        // A user-operation statistic is recorded on every wake-up, whatever the status.
        UserOPController.getInstance().add("3.c.z", null, null, "1");

        // The awakened flag is stored the first time a wake-up arrives with status 0.
        // createEndingResponse reads this flag and stops adding its tip once it is set.
        if (!BNSettingManager.isXDAwakened() && status == 0) {
            BNSettingManager.setXDAwakened();
        }
    }

    private void entryVoiceState(boolean doFuseOrIntroAnim) {
        Bundle bundle = new Bundle();
        // The animation choice travels to the state machine in the bundle under
        // SHOW_WITH_FUSE_ANIM, together with the enter event.
        bundle.putBoolean("SHOW_WITH_FUSE_ANIM", doFuseOrIntroAnim);
        RouteGuideFSM.getInstance().run("进入语音态", bundle);
    }

    private void disposeStateBeforeEnterVoice() {
        // Only the top state is checked. EnlargeRoadmap is hidden. Within browse states, BrowseMap
        // restores the route highlight and leaves browsing, and NearbySearch leaves the
        // along-route search. Any other state is left as it is.
        LogUtil.e(TAG, "disposeStateBeforeEnterVoice curState = " + RouteGuideFSM.getInstance().getTopState());
        //放大图点语音进入
        if (RouteGuideFSM.getInstance().getTopState().equals("EnlargeRoadmap")) {
            RouteGuideFSM.getInstance().run("收到放大图隐藏消息");
        } else if (RouteGuideFSM.getInstance().isBrowseState()) {
            if (RouteGuideFSM.getInstance().getTopState().equals("BrowseMap")) {
                BNMapController.getInstance().recoveryHighLightRoute();
                //退出预览态到语音态
                RouteGuideFSM.getInstance().run("退出游览态");
            } else if (RouteGuideFSM.getInstance().getTopState().equals("NearbySearch")) {
                RouteGuideFSM.getInstance().run("退出沿途搜索态");
            }
        }
    }

    private void exitVoiceState() {
        // When Voice is not the top state, it is removed from beneath the top state first. The
        // exit event and the guide-panel refresh then run in every case.
        if (!"Voice".equals(RouteGuideFSM.getInstance().getTopState())) {
            RouteGuideFSM.getInstance().runRemoveState("Voice");
        }
        RouteGuideFSM.getInstance().run("退出语音态");
        RGViewController.getInstance().refreshGuidePanelMode();
    }

    /**
     * The listener only logs; onStart registers it and onStop removes it.
     */
    private TTSPlayerControl.OnTTSPlayStateListener mTTSPlayStateListener
            = new TTSPlayerControl.OnTTSPlayStateListener() {
        @Override
        public void onPlayStart(String logId) {
            LogUtil.e(TAG, "onPlayStart()");
        }

        @Override
        public void onPlayEnd(String logId) {
            LogUtil.e(TAG, "onPlayEnd()");
        }

        @Override
        public void onPlayStop() {
            LogUtil.e(TAG, "onPlayStop()");

        }
    };

    @Override
    @Deprecated
    public void onEvent(Object o) {
        if (o instanceof CustomVoiceMessageBean) {
            LogUtil.e(TAG, "receive CustomVoiceMessageBean");
            // Only type-0 messages act, and only while the assistant is roused and
            // getTTSPlayStatus returns true.
            if (((CustomVoiceMessageBean) o).getType() == 0) {
                LogUtil.e(TAG, "isRoused =" + RGAsrProxy.getInstance().isRoused() + " ttsPlayStatus = " + TTSPlayerControl.getTTSPlayStatus());
                if (RGAsrProxy.getInstance().isRoused() && TTSPlayerControl.getTTSPlayStatus()) {
                    BNAsrManager.getInstance().stop();
                }
            }
        }
    }
}
