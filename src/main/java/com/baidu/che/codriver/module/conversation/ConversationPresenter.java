/*
 * Runs the assistant's voice-dialog popup. It reacts to recognition lifecycle callbacks (listen,
 * speaking, idle, exit), shows or dismisses the bound IVrDialog view, and schedules an automatic
 * dismiss through the DialogShowHideListener timer. The open paths first check permissions and
 * device state. They then either play a local start cue or send a command to the head unit before
 * recognition begins. View updates are posted to the main executor and check isShowing first.
 * closeConversation tears down timers, TTS, audio focus and session flags, and notifies the
 * listeners registered through the add*Listener methods.
 */
package com.baidu.che.codriver.module.conversation;

import android.Manifest;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.galdera.core.CommonParams;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.carlife.core.connect.ConnectManager2;
import com.baidu.galdera.core.connect.bluetooth.PermissionChecker;
import com.baidu.galdera.core.mix.MixModeChecker;
import com.baidu.carlife.core.vivo.VivoCarLinkManager;
import com.baidu.carlife.core.vivo.VivoLauncherManager;
import com.baidu.carlife.core.thread.ThreadManager;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.che.codriver.CoDriverApplication;
import com.baidu.che.codriver.VoiceLogicBus;
import com.baidu.che.codriver.carlife.audio.CarLifeAudioTool;
import com.baidu.che.codriver.carlife.audio.ITtsTool;
import com.baidu.che.codriver.dcs.statistics.StatisticsManager;
import com.baidu.che.codriver.dcs.statistics.VrState;
import com.baidu.che.codriver.flow.base.BasePresenter;
import com.baidu.che.codriver.interrupt.DialogMachineState;
import com.baidu.che.codriver.interrupt.IdleMachine;
import com.baidu.che.codriver.module.carlife.GalderaTtsDeviceModule;
import com.baidu.che.codriver.module.iovmediacontrol.CarLifeModuleProxy;
import com.baidu.che.codriver.module.poi.PoiPresenter;
import com.baidu.che.codriver.module.screennavigation.UiControlMessageEvent;
import com.baidu.che.codriver.ui.model.ConversationModel;
import com.baidu.che.codriver.uiinterface.IVrDialog;
import com.baidu.che.codriver.util.AiAppsUtil;
import com.baidu.che.codriver.util.GalderaCoreUtil;
import com.baidu.che.codriver.vr2.VrManager2;
import com.baidu.duer.dcs.api.IMessageSender;
import com.baidu.duer.dcs.util.message.Event;
import com.baidu.duer.dcs.util.message.MessageIdHeader;
import com.baidu.duer.dcs.util.message.Payload;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConversationPresenter extends BasePresenter<IVrDialog> implements IConversationPresenter {
    private static final String TAG = "ConversationPresenter";

    /**
     * Index into hints of the hint now on screen. hintDelayRunnable advances it modulo
     * hints.size(), so it stays in range while the list is non-empty.
     */
    private int mCurHintIndex = 0;
    /**
     * Prefix put before every hint; showHint appends the hint text and a closing quote.
     */
    public static final String HINT_HEAD_XIAODUXIAODU = "试试说\"小度小度，";
    /**
     * Multi-turn flag: set by setDuoLun, and cleared by onAsrExit and dismissDialog.
     */
    private boolean isDuoLun = false;

    /**
     * Read once and then reset to false by onDialogIdle, so it affects only the next idle.
     */
    public static boolean LONG_IDLE = false;//use the long dismiss timeout on next idle

    /**
     * Cleared by addBodyModel when a new body arrives, and consumed by onDialogIdle.
     */
    public static boolean IS_WEATHER_SHOWING = false;//Is Weather info is showing

    /**
     * Carries only hintDelayRunnable here; closeConversation drops everything pending on it.
     */
    public Handler mHandler = new Handler();

    /**
     * Copy-on-write lists let invokeUIShow and invokeUIClose iterate while listeners add or remove
     * themselves during a callback.
     */
    private List<DialogListener> mUiDeviceModuleListener = new CopyOnWriteArrayList<>();

    private List<DialogBodyListener> mBodyViewAddListener = new CopyOnWriteArrayList<>();

    /**
     * True while a session opened by openDialog or showDialogAndBeginVoiceRequest is active;
     * closeConversation clears it. playDingDong and the cue's finish callback check it, so a
     * session closed during the cue does not start recognition.
     */
    private volatile boolean isXiaoduVr = false;

    private volatile boolean isAutoRecommand = false;

    @Override
    public void setAutoRecommand(boolean isAutoRecommand) {
        this.isAutoRecommand = isAutoRecommand;
    }

    @Override
    public boolean isAutoRecommand() {
        return isAutoRecommand;
    }

    /**
     * Registering here is what lets onExit receive UiControlMessageEvent. mTimerHandler must exist
     * before any dismiss is scheduled or cleared.
     */
    public ConversationPresenter() {
        EventBus.getDefault().register(this);
        mTimerHandler = new DialogShowHideListener(this);
    }

    /**
     * Only an event named "Exit" closes the conversation, with dismiss type 4; other names are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExit(UiControlMessageEvent event) {
        if ("Exit".equals(event.getName())) {
            LogUtil2.debug(TAG, "onExit");
            closeConversation(4);
        }
    }


    private boolean isListen = false;

    public boolean getListenState() {
        return isListen;
    }

    /**
     * Clears the pending auto-dismiss so the dialog cannot close while the user speaks. It then
     * shows an empty dialog if one is hidden, switches the view to listening, and stops the hint
     * rotation. Without a view it does nothing at all.
     */
    @Override
    public void onAsrListen() {
        LogUtil2.debug(TAG, "startListening");
        if (getView() == null) {
            return;
        }

        clearDismissTimeout();
        isListen = true;
        ThreadManager.getInstance().getMainExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (!getView().isShowing()) {
                    showDialog("");
                }
                getView().startListening();
            }
        });

        mHandler.removeCallbacks(hintDelayRunnable);
    }

    /**
     * Resets the multi-turn and listening flags. It schedules no dismiss itself; that is left to
     * onDialogIdle.
     */
    @Override
    public void onAsrExit() {
        // 同步主线程调用 切换idle
        LogUtil2.debug(TAG, "idle");
        isDuoLun = false;
        isListen = false;

        ThreadManager.getInstance().getMainExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (isShowing()) {
                    getView().idle();
                }
            }
        });
    }

    /**
     * The dismiss timer is cleared only if the dialog is showing, so speaking while hidden leaves
     * any pending dismiss in place.
     */
    @Override
    public void onDialogSpeaking() {
        LogUtil2.debug(TAG, "startSpeaking");
        ThreadManager.getInstance().getMainExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (isShowing()) {
                    getView().startSpeaking();
                    clearDismissTimeout();
                }
            }
        });
    }

    /**
     * Chooses the auto-dismiss delay. With weather showing, it is 10000 ms and the weather flag is
     * cleared. With LONG_IDLE set, it is 10000 ms. Otherwise it is 2500 ms. delayCloseConversation
     * may still skip scheduling.
     */
    @Override
    public void onDialogIdle() {
        LogUtil2.debug(TAG, "onDialogIdle");

        int dismissTimeout = 10000;
        if (IS_WEATHER_SHOWING) {
            IS_WEATHER_SHOWING = false;
        } else if (!LONG_IDLE) {
            dismissTimeout = 2500;
        }
        delayCloseConversation(dismissTimeout);

        LONG_IDLE = false;
    }

    /**
     * The audio permission check comes first: if it fails, MSG_PERMISSION_RECORD is dispatched and
     * nothing else happens. hasPermission then rejects the permission page, the loading page, an
     * active call, or a missing RECORD_AUDIO permission.
     */
    @Override
    public void openDialog(final String query) {
        if (!PermissionChecker.getInstance().hasAllPermissions(PermissionChecker.AUDIO_PERMISSIONS)) {
            TouchMessageDispatcher.dispatchEmpty(CommonParams.MSG_PERMISSION_RECORD);
            return;
        }
        if (!hasPermission()) {
            LogUtil2.debug(TAG, "has no permission");
            return;
        }

        CarLifeModuleProxy.getInstance().onVrEngineStart();
        LogUtil2.debug(TAG, "openDialog " + query);
        closeVIVO();
        isListen = true;
        isXiaoduVr = true;

        isAutoRecommand = false;

        VrState.getInstance().setCurrentWord("小度小度");

        // A null or empty query only opens the dialog. A non-empty one is sent for recognition
        // before the dialog shows it as temporary text.
        if (!TextUtils.isEmpty(query)) {
            VrManager2.getInstance().sendQuery(query);
        }
        ThreadManager.getInstance().getMainExecutor().execute(new Runnable() {
            @Override
            public void run() {
                LogUtil2.debug(TAG, "showDialog");
                showDialog(query);
            }
        });
    }

    /**
     * The dialog-state notification is delayed by 100 ms, while the engine start and the cue run
     * right away. This path does not set isXiaoduVr, so playDingDong plays only if an earlier open
     * left it true.
     */
    @Override
    public void openVr() {
        LogUtil2.debug(TAG, "openVr");
        ThreadManager.getInstance().getMainExecutor().executeDelayed(new Runnable() {
            @Override
            public void run() {
                CarLifeModuleProxy.getInstance().onVoiceDialogStateChanged(true, true);
            }
        }, 100);

        CarLifeModuleProxy.getInstance().onVrEngineStart();
        isAutoRecommand = false;
        noticeHuRecord();
    }

    @Override
    public void openVrAndDialog(final String query) {
        showDialogAndBeginVoiceRequest(query, "");
    }

    /**
     * Checks run in this order, and each failure returns silently or with a log: a mini app is
     * running, the app is recording, the keyguard is locked in the Samsung mix mode, audio
     * permissions are missing (this one dispatches a permission message), and then hasPermission.
     * tips becomes the temporary text once the view shows.
     */
    private void showDialogAndBeginVoiceRequest(final String query, final String tips) {
        if (AiAppsUtil.isMiniAppRunning()) {
            LogUtil2.debug(TAG, "isMiniAppRunning");
            return;
        }
        if (CarLifeModuleProxy.getInstance().isAppRecording()) {
            LogUtil2.debug(TAG, "isAppRecording");
            return;
        }

        KeyguardManager mKeyguardManager = (KeyguardManager) GaldeRaContext.getInstance().getSystemService(Context.KEYGUARD_SERVICE);
        if (MixModeChecker.getInstance().isMix4Samsung() && mKeyguardManager.isKeyguardLocked()) {
            LogUtil2.debug(TAG, "mKeyguardManager.isKeyguardLocked()");
            return;
        }

        if (!PermissionChecker.getInstance().hasAllPermissions(PermissionChecker.AUDIO_PERMISSIONS)) {
            TouchMessageDispatcher.dispatchEmpty(CommonParams.MSG_PERMISSION_RECORD);
            return;
        }
        if (!hasPermission()) {
            LogUtil2.debug(TAG, "has no permission");
            return;
        }
        // An unsupported microphone only produces a toast; the open still continues.
        if (!CarLifeModuleProxy.getInstance().getMicIsSupported()) {
            CarLifeModuleProxy.getInstance().showToastMsg("当前车机不支持语音功能！");
        }
        CarLifeModuleProxy.getInstance().onVrEngineStart();
        isXiaoduVr = true;
        isListen = true;

        isAutoRecommand = false;

        closeVIVO();

        VrState.getInstance().setCurrentWord("小度小度");

        resumeWakeUpEngine();
        LogUtil2.debug(TAG, "openVrAndDialog = " + query);
        PoiPresenter.clearNeedconfirm();
        mHandler.removeCallbacks(hintDelayRunnable);

        // The 150 ms delay runs the start cue before showing the view with tips and notifying the
        // show listeners; the view steps are skipped when no view is bound.
        ThreadManager.getInstance().getMainExecutor().executeDelayed(new Runnable() {
            @Override
            public void run() {
                noticeHuRecord();
                if (getView() != null) {
                    getView().updateTempResult(tips);
                    getView().show();
                    invokeUIShow();
                }
            }
        }, 150);
    }

    /**
     * Called after every show of the view, so each registered DialogListener gets onDialogShow
     * once per open.
     */
    public void invokeUIShow() {
        for (DialogListener listener : mUiDeviceModuleListener) {
            listener.onDialogShow();
        }
    }

    @Override
    public void openVrAndDialogWithTips(String query, String tips) {
        showDialogAndBeginVoiceRequest(query, tips);
    }

    /**
     * Resumes wakeup only when it is disabled, so calling this repeatedly is harmless.
     */
    private void resumeWakeUpEngine() {
        if (!VrManager2.getInstance().isWakeupEnable()) {
            LogUtil2.info(TAG, "resume wp");
            VrManager2.getInstance().resumeWakeup();
        }
    }

    private List<String> hints;

    /**
     * Replaces the hint list and restarts at index 0. A null or empty list shows no hint.
     */
    @Override
    public void renderHint(List<String> hints) {
        synchronized (this) {
            mCurHintIndex = 0;
            this.hints = hints;
            if (hints != null && hints.size() > 0) {
                showHint(0);
            }
        }
    }

    /**
     * Example: with hints ["A","B"] and index 0, the tip is the prefix plus A and a closing quote.
     * The next step is reposted only while the dialog shows, so the cycle stops once the dialog is
     * hidden.
     */
    private void showHint(int index) {
        this.mCurHintIndex = index;
        showTips(HINT_HEAD_XIAODUXIAODU + hints.get(index) + "\"");

        mHandler.removeCallbacks(hintDelayRunnable);
        if (isShowing()) {
            mHandler.postDelayed(hintDelayRunnable, HINT_DELAY_MS);
        }
    }

    public void showTips(final String tips) {
        LogUtil2.info(TAG, "showHint: tips = " + tips);

        ThreadManager.getInstance().getMainExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (isShowing()) {
                    getView().show(tips);
                }
            }
        });
    }

    /**
     * Example: with 3 hints at index 2, (2+1)%3 gives 0, so the rotation wraps to the first hint.
     */
    private Runnable hintDelayRunnable = new Runnable() {
        @Override
        public void run() {
            if (hints != null && hints.size() > 0) {
                mCurHintIndex = (mCurHintIndex + 1) % hints.size();
                showHint(mCurHintIndex);
            }
        }
    };

    /**
     * Milliseconds between hint rotations.
     */
    public static final int HINT_DELAY_MS = 8000;

    @Override
    public void renderAsrContent(final String text) {
        LogUtil2.debug(TAG, "updateTempResult = " + text);
        ThreadManager.getInstance().getMainExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (isShowing()) {
                    getView().updateTempResult(text);
                }
            }
        });
    }

    /**
     * Null-safe: with no view bound it reports false. Every guarded view update relies on this.
     */
    @Override
    public boolean isShowing() {
        boolean showing = getView() != null && getView().isShowing();
        LogUtil2.debug(TAG, "isShowing = " + showing + ", isXiaoVr >>>" + isXiaoduVr);
        return showing;
    }

    /**
     * Also schedules a 15000 ms dismiss and posts "onAddDialogBody" even when the model has no
     * body view. When showing, a full-screen model updates the mood, and the body listeners are
     * notified 200 ms later.
     */
    @Override
    public void addBodyModel(ConversationModel model) {
        LogUtil2.info(TAG, "addBodyModel: conversationModel = " + model);

        IS_WEATHER_SHOWING = false;

        // This runs before mCurrentModel is replaced below, so the outgoing model gets the new one
        // in onUiRemove. The dismiss is scheduled after the replacement, so the always-show check
        // inside delayCloseConversation sees the new model.
        if (mCurrentModel != null && mCurrentModel.mUiCloseListener != null) {
            mCurrentModel.mUiCloseListener.onUiRemove(model);
        }

        mCurrentModel = model;
        delayCloseConversation(15000);

        EventBus.getDefault().post(new UiControlMessageEvent("onAddDialogBody"));

        if (model.getBodyView() == null) {
            return;
        }

        if (isShowing()) {
            if (mCurrentModel.isFullScreen()) {
                updateMood(model.getMood());
            }

            ThreadManager.getInstance().getMainExecutor().executeDelayed(new Runnable() {
                @Override
                public void run() {
                    for (DialogBodyListener listener : mBodyViewAddListener) {
                        listener.onBodyViewAdd();
                    }
                }
            }, 200);
        }

    }

    /**
     * Removing before adding keeps each listener registered once and moves it to the end of the
     * notification order.
     */
    @Override
    public void addUiListener(DialogListener uiListener) {
        if (uiListener == null) {
            return;
        }
        mUiDeviceModuleListener.remove(uiListener);// 保证唯一
        mUiDeviceModuleListener.add(uiListener);
    }

    @Override
    public void removeUiListener(DialogListener uiListener) {
        if (uiListener == null) {
            return;
        }
        mUiDeviceModuleListener.remove(uiListener);
    }

    /**
     * Same remove-then-add rule as addUiListener, for body-view listeners.
     */
    @Override
    public void addBodyViewListener(DialogBodyListener uiListener) {
        if (uiListener == null) {
            return;
        }
        mBodyViewAddListener.remove(uiListener);// 保证唯一
        mBodyViewAddListener.add(uiListener);
    }

    @Override
    public void removeBodyViewListener(DialogBodyListener uiListener) {
        if (uiListener == null) {
            return;
        }
        mBodyViewAddListener.remove(uiListener);
    }


    @Override
    public void setDuoLun() {
        isDuoLun = true;
    }

    @Override
    public boolean isCurrentDuoLun() {
        return isDuoLun;
    }

    @Override
    public boolean isXiaoduVrHandler() {
        return isXiaoduVr;
    }

    /**
     * Dropped when the dialog is not showing at the time the posted task runs.
     */
    @Override
    public void updateMood(final int mood) {
        ThreadManager.getInstance().getMainExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (isShowing()) {
                    getView().updateMood(mood);
                }
            }
        });
    }

    /**
     * Read by delayCloseConversation to decide whether a dismiss is skipped. Replaced by
     * addBodyModel and cleared by closeConversation after its close listener runs.
     */
    private ConversationModel mCurrentModel;

    /**
     * smart dismiss delay time
     */
    private DialogShowHideListener mTimerHandler;

    /**
     * Teardown order: report the close with a flag that is true only for type 1, cancel the
     * dismiss and hint timers, run the model's close listener, cancel the voice request, stop TTS
     * and release audio focus, reset the session flags and voice state, notify the UI listeners,
     * turn off multi-turn, and then dismiss the view.
     */
    @Override
    public void closeConversation(int dismissType) {
        LogUtil2.debug(TAG, "onDialogClose >>> type = " + dismissType);

        StatisticsManager.getInstance().dialogClosed(dismissType == 1);

        clearDismissTimeout();
        mHandler.removeCallbacks(hintDelayRunnable);
        // Passing null removes every pending callback and message on mHandler, not just the hint
        // runnable.
        mHandler.removeCallbacksAndMessages(null);

        if (mCurrentModel != null && mCurrentModel.mUiCloseListener != null) {
            mCurrentModel.mUiCloseListener.onDialogClose();
        }
        mCurrentModel = null;

        VrManager2.getInstance().cancelVoiceRequest(false, null);

        if (CarLifeAudioTool.getInstance().getTtsTool() != null) {
            CarLifeAudioTool.getInstance().getTtsTool().stop();
        }
        if (CarLifeAudioTool.getInstance().getAudioFocusTool() != null) {
            CarLifeAudioTool.getInstance().getAudioFocusTool().abandonAudioFocus();
        }

        isXiaoduVr = false;
        isAutoRecommand = false;
        CarLifeModuleProxy.getInstance().setVoiceState(false);

        // Type 5 closes without sending the dialog-state-changed notification; every other type
        // sends it.
        if (dismissType != 5) {
            CarLifeModuleProxy.getInstance().onVoiceDialogStateChanged(false, true);
        }

        invokeUIClose(dismissType);

        // 关闭多轮
        if (GalderaTtsDeviceModule.get() != null) {
            // get() is called again here, and requireNonNull throws if it has become null since
            // the check.
            Objects.requireNonNull(GalderaTtsDeviceModule.get()).setDuoLun(false);
        }

        dismissDialog(dismissType);
    }

    public void invokeUIClose(int dismissType) {
        for (DialogListener listener : mUiDeviceModuleListener) {
            listener.onDialogClose(dismissType);
        }
    }

    /**
     * Two skips. A plane-detail model ignores only the short 2500 ms idle dismiss, so a 10000 ms
     * one is still scheduled. An always-show model ignores every timeout. Clearing before
     * scheduling keeps at most one dismiss pending.
     */
    private void delayCloseConversation(int dismissTimeout) {
        if (mCurrentModel != null && mCurrentModel.isPlaneDetail()
                && dismissTimeout == 2500) {
            return;
        }

        if (mCurrentModel != null && mCurrentModel.getAlwaysShow()) {
            LogUtil2.debug(TAG, "always show,skip delayDismiss");
            return;
        }

        clearDismissTimeout();
        mTimerHandler.delayCloseConversation(dismissTimeout);
    }

    /**
     * Removes all pending messages on mTimerHandler, cancelling any scheduled dismiss.
     */
    private void clearDismissTimeout() {
        // 移除倒计时
        LogUtil2.debug(TAG, "clearDismissTimeout");
        mTimerHandler.removeCallbacksAndMessages(null);
    }

    /**
     * PCM start cue, loaded lazily from assets on the first playDingDong and reused after that.
     */
    private byte[] mAudioData;

    /**
     * One vehicle channel always plays the local cue. Otherwise a connected link sends the
     * head-unit command via playDingDongV2, and no connection falls back to the local cue.
     */
    private void noticeHuRecord() {
        if ("20862105".equals(CommonParams.vehicleChannel.getVehicleChannel())) {
            playDingDong();
        } else {
            if (ConnectManager2.getInstance().getConnected()) {
                playDingDongV2();
            } else {
                playDingDong();
            }
        }
    }

    /**
     * Stops TTS and, if the core is connected, sends the command named in the comment below
     * instead of playing audio. It neither checks isXiaoduVr nor begins a voice request itself.
     */
    private void playDingDongV2() {
        CarLifeAudioTool.getInstance().getTtsTool().stop();
        if (GalderaCoreUtil.isConnected()) {
            // 发送 MSG_CMD_MIC_RECORD_PREPARE_START
            LogUtil2.logAlways(TAG, "---MSG_CMD_MIC_RECORD_PREPARE_START----");
            GaldeRaSdk.getInstance().sendEmptyCommand(65649);
        }
    }

    /**
     * Requests focus and stops TTS, then returns if no session is active. Otherwise, after 150 ms,
     * the cue plays on the work executor. When it finishes and the session is still active,
     * recognition begins. 200 ms after playback is scheduled, onAsrReady is also sent if the vivo
     * service is ready.
     */
    private void playDingDong() {
        CarLifeAudioTool.getInstance().getAudioFocusTool().requestAudioFocus();
        CarLifeAudioTool.getInstance().getTtsTool().stop();

        isListen = true;
        LogUtil2.debug(TAG, "getView().isShowing()>>>" + isShowing() + "isVrActivie" + isXiaoduVr);

        LogUtil2.debug(TAG, "playDingDong >>> isXiaoduVr>>>" + isXiaoduVr);
        if (!isXiaoduVr) {
            LogUtil2.debug(TAG, "playDingDong >>> exit xiaodu vr handle");
            return;
        }

        if (mAudioData == null) {
            try (InputStream inputStream = CoDriverApplication.getContext().getResources().getAssets().
                        open("bdspeech_recognition_start.pcm")) {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len;
                // Copies the asset in 1024-byte chunks until read returns -1, giving the whole
                // file as one array.
                while ((len = inputStream.read(buffer)) != -1) {
                    byteArrayOutputStream.write(buffer, 0, len);
                }
                mAudioData = byteArrayOutputStream.toByteArray();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        ThreadManager.getInstance().getMainExecutor().executeDelayed(new Runnable() {
            @Override
            public void run() {

                ThreadManager.getInstance().getWorkExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        CarLifeAudioTool.getInstance().getTtsTool().speak(mAudioData, new ITtsTool.TtsPlayCallback() {
                            @Override
                            public void onSpeechProgressChanged(String utteranceId, int progress) {

                            }

                            @Override
                            public void onSpeechStart() {

                            }

                            @Override
                            public void onSynthesizeDataArrived(String utteranceId, byte[] data, int progress, int total) {

                            }

                            // The session is checked again here because closeConversation can run
                            // while the cue plays; recognition starts only if it has not.
                            @Override
                            public void onSpeechFinish() {
                                //判断tts播放结束时是否开启语音状态
                                if (isXiaoduVr) {
                                    LogUtil2.debug(TAG, " CarLifeModuleProxy.getInstance().onAsrReady()");
                                    CarLifeModuleProxy.getInstance().onAsrReady();
                                    VrManager2.getInstance().beginVoiceRequest();
                                    VoiceLogicBus.getInstance().galderaStatistic("VOICE_0003");
                                }
                            }

                            @Override
                            public void onError(int errorCode, String errorMessage) {

                            }
                        });
                    }
                });

                // Runs 350 ms after playDingDong was called (150 + 200), whether or not the cue
                // has finished.
                ThreadManager.getInstance().getMainExecutor().executeDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil2.debug(TAG, "getView().isShowing()>>>"
                                + isShowing() + "isVrActivie" + isXiaoduVr);
                        if (isXiaoduVr) {
                            LogUtil2.debug(TAG, "VrManager2.getInstance().beginVoiceRequest()");
                            if (VivoCarLinkManager.getInstance().isServiceReady()) {
                                CarLifeModuleProxy.getInstance().onAsrReady();
                            }
                        }
                    }
                }, 200);

            }
        }, 150);


    }


    /**
     * Stops TTS and takes audio focus on the caller's thread. The view is cleared, shown, and
     * filled with query in a later main-thread task, which then notifies the show listeners.
     */
    private void showDialog(final String query) {
        LogUtil2.debug(TAG, "showDialog = " + query);
        PoiPresenter.clearNeedconfirm();
        mHandler.removeCallbacks(hintDelayRunnable);
        CarLifeAudioTool.getInstance().getTtsTool().stop();
        CarLifeAudioTool.getInstance().getAudioFocusTool().requestAudioFocus();

        ThreadManager.getInstance().getMainExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (getView() != null) {
                    LogUtil2.debug(TAG, "showDialog >>>> show");
                    getView().updateTempResult("");
                    getView().show();
                    getView().updateTempResult(query);

                    invokeUIShow();
                }
            }
        });
    }

    /**
     * The view is dismissed in a posted task, but the state machine switches to IdleMachine right
     * away on the caller's thread, so the state changes before the view closes.
     */
    private void dismissDialog(final int dismissType) {
        ThreadManager.getInstance().getMainExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (isShowing()) {
                    getView().dismiss(dismissType);
                }
            }
        });

        DialogMachineState.switchStateMachine(new IdleMachine());
        isDuoLun = false;
    }

    /**
     * Dismisses with type 3 directly on the caller's thread, without the isShowing check or any of
     * the timer, TTS and listener teardown of closeConversation.
     */
    public void immediateDismissDialog() {
        if (getView() != null) {
            getView().dismiss(3);
        }
    }

    /**
     * Sends an "Exited" event in the device system namespace with an empty payload; it does
     * nothing when no message sender is available.
     */
    @Override
    public void exitSystemDeviceModule() {
        LogUtil2.info(TAG, "exitSystemDeviceModule");
        MessageIdHeader messageIdHeader = new MessageIdHeader("ai.dueros.device_interface.system", "Exited");
        IMessageSender sender = VrManager2.getInstance().getMessageSender();
        if (sender != null) {
            sender.sendEvent(new Event(messageIdHeader, new Payload()), null);
        }
    }

    /**
     * Only acts when the vivo launcher is shown; a RemoteException is printed and ignored.
     */
    private void closeVIVO() {
        if (GalderaCoreUtil.isShowVivoLauncher()) {
            try {
                VivoCarLinkManager.getCarLinkService().closeVoiceAssistant();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Any state other than idle, such as ringing or off-hook, counts as calling.
     */
    private boolean isTelephonyCalling() {
        TelephonyManager telephonyManager = (TelephonyManager) GaldeRaContext.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        return (telephonyManager.getCallState() != TelephonyManager.CALL_STATE_IDLE);
    }

    /**
     * Checks in order: the permission page, the loading page, a phone call, then RECORD_AUDIO. The
     * first three show a toast. A missing record permission may trigger a request through the vivo
     * launcher. Returns true only if all pass.
     */
    @Override
    public boolean hasPermission() {
        final PermissionChecker permissionChecker = PermissionChecker.getInstance();
        if (permissionChecker.isInPermissionPage()) {
            CarLifeModuleProxy.getInstance().showToastMsg("还在授权页面");
            LogUtil2.error(TAG, "还在授权页面");
            return false;
        }
        if (CarLifeModuleProxy.getInstance().isInLoadingPage()) {
            CarLifeModuleProxy.getInstance().showToastMsg("还在联机加载页面");
            LogUtil2.error(TAG, "还在联机加载页面");
            return false;
        }

        if (isTelephonyCalling()) {
            CarLifeModuleProxy.getInstance().showToastMsg("在电话中");
            LogUtil2.error(TAG, "在电话中");
            return false;
        }

        if (!permissionChecker.hasPermission(Manifest.permission.RECORD_AUDIO)) {
            LogUtil2.error(TAG, "没有录音权限");
            if (GalderaCoreUtil.isShowVivoLauncher()) {
                VivoLauncherManager.getInstance().requestRecordPermission();
            }
            return false;
        }

        return true;
    }


    /**
     * Notifies the UI listeners only; the view, timers, TTS and session flags are left untouched.
     */
    @Override
    public void closeOnlyUI(int dismissType) {
        invokeUIClose(dismissType);
    }

    /**
     * Callbacks for dialog show and close; the close callback carries the same dismiss type passed
     * to closeConversation or closeOnlyUI.
     */
    public interface DialogListener {
        void onDialogShow();

        void onDialogClose(int dismissType);
    }

    /**
     * Fired 200 ms after a model with a body view is added while the dialog is showing.
     */
    public interface DialogBodyListener {
        void onBodyViewAdd();
    }
}
