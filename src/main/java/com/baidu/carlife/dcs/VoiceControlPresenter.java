/*
 * Singleton bridge between the voice service and the app's screens: it receives voice directives
 * as JSON, turns each into a page change, volume change, help prompt or confirm/cancel signal, and
 * also answers the voice module's queries about app and navigation state. The constructor
 * registers the instance as the ControlCommand on CarLifeModuleProxy and as a listener on
 * DcsStatisticsManager, so directives arrive through onReceiveDcs and statistics through onEvent.
 * Directives are ignored until setGalderaPresenter has supplied a presenter. Most screen actions
 * go through runWhenReady, which either runs them on the ThreadManager executor or, in launcher
 * mode while the main activity is not resumed, forwards the raw directive so the activity can open
 * and handle it. Separate listener collections let other screens react to confirm/cancel, page,
 * dialog, load and ASR events.
 */
package com.baidu.carlife.dcs;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.RemoteException;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.baidu.baidunavis.NaviManager;
import com.baidu.baidunavis.behaviour.NavEngine;
import com.baidu.baidunavis.dcs.MobilePhoneMapControlUtil;
import com.baidu.baidunavis.dcs.model.DcsNaviStateModel;
import com.baidu.galdera.GalderaActivity;
import com.baidu.carlife.R;
import com.baidu.galdera.apps.MirrorManager;
import com.baidu.galdera.core.ActivityStack2;
import com.baidu.carlife.core.AppInfo;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.galdera.core.GaldeRaSettings;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.mix.MixModeChecker;
import com.baidu.carlife.core.screen.presentation.mvp.GalderaPresenter;
import com.baidu.carlife.core.thread.ThreadManager;
import com.baidu.carlife.core.vivo.VivoCarLinkManager;
import com.baidu.carlife.core.vivo.VivoLauncherManager;
import com.baidu.galdera.dcs.audio.recorder.PhoneRecorderManager;
import com.baidu.galdera.dcs.config.VoiceCommandWords;
import com.baidu.carlife.dcs.manager.DisplayWindowManager;
import com.baidu.galdera.logic.AutoConnectLogic;
import com.baidu.carlife.logic.ModuleStatusManage;
import com.baidu.carlife.logic.voice.VrManager;
import com.baidu.carlife.model.TelePhonebookModel;
import com.baidu.galdera.playback.VoicePromptManager;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.carlife.util.ForegroundUtil;
import com.baidu.galdera.util.PermissionHelper;
import com.baidu.galdera.util.ToastUtil2;
import com.baidu.galdera.util.voicepacketdownload.PreferenceStore;
import com.baidu.che.codriver.VoiceLogicBus;
import com.baidu.che.codriver.carlife.audio.CarLifeAudioTool;
import com.baidu.che.codriver.dcs.statistics.VrState;
import com.baidu.che.codriver.module.PresenterManager;
import com.baidu.che.codriver.module.bluetoothphone.GaldeRaPhoneManagerProxy;
import com.baidu.che.codriver.module.carlife.GalderaTtsDeviceModule;
import com.baidu.che.codriver.module.carlife.mtj.DcsStatisticsListener;
import com.baidu.che.codriver.module.carlife.mtj.DcsStatisticsManager;
import com.baidu.che.codriver.module.conversation.EndorsementEvent;
import com.baidu.che.codriver.module.iovmediacontrol.CarLifeModuleProxy;
import com.baidu.che.codriver.module.iovmediacontrol.ControlCommand;
import com.baidu.che.codriver.phone.PhoneManager;
import com.baidu.che.codriver.protocol.data.nlp.ContactModel;
import com.baidu.che.codriver.util.CLCoDriverUtil;
import com.baidu.che.codriver.util.GalderaCoreUtil;
import com.baidu.che.codriver.util.CommonUtil;
import com.baidu.che.codriver.util.LogUtil;
import com.baidu.navi.util.StatisticManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class VoiceControlPresenter implements DcsStatisticsListener, ControlCommand {

    private final static String TAG = "GalderaVoiceControlPresenter";
    /**
     * Volatile so the double-checked locking in getInstance never publishes a half-built instance
     * to another thread.
     */
    private static volatile VoiceControlPresenter instance;
    private Context mContext;
    private GalderaPresenter mGalderaPresenter;
    /**
     * Created in the constructor and allowed to hold duplicates; removeConfirmListener removes
     * every copy of a listener at once.
     */
    private List<DcsCallbacks.FlagListener> confirmListeners;

    /**
     * Held through weak references, so registering here does not keep a listener alive; cleared
     * entries stay in the list and are skipped when dispatching.
     */
    private List<WeakReference<DcsCallbacks.PageChangeListener>> pageChangeListeners;
    private List<DcsCallbacks.VoiceDialogListener> voiceDialogListeners;
    private List<DcsCallbacks.LoadListener> loadListeners;
    private DcsCallbacks.AsrStateListener asrListener;
    /**
     * Refreshed from the GaldeRaSettings foreground flag on every directive in onReceiveDcs, so
     * isVoiceEnabled reports the state seen by the latest directive.
     */
    private boolean voiceEnabled;
    /**
     * Passed to openVoiceSquare when a SetVoice directive arrives.
     */
    private static final String voicePackageHint = "已为您打开语音包广场，请选择您要切换的播报声音";
    /**
     * Spoken by check() when a volume or mute command arrives while the SDK is connected.
     */
    private static final String unsupportedHint = "小度还不会控制汽车声音";

    /**
     * The onEvent overloads log the event at debug level and forward it unchanged to
     * StatisticManager with the same arguments.
     */
    @Override
    public void onEvent(String eventId) {
        LogUtil2.debug(TAG, "eventId: " + eventId);
        StatisticManager.onEvent(eventId);
    }

    @Override
    public void onEvent(String eventId, boolean hasTimeStamp) {
        LogUtil2.debug(TAG, "eventId: " + eventId + "\nhasTimeStamp: " + hasTimeStamp);
        StatisticManager.onEvent(eventId, hasTimeStamp);
    }

    @Override
    public void onEvent(String eventId, String label) {
        LogUtil2.debug(TAG, "eventId: " + eventId + "\nlabel: " + label);
        StatisticManager.onEvent(eventId, label);
    }

    /**
     * accs must not be null, because its toString() is called while building the log line before
     * the event is forwarded.
     */
    @Override
    public void onEvent(String eventId, String label, Map<String, String> accs) {
        LogUtil2.debug(TAG, "eventId: " + eventId + "\nlabel: " + label + "\nattributes: " + accs.toString());
        StatisticManager.onEvent(eventId, label, accs);
    }

    /**
     * Adds without checking for duplicates, so a listener added twice is notified twice for each
     * Confirm or Cancel.
     */
    public void addConfirmListener(DcsCallbacks.FlagListener flagListener) {
        if (confirmListeners == null) {
            confirmListeners = new ArrayList<>();
        }
        confirmListeners.add(flagListener);
    }

    public void removeConfirmListener(DcsCallbacks.FlagListener flagListener) {
        if (confirmListeners != null) {
            // Every copy, as each show of a recommendation adds its listener again.
            confirmListeners.removeAll(Collections.singleton(flagListener));
        }
    }

    /**
     * Skips a listener that is already present (by equals), so each dialog listener is notified at
     * most once per state change.
     */
    public void addVoiceDialogListener(DcsCallbacks.VoiceDialogListener flagListener) {
        if (voiceDialogListeners == null) {
            voiceDialogListeners = new ArrayList<>();
        }
        if (!voiceDialogListeners.contains(flagListener)) {
            voiceDialogListeners.add(flagListener);
        }
    }

    /**
     * Because add never stores duplicates, removing the first match removes the listener
     * completely.
     */
    public void removeVoiceDialogListener(DcsCallbacks.VoiceDialogListener flagListener) {
        if (voiceDialogListeners != null) {
            voiceDialogListeners.remove(flagListener);
        }
    }

    /**
     * There is no matching remove method; load listeners stay registered for the life of the
     * singleton and are notified on every successful voice init.
     */
    public void addLoadListener(DcsCallbacks.LoadListener flagListener) {
        if (loadListeners == null) {
            loadListeners = new ArrayList<>();
        }
        loadListeners.add(flagListener);
    }

    /**
     * Only one ASR listener is kept; setting a new one replaces the old, and passing null stops
     * ASR forwarding.
     */
    public void setAsrListener(DcsCallbacks.AsrStateListener listener) {
        this.asrListener = listener;
    }

    public void addPageChangeListener(DcsCallbacks.PageChangeListener pageChangeListener) {
        if (pageChangeListeners == null) {
            // Copy-on-write, so a listener may remove itself while a page change is dispatched.
            pageChangeListeners = new CopyOnWriteArrayList<>();
        }
        pageChangeListeners.add(new WeakReference<>(pageChangeListener));
    }

    /**
     * Matches by identity on the referent; the CopyOnWriteArrayList iterator works on a snapshot,
     * so removing during the loop does not throw. Entries whose referent has been collected are
     * left in place.
     */
    public void removePageChangeListener(DcsCallbacks.PageChangeListener pageChangeListener) {
        if (pageChangeListeners != null) {
            for (WeakReference<DcsCallbacks.PageChangeListener> reference : pageChangeListeners) {
                if (reference.get() == pageChangeListener) {
                    pageChangeListeners.remove(reference);
                }
            }
        }
    }

    /**
     * Calls each live listener synchronously on the caller's thread with the flag unchanged.
     */
    public void dispatchPageChange(boolean isGlassPage) {
        if (pageChangeListeners != null) {
            for (WeakReference<DcsCallbacks.PageChangeListener> pageChangeListener : pageChangeListeners) {
                if (pageChangeListener.get() != null) {
                    pageChangeListener.get().onChangePage(isGlassPage);
                }
            }
        }
    }

    /**
     * Both registrations hand out this instance, so the proxy and the statistics manager keep it
     * reachable from the moment the singleton is first built.
     */
    private VoiceControlPresenter() {
        CarLifeModuleProxy.getInstance().setControlCommand(this);
        confirmListeners = new ArrayList<>();
        DcsStatisticsManager.getInstance().addDcsStatisticsListener(this);
    }

    public static VoiceControlPresenter getInstance() {
        if (instance == null) {
            synchronized (VoiceControlPresenter.class) {
                if (instance == null) {
                    instance = new VoiceControlPresenter();
                }
            }
        }
        return instance;
    }

    /**
     * The stored context is later cast to Activity (and to GalderaActivity for the settings
     * dialog) when permissions are requested, so it must be an activity of that type.
     */
    public void initContext(Context context) {
        this.mContext = context;
    }


    /**
     * Until this is called with a non-null presenter, handleDirective returns early and every
     * directive is dropped.
     */
    public void setGalderaPresenter(GalderaPresenter presenter) {
        this.mGalderaPresenter = presenter;
    }

    public boolean isVoiceEnabled() {
        return voiceEnabled;
    }

    /**
     * Logs only when CLCoDriverUtil reports a debug build, so it can print whole directive
     * payloads without affecting release logs.
     */
    private void printLog(String msg) {
        if (CLCoDriverUtil.isDebug()) {
            LogUtil2.debug(TAG, msg);
        }
    }


    /**
     * Entry point for voice directives: records the foreground state first, then dispatches using
     * the launcher-mode flag from GalderaCoreUtil.
     */
    @Override
    public void onReceiveDcs(JSONObject json) {
        printLog(json.toString());
        voiceEnabled = GaldeRaSettings.getInstance().isForeground();
        LogUtil2.debug(TAG, voiceEnabled + "");
        handleDirective(json, GalderaCoreUtil.isShowVivoLauncher());
    }


    /**
     * Dispatches on the header name; unknown names fall to default and do nothing. isLauncher
     * decides whether runWhenReady may defer an action by opening the main activity.
     */
    public void handleDirective(JSONObject origin, boolean isLauncher) {
        DcsDirective directive = DcsDirective.parse(origin);
        if (directive == null || mGalderaPresenter == null) {
            return;
        }
        switch (directive.name) {
            case "LaunchApp":
                handleLaunchApp(directive.payload, origin, isLauncher);
                break;
            case "GotoPage":
                String action = directive.payload.optString("action");
                String page = directive.payload.optString("page");
                // Music pages are left to the music handling elsewhere; this directive is dropped
                // before the action is checked.
                if ("LOCAL_MUSIC".equals(page)) {
                    //原生音乐，无操作
                    return;
                }
                // OPEN goes through the same page mapping as SetSwitch; any non-OPEN action only
                // acts on HOMEPAGE, and every other page is ignored.
                if ("OPEN".equals(action)) {
                    runWhenReady(origin, isLauncher, () -> openPageFromVoice(page));
                } else {
                    if ("HOMEPAGE".equals(page)) {
                        // In mix mode with the app in the background, an apology is spoken and no
                        // navigation happens.
                        if (MixModeChecker.getInstance().isMix4Samsung() && !GaldeRaSettings.getInstance().isForeground()) {
                            speakTts("抱歉，小度暂不支持");
                            return;
                        }
                        speakTts("");
                        // In launcher mode the active voice session is closed first, chosen by
                        // which of VrState's two wake flags is set, and then the launcher service
                        // goes to its main screen; a RemoteException is printed and otherwise
                        // ignored.
                        if (isLauncher) {
                            try {
                                if (VrState.getInstance().isDuWake()) {
                                    PresenterManager.getInstance().getConversationPresenter().closeConversation(3);
                                } else if (VrState.getInstance().isViWake()) {
                                    MobilePhoneMapControlUtil.closeVIVO();
                                }
                                VivoLauncherManager.getLauncherService().goBackLauncherMain();
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        } else {
                            runWhenReady(origin, isLauncher, this::goHomePage);
                        }
                    }
                }
                break;
            case "SetVoice":
                runWhenReady(origin, isLauncher, this::showVoiceSettingHint);
                break;
            // Both directive names share this branch; CLOSE mutes directly, any other action
            // treats the volume field as a target for adjustVolume.
            case "AdjustVolume":
            case "SetVolume":
                String adjust = directive.payload.optString("action");
                if ("CLOSE".equals(adjust)) {
                    mGalderaPresenter.controlVolume(23, 0);
                } else {
                    String target = directive.payload.optString("volume");
                    adjustVolume(target);
                }
                break;
            case "SetMute":
                // check() returns true and has already spoken the unsupported hint when the SDK is
                // connected, so nothing further is sent.
                if (check()) {
                    return;
                }
                mGalderaPresenter.controlVolume(23, 0);
                break;
            case "SetSwitch":
                String action1 = directive.payload.optString("action");
                String target1 = directive.payload.optString("target");
                // Only OPEN is handled; the target goes through navigateToPage, so it accepts the
                // same names as GotoPage.
                if ("OPEN".equals(action1)) {
                    runWhenReady(origin, isLauncher, () -> openSettingPage(target1));
                }
                break;
            case "HelpTts":
                handleHelpCommand(origin, directive.payload, isLauncher);
                break;
            // Listeners are called on the directive's thread while the plain ArrayList is
            // iterated, so a listener must not add or remove confirm listeners from inside
            // onFlagChanged or the iteration throws ConcurrentModificationException.
            case "Confirm":
                if (confirmListeners != null) {
                    for (DcsCallbacks.FlagListener item : confirmListeners) {
                        if (item != null) {
                            item.onFlagChanged(true);
                        }
                    }
                }
                break;
            case "Cancel":
                if (confirmListeners != null) {
                    for (DcsCallbacks.FlagListener item : confirmListeners) {
                        if (item != null) {
                            item.onFlagChanged(false);
                        }
                    }
                }
                break;
            case "RequireLogin":
                // While connected only the connected tip is shown; otherwise the login page opens
                // via runWhenReady.
                if (GaldeRaSdk.getInstance().isConnected()) {
                    mGalderaPresenter.showConnectedTip();
                } else {
                    runWhenReady(origin, isLauncher, this::showLoginPage);
                }
                break;
            default:
                break;
        }
    }

    /**
     * This and the small wrappers below exist so each action can be handed to runWhenReady as a
     * method reference or lambda.
     */
    private void showLoginPage() {
        mGalderaPresenter.showLoginPage();
    }


    private void showVoiceSettingHint() {
        mGalderaPresenter.openVoiceSquare(voicePackageHint);
    }

    /**
     * Shares navigateToPage with openSettingPage, so GotoPage and SetSwitch resolve page names
     * identically.
     */
    private void openPageFromVoice(String page) {
        navigateToPage(page);
    }

    private void goHomePage() {
        mGalderaPresenter.goHomePage();
    }

    private void openSettingPage(String target1) {
        navigateToPage(target1);
    }

    private void speakTts(String tts) {
        GalderaTtsDeviceModule.get().doSpeak(tts);
    }


    @Override
    public int getMapRoadLike() {
        return DcsNaviStateModel.getInstance().getRoadLike();
    }

    /**
     * For HOW_CONNECT, a connected SDK only speaks the no-text, otherwise the connect help opens;
     * TEAM_RUN and JOIN_TEAM show the connected tip when connected and open their page otherwise.
     * Help types not listed are ignored.
     */
    private void handleHelpCommand(JSONObject origin, JSONObject payload, boolean isLauncher) {
        String helpType = payload.optString("helpType");
        String yesTts = payload.optString("");
        String noTts = payload.optString("");

        if ("HOW_CONNECT".equals(helpType)) {
            if (GaldeRaSdk.getInstance().isConnected()) {
                speakTts(noTts);
            } else {
                runWhenReady(origin, isLauncher, () -> showConnectHelp(yesTts));
            }
        } else if ("".equals(helpType)) {
            if (GaldeRaSdk.getInstance().isConnected()) {
                mGalderaPresenter.showConnectedHelp(yesTts);
            } else {
                speakTts(noTts);
            }
        } else if ("".equals(helpType)) {
            runWhenReady(origin, isLauncher, () -> showHelpHint(yesTts));
        } else if ("TEAM_RUN".equals(helpType)) {
            if (GaldeRaSdk.getInstance().isConnected()) {
                mGalderaPresenter.showConnectedTip();
            } else {
                runWhenReady(origin, isLauncher, () -> openTeamRunPage(yesTts));
            }
        } else if ("JOIN_TEAM".equals(helpType)) {
            if (GaldeRaSdk.getInstance().isConnected()) {
                mGalderaPresenter.showConnectedTip();
            } else {
                runWhenReady(origin, isLauncher, () -> openJoinTeamPage(yesTts));
            }
        }
    }

    private void showConnectHelp(String yesTts) {
        mGalderaPresenter.showConnectHelp(yesTts);
    }

    private void showHelpHint(String yesTts) {
        mGalderaPresenter.openVoiceSquare(yesTts);
    }

    private void openTeamRunPage(String tts) {
        mGalderaPresenter.openTeamRun(tts);
    }

    private void openJoinTeamPage(String tts) {
        mGalderaPresenter.openJoinTeam(tts);
    }


    /**
     * A trailing % selects an absolute level: "30%" is cut to "30", converted to 30 and sent as
     * controlVolume(23, 30). Without %, only the sign matters: a positive value such as 5 sends
     * controlVolume(7, 100), a negative one sends controlVolume(8, 0), and zero sends nothing.
     */
    private void adjustVolume(String target) {
        if (check()) {
            return;
        }
        if (target.endsWith("%")) {
            int volume = CommonUtil.toInt(target.substring(0, target.length() - 1));
            mGalderaPresenter.controlVolume(23, volume);
        } else {
            int volume = CommonUtil.toInt(target);
            if (volume > 0) {
                mGalderaPresenter.controlVolume(7, 100);
            } else if (volume < 0) {
                mGalderaPresenter.controlVolume(8, 0);
            }
        }
    }

    private void handleLaunchApp(JSONObject payload, JSONObject origin, boolean isLauncher) {
        String appName = payload.optString("appName");
        String appTtsSuccess = payload.optString("");
        payload.optString("");
        if (!TextUtils.isEmpty(appName)) {
            switch (appName) {
                case "":
                    if (GaldeRaSdk.getInstance().isConnected()) {
                        mGalderaPresenter.showConnectedTip();
                    } else {
                        runWhenReady(origin, isLauncher, () -> showAppLaunchHint(appTtsSuccess));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Runs after runWhenReady has confirmed the activity is ready, passing the success text to the
     * presenter's launch handling.
     */
    private void showAppLaunchHint(String appTtsSuccess) {
        mGalderaPresenter.launchApp(appTtsSuccess);
    }


    private String getTTSYesContent(String ttsStr) {
        StringBuilder yesClickExecute = new StringBuilder();
        try {
            JSONObject tts = new JSONObject(ttsStr);
            yesClickExecute.append(tts.optJSONObject("").optString(""));
        } catch (Exception e) {
            LogUtil.d(TAG, e.toString());
        }
        return yesClickExecute.toString();
    }

    private String getTTSNoContent(String ttsStr) {
        StringBuilder noClickExecute = new StringBuilder();
        try {
            JSONObject tts = new JSONObject(ttsStr);
            noClickExecute.append(tts.optJSONObject("").optString(""));
        } catch (Exception e) {
            LogUtil.d(TAG, e.toString());
        }
        return noClickExecute.toString();
    }


    /**
     * Maps a page name to one presenter or phone-proxy call. HELP/HELP_PAGE and ACTIVITY show the
     * connected tip instead while the SDK is connected, the two AUTHORIZATION targets (and
     * TELEPHONE_AUTH) start permission requests, and unknown names are only logged.
     */
    private void navigateToPage(final String target) {
        LogUtil2.debug(TAG, target + "");
        if ("VOICE_SETTING".equals(target)) {
            LogUtil2.debug(TAG, "打开语音设置");
            mGalderaPresenter.openVoiceSetting();
        } else if ("SYSTEM_SETTING".equals(target)) {
            mGalderaPresenter.openSystemSetting();
        } else if ("SKILL_CENTER".equals(target)) {
            mGalderaPresenter.openSkillCenter();
        } else if ("HELP_PAGE".equals(target) || "HELP".equals(target)) {
            if (GaldeRaSdk.getInstance().isConnected()) {
                mGalderaPresenter.showConnectedTip();
            } else {
                mGalderaPresenter.openHelpPage();
            }
        } else if ("HOMEPAGE".equals(target)) {
            mGalderaPresenter.goHomePage();
        } else if ("AUTHORIZATION_STORAGE".equals(target)) {
            requestStoragePermission();
        } else if ("AUTHORIZATION_MANAGEMENT".equals(target) || "TELEPHONE_AUTH".equals(target)) {
            requestContactsPermission();
        } else if ("ACTIVITY".equals(target)) {
            if (GaldeRaSdk.getInstance().isConnected()) {
                mGalderaPresenter.showConnectedTip();
            } else {
                mGalderaPresenter.openActivityPage();
            }
        } else if ("VEHICLE_MANAGEMENT".equals(target)) {
            mGalderaPresenter.openVehicleManagement();
        } else if ("PHONE_CONTACT".equals(target)) {
            GaldeRaPhoneManagerProxy.getInstance().showContact();
        } else if ("CALL_HISTORY".equals(target)) {
            GaldeRaPhoneManagerProxy.getInstance().showMissedCall();
        } else if ("PHONE".equals(target)) {
            GaldeRaPhoneManagerProxy.getInstance().showPhone();
        }
    }

    /**
     * Notifies every load listener first, then starts the phone recorder only when not connected
     * and the app is in the foreground, and pushes the current scene words to the voice logic bus.
     */
    @Override
    public void onVoiceInitSuccess() {
        printLog("onVoiceInitSuccess");
        if (loadListeners != null) {
            for (DcsCallbacks.LoadListener loadListener : loadListeners) {
                loadListener.onLoadSuccess();
            }
        }

        if (!GaldeRaSdk.getInstance().isConnected()) {
            if(ForegroundUtil.isAppForeground()){
                PhoneRecorderManager.getInstance().start();
            }
        }
        VoiceLogicBus.getInstance().setSceneWords(VoiceCommandWords.getInstance().getWords());

        //判断基本条件，同意隐私协议，并获取到通讯录权限
        if (GaldeRaSettings.getInstance().isPrivacyAgreed() && PermissionHelper.getInstance().isPermissionGranted(Manifest.permission.READ_CONTACTS)) {
            LogUtil2.debug(TAG, "agree privacy ,has permission read_contacts");
            loadContacts();
        }
    }

    /**
     * The loaded-listener is set before the query starts so the upload callback is already in
     * place however quickly the query finishes.
     */
    private void loadContacts() {
        AutoConnectLogic.getInstance().setOnContactsLoadedListener(this::uploadContacts);
        AutoConnectLogic.getInstance().queryContacts();
    }

    /**
     * Copies only name and number from each phonebook entry into ContactModel and passes the list
     * to PhoneManager; an empty or missing list uploads nothing. The debug log serialises the
     * whole list with fastjson.
     */
    private void uploadContacts() {
        List<TelePhonebookModel> contacts = AutoConnectLogic.getInstance().getContacts();
        printLog("onVoiceInitSuccess " + JSON.toJSONString(contacts));
        if (CommonUtil.isNotEmpty(contacts)) {
            List<ContactModel> contactsForMTJ = new ArrayList<>();
            for (TelePhonebookModel model : contacts) {
                ContactModel contact = new ContactModel();
                contact.setName(model.name);
                contact.setNum(model.num);
                contactsForMTJ.add(contact);
            }
            PhoneManager.getInstance().updateContact(contactsForMTJ);
        }
    }

    /**
     * Forwards dialog visibility and overflow state to each registered dialog listener, in
     * registration order, on the caller's thread.
     */
    @Override
    public void onVoiceDialogStateChanged(boolean isShowing, boolean isOverflow) {
        if (voiceDialogListeners != null) {
            for (DcsCallbacks.VoiceDialogListener dialogListener : voiceDialogListeners) {
                dialogListener.onVoiceDialogStateChanged(isShowing, isOverflow);
            }
        }
    }


    @Override
    public void setVoiceState(boolean start) {
        VoicePromptManager.getInstance().setVoiceState(start);
    }

    /**
     * The ASR callbacks are forwarded only when a listener is set; with none they are silently
     * dropped.
     */
    @Override
    public void onAsrReady() {
        if (asrListener != null) {
            asrListener.onAsrReady();
        }
    }


    @Override
    public void onVrEngineStart() {
        if (asrListener != null) {
            asrListener.onVrEngineStart();
        }
    }

    /**
     * Needs a top activity to host the system prompt; without one, or when the permission is
     * already granted, it returns without asking. A grant triggers loadContacts, which later
     * uploads the contacts; a denial does nothing.
     */
    private void requestContactsPermission() {
        Activity activity = ActivityStack2.getTopActivity();
        if (activity == null) {
            LogUtil2.debug(TAG, "activity is null");
            return;
        }
        boolean has = PermissionHelper.getInstance().isPermissionGranted(Manifest.permission.READ_CONTACTS);
        if (has) {
            LogUtil2.debug(TAG, "has authReadContacts");
            return;
        } else {
            ToastUtil2.showPermissionTip();
            PermissionHelper.getInstance().requestPermissions(activity, new String[]{Manifest.permission.READ_CONTACTS},
                    new PermissionHelper.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            LogUtil2.debug(TAG, "");
                            loadContacts();
                        }

                        @Override
                        public void onDenied() {

                        }
                    });
        }
    }

    /**
     * Both storage permissions must be granted to skip the request; a grant is only logged and a
     * denial does nothing.
     */
    private void requestStoragePermission() {
        Activity activity = ActivityStack2.getTopActivity();
        if (null == activity) {
            return;
        }
        boolean has = PermissionHelper.getInstance().checkAllGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        if (has) {
            LogUtil2.debug(TAG, "has authStorage");
            return;
        } else {
            ToastUtil2.showPermissionTip();
            PermissionHelper.getInstance().requestPermissions(activity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    }, new PermissionHelper.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            LogUtil2.debug(TAG, "授权存储成功");
                        }

                        @Override
                        public void onDenied() {

                        }
                    });
        }
    }

    /**
     * Does not open a page itself; it posts an EndorsementEvent on the default EventBus for
     * whichever subscriber handles login.
     */
    @Override
    public void toLoginView() {
        EventBus.getDefault().post(new EndorsementEvent());
    }

    /**
     * Guarded because the voice module may call it before a presenter is set.
     */
    @Override
    public void toConnectHelp() {
        if (mGalderaPresenter != null) {
            mGalderaPresenter.showConnectHelp("");
        }
    }

    @Override
    public void statistic(String eventId) {
        StatisticManager.onEvent(eventId);
    }

    @Override
    public void statistic(String eventId, String label) {
        StatisticManager.onEvent(eventId, label);
    }

    @Override
    public String getUUID() {
        return CLCoDriverUtil.getCuid();
    }

    @Override
    public boolean isSupportWakeUp() {
        return AppInfo.getInstance().isWakeUpSupported();
    }

    @Override
    public boolean isLauncher() {
        return GalderaCoreUtil.isShowVivoLauncher();
    }

    @Override
    public boolean isGaldeRaMusic() {
        return VivoLauncherManager.getInstance2().isGalderaMusicStream();
    }

    @Override
    public boolean isInLoadingPage() {
        return mGalderaPresenter != null && mGalderaPresenter.isInLoadingPage();
    }

    /**
     * A null voice path from the engine yields an empty name. Otherwise the name stored for that
     * path in the BroadcastVoice preferences (default "-1") is read, and the substring checks
     * below then reassign it from the path.
     */
    @Override
    public String getCurrentVoice() {
        String path = NavEngine.getInstance().getVoicePath();
        if (path == null) {
            LogUtil2.debug(TAG, "setVoicePacketName path = null");
            return "";
        }
        String name = (String) new PreferenceStore("BroadcastVoice", GaldeRaContext.getInstance()).get(path, "-1");
        if (path.contains("bd_etts_common_speech_f7_mand_eng_high_am-mix_v3.0.0_20170512.dat")) {
            name = "";
            // 台湾语音
        } else if (path.contains("bd_etts_common_speech_taiwan_mand_eng_high_am-mgc_v3.0.0_20170807.dat")) {
            name = "";
        } else if (path.contains("")) {
            name = "";
        } else if (path.contains("bd_etts_common_speech_ftm_mand_eng_high_am-emph16k-tiny-v2_v3.5.0_20190712.dat")) {
            name = "";
        }
        return name;
    }

    @Override
    public boolean isInNaviRouteDetail() {
        // True only when a current navi state exists and its type equals 52.
        return NaviManager.getInstance().getCurrentNaviState() != null && NaviManager.getInstance().getCurrentNaviState().getNaviCurrentType() == 52;
    }

    @Override
    public boolean isVrActived() {
        return VrManager.getInstance().isVrActive();
    }

    /**
     * Records a statistics event only in launcher mode; in other modes an automatic exit is just
     * logged.
     */
    @Override
    public void onVoiceAutoExited() {
        LogUtil2.debug(TAG, "onVoiceAutoExited");
        if (GalderaCoreUtil.isShowVivoLauncher()) {
            DcsStatisticsManager.getInstance().onEvent("VIVO_VOICE_0008");
        }
    }

    @Override
    public boolean getMicSupportStatus() {
        // Any mic status other than 2 is reported as supported.
        return ModuleStatusManage.getInstance().getMicStatus() != 2;
    }

    @Override
    public void showGalderaToast(String text) {
        ToastUtil2.showToast(text, Toast.LENGTH_SHORT);
    }

    /**
     * Returns without asking when no context is set. The contact/call set is recognised by
     * identity with PermissionHelper.CONTACT_CALL_PERMISSIONS, not by contents. For that set, the
     * first time an explanatory dialog appears; its second button requests the permissions and its
     * dismissal sets the settings flag, so later calls request directly.
     */
    @Override
    public void showPermissionDialog(String[] permissions) {
        if (mContext == null) {
            return;
        }
        if (permissions == PermissionHelper.CONTACT_CALL_PERMISSIONS) {
            if (GaldeRaSettings.getInstance().isShowApplyCallPhonePermission()) {
                requestPermissions(permissions);
            } else {
                if (mGalderaPresenter != null) {
                    mGalderaPresenter.showDialog(PermissionHelper.getInstance().createPermissionDialogForRes(mContext, R.string.permission_apply_call_phone_voice)
                            .setOnSecondBtnClickListener(() -> requestPermissionsAgain(permissions))
                            .setOnDismissListener(VoiceControlPresenter::markPermissionDialogShown)
                    );
                }
            }
        } else {
            requestPermissions(permissions);
        }
    }

    private void requestPermissionsAgain(String[] permissions) {
        requestPermissions(permissions);
    }

    private static void markPermissionDialogShown() {
        GaldeRaSettings.getInstance().setShowApplyCallPhonePermission(true);
    }

    /**
     * mContext must be an Activity and mGalderaPresenter must be set, since both are used without
     * checks. A grant re-runs the contact query. On denial, permissions marked always-denied get a
     * dialog leading to system settings; otherwise only a toast is shown.
     */
    private void requestPermissions(String[] permissions) {
        if (VivoCarLinkManager.getInstance().isSupportCarLink() && GaldeRaSdk.getInstance().isVivoBuild()) {
            ToastUtil2.showPermissionToast("");
        } else {
            ToastUtil2.showPermissionToast("");
        }
        PermissionHelper.getInstance().requestPermissions(
                (Activity) mContext,
                permissions,
                new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        ToastUtil2.showToast("", Toast.LENGTH_SHORT);
                        AutoConnectLogic.getInstance().queryContacts();
                    }

                    @Override
                    public void onDenied() {
                        if (com.yanzhenjie.permission.AndPermission.hasAlwaysDeniedPermission(mContext, permissions)) {
                            String msg = permissions == PermissionHelper.CONTACT_CALL_PERMISSIONS ? "" : "";
                            mGalderaPresenter.showDialog(PermissionHelper.getInstance().createGotoSettingsDialog((GalderaActivity)mContext, msg, 5));
                        } else {
                            ToastUtil2.showToast("");
                        }
                    }
                });
    }

    /**
     * Wake-up engine state changes are accepted and ignored here.
     */
    @Override
    public void onWakeupEngineState(int wakeupState) {

    }

    @Override
    public void stopCarRecord() {
        VrManager.getInstance().stopCarRecord();
    }

    @Override
    public void startCarRecord() {
        VrManager.getInstance().startCarRecord();
    }

    @Override
    public boolean isDisableWakeUp() {
        return VrManager.getInstance().isDisableWakeUp();
    }

    /**
     * Reads the label resource of this app's own package. Any exception, such as a label given as
     * a plain string (labelRes 0) so the resource lookup fails, is printed and null is returned,
     * so callers must handle null.
     */
    public static String getAppName(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            int resId = pi.applicationInfo.labelRes;
            return context.getResources().getString(resId);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reports recording as active whenever the screen is being projected by MirrorManager.
     */
    @Override
    public boolean isAppRecording() {
        return MirrorManager.getInstance().isProjecting();
    }

    /**
     * In launcher mode with GalderaActivity not resumed, the runnable is not run here: the whole
     * original directive is sent as command 31 so the opened activity can handle it. Otherwise the
     * runnable runs asynchronously on the shared executor, after handleDirective has returned.
     */
    private void runWhenReady(JSONObject origin, boolean isLauncher, Runnable runnable) {
        LogUtil2.debug("", "handleVoiceCommand >>> isLauncher = ", isLauncher, "GalderaActivity.isResume = ", GalderaActivity.isResume);
        if (isLauncher && !GalderaActivity.isResume) {
            openGalderaWithParams(origin.toString());
        } else {
            ThreadManager.getInstance().getExecutor().execute(runnable);
        }
    }

    private void openGalderaWithParams(String params) {
        LogUtil2.debug("", "openGaldera >>> params = " + params);
        DisplayWindowManager.INSTANCE.sendCommandToGaldera(31, params);
    }


    /**
     * Returns true to tell callers to abort; it speaks through CarLifeAudioTool's TTS rather than
     * speakTts.
     */
    private boolean check() {
        if (GaldeRaSdk.getInstance().isConnected()) {
            printLog("isGalderaConnected:true");
            CarLifeAudioTool.getInstance().getTtsTool().speak(unsupportedHint);
            return true;
        }
        return false;
    }

    /**
     * Holds the header fields and payload parsed from one raw directive; handleDirective uses only
     * name and payload.
     */
    public static class DcsDirective {
        String nameSpace;
        String dialogId;
        public String name;
        public JSONObject payload;

        /**
         * A missing header object makes optJSONObject return null, and the resulting exception is
         * caught so null is returned and the directive ignored. Missing header fields become empty
         * strings through optString, and such a name matches no case.
         */
        public static DcsDirective parse(JSONObject dcs) {
            try {
                DcsDirective directive = new DcsDirective();
                directive.nameSpace = dcs.optJSONObject("header").optString("namespace");
                directive.name = dcs.optJSONObject("header").optString("name");
                directive.dialogId = dcs.optJSONObject("header").optString("dialogRequestId");
                directive.payload = dcs.optJSONObject("payload");
                return directive;
            } catch (Exception e) {
                return null;
            }
        }
    }
}
