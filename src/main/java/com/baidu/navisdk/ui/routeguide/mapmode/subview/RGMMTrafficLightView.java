/*
 * Renders a traffic-light panel in three scenes: a countdown, a green-wave speed hint and a
 * red-light-running case. Callers put the values in a Bundle under the TRAFFIC_LIGHT_BUNDLE_KEY_*
 * keys and pass it to show(Bundle). show makes the root visible and hands the unpacked values to
 * updateTrafficLightView. That method picks the background and turn-arrow drawables through two
 * switch lookups, then sets the two text views according to the scene. Helper methods shift the
 * root's left margin or the panel's top margin, and updateStyle reloads the panel background.
 * show, hide, isVisibility and updateStyle use the view fields without null checks, so initView
 * must have found those views first.
 */
package com.baidu.navisdk.ui.routeguide.mapmode.subview;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.ui.routeguide.control.RGViewController;
import com.baidu.navisdk.ui.routeguide.subview.OnRGSubViewListener;
import com.baidu.navisdk.ui.util.BNStyleManager;
import com.baidu.navisdk.ui.widget.BNBaseView;
import com.baidu.navisdk.util.common.ScreenUtil;
import com.baidu.navisdk.util.jar.JarUtils;

/**
 * Description 信号灯相关UI view: 展示信号灯倒计时、绿波、闯红灯
 */
public class RGMMTrafficLightView extends BNBaseView {
    // 信号灯状态
    public static final int LIGHT_STATE_GREEN = 1;
    public static final int LIGHT_STATE_YELLOW = 2;
    public static final int LIGHT_STATE_RED = 3;
    // 可行进方向
    public static final int TURN_TYPE_LEFT = 1;
    public static final int TURN_TYPE_STRAIGHT = 2;
    public static final int TURN_TYPE_RIGHT = 3;
    public static final int TURN_TYPE_AROUND = 4;

    /**
     * rlRootView is the whole view that show and hide toggle and that the move methods shift
     * sideways. llTrafficLightPanel is the inner panel whose background follows the style and
     * whose top margin can be set.
     */
    private RelativeLayout rlRootView;
    private LinearLayout llTrafficLightPanel;
    // 信号灯底图
    private ImageView ivTLBg;
    // 可行进方向图标
    private ImageView ivTLturnType;
    // 剩余秒数
    private TextView tvRemainSeconds;
    // 提示描述
    private TextView tvDesc;

    // 场景
    public static final int SCENE_TRAFFIC_LIGHT_COUNT_DOWN = 2;
    /**
     * Scene values start at 2. Any other value, including the 0 a Bundle returns for a missing
     * key, reaches the default branch and changes only the two drawables.
     */
    public static final int SCENE_TRAFFIC_LIGHT_GREEN_WAVE = 3;
    public static final int SCENE_TRAFFIC_LIGHT_RED_RUN = 4;

    // bundle key
    public static final String TRAFFIC_LIGHT_BUNDLE_KEY_SCENE = "scene";
    public static final String TRAFFIC_LIGHT_BUNDLE_KEY_LIGHT_STATE = "lightState";
    public static final String TRAFFIC_LIGHT_BUNDLE_KEY_TURN_TYPE = "turnType";
    public static final String TRAFFIC_LIGHT_BUNDLE_KEY_REMAINSECONDS = "remainSeconds";
    public static final String TRAFFIC_LIGHT_BUNDLE_KEY_DESC = "desc";
    public static final String TRAFFIC_LIGHT_BUNDLE_KEY_SWITCH_COUNT_DOWN = "countDownSwitch";
    public static final String TRAFFIC_LIGHT_BUNDLE_KEY_SWITCH_RUN_RED = "runRedSwitch";

    public static final String DESC_LIGHT_RED = "请勿闯红灯";
    public static final String DESC_LIGHT_YELLOW = "将红灯，减速慢行";

