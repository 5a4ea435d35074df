/*
 * Settings screen for three V2X switches: traffic, rush-red and voice. Toggling traffic or
 * rush-red saves the value, updates V2xSettings and resends the full list of enabled scenes to the
 * V2X service. The voice switch is usable only while at least one of the other two is on, and
 * updateVoiceSwitch enforces that rule at startup and after each change. Focus areas group the
 * back button and the three switches for key navigation.
 */
package com.baidu.galdera.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.baidu.galdera.R;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.custom.LexusManager;
import com.baidu.galdera.focus2.FocusArea;
import com.baidu.carlife.focus2.FocusManager;
import com.baidu.galdera.thirdpart.v2x.V2xManager;
import com.baidu.galdera.thirdpart.v2x.V2xSettings;
import com.baidu.carlife.view.SwitchButton;
import com.baidu.iov.v2x.flashtrans.server.V2xConfig;
import com.baidu.navi.fragment.ContentFragment;
import com.baidu.navi.util.StatisticManager;

import java.util.ArrayList;
import java.util.List;

/**
 * V2X服务
 */
public class WitVehicleFragment extends ContentFragment {
    private static final String TAG = "WitVehicleFragment";
    private RelativeLayout voiceRemindLayout;
    private SwitchButton voiceSwitch, trafficSwitch, rushRedSwitch;
    private FocusArea focusUp, focusMiddle;
    private ImageButton backButton;

