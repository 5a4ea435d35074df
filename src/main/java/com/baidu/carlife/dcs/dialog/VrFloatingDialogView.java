/*
 * Builds a voice dialog view of its own from a layout and shows it as a floating view through
 * PresentationWindowManager, which must already hold an app context when this object is
 * constructed. The showing flag combines the volatile active field with the manager's report that
 * the VR view is showing. show sets active before the first state update, dismiss clears it, and
 * onRefreshVRStatus ignores states while not showing. Text changes and layout adjustments are
 * posted to the main thread through MainHandler. When hard-key focus is enabled, show registers a
 * key listener that clicks the close button, and dismiss unregisters it.
 */
package com.baidu.carlife.dcs.dialog;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.carlife.R;
import com.baidu.galdera.core.DisplayUtil;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.common.CommonMsgReceiver;
import com.baidu.galdera.core.common.callback.BrightnessListener;
import com.baidu.galdera.core.mix.MixModeChecker;
import com.baidu.carlife.core.thread.ThreadManager;
import com.baidu.carlife.dcs.manager.DisplayWindowManager;
import com.baidu.carlife.dcs.manager.PresentationWindowManager;
import com.baidu.galdera.core.GaldeRaSettings;
import com.baidu.carlife.logic.skin.manager.loader.SkinManager2;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.galdera.util.PermissionHelper;
import com.baidu.che.codriver.module.PresenterManager;
import com.baidu.che.codriver.module.iovmediacontrol.CarLifeModuleProxy;
import com.baidu.che.codriver.ui.animation.VoiceAnimationHelper;
import com.baidu.che.codriver.uiinterface.IVrDialog;
import com.baidu.che.codriver.util.ScreenUtils;
import com.baidu.che.codriver.widget.VoiceTitleTextView;
import com.baidu.navi.util.StatisticManager;
import com.baidu.galdera.core.MainHandler;

public class VrFloatingDialogView implements IVrDialog {
    private static final String TAG = "VrFloatingDialogView";

    private Context mContext;
    private View mRootView;

    private VoiceWaveController waveController;
    private VoiceAnimationHelper voiceAnimationHelper = new VoiceAnimationHelper();
    private VoiceTitleTextView titleTextView;
    private ScreenReceiver screenReceiver;
    private ConstraintLayout voiceLayout;
    private FrameLayout shutDownButton;
    /**
     * Set true by show and false by dismiss and the constructor; isShowing also needs the window
     * manager to agree.
     */
    private volatile boolean active = false;
    private FocusKeyListener focusKeyListener;

    public VrFloatingDialogView() {
        // init may leave the root view null when no app context is available; active is cleared
        // afterwards either way.
        init();
        active = false;
    }

    public boolean isActive() {
        return active;
    }

    private void init() {
        LogUtil2.d(TAG, "init");
        mContext = PresentationWindowManager.INSTANCE.getAppContext();
        // Created before the context check, so waveController is never null even when no views are
        // inflated.
        waveController = new VoiceWaveController();
        if (mContext == null) {
            return;
        }
        // Inflated without a parent; show hands it to the window manager together with the params
        // from getLayoutParams.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.dcs_floating_dialog, null);
        voiceLayout = mRootView.findViewById(R.id.voice_floating_layout);
        titleTextView = mRootView.findViewById(R.id.dcs_dialog_vr_text);

        shutDownButton = mRootView.findViewById(R.id.voice_shut_down_button);
        shutDownButton.setOnClickListener(this::onShutDownClicked);
    }


    private void onShutDownClicked(View view) {
        LogUtil2.d(TAG, "click dismiss dialog");
        // Hides this view first, then closes the conversation and asks the display window manager
        // to update focus.
        dismiss(1);
        PresenterManager.getInstance().getConversationPresenter().closeConversation(1);
        DisplayWindowManager.INSTANCE.notifyFocusUpdate();
    }

