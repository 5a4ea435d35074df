/*
 * Runs the geo-fence recommendation screen for one coffee or refuel recommendation. start() shows
 * it and speaks its TTS, and the end of speech starts a five-second countdown. A touch answer
 * (onConfirm), a voice yes/no dispatcher message or the countdown running out resolves it.
 * Dispatcher messages and countdown ticks all arrive on the private GeoFenceHandler. Shared flags
 * (detached, actionHandled, isBack, voiceBackSkipped) let only the first outcome act and make the
 * guarded paths skip the view after onDetach. Each outcome reports statistics, ends geo-fence
 * command mode and navigates back, and an accepted refuel recommendation opens the gas-station
 * mini app.
 */
package com.baidu.galdera.logic.geofence;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.baidu.baidunavis.audio.AudioFocusHelper;
import com.baidu.carlife.LifecycleDispatcher;
import com.baidu.carlife.LifecycleListener;
import com.baidu.galdera.R;
import com.baidu.carlife.config.ConfigManager2;
import com.baidu.carlife.core.AppInfo;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.CommonParams;
import com.baidu.galdera.core.MessageHandler;
import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.carlife.dcs.DcsCallbacks;
import com.baidu.carlife.dcs.VoiceControlPresenter;
import com.baidu.galdera.fragment.GeoFenceRecFragment;
import com.baidu.galdera.logic.geofence.GeoFenceRecContract.GeoFenceRecPresenter;
import com.baidu.galdera.logic.geofence.GeoFenceRecContract.GeoFenceRecView;
import com.baidu.carlife.logic.voice.VoiceStateSwitcher;
import com.baidu.galdera.scenemvp.utils.DriveStatsUtil;
import com.baidu.galdera.thirdpart.push.PushManager;
import com.baidu.carlife.thirdpart.push.beans.LukinCoffeeGeoFenceRec;
import com.baidu.carlife.thirdpart.push.beans.PushMaterialModel;
import com.baidu.galdera.thirdpart.push.beans.RefuelGeoFenceRec;
import com.baidu.carlife.thirdpart.push.feedback.DislikeEventRequest;
import com.baidu.galdera.util.RecommandStatistics;
import com.baidu.carlife.util.RecommendStateManager;
import com.baidu.galdera.util.ToastUtil2;
import com.baidu.galdera.view.LoadingDialogManager;
import com.baidu.galdera.view.VrTipsView;
import com.baidu.che.codriver.carlife.audio.CarLifeAudioTool;
import com.baidu.che.codriver.carlife.audio.ITtsTool;
import com.baidu.che.codriver.module.PresenterManager;
import com.baidu.che.codriver.tts.CustomSpeechListener;
import com.baidu.che.codriver.tts.TTSPlayerManager;
import com.baidu.che.codriver.ui.control.VoiceMainController;
import com.baidu.che.codriver.vr.command.CommandManager;
import com.baidu.navi.controller.AccountController;
import com.baidu.navi.util.NaviAccountUtils;
import com.baidu.platform.comapi.basestruct.Point;
import com.weltedex.aiapps.entry.AiAppLauncher;
import com.weltedex.aiapps.entry.GasStationInfo;

/**
 * Registered in three places: as lifecycle listener and, through its handler, as touch-message
 * listener in the constructor, and as confirm listener in start(). onDetach undoes all three.
 */
public class GeoFenceRecPresenterImpl implements DcsCallbacks.FlagListener, LifecycleListener, GeoFenceRecPresenter {
    private static final String TAG = "b";
    /**
     * Interval between two countdown ticks
     */
    private static final long TICK_INTERVAL_MS = 1000L;
    /**
     * Seconds counted down before the recommendation is dismissed
     */
    private static final int COUNT_DOWN_START_SECONDS = 5;
    /**
     * Countdown step delay, equal to TICK_INTERVAL_MS, so each tick lands one second after the
     * previous one.
     */
    private static final long UNIT_MS = TICK_INTERVAL_MS;
    /**
     * what-code of the countdown ticks, which are posted straight to handler rather than through
     * TouchMessageDispatcher.
     */
    private static final int COUNT_DOWN_MSG_WHAT = 0x888;
    /**
     * Key passed to loginAndEnterAiApp; after a successful login only this key leads into the
     * refuel mini app.
     */
    private static final String REFUEL_AI_APP_KEY = "refuel_enter_ai_app";