    public RGMMTrafficLightView(Context con, ViewGroup parent, OnRGSubViewListener listener) {
        super(con, parent, listener);
        initView();
        updateStyle(BNStyleManager.getDayStyle());
    }

    private void initView() {
        if (mRootViewGroup == null) {
            return;
        }
        rlRootView = mRootViewGroup.findViewById(R.id.bnav_rg_traffic_light_root_view);
        llTrafficLightPanel = mRootViewGroup.findViewById(R.id.ll_traffic_light_panel);
        // This background is loaded again by updateStyle, which the constructor calls right after
        // initView.
        llTrafficLightPanel.setBackgroundDrawable(BNStyleManager.getDrawable(R.drawable.bnav_traffic_light_panel_bg));
        ivTLBg = mRootViewGroup.findViewById(R.id.iv_traffic_light_bg);
        ivTLturnType = mRootViewGroup.findViewById(R.id.iv_traffic_light_turn_type);
        tvRemainSeconds = mRootViewGroup.findViewById(R.id.tv_traffic_light_remain_seconds);
        tvDesc = mRootViewGroup.findViewById(R.id.tv_traffic_light_desc);
    }

    /**
     * 刷新信号灯视图
     *
     * @param scene         场景
     * @param lightState    信号灯到计时状态
     * @param turnType      可行进方向
     * @param remainSeconds 剩余秒数
     * @param desc          行车建议
     * @param countDownSwitch 倒计时开关
     * @param runRedSwitch    闯红灯开关
     */
    private void updateTrafficLightView(int scene, int lightState, int turnType,
                                        int remainSeconds, String desc, boolean countDownSwitch,
                                        boolean runRedSwitch) {
        // An unknown lightState falls back to the green background, and an unknown turnType falls
        // back to the straight arrow.
        ivTLBg.setImageDrawable(BNStyleManager.getDrawable(getLightStateResId(lightState)));
        ivTLturnType.setImageDrawable(BNStyleManager.getDrawable(getTurnTypeResId(turnType)));

        final LinearLayout.LayoutParams remainSecondsParams = (LinearLayout.LayoutParams) tvRemainSeconds.getLayoutParams();
        final LinearLayout.LayoutParams descParams = (LinearLayout.LayoutParams) tvDesc.getLayoutParams();
        switch (scene) {
            case SCENE_TRAFFIC_LIGHT_COUNT_DOWN:
                // Green and red show a two-digit count by padding values under 10 with a leading
                // zero. For example, 7 becomes "07", while 12 stays "12". The digits are green for
                // a green light and red for a red light.
                if (lightState == LIGHT_STATE_GREEN || lightState == LIGHT_STATE_RED) {
                    tvDesc.setVisibility(View.GONE);
                    tvRemainSeconds.setVisibility(View.VISIBLE);
                    remainSecondsParams.leftMargin = BNStyleManager
                            .getDimension(R.dimen.nsdk_rg_traffic_light_tv_margin_small);
                    tvRemainSeconds.setLayoutParams(remainSecondsParams);

                    if (remainSeconds < 10) {
                        tvRemainSeconds.setText("0" + remainSeconds);
                    } else {
                        tvRemainSeconds.setText(remainSeconds + "");
                    }
                    if (lightState == LIGHT_STATE_GREEN) {
                        tvRemainSeconds.setTextColor(BNStyleManager.getColor(R.color.bnav_traffic_light_tv_green));
                    } else {
                        tvRemainSeconds.setTextColor(BNStyleManager.getColor(R.color.bnav_traffic_light_tv_red));
                    }
                } else if (lightState == LIGHT_STATE_YELLOW) {
                    tvDesc.setVisibility(View.GONE);
                    tvRemainSeconds.setVisibility(View.VISIBLE);
                    remainSecondsParams.leftMargin = BNStyleManager
                            .getDimension(R.dimen.nsdk_rg_traffic_light_tv_margin_small);
                    tvRemainSeconds.setLayoutParams(remainSecondsParams);
                    tvRemainSeconds.setText("- -");
                    tvRemainSeconds.setTextColor(BNStyleManager.getColor(R.color.bnav_traffic_light_tv_orange));
                }
                break;
            case SCENE_TRAFFIC_LIGHT_GREEN_WAVE:
                // Both views are shown, with the description placed further left of the seconds
                // using the large margin. The description is parsed as HTML, so the <big> markup
                // from getDescGreenWaveSpeed enlarges the speed.
                tvRemainSeconds.setVisibility(View.VISIBLE);
                tvDesc.setVisibility(View.VISIBLE);
                remainSecondsParams.leftMargin = BNStyleManager
                        .getDimension(R.dimen.nsdk_rg_traffic_light_tv_margin_small);
                tvRemainSeconds.setLayoutParams(remainSecondsParams);
                descParams.leftMargin = BNStyleManager
                        .getDimension(R.dimen.nsdk_rg_traffic_light_tv_margin_large);
                tvDesc.setLayoutParams(descParams);
                if (remainSeconds < 10) {
                    tvRemainSeconds.setText("0" + remainSeconds);
                } else {
                    tvRemainSeconds.setText(remainSeconds + "");
                }
                tvRemainSeconds.setTextColor(BNStyleManager.getColor(R.color.bnav_traffic_light_tv_green));
                tvDesc.setText(Html.fromHtml(desc));
                break;
            case SCENE_TRAFFIC_LIGHT_RED_RUN:
                // Only the description is hidden. The seconds view keeps whatever visibility, text
                // and colour it had before.
                tvDesc.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // 倒计时开关关闭时不显示剩余秒数
        if (!countDownSwitch) {
            // This runs after the switch, so in every scene it overrides any number set above. It
            // even reaches the red-run scene, where the seconds view is otherwise left untouched.
            tvRemainSeconds.setText("- -");
        }
    }

    /**
     * Maps the light state to its background drawable; green is used for any value other than 1, 2
     * or 3.
     */
    private int getLightStateResId(int lightState) {
        int res;
        switch (lightState) {
            case LIGHT_STATE_GREEN:
                res = R.drawable.bg_traffic_light_green;
                break;
            case LIGHT_STATE_YELLOW:
                res = R.drawable.bg_traffic_light_yellow;
                break;
            case LIGHT_STATE_RED:
                res = R.drawable.bg_traffic_light_red;
                break;
            default:
                res = R.drawable.bg_traffic_light_green;
        }
        return res;
    }

    /**
     * Maps the turn type to its arrow drawable; straight is used for any value other than 1 to 4.
     */
    private int getTurnTypeResId(int turnType) {
        int res;
        switch (turnType) {
            case TURN_TYPE_LEFT:
                res = R.drawable.ic_traffic_light_turn_left;
                break;
            case TURN_TYPE_STRAIGHT:
                res = R.drawable.ic_traffic_light_straight;
                break;
            case TURN_TYPE_RIGHT:
                res = R.drawable.ic_traffic_light_turn_right;
                break;
            case TURN_TYPE_AROUND:
                res = R.drawable.ic_traffic_light_turn_around;
                break;
            default:
                res = R.drawable.ic_traffic_light_straight;
        }
        return res;
    }

    /**
     * "建议<big>31.0</big>km/h"
     * @param greenWaveSpeed 绿波建议速度
     */
    public static String getDescGreenWaveSpeed(float greenWaveSpeed) {
        // Builds the HTML used as desc in the green-wave scene. Joining a float to a string prints
        // 31f as "31.0", which gives 建议<big>31.0</big>km/h.
        return "建议<big>" + greenWaveSpeed + "</big>km/h";
    }

    public static String getDescGreenWaveSpeed(String greenWaveSpeed) {
        // The String overload inserts the caller's text unchanged, so passing "31" yields
        // 建议<big>31</big>km/h with no decimal.
        return "建议<big>" + greenWaveSpeed + "</big>km/h";
    }

    public void moveTrafficLightViewToRight() {
        if (rlRootView == null) {
            return;
        }
        // Left margin = getHeightPixels / 2 − guide panel width + the 5dp dimension in pixels.
        // With a height of 1080, a panel of 400 and 5dp as 15 px, this gives 540 − 400 + 15 = 155.
        // The integer division drops any half pixel.
        final int newLeftMargin = ScreenUtil.getInstance().getHeightPixels()/2
                - RGViewController.getInstance().getGuidePanelWidth()
                + JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_5dp);
        // Nothing changes while the root has no layout params. Otherwise the params are cast to
        // RelativeLayout.LayoutParams.
        if (rlRootView.getLayoutParams() != null) {
            RelativeLayout.LayoutParams rootParams = (RelativeLayout.LayoutParams) rlRootView.getLayoutParams();
            rootParams.leftMargin = newLeftMargin;
            rlRootView.setLayoutParams(rootParams);
        }
    }

