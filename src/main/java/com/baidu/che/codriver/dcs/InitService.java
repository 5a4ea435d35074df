/*
 * Boots the voice assistant inside an IntentService. onCreate posts a foreground notification on
 * Android O and later and sets up logging. onHandleIntent then starts the voice manager on the
 * service's worker thread, using a config whose init listener carries the rest of the setup. When
 * success is reported, that listener replaces some built-in device modules with the app's own,
 * adds offline bots and NLU-to-directive providers, and hooks listeners that fan each received
 * directive out to statistics, the event bus, skill loading and the BEP proxy. The static isInit
 * flag is set only near the end of that callback, and both onHandleIntent and the callback return
 * early once it is true.
 */
package com.baidu.che.codriver.dcs;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.baidu.atomlibrary.util.LogUtils;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.galdera.core.CommonParams;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.che.codriver.CoDriverApplication;
import com.baidu.che.codriver.dcs.module.PlayControlModule;
import com.baidu.che.codriver.dcs.module.ScreenExtendDeviceModule;
import com.baidu.che.codriver.dcs.oauth.PassportManager;
import com.baidu.che.codriver.dcs.payload.listener.ScreenExtensionListener;
import com.baidu.che.codriver.dcs.statistics.StatisticsManager;
import com.baidu.che.codriver.dcsservice.BepDcsType;
import com.baidu.che.codriver.interrupt.DialogMachineState;
import com.baidu.che.codriver.interrupt.SpeakIngMachine;
import com.baidu.che.codriver.middleware.account.AccountManager;
import com.baidu.che.codriver.module.PresenterManager;
import com.baidu.che.codriver.module.appstate.LocalAppStateDeviceModule;
import com.baidu.che.codriver.module.appswitch.AppSwitchDeviceModule;
import com.baidu.che.codriver.module.appswitch.offline.AppNluToDirectivesProvider;
import com.baidu.che.codriver.module.bluetooth.BluetoothDeviceModule;
import com.baidu.che.codriver.module.bluetoothphone.BluetoothPhoneDeviceModule;
import com.baidu.che.codriver.module.bluetoothphone.BluetoothPhoneView;
import com.baidu.che.codriver.module.bluetoothphone.PhoneBot;
import com.baidu.che.codriver.module.breakrules.BreakRulesModule;
import com.baidu.che.codriver.module.car2home.Car2HomeDeviceModule;
import com.baidu.che.codriver.module.car2home.Car2HomeBridge;
import com.baidu.che.codriver.module.car2home.Car2HomeManager;
import com.baidu.che.codriver.module.car2home.config.ConfigManager;
import com.baidu.che.codriver.module.carlife.GalderaTtsDeviceModule;
import com.baidu.che.codriver.dcs.module.ScreenDeviceModule;
import com.baidu.che.codriver.module.conversation.ViDeviceModule;
import com.baidu.che.codriver.module.conversation.ViMusicDeviceModule;
import com.baidu.che.codriver.module.customuserinteraction.AppStateDeviceModule;
import com.baidu.che.codriver.module.customuserinteraction.CustomUserInteractionDeviceModule;
import com.baidu.che.codriver.module.defaultbot.DefaultBot;
import com.baidu.che.codriver.module.displaycontroller.DisplayControllerDeviceModule;
import com.baidu.che.codriver.module.flight.FlightDeviceModule;
import com.baidu.che.codriver.module.iovmediacontrol.CarLifeModuleProxy;
import com.baidu.che.codriver.module.iovmediacontrol.IovMediaControlDeviceModule;
import com.baidu.che.codriver.module.iovmediacontrol.offline.IovMediaControlNluToDirectivesProvicer;
import com.baidu.che.codriver.module.lhi.LhiDeviceModule;
import com.baidu.che.codriver.module.local.directiveregister.LocalDirectiveRegisterDeviceModule;
import com.baidu.che.codriver.module.local.nav.LocalNavigationDeviceModule;
import com.baidu.che.codriver.module.localaudioplayer.LocalAudioPlayerDeviceModule;
import com.baidu.che.codriver.module.localaudioplayer.LocalMusicBot;
import com.baidu.che.codriver.module.localaudioplayer.offline.IovLocalAudioNluToDirectivesProvider;
import com.baidu.che.codriver.module.location.LocationDeviceModule;
import com.baidu.che.codriver.module.login.AuthDeviceModule;
import com.baidu.che.codriver.dcs.module.MusicDeviceModule;
import com.baidu.che.codriver.module.music.offline.MusicNluToDirectivesProvider;
import com.baidu.che.codriver.module.navigation.NaviControlBot;
import com.baidu.che.codriver.module.navigation.NavigationDeviceModule;
import com.baidu.che.codriver.module.plane.PlaneDeviceModule;
import com.baidu.che.codriver.module.poi.PoiDeviceModule;
import com.baidu.che.codriver.module.poi.PoiView;
import com.baidu.che.codriver.module.restaurant.RestaurantDeviceModule;
import com.baidu.che.codriver.module.restaurant.RestaurantView;
import com.baidu.che.codriver.module.schedule.SchedulePoiView;
import com.baidu.che.codriver.module.schedule.ScheduleView;
import com.baidu.che.codriver.module.schedulemanager.ScheduleManagerDeviceModule;
import com.baidu.che.codriver.module.screennavigation.ScreenNavigationDeviceModule;
import com.baidu.che.codriver.module.screennavigation.offline.IovScreenNavigationNluToDirectivesProvider;
import com.baidu.che.codriver.module.settings.LanguageManager;
import com.baidu.che.codriver.module.settings.SettingDeviceModule;
import com.baidu.che.codriver.module.speakercontroller.SpeakerControllerDeviceModule;
import com.baidu.che.codriver.module.swan.event.HandlerSwanEvent;
import com.baidu.che.codriver.module.thirdpartyskill.SkillLoadingManager;
import com.baidu.che.codriver.module.thirdpartyskill.ThirdPartySkillDeviceModule;
import com.baidu.che.codriver.module.train.TrainDeviceModule;
import com.baidu.che.codriver.module.travel.TravelDeviceModule;
import com.baidu.che.codriver.module.travel.TravelView;
import com.baidu.che.codriver.module.uevideo.UEDeviceModule;
import com.baidu.che.codriver.module.videoplayer.VideoPlayDeviceModule;
import com.baidu.che.codriver.module.wakeup.SceneWakeupPresenter;
import com.baidu.che.codriver.system.LocalSystemDeviceModule;
import com.baidu.che.codriver.system.offline.SystemNluToDirectivesProvider;
import com.baidu.che.codriver.utils.CLog;
import com.baidu.che.codriver.vr.WakeUpProxy;
import com.baidu.che.codriver.vr.manager.DcsInitListener;
import com.baidu.che.codriver.vr.manager.DcsManager;
import com.baidu.che.codriver.vr.manager.VrDcsConfig;
import com.baidu.che.codriver.vr.module.CarControlOrderModule;
import com.baidu.che.codriver.vr2.VrManager2;
import com.baidu.che.codriver.vr2.offline.us.UsManager;
import com.baidu.duer.dcs.api.IConnectionStatusListener;
import com.baidu.duer.dcs.api.IDialogStateListener;
import com.baidu.duer.dcs.api.IMessageSender;
import com.baidu.duer.dcs.devicemodule.directive.InterDirectiveDeviceModule;
import com.baidu.duer.dcs.devicemodule.system.SystemDeviceModule;
import com.baidu.duer.dcs.devicemodule.system.message.ExceptionEncounteredPayload;
import com.baidu.duer.dcs.devicemodule.system.message.SetEndPointPayload;
import com.baidu.duer.dcs.devicemodule.system.message.ThrowExceptionPayload;
import com.baidu.duer.dcs.framework.internalapi.IDirectiveReceivedListener;
import com.baidu.duer.dcs.interrupt.InterruptConfig;
import com.baidu.duer.dcs.util.dispatcher.DialogRequestIdHandler;
import com.baidu.duer.dcs.util.http.HttpConfig;
import com.baidu.duer.dcs.util.message.DialogRequestIdHeader;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.duer.dcs.util.util.CommonUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 初始化服务
 */
