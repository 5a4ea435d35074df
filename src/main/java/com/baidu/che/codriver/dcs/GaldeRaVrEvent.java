/*
 * Central handler for the voice pipeline's wake-up, ASR, dialog-state and error callbacks, turning
 * them into conversation UI actions, state-machine switches and statistics events.
 * registerVoiceEvent() must run first: it subscribes this object to VrManager2 and sets
 * mConversation, which most callbacks use without a null check. A main wake-up either echoes a
 * short command phrase or routes to the JoviProxy path or the conversation path, based on VrState.
 * ASR events advance VrState and DialogMachineState, and asr.exit may drive the dialog back to
 * IDLE. Enabling wake-up on the voice-input module is tied to the wake engine starting and
 * exiting.
 */
package com.baidu.che.codriver.dcs;

import android.os.RemoteException;
import android.text.TextUtils;

import com.baidu.carlife.core.vivo.VivoLauncherManager;
import com.baidu.carlife.core.vivo.VivoCarLinkManager;
import com.baidu.carlife.core.AppInfo;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.VoiceLogicBus;
import com.baidu.che.codriver.dcs.module.CustomVoiceInputDeviceModule;
import com.baidu.che.codriver.dcs.statistics.StatisticsManager;
import com.baidu.che.codriver.dcs.statistics.VrState;
import com.baidu.che.codriver.dcs.wakeup.IWakeUpListener;
import com.baidu.che.codriver.dcs.wakeup.WakeUpParamsModel;
import com.baidu.che.codriver.interrupt.DialogMachineState;
import com.baidu.che.codriver.interrupt.SpeakIngMachine;
import com.baidu.che.codriver.module.PresenterManager;
import com.baidu.che.codriver.module.carlife.mtj.DcsStatisticsConstants;
import com.baidu.che.codriver.module.carlife.mtj.DcsStatisticsManager;
import com.baidu.che.codriver.module.conversation.ConversationPresenter;
import com.baidu.che.codriver.module.conversation.IConversationPresenter;
import com.baidu.che.codriver.module.conversation.ViConversation;
import com.baidu.che.codriver.module.iovmediacontrol.CarLifeModuleProxy;
import com.baidu.che.codriver.offline.OfflineHelper;
import com.baidu.che.codriver.sdk.manager.CdAsrManager;
import com.baidu.che.codriver.util.AiAppsUtil;
import com.baidu.che.codriver.util.GalderaCoreUtil;
import com.baidu.che.codriver.vr2.VrManager2;
import com.baidu.che.codriver.vr2.offline.us.UsManager;
import com.baidu.che.codriver.vr2.parse.DirectiveParser;
import com.baidu.duer.dcs.api.BaseDeviceModule;
import com.baidu.duer.dcs.api.IDialogStateListener;
import com.baidu.duer.dcs.devicemodule.voiceinput.VoiceInputDeviceModule;
import com.baidu.duer.dcs.framework.internalapi.IErrorListener;
import com.baidu.duer.dcs.link.puffer.framework.PufferDcsClient;
import com.baidu.duer.dcs.util.DcsErrorCode;
import com.baidu.duer.dcs.util.dispatcher.DialogRequestIdHandler;
import com.baidu.duer.dcs.util.message.Directive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 语音事件
 *
 */
public class GaldeRaVrEvent implements IWakeUpListener, IDialogStateListener, IErrorListener, PufferDcsClient.OnAllAsrEventListener {

    private static final String TAG = "GaldeRaVrEvent";
    /**
     * Wake words in this list are echoed to the conversation as recognized text instead of opening
     * a dialog. Lookup is an exact string match.
     */
    private List<String> mShowTips = Arrays.asList("上一页", "下一页", "第一个", "第二个", "第三个",
            "确定", "取消", "退出");
    /**
     * Assigned in registerVoiceEvent(), so callbacks that arrive before that would dereference
     * null.
     */
    private IConversationPresenter mConversation;
    private ViConversation mViConversation;