    public void resetTrafficLightViewLocation() {
        if (rlRootView == null) {
            return;
        }
        if (rlRootView.getLayoutParams() != null) {
            RelativeLayout.LayoutParams rootParams = (RelativeLayout.LayoutParams) rlRootView.getLayoutParams();
            rootParams.leftMargin = 0;
            rlRootView.setLayoutParams(rootParams);
        }
    }

    /**
     * topMargin is in pixels and is applied to the inner panel rather than the root. The cast
     * expects the panel's params to be RelativeLayout.LayoutParams.
     */
    public void setTrafficLightMarginTop(int topMargin){
        if (llTrafficLightPanel == null) {
            return;
        }
        if (llTrafficLightPanel.getLayoutParams() != null) {
            RelativeLayout.LayoutParams rootParams = (RelativeLayout.LayoutParams) llTrafficLightPanel.getLayoutParams();
            rootParams.topMargin = topMargin;
            llTrafficLightPanel.setLayoutParams(rootParams);
        }
    }

    @Override
    public void updateStyle(boolean isDayStyle) {
        // The panel background is reloaded before the base style update runs.
        llTrafficLightPanel.setBackgroundDrawable(BNStyleManager.getDrawable(R.drawable.bnav_traffic_light_panel_bg));
        super.updateStyle(isDayStyle);
    }

