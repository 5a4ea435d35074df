/*
 * Drives the voice dialog shown inside an existing presenter view. bind looks up the child views
 * from the wrapper's root; show makes the wake-up tips and header visible, starts the wave
 * animation and moves key focus to the close button. Visibility of the wake-up tips view serves as
 * the showing flag, so show must make it visible before any state update, and dismiss hides it so
 * later state calls are ignored. Each IVrDialog state method maps to a numeric state passed to
 * onRefreshVRStatus, which picks a VoiceWaveController animation. CarLifeModuleProxy is told when
 * the dialog opens and closes.
 */
package com.baidu.carlife.dcs.dialog;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.carlife.R;
import com.baidu.galdera.core.DisplayUtil;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.mix.MixModeChecker;
import com.baidu.carlife.core.screen.presentation.mvp.GalderaViewWrapper;
import com.baidu.carlife.core.thread.ThreadManager;
import com.baidu.galdera.focus2.FocusArea;
import com.baidu.carlife.focus2.FocusManager;
import com.baidu.galdera.core.GaldeRaSettings;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.carlife.util.DisplayCutoutUtil;
import com.baidu.galdera.util.PermissionHelper;
import com.baidu.che.codriver.module.PresenterManager;
import com.baidu.che.codriver.module.iovmediacontrol.CarLifeModuleProxy;
import com.baidu.che.codriver.ui.animation.VoiceAnimationHelper;
import com.baidu.che.codriver.ui.conversation.FrameSurfaceView;
import com.baidu.che.codriver.uiinterface.IVrDialog;
import com.baidu.che.codriver.widget.VoiceTitleTextView;
import com.baidu.navi.util.StatisticManager;

public class VrDialogView implements IVrDialog {
    private static final String TAG = "VrDialogView";
    private GalderaViewWrapper presenterView;

    private View mRootView = null;
    private View mIvBack;
    private RelativeLayout headerLayout;

    private VoiceWaveController waveController;
    private View wakeupTipsView;
    private VoiceTitleTextView titleTextView;
    private FrameSurfaceView frameSurfaceView;

    private ObjectAnimator tipsAnimator;
    private VoiceAnimationHelper voiceAnimationHelper = new VoiceAnimationHelper();

    public VrDialogView() {
    }

