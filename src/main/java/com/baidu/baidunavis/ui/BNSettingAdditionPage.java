/*
 * Settings screen for navigation helper options: parking recommendations, the background floating
 * window, whether guidance speech lowers or stops music, the Bluetooth audio channel, and speech
 * during phone calls. onCreateView reads saved values from BNSettingManager into mIsChecked and
 * the views, then attaches listeners. Clicks and radio changes write back to BNSettingManager and
 * refresh the matching views. Turning on the floating window may first go through a system overlay
 * permission request, whose result returns in onActivityResult under the same request code.
 * Choosing the phone Bluetooth channel is saved only after the user confirms a dialog, and closing
 * that dialog re-reads the saved mode so the radio group matches it.
 */
package com.baidu.baidunavis.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.baidunavis.control.NavCommonFuncController;
import com.baidu.galdera.R;
import com.baidu.mapframework.app.map.LayerSwitcher;
import com.baidu.navisdk.BNaviModuleManager;
import com.baidu.navisdk.bluetooth.BNBluetoothHelper;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.module.cloudconfig.CloudlConfigDataModel;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.ui.widget.BNBaseDialog;
import com.baidu.navisdk.ui.widget.BNDialog;
import com.baidu.navisdk.ui.widget.BNMessageDialog;
import com.baidu.navisdk.util.statistic.userop.UserOPController;