    @Override
    public boolean show(Bundle bundle) {
        // Missing keys read as 0, false or null. For example, a Bundle without countDownSwitch
        // arrives as false, so the seconds read "- -" whatever remainSeconds was.
        rlRootView.setVisibility(View.VISIBLE);
        updateTrafficLightView(bundle.getInt(TRAFFIC_LIGHT_BUNDLE_KEY_SCENE),
                bundle.getInt(TRAFFIC_LIGHT_BUNDLE_KEY_LIGHT_STATE),
                bundle.getInt(TRAFFIC_LIGHT_BUNDLE_KEY_TURN_TYPE),
                bundle.getInt(TRAFFIC_LIGHT_BUNDLE_KEY_REMAINSECONDS),
                bundle.getString(TRAFFIC_LIGHT_BUNDLE_KEY_DESC),
                bundle.getBoolean(TRAFFIC_LIGHT_BUNDLE_KEY_SWITCH_COUNT_DOWN),
                bundle.getBoolean(TRAFFIC_LIGHT_BUNDLE_KEY_SWITCH_RUN_RED));
        return super.show(bundle);
    }

    @Override
    public void hide() {
        rlRootView.setVisibility(View.GONE);
        super.hide();
    }

    /**
     * Checks only the root's own visibility flag. It does not check whether its ancestors are
     * shown, which isShown would.
     */
    public boolean isVisibility() {
        return rlRootView.getVisibility() == View.VISIBLE;
    }
}