    /**
     * Receives both dispatcher messages and countdown ticks, so removeCallbacksAndMessages(null)
     * on it cancels pending ticks and the delayed TTS runnable together.
     */
    private GeoFenceHandler handler;
    /**
     * Set to null in onDetach, so late callbacks check it or detached before use.
     */
    private GeoFenceRecView view;
    /**
     * The Fragment's hosting activity when the view is a Fragment, otherwise the view itself cast
     * to Context; used for audio focus and string resources.
     */
    private Context mContext;
    /**
     * 返回时要回到的页面类型
     */
    private int mType;
    /**
     * Set by onDetach and never cleared; most entry points return early once it is true.
     */
    private boolean detached = false;
    /**
     * True once the screen is leaving; checked when speech ends so the voice dialog is not opened
     * for a screen already going back.
     */
    private boolean isBack = false;
    /**
     * Set by the back-without-voice-back message; it stops further countdown ticks and makes
     * finishWithResult leave the voice running.
     */
    private boolean voiceBackSkipped = false;
    /**
     * 表示按钮点击事件只处理一次，不要连续重复处理
     */
    private boolean actionHandled = false;
    /**
     * At most one of coffeeRec and refuelRec is set, because showCoffeeRec and showRefuelRec clear
     * both before storing; wherever both are tested, coffee is checked first.
     */
    private LukinCoffeeGeoFenceRec coffeeRec;
    private RefuelGeoFenceRec refuelRec;
    /**
     * Kept apart from the two recs; the open-AI-app message and the login fallback use it only
     * when it is a RefuelGeoFenceRec.
     */
    private PushMaterialModel pushMaterial;
    /** 上一次点击*/
    private long mLastClickTime;

    /**
     * Registers this presenter before any recommendation is set; start() must still be called to
     * show anything, and onDetach is the matching teardown.
     */
    public GeoFenceRecPresenterImpl(@NonNull GeoFenceRecView view) {
        this.view = view;
        isBack = false;
        detached = false;
        actionHandled = false;

        // Throws ClassCastException if the view is neither a Fragment nor a Context.
        mContext = view instanceof Fragment ? ((Fragment) view).getActivity() : (Context) view;

        this.view.bindPresenter(this);
        LifecycleDispatcher.getInstance().addListener(this);
        handler = new GeoFenceHandler();
        TouchMessageDispatcher.addListener(handler);

    }

    @Override
    public void setPushMaterial(PushMaterialModel pushMaterial) {
        this.pushMaterial = pushMaterial;
    }

    public PushMaterialModel getPushMaterial() {
        return pushMaterial;
    }