public class BNSettingAdditionPage extends BaseFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * These two indexes equal the mode values passed to setPlayTTsVoiceMode, so mode 0 selects
     * slot 0 of mVoiceModeViews and mVoiceModeTVs, and mode 1 selects slot 1.
     */
    private static final int   TTS_VOL_DOWN_INDEX                       = 0;
    private static final int   TTS_STOP_MUSIC_INDEX                     = 1;
    /**
     * PARK_INDEX and FLOAT_INDEX index mCheckboxs and mIsChecked. They reuse the same numbers as
     * the TTS indexes but address different arrays.
     */
    private static final int   PARK_INDEX                               = 0;
    private static final int   FLOAT_INDEX                              = 1;
    private static final int   VOICE_OPTION_CNT                         = 2;
    private static final int   LIST_OPTION_CNT                          = 2;
    private static final String TOP_TITLE                               = "辅助功能";

    private Context mContext                                            = null;
    private View mRootViewGroup                                         = null;
    private TextView mTopTitleTV                                        = null;

    /**
     * Parallel to mIsChecked below. mIsChecked holds the in-memory on/off state, and
     * updateCheckDrawable copies it onto these icons.
     */
    ImageView[] mCheckboxs                                              = new ImageView[LIST_OPTION_CNT];
    boolean[] mIsChecked                                                = new boolean[LIST_OPTION_CNT];
    private View[] mVoiceModeViews                                      = new View[VOICE_OPTION_CNT];
    private TextView[] mVoiceModeTVs                                    = new TextView[VOICE_OPTION_CNT];
    private TextView mVoiceTipTv;
    private RadioGroup mBluetoothPlaySelector;
    private TextView mBluetoothPlayTips;
    private ImageView mCallingPlayCheckBox;

    @Override
    public void goBack() {
        super.goBack();
    }

    @Override
    public LayerSwitcher layerSwitcher() {
        return super.layerSwitcher();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext = getActivity();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The view is inflated without attaching it to the container, because the fragment returns
        // it and the framework attaches it.
        this.mRootViewGroup = inflater.inflate(R.layout.nav_settings_addition, container,
                false);
        if (this.mRootViewGroup == null) {
            return null;
        }
        // Order matters here. initUserConfig must fill mIsChecked before initViews draws the
        // checkboxes from it. initBluetoothMode needs the views found by initViews, and it runs
        // before initClickListener so that its check() call does not reach onCheckedChanged at
        // startup, which would log a statistic or open the phone-channel dialog.
        this.initUserConfig();
        this.initViews();
        this.initBluetoothMode();
        this.initClickListener();
        return this.mRootViewGroup;
    }

    @Override
    public void onClick(final View v) {
        if (v == null) return;
        switch (v.getId()) {
            case R.id.nav_settings_back:
                this.goBack();
                break;
            case R.id.nav_park_layout:
                // The current state decides the outcome. A switched-on item can always be turned
                // off, but turning it on also needs the cloud config flag. For example, if the
                // item is off and the flag is false, only the "not supported here" toast appears
                // and nothing is stored.
                boolean isLock = mIsChecked[PARK_INDEX];
                if (isLock || CloudlConfigDataModel.getInstance().mCommonConfig.isParkServiceSupport) {
                    reverseItemCheck(PARK_INDEX);
                    onSettingsChange(PARK_INDEX);
                    if (mIsChecked[PARK_INDEX]) {
                        TipTool.onCreateToastDialog(BNaviModuleManager.getActivity(),
                                "已开启停车场推荐服务");
                    }
                } else {
                    TipTool.onCreateToastDialog(BNaviModuleManager.getActivity(),
                            "当前地区暂不支持停车场推荐服务");
                }
                break;
            case R.id.nav_float_setting_layout:
                // s is the state before this click. The statistic call differs only in which
                // argument slot gets the empty string.
                boolean s = mIsChecked[FLOAT_INDEX];
                if (s) {
                    UserOPController.getInstance().add("3.x.1", null, "", null);
                } else {
                    UserOPController.getInstance().add("3.x.1", "", null, null);
                }
                //开启时检测悬浮权限
                if (!s && !NavCommonFuncController.getInstance().hasOverlayPermission()) {
                    showOpenOverlyPermissionDialog();
                } else {
                    reverseItemCheck(FLOAT_INDEX);
                    onSettingsChange(FLOAT_INDEX);
                }
                break;
            case R.id.bnav_vol_down_layout:
                // Mode 0 lowers the music volume and mode 1 stops it. The value is saved first,
                // then the two options and the tip text are redrawn.
                BNSettingManager.setPlayTTsVoiceMode(0);
                updateVoiceModeView(0);
                break;
            case R.id.bnav_stop_voice_layout:
                BNSettingManager.setPlayTTsVoiceMode(1);
                updateVoiceModeView(1);
                break;
            case R.id.nav_calling_play_layout:
                // The calling-speech option keeps its state in the icon's selected flag instead of
                // mIsChecked, and the new selected value is what gets saved.
                mCallingPlayCheckBox.setSelected(!mCallingPlayCheckBox.isSelected());
                if(mCallingPlayCheckBox.isSelected()) {
                    UserOPController.getInstance().add("b.a.2", "1", null, "2");
                } else {
                    UserOPController.getInstance().add("b.a.2", "2", null, "2");
                }
                BNSettingManager.setPlayVoiceWhenCalling(mCallingPlayCheckBox.isSelected());
                break;
            default:
                break;
        }

    }

    /**
     * If reading preferences throws, the flags keep their default false and both checkboxes show
     * as off.
     */
    private void initUserConfig() {
        try {
            this.mIsChecked[PARK_INDEX] = BNSettingManager.getPrefParkSearch();
            this.mIsChecked[FLOAT_INDEX] = BNSettingManager.getPrefFloatSwitch();
        } catch (Exception e) {
            /**empty*/
        }
    }

    /**
     * Any exception stops the remaining lookups and leaves later fields null. The checkbox refresh
     * and initTTSModeView run after the try block either way.
     */
    private void initViews() {
        try {
            this.mTopTitleTV = (TextView) this.mRootViewGroup
                    .findViewById(R.id.nav_settings_top_title);
            this.mTopTitleTV.setText(TOP_TITLE);

            this.mCheckboxs[PARK_INDEX] = (ImageView) this.mRootViewGroup
                    .findViewById(R.id.nav_park_cb);
            this.mCheckboxs[FLOAT_INDEX] = (ImageView) this.mRootViewGroup
                    .findViewById(R.id.nav_float_setting_cb);

            this.mVoiceModeViews[TTS_VOL_DOWN_INDEX] = this.mRootViewGroup
                    .findViewById(R.id.bnav_vol_down_layout);
            this.mVoiceModeViews[TTS_STOP_MUSIC_INDEX] = this.mRootViewGroup
                    .findViewById(R.id.bnav_stop_voice_layout);

            this.mVoiceModeTVs[TTS_VOL_DOWN_INDEX] = (TextView) this.mRootViewGroup
                    .findViewById(R.id.bnav_vol_down_tv);
            this.mVoiceModeTVs[TTS_STOP_MUSIC_INDEX] = (TextView) this.mRootViewGroup
                    .findViewById(R.id.bnav_stop_voice_tv);

            mVoiceTipTv = (TextView) mRootViewGroup.findViewById(R.id.voice_tip_tx);

            mBluetoothPlaySelector = (RadioGroup) this.mRootViewGroup
                    .findViewById(R.id.nav_view_bluetooth_selector_rg);
            mBluetoothPlayTips = (TextView) this.mRootViewGroup
                    .findViewById(R.id.bluetooth_channel_tips);
            // The speaker option is hidden when the device lacks Bluetooth speaker support. This
            // matches initBluetoothMode, which rewrites a saved speaker mode in that case.
            if (!BNBluetoothHelper.isSupportBluetoothSpeaker()) {
                //蓝牙喇叭播放
                View bluetoothSpeakerPlay =
                        this.mRootViewGroup.findViewById(R.id.nav_bluetooth_speaker_play);
                if (bluetoothSpeakerPlay != null) {
                    bluetoothSpeakerPlay.setVisibility(View.GONE);
                }
            }
            mCallingPlayCheckBox = (ImageView) mRootViewGroup.findViewById(R.id.nav_calling_play_cb);
            mCallingPlayCheckBox.setSelected(BNSettingManager.isPlayVoiceWhenCalling());

        } catch (Exception e) {
            /**empty*/
        }
        // Draws each checkbox from mIsChecked loaded by initUserConfig.
        for (int i = 0; i < LIST_OPTION_CNT; i++) {
            this.updateView(i);
        }
        this.initTTSModeView();
    }

    /**
     * Every control on the page routes to this fragment's onClick, and the radio group routes to
     * onCheckedChanged.
     */
    private void initClickListener() {
        if (this.mRootViewGroup != null) {
            this.mRootViewGroup.findViewById(R.id.nav_settings_back).setOnClickListener(this);
            this.mRootViewGroup.findViewById(R.id.nav_park_layout).setOnClickListener(this);
            this.mRootViewGroup.findViewById(R.id.nav_float_setting_layout).setOnClickListener(this);

            this.mRootViewGroup.findViewById(R.id.bnav_vol_down_layout).setOnClickListener(this);
            this.mRootViewGroup.findViewById(R.id.bnav_stop_voice_layout).setOnClickListener(this);

            this.mRootViewGroup.findViewById(R.id.nav_calling_play_layout).setOnClickListener(this);
            this.mBluetoothPlaySelector.setOnCheckedChangeListener(this);
        }
    }

    /**
     * A saved mode other than 0 or 1 leaves both voice options unselected and the tip text unset.
     */
    private void initTTSModeView() {
        int mode = BNSettingManager.getPlayTTsVoiceMode();
        if (mode == 0) {
            this.updateVoiceModeView(0);
        } else if (mode == 1) {
            this.updateVoiceModeView(1);
        }
    }

    /**
     * Saved channel values are 0 for car channel, 1 for phone channel and 2 for speaker. For
     * example, a saved 2 on a device without speaker support is written back as 0 and shown as the
     * channel option. Any other unknown value is shown as channel play but is not written back.
     */
    private void initBluetoothMode() {
        int type = BNSettingManager.getBluetoothChannelMode();
        // 不支持蓝牙喇叭时回退到默认声道
        if (!BNBluetoothHelper.isSupportBluetoothSpeaker()
                && type == 2) {
            type = 0;
            BNSettingManager.setBluetoothChannelMode(type);
        }
        if (type == 0) {
            mBluetoothPlaySelector.check(R.id.nav_bluetooth_channel_play);
            mBluetoothPlayTips.setText(getString(R.string.nav_setting_bluetooth_channel_play_tips));
        } else if (type == 1) {
            mBluetoothPlaySelector.check(R.id.nav_bluetooth_phone_play);
            mBluetoothPlayTips.setText(getString(R.string.nav_setting_bluetooth_phone_play_tips));
        } else if (type == 2) {
            mBluetoothPlaySelector.check(R.id.nav_bluetooth_speaker_play);
            mBluetoothPlayTips.setText(getString(R.string.nav_setting_bluetooth_speaker_play_tips));
        } else {
            mBluetoothPlaySelector.check(R.id.nav_bluetooth_channel_play);
            mBluetoothPlayTips.setText(getString(R.string.nav_setting_bluetooth_channel_play_tips));
        }

    }

    private void initCallingPlayMode() {}

    /**
     * Both options are set on every call, so exactly one is selected. Values outside 0 and 1 are
     * ignored.
     */
    private void updateVoiceModeView(int voiceMode) {
        if (voiceMode == 0 || voiceMode == 1) {
            this.mVoiceModeViews[TTS_VOL_DOWN_INDEX].setSelected(voiceMode == 0);
            this.mVoiceModeTVs[TTS_VOL_DOWN_INDEX].setSelected(voiceMode == 0);
            this.mVoiceModeViews[TTS_STOP_MUSIC_INDEX]
                    .setSelected(1 == voiceMode);
            this.mVoiceModeTVs[TTS_STOP_MUSIC_INDEX]
                    .setSelected(1 == voiceMode);
            if (voiceMode == 0) {
                mVoiceTipTv.setText(R.string.nav_setting_val_lower);
            } else {
                mVoiceTipTv.setText(R.string.nav_setting_val_stop);
            }
        }
    }

    /**
     * Only flips the in-memory flag. onSettingsChange saves it and redraws.
     */
    private void reverseItemCheck(final int index) {
        try {
            this.mIsChecked[index] = !this.mIsChecked[index];
        } catch (Exception e) {
            /**empty*/
        }
    }

    /**
     * Both known indexes share the same drawing. Other indexes draw nothing.
     */
    private void updateView(final int index) {
        switch (index) {
            case PARK_INDEX:
                this.updateCheckDrawable(index);
                break;
            case FLOAT_INDEX:
                this.updateCheckDrawable(index);
                break;
            default:
                break;
        }
    }

    /**
     * Swaps between the checked and unchecked icon to match mIsChecked.
     */
    private void updateCheckDrawable(final int index) {
        try {
            if (this.mIsChecked[index]) {
                this.mCheckboxs[index].setImageResource(R.drawable.set_checkin_icon);
            } else {
                this.mCheckboxs[index].setImageResource(R.drawable.set_checkout_icon);
            }

        } catch (Exception e) {
            /**empty*/
        }
    }

    /**
     * Saves the already-flipped flag for the given index. The parking case also calls
     * setDestParkClicked on every change, on or off. Any Throwable is swallowed, which also skips
     * the redraw.
     */
    private void onSettingsChange(int index) {
        try {
            boolean open;
            switch (index) {
                case PARK_INDEX:
                    open = this.mIsChecked[index];
                    BNSettingManager.setPrefParkSearch(open);
                    BNSettingManager.setDestParkClicked();
                    break;
                case FLOAT_INDEX:
                    open = this.mIsChecked[index];
                    BNSettingManager.setPrefFloatSwitch(open);
                    break;
                default:
                    break;
            }
            this.updateView(index);
        } catch (Throwable e) {
            /**empty*/
        }
    }

    /**
     * The dialog is attached to the navigation activity from BNaviModuleManager, and it is shown
     * only while that activity is not finishing. "Cancel" just closes it. "Go to settings" starts
     * the permission request.
     */
    public void showOpenOverlyPermissionDialog(){
        Activity activity = BNaviModuleManager.getNaviActivity();
        if(activity != null) {
            BNDialog requestDialog = new BNDialog(activity);
            requestDialog.setContentMessage("后台导航悬浮窗功能需要系统授权，点击去设置，打开系统授权");
            requestDialog.setFirstBtnText("取消");
            requestDialog.setSecondBtnTextColorHighLight();
            requestDialog.setSecondBtnText("去设置");
            requestDialog.setOnSecondBtnClickListener(new BNDialog.OnNaviClickListener() {
                @Override
                public void onClick() {
                    // Request code 3001 must match the check in onActivityResult for the toggle to
                    // be applied after returning.
                    NavCommonFuncController.getInstance().requestPermission(3001);
                }
            });
            if(activity != null){
                try {
                    if (!activity.isFinishing()) {
                        requestDialog.show();
                    }
                } catch (Exception e){}
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Index 1 is FLOAT_INDEX. The flag is flipped and saved only if the permission is now
        // granted. A denial leaves the floating-window setting as it was.
        if(requestCode == 3001 && NavCommonFuncController.getInstance().hasOverlayPermission()){
            reverseItemCheck(1);
            onSettingsChange(1);
        }
    }

    @Override
    public boolean supportFullScreen() {
        return true;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The car-channel and speaker choices are saved at once. The phone choice is deferred to
        // showBtOscDialog.
        if (checkedId == R.id.nav_bluetooth_channel_play) {
            UserOPController.getInstance().add("b.a.1", "1", null, "2");
            BNSettingManager.setBluetoothChannelMode(0);
            mBluetoothPlayTips.setText(getString(R.string.nav_setting_bluetooth_channel_play_tips));
        } else if (checkedId == R.id.nav_bluetooth_phone_play) {
            UserOPController.getInstance().add("b.a.1", "2", null, "2");
            RadioButton btn = (RadioButton) mRootViewGroup.findViewById(R.id.nav_bluetooth_phone_play);
            // Stops unless the phone button really ends up checked, so the confirmation dialog
            // opens only for an actual selection.
            if (btn == null || !btn.isChecked()) {
                return;
            }

            // Nothing is saved here. The mode becomes 1 only if the user confirms in the dialog.
            showBtOscDialog();
            mBluetoothPlayTips.setText(getString(R.string.nav_setting_bluetooth_phone_play_tips));
        } else if (checkedId == R.id.nav_bluetooth_speaker_play) {
            UserOPController.getInstance().add("b.a.1", "3", null, "2");
            BNSettingManager.setBluetoothChannelMode(2);
            mBluetoothPlayTips.setText(getString(R.string.nav_setting_bluetooth_speaker_play_tips));
        }
    }

    private void showBtOscDialog() {
        // The first button saves phone-channel mode 1. The second button only closes the dialog.
        BNMessageDialog dialog = new BNMessageDialog(getActivity())
                .setTitleText("针对连接蓝牙车机后无声车辆")
                .setMessage("开启后将于驾车导航期间连接蓝牙时生效，开启蓝牙电话声道后不影响电话使用。")
                .setFirstBtnText("开启").setOnFirstBtnClickListener(new BNBaseDialog.OnNaviClickListener() {
                    @Override
                    public void onClick() {
                        BNSettingManager.setBluetoothChannelMode(1);
                    }
                }).setSecondBtnText("取消").setSecondBtnTextColor(Color.parseColor("#000000"));
        // After confirming or cancelling, the saved mode is read again. After a cancel, this
        // re-checks the previous button, and since the listener is attached, that fires
        // onCheckedChanged again, which saves the same mode once more.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                //蓝牙模式恢复
                initBluetoothMode();
            }
        });
        dialog.show();
    }
}
