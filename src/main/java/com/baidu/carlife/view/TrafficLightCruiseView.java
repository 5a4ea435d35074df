/*
 * Displays up to four V2X traffic-light slots, each with a lamp background, a turn-direction icon
 * and a countdown text. Children are bound after inflation, so the view must come from a layout
 * containing the expected ids before updateTrafficLightData or hide is called.
 * updateTrafficLightData maps list entries 0 to 3 onto the slots from left to right and makes each
 * slot it fills visible. hide collapses every slot, its countdown and the view itself. show only
 * reveals the outer view, so slots reappear one by one as new data arrives.
 */
package com.baidu.carlife.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baidu.carlife.R;
import com.baidu.galdera.thirdpart.v2x.V2xSettings;
import com.baidu.che.codriver.util.CLCoDriverUtil;
import com.baidu.iov.v2x.flashtrans.server.model.TurnState;
import com.baidu.navi.style.StyleManager;
import com.baidu.navisdk.util.common.LogUtil;

import java.util.List;

/**
 * V2X 红绿灯View
 */
public class TrafficLightCruiseView extends LinearLayout {

    private static final String TAG = "TrafficLightCruiseView";

    private ImageView lightLeftLeftBg;
    private ImageView lightLeftMidBg;
    private ImageView lightRightMidBg;
    private ImageView lightRightRightBg;

    private ImageView lightLeftLeftTurnType;
    private ImageView lightLeftMidTurnType;
    private ImageView lightRightMidTurnType;
    private ImageView lightRightRightTurnType;
    private TextView lightLeftLeftRemain;
    private TextView lightLeftMidRemain;
    private TextView lightRightMidRemain;
    private TextView lightRightRightRemain;

    private RelativeLayout lightLeftLeftLayout;
    private RelativeLayout lightLeftMidLayout;
    private RelativeLayout lightRightMidLayout;
    private RelativeLayout lightRightRightLayout;

    public TrafficLightCruiseView(Context context) {
        super(context);
    }