    /**
     * Shows the coffee recommendation if present, else the refuel one. With no recommendation,
     * after onDetach, or with empty TTS it only registers the confirm listener. Otherwise it
     * reports result 1, resets the per-showing flags and speaks the TTS, whose callback later
     * starts the countdown.
     */
    @Override
    public void start() {
        LogUtil2.debug(TAG, "start");
        VoiceControlPresenter.getInstance().addConfirmListener(this);
        if (coffeeRec != null) {
            final String tts = coffeeRec.getTts();
            if (detached || TextUtils.isEmpty(tts)) {
                return;
            }
            reportRecResult(1);
            isBack = false;
            voiceBackSkipped = false;
            actionHandled = false;
            view.refreshCoffeeUIModel(coffeeRec);
            VoiceMainController.getInstance().isHappenedRecomScene = true;
            CarLifeAudioTool.getInstance().getTtsTool().speak(tts, mTtsPlayCallback);
        } else if (refuelRec != null) {
            final String tts = refuelRec.getTts();
            if (detached || TextUtils.isEmpty(refuelRec.getTts())) {
                return;
            }
            reportRecResult(1);
            isBack = false;
            voiceBackSkipped = false;
            actionHandled = false;
            view.refreshRefuelUIModel(refuelRec);
            VoiceMainController.getInstance().isHappenedRecomScene = true;
            LogUtil2.debug(TAG, refuelRec.getTts());
            // Only the refuel branch asks for audio focus to stop music; the TTS callback releases
            // focus when speech finishes.
            AudioFocusHelper.requestAudioFocusToStopMusic(mContext);
            CarLifeAudioTool.getInstance().getTtsTool().speak(tts, mTtsPlayCallback);

        }
    }

    /**
     * Shows timeLeft, then posts a tick carrying timeLeft that the handler turns into
     * countDown(timeLeft - 1) one second later. Starting from 5, the view shows 5, 4, 3, 2, 1, 0,
     * and the call with 0, about five seconds in, finishes the recommendation instead of posting.
     */
    private void countDown(final int timeLeft) {
        if (!detached) {
            view.updateCountDown(timeLeft);
        }
        // 语音返回后停止倒计时
        if (voiceBackSkipped) {
            return;
        }
        // Negative values also finish, so ticks never re-post below zero.
        if (timeLeft <= 0) {
            onCountDownFinished();
        } else {
            Message message = Message.obtain(handler, COUNT_DOWN_MSG_WHAT);
            message.arg1 = timeLeft;
            handler.sendMessageDelayed(message, UNIT_MS);
        }
    }

    /**
     * Timeout path: acts only if no other outcome has run, reports statistics code 5, ends
     * geo-fence command mode, closes the conversation and goes back.
     */
    private void onCountDownFinished() {
        if (detached || actionHandled) {
            return;
        }
        actionHandled = true;
        // Drops any tick or delayed runnable still queued so nothing fires after the outcome.
        handler.removeCallbacksAndMessages(null);
        // Voice recognition is stopped only when the loading dialog is up and the network is
        // available.
        if (LoadingDialogManager.getInstance().isShowing() && AppInfo.getInstance().isNetworkAvailable()) {
            VoiceStateSwitcher.getInstance().stopVoice();
            VoiceMainController.getInstance().stopVrEngine();
        }
        if (coffeeRec != null) {
            RecommandStatistics.reportCoffeeRec(coffeeRec, 5);
        } else if (refuelRec != null) {
            RecommandStatistics.reportRefuelRec(refuelRec, 5);
        }
        CommandManager.getInstance().endGeoFenceRec();
        if (refuelRec != null) {
            // Only the refuel recommendation is handed to dispatcher message 6 as payload.
            TouchMessageDispatcher.dispatchWithPayloadOnly(6, refuelRec);
        }
        PresenterManager.getInstance().getConversationPresenter().closeConversation(0);

        back();
    }

    @Override
    public void showCoffeeRec(LukinCoffeeGeoFenceRec coffeeRec) {
        // Clearing first keeps only one recommendation set at a time.
        clearRecs();
        this.coffeeRec = coffeeRec;
    }

    @Override
    public void showRefuelRec(RefuelGeoFenceRec refuelRec) {
        clearRecs();
        this.refuelRec = refuelRec;
    }

    /**
     * Leaves pushMaterial untouched.
     */
    @Override
    public void clearRecs() {
        if (coffeeRec != null) {
            coffeeRec = null;
        }
        if (refuelRec != null) {
            refuelRec = null;
        }
    }

    @Override
    public void setType(int type) {
        mType = type;
    }