    private ViewGroup.LayoutParams getLayoutParams() {
        // Full width and content height inside the presentation window.
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void show() {
        show("");
    }

    @Override
    public void show(String result) {
        // A repeat show while already showing only updates the text.
        if (isShowing()) {
            LogUtil2.i(TAG, "the VrFloatingDialog is showing");
            updateTempResult(result);
            return;
        }
        // Registers the key listener each time show gets past the showing check, replacing any
        // previous listener.
        if (GaldeRaSettings.getInstance().isHardKeyFocusEnabled()) {
            initFocus();
        }
        CarLifeModuleProxy.getInstance().onVoiceDialogStateChanged(true, true);
        LogUtil2.i(TAG, "show");
        StatisticManager.onEvent("VOICE_0002");
        // The layout adjustment is posted before the root-view check. Listeners are notified and
        // the event is recorded even if show then returns on a null root view.
        MainHandler.getInstance().post(this::adjustLayoutSize);
        if (mRootView == null) {
            LogUtil2.e(TAG, "mRootView is null, make sure PresentationWindowManager.init() be performed.");
            return;
        }
        if (waveController != null) {
            Display display = PresentationWindowManager.INSTANCE.getDisplay();
            if (display != null) {
                // The floating wave spans the presentation display width. Because false is passed
                // below, bindWaveView keeps this width instead of computing a phone width.
                waveController.setVoiceWaveWidth(display.getWidth());
            }
            waveController.bindWaveView(mRootView, false);
        }
        // active must be true before onRefreshVRStatus(99), or the wake state would be dropped.
        active = true;
        mRootView.setVisibility(View.VISIBLE);
        PresentationWindowManager.INSTANCE.addView(mRootView, getLayoutParams(), PresentationWindowManager.ViewType.VR_VOICE_VIEW);
        onRefreshVRStatus(99);
    }

    private void adjustLayoutSize() {
        Context context = PresentationWindowManager.INSTANCE.getAppContext();
        if (context == null) {
            return;
        }

        if (voiceLayout != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) voiceLayout.getLayoutParams();
            // The bar is 72 dp tall, and on a Samsung mix connection it is shifted right by 80 dp.
            layoutParams.height = (int) ScreenUtils.dp2px(context, 72);
            if (MixModeChecker.getInstance().isSamsungMixConnected()) {
                layoutParams.leftMargin = DisplayUtil.getInstance().dip2px(80);
            }
            voiceLayout.setLayoutParams(layoutParams);
        }

        if (shutDownButton != null) {
            ViewGroup.LayoutParams layoutParams = shutDownButton.getLayoutParams();
            // The close button is made 72 dp wide, matching the bar height.
            layoutParams.width = (int) ScreenUtils.dp2px(context, 72);
            shutDownButton.setLayoutParams(layoutParams);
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
        // Cleared first, so isShowing turns false whatever the window manager reports.
        active = false;

        if (mRootView != null) {
            mRootView.setVisibility(View.GONE);
            PresentationWindowManager.INSTANCE.removeView(mRootView, PresentationWindowManager.ViewType.VR_VOICE_VIEW);
        }
        // Unregisters the hard-key listener added by show; if show never registered one, the field
        // may still be null.
        CommonMsgReceiver.getInstance().removeKeyListener(focusKeyListener);

        voiceAnimationHelper.clean();
        CarLifeModuleProxy.getInstance().onVoiceDialogStateChanged(false, true);
    }

    @Override
    public boolean hasRecordPermission() {
        return PermissionHelper.getInstance().isPermissionGranted(Manifest.permission.RECORD_AUDIO);
    }

    @Override
    public void speak(String text) {
        // The text is posted to the main thread, while the state update runs on the caller's
        // thread and is dropped if the dialog is not showing.
        postTextUpdate(text);
        onRefreshVRStatus(108);
    }

    @Override
    public void startSpeaking() {
        onRefreshVRStatus(108);
    }

    @Override
    public void updateTempResult(String result) {
        LogUtil2.d(TAG, "updateVrTempResult " + result);
        if (!TextUtils.isEmpty(result) && "切割".equals(result)) {
            result = result.replace("切割", "切歌");
        }
        postTextUpdate(result);
    }

    @Override
    public void updateMood(int mood) {
        // Only logs the mood.
        LogUtil2.i(TAG, "uodateMood = " + mood);
    }

    @Override
    public boolean isShowing() {
        // Both must hold: active, set by show, and the window manager's own record of the VR view.
        return active && PresentationWindowManager.INSTANCE.isVrViewShowing();
    }


    public void updateResultText(String text) {
        LogUtil2.d(TAG, "updateVrTempResult " + text);
        postTextUpdate(text);
    }

    /**
     * Text is applied on the main thread, not on the caller's thread.
     */
    private void postTextUpdate(String result) {
        MainHandler.getInstance().post(
                () -> applyTextOnUi(result)
        );
    }

    private void applyTextOnUi(String result) {
        if (titleTextView == null) {
            return;
        }
        // The size is 12 dp in pixels capped at 24, and setTextSize reads it as sp; for example,
        // dip2px(12) = 18 gives 18, and dip2px(12) = 36 gives 24.
        float textSize = Math.min(24f, DisplayUtil.getInstance().dip2px(12));
        titleTextView.setTextSize(textSize);

        titleTextView.setVisibility(View.VISIBLE);
        titleTextView.setText(result);
    }

    /**
     * Same state mapping as VrDialogView, without hiding a surface view. State 99 plays the wake
     * animation and then listening after 280 ms, 105 shows parsing, and 100, 102, 106 and 107 only
     * log. All other states show listening.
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
    }

    /**
     * Acts only while the GaldeRa SDK reports no connection: screen on replays the wake state 99,
     * screen off goes to idle state 101.
     */
    private class ScreenReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), Intent.ACTION_SCREEN_ON)) {
                if (!GaldeRaSdk.getInstance().isConnected()) {
                    onRefreshVRStatus(99);
                }
            } else if (TextUtils.equals(intent.getAction(), Intent.ACTION_SCREEN_OFF)) {
                if (!GaldeRaSdk.getInstance().isConnected()) {
                    onRefreshVRStatus(101);
                }
            }
        }
    }

    private void initFocus() {
        // init focus
        LogUtil2.d(TAG, "onFocusInit");

        // A listener left from an earlier show is removed before a new one is added, so only one
        // stays registered.
        if (focusKeyListener != null) {
            CommonMsgReceiver.getInstance().removeKeyListener(focusKeyListener);
        }
        focusKeyListener = new FocusKeyListener();
        CommonMsgReceiver.getInstance().addKeyListener(focusKeyListener);

        setFocus();
    }

    private void setFocus() {
        MainHandler.getInstance().post(this::applyFocusBackground);
    }

    private void applyFocusBackground() {
        try {
            // A failure to look up the drawable is caught and printed, so it does not abort focus
            // setup.
            shutDownButton.setBackground(SkinManager2.getInstance().getDrawable(R.drawable.com_bg_foucs_clean));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 硬按键click监听
     **/
    public class FocusKeyListener implements BrightnessListener {

        @Override
        public void onVolumeChanged(int level) {
            LogUtil2.d(TAG, "deliverHardKeyCode : " + level);
            // Only level 23 acts. The click is posted to the main thread, and callOnClick runs
            // onShutDownClicked, so the hard key closes the dialog just as a touch does.
            if (level == 23) {
                MainHandler.getInstance().post(this::clickShutDownButton);
            }
        }

        private void clickShutDownButton() {
            if (shutDownButton != null) {
                shutDownButton.callOnClick();
            }
        }
    }
}
