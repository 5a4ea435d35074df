/*
 * Starts the app in two stages that share the GaldeRaStatus flags and the engineStartTime field.
 * initApp runs on the caller's thread. It wires up the SDK, connection, Bluetooth, display, voice
 * and music parts, registers the car-key handler, and schedules work for 5 s and 10 s later.
 * initEngine prepares map, location and sensors and starts the navigation engine only when it is
 * neither initialized nor initializing. It can first delete an old map temp folder on a background
 * task and then run again. When the engine reports success, afterEngineInitSuccess applies
 * navigation settings, reports launch statistics, schedules GPS file cleanup and starts the
 * network logic.
 */
package com.baidu.carlife.util.startup;

import android.os.Process;
import android.util.Log;

import com.baidu.baidumaps.base.localmap.LocalMapCityManager;
import com.baidu.baidumaps.common.network.HotSpotManager;
import com.baidu.baidunavis.NaviEngine;
import com.baidu.baidunavis.callback.NaviEngineInitListener;
import com.baidu.baidunavis.control.NaviInitController;
import com.baidu.baidunavis.dcs.DcsNaviControlApi;
import com.baidu.galdera.BaiduNaviApplication;
import com.baidu.carlife.R;
import com.baidu.carlife.bluetooth.BluetoothController;
import com.baidu.carlife.bluetooth.BluetoothHandler;
import com.baidu.galdera.bluetooth.BluetoothManager2;
import com.baidu.carlife.core.AppInfo;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.carlife.core.GaldeRaStatus;
import com.baidu.galdera.core.CommonParams;
import com.baidu.galdera.core.DisplayUtil;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.MainLooperHandler2;
import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.carlife.core.vivo.VivoCarLinkManager;
import com.baidu.carlife.core.config.ChannelMatcher;
import com.baidu.carlife.core.config.ConfigManager2;
import com.baidu.galdera.core.connect.WifiController;
import com.baidu.galdera.core.screen.presentation.GalderaActivityService;
import com.baidu.carlife.core.thread.ThreadManager;
import com.baidu.carlife.custom.ota.OtaManager;
import com.baidu.carlife.logic.BluetoothLogic;
import com.baidu.galdera.core.GaldeRaSettings;
import com.baidu.carlife.logic.KeyguardHelper;
import com.baidu.carlife.logic.LaunchLogic;
import com.baidu.galdera.music.DcsMusicController;
import com.baidu.galdera.music.MusicController;
import com.baidu.carlife.music.voice.ThirdPartyMusicController;
import com.baidu.galdera.music.utils.audioplayer.AiAppAudioImp;
import com.baidu.galdera.playback.VoicePromptManager;
import com.baidu.galdera.scenemvp.utils.DriveStatsUtil;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.galdera.sdk.UsbAccessoryManager;
import com.baidu.galdera.util.DeviceModelUtil;
import com.baidu.carlife.util.FileUtil2;
import com.baidu.carlife.util.PreferenceUtil2;
import com.baidu.galdera.util.RecommandVoiceCommandHandler;
import com.baidu.carlife.util.TipToastAdapter;
import com.baidu.carlife.util.Tools;
import com.baidu.galdera.view.LoadingDialogManager;
import com.baidu.galdera.wrong.UsbWrongManager;
import com.baidu.che.codriver.dcs.BridgeManager;
import com.baidu.che.codriver.module.PresenterManager;
import com.baidu.che.codriver.ui.model.SceneBaseModel;
import com.baidu.che.codriver.util.CLCoDriverUtil;
import com.baidu.mapframework.common.mapview.MapViewFactory;
import com.baidu.mapframework.common.sensor.BMSensorManager;
import com.baidu.mapframework.location.LocationManager;
import com.baidu.mapframework.nirvana.concurrent.ConcurrentManager;
import com.baidu.mapframework.nirvana.concurrent.ConcurrentTask;
import com.baidu.mapframework.nirvana.module.Module;
import com.baidu.mapframework.nirvana.schedule.ScheduleConfig;
import com.baidu.mapframework.common.util.StorageSettings;
import com.baidu.navi.cruise.control.EnterQuitLogicManager;
import com.baidu.navi.logic.model.UIModel;
import com.baidu.navi.track.datashop.TrackDataShop;
import com.baidu.navi.util.NaviAccountUtils;
import com.baidu.navi.util.StatisticManager;
import com.baidu.navi.voice.NaviState;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.comapi.voicecommand.BNVoiceCommandController;
import com.baidu.navisdk.model.GeoLocateModel;
import com.baidu.navisdk.module.init.BNInitManager;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.util.common.AudioUtils;
import com.baidu.navisdk.util.common.ScreenUtil;
import com.baidu.navisdk.util.db.DBManager;
import com.baidu.navisdk.util.logic.BNSysLocationManager;
import com.baidu.platform.comapi.network.NetworkLogic;
import com.baidu.platform.comapi.util.SysOSAPIv2;
import com.google.gson.Gson;