public class InitService extends IntentService {

    private static final String TAG = "InitService";

    /**
     * Static, so it survives this service being destroyed and started again. It becomes true only
     * inside onInitSuccess, after modules, offline bots and listeners are in place, and nothing in
     * this class sets it back to false.
     */
    public static boolean isInit = false; // 语音是否初始化完成

    /**
     * Created in onCreate and used only by the init-success callback, which calls
     * registerVoiceEvent on it once the modules and listeners are set up.
     */
    private GaldeRaVrEvent mGaldeRaVoice;

    /**
     * IntentService takes a name for its worker thread through this super call.
     */
    public InitService() {
        super("");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before any other setup in onCreate, so the foreground notification is posted before
        // the voice event object and logging are prepared.
        fitAndroidO();
        mGaldeRaVoice = new GaldeRaVrEvent();

        LogUtil2.info(TAG, "initService onCreate");

        // CLog is given a DialogShowHideListener before any voice setup runs in onHandleIntent.
        CLog.init(new DialogShowHideListener());

        openLog();
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        LogUtil2.debug(TAG, "onHandleIntent");

        // A repeated start after success skips the whole init. Because isInit flips only inside
        // the success callback, this check does not stop an intent that is handled before that
        // callback has run.
        if (isInit) {
            return;
        }
        /**
         * 初始化语音SDK
         */
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        // onHandleIntent runs on the IntentService worker thread, so lowering the priority to
        // background affects only that thread. init receives the config built below, and that
        // config's listener drives everything else in this class.
        VrManager2.getInstance().init(GaldeRaContext.getInstance(), buildDefaultConfig());

        // The device id and the standby id both come from the same ConfigManager UUID and are set
        // after init has been called. The log line reads back the standby id to show what was
        // stored.
        CommonUtil.setDeviceId(ConfigManager.getInstance().getUuid());
        CommonUtil.setStandbyId(ConfigManager.getInstance().getUuid());
        LogUtil2.warn(TAG, "#cuid " + CommonUtil.getStandbyId());
    }

