/*
 * Asks the user by voice whether to switch to a recommended route, and records whether the switch
 * was made by voice. askRecommendRoute stores the sub-type and route id in RGRouteRecommendModel
 * and picks prompt text and intention from mUpdateRouteSource. It then opens a confirmation
 * through LightNaviAsrManager. On yes it selects the stored route; on no it replies with a cancel
 * message. The static flag is shared process-wide through setIsByVoice and isByVoice.
 */
package com.baidu.navisdk.module.lightnav.asr.busi;

import com.baidu.navisdk.R;
import com.baidu.navisdk.asr.BNAsrManager;
import com.baidu.navisdk.asr.interfaces.BNAsrConfirmListener;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.comapi.tts.TTSPlayerControl;
import com.baidu.navisdk.module.lightnav.asr.LightNaviAsrManager;
import com.baidu.navisdk.module.routeresult.logic.support.utils.CarsUtils;
import com.baidu.navisdk.ui.routeguide.asr.RGAsrHelper;
import com.baidu.navisdk.ui.routeguide.asr.xdvoice.busi.PersonalizeRoute;
import com.baidu.navisdk.ui.routeguide.model.RGRouteRecommendModel;
import com.baidu.navisdk.ui.util.BNStyleManager;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.navisdk.util.statistic.userop.UserOPController;

public class LightNaviRecommendHelper {

    public static final String TAG = "XDVoice";
    /**
     * Set to true only when a voice-confirmed selectRoute succeeds. It is cleared only through
     * setIsByVoice.
     */
    private static boolean mIsSelectByVoice = false;
    /**
     * 发起路线推荐
     */
    public static void askRecommendRoute(int mSubType, int routeId) {
        // 设置引导的子状态
        RGRouteRecommendModel.getInstance().setmSubType(mSubType, 0);
        // 更新引擎记录的引导状态
        RGRouteRecommendModel.getInstance().updateEngineNotificationData();
        // The confirm callback reads the route id back from the model rather than from this
        // parameter. A later ask that overwrites it therefore changes which route a pending
        // confirmation selects.
        RGRouteRecommendModel.getInstance().setmRouteId(routeId);

        String tips = RGRouteRecommendModel.getInstance().getmVoiceContent();    // 方案切换的提示tts
        LogUtil.e(TAG, "askRouteRecommend() RGRouteRecommendModel is" + RGRouteRecommendModel.getInstance());
        int source = RGRouteRecommendModel.getInstance().mUpdateRouteSource;
        LogUtil.e(TAG, "askRouteRecommend() - tips: " + tips);
        LogUtil.e(TAG, "askRouteRecommend() - source: " + source);
        String ttsContent = "";
        String intention = "";
        // Source 6 speaks the tips unchanged and also records a statistic. Sources 1 and 2 and any
        // other value append a question asking whether to switch. For example, source 1 with tips
        // "X" speaks "X，需要切换吗？" with intention avoid_congestion.
        if (source == 6) {
            //个性化路线推荐
            UserOPController.getInstance().add("2.m.j.7.4", PersonalizeRoute.INSTANCE.getActionStatistic(),
                    "" + CarsUtils.getRoutesCounts(), null);
            ttsContent = tips;
            intention = "personalize_route";
        } else if (source == 1) {
            ttsContent = tips + "，需要切换吗？";
            intention = "avoid_congestion";
        } else if (source == 2) {
            ttsContent = tips + "，需要切换吗？";
            intention = "route_recommend";
        } else {
            ttsContent = tips + "，需要切换吗？";
            intention = "route_recommend_passively";
        }
        LightNaviAsrManager.getInstance().confirm(ttsContent, intention, new BNAsrConfirmListener() {
            @Override
            public void confirm(String s, boolean b) {
                if (b) {
                    // The selectRoute result sets the flag and the statistic: "1" for success and
                    // "2" for failure. uiFinish runs either way.
                    boolean selectRoute = BNRoutePlaner.getInstance().selectRoute(RGRouteRecommendModel.getInstance().getmRouteId());
                    if (selectRoute) {
                        mIsSelectByVoice = true;
                    }
                    UserOPController.getInstance().add("2.m.j.7.5", PersonalizeRoute.INSTANCE.getActionStatistic(),
                            selectRoute ? "1" : "2", null);
                    BNAsrManager.getInstance().uiFinish();
                } else {
                    // A declined prompt records "3" and ends the dialog with a response built from
                    // the cancel string.
                    UserOPController.getInstance().add("2.m.j.7.5", PersonalizeRoute.INSTANCE.getActionStatistic(),
                            "3", null);
                    String cancelContent = JarUtils.getResources().getString(R.string.asr_rg_switch_route_cancel);
                    LightNaviAsrManager.getInstance().response(RGAsrHelper.createEndingResponse(cancelContent));
                }
            }

            @Override
            public void stop() {

            }
        });
    }

    /**
     * 快速选择路线后切换路线成功提示
     */
    public static void changeRouteResponse() {
        // Only speaks the success tip and leaves the voice flag unchanged.
        String tips = BNStyleManager.getString(R.string.asr_rg_switch_route_success);
        TTSPlayerControl.playXDTTSText(tips, 1);
    }

    /**
     * The only way to reset the flag after a voice selection.
     */
    public static void setIsByVoice(boolean isByVoice) {
        mIsSelectByVoice = isByVoice;
    }

    public static boolean isByVoice() {
        return mIsSelectByVoice;
    }
}
