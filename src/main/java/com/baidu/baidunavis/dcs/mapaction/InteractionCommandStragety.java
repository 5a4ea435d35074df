/*
 * Handles user-interaction commands. Once the navigation engine and SDK init are both ready, the
 * payload url of a ClickLink command picks the action. Route detail urls select route 1, 2 or 3 on
 * the route selection page. The personalized and voice-mode urls each post a task to the main
 * thread that updates the relevant model or settings and may speak a result.
 */
package com.baidu.baidunavis.dcs.mapaction;

import com.baidu.baidunavis.NaviEngine;
import com.baidu.baidunavis.NaviManager;
import com.baidu.baidunavis.dcs.DcsNaviUtils;
import com.baidu.baidunavis.dcs.NavigationController;
import com.baidu.carlife.R;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.comapi.tts.TTSPlayerControl;
import com.baidu.navisdk.module.init.BNInitManager;
import com.baidu.navisdk.ui.routeguide.control.RGNotificationController;
import com.baidu.navisdk.ui.routeguide.model.RGRouteRecommendModel;
import com.baidu.navisdk.ui.util.BNStyleManager;
import com.baidu.navisdk.util.worker.BNWorkerCenter;
import com.baidu.navisdk.util.worker.BNWorkerConfig;
import com.baidu.navisdk.util.worker.BNWorkerNormalTask;

import org.json.JSONException;
import org.json.JSONObject;

public class InteractionCommandStragety implements CommandStragety {
    private static final String TAG = InteractionCommandStragety.class.getSimpleName();

    @Override
    public void process(String command, boolean isOutsideDCS) {
        // Commands that arrive before the engine and init are ready are dropped, not queued.
        if (!NaviEngine.isEngineReady() || !BNInitManager.getInstance().isInitSuccess()) {
            return;
        }
        try {
            // A malformed command throws JSONException, which is printed and ends handling.
            JSONObject jsonObject = new JSONObject(command);
            JSONObject header = jsonObject.optJSONObject("header");
            String namespace = header.optString("namespace");
            LogUtil2.debug(TAG, String.format("onReceive namespace=%s", namespace));

            String name = header.optString("name");
            JSONObject payload = jsonObject.optJSONObject("payload");
            // Other names, or a missing payload, do nothing; optString returns an empty string for
            // a missing url, and the switch sends that to default.
            if (payload != null && "ClickLink".equals(name)) {
                String url = payload.optString("url");
                parserInteraction(url);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void parserInteraction(String url) {
        // Urls are matched exactly, and an unknown url does nothing. Route indices are 1-based:
        // the three detail urls map to 1, 2 and 3.
        switch (url) {
            // 选择了详情路线1
            case "com.baidu.naviauto.route_detail_one":
                selectRouteByIndex(1);
                break;
            // 选择了详情路线2
            case "com.baidu.naviauto.route_detail_two":
                selectRouteByIndex(2);
                break;
            // 选择了详情路线3
            case "com.baidu.naviauto.route_detail_three":
                selectRouteByIndex(3);
                break;
            // 取消切换路线
            case "com.baidu.naviauto.personalized.cancel":
                // Cancel only clears isViewCanShow and plays no speech; the change runs as a task
                // on the main thread.
                BNWorkerCenter.getInstance().submitMainThreadTask(new BNWorkerNormalTask<String, String>("personalized_cancel", "") {
                    @Override
                    protected String execute() {
                        RGRouteRecommendModel.getInstance().isViewCanShow = false;
                        return null;
                    }
                }, new BNWorkerConfig(0, 0));
                break;
            // 倾向导航
            case "com.baidu.naviauto.personalized.ok":
                // The success phrase is spoken only when the route change was not a custom route
                // set by voice; the flag is cleared either way.
                BNWorkerCenter.getInstance().submitMainThreadTask(new BNWorkerNormalTask<String, String>("personalized_ok", "") {
                    @Override
                    protected String execute() {
                        int source = RGRouteRecommendModel.getInstance().mUpdateRouteSource;
                        RGRouteRecommendModel.getInstance().isViewCanShow = false;
                        //不是语音自定义路线时语音播报成功
                        if (!RGRouteRecommendModel.getInstance().isCustomRouteByVoice()) {
                            String ttsText = BNStyleManager.getString(R.string.asr_rg_dcs_switch_route_success);
                            TTSPlayerControl.playTTS(ttsText, 1);
                        }
                        return null;
                    }
                }, new BNWorkerConfig(0, 0));
                break;
            // 切换语音包取消
            case "com.baidu.naviauto.voicemode.cancel":
                // Cancel hides the operable view, passing 120, before speaking the cancel phrase;
                // the voice settings are left unchanged.
                BNWorkerCenter.getInstance().submitMainThreadTask(new BNWorkerNormalTask<String, String>("voicemode_cancel", "") {
                    @Override
                    protected String execute() {
                        String ttsText = BNStyleManager.getString(R.string.nsdk_string_dcs_change_voice_mode_cancel);
                        RGNotificationController.getInstance().hideOperableView(120);
                        TTSPlayerControl.playTTS(ttsText, 1);
                        return null;
                    }
                }, new BNWorkerConfig(0, 0));
                break;
            // 切换语音包
            case "com.baidu.naviauto.voicemode.ok":
                // Both voice mode settings are set to 1 before speaking, and the client context is
                // sent last so that it reflects the new settings.
                BNWorkerCenter.getInstance().submitMainThreadTask(new BNWorkerNormalTask<String, String>("voicemode_ok", "") {
                    @Override
                    protected String execute() {
                        String ttsText = BNStyleManager.getString(R.string.nsdk_string_dcs_change_voice_mode_success);
                        RGNotificationController.getInstance().hideOperableView(120);
                        BNSettingManager.setVoiceMode(1);
                        BNSettingManager.setDiyVoiceMode(1);
                        TTSPlayerControl.playTTS(ttsText, 1);
                        DcsNaviUtils.sendClientContext();
                        return null;
                    }
                }, new BNWorkerConfig(0, 0));
                break;
            default:

                break;
        }
    }

    private void selectRouteByIndex(int index) {
        NavigationController con = NavigationController.getInstance();
        // This repeats the readiness check in process, so the method also holds when called on its
        // own.
        if (!NaviEngine.isEngineReady() || !BNInitManager.getInstance().isInitSuccess()) {
            return;
        }
        // Outside the route selection page, or with no controller or page manager, the selection
        // is ignored.
        if(con != null
                && NaviManager.getInstance().getPageManager() != null
                && NaviManager.getInstance().getPageManager().getCurrentFragmentType() == 52){ // 路线选择页
            con.selectRouteByIndex(index);
        }
    }
}
