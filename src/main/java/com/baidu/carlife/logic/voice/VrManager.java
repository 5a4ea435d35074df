package com.baidu.carlife.logic.voice;

import android.app.Application;
import android.content.Context;

import com.baidu.carlife.core.AppInfo;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.che.codriver.NaviServiceHolder;
import com.baidu.che.codriver.dcs.oauth.PassportManager;
import com.baidu.che.codriver.interrupt.AsrStatusMachine;
import com.baidu.che.codriver.interrupt.DialogMachineState;
import com.baidu.che.codriver.interrupt.SpeakIngMachine;
import com.baidu.che.codriver.module.PresenterManager;
import com.baidu.che.codriver.module.car2home.config.ConfigManager;
import com.baidu.che.codriver.module.conversation.ConversationPresenter;
import com.baidu.che.codriver.module.conversation.IConversationPresenter;
import com.baidu.che.codriver.ui.VrActivityManager;
import com.baidu.che.codriver.ui.scenes.SceneMainController;
import com.baidu.che.codriver.vr2.VrManager2;
import com.baidu.galdera.core.CommonParams;
import com.baidu.galdera.core.GaldeRaSettings;
import com.baidu.galdera.sdk.GaldeRaSdk;

/**
 * The app side of the voice assistant: whether wake-up may run at all (only once the app has its
 * permissions, see enableWakeUp) and whether the user switched it on, the wake-up and recording
 * commands to the head unit's microphone, and the dialog's state for the screens.
 */
public class VrManager {
    private static final String TAG = "VrManager";

    private static final VrManager INSTANCE = new VrManager();

    private static final ConversationPresenter.DialogBodyListener FINISH_SWAN = VrActivityManager::finishSwanActivity;

    /** The application the co-driver's start-up (init) ran in. */
    private volatile Application mCoDriverApp;

    private volatile boolean mWakeUpAllowed = false;
    private volatile Boolean mWakeUpEnabled;
    private volatile boolean mCarListeningBlocked;

    /** The songs a music search found for the voice assistant, and their music type. */
    private volatile java.util.List<com.baidu.carlife.model.MusicSongModel> searchResult = new java.util.ArrayList<>();
    private volatile int searchResultType = -1;

    public void setSearchResult(java.util.List<com.baidu.carlife.model.MusicSongModel> songs, int musicType) {
        searchResult = songs;
        searchResultType = musicType;
    }

    /** The text the assistant speaks last (the map's voice answers set it before they are played). */
    private volatile String mTtsContent;

    public void setTtsContent(String text) {
        mTtsContent = text;
    }

    public static VrManager getInstance() {
        return INSTANCE;
    }

    /**
     * Gets the voice assistant's presenters ready (the conversation, the skills' presenters) before the voice service
     * starts; the co-driver's own application did this at its start.
     */
    public void prepare() {
        PresenterManager.getInstance().init();
        // a dialog body shown closes the open mini-app pages (the listener is one object, so it is added once)
        PresenterManager.getInstance().getConversationPresenter().addBodyViewListener(FINISH_SWAN);
    }

    /**
     * Before the voice service starts: its sign-in (the token the service is reached with) gets the app context and
     * the service's client id; then, once per application, the scene SDK's connection, the map app's link and the
     * voice pages' tracking, in the order the co-driver's own application did them at its start.
     */
    public void init(Context context) {
        Application app = (Application) context.getApplicationContext();
        PassportManager.getInstance().init(app, ConfigManager.getInstance().getClientId());
        if (mCoDriverApp == app) {
            return;
        }
        mCoDriverApp = app;
        SceneMainController.getInstance().init();
        NaviServiceHolder.getInstance().init(app);
        VrActivityManager.registerActivityListener(app);
    }

    /** Wake-up may run from now on (the app got its permissions and the link allows it). */
    public void enableWakeUp() {
        mWakeUpAllowed = true;
    }

    public boolean isDisableWakeUp() {
        return !mWakeUpAllowed;
    }

    /** The user's switch; until it is set, the stored setting counts. */
    public void setWakeUpEnabled(boolean enabled) {
        mWakeUpEnabled = enabled;
    }