    /**
     * Teardown matching the constructor and start(): marks the presenter detached and backing,
     * cancels queued work, unregisters all three listeners and drops the view. Callbacks that
     * arrive later return through their detached or view checks.
     */
    @Override
    public void onDetach() {
        isBack = true;
        detached = true;
        handler.removeCallbacksAndMessages(null);
        LifecycleDispatcher.getInstance().removeListener(this);
        TouchMessageDispatcher.removeListener(handler);
        VoiceControlPresenter.getInstance().removeConfirmListener(this);
        view = null;
    }

    /**
     * Touch answer. The conversation is closed with code 4 before the guard, so it closes even
     * when the answer is ignored. Accepting reports code 2 and, online, opens the coffee click URL
     * in a web view or goes back and enters the refuel mini app. Offline, it re-arms
     * actionHandled, shows a toast and restarts the countdown at 5. Declining reports code 4 and
     * result 2, then goes back.
     */
    @Override
    public void onConfirm(boolean interested) {
        PresenterManager.getInstance().getConversationPresenter().closeConversation(4);
        if (detached || actionHandled) {
            return;
        }
        actionHandled = true;
        handler.removeCallbacksAndMessages(null);
        if (LoadingDialogManager.getInstance().isShowing() && AppInfo.getInstance().isNetworkAvailable()) {
            VoiceStateSwitcher.getInstance().stopVoice();
            VoiceMainController.getInstance().stopVrEngine();
        }
        if (interested) {
            if (coffeeRec != null) {
                RecommandStatistics.reportCoffeeRec(coffeeRec, 2);
            } else if (refuelRec != null) {
                RecommandStatistics.reportRefuelRec(refuelRec, 2);
            }
            if (AppInfo.getInstance().isNetworkAvailable()) {
                if (coffeeRec != null) {
                    ((GeoFenceRecFragment) view).openWebView(3, 578,
                            "地理围栏推荐", coffeeRec.getClickUrl(), coffeeRec);
                    CommandManager.getInstance().endGeoFenceRec();
                } else if (refuelRec != null) {
                    // Back runs before the login or app launch; the view check below covers a view
                    // already cleared by onDetach.
                    back();
                    CommandManager.getInstance().endGeoFenceRec();
                    if (!NaviAccountUtils.getInstance().isLogin() ) {// 未登录时先引导登录
                        loginAndEnterAiApp(REFUEL_AI_APP_KEY);
                    } else {
                        if (view != null) {
                            view.enterRefuleAiApp(refuelRec);
                        }
                    }
                }
            } else {
                // Re-armed so the user can answer again while the restarted countdown runs.
                actionHandled = false;
                ToastUtil2.showToast(R.string.space_search_network_unavailable);
                countDown(COUNT_DOWN_START_SECONDS);
            }
        } else {
            if (coffeeRec != null) {
                RecommandStatistics.reportCoffeeRec(coffeeRec, 4);
            } else if (refuelRec != null) {
                RecommandStatistics.reportRefuelRec(refuelRec, 4);
            }
            reportRecResult(2);
            back();
            CommandManager.getInstance().endGeoFenceRec();
        }
    }