    /**
     * Hooks this object into wake-up, ASR, dialog-state and error callbacks, then installs the custom
     * voice-input module whose listen handler opens the dialog and VR.
     */
    void registerVoiceEvent() {

        VrManager2.getInstance().addWakeUpListener(this);
        VrManager2.getInstance().setOnAllAsrEventListener(this);
        VrManager2.getInstance().addDialogStateListener(this);
        VrManager2.getInstance().addErrorListener(this);

        mConversation = PresenterManager.getInstance().getConversationPresenter();
        mViConversation = new ViConversation();
        // The ViConversation instance is created and initialized here but not read anywhere else
        // in this class.
        mViConversation.init();
        /**
         * 使用自定义的语音输入类
         */
        CustomVoiceInputDeviceModule voiceInputDeviceModule = CustomVoiceInputDeviceModule.create(VrManager2.getInstance().getDcsSdk());
        // The custom module is registered with the SDK before its listen handler is attached.
        VrManager2.getInstance().putDeviceModule(voiceInputDeviceModule);
        voiceInputDeviceModule.setHandlerListenDirectives(new VoiceInputDeviceModule.IHandlerListenDirectives() {
            // Time of the last handled listen request. Starting at 0 makes the first call always
            // pass the 500 ms check.
            long dts = 0;

            @Override
            public boolean handlerListen() {
                LogUtil2.i(TAG, "handlerListen>>>>>");
                // 500ms 内重复触发时忽略
                long elapsed = System.currentTimeMillis() - dts;
                // Worked example: handled at t, a call at t+300 is ignored (elapsed 300 < 500),
                // and a call at t+600 is handled. Ignored calls do not move dts, so a burst cannot
                // keep extending the window.
                if (elapsed >= 500) {
                    IConversationPresenter conversationPresenter = PresenterManager.getInstance().getConversationPresenter();
                    LogUtil2.i(TAG, "handlerListen>>>>>");
                    // Opens the dialog only when isXiaoduVrHandler() is false. openVr() runs in
                    // both cases.
                    if (!conversationPresenter.isXiaoduVrHandler()) {
                        conversationPresenter.openDialog("");
                    }
                    conversationPresenter.openVr();
                    dts = System.currentTimeMillis();
                }
                // Returns true even for ignored calls, reporting the listen request as handled.
                return true;
            }
        });
    }

    @Override
    public void onWakeupStarted(WakeUpParamsModel params) {
        LogUtil2.d(TAG, "onWakeupStarted");
        // 唤醒启动时开启语音输入模块的唤醒
        setVoiceInputDeviceModuleEnabled(true);
        // Reports engine state 1 here. onWakeUpFailure reports 0.
        CarLifeModuleProxy.getInstance().onWakeupEngineState(1);
    }

    @Override
    public void onWakeUpReady(WakeUpParamsModel params) {
        LogUtil2.d(TAG, "onWakeUpReady");
    }

    @Override
    public void onSceneWakeUp(WakeUpParamsModel params) {
        String wake_word = params.getWord();
        LogUtil2.d(TAG, "onSceneWakeUp = " + wake_word);
        // The scene word is stored only while VR is not active, but the statistic and the
        // CdAsrManager notification below always run.
        if (!CarLifeModuleProxy.getInstance().isInVRActive()) {
            SceneWordUtil.getInstance().setSceneWord(wake_word);
        }
        DcsStatisticsConstants.onSceneCommandStatistic(wake_word);
        CdAsrManager.getInstance().onSceneWord(wake_word);
    }

    @Override
    public void onMainWakeUp(WakeUpParamsModel params) {
        String wake_word = params.getWord();
        LogUtil2.d(TAG, "wakeup success = " + wake_word);
        VoiceLogicBus.getInstance().galderaStatistic("VOICE_0020");
        // Statistics run before the disable check below, so suppressed wake-ups are still counted.
        wakeUpStatistics(wake_word);
        // Recorded for onAllAsrEvent, which copies it into the ready word when ASR becomes ready.
        VrState.getInstance().setCurrentWord(wake_word);

        boolean disableXiaoDu = (AiAppsUtil.isMiniAppRunning() || disableXiaoDuWakeUp());
        LogUtil2.d(TAG, "disableXiaoDu = " + disableXiaoDu);
        // true-小程序运行时，或显示AutoNavi且为小度唤醒时，不响应唤醒
        if (disableXiaoDu) {
            return;
        }

        if (mShowTips.contains(wake_word)) {
            mConversation.renderAsrContent(wake_word);
        } else {
            // When the word is not a command phrase and neither isViWake() nor isDuWake() is true,
            // the wake-up is counted but otherwise ignored.
            if (VrState.getInstance().isViWake()) {
                LogUtil2.d(TAG, "wakeup is vi");
                JoviProxy.getInstance().onWakeup(wake_word);
                VoiceLogicBus.getInstance().galderaStatistic("VOICE_JOVI_0020");
            } else if (VrState.getInstance().isDuWake()) {
                LogUtil2.d(TAG, "wakeup is du");
                mConversation.openVrAndDialog(wake_word);
                VoiceLogicBus.getInstance().galderaStatistic("VOICE_XIAODU_0020");
            }
        }
    }