    private boolean isWakeUpEnabled() {
        Boolean enabled = mWakeUpEnabled;
        return enabled != null ? enabled : AppInfo.getInstance().isWakeUpEnabled();
    }

    /** Starts listening for the wake word, only when wake-up is allowed and switched on. */
    public void startWakeUp() {
        if (isDisableWakeUp() || !isWakeUpEnabled()) {
            LogUtil2.d(TAG, "startWakeUp refused: allowed=" + mWakeUpAllowed + " enabled=" + isWakeUpEnabled());
            return;
        }
        VrManager2.getInstance().resumeWakeup();
    }

    public void stopWakeUp() {
        VrManager2.getInstance().stopWakeup();
    }

    /** The head unit's microphone listens for the wake word again. */
    public void sendStartWakeupMsgToVehicle() {
        mCarListeningBlocked = false;
        GaldeRaSdk.getInstance().sendEmptyCommand(CommonParams.MSG_CMD_MIC_RECORD_WAKEUP_START);
    }

    public void stopVehicleWakeup() {
        GaldeRaSdk.getInstance().sendEmptyCommand(CommonParams.MSG_CMD_MIC_RECORD_END);
    }

    /** The head unit's microphone records for recognition. */
    public void startCarRecord() {
        GaldeRaSdk.getInstance().sendEmptyCommand(CommonParams.MSG_CMD_MIC_RECORD_RECOG_START);
    }

    public void stopCarRecord() {
        GaldeRaSdk.getInstance().sendEmptyCommand(CommonParams.MSG_CMD_MIC_RECORD_END);
    }

    public boolean isShowing() {
        IConversationPresenter presenter = PresenterManager.getInstance().getConversationPresenter();
        return presenter != null && presenter.isShowing();
    }

    public boolean isVRShowing() {
        return isShowing();
    }

    /** Opens the dialog and listens, as the voice button does. */
    public void startRecognition() {
        IConversationPresenter presenter = PresenterManager.getInstance().getConversationPresenter();
        if (presenter != null) {
            presenter.openVrAndDialog("");
        }
    }

    public void stopRecognition() {
        VrManager2.getInstance().cancelVoiceRequest(null);
    }

    public void cancel() {
        VrManager2.getInstance().cancelVoiceRequest(null);
    }

    /**
     * The error prompt that ends a failed voice turn has been spoken (the galdera voice handlers'
     * error listener): the voice request ends, as carlife's prompts dismiss the voice UI then.
     */
    public void onErrorPromptFinished() {
        cancel();
    }

    /** Whether the app's screen is in front (the activity resumed). */
    public boolean isGalderaForeground() {
        return GaldeRaSettings.getInstance().isForeground();
    }

    /** The assistant is active while its dialog shows. */
    public boolean isVrActive() {
        return isShowing();
    }

    /** The assistant is speaking (the dialog's state machine is in its speaking state). */
    public boolean isTtsPlaying() {
        return DialogMachineState.iStatusMachine instanceof SpeakIngMachine;
    }

    /** The microphone is recognising. */
    public boolean isListening() {
        return DialogMachineState.iStatusMachine instanceof AsrStatusMachine;
    }

    /** The dialog is open and silent: the recognised words wait for their answer. */
    public boolean isProcessing() {
        return isShowing() && DialogMachineState.isIdle();
    }

    public boolean isClosed() {
        return !isShowing();
    }

    /** The voice engine is not ready. */
    public boolean isVrDisabled() {
        return !VrManager2.getInstance().isVrEnable();
    }

    public boolean isCarListeningBlocked() {
        return mCarListeningBlocked;
    }

    /** The head unit's microphone stops listening for the wake word until it is started again. */
    public void blockCarListening() {
        mCarListeningBlocked = true;
        stopVehicleWakeup();
    }

    /** Ends the voice request and closes the dialog. */
    public void closeVr() {
        IConversationPresenter presenter = PresenterManager.getInstance().getConversationPresenter();
        if (presenter != null) {
            presenter.closeConversation(3);
        }
    }

    /** Ends the voice request; the dialog stays. */
    public void stopVr() {
        cancel();
    }

    /** The dialog's status goes to the screens' voice handlers (e.g. 4100: closed). */
    public void updateDialogStatus(int status) {
        TouchMessageDispatcher.dispatchEmpty(status);
    }
}