    public TrafficLightCruiseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TrafficLightCruiseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Lookups happen here rather than in the constructors because the children exist only once
        // the XML content has been inflated.
        initView();
    }

    private void initView() {
        lightLeftLeftLayout = findViewById(R.id.rl_light_left_left);
        lightLeftMidLayout = findViewById(R.id.rl_light_left_mid);
        lightRightMidLayout = findViewById(R.id.rl_light_right_mid);
        lightRightRightLayout = findViewById(R.id.rl_light_right_right);

        lightLeftLeftBg = findViewById(R.id.iv_traffic_light_bg_left_left);
        lightLeftMidBg = findViewById(R.id.iv_traffic_light_bg_left_mid);
        lightRightMidBg = findViewById(R.id.iv_traffic_light_bg_right_mid);
        lightRightRightBg = findViewById(R.id.iv_traffic_light_bg_right_right);

        lightLeftLeftTurnType = findViewById(R.id.iv_traffic_light_turn_type_left_left);
        lightLeftMidTurnType = findViewById(R.id.iv_traffic_light_turn_type_left_mid);
        lightRightMidTurnType = findViewById(R.id.iv_traffic_light_turn_type_right_mid);
        lightRightRightTurnType = findViewById(R.id.iv_traffic_light_turn_type_right_right);

        lightLeftLeftRemain = findViewById(R.id.tv_traffic_light_remain_left_left);
        lightLeftMidRemain = findViewById(R.id.tv_traffic_light_remain_left_mid);
        lightRightMidRemain = findViewById(R.id.tv_traffic_light_remain_right_mid);
        lightRightRightRemain = findViewById(R.id.tv_traffic_light_remain_right_right);
    }

    /**
     * 红绿灯数据刷新
     */
    public void updateTrafficLightData(List<TurnState> trafficInfos) {
        // A null list changes nothing. A shorter list updates only the leading slots; two entries
        // fill the two left slots and leave the right pair as they were.
        if (trafficInfos == null) {
            return;
        }
        // Null entries are skipped, so a slot in the middle of the row can keep its previous
        // content.
        if (trafficInfos.size() >= 1 && trafficInfos.get(0) != null) {
            updateLightView(lightLeftLeftLayout, trafficInfos.get(0), lightLeftLeftBg, lightLeftLeftTurnType, lightLeftLeftRemain);
        }
        if (trafficInfos.size() >= 2 && trafficInfos.get(1) != null) {
            updateLightView(lightLeftMidLayout, trafficInfos.get(1), lightLeftMidBg, lightLeftMidTurnType, lightLeftMidRemain);
        }
        if (trafficInfos.size() >= 3 && trafficInfos.get(2) != null) {
            updateLightView(lightRightMidLayout, trafficInfos.get(2), lightRightMidBg, lightRightMidTurnType, lightRightMidRemain);
        }
        if (trafficInfos.size() >= 4 && trafficInfos.get(3) != null) {
            updateLightView(lightRightRightLayout, trafficInfos.get(3), lightRightRightBg, lightRightRightTurnType, lightRightRightRemain);
        }
    }

    /**
     * 红绿灯View刷新
     */
    private void updateLightView(RelativeLayout lightLayout, TurnState trafficInfo, ImageView lightImageView,
                                 ImageView lightTurnType, TextView lightRemainTime) {
        // Making the slot and its text visible undoes hide for this slot only.
        lightLayout.setVisibility(VISIBLE);
        lightRemainTime.setVisibility(VISIBLE);
        // The log string is built only in debug mode.
        if (CLCoDriverUtil.isDebug())
            LogUtil.d("v2x_test_log", "refreshView state: " + trafficInfo.state + ", turnType: " + trafficInfo.turnType + ", remain: " + trafficInfo.startTime);
        // 21 红灯，22 黄灯，23 绿灯
        if (trafficInfo.state == 21) {
            lightImageView.setImageDrawable(StyleManager.getDrawable(R.drawable.bg_traffic_light_red));
            lightRemainTime.setTextColor(StyleManager.getColor(R.color.bnav_traffic_light_tv_red));
            // startTime is used as the seconds left, truncated to int. 0 shows the placeholder,
            // one-digit values get a leading zero, and larger values print as they are: 7 shows
            // "07" and 25 shows "25".
            int secondsRemaining = (int) trafficInfo.startTime;
            StringBuilder stringBuilder = new StringBuilder();
            if (secondsRemaining == 0) {
                stringBuilder.append("- -");
            } else {
                if (secondsRemaining < 10) {
                    stringBuilder.append("0");
                    stringBuilder.append(secondsRemaining);
                } else {
                    stringBuilder.append(secondsRemaining);
                }
            }
            lightRemainTime.setText(stringBuilder.toString());
        } else if (trafficInfo.state == 22) {
            lightImageView.setImageDrawable(StyleManager.getDrawable(R.drawable.bg_traffic_light_orange));
            lightRemainTime.setTextColor(StyleManager.getColor(R.color.bnav_traffic_light_tv_orange));
            // Amber never shows a countdown, only the placeholder.
            lightRemainTime.setText("- -");
        } else if (trafficInfo.state == 23) {
            lightImageView.setImageDrawable(StyleManager.getDrawable(R.drawable.bg_traffic_light_green));
            lightRemainTime.setTextColor(StyleManager.getColor(R.color.bnav_traffic_light_tv_green));
            // Same countdown formatting as the red branch: 0 gives the placeholder and 3 gives
            // "03".
            int secondsRemaining = (int) trafficInfo.startTime;
            StringBuilder stringBuilder = new StringBuilder();
            if (secondsRemaining == 0) {
                stringBuilder.append("- -");
            } else {
                if (secondsRemaining < 10) {
                    stringBuilder.append("0");
                    stringBuilder.append(secondsRemaining);
                } else {
                    stringBuilder.append(secondsRemaining);
                }
            }
            lightRemainTime.setText(stringBuilder.toString());
        }
        // This runs after the state branches, so with the traffic setting off the countdown is
        // always the placeholder while the lamp image and colour still follow the state. A state
        // other than 21, 22 or 23 leaves the image, colour and text from the previous update.
        if (!V2xSettings.INSTANCE.getTrafficEnabled()) {
            lightRemainTime.setText("- -");
        }
        // 1 左转，3 右转，2 直行，4 掉头
        if (trafficInfo.turnType == 1) {
            // A turn type other than 1 to 4 keeps the icon from the previous update.
            lightTurnType.setImageDrawable(StyleManager.getDrawable(R.drawable.ic_traffic_light_turn_left));
        } else if (trafficInfo.turnType == 3) {
            lightTurnType.setImageDrawable(StyleManager.getDrawable(R.drawable.ic_traffic_light_turn_right));
        } else if (trafficInfo.turnType == 2) {
            lightTurnType.setImageDrawable(StyleManager.getDrawable(R.drawable.ic_traffic_light_straight));
        } else if (trafficInfo.turnType == 4) {
            lightTurnType.setImageDrawable(StyleManager.getDrawable(R.drawable.ic_traffic_light_turn_around));
        }
    }

    /**
     * Only the outer view is shown; slots collapsed by hide stay gone until updateTrafficLightData
     * fills them again.
     */
    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        // The slot fields are assigned in onFinishInflate, so they are null before inflation.
        lightLeftLeftLayout.setVisibility(GONE);
        lightLeftMidLayout.setVisibility(GONE);
        lightRightMidLayout.setVisibility(GONE);
        lightRightRightLayout.setVisibility(GONE);
        lightLeftLeftRemain.setVisibility(GONE);
        lightLeftMidRemain.setVisibility(GONE);
        lightRightMidRemain.setVisibility(GONE);
        lightRightRightRemain.setVisibility(GONE);
        setVisibility(GONE);
    }
}