    /**
     * A RemoteException from the launcher query is printed and counts as not disabled.
     */
    private boolean disableXiaoDuWakeUp() {
        try {
            if (VivoLauncherManager.getInstance().isShowAutoNavi() && VrState.getInstance().isDuWake()) {
                return true;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onWakeUpExit(WakeUpParamsModel params) {
        LogUtil2.d(TAG, "onWakeUpExit");
        // 唤醒退出时关闭语音输入模块的唤醒
        setVoiceInputDeviceModuleEnabled(false);
    }

    @Override
    public void onOneshot(WakeUpParamsModel params) {
        LogUtil2.d(TAG, "onOneshot");
    }

    @Override
    public void onKwdWordsChanged(String[] strings) {
    }

    @Override
    public void onWakeUpFailure(WakeUpParamsModel params) {
        LogUtil2.d(TAG, "onWakeUpFailure = " + params.toString());
        if (GalderaCoreUtil.isShowVivoLauncher()) {
            DcsStatisticsManager.getInstance().onEvent("VIVO_VOICE_0008");
        }
        CarLifeModuleProxy.getInstance().onWakeupEngineState(0);
    }

    @Override
    public void onAllAsrEvent(String asrState, String stateContent, byte [] sceneWordBytes,int state,int length) {
        // The third argument is logged as "offset" though it is the state parameter, and
        // sceneWordBytes is not used here.
        LogUtil2.d(TAG,"asrState="+asrState+",stateContent="+stateContent+",offset="+state+",length="+length);
        if (TextUtils.isEmpty(asrState)) {
            return;
        }
        // Only the listed state strings are handled. Any other value is logged and ignored.
        if ("asr.ready".equals(asrState)) {
            //录音准备就绪
            VrState.getInstance().setReadyWord(VrState.getInstance().getCurrentWord());
            DialogMachineState.switchState(3);
            // The ready check comes after setReadyWord, so it reflects the word that triggered
            // this session.
            if (VrState.getInstance().isViReady()) {
                //如果是VI语音，触发VI SDK的识别事件
                JoviProxy.getInstance().onAsrBegin();
            }
            statics(asrState, 1);
        } else if ("asr.begin".equals(asrState)) {
            statics(asrState, 2);
            VrState.getInstance().asrBegin();
        } else if ("asr.end".equals(asrState)) {
            statics(asrState, 3);
            //检测到语音音频流的结束
            VrState.getInstance().asrEnd();
        } else if ("asr.finish".equals(asrState)) {
            statics(asrState, 4);
            //返回识别结果
            StatisticsManager.getInstance().staticsAsrFinish(stateContent);
            StatisticsManager.getInstance().staticsAsrFinishContent(stateContent);
        } else if ("asr.partial".equals(asrState)) {
            //返回语音识别的中间结果
            if (VrState.getInstance().isViWake()) {
                try {
                    JSONObject json = new JSONObject(stateContent);
                    String result_type = json.optString("result_type");
                    //回显规则
                    if ("partial_result".equals(result_type) || "final_result".equals(result_type)) {
                        String bestResult = json.optString("best_result");
                        LogUtil2.d(TAG, "小V 识别结果：ars.partial,识别内容 Content=" + json.optString("results_recognition") + "best_result>>>" + bestResult);
                        boolean isUpdate = !"partial_result".equals(result_type);
                        if (!TextUtils.isEmpty(bestResult)) {
                            //把识别出的“切割”替换为“切歌”
                            if (bestResult.contains("切割")) {
                                // Replaces one commonly misrecognized phrase with the intended one
                                // before display. Empty results are sent unchanged.
                                bestResult = bestResult.replace("切割", "切歌");
                            }
                        }
                        VivoCarLinkManager.getInstance().sendVoiceASRText(bestResult, isUpdate?1:0);
                    }
                } catch (JSONException | RemoteException e) {
                    e.printStackTrace();
                }
            }
        } else if ("asr.exit".equals(asrState)) {
            //退出语音识别
            statics(asrState, 5);
            if (VrState.getInstance().isViReady()) {
                //如果是VI语音，触发VI SDK的退出事件
                LogUtil2.i(TAG, "exit is vi");
                JoviProxy.getInstance().onAsrExit();
            } else {
                LogUtil2.i(TAG, "exit is du");
                DialogMachineState.switchState(4);
                boolean hasSpeakOrListen = VrManager2.getInstance().hasSpeakOrListen();
                LogUtil2.i(TAG, "hasSpeakOrListen: " + hasSpeakOrListen);
                // IDLE is forced only when nothing is speaking or listening and the state machine
                // is not in a speaking state. Otherwise an active TTS reply would be cut short.
                if (!hasSpeakOrListen && !(DialogMachineState.iStatusMachine instanceof SpeakIngMachine)) {
                    VrManager2.getInstance().fireDialogState(DialogState.IDLE);
                }
                mConversation.onAsrExit();
            }
            // The offline statistic fires on every exit, whichever branch ran, if the network is
            // down and the launcher check passes.
            boolean isReport = !AppInfo.getInstance().isNetworkAvailable()&&GalderaCoreUtil.isShowVivoLauncher();
            LogUtil2.d(TAG,"isReport: net_status = "+ !AppInfo.getInstance().isNetworkAvailable() + ", isLauncher = "+ GalderaCoreUtil.isShowVivoLauncher());
            if (isReport) {
                DcsStatisticsManager.getInstance().onEvent("VIVO_VOICE_0008");
            }
        }

    }

    private void statics(String asrState, int step) {
        JSONObject ext = new JSONObject();
        try {
            ext.put("step", step);
            ext.put("session_id", DialogRequestIdHandler.getInstance().getActiveDialogRequestId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDialogStateChanged(DialogState isBusy) {
        LogUtil2.d(TAG, "onDialogStateChanged: " + isBusy);
        // All dialog-state changes are ignored while the conversation is hidden, including
        // resetting LONG_IDLE.
        if (!mConversation.isShowing()) {
            return;
        }
        switch (isBusy) {
            case SPEAKING:
                mConversation.onDialogSpeaking();
                break;
            case LISTENING:
                mConversation.onAsrListen();
                break;
            case IDLE:
                //复位长时间空闲标记
                mConversation.onDialogIdle();
                ConversationPresenter.LONG_IDLE = false;
                break;
            default:
                break;
        }
    }

    @Override
    public void onErrorCode(DcsErrorCode dcsErrorCode) {
        LogUtil2.e(TAG, "onErrorCode() called with: dcsErrorCode = [" + dcsErrorCode + "]");
        if (GalderaCoreUtil.isShowVivoLauncher()) {
            DcsStatisticsManager.getInstance().onEvent("VIVO_VOICE_0008");
        }
        // Only error code 10000 is handled. Sub-error 3101 idles the dialog, 7001 gets only the
        // statistic above, and any other sub-error (2100 included) queues a system Error directive
        // followed by a network-error speak directive. Other error codes get only the statistic.
        if (dcsErrorCode.error == 10000 && dcsErrorCode.subError == 3101) {
            mConversation.onDialogIdle();
        } else if (dcsErrorCode.error == 10000 && dcsErrorCode.subError == 2100) {
            List<Directive> directives = new ArrayList<>();
            directives.add(DirectiveParser.parseDirective(OfflineHelper.createNoPayloadDirective("local.ai.dueros.device_interface.system", "Error")));
            directives.add(DirectiveParser.parseDirective(OfflineHelper.createSpeakWithNetworkError()));
            UsManager.getInstance().handleDirectives(directives);
        } else if (dcsErrorCode.error == 10000 && dcsErrorCode.subError != 7001) {
            List<Directive> directives = new ArrayList<>();
            directives.add(DirectiveParser.parseDirective(OfflineHelper.createNoPayloadDirective("local.ai.dueros.device_interface.system", "Error")));
            directives.add(DirectiveParser.parseDirective(OfflineHelper.createSpeakWithNetworkError()));
            UsManager.getInstance().handleDirectives(directives);
        }
    }

    private void setVoiceInputDeviceModuleEnabled(boolean enabled) {
        // Looks up the module by its namespace. If it is missing or not a VoiceInputDeviceModule,
        // the call does nothing.
        BaseDeviceModule baseDeviceModule = VrManager2.getInstance().getDeviceModule("ai.dueros.device_interface.voice_input");
        if (baseDeviceModule instanceof VoiceInputDeviceModule) {
            VoiceInputDeviceModule voiceInputDeviceModule = (VoiceInputDeviceModule) baseDeviceModule;
            voiceInputDeviceModule.setEnableWakeup(enabled);
        }
    }

    private void wakeUpStatistics(String wake_word) {
        // At most one of these events fires, and only when the launcher check passes. Matching is
        // exact, so any other wake word sends nothing.
        if (GalderaCoreUtil.isShowVivoLauncher()) {
            if ("小度小度".equals(wake_word)) {
                LogUtil2.d(TAG, "wakeup success = xiaodu");
                DcsStatisticsManager.getInstance().onEvent("VIVO_VOICE_0002");
            }
            if ("小v小v".equals(wake_word)) {
                LogUtil2.d(TAG, "wakeup success = xiaov xiaov");
                DcsStatisticsManager.getInstance().onEvent("VIVO_VOICE_0003");
            }
            if ("hi_jovi".equals(wake_word)) {
                LogUtil2.d(TAG, "wakeup success = hi jovi");
                DcsStatisticsManager.getInstance().onEvent("VIVO_VOICE_0004");
            }
        }
    }

}