import java.io.File;

/**
 * 启动App关联逻辑
 */
public class AppInitializer {
    /**
     * Tag passed to LogUtil2 and Log by the engine and key-handling code in this class.
     */
    private static final String TAG = "com.baidu.carlife.util.a.a";

    /**
     * Must be called after GaldeRaContext has an activity, since nearly every step reads
     * GaldeRaContext.getActivity(). The start and end times bracket the whole method, and their
     * difference in milliseconds is logged at the end.
     */
    public static void initApp() {
        long startTime = System.currentTimeMillis();
        GaldeRaSdk.getInstance().prepare();
        GaldeRaSettings.getInstance().init(GaldeRaContext.getActivity().getBaseContext());
        // initAsync runs on the background executor at background priority, so it runs alongside
        // the rest of this method and may finish after it returns.
        ThreadManager.getInstance().getBackgroundExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                GaldeRaSdk.getInstance().initAsync();
            }
        });
        BluetoothLogic.getInstance().init();
        LaunchLogic.getInstance().init();
        GaldeRaSdk.getInstance().attachContext(GaldeRaContext.getActivity().getBaseContext());
        UsbAccessoryManager.getInstance().init(GaldeRaContext.getActivity());

        // Set here right after the SDK gets its context, and set again at the end of
        // afterEngineInitSuccess.
        GaldeRaStatus.getInstance().setModuleReady(true);

        OtaManager.getInstance().initContext(GaldeRaContext.getActivity());
        DisplayUtil.setup(GaldeRaContext.getActivity());
        SceneBaseModel.saveSceneWords("https://vehicle.example/codriverapi/guidespeech");
        UsbWrongManager.getInstance().init(GaldeRaContext.getActivity().getApplicationContext());

        WifiController.getInstance().init(GaldeRaContext.getActivity());

        BridgeManager.getInstance().init(GaldeRaContext.getActivity());
        DcsNaviControlApi.getInstance().initConnectSDK();
        DcsMusicController.INSTANCE.init();

        GaldeRaSdk.getInstance().registerActivityService(GaldeRaContext.getActivity(), GalderaActivityService.class, null, CommonParams.getIcon());

        BluetoothController.getInstance().setHandler(new BluetoothHandler());

        ScreenUtil.getInstance().init(GaldeRaContext.getActivity());
        registerKeyListener();

        ConfigManager2.initPhoneModels();

        // Posted on the main looper to run 5000 ms later, after initApp has returned.
        MainLooperHandler2.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                AppInfo.initDelayed();
            }
        }, 5000);

        VoicePromptManager.getInstance().setSource(Tools.getInstance().getTtsDataListener());
        // Voice prompts are treated as ready only while the SDK reports a connection.
        VoicePromptManager.getInstance().setReadyChecker(() -> {
            return isGalderaReady();
        });
        TipTool.setToastinInterface(new TipToastAdapter());
        DeviceModelUtil.init();


        CLCoDriverUtil.setChannel(CommonParams.vehicleChannel.getVehicleChannel());
        StatisticManager.setVehicleChannel(CommonParams.vehicleChannel.getVehicleChannel());

        // Queues the connect-error message to be dispatched 10000 ms after this point.
        TouchMessageDispatcher.dispatchWithDelay(CommonParams.MSG_CONNECT_STATUS_CONNECT_ERROR, 10000);

        BluetoothManager2.getInstance().init(GaldeRaContext.getActivity());
        DisplayUtil.getInstance().init(GaldeRaContext.getActivity());

        BNSysLocationManager.getInstance().init(BaiduNaviApplication.getInstance().getApplicationContext());
        EnterQuitLogicManager.getmInstance().setActivity(GaldeRaContext.getActivity());
        KeyguardHelper.getInstance().init(GaldeRaContext.getActivity());

        long endTime = System.currentTimeMillis();
        // Logs the time spent in initApp, for example 420 for a start at 1000 and an end at 1420.
        LogUtil2.d("jdoe", "init ConnectModule useTime>>>" + (endTime - startTime));
    }

    /**
     * Ready check given to VoicePromptManager; it is true only while GaldeRaSdk reports a
     * connection.
     */
    private static boolean isGalderaReady() {
        return GaldeRaSdk.getInstance().isConnected();
    }

    /**
     * Written just before the engine init is requested and read in onInitSuccess to log the
     * elapsed milliseconds.
     */
    private static long engineStartTime = 0;

    public static void initEngine() {
        SysOSAPIv2.getInstance().init(GaldeRaContext.getActivity());
        // Captured as final so the background cleanup task can build the temp path from it.
        final String sdcardPath = StorageSettings.getInstance().getCurrentStorage().getRootPath();
        LogUtil2.d(TAG, "cc::onInitEngine::sdcardPath:" + sdcardPath);
        // When the flag is set, this call only schedules the cleanup task and returns; the map and
        // engine start happen in the initEngine call made at the end of that task.
        if (PreferenceUtil2.getInstance().getBoolean("needDeleteOldMapData", false)) {
            ConcurrentManager.executeTask(Module.BASE_FRAMEWORK_MODULE, new ConcurrentTask() {
                @Override
                public void run() {
                    try {
                        File tmpDir = new File(sdcardPath + File.separator
                                + CommonParams.SD_NAV_DIR_NAME + File.separator
                                + "tmp");
                        LogUtil2.d("LaunchFragmet", "file : " + tmpDir.getAbsolutePath());
                        if (tmpDir.exists()) {
                            FileUtil2.delete(tmpDir);
                        }
                    } catch (Exception e) {
                        // a failed delete does not stop the engine start
                    }
                    // The flag is cleared before re-entering, so the repeated initEngine call
                    // takes the else branch instead of scheduling the cleanup again.
                    PreferenceUtil2.getInstance().putBoolean("needDeleteOldMapData", false);
                    initEngine();
                }
            }, ScheduleConfig.forSetupData());
        } else {
            //初始化地图功能
            MapViewFactory.getInstance().getMapView();
            LocationManager.getInstance().init(BaiduNaviApplication.getInstance());
            LocationManager.getInstance().onResume();
            HotSpotManager.getInstance().onStartup();
            BMSensorManager.getInstance().registerAllSensorListener();

            engineStartTime = System.currentTimeMillis();
            LogUtil2.d(TAG, "mNaviEngInitStartTime : " + engineStartTime);

            // This guard keeps the engine from being started twice. When the engine is already up
            // or starting, no listener is attached here, so this call does not trigger
            // onNaviEngineReady.
            if (!BNInitManager.getInstance().isInitSuccess() && !BNInitManager.getInstance().isIniting()) {
                NaviInitController.getInstance().initNaviEngine(GaldeRaContext.getActivity(), new NaviEngineInitListener() {
                    @Override
                    public void onInitSuccess() {
                        LogUtil2.d(TAG, "navi engine cost time: " + (System.currentTimeMillis() - engineStartTime));

                        LogUtil2.traceEnd("initEngine");
                        // Only the success callback leads to onNaviEngineReady; a failed start
                        // leaves the engine-ready flag untouched.
                        onNaviEngineReady(true);
                    }

                    @Override
                    public void onInitStart() {
                        Log.e(TAG, "initNaviEngine start");
                    }

                    @Override
                    public void onInitFail() {
                        // Marks the engine as not initialized after a failed start.
                        NaviEngine.engineInitialized = false;
                        Log.e(TAG, "initNaviEngine fail");
                    }
                });
            }

            // Runs right after the engine start is requested, whether or not that init was needed,
            // and without waiting for it to finish.
            LocalMapCityManager.getInstance().init();
            LocalMapCityManager.getInstance().start();
        }
    }

    /**
     * Sets the engine-ready flag before running the post-init steps, so code reached from them
     * already sees the engine as ready.
     */
    public static void onNaviEngineReady(boolean success) {
        GaldeRaStatus.getInstance().setEngineReady(true);
        afterEngineInitSuccess();
    }

    /**
     * Runs once the engine is up. It closes the loading dialog, opens the database, then applies
     * the launch mode and navigation settings. It also starts the voice command controller, syncs
     * addresses, and reports the launch before marking the module ready.
     */
    private static void afterEngineInitSuccess() {
        LogUtil2.d(TAG, "afterEningeInitSuccess");
        LogUtil2.traceBegin("after initEngine");
        LogUtil2.d("asmith", "afterEningeInitSuccess");
        LoadingDialogManager.getInstance().dismiss();
        DBManager.init(BaiduNaviApplication.getInstance());
        NaviState.getInstance().registerCustomCmd();

        initCurrentUsingMode();
        BNSettingManager.setPowerSaveMode(2);
        BNSettingManager.setPushMode(false);
        BNSettingManager.setUgcShow(false);
        AudioUtils.init();
        GeoLocateModel.getInstance().asyncGetCurrentDistricts();
        LogUtil2.d(TAG, "####### start check beta version");

        BNVoiceCommandController.getInstance().init();

        UIModel.syncAddressToCoDriverForAppStart();
        reportLaunchStatistic();

        GaldeRaStatus.getInstance().setModuleReady(true);

        // The GPS cleanup is only scheduled here; it runs 3 s later on the main looper.
        clearOldGpsFiles();
        LogUtil2.traceEnd("after initEngine");
        NetworkLogic.getNetworkLogic().onStartup();
        NetworkLogic.getNetworkLogic().onForeground();
    }

    /**
     * 启动统计app数据
     */
    private static void reportLaunchStatistic() {
        try {
            // Serializes the drive stats to JSON and sends them as the payload of the launch
            // event.
            String jsonString = new Gson().toJson(DriveStatsUtil.getStats());
            StatisticManager.onEvent("COMMON_0014", jsonString);
        } catch (Exception e) {
            LogUtil2.e(TAG, "statisticLaunch >>> e = " + e);
            // If serializing or sending fails, the launch event is sent again without a payload,
            // so the launch is still counted.
            StatisticManager.onEvent("COMMON_0014");
        }
    }

    /**
     * The default launch mode is written as 1 and then read back. A read of 0 or 1 selects using
     * mode 1, and any other value selects using mode 2.
     */
    private static void initCurrentUsingMode() {
        int launchMode;
        BNSettingManager.setDefaultLaunchMode(1);
        launchMode = BNSettingManager.getDefaultLaunchMode();
        LogUtil2.d(TAG, "initCurrentUsingMode launchMode:" + launchMode);
        if (launchMode == 0) {
            BNSettingManager.setCurrentUsingMode(1);
        } else if (1 == launchMode) {
            BNSettingManager.setCurrentUsingMode(1);
        } else {
            BNSettingManager.setCurrentUsingMode(2);
        }
    }

    /**
     * Removes GPS files older than six months for the current account, 3000 ms after being
     * scheduled on the main looper. Any exception, for example from getUid, is caught and logged
     * so it cannot escape the posted runnable.
     */
    private static void clearOldGpsFiles() {
        MainLooperHandler2.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    TrackDataShop.getInstance().clearBeforSixMonthGPSFile(NaviAccountUtils.getInstance().getUid());
                } catch (Exception e) {
                    LogUtil2.d(TAG, "SapiAccountManager have not been initialized");
                }


            }
        }, 3000);
    }


    /**
     * Gives the screen module the bottom bar height in pixels, as an integer from
     * getDimensionPixelOffset, and routes each car key code to handleKeyEvent.
     */
    public static void registerKeyListener() {
        GaldeRaSdk.getInstance().initScreenModule(GaldeRaContext.getActivity().getResources().getDimensionPixelOffset(R.dimen.frag_main_bottom_bar_height), keyCode -> {
            return handleKeyEvent(keyCode);
        });
    }

    /**
     * Returning true marks the key as consumed and false leaves it unhandled. The key is checked
     * in this order: privacy check, statistics, the audio component's own handling, then mapping
     * through ChannelMatcher into the switch.
     */
    private static boolean handleKeyEvent(int keyCode) {
        if (!GaldeRaStatus.getInstance().isPrivacyAgreed()) {
            LogUtil2.d(TAG, "Not agree privacy, do nothing. keycode = ", keyCode);
            // Until privacy is agreed, every key is swallowed without any action or statistic.
            return true;
        }
        // Counted before AiAppAudioImp gets the key, so keys consumed there are still counted.
        reportKeyStatistic(keyCode);
        if (AiAppAudioImp.handleHardKeyEvent(keyCode)) {
            return true;
        }
        LogUtil2.d(TAG, "ZZYMusicFactory initScreenModule keycode:", keyCode);

        // map the car's key code to the app's own key code
        int destKeyCode = ChannelMatcher.getInstance().swapCode(keyCode);
        // Only the listed codes are consumed; any other mapped code falls to default and returns
        // false.
        switch (destKeyCode) {
            case CommonParams.KEYCODE_MEDIA_START:
                // 仅播放，续播
                if (PresenterManager.getInstance().getConversationPresenter().isShowing()) {
                    LogUtil2.d(TAG, "-----KEYCODE_MEDIA_START----- return");
                    return true;
                }
                // Start and stop make the same call, with a second argument of 1 for start and 0
                // for stop.
                MusicController.INSTANCE.onVehicleMusicControl(1, 1);
                break;
            case CommonParams.KEYCODE_MEDIA_STOP:
                LogUtil2.d("GaldeRaMusic", "-----KEYCODE_MEDIA_STOP---pause(true)---");
                MusicController.INSTANCE.onVehicleMusicControl(1, 0);
                break;
            case CommonParams.KEYCODE_SEEK_ADD:
                // NEXT
                if (PresenterManager.getInstance().getConversationPresenter().isShowing()) {
                    LogUtil2.d(TAG, "-----KEYCODE_SEEK_ADD-----VRShow return");
                    return true;
                }
                // Next and previous go to ThirdPartyMusicController while it reports a third-party
                // source, and to MusicController otherwise.
                if (ThirdPartyMusicController.INSTANCE.isThirdPartySource()) {
                    ThirdPartyMusicController.INSTANCE.sendControl("next", null);
                } else {
                    MusicController.INSTANCE.nextSong(false, null);
                }
                break;
            case CommonParams.KEYCODE_SEEK_SUB:
                // Previous
                if (PresenterManager.getInstance().getConversationPresenter().isShowing()) {
                    LogUtil2.d(TAG, "-----KEYCODE_SEEK_SUB-----VRShow return");
                    return true;
                }
                if (ThirdPartyMusicController.INSTANCE.isThirdPartySource()) {
                    ThirdPartyMusicController.INSTANCE.sendControl("prev", null);
                } else {
                    MusicController.INSTANCE.preSong(false, null);
                }
                break;
            case CommonParams.KEYCODE_VR_START:
                //快捷触发小度语音
                if (!GaldeRaStatus.getInstance().isVoiceBlocked()) {
                    LogUtil2.d(TAG, "开始录音");
                    //打断TTS播放
                    RecommandVoiceCommandHandler.getInstance().onSpeechFinished();
                    // Opening the dialog runs on the task executor, so the key callback returns
                    // without waiting for it.
                    ThreadManager.getInstance().getTaskExecutor().execute(() -> {
                        openVoiceDialog();
                    });
                }
                break;
            case CommonParams.KEYCODE_VR_STOP:
                LogUtil2.d(TAG, "停止录音");
                TouchMessageDispatcher.dispatchEmpty(CommonParams.MSG_MAIN_VOICE_CLOSE_RECOG);
                break;
            case CommonParams.KEYCODE_MEDIA:
                RecommandVoiceCommandHandler.getInstance().onSpeechFinished();
                TouchMessageDispatcher.dispatchWithObject(CommonParams.MSG_CMD_LAUNCH_MODE_MUSIC, 0, 0, null);
                break;
            case CommonParams.KEYCODE_NAVI:
                TouchMessageDispatcher.dispatchWithObject(CommonParams.MSG_CMD_LAUNCH_MODE_MAP, 0, 0, null);
                break;
            case CommonParams.KEYCODE_MAIN:
                // The back-to message is used only when the SDK reports that build type and the
                // car-link service is ready. Otherwise the key switches to the normal launch mode.
                if (GaldeRaSdk.getInstance().isVivoBuild() && VivoCarLinkManager.getInstance().isServiceReady()) {
                    TouchMessageDispatcher.dispatchEmpty(CommonParams.MSG_MAIN_BACKTO_VIVO);
                } else {
                    TouchMessageDispatcher.dispatchWithObject(CommonParams.MSG_CMD_LAUNCH_MODE_NORMAL, 0, 0, null);
                }
                break;
            case CommonParams.KEYCODE_TEL:
                TouchMessageDispatcher.dispatchWithObject(CommonParams.MSG_CMD_LAUNCH_MODE_PHONE, 0, 0, null);
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * Opens the voice dialog with an empty string argument and records the voice event.
     */
    private static void openVoiceDialog() {
        PresenterManager.getInstance().getConversationPresenter().openVrAndDialog("");
        StatisticManager.onEvent("VOICE_0028");
    }

    /**
     * Closes the conversation on the task executor, passing 3 to closeConversation.
     */
    private static void closeXiaoduVr() {
        ThreadManager.getInstance().getTaskExecutor().execute(new Runnable() {
            @Override
            public void run() {
                PresenterManager.getInstance().getConversationPresenter().closeConversation(3);
            }
        });
    }

    /**
     * Every key except KEYCODE_OK adds one count to the key event.
     */
    private static void reportKeyStatistic(int keyCode) {
        if (keyCode != CommonParams.KEYCODE_OK) {
            StatisticManager.onEvent("COMMON_0012", true);
        }
    }

}