    /**
     * Builds the SDK config from ConfigManager constants and instance values, plus the current
     * OAuth object from PassportManager. Inner ASR recording and offline mode are both switched
     * on. Offline mode pairs with the bots and providers that setupOffline adds once init
     * succeeds.
     */
    private VrDcsConfig buildDefaultConfig() {
        LogUtil2.debug(TAG, "语音后台地址：" + ConfigManager.ASR_URL);
        return new VrDcsConfig.VrDcsConfigBuilder()
                .appKey(ConfigManager.MASTER_APP_KEY)
                .pid(ConfigManager.PID)
                .clientId(ConfigManager.getInstance().getClientId())
                .isUseInnerAsrRecordStream(true)
                .asrUrl(ConfigManager.ASR_URL)
                .dcsCurl(ConfigManager.DCS_CURL)
                .offlineEventUrl(ConfigManager.OFFLINE_EVENT_URL)
                .initListener(buildInitListener()) // 初始化结果监听
                .productVersion(ConfigManager.VERSION)
                .oauth(PassportManager.getInstance().getOauth())
                .enableOffline(true) // 启用离线语音
                .build();
    }

    /**
     * Returns a new listener on each call, and only onInitSuccess is overridden in it. Unless
     * success is reported, none of the setup below runs and isInit stays false.
     */
    private DcsInitListener buildInitListener() {
        return new DcsInitListener() {
            @Override
            public void onInitSuccess() {
                LogUtil2.debug(TAG, "onInitSuccess");
                // Guards against a second success report, which would otherwise repeat every
                // registration below: modules, bots, providers and listeners.
                if (isInit) {
                    return;
                }
                // Language setup runs before any device module is built, and it uses the
                // application context rather than this service.
                LanguageManager.getInstance().init(CoDriverApplication.getContext());
                // Modules, offline bots, directive and connection listeners, and the system and
                // parse-end hooks are all set up before isInit is set and before the BEP proxy is
                // told boot succeeded. Those two signals therefore go out only after the wiring is
                // complete.
                initDeviceModule();
                setupOffline();
                initDirectiveReveivedListener();
                initConnectionStatusListener();
                // 添加系统回调
                addSystemDeviceModuleListener();
                // Registers voice events on the object created in onCreate, after all SDK
                // listeners have been added.
                mGaldeRaVoice.registerVoiceEvent();

                isInit = true;

                // BEP 初始化成功
                BepSdkProxy.getInstance().setBootSuccess(true);
                // The wake-up proxy is initialised only after boot success has been passed to the
                // BEP proxy.
                WakeUpProxy.getInstance().init();

                // 语音初始化成功
                CarLifeModuleProxy.getInstance().onVoiceInitSuccess();

                // 添加自动退出listener
                VrManager2.getInstance().setAutoExitedListener(new DcsManager.OnVoiceAutoExitListener() {
                    @Override
                    public void onAutoExited() {
                        // Called by the voice manager when a dialog ends on its own. The listener
                        // only logs the event and notifies the module proxy.
                        LogUtil2.info(TAG, "onAutoExited");
                        // 自动退出语音对话
                        CarLifeModuleProxy.getInstance().onVoiceAutoExited();
                    }
                });

                // 唤醒未开启时恢复唤醒
                if (!VrManager2.getInstance().isWakeupEnable()) {
                    // If wake-up is disabled when init completes, it is resumed. When wake-up is
                    // already enabled, nothing is called.
                    LogUtil2.info(TAG, "resume wp");
                    VrManager2.getInstance().resumeWakeup();
                }
            }
        };
    }