    /**
     * Starts login and, only on success with the refuel key, enters the refuel app. It goes
     * through the view when the view and refuelRec are still set, otherwise through
     * openGasStationApp with pushMaterial if that is a RefuelGeoFenceRec. A failed login does
     * nothing.
     */
    private void loginAndEnterAiApp(final String key) {
        AccountController.getInstance().loginIn(new AccountController.IAccountListener() {

            @Override
            public void onLogResult(boolean loginSuccess) {
                if (loginSuccess && !TextUtils.isEmpty(key)) {
                    if (REFUEL_AI_APP_KEY.equals(key)) {
                        if (view != null && refuelRec != null) {
                            view.enterRefuleAiApp(refuelRec);
                        } else if (pushMaterial != null && pushMaterial instanceof RefuelGeoFenceRec) {
                            openGasStationApp((RefuelGeoFenceRec) pushMaterial);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void goBack() {
        back();
    }

    /**
     * Marks isBack even when it cannot navigate. Navigation happens only while the view exists, is
     * not detached, and the current page type is 547. It returns to mType when that is a Galdera
     * page, otherwise opens navigation, then dispatches the animation-visible message.
     */
    private void back() {
        isBack = true;
        if (detached || view == null) {
            return;
        }
        // 547: 当前页面为地理围栏推荐页
        if (((GeoFenceRecFragment) view).getCurrentFragmentType() != 547) {
            return;
        }
        if (((GeoFenceRecFragment) view).isGalderaFragment(mType)) {
            ((GeoFenceRecFragment) view).backTo(mType, null);
        } else {
            ((GeoFenceRecFragment) view).openNavi();
        }
        TouchMessageDispatcher.dispatchEmpty(CommonParams.MSG_ANIM_VISIBLE);
    }

    /**
     * Shared by both start() branches; speechStarted makes the countdown start only for speech
     * that actually began, and is reset after every finish.
     */
    private ITtsTool.TtsPlayCallback mTtsPlayCallback = new ITtsTool.TtsPlayCallback() {

        private boolean speechStarted = false;

        @Override
        public void onError(int errorCode, String message) {
            LogUtil2.debug(TAG, "onError: " + message);
        }

        @Override
        public void onSpeechStart() {
            LogUtil2.debug(TAG, "onSpeechStart");
            speechStarted = true;
        }

        @Override
        public void onSpeechProgressChanged(String s, int i) {
        }


        @Override
        public void onSynthesizeDataArrived(String s, byte[] bytes, int i, int i1) {

        }


        @Override
        public void onSpeechFinish() {
            LogUtil2.debug(TAG, "onSpeechFinish");
            AudioFocusHelper.releaseAudioFocus(mContext);
            if (speechStarted) {
                // 播报结束后开始倒计时（MSG_GEO_FENCE_REC_START_COUNT_DOWN）
                TouchMessageDispatcher.dispatchEmpty(CommonParams.MSG_GEO_FENCE_REC_START_COUNT_DOWN);
                // Coffee recommendations stop once the countdown is started; only refuel goes on
                // to the voice dialog.
                if (refuelRec == null) {
                    speechStarted = false;
                    return;
                }
                String tips = "";
                if("C174".equals(refuelRec.mCatCode)){// C174 类推荐以置顶标题作为提示语
                    tips = refuelRec.topTitle;
                }
                // Skipped once back() or onDetach has run, so no dialog opens for a screen that is
                // leaving.
                if (!isBack) {
                    PresenterManager.getInstance().getConversationPresenter().openVrAndDialogWithTips("", tips);
                }
            }
            speechStarted = false;
        }
    };

    /**
     * 播报结束后自行移除
     */
    private CustomSpeechListener speechListener = new CustomSpeechListener() {

        // Message 7004 goes to the VR tips handler as speech begins; RecommendStateManager is told
        // of both start and finish.
        @Override
        public void onSpeechStart(String utteranceIdentify) {
            VrTipsView.tipsHandler.sendEmptyMessage(7004);
            RecommendStateManager.getInstance().onSpeechStart();
        }

        @Override
        public void onSpeechFinish(String utteranceIdentify) {
            RecommendStateManager.getInstance().onSpeechFinish();
            // Pairs with the add in playTtsDelayed.
            VoiceMainController.getInstance().removeCustomSpeechListener(speechListener);
        }
    };




    /**
     * Receives the dispatcher messages listed in careAbout once the constructor registers it, plus
     * the self-posted countdown ticks, and runs them all through handleMessage.
     */
    private class GeoFenceHandler extends MessageHandler {

        @Override
        public void careAbout() {
            addMsg(CommonParams.MSG_GEO_FENCE_REC_NO); // MSG_GEO_FENCE_REC_NO
            addMsg(CommonParams.MSG_GEO_FENCE_REC_YES); // MSG_GEO_FENCE_REC_YES
            addMsg(CommonParams.MSG_GEO_FENCE_REC_START_COUNT_DOWN); // MSG_GEO_FENCE_REC_START_COUNT_DOWN
            addMsg(CommonParams.MSG_GEO_FENCE_REC_BACK_WITHOUT_VOICE_BACK); // MSG_GEO_FENCE_REC_BACK_WITHOUT_VOICE_BACK
            addMsg(CommonParams.MSG_GEO_FENCE_OPEN_AIAPP); // MSG_GEO_FENCE_OPEN_AIAPP
        }

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                // Voice no: clears further queued copies of this message, then resolves as
                // declined.
                case CommonParams.MSG_GEO_FENCE_REC_NO:
                    LogUtil2.error(TAG, message.what + "");
                    TouchMessageDispatcher.removeMessages(CommonParams.MSG_GEO_FENCE_REC_NO);
                    LogUtil2.error(TAG, "MSG_GEO_FENCE_REC_NO");
                    finishWithResult(false);
                    break;
                // Voice yes, handled like the no case but resolved as accepted.
                case CommonParams.MSG_GEO_FENCE_REC_YES:
                    TouchMessageDispatcher.removeMessages(CommonParams.MSG_GEO_FENCE_REC_YES);
                    LogUtil2.error(TAG, "MSG_GEO_FENCE_REC_YES");
                    finishWithResult(true);
                    break;
                case COUNT_DOWN_MSG_WHAT:
                    // arg1 holds the value shown by the previous tick, so each tick counts one
                    // lower.
                    countDown(message.arg1 - 1);
                    break;
                case CommonParams.MSG_GEO_FENCE_REC_START_COUNT_DOWN:
                    LogUtil2.debug(TAG, "MSG_GEO_FENCE_REC_START_COUNT_DOWN");
                    // Dispatched from the TTS callback once speech ends.
                    countDown(COUNT_DOWN_START_SECONDS);
                    break;
                case CommonParams.MSG_GEO_FENCE_REC_BACK_WITHOUT_VOICE_BACK:
                    LogUtil2.debug(TAG, "MSG_GEO_FENCE_REC_BACK_WITHOUT_VOICE_BACK");
                    // Set before resolving, so finishWithResult leaves the voice running and any
                    // pending tick stops re-posting.
                    voiceBackSkipped = true;
                    finishWithResult(false);
                    break;
                case CommonParams.MSG_GEO_FENCE_OPEN_AIAPP:
                    LogUtil2.debug(TAG, "MSG_GEO_FENCE_OPEN_AIAPP");
                    // Uses pushMaterial rather than refuelRec, and does nothing unless it is a
                    // RefuelGeoFenceRec.
                    if (pushMaterial != null && pushMaterial instanceof RefuelGeoFenceRec) {
                        if(!NaviAccountUtils.getInstance().isLogin()){// 未登录时先引导登录
                            loginAndEnterAiApp(REFUEL_AI_APP_KEY);
                        }else{
                            openGasStationApp((RefuelGeoFenceRec) pushMaterial);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Clears the current voice UI by closing the dialog, or by stopping voice when only the
     * loading dialog shows. After 500 ms it stops any ongoing TTS, enters geo-fence command mode,
     * registers speechListener and hands the text to the multi-turn conversation. An exception
     * there is logged and swallowed.
     */
    private void playTtsDelayed(final String tts) {
        if (VoiceMainController.getInstance().isDialogShowing()) {
            VoiceMainController.getInstance().closeDialog();
        } else if (LoadingDialogManager.getInstance().isShowing()) {
            VoiceStateSwitcher.getInstance().stopVoice();
            VoiceMainController.getInstance().stopVrEngine();
        }
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (VoiceMainController.getInstance().isTTSSpeeching()) {
                    VoiceMainController.getInstance().stopTTS();
                }
                CommandManager.getInstance().enterGeoFenceRec();
                String str = PushManager.useMockMessage ? tts : tts;
                VoiceMainController.getInstance().addCustomSpeechListener(speechListener);
                try {
                    VoiceMainController.getInstance().handleMutiConvasation(str);
                } catch (Exception e) {
                    LogUtil2.debug(TAG, "GeoFenceRecPresenter playTts happened Exception");
                    e.printStackTrace();
                }
            }
        }, 500L);
    }

    /**
     * Speaks through TTSPlayerManager without the command mode or listener that playTtsDelayed
     * sets up.
     */
    private void playPureTts(String tts) {
        LogUtil2.debug(TAG, "pure tts: " + tts);
        TTSPlayerManager.getInstance().speak(tts);
    }

    private void test(){
    }

    /**
     * Voice yes/no path, mirroring onConfirm with statistics codes 1 and 3 instead of 2 and 4. The
     * conversation close and voice stop run before the guard, and the voice stop is skipped after
     * back-without-voice-back. Unlike onConfirm, geo-fence mode ends before branching, and the
     * offline accept goes back rather than restarting the countdown.
     */
    private void finishWithResult(boolean confirm) {
        PresenterManager.getInstance().getConversationPresenter().closeConversation(4);

        if (LoadingDialogManager.getInstance().isShowing() && !voiceBackSkipped) {
            VoiceStateSwitcher.getInstance().stopVoice();
        }
        if (detached || actionHandled || view == null) {
            return;
        }
        actionHandled = true;
        CommandManager.getInstance().endGeoFenceRec();
        handler.removeCallbacksAndMessages(null);
        if (confirm) {
            if (coffeeRec != null) {
                RecommandStatistics.reportCoffeeRec(coffeeRec, 1);
            } else if (refuelRec != null) {
                RecommandStatistics.reportRefuelRec(refuelRec, 1);
            }
            if (AppInfo.getInstance().isNetworkAvailable()) {
                if (coffeeRec != null) {
                    ((GeoFenceRecFragment) view).openWebView(3, 578, "地理围栏推荐",
                            coffeeRec.getClickUrl(), coffeeRec);
                } else if (refuelRec != null) {
                    back();
                    if (!NaviAccountUtils.getInstance().isLogin()) {// 未登录时先引导登录
                        loginAndEnterAiApp(REFUEL_AI_APP_KEY);
                    } else {
                        if (view != null) {
                            view.enterRefuleAiApp(refuelRec);
                        }
                    }
                }
            } else {
                // Re-armed, so a later answer can still be processed.
                actionHandled = false;
                ToastUtil2.showToast(R.string.space_search_network_unavailable);
                back();
            }
        } else {
            if (coffeeRec != null) {
                RecommandStatistics.reportCoffeeRec(coffeeRec, 3);
            } else if (refuelRec != null) {
                RecommandStatistics.reportRefuelRec(refuelRec, 3);
            }
            reportRecResult(2);
            back();
            CommandManager.getInstance().endGeoFenceRec();

        }
    }

    /**
     * Opens the gas-station mini app for the given rec. The app id comes from config unless the
     * rec has a click id. When the rec has both gas name and address, or mock messages are on, a
     * GasStationInfo is built and passed; otherwise the app opens by id and path only. Closes the
     * conversation first and goes back afterwards.
     */
    @Override
    public void openGasStationApp(RefuelGeoFenceRec mGalderaGeoFenceRec) {
        //  判断 appID ；
        //  打开加油app；
        isBack = true;
        PresenterManager.getInstance().getConversationPresenter().closeConversation(4);
        String appId = ConfigManager2.getInstance().getOilMiniAppId();
        String appName = mContext.getResources().getString(R.string.more_service_qujiayou);
        if (!TextUtils.isEmpty(mGalderaGeoFenceRec.getClickID())) {
            appId = mGalderaGeoFenceRec.getClickID();
        }
        if ((!TextUtils.isEmpty(mGalderaGeoFenceRec.getGasName()) && !TextUtils.isEmpty(mGalderaGeoFenceRec
            .getGasAddress())) || PushManager.useMockMessage) {
            GasStationInfo info = new GasStationInfo();
            // Mock mode sends only the gas name, app id and a fixed app name, with no location.
            if (PushManager.useMockMessage) {
                info.setGasName(mGalderaGeoFenceRec.getGasName());
                info.setAppId(appId);
                info.setAppName("中油好客e站");
            } else {
                info.setGasId(mGalderaGeoFenceRec.getGasId());
                info.setGasName(mGalderaGeoFenceRec.getGasName());
                info.setDistance(mGalderaGeoFenceRec.getDistance());
                info.setGasAddress(mGalderaGeoFenceRec.getGasAddress());
                // bd09ll coordinates are converted to GCJ-02. If conversion returns null, the raw
                // values are passed unchanged, as they are for other coordinate types.
                if ("bd09ll".equals(mGalderaGeoFenceRec.getmCoordtype())) {
                    Point point = DriveStatsUtil.convertBd09ToGcj02(mGalderaGeoFenceRec.getLongitude(), mGalderaGeoFenceRec.getLatitude());
                    if (point != null) {
                        info.setLongitude(String.valueOf(point.getDoubleX()));
                        info.setLatitude(String.valueOf(point.getDoubleY()));
                    } else {
                        info.setLongitude(String.valueOf(mGalderaGeoFenceRec.getLongitude()));
                        info.setLatitude(String.valueOf(mGalderaGeoFenceRec.getLatitude()));
                    }
                } else {
                    info.setLongitude(String.valueOf(mGalderaGeoFenceRec.getLongitude()));
                    info.setLatitude(String.valueOf(mGalderaGeoFenceRec.getLatitude()));
                }
                info.setAppId(appId);
                info.setAppName(appName);
            }
            AiAppLauncher.enterAiAppsFromGas(info);
        } else {
            AiAppLauncher.enterAiAppsWithPath(appId, appName, "oil_source_from_geo_fence");
        }
        back();
    }

    /**
     * When the host stops while this page (type 547) is current and not detached, stops the voice
     * if the loading dialog shows, then goes back the same way as goBack.
     */
    @Override
    public void onStop() {
        if (detached) {
            return;
        }
        if (((GeoFenceRecFragment) view).getCurrentFragmentType() != 547) {
            return;
        }
        if (LoadingDialogManager.getInstance().isShowing()) {
            VoiceStateSwitcher.getInstance().stopVoice();
            VoiceMainController.getInstance().stopVrEngine();
        }
        goBack();
    }

    /**
     * Only cancels queued handler work; listener removal happens in onDetach.
     */
    @Override
    public void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Posts a feedback request for whichever recommendation is set: start() sends 1 and declines
     * send 2. Does nothing when neither is set.
     */
    private void reportRecResult(int resultCode) {
        if (coffeeRec != null) {
            new DislikeEventRequest(coffeeRec, resultCode).toPostRequest();
        } else if (refuelRec != null) {
            new DislikeEventRequest(refuelRec, resultCode).toPostRequest();
        }
    }

    /**
     * Turns the voice flag into the same yes/no dispatcher messages that GeoFenceHandler resolves
     * through finishWithResult.
     */
    @Override
    public void onFlagChanged(boolean yesFlag) {
        // 7020: MSG_GEO_FENCE_REC_YES, 7019: MSG_GEO_FENCE_REC_NO
        TouchMessageDispatcher.dispatchEmpty(yesFlag ? 7020 : 7019);
    }

    /**
     * The remaining lifecycle callbacks are no-ops; only onStop and onDestroy act.
     */
    @Override
    public void onCreate() {

    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }
}