    /**
     * Must run before show. Without it every view field is null, so show only notifies
     * CarLifeModuleProxy, records the event and then returns at the header check.
     */
    public void bind(GalderaViewWrapper galderaViewWrapper) {
        LogUtil2.d(TAG, "init");
        presenterView = galderaViewWrapper;
        mRootView = presenterView.getRootView();

        waveController = new VoiceWaveController();
        wakeupTipsView = mRootView.findViewById(R.id.tips_voice_wakeup);
        // The margin is adjusted only when no mix connection is reported, and the adjustment is
        // posted to the root view's message queue.
        if (MixModeChecker.getInstance().isMixNotConnected()) {
            mRootView.post(() -> adjustTipsMargin(galderaViewWrapper));
        }
        titleTextView = mRootView.findViewById(R.id.dcs_dialog_vr_text);
        frameSurfaceView = mRootView.findViewById(R.id.voiceSurfaceView);
        headerLayout = mRootView.findViewById(R.id.lyt_vr_du_header);
        mIvBack = mRootView.findViewById(R.id.voice_shut_down_button);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil2.d(TAG, "click dismiss dialog");
                // Closing goes only through the conversation presenter; this view does not call
                // its own dismiss here.
                PresenterManager.getInstance().getConversationPresenter().closeConversation(1);
                // 退出车机模块
                PresenterManager.getInstance().getConversationPresenter().exitSystemDeviceModule();
            }
        });
    }

    private void adjustTipsMargin(GalderaViewWrapper galderaViewWrapper) {
        int notchHeight = DisplayCutoutUtil.getNotchHeight(galderaViewWrapper.getContext());

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) wakeupTipsView.getLayoutParams();
        // The left margin is 80 dp plus the display cutout height; for example, with dip2px(80) =
        // 240 and a 90 px notch, the margin is 330 px.
        layoutParams.leftMargin = DisplayUtil.getInstance().dip2px(80) + notchHeight;
        wakeupTipsView.setLayoutParams(layoutParams);
    }

    @Override
    public void show() {
        show("");
    }

    @Override
    public void show(String result) {
        LogUtil2.i(TAG, "show");
        // A repeat show while already visible only replaces the title text, without notifying
        // listeners again or restarting animations.
        if (isShowing()) {
            LogUtil2.i(TAG, "the VrDialogView is showing");
            updateTempResult(result);
            return;
        }

        CarLifeModuleProxy.getInstance().onVoiceDialogStateChanged(true, true);

        StatisticManager.onEvent("VOICE_0002");

        if (waveController != null) {
            // true selects the phone-width path, so the wave width is recomputed from the screen
            // after the bind delay.
            waveController.bindWaveView(mRootView, true);
        }
        if (wakeupTipsView != null) {
            wakeupTipsView.setVisibility(View.VISIBLE);
        }
        // Must follow making the tips visible, because onRefreshVRStatus ignores states while
        // isShowing is false; state 99 plays the wake animation.
        onRefreshVRStatus(99);

        if (headerLayout == null) {
            return;
        }
        headerLayout.setVisibility(View.VISIBLE);
        if (wakeupTipsView != null) {
            presenterView.addFocusView(wakeupTipsView);
        }
        // The header becomes a focus area with the close button as its default focus, and it is
        // registered and given focus so hard keys land on the button.
        FocusArea focusArea = new FocusArea(headerLayout, 0);
        focusArea.addSubView(mIvBack);
        focusArea.setDefaultFocusView(mIvBack);
        focusArea.setDefaultViewFirst(true);
        FocusManager.getInstance().setFocusAreaTop2(focusArea);
        FocusManager.getInstance().requestFocus(focusArea);
        FocusManager.getInstance().requestFocusFromTouch();
        // Focus status is sent out only when the SDK is connected and focus sync is enabled in
        // settings.
        if (GaldeRaSdk.getInstance().isConnected() && GaldeRaSettings.getInstance().isFocusSyncEnabled()) {
            FocusManager.getInstance().sendFocusAreaStatus();
        }
    }

    @Override
    public void startListening() {
        onRefreshVRStatus(103);
    }

    @Override
    public void asrVolume() {
        onRefreshVRStatus(110);
    }

    @Override
    public void thinking() {
        onRefreshVRStatus(105);
    }

    @Override
    public void idle() {
        onRefreshVRStatus(101);
    }

    @Override
    public void dismiss(int type) {
        LogUtil2.i(TAG, "dismiss");
        // Clears the focus area registered by show before hiding the views.
        FocusManager.getInstance().setFocusAreaTop2(null);
        if (headerLayout != null) {
            headerLayout.setVisibility(View.INVISIBLE);
        }
        if (frameSurfaceView != null) {
            frameSurfaceView.pause();
            frameSurfaceView.setVisibility(View.INVISIBLE);
        }
        if (wakeupTipsView != null) {
            // Hiding the tips makes isShowing false, so any state callbacks that arrive later are
            // ignored.
            wakeupTipsView.setVisibility(View.GONE);
        }
        voiceAnimationHelper.clean();

        if (wakeupTipsView != null) {
            presenterView.removeFocusView(wakeupTipsView);
        }
        CarLifeModuleProxy.getInstance().onVoiceDialogStateChanged(false, true);
    }

    @Override
    public boolean hasRecordPermission() {
        return PermissionHelper.getInstance().isPermissionGranted(Manifest.permission.RECORD_AUDIO);
    }

    @Override
    public void speak(String text) {
        if (titleTextView != null) {
            titleTextView.setText(text);
        }
        // The title is set before the state update, so the text changes even when the dialog is
        // not showing.
        onRefreshVRStatus(108);
    }

    @Override
    public void startSpeaking() {
        onRefreshVRStatus(108);
    }

    @Override
    public void updateTempResult(String result) {
        LogUtil2.d(TAG, "updateVrTempResult " + result);
        // Only a result equal to the whole phrase is rewritten; a longer result that contains the
        // phrase passes through unchanged.
        if (!TextUtils.isEmpty(result) && "切割".equals(result)) {
            result = result.replace("切割", "切歌");
        }
        if (titleTextView != null) {
            titleTextView.setVisibility(View.VISIBLE);
            titleTextView.setText(result);
        }
    }

    @Override
    public void updateMood(int mood) {
        LogUtil2.i(TAG, "uodateMood = " + mood);
        if (frameSurfaceView != null) {
            frameSurfaceView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isShowing() {
        // False before bind, since the tips view is still null then.
        return wakeupTipsView != null && wakeupTipsView.getVisibility() == View.VISIBLE;
    }

    /**
     * States 99, 101, 103, 105, 108 and 110, and any unlisted value, pick a wave animation, while
     * 100, 102, 106 and 107 only log. For 99 the wake animation plays first, and the listening
     * animation follows 280 ms later on the ThreadManager handler. The surface view is hidden
     * after every state handled while showing.
     */
    public void onRefreshVRStatus(int state) {
        LogUtil2.i(TAG, "onRefreshVRStatus = " + state);
        if (!isShowing()) {
            LogUtil2.i(TAG, "dialog is dismiss");
            return;
        }

        switch (state) {
            case 100:
                LogUtil2.d(TAG, "state = STATE_INITING");
                break;
            case 102:
                LogUtil2.d(TAG, "state = STATE_BEFORE_READY");
                break;
            case 107:
                LogUtil2.d(TAG, "state = STATE_READY");
                break;
            case 99:
                waveController.startWakeAnim();
                ThreadManager.getInstance().getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        waveController.showListeningAnim();
                    }
                }, 280L);
                break;
            case 106:
                LogUtil2.d(TAG, "state = STATE_SEARCHING");
                break;
            case 103:
                LogUtil2.d(TAG, "state = STATE_LISTENING");
                waveController.showListeningAnim();
                break;
            case 110:
                waveController.showListeningAnim();
                break;
            case 105:
                LogUtil2.d(TAG, "state = STATE_RECOGNIZING");
                waveController.showParsingAnim();
                break;
            case 101:
                LogUtil2.d(TAG, "state = STATE_IDLE");
                waveController.showListeningAnim();
                break;
            case 108:
                waveController.showListeningAnim();
                break;
            default:
                waveController.showListeningAnim();
                break;
        }

        if (frameSurfaceView != null) {
            frameSurfaceView.setVisibility(View.GONE);
        }

    }

}