    /**
     * Looks up two modules that the SDK registers under fixed namespace strings, the system module
     * and the directive module, and casts them to their concrete types. It runs after
     * initDeviceModule, which removes neither namespace.
     */
    private void addSystemDeviceModuleListener() {
        SystemDeviceModule systemDeviceModule =
                (SystemDeviceModule) VrManager2.getInstance().getDeviceModule("ai.dueros.device_interface.system");
        // Only endpoint changes and thrown exceptions are acted on; onExceptionEncountered has an
        // empty body.
        systemDeviceModule.addModuleListener(new SystemDeviceModule.IDeviceModuleListener() {

            @Override
            public void onSetEndpoint(SetEndPointPayload payload) {
                // The payload is not read. The listener takes the static
                // HttpConfig.PUFFER_Endpoint and, when it is non-empty, appends "/v2" to form the
                // ASR URL, so an endpoint "E" becomes "E/v2". When the endpoint is empty, the
                // previous ASR URL is kept.
                if (!TextUtils.isEmpty(HttpConfig.PUFFER_Endpoint)) {
                    HttpConfig.PUFFER_ASR_URL = HttpConfig.PUFFER_Endpoint + "/v2";
                }
            }

            @Override
            public void onExceptionEncountered(ExceptionEncounteredPayload payload) {

            }

            @Override
            public void onThrowException(ThrowExceptionPayload payload) {
                // Invalid-request and unauthorized exceptions both trigger an access-token refresh
                // from the current account's BDUSS, but only the invalid-request case logs the
                // payload first. A null payload or any other code does nothing.
                if (payload != null && payload.getCode() == ThrowExceptionPayload.Code.INVALID_REQUEST_EXCEPTION) {
                    LogUtil2.error(TAG, payload.toString());
                    PassportManager.getInstance().updateAccessTokenByBduss(AccountManager
                            .getInstance().getBduss());
                } else if (payload != null && payload.getCode() == ThrowExceptionPayload.Code
                        .UNAUTHORIZED_REQUEST_EXCEPTION) {
                    PassportManager.getInstance().updateAccessTokenByBduss(AccountManager
                            .getInstance().getBduss());
                }
            }
        });
        // The directive module reports when a batch of directives has been parsed and whether any
        // of them speaks or listens.
        InterDirectiveDeviceModule directiveDeviceModule =
                (InterDirectiveDeviceModule) VrManager2.getInstance().getDeviceModule(
                "ai.dueros.device_interface.directive");
        directiveDeviceModule.setParseEndListener(new InterDirectiveDeviceModule.IParseEndListener() {
            @Override
            public void onParseEnd(boolean hasSpeakOrListen) {
                // When nothing in the batch speaks or listens and the dialog state machine is not
                // in its speaking state, the dialog is reported IDLE so the assistant goes back to
                // waiting for wake-up. When either condition holds, the state is left as it is.
                LogUtil2.debug(TAG, "onParseEnd hasSpeakOrListen:" + hasSpeakOrListen
                        + " isLongAsr:" + InterruptConfig.isLongAsr);
                // 有播报或收音，或当前正在播报时直接返回
                if (hasSpeakOrListen || DialogMachineState.iStatusMachine instanceof SpeakIngMachine) {
                    return;
                }
                // 没有会话时返回待唤醒状态
                VrManager2.getInstance().fireDialogState(IDialogStateListener.DialogState.IDLE);
            }
        });
    }

