/*
 * Handles app open and close commands sent as JSON, and acts only when the payload's appName is
 * the map app. For commands from outside the channel, close stops navigation through the phone map
 * utility and launch is only logged. Otherwise, close stops any running navigation and then either
 * ends the voice conversation and returns to the launcher, or opens home. Launch brings up the
 * launcher and then either projects the payload or starts navigation from scratch.
 */
package com.baidu.baidunavis.dcs.mapaction;

import android.os.RemoteException;
import android.text.TextUtils;

import com.baidu.baidunavis.NaviEngine;
import com.baidu.baidunavis.dcs.DcsNaviControlApi;
import com.baidu.baidunavis.dcs.MobilePhoneMapControlUtil;
import com.baidu.baidunavis.dcs.NavigationController;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.thread.ThreadManager;
import com.baidu.carlife.core.vivo.VivoCarLinkManager;
import com.baidu.carlife.core.vivo.VivoLauncherManager;
import com.baidu.carlife.dcs.manager.DisplayWindowManager;
import com.baidu.carlife.dcs.manager.VivoFloatingViewManager;
import com.baidu.che.codriver.module.PresenterManager;
import com.baidu.che.codriver.util.GalderaCoreUtil;
import com.baidu.navi.voice.MapVoiceCommandController;
import com.baidu.navisdk.module.init.BNInitManager;

import org.json.JSONException;
import org.json.JSONObject;

public class CloseAppCommandStragety implements CommandStragety {
    @Override
    public void process(String command, boolean isOutsideDCS) {
        try {
            // A malformed command string throws JSONException, which is only printed. The header
            // is read with optJSONObject, so the command must carry a header object.
            JSONObject jsonObject = new JSONObject(command);
            JSONObject header = jsonObject.optJSONObject("header");
            String namespace = header.optString("namespace");
            LogUtil2.debug("VoiceControlNavi", "CloseApp指令-------->>>>");

            String name = header.optString("name");
            JSONObject payload = jsonObject.optJSONObject("payload");
            if (isOutsideDCS) {
                if (payload != null
                        && TextUtils.equals(payload.optString("appName"), "地图")) {
                    // Names other than CloseApp and LaunchApp fall through with no action.
                    if ("CloseApp".equals(name)) {
                        MobilePhoneMapControlUtil.stopNavigation();
                    } else if ("LaunchApp".equals(name)) {
                        LogUtil2.debug("VoiceControlNavi", "launch app-------->>>>");
                    }
                }

            } else {
                if (payload != null
                        && TextUtils.equals(payload.optString("appName"), "地图")) {
                    if ("CloseApp".equals(name)) {
                        NavigationController con = NavigationController.getInstance();
                        // 停止导航
                        if (con != null && con.isNaviBegin()) {
                            con.stopNavigation();
                        }
                        boolean isServiceReady = VivoCarLinkManager.getInstance().isServiceReady();
                        // When the car link service reports ready, the conversation close and the
                        // launcher return run in one try block; a RemoteException raised there is
                        // printed and ignored.
                        if (isServiceReady) {
                            try {
                                // 关闭语音
                                PresenterManager.getInstance().getConversationPresenter().closeConversation(3);
                                VivoLauncherManager.getInstance().goBackLauncherMain();
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }else {
                            // 回到首页
                            DcsNaviControlApi.getInstance().openHome();
                        }

                    } else if ("LaunchApp".equals(name)) {
                        LogUtil2.debug("VoiceControlNavi", "launch app-------->>>>");
                        openGaldeRa(payload);
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the launcher floating view first and shows the launcher when the core util allows it,
     * then decides how to bring up the map. A RemoteException while showing the launcher is
     * printed, and the method carries on to the projection step.
     */
    private void openGaldeRa(JSONObject payload) {
        // 打开 vivo 空状态界面
        VivoFloatingViewManager.INSTANCE.openVivoLauncher();
        // 显示 launcher 界面
        if(GalderaCoreUtil.isShowVivoLauncher()){
            try {
                VivoCarLinkManager.getLauncherManager().showLauncher();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // Projection to GaldeRa needs both the navi engine and the SDK init to be ready; otherwise
        // the map is opened from scratch.
        if (NaviEngine.isEngineReady() && BNInitManager.getInstance().isInitSuccess()) {
            // 投屏
            DisplayWindowManager.INSTANCE.sendCommandToGaldera(21, payload.toString());
        } else {
            // 开启地图
            openActivity();
        }
    }

    public void openActivity() {
        // Opening navigation is posted to the shared executor, so it runs off the caller's thread
        // and this method returns before the map opens.
        ThreadManager.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                MapVoiceCommandController.getInstance().openNavi();
            }
        });
    }
}