    /**
     * Focus areas are built on the first call and reused afterwards, and the middle area holding
     * the switches gets focus first. The switches come from initViews, so onCreateContentView must
     * have run before this.
     */
    @Override
    public void onInitFocusAreas() {
        if (focusUp == null) {
            focusUp = new FocusArea(mContentView.findViewById(R.id.common_top_title), 2);
            focusUp.addSubView(mContentView.findViewById(R.id.ib_left));
        }
        if (focusMiddle == null) {
            focusMiddle = new FocusArea(mContentView, 4);
            focusMiddle.addSubView(voiceSwitch).addSubView(trafficSwitch).addSubView(rushRedSwitch);
            LogUtil2.debug(TAG, "addSubView success!");
        }
        FocusManager.getInstance().setFocusAreas(focusUp, focusMiddle);
        FocusManager.getInstance().requestFocus(focusMiddle);
        super.onInitFocusAreas();
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_wit_vehicle, null);
        mContentView = view;
        setCommonTitleBar(view, getStringUtil(R.string.wit_vehicle));
        initViews();
        return view;
    }

    private void initViews() {
        backButton = (ImageButton) mContentView.findViewById(R.id.ib_left);
        voiceSwitch = (SwitchButton) mContentView.findViewById(R.id.voice_sb);
        voiceRemindLayout = (RelativeLayout) mContentView.findViewById(R.id.voice_remind_layout);
        trafficSwitch = (SwitchButton) mContentView.findViewById(R.id.traffic_sb);
        rushRedSwitch = (SwitchButton) mContentView.findViewById(R.id.rush_red_sb);
        // 获取信号灯提醒、抢闯红灯的初始值
        boolean trafficEnable = V2xSettings.INSTANCE.getTrafficEnabled();
        boolean rushRedEnable = V2xSettings.INSTANCE.getRushRedEnabled();
        trafficSwitch.setChecked(trafficEnable);
        rushRedSwitch.setChecked(rushRedEnable);
        updateVoiceSwitch(trafficEnable || rushRedEnable);
        // With a LexusManager connection available, every switch gets a focus-highlight
        // background. Each view needs its own drawable instance, so the second and third switches
        // get mutated copies of the first.
        if (LexusManager.getInstance().isConnectionAvailable()) {
            StateListDrawable background = new StateListDrawable();
            background.addState(new int[]{android.R.attr.drawable}, new ColorDrawable(Color.TRANSPARENT));
            background.addState(new int[]{android.R.attr.state_focused}, ContextCompat.getDrawable(getContext(), R.drawable.com_bg_foucs));
            voiceSwitch.setBackground(background);
            trafficSwitch.setBackground(background.getConstantState().newDrawable().mutate());
            rushRedSwitch.setBackground(background.getConstantState().newDrawable().mutate());
        }

        voiceSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Changes made while the switch is unclickable come from updateVoiceSwitch, not the
            // user, and are not saved.
            if (!buttonView.isClickable()) {
                return;
            }
            V2xSettings.INSTANCE.saveValue("V2X_VOICE_SWITCH_TAG", isChecked);
            V2xSettings.INSTANCE.setVoiceSwitchEnabled(isChecked);
        });
        trafficSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            V2xSettings.INSTANCE.saveValue("V2X_TRAFFIC_TAG", isChecked);
            V2xSettings.INSTANCE.setTrafficEnabled(isChecked);
            // 重新刷新V2x场景配置
            refreshV2xScenes();
        });
        rushRedSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Only the rush-red switch reports a statistic, with "1" for on and "0" for off.
            if (isChecked) {
                StatisticManager.onV2xEvent("V2X_0013", "1");
            } else {
                StatisticManager.onV2xEvent("V2X_0013", "0");
            }
            V2xSettings.INSTANCE.saveValue("V2X_RUSH_RED_TAG", isChecked);
            V2xSettings.INSTANCE.setRushRedEnabled(isChecked);
            // 重新刷新V2x场景配置
            refreshV2xScenes();
        });
    }

    @Override
    protected void onInitView() {

    }

    @Override
    protected void onUpdateStyle(boolean isLand) {

    }

    @Override
    protected void onUpdateOrientation(int orientation) {

    }

    @Override
    public void driving() {
        // When LexusManager is enabled, driving leaves this screen through backTo and shows the
        // driving toast. Otherwise nothing happens.
        if (LexusManager.getInstance().isEnabled()) {
            backTo(531, null);
            LexusManager.getInstance().showDrivingToast();
        }
    }

    /**
     * 更新语音提醒的Switch按钮样式
     */
    private void updateVoiceSwitch(boolean isOtherTagEnabled) {
        // Guards against calls made before initViews has found the views.
        if (voiceSwitch == null || voiceRemindLayout == null) {
            return;
        }
        // When enabled, the saved voice preference is restored. When disabled, the switch is
        // forced off at half opacity. Clickability is cleared before setChecked(false), so the
        // voice listener ignores that change and the saved preference survives until the switch is
        // enabled again.
        if (isOtherTagEnabled) {
            // 获取“语音提醒”的保存值
            boolean voiceSwitchEnabled = V2xSettings.INSTANCE.getVoiceSwitchEnabled();
            voiceSwitch.setChecked(voiceSwitchEnabled);
            voiceSwitch.setClickable(true);
            voiceRemindLayout.setAlpha(1f);
        } else {
            voiceSwitch.setClickable(false);
            voiceSwitch.setChecked(false);
            voiceRemindLayout.setAlpha(0.5f);
        }
    }

    /**
     * 更新V2x场景配置参数
     */
    private void refreshV2xScenes() {
        // 获取信号灯和抢闯红灯的配置值
        boolean trafficEnabled = V2xSettings.INSTANCE.getTrafficEnabled();
        // Values are read back after the listener stored the new state. With traffic on and
        // rush-red off, the list holds one tag and the voice switch is clickable. With both off,
        // an empty list is sent and the voice row is greyed.
        boolean trafficInfoEnabled = V2xSettings.INSTANCE.getRushRedEnabled();
        // 更新语音提醒的Switch样式
        updateVoiceSwitch(trafficEnabled || trafficInfoEnabled);

        // 收集已开启的V2X场景
        List<String> scenes = new ArrayList<>();
        if (trafficEnabled) {
            scenes.add(V2xConfig.Scene.TRAFFIC_LIGHT_REMIND.tag());
        }
        if (trafficInfoEnabled) {
            scenes.add(V2xConfig.Scene.RUSH_RED_LIGHT.tag());
        }
        LogUtil2.debug(TAG, "listSize = " + scenes.size());
        // 更新V2X服务的场景配置参数
        V2xManager.getInstance().getV2xService().startUpdateEnabledScenes(scenes, V2xManager.getInstance().buildLocation());
        // 监听V2X服务的配置更新回调
        V2xManager.getInstance().setUpdateConfigListener(result -> LogUtil2.debug(TAG, "setServiceUpdateListener: " + result));
    }
}