    /**
     * 初始化接口连接状态回调
     */
    private void initConnectionStatusListener() {
        // Connection status changes are only logged; this listener does no reconnecting and
        // changes no state.
        VrManager2.getInstance().addConnectionStatusListener(new IConnectionStatusListener() {
            @Override
            public void onConnectStatus(ConnectionStatus status) {
                LogUtil2.debug(TAG, "onConnectStatus() called with: connectionStatus = [" + status + "]");
            }
        });
    }

    /**
     * 初始化指令监听器
     */
    private void initDirectiveReveivedListener() {
        // Every directive from the SDK passes through this one listener, which fans it out in a
        // fixed order: statistics, then the event bus, then the skill loading manager, then the
        // BEP proxy. The event bus receives a HandlerSwanEvent built from the directive's string
        // form, not the directive object.
        VrManager2.getInstance().addDirectiveReceivedListener(new IDirectiveReceivedListener() {
            @Override
            public void onDirective(Directive directive) {
                LogUtil2.info(TAG, ">==>  onDirective() called with: directive = " + directive);
                StatisticsManager.getInstance().staticsDirectiveEvent(directive);

                // 分发Directive事件
                EventBus.getDefault().post(new HandlerSwanEvent(directive.toString()));

                // 技能消息分发
                if (directive.header instanceof DialogRequestIdHeader) {
                    // Only headers that carry a dialog request id reach the skill loading manager.
                    // Directives with other headers skip that step but are still sent to the BEP
                    // proxy.
                    DialogRequestIdHeader header = (DialogRequestIdHeader) directive.header;
                    SkillLoadingManager.getInstance().onDirectiveReceived(header.getDialogRequestId());
                }
                // The directive object itself is forwarded to the BEP proxy, tagged as DCS_EVENT.
                BepSdkProxy.getInstance().send(BepDcsType.DCS_EVENT, directive);
            }
        });
    }

