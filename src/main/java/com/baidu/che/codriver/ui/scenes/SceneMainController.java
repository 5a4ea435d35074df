/*
 * Singleton that takes scene items from the scene SDK or from launchScene, and plays each one
 * either as spoken TTS or as a card shown in SceneActivity. Items are parsed into a list whose
 * head is the current scene, and startNext drops that head after one second and handles the next.
 * Connection retries, deferred handling while a dialog or TTS is busy, and the card timeout all
 * run as messages on one handler. While a scene shows, the controller listens to EventBus and the
 * cancel-instruction interceptor, so voice commands reach the same confirm, cancel and
 * finishSceneEvent path as clicks.
 */
package com.baidu.che.codriver.ui.scenes;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.carlife.audio.CarLifeAudioTool;
import com.baidu.che.codriver.carlife.audio.CustomTtsPlayCallback;
import com.baidu.che.codriver.module.PresenterManager;
import com.baidu.che.codriver.module.conversation.ConversationPresenter;
import com.baidu.che.codriver.module.conversation.DialogTimeoutEvent;
import com.baidu.che.codriver.module.conversation.OnTouchDialogOutsideEvent;
import com.baidu.che.codriver.module.iovmediacontrol.payload.InteractionPayload;
import com.baidu.che.codriver.module.screennavigation.UiControlMessageEvent;
import com.baidu.che.codriver.sdk.manager.CancelInstructionManager;
import com.baidu.che.codriver.sdk.manager.InstructionManager;
import com.baidu.che.codriver.util.CoDriverUtil;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.xiaoduos.scenesdk.SceneClient;
import com.baidu.xiaoduos.scenesdk.bean.MainItem;
import com.baidu.xiaoduos.scenesdk.callback.ResponseCallback;
import com.baidu.xiaoduos.scenesdk.callback.ResultCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SceneMainController implements InstructionManager.InstructionInterceptListener {

    /**
     * Message codes for ControllerHandler.
     */
    private static final int HANDLE_TIMEOUT = 4098;
    private static final int RECONNECT_SCENE_SDK = 4099;
    private static final int RETRY_HANDLE = 4100;
    private static final String TAG = "SceneMainController";
    private static SceneMainController instance;
    private Context mContext;
    /**
     * Pending scene queue; index 0 is the item being handled, and each SDK push or launchScene
     * call replaces the whole list.
     */
    private List<MainItem> items;
    private ControllerHandler timerHandler;
    /**
     * Set in handleSceneCallback; confirm, cancel and finishSceneEvent read its item, so a scene
     * must have been handled before they run.
     */
    private SceneEvent currentSceneEvent;
    /**
     * SceneActivity while it is resumed; set to null after each finish.
     */
    private SceneOperationListener operationListener;
    /**
     * Delay in milliseconds before a deferred scene is retried.
     */
    private final int RETRY_INTERVAL = 2500;
    /**
     * Delay in milliseconds between the first few reconnect attempts.
     */
    private final int AUDIO_RETRY_INTERVAL = 2000;
    private int roundCount = 0;
    /**
     * Consecutive failed SDK connects; reset to zero on success.
     */
    private int connect_count = 0;
    private Boolean isShowing = false;
    /**
     * Holds "confirm", "cancel" or null; it selects the closing prompt, is sent with feedback, and
     * is cleared one second after startNext.
     */
    private String isConfirm;

    /**
     * Codes handled by speaking the item's TTS only, with no card.
     */
    private final ArrayList<String> TTS_CATCODES = new ArrayList<String>() {{
        add("C113");     //天气
        add("C100");     //路况
        add("C110");     //百科
        add("C122");     //我的
    }};

    /**
     * Codes that open SceneActivity; SceneActivity needs a matching fragment for each.
     */
    private final ArrayList<String> CARD_CATCODES = new ArrayList<String>(){{
        add("C104");    //音乐
        add("C105");    //音频
        add("C102");    //点餐
        add("C123");    //手机
    }};

    /**
     * Holds the controller weakly; if it has been collected, incoming messages do nothing.
     */
    private static class ControllerHandler extends Handler {
        private final WeakReference<SceneMainController> controllerWeakReference;

        public ControllerHandler(SceneMainController controller) {
            controllerWeakReference = new WeakReference<>(controller);
        }

        @Override
        public void handleMessage(Message msg) {
            SceneMainController controller = controllerWeakReference.get();
            super.handleMessage(msg);
            if (null != controller) {
                switch (msg.what) {
                    case HANDLE_TIMEOUT:
                        LogUtil2.d(TAG, "HANDLE_TIMEOUT");
                        // Drops duplicate timeouts queued in the meantime, such as one from each
                        // outside touch.
                        removeMessages(HANDLE_TIMEOUT);
                        controller.finishSceneEvent(SceneStatusReport.DismissType.TIME_OUT);
                        PresenterManager.getInstance().getConversationPresenter().closeConversation(3);
                        break;
                    case RECONNECT_SCENE_SDK:
                        LogUtil2.d(TAG, "RECONNECT_SCENE_SDK");
                        removeMessages(RECONNECT_SCENE_SDK);
                        // Reconnecting re-registers the main callback on success.
                        controller.initSceneSdk();
                        break;
                    case RETRY_HANDLE:
                        LogUtil2.d(TAG, "RETRY_HANDLE");
                        removeMessages(RETRY_HANDLE);
                        // Retries whatever is at the head now, which may have been replaced since
                        // the retry was queued.
                        if (null != controller.items && !controller.items.isEmpty() && null != controller.items.get(0)) {
                            controller.handleSceneCallback(controller.items.get(0));
                        }

                        break;
                    default:
                        break;
                }
            }
        }
    }

    public SceneMainController() {
        mContext = CoDriverUtil.getContext();
        // Handler() binds to the looper of the calling thread, so the first getInstance call must
        // come from a thread that has one, such as the main thread.
        timerHandler = new ControllerHandler(this);
    }

    public static SceneMainController getInstance() {
        if (instance == null) {
            instance = new SceneMainController();
        }
        return instance;
    }

    public void init() {
        initSceneSdk();
    }

    private void initSceneSdk() {
        LogUtil2.d(TAG, "initSceneSdk");
        // Failures 1 to 3 retry after 2000 ms, and the fourth and later retry after 60000 ms; each
        // attempt removes any queued reconnect first, so only one is pending.
        SceneClient.getInstance().connect(mContext, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                LogUtil2.d(TAG, "initSceneSuccessful");
                LogUtil2.d(TAG, "LXW");
                // The main callback is registered only after a successful connect.
                registerSceneCallback();
                timerHandler.removeMessages(RECONNECT_SCENE_SDK);
                connect_count = 0;
            }

            @Override
            public void onFail(String data) {
                LogUtil2.d(TAG, "initSceneFail");
                timerHandler.removeMessages(RECONNECT_SCENE_SDK);
                connect_count ++;
                if(connect_count <= 3) {
                    timerHandler.sendEmptyMessageDelayed(RECONNECT_SCENE_SDK, AUDIO_RETRY_INTERVAL);
                }else {
                    timerHandler.sendEmptyMessageDelayed(RECONNECT_SCENE_SDK, 60000);
                }

            }
        });
    }

    private void registerSceneCallback() {
        SceneClient.getInstance().registerMainCallback(new ResponseCallback() {
            @Override
            public void onSuccess(String data) throws RemoteException {
                LogUtil2.d(TAG, "registerMainSceneCallbackSuccessful===" + data);
                printLongLog(TAG, data);
                // Each push replaces the queue and starts its head at once, so items still pending
                // from an earlier push are dropped.
                items = SceneClient.getInstance().parseMainItems(data);
                if (null != items && items.size() > 0) {
                    handleSceneCallback(items.get(0));
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) throws RemoteException {
                LogUtil2.d(TAG, "registerMainSceneCallbackSuccessful===" + errorMsg);
            }
        });
    }

    public void launchScene(String scene) {
        // Takes the same path as an SDK push but with a caller-supplied payload; a null or empty
        // string is ignored.
        if (TextUtils.isEmpty(scene)) {
            return;
        }
        printLongLog(TAG, scene);

        items = SceneClient.getInstance().parseMainItems(scene);
        if (null != items && items.size() > 0) {
            handleSceneCallback(items.get(0));
        }
    }
    private void handleSceneCallback(final MainItem item) {
        // Defers while a conversation dialog shows or TTS is playing: RETRY_HANDLE fires after
        // 2500 ms and retries items[0], and removing it first keeps a single pending retry.
        if (PresenterManager.getInstance().getConversationPresenter().isShowing() || CarLifeAudioTool.getInstance().getTtsTool().isPlaying()) {
            LogUtil2.d(TAG, "当前有对话流和TTS事件在前台展示，等处理完后重试");
            timerHandler.removeMessages(RETRY_HANDLE);
            timerHandler.sendEmptyMessageDelayed(RETRY_HANDLE, RETRY_INTERVAL);
            return;
        }

        currentSceneEvent = new SceneEvent(item);
        // The TTS check comes first, so a card code whose isTTS is "true" is spoken rather than
        // shown.
        if ((TTS_CATCODES.contains(item.getCatCode())) || ("true".equals(item.getIsTTS()))) {
            handlePlayTTS();
        } else if (CARD_CATCODES.contains(item.getCatCode())) {
            LogUtil2.d(TAG, "sceneCode = " + item.getCatCode());
            Intent intent = new Intent(mContext, SceneActivity.class);
            intent.putExtra("resource", currentSceneEvent.item);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // started from the application context
            mContext.startActivity(intent);
        } else {
            LogUtil2.e(TAG, "not implement this catcode = " + item.getCatCode() + " yet");
            // An unsupported code is skipped and the queue moves on.
            startNext();
        }
    }

    private void handlePlayTTS() {
        if (currentSceneEvent == null || currentSceneEvent.item == null) {
            LogUtil2.e(TAG, "invalid SceneEvent: event or event.item is null");
            return;
        }
        MainItem item = currentSceneEvent.item;
        // The error and finish callbacks end the scene the same way: they report feedback and a
        // TIME_OUT dismissal, then advance the queue without user input.
        CarLifeAudioTool.getInstance().getTtsTool().speak(item.getTts(), new CustomTtsPlayCallback() {
            @Override
            public void onError(int code, String description) {
                setIsShowing(false);
                SceneStatusReport.onFeedback(isConfirm, currentSceneEvent.item);
                SceneStatusReport.onCardDismiss(currentSceneEvent.item, SceneStatusReport.DismissType.TIME_OUT);
                startNext();
            }

            @Override
            public void onSpeechStart() {
                setIsShowing(true);
            }

            @Override
            public void onSpeechFinish() {
                LogUtil2.d(TAG, "onSpeechFinish = ");
                setIsShowing(false);
                SceneStatusReport.onFeedback(isConfirm, currentSceneEvent.item);
                SceneStatusReport.onCardDismiss(currentSceneEvent.item, SceneStatusReport.DismissType.TIME_OUT);
                startNext();
            }
        });
    }

    /**
     * 设置场景是否在展示
     */
    public void setIsShowing(boolean isShowing) {
        // Showing subscribes the controller to EventBus and the cancel interceptor and adds the
        // dialog listener; hiding removes all three.
        LogUtil2.d(TAG, "isShowing = " + isShowing);
        this.isShowing = isShowing;
        if (isShowing) {
            SceneStatusReport.onCardShow();
            // The guard is needed because EventBus throws when the same subscriber registers
            // twice; the interceptor is added only when that registration happens, but the dialog
            // listener is added on every call.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
                CancelInstructionManager.getInstance().registInterceptListener(this);
            }
            PresenterManager.getInstance().getConversationPresenter().addUiListener(dialogListener);
        } else {
            EventBus.getDefault().unregister(this);
            CancelInstructionManager.getInstance().unregistInterceptListener(this);
            PresenterManager.getInstance().getConversationPresenter().removeUiListener(dialogListener);
        }
    }

    /**
     * 场景是否在展示
     */
    public boolean getShowing() {
        return isShowing;
    }

    public void setOperationListener(SceneOperationListener listener) {
        LogUtil2.d(TAG, "setOperationListener : " + listener);
        operationListener = listener;
    }

    /**
     * 响应用户的确认操作
     */
    public void confirm(SceneStatusReport.InteractType type) {
        LogUtil2.d(TAG, "confirm type = " + type);
        // Set before finishSceneEvent so the feedback and the closing prompt use the confirm
        // outcome; the fragment's onConfirm runs before the activity is finished through onFinish.
        isConfirm = "confirm";
        if (null != operationListener) {
            LogUtil2.d(TAG, "onConfirm");
            operationListener.onConfirm();
        }
        SceneStatusReport.onInteractWithUser(currentSceneEvent.item, type, true);
        finishSceneEvent(SceneStatusReport.DismissType.USER);
    }

    /**
     * 响应用户的取消操作
     */
    public void cancel(SceneStatusReport.InteractType type, boolean closeVrDialog) {
        LogUtil2.d(TAG, "cancel type = " + type + " and closeVrDialog : " + closeVrDialog);
        // Unlike confirm, the interaction is reported before the fragment's onCancel runs.
        isConfirm = "cancel";
        SceneStatusReport.onInteractWithUser(currentSceneEvent.item, type, false);
        if (null != operationListener) {
            LogUtil2.d(TAG, "onCancel");
            operationListener.onCancel();
        }

        // False for "onAddDialogBody", where a new dialog turn starts and the dialog must stay
        // open.
        if (closeVrDialog) {
            PresenterManager.getInstance().getConversationPresenter().closeConversation(3);
        }
        finishSceneEvent(SceneStatusReport.DismissType.USER);

    }

    /**
     * 结束当前场景事件
     */
    public void finishSceneEvent(SceneStatusReport.DismissType type) {
        // Shared ending for USER, TIME_OUT and SYSTEM dismissals: it hides the scene, reports,
        // then plays the closing prompt, which in turn advances the queue.
        LogUtil2.d(TAG, "dismiss type = " + type);
        setIsShowing(false);
        SceneStatusReport.onFeedback(isConfirm, currentSceneEvent.item);
        SceneStatusReport.onCardDismiss(currentSceneEvent.item, type);
        // Cancels a pending outside-touch timeout so it cannot end the next scene.
        timerHandler.removeMessages(HANDLE_TIMEOUT);
        if (null != operationListener) {
            // Passing true makes SceneActivity skip its own SYSTEM dismissal in onDestroy.
            operationListener.onFinish(true);
        }

        // Cleared so later confirm or cancel calls do not reach a finishing activity.
        operationListener = null;
        PresenterManager.getInstance().getConversationPresenter().closeConversation(3);
        playEndTTS(type);
    }

    private void playEndTTS(SceneStatusReport.DismissType type) {
        LogUtil2.d(TAG, "");
        String callback_tts = null;
        // Stops any current speech so the closing prompt does not overlap the scene prompt.
        CarLifeAudioTool.getInstance().getTtsTool().stop();
        // Only USER dismissals get a prompt: a confirm on C102 speaks its confirmTTS and advances
        // when speech finishes, while cancelTTS is empty for every code, so a cancel or a timeout
        // advances at once.
        if (type == SceneStatusReport.DismissType.USER) {
            if ("confirm".equals(isConfirm)) {
                //确定
                callback_tts = currentSceneEvent.confirmTTS;
            } else if ("cancel".equals(isConfirm)) {
                //取消
                callback_tts = currentSceneEvent.cancelTTS;
            }
        }
        if (!TextUtils.isEmpty(callback_tts)) {
            CarLifeAudioTool.getInstance().getTtsTool().speak(callback_tts, new CustomTtsPlayCallback() {

                @Override
                public void onSpeechFinish() {
                    LogUtil2.d(TAG, "tts finish , close vr dialog and start next");
                    startNext();
                }
            });
        } else {
            startNext();
        }
    }

    private void startNext() {
        LogUtil2.d(TAG, "startNext");
        // After 1000 ms, when more than one item is queued, it drops the head and handles the new
        // head; e.g. [A, B] with A current becomes [B] and B is handled, while a single remaining
        // item is left queued and nothing runs.
        timerHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (items != null && items.size() > 1) {
                    // If the queue was replaced meanwhile and no longer holds the current item,
                    // nothing is removed and the new head is handled as it is.
                    if (items.contains(currentSceneEvent.item)) {
                        items.remove(0);
                    }
                    handleSceneCallback(items.get(0));
                }
                // Reset whether or not another scene starts.
                isConfirm = null;
            }

        }, 1000);
    }

    public void speakTTS(String tts) {
        // Called by SceneActivity on resume with the item's TTS; the dialog step runs only if the
        // scene is still showing when speech ends.
        LogUtil2.d(TAG, "speakTTS : " + tts);
        CarLifeAudioTool.getInstance().getTtsTool().speak(tts, new CustomTtsPlayCallback(){

            @Override
            public void onSpeechFinish() {
                if (isShowing) {
                    LogUtil2.d(TAG, "can open");
                    openVrDialog();
                }
            }
        });
    }

    private void openVrDialog() {
        ConversationPresenter presenter = (ConversationPresenter) PresenterManager.getInstance().getConversationPresenter();
    }


    private static void printLongLog(String tag, String log) {
        // Splits the log into chunks of 2001 minus the tag length; with the 19-character TAG a
        // 5000-character payload prints as 1982, 1982 and 1036 characters.
        int maxLength = 2001 - tag.length();
        while (log.length() > maxLength) {
            if (maxLength > log.length() - 1) {
                break;
            }
            LogUtil2.i(tag, log.substring(0, maxLength));
            log = log.substring(maxLength);
        }

        //剩余部分
        LogUtil2.i(tag, log);
    }

    /**
     * Closing the voice dialog unregisters from EventBus, so voice Confirm and Cancel events stop
     * arriving even while isShowing stays true; the instruction interceptor stays registered.
     */
    private ConversationPresenter.DialogListener dialogListener = new ConversationPresenter.DialogListener() {
        @Override
        public void onDialogShow() {
            LogUtil2.d(TAG, "onDialogShow");
        }

        @Override
        public void onDialogClose(int type) {
            LogUtil2.d(TAG, "onDialogClose");
            EventBus.getDefault().unregister(SceneMainController.this);
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UiControlMessageEvent event) {
        // Events are ignored when no scene is showing.
        if(!isShowing) {
            LogUtil2.e(TAG, "scene is not showing");
            return;
        }
        LogUtil2.d(TAG, "event.getName() = " + event.getName());
        // The payload must be an InteractionPayload; a "MULTI_MODE" interact type is reported as
        // MULTI_MODE, and any other value as VOICE.
        if ("Confirm".equals(event.getName())) {
            String interactType = ((InteractionPayload)event.getPayload()).interactType;
            if ("MULTI_MODE".equals(interactType)) {
                confirm(SceneStatusReport.InteractType.MULTI_MODE);
            } else {
                confirm(SceneStatusReport.InteractType.VOICE);
            }
        } else if ("Cancel".equals(event.getName())) {
            String interactType = ((InteractionPayload)event.getPayload()).interactType;
            if ("MULTI_MODE".equals(interactType)) {
                cancel(SceneStatusReport.InteractType.MULTI_MODE, true);
            } else {
                cancel(SceneStatusReport.InteractType.VOICE, true);
            }
            PresenterManager.getInstance().getConversationPresenter().closeConversation(3);
        } else if ("onAddDialogBody".equals(event.getName())) {
            cancel(SceneStatusReport.InteractType.VOICE, false);
        }
    }

    /**
     * 处理DialogTimeoutEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDialogIdleTimeout(DialogTimeoutEvent event) {
        LogUtil2.d(TAG, "");
        // A dialog idle timeout ends the scene as TIME_OUT.
        finishSceneEvent(SceneStatusReport.DismissType.TIME_OUT);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDialogTouchOutside(OnTouchDialogOutsideEvent event) {
        // The scene ends as TIME_OUT after 5000 ms unless finishSceneEvent removes this message
        // first.
        timerHandler.sendEmptyMessageDelayed(HANDLE_TIMEOUT, 5000);
    }
    
    @Override
    public boolean instructionIntercept(Directive directive) {
        // Consumes only "Cancel" directives by returning true; every other directive passes
        // through with false.
        boolean result = false;
        if ("Cancel".equals(directive.getName())) {
            String interactType = ((InteractionPayload)directive.getPayload()).interactType;
            if ("MULTI_MODE".equals(interactType)) {
                cancel(SceneStatusReport.InteractType.MULTI_MODE, true);
            } else {
                cancel(SceneStatusReport.InteractType.VOICE, true);
            }
            PresenterManager.getInstance().getConversationPresenter().closeConversation(3);
            result = true;
        }
        return result;
    }
}