    /**
     * 代码添加标准接口实现类
     */
    private void initDeviceModule() {

        // One message sender is shared by almost every module constructed below;
        // LocalSystemDeviceModule takes no arguments. The dialog request id handler is passed only
        // to the custom interaction and app state modules.
        IMessageSender sender = VrManager2.getInstance().getMessageSender();
        DialogRequestIdHandler dialogRequestIdHandler = VrManager2.getInstance().getDialogRequestIdHandler();

        // Several modules are built up front and registered further down. A module is registered
        // only when its put call runs, not when it is constructed.
        ScreenDeviceModule screenDeviceModule = new ScreenDeviceModule(sender);
        ScreenExtendDeviceModule screenExtendDeviceModule = new ScreenExtendDeviceModule(sender);
        // The extension listener is attached before the screen extension module is registered.
        screenExtendDeviceModule.addExtensionListener(new ScreenExtensionListener());

        PlayControlModule playControlModule = new PlayControlModule(sender);
        BluetoothPhoneDeviceModule bluetoothPhoneDeviceModule = new BluetoothPhoneDeviceModule(sender);
        BluetoothDeviceModule bluetoothDeviceModule = new BluetoothDeviceModule(sender);
        LocalAppStateDeviceModule localAppStateDeviceModule = new LocalAppStateDeviceModule(sender);
        // Registered immediately, unlike the other modules built in this block, which wait for the
        // put calls further down.
        VrManager2.getInstance().putDeviceModule(localAppStateDeviceModule);

        // 自定义交互和APP应用技能模块
        CustomUserInteractionDeviceModule customUserInteractionDeviceModule =
                new CustomUserInteractionDeviceModule(sender, dialogRequestIdHandler);
        AppStateDeviceModule appStateDeviceModule = new AppStateDeviceModule(sender, dialogRequestIdHandler);
        LocalAudioPlayerDeviceModule localAudioPlayerDeviceModule = new LocalAudioPlayerDeviceModule(sender);
        LocalDirectiveRegisterDeviceModule localDirectiveRegisterDeviceModule = new
                LocalDirectiveRegisterDeviceModule(sender);
        ScreenNavigationDeviceModule screenNavigationDeviceModule = new ScreenNavigationDeviceModule
                (sender);
        IovMediaControlDeviceModule iovMediaControlDeviceModule = new IovMediaControlDeviceModule
                (sender);
        DisplayControllerDeviceModule displayControllerDeviceModule = new DisplayControllerDeviceModule
                (sender);
        SpeakerControllerDeviceModule speakerControllerDeviceModule = new SpeakerControllerDeviceModule
                (sender);


        VrManager2.getInstance().putDeviceModule(screenDeviceModule);
        VrManager2.getInstance().putDeviceModule(screenExtendDeviceModule);
        VrManager2.getInstance().putDeviceModule(playControlModule);

        // 注册Location Module
        LocationDeviceModule locationDeviceModule = new LocationDeviceModule(sender);
        VrManager2.getInstance().putDeviceModule(locationDeviceModule);

        // 火车
        TrainDeviceModule trainDeviceModule = new TrainDeviceModule(sender);
        VrManager2.getInstance().putDeviceModule(trainDeviceModule);

        ViDeviceModule viDeviceModule = new ViDeviceModule(sender);
        VrManager2.getInstance().putDeviceModule(viDeviceModule);

        ViMusicDeviceModule viMusicDeviceModule = new ViMusicDeviceModule(sender);
        VrManager2.getInstance().putDeviceModule(viMusicDeviceModule);

        // 航班
        PlaneDeviceModule planeDeviceModule = new PlaneDeviceModule(sender);
        VrManager2.getInstance().putDeviceModule(planeDeviceModule);

        FlightDeviceModule flightDeviceModule = new FlightDeviceModule(sender);
        VrManager2.getInstance().putDeviceModule(flightDeviceModule);

        // The Bluetooth phone view is attached to its presenter, fetched by string key, before the
        // Bluetooth phone module is registered. Travel, restaurant, POI and both schedule
        // presenters follow the same order further down.
        PresenterManager.getInstance().getModulePresenter("key_bluetoothphone").attachView(new BluetoothPhoneView(GaldeRaContext.getInstance()));
        VrManager2.getInstance().putDeviceModule(bluetoothPhoneDeviceModule);
        VrManager2.getInstance().putDeviceModule(bluetoothDeviceModule);
        VrManager2.getInstance().putDeviceModule(customUserInteractionDeviceModule);
        VrManager2.getInstance().putDeviceModule(appStateDeviceModule);
        VrManager2.getInstance().putDeviceModule(localDirectiveRegisterDeviceModule);
        VrManager2.getInstance().putDeviceModule(localAudioPlayerDeviceModule);
        VrManager2.getInstance().putDeviceModule(screenNavigationDeviceModule);
        // These three modules are put directly on the DCS SDK rather than through
        // VrManager2.putDeviceModule, and only when the SDK object exists. If getDcsSdk returns
        // null, they are constructed but never registered.
        if (VrManager2.getInstance().getDcsSdk() != null) {
            VrManager2.getInstance().getDcsSdk().putDeviceModule(iovMediaControlDeviceModule);
            VrManager2.getInstance().getDcsSdk().putDeviceModule(displayControllerDeviceModule);
            VrManager2.getInstance().getDcsSdk().putDeviceModule(speakerControllerDeviceModule);
        }



        BreakRulesModule breakRulesModule = new BreakRulesModule(sender);
        VrManager2.getInstance().putDeviceModule(breakRulesModule);

        CarControlOrderModule carControlOrderModule = new CarControlOrderModule(sender);
        VrManager2.getInstance().putDeviceModule(carControlOrderModule);


        // 应用切换
        AppSwitchDeviceModule appSwitchDeviceModule = new AppSwitchDeviceModule(sender);
        VrManager2.getInstance().putDeviceModule(appSwitchDeviceModule);

        // The SDK's own audio player and TV player control modules are removed just before the
        // app's MusicDeviceModule is registered.
        removeAudioPlayerModuleDevice();
        // 音乐
        MusicDeviceModule musicDeviceModule = new MusicDeviceModule(sender);
        VrManager2.getInstance().putDeviceModule(musicDeviceModule);

        // 设置
        SettingDeviceModule settingDeviceModule = new SettingDeviceModule(sender);
        VrManager2.getInstance().putDeviceModule(settingDeviceModule);

        // 旅游
        PresenterManager.getInstance().getModulePresenter("key_travel").attachView(new TravelView(GaldeRaContext.getInstance()));
        TravelDeviceModule travelDeviceModule = new TravelDeviceModule(sender);
        VrManager2.getInstance().putDeviceModule(travelDeviceModule);

        // 餐厅
        PresenterManager.getInstance().getModulePresenter("key_restaurant").attachView(new RestaurantView(GaldeRaContext.getInstance()));
        RestaurantDeviceModule restaurantDeviceModule = new RestaurantDeviceModule(sender);
        VrManager2.getInstance().putDeviceModule(restaurantDeviceModule);

        PresenterManager.getInstance().getModulePresenter("key_poi").attachView(new PoiView(GaldeRaContext.getInstance()));
        PoiDeviceModule poiDeviceModule = new PoiDeviceModule(sender);
        VrManager2.getInstance().putDeviceModule(poiDeviceModule);


        // 第三方技能
        ThirdPartySkillDeviceModule thirdPartySkillDeviceModule = new ThirdPartySkillDeviceModule(sender);
        VrManager2.getInstance().putDeviceModule(thirdPartySkillDeviceModule);

        // Car2Home
        Car2HomeManager.getInstance().setContext(GaldeRaContext.getInstance());
        // the smart-home pages' views (MainApplication, not this app's Application, attached them)
        PresenterManager.getInstance().getCar2HomePresenter().attachView(new Car2HomeBridge(GaldeRaContext.getInstance()));
        Car2HomeDeviceModule car2HomeDeviceModule = new Car2HomeDeviceModule(sender);
        VrManager2.getInstance().putDeviceModule(car2HomeDeviceModule);

        // UE
        UEDeviceModule ueDeviceModule = new UEDeviceModule(sender);
        VrManager2.getInstance().putDeviceModule(ueDeviceModule);


        // 导航技能
        NavigationDeviceModule navigationDeviceModule = new NavigationDeviceModule(sender);
        VrManager2.getInstance().putDeviceModule(navigationDeviceModule);

        // 日程技能
        PresenterManager.getInstance().getModulePresenter("key_schedule").attachView(new ScheduleView(GaldeRaContext.getInstance()));
        PresenterManager.getInstance().getModulePresenter("key_schedule_poi").attachView(new SchedulePoiView(GaldeRaContext.getInstance()));
        ScheduleManagerDeviceModule scheduleManagerDeviceModule = new ScheduleManagerDeviceModule(sender);
        VrManager2.getInstance().putDeviceModule(scheduleManagerDeviceModule);

        // Constructed without the message sender, unlike the other modules in this method.
        LocalSystemDeviceModule localSystemDeviceModule = new LocalSystemDeviceModule();
        VrManager2.getInstance().putDeviceModule(localSystemDeviceModule);

        VideoPlayDeviceModule videoPlayDeviceModule = new VideoPlayDeviceModule(sender);
        VrManager2.getInstance().putDeviceModule(videoPlayDeviceModule);

        // 地图
        LocalNavigationDeviceModule localNavigationDeviceModule = new LocalNavigationDeviceModule(sender);
        VrManager2.getInstance().putDeviceModule(localNavigationDeviceModule);

        // OAuth
        AuthDeviceModule authDeviceModule = new AuthDeviceModule(sender);
        VrManager2.getInstance().putDeviceModule(authDeviceModule);

        // LHI
        LhiDeviceModule lhiDeviceModule = new LhiDeviceModule(sender);
        VrManager2.getInstance().putDeviceModule(lhiDeviceModule);

        // 用CarlifeTtsDeviceModule替换默认的语音输出模块
        VrManager2.getInstance().removeDeviceModule("ai.dueros.device_interface.voice_output");
        // The default voice-output namespace is removed first, and then a TTS module created from
        // the DCS SDK is registered in its place. After that, the scene wake-up presenter is
        // fetched by key, cast, and initialised as the last step, once every module is registered.
        GalderaTtsDeviceModule galderaTtsDeviceModule = GalderaTtsDeviceModule.create(VrManager2.getInstance().getDcsSdk());
        VrManager2.getInstance().putDeviceModule(galderaTtsDeviceModule);
        // 初始化场景唤醒
        ((SceneWakeupPresenter) PresenterManager.getInstance().getModulePresenter
                ("key_scene_wakeup")).init();
    }

    /**
     * 去除SDK自带的AudioPlayer播放模块和电视播放控制模块
     */
    private void removeAudioPlayerModuleDevice() {
        // Both modules are removed by their namespace strings through the voice manager.
        VrManager2.getInstance().removeDeviceModule("ai.dueros.device_interface.audio_player");
        VrManager2.getInstance().removeDeviceModule("ai.dueros.device_interface.extensions.tv_player_control");
    }

    /**
     * 添加离线能力
     */
    private void setupOffline() {
        // Offline bots are added in a fixed order, each built with the GaldeRa context.
        UsManager.getInstance().addBot(new NaviControlBot(GaldeRaContext.getInstance()));
        UsManager.getInstance().addBot(new PhoneBot(GaldeRaContext.getInstance()));
        UsManager.getInstance().addBot(new LocalMusicBot(GaldeRaContext.getInstance()));
        UsManager.getInstance().addBot(new DefaultBot(GaldeRaContext.getInstance()));

        // NLU-to-directive providers are added in a fixed order. The app provider is the only one
        // that is initialised before it is added.
        VrManager2.getInstance().addNluToDirectivesProvider(new MusicNluToDirectivesProvider());
        VrManager2.getInstance().addNluToDirectivesProvider(new SystemNluToDirectivesProvider());
        VrManager2.getInstance().addNluToDirectivesProvider(new IovLocalAudioNluToDirectivesProvider());

        AppNluToDirectivesProvider appNluToDirectivesProvider = new AppNluToDirectivesProvider();
        appNluToDirectivesProvider.init();
        VrManager2.getInstance().addNluToDirectivesProvider(appNluToDirectivesProvider);

        VrManager2.getInstance().addNluToDirectivesProvider(new IovScreenNavigationNluToDirectivesProvider());

        VrManager2.getInstance().addNluToDirectivesProvider(new IovMediaControlNluToDirectivesProvicer());
    }

    private void openLog() {
        LogUtil2.debug(TAG, "openLog");
        // Turns LogUtils debug output off, after logging that this method ran.
        LogUtils.setDebug(false);
    }

    // Android O 及以上以前台服务方式运行
    private void fitAndroidO() {
        // When the GaldeRa SDK reports that its workaround is needed, the service is not moved to
        // the foreground and no notification is posted.
        if (GaldeRaSdk.getInstance().needsVivoWorkaround()) {
            return;
        }
        // Below API level O nothing happens here, and the service runs without a notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The same string serves as the channel's id and its visible name. Creating a channel
            // whose id already exists does not add a second channel.
            final String channelId = "DCSInitService";
            NotificationChannel channel = new NotificationChannel(channelId,
                    channelId, NotificationManager.IMPORTANCE_DEFAULT);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
            // Title, text, icon and notification id all come from CommonParams. The same icon
            // resource is used as the small icon and, decoded to a bitmap, as the large icon.
            Notification.Builder builder = new Notification.Builder(this, channelId)
                    .setContentTitle(CommonParams.getAppNotificationTitle())
                    .setContentText(CommonParams.getAppNotificationText())
                    .setSmallIcon(CommonParams.getIcon())
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), CommonParams.getIcon()));

            Notification notification = builder.build();
            // Moves this service to the foreground under CommonParams' notification id, using the
            // notification built above.
            startForeground(CommonParams.getAppNotificationId(), notification);
        }
    }

    @Override
    public void onDestroy() {
        // Only logs. Nothing here unregisters the listeners added during setup or resets isInit.
        super.onDestroy();
        LogUtil2.debug(TAG, "onDestroy");
    }

}
