/*
 * Builds and wires the SDK runtime. The constructor sets up CES, picks a link type through
 * LinkFactory, creates the framework, client and recorder manager, registers the built-in device
 * modules with their cross-module listeners, and schedules log setup for later. After that, public
 * methods drive the session: run starts the connection, login fetches a token and starts the
 * heartbeat, and the wake-up and near/far methods create, stop and release the WakeupAgent and the
 * audio recorder. Callbacks from the client, the device modules, the voice request and the wake-up
 * agent share fields such as isAsring, wakeupAgent and interactionStrategy. Errors go through
 * fireOnError to the UI thread and on to every registered IErrorListener.
 */
package com.baidu.duer.dcs.framework;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.duer.dcs.androidsystemimpl.player.MediaPlayerImpl;
import com.baidu.duer.dcs.androidsystemimpl.player.SpeakerStreamMediaPlayer;
import com.baidu.duer.dcs.api.AbsDcsClient;
import com.baidu.duer.dcs.api.BaseAudioInput;
import com.baidu.duer.dcs.api.BaseDeviceModule;
import com.baidu.duer.dcs.api.IChannelMediaPlayer;
import com.baidu.duer.dcs.api.IConnectionStatusListener;
import com.baidu.duer.dcs.api.IDcsSdk;
import com.baidu.duer.dcs.api.IDialogStateListener;
import com.baidu.duer.dcs.api.IMessageSender;
import com.baidu.duer.dcs.api.INearAsrEndListener;
import com.baidu.duer.dcs.api.IOauth;
import com.baidu.duer.dcs.api.ISwitchAsrNearFarListener;
import com.baidu.duer.dcs.api.IVoiceRequest;
import com.baidu.duer.dcs.api.IVoiceRequestListener;
import com.baidu.duer.dcs.api.OnInitListener;
import com.baidu.duer.dcs.api.config.SdkConfigProvider;
import com.baidu.duer.dcs.api.player.IMediaPlayer;
import com.baidu.duer.dcs.api.recorder.BaseAudioRecorder;
import com.baidu.duer.dcs.api.wakeup.BaseWakeup;
import com.baidu.duer.dcs.api.wakeup.IStopWakeupListener;
import com.baidu.duer.dcs.api.wakeup.IWakeupAgent;
import com.baidu.duer.dcs.api.wakeup.IWakeupProvider;
import com.baidu.duer.dcs.api.wakeup.WakeUpWord;
import com.baidu.duer.dcs.ces.CES;
import com.baidu.duer.dcs.ces.event.ICESContext;
import com.baidu.duer.dcs.crab.CrabLiteManager;
import com.baidu.duer.dcs.devicemodule.alerts.AlertsDeviceModule;
import com.baidu.duer.dcs.devicemodule.audioplayer.AudioPlayerDeviceModule;
import com.baidu.duer.dcs.devicemodule.directive.InterDirectiveDeviceModule;
import com.baidu.duer.dcs.devicemodule.httprequest.HttpRequestDeviceModule;
import com.baidu.duer.dcs.devicemodule.notifications.PushServiceDeviceModule;
import com.baidu.duer.dcs.devicemodule.playbackcontroller.PlaybackControllerDeviceModule;
import com.baidu.duer.dcs.devicemodule.speakcontroller.SpeakerControllerDeviceModule;
import com.baidu.duer.dcs.devicemodule.system.SystemDeviceModule;
import com.baidu.duer.dcs.devicemodule.system.message.ExceptionEncounteredPayload;
import com.baidu.duer.dcs.devicemodule.system.message.SetEndPointPayload;
import com.baidu.duer.dcs.devicemodule.system.message.ThrowExceptionPayload;
import com.baidu.duer.dcs.devicemodule.textinput.TextInputDeviceModule;
import com.baidu.duer.dcs.devicemodule.voiceinput.VoiceInputDeviceModule;
import com.baidu.duer.dcs.devicemodule.voiceoutput.VoiceOutputDeviceModule;
import com.baidu.duer.dcs.framework.internalapi.IDcsInternalProvider;
import com.baidu.duer.dcs.framework.internalapi.IErrorListener;
import com.baidu.duer.dcs.framework.internalapi.IInteractionStrategy;
import com.baidu.duer.dcs.framework.location.Location;
import com.baidu.duer.dcs.framework.smarthome.ISmartHomeManager;
import com.baidu.duer.dcs.framework.smarthome.SmartHomeImpl;
import com.baidu.duer.dcs.framework.ces.CesContextImpl;
import com.baidu.duer.dcs.framework.upload.contact.IUpload;
import com.baidu.duer.dcs.framework.upload.contact.UploadImpl;
import com.baidu.duer.dcs.heartbeat.HeartBeat;
import com.baidu.duer.dcs.http.HttpManager;
import com.baidu.duer.dcs.oauth.api.OauthSPUtil;
import com.baidu.duer.dcs.tts.SpeakOfflineRequest;
import com.baidu.duer.dcs.tts.TtsToSpeakDirectiveData;
import com.baidu.duer.dcs.tts.TtsWrapper;
import com.baidu.duer.dcs.util.AsrType;
import com.baidu.duer.dcs.util.DcsErrorCode;
import com.baidu.duer.dcs.util.HttpProxy;
import com.baidu.duer.dcs.util.dispatcher.DialogRequestIdHandler;
import com.baidu.duer.dcs.util.framework.DcsResponseDispatcher;
import com.baidu.duer.dcs.util.http.HttpConfig;
import com.baidu.duer.dcs.util.message.PayloadConfig;
import com.baidu.duer.dcs.util.proguard.KeepClassAll;
import com.baidu.duer.dcs.util.statistic.DCSStatisticsImpl;
import com.baidu.duer.dcs.util.util.AudioCompressConfig;
import com.baidu.duer.dcs.util.util.CommonUtil;
import com.baidu.duer.dcs.util.util.DcsGlobalConfig;
import com.baidu.duer.dcs.util.util.FileUtil;
import com.baidu.duer.dcs.util.util.LogUtil;
import com.baidu.duer.dcs.util.util.PreferenceUtil;
import com.baidu.duer.dcs.util.util.SpeedInfoUtil;
import com.baidu.duer.dcs.util.util.SpeedLogUtil;
import com.baidu.duer.dcs.util.util.SystemServiceManager;
import com.baidu.duer.dcs.wakeup.WakeupAgent;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * api与framework层接口衔接处
 *
 */
@KeepClassAll
public class DcsSdkImpl implements IDcsSdk {
    private static final String TAG = "DcsSdk";
    /**
     * Delay in milliseconds before initDelay sets up file logging and speed logging; release
     * cancels it if it has not run yet.
     */
    private static final long INIT_DELAY_TIME = 3000;

    /**
     * Source of all external configuration (config provider, recorder, players, OAuth, wake-up
     * provider and the from label); read during construction and again by login, the speaker
     * setters and the getters.
     */
    private DcsSdkBuilder builder;
    /**
     * Owns the active recorder; the wake-up and near/far methods enable wake-up on it, start or
     * stop recording and release it.
     */
    private AudioRecorderManager audioRecorderManager;
    /**
     * Created by linkFactory from a recorder; a near/far switch replaces it on PUFFER links but
     * keeps it on ACL and DCS links once it exists.
     */
    private BaseAudioInput audioInput;
    private TtsWrapper ttsWrapper;
    /**
     * Shared by the client created in initDcsClient and by speakOfflineRequest, so online and
     * offline speech feed the same TTS wrapper.
     */
    private TtsToSpeakDirectiveData ttsToSpeakDirectiveData;
    private SpeakOfflineRequest speakOfflineRequest;
    private CrabLiteManager crabLiteManager;

    /**
     * Created lazily by instanceWakeupAgent, and only when the provider asks for always-on
     * wake-up; set back to null after release so that a later initWakeUp builds a fresh agent.
     */
    private WakeupAgent wakeupAgent;
    private VoiceRequest voiceRequest;
    private IChannelMediaPlayer dialogMediaPlayer;

    public InternalApi internal;

    /**
     * True from a voice request's onBegin until its onEnd or onError; statisticWakeUp reports the
     * wake-up source as 1 while it is true and 2 otherwise, and onEnd uses it to avoid notifying
     * the strategy twice.
     */
    private boolean isAsring = false;
    private LinkFactory linkFactory;
    /**
     * Copy-on-write, so onError can iterate on the UI thread while listeners are added or removed
     * from other threads without a ConcurrentModificationException.
     */
    private List<IErrorListener> errorListeners = new CopyOnWriteArrayList<>();

    private DcsFramework dcsFramework;

    private Context context;
    private IWakeupProvider wakeupProvider;
    private ISmartHomeManager smartHomeManager;
    private IUpload upload;
    private ILoginListener loginListener;

    /**
     * Receives wake-up and voice-request lifecycle events; initialize sets it to
     * DefaultInteractionStrategy, and setInteractionStrategy can replace it or set it to null.
     */
    private IInteractionStrategy interactionStrategy;

    /**
     * Blocks overlapping login calls; each OAuth callback clears it again.
     */
    private boolean isLoging = false;
    private AbsDcsClient dcsClient;
    private HeartBeat heartBeat;
    public DcsInternalProviderImpl internalProvider;
    /**
     * Bound to the main looper; used to move callbacks onto the UI thread and to run the delayed
     * log setup, and release removes every pending post from it.
     */
    private Handler mainHandler;
    /**
     * Called at most once by dispatchOnInit, which clears it afterwards.
     */
    private OnInitListener initListener;
    private VoiceInputDeviceModule voiceInputDeviceModule;
    private TextInputDeviceModule textInputDeviceModule;
    private VoiceOutputDeviceModule voiceOutputDeviceModule;
    private AudioPlayerDeviceModule audioPlayerDeviceModule;
    public SpeakerControllerDeviceModule speakerControllerDeviceModule;
    public PlaybackControllerDeviceModule playbackControllerDeviceModule;
    private SystemDeviceModule systemDeviceModule;

    /**
     * Starts at 1. run reports init at once only for modes 2 and 3; for other modes init is
     * reported on the first CONNECTED status.
     */
    private int asrMode = 1;
    private ICESContext cesContext;

    /**
     * Order matters: CES is set up first, buildComponents must create the framework and client
     * before initialize wires the modules to them, and log setup is deferred to the end.
     */
    public DcsSdkImpl(DcsSdkBuilder builder) {
        mainHandler = new Handler(Looper.getMainLooper());
        this.builder = builder;
        // The application context from SystemServiceManager is used for CES, OAuth preferences and
        // preference reads, not any context passed in by the caller.
        context = SystemServiceManager.getAppContext();
        initCes();
        buildComponents();
        initialize();
        initDelay();
    }

    private void buildComponents() {
        SdkConfigProvider sdkConfigProvider = builder.getSdkConfigProvider();
        // Proxy settings go into HttpManager's static fields before any client is created, so
        // connections made later use them.
        if (sdkConfigProvider != null) {
            HttpProxy httpProxy = sdkConfigProvider.httpProxy();
            if (httpProxy != null) {
                HttpManager.proxyIp = httpProxy.proxyIp;
                HttpManager.proxyPort = httpProxy.proxyPort;
                HttpManager.isIgnoreCertificateError = httpProxy.isIgnoreCertificateError;
            }
        }

        // The directive data object wraps the same TTS wrapper that getTtsWrapper exposes.
        ttsWrapper = new TtsWrapper();
        ttsToSpeakDirectiveData = new TtsToSpeakDirectiveData(ttsWrapper);

        BaseAudioRecorder audioRecorder = builder.getAudioRecorder();

        // The link type decides the global link label: ACL and PUFFER get their own labels, and
        // any other type gets the DCS label.
        linkFactory = new LinkFactory();
        DcsGlobalConfig.sLinkType = linkFactory.getLinkType() == LinkFactory.LinkType.ACL
                ? "android_sdk_v3_acl" :
                (linkFactory.getLinkType() == LinkFactory.LinkType.PUFFER ? "android_sdk_v3_puffer" : "android_sdk_v3_dcs");
        LogUtil.dcf(TAG, "linkFactory:" + linkFactory.getLinkType());
        // The audio input is built from the builder's recorder, and the same recorder is handed to
        // AudioRecorderManager below.
        audioInput = linkFactory.createAudioInput(audioRecorder);

        audioRecorderManager = new AudioRecorderManager(audioRecorder);
        // isDcs is true only on DCS links; the compression switch comes from the config provider's
        // compressPCM value.
        AudioCompressConfig.isDcs = linkFactory.getLinkType() == LinkFactory.LinkType.DCS;

        AudioCompressConfig.setCompress(builder.getSdkConfigProvider().compressPCM());

        // PUFFER links get no heartbeat; heartBeat then stays null, and login and release check
        // for that.
        if (linkFactory.getLinkType() != LinkFactory.LinkType.PUFFER) {
            heartBeat = new HeartBeat();
        }

        // The response dispatcher and message sender must exist before initDcsClient passes the
        // dispatcher to the client and before initialize hands both to the internal provider.
        dcsFramework = new DcsFramework();
        dcsFramework.createResponseDispatcher();
        dcsFramework.createMessageSender();

        dcsClient = initDcsClient();
        dcsFramework.setDcsClient(dcsClient);
    }

    /**
     * Both run (in modes 2 and 3) and a CONNECTED status reach this method. Clearing the listener
     * after the first call means a later reconnect does not report init again.
     */
    private void dispatchOnInit() {
        if (initListener != null) {
            initListener.onInit();
            initListener = null;
        }
    }

    /**
     * Sends an error through onError on the UI thread: it runs inline when already on the main
     * looper and is posted otherwise.
     */
    private void fireOnError(final DcsErrorCode errorCode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onError(errorCode);
            }
        });
    }

    /**
     * Recovers from audio errors raised by the client or by offline speech decoding. On the main
     * thread it reports error code 30000 with the message and removes the pending speak from the
     * dispatcher. It then unblocks the dialog-id thread that onVoiceOutputStarted blocked and lets
     * the voice output module handle the error.
     */
    private void handleDecodeError(final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                LogUtil.ec(TAG, "onAudioException:" + message);
                DcsErrorCode error = new DcsErrorCode(30000, message);
                fireOnError(error);

                // Polling the speak and then unblocking matches what onVoiceOutputFinished does,
                // so later directives are no longer held behind the failed speech.
                dcsFramework.dcsResponseDispatcher.pollSpeak();
                dcsFramework.dcsResponseDispatcher.unBlockWithDialogIdThread();
                voiceOutputDeviceModule.handleError();
                LogUtil.ec(TAG, "voiceRequest.getCurrentDialogState:" + voiceRequest.getCurrentDialogState());
                // 说话状态，直接置为idle
                if (voiceRequest.getCurrentDialogState() == IDialogStateListener.DialogState.SPEAKING) {
                    voiceRequest.fireDialogState(IDialogStateListener.DialogState.IDLE);
                }
            }
        });
    }

    /**
     * The CES context refers back to this instance; the constructor calls this before any other
     * component is built.
     */
    private void initCes() {
        cesContext = new CesContextImpl(this);
        CES.init(context, cesContext);
    }

    /**
     * Logs link type, build and CPU details, then starts crash reporting with the package name,
     * fixed build identifiers, the client id and a device unique id; it needs linkFactory to exist
     * already.
     */
    private void initCrab() {
        crabLiteManager = new CrabLiteManager(context);
        LogUtil.ic(TAG, "linkFactory:" + linkFactory.getLinkType());
        LogUtil.ic(TAG, "debug:false");
        LogUtil.ic(TAG, "versionName:" + "1.7.6.0-4691");
        LogUtil.ic(TAG, "versionCode:" + "55");
        LogUtil.ic(TAG, "CPU_ABI:" + Build.CPU_ABI);
        LogUtil.ic(TAG, "CommitID:6cbc7c5");
        crabLiteManager.initCrab(
                "com.baidu.duer.dcs",
                "1.7.6.0-4691",
                "55",
                false,
                getClientId(),
                CommonUtil.getDeviceUniqueID(),
                "6cbc7c5");
    }

    /**
     * Asks linkFactory for a client for the current link type, passing the builder, the dispatcher
     * and the TTS data. The listener fields are set by field initializers, which run before the
     * constructor body, so they are non-null here. A null client throws a RuntimeException that
     * aborts construction.
     */
    private AbsDcsClient initDcsClient() {
        AbsDcsClient client = linkFactory.createDcsClient(builder, dcsFramework.dcsResponseDispatcher,
                ttsToSpeakDirectiveData);
        if (client != null) {
            client.addAudioExceptionListener(audioExceptionListener);
            client.addConnectionStatusListener(connectionStatusListener);
        } else {
            LogUtil.ecf(TAG, "initDcsClient dcsClient is null !");
            throw new RuntimeException("your link type is not correct.");
        }
        return client;
    }

    /**
     * Runs initLog and initSpeedLog on the main thread 3000 ms after construction; release clears
     * the handler, so a release within that window skips them.
     */
    private void initDelay() {
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initLog();
                initSpeedLog();
            }
        }, INIT_DELAY_TIME);
    }

    /**
     * Keeps up to 10 files of 10 * 1024 * 1024 = 10485760 bytes each in the DCS log directory,
     * with a flush count of 5 and the global log level.
     */
    private void initLog() {
        LogUtil.init(new LogUtil.Builder()
                .setExtraFilePath(FileUtil.getDcsLogDirAbsolutePath())
                .setFileNum(10)
                .setFlushCount(5)
                .setDefaultTag(TAG)
                .setFileSize(10 * 1024 * 1024)
                .setDebug(false)
                .setLogLevel(DcsGlobalConfig.LOG_LEVEL));
    }

    /**
     * Does nothing unless SpeedInfoUtil.OPEN is set; otherwise logs to console and to 2 files of 1
     * * 1024 * 1024 bytes each in the speed-log directory, at level 2 with a flush count of 0.
     */
    private void initSpeedLog() {
        if (!SpeedInfoUtil.OPEN) {
            return;
        }
        SpeedLogUtil.init(new SpeedLogUtil.Builder()
                .setEnableLogToConsole(true)
                .setEnableLogToFile(true)
                .setExtraFilePath(FileUtil.getDcsSpeedLogDirAbsolutePath())
                .setFileNum(2)
                .setFlushCount(0)
                .setDefaultTag(TAG)
                .setLogLevel(2)
                .setFileSize(1 * 1024 * 1024));
    }

    /**
     * Called after a successful login. It feeds statistics the from label, the client id, the
     * location and the ASR type; without a location handler it sends empty strings and 0.0 for
     * both coordinates.
     */
    private void initStatistics(AsrType asrType) {
        Location location = dcsFramework.getLocation();
        Location.LocationHandler locationHandler = location.getLocationHandler();

        DCSStatisticsImpl.getInstance().init(builder.getFrom(), getClientId());
        DCSStatisticsImpl.getInstance().initLocation(
                locationHandler == null ? "" : locationHandler.getGeoCoordinateSystem().toString(),
                locationHandler == null ? 0.0 : locationHandler.getLongitude(),
                locationHandler == null ? 0.0 : locationHandler.getLatitude(),
                locationHandler == null ? "" : locationHandler.getCity()
        );
        DCSStatisticsImpl.getInstance().initAsrType(asrType.getType());
    }

    /**
     * The internal provider must exist before addBuildInModules, which takes its players, sender
     * and dispatcher. The voice request is created after the modules, with the asrMode value
     * current at that time (1 unless changed later), and is handed to voiceInputDeviceModule at
     * the end.
     */
    @SuppressWarnings("unchecked")
    private void initialize() {
        internalProvider = new DcsInternalProviderImpl(dcsFramework.messageSender,
                dcsFramework.multiChannelMediaPlayer, dcsFramework.dcsResponseDispatcher);
        internal = new InternalApi(this);

        addBuildInModules();

        voiceRequest = new VoiceRequest(audioRecorderManager, dcsFramework, audioInput,
                asrMode, builder.getFrom(), getClientId(),
                linkFactory.getLinkType());
        voiceRequest.setVoiceRequestListener(voiceRequestListener);

        upload = new UploadImpl();
        // Offline speech errors go to handleDecodeError, the same recovery path as client audio
        // exceptions; a finished decode needs no action.
        speakOfflineRequest = new SpeakOfflineRequest(ttsToSpeakDirectiveData,
                internalProvider.getResponseDispatcher(),
                new TtsToSpeakDirectiveData.IDecodeListener() {
                    @Override
                    public void onDecodeFinish() {

                    }

                    @Override
                    public void onDecodeError(String message) {
                        handleDecodeError(message);
                    }
                });
        // Only the provider is stored here; instanceWakeupAgent builds the agent when first
        // needed.
        wakeupProvider = builder.getWakeupProvider();
        smartHomeManager = new SmartHomeImpl();

        // This default can be replaced later through setInteractionStrategy.
        interactionStrategy = new DefaultInteractionStrategy(this);
        voiceInputDeviceModule.setVoiceRequest(voiceRequest);
    }

    /**
     * Creates the built-in device modules, wires the callbacks between them, and registers each
     * one through putDeviceModule, which gives the framework its namespace and records its
     * supported payloads. Voice input and text input share the dialog player, the speaker player
     * and one deactivation runnable.
     */
    @SuppressWarnings("unchecked")
    private void addBuildInModules() {
        dialogMediaPlayer = internalProvider.getDialogueChannelPlayer();
        // The speaker channel wraps the builder's speaker player and the audio channel wraps the
        // builder's media player; the dialog and alert channels come from the provider alone.
        IChannelMediaPlayer speakerMediaPlayer = internalProvider.getSpeakChannelPlayer(builder.getSpeakerMediaPlayer());
        IChannelMediaPlayer alert = internalProvider.getAlertChannelPlayer();
        IChannelMediaPlayer audioPlayer = internalProvider.getAudioChannelPlayer(builder.getMediaPlayer());

        IMessageSender messageSender = internalProvider.getMessageSender();

        DeviceModuleProvider deviceModuleProvider = internalProvider.getChannelManager();

        DcsResponseDispatcher dcsResponseDispatcher = internalProvider.getResponseDispatcher();

        voiceInputDeviceModule = new VoiceInputDeviceModule(dialogMediaPlayer, speakerMediaPlayer,
                messageSender, audioInput, dcsResponseDispatcher,
                linkFactory.getLinkType(), mainHandler, dcsFramework);
        putDeviceModule(voiceInputDeviceModule);
        // When a listen directive arrives, the pending active or inactive runnables on voice
        // input, voice output and text input are removed; the null checks cover modules that are
        // created later in this method.
        voiceInputDeviceModule.setReceiveListenDirectives(new VoiceInputDeviceModule.IReceiveListenDirectives() {
            @Override
            public void onReceive() {
                LogUtil.dc(TAG, "onReceive...");
                voiceInputDeviceModule.removeActiveRunnable();
                if (voiceOutputDeviceModule != null) {
                    voiceOutputDeviceModule.removeInactiveRunnable();
                }
                if (textInputDeviceModule != null) {
                    textInputDeviceModule.removeActiveRunnable();
                }
            }
        });
        // One shared runnable that deactivates the dialog channel; both input modules hold it for
        // their delayed deactivation.
        Runnable dialogDeActiveRunnable = new Runnable() {
            @Override
            public void run() {
                LogUtil.dc(TAG, "dialogMediaPlayer run in delay");
                dialogMediaPlayer.setActive(false);
            }
        };

        voiceInputDeviceModule.setDialogDeActiveRunnable(dialogDeActiveRunnable);

        textInputDeviceModule = new TextInputDeviceModule(dialogMediaPlayer, speakerMediaPlayer,
                messageSender, dcsResponseDispatcher, dcsFramework, internal,
                builder.getFrom(), getClientId(), mainHandler);
        // Text request errors go straight to the error listeners on the main thread, skipping
        // onError, so they never force the dialog state to IDLE.
        textInputDeviceModule.setOnTextRequestErrorListener(new TextInputDeviceModule.OnTextRequestErrorListener() {
            @Override
            public void onTextRequestError(final DcsErrorCode errorCode) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (IErrorListener listener : errorListeners) {
                            listener.onErrorCode(errorCode);
                        }
                    }
                });
            }
        });
        textInputDeviceModule.setDialogDeActiveRunnable(dialogDeActiveRunnable);
        putDeviceModule(textInputDeviceModule);
        PushServiceDeviceModule pushServiceDeviceModule = new PushServiceDeviceModule(messageSender);
        putDeviceModule(pushServiceDeviceModule);

        voiceOutputDeviceModule = new VoiceOutputDeviceModule(audioInput, speakerMediaPlayer, messageSender);
        // Voice output events drive the dialog state. Start blocks the dialog-id thread and fires
        // SPEAKING, resume fires SPEAKING again, and finish may fire IDLE and then unblocks. Stop
        // only logs.
        voiceOutputDeviceModule.addVoiceOutputListener(new VoiceOutputDeviceModule.IVoiceOutputListener() {
            @Override
            public void onVoiceOutputStarted() {
                LogUtil.dc(TAG, "onVoiceOutputStarted ok ");
                // This block is released by the unBlockWithDialogIdThread calls in
                // onVoiceOutputFinished and in handleDecodeError.
                dcsResponseDispatcher.blockWithDialogIdThread();
                voiceRequest.fireDialogState(IDialogStateListener.DialogState.SPEAKING);
            }

            @Override
            public void onVoiceOutputResume() {
                LogUtil.dc(TAG, "onVoiceOutputResume ok ");
                voiceRequest.fireDialogState(IDialogStateListener.DialogState.SPEAKING);
            }

            @Override
            public void onVoiceOutputFinished() {
                LogUtil.dc(TAG, "onVoiceOutputFinished ok ");
                // IDLE fires when no speak or listen directive remains, or when the active dialog
                // request id is no longer active; otherwise no state is fired here and the next
                // speak or listen drives it. The dispatcher is unblocked in both cases.
                if (!dcsResponseDispatcher.hasSpeakOrListen() ||
                        !DialogRequestIdHandler.getInstance().isActiveDialogRequestId(
                                DialogRequestIdHandler.getInstance().getActiveDialogRequestId())) {
                    LogUtil.dc(TAG, "no speak or listen or the current dialogRequestId is not active!");
                    voiceRequest.fireDialogState(IDialogStateListener.DialogState.IDLE);
                }
                dcsResponseDispatcher.unBlockWithDialogIdThread();
            }

            @Override
            public void onVoiceOutputStop() {
                LogUtil.dc(TAG, "onVoiceOutputStop ok ");
            }
        });
        putDeviceModule(voiceOutputDeviceModule);

        HttpRequestDeviceModule httpRequestDeviceModule = new HttpRequestDeviceModule(messageSender);
        putDeviceModule(httpRequestDeviceModule);

        audioPlayerDeviceModule = new AudioPlayerDeviceModule(audioPlayer, messageSender, dcsFramework);
        // Audio playback changes wake-up sensitivity: playing switches to the on-playing level,
        // while pause, stop, completion and error restore the normal level. All of these do
        // nothing while no wake-up agent exists.
        audioPlayerDeviceModule.addAudioPlayListener(new IMediaPlayer.SimpleMediaPlayerListener() {
            @Override
            public void onPlaying() {
                super.onPlaying();
                applyOnPlayingWakeUpSensitivity();
            }

            @Override
            public void onPaused() {
                super.onPaused();
                applyNormalWakeUpSensitivity();
            }

            @Override
            public void onStopped() {
                super.onStopped();
                applyNormalWakeUpSensitivity();
            }

            @Override
            public void onCompletion() {
                super.onCompletion();
                applyNormalWakeUpSensitivity();
            }

            @Override
            public void onError(String error, IMediaPlayer.ErrorType errorType) {
                super.onError(error, errorType);
                applyNormalWakeUpSensitivity();
            }
        });
        putDeviceModule(audioPlayerDeviceModule);

        systemDeviceModule = new SystemDeviceModule(messageSender);
        // The synchronize-state serial number from the builder is set before the module is
        // registered.
        systemDeviceModule.setSynchronizeStateSn(builder.getSynchronizeStateSn());

        systemDeviceModule.addModuleListener(new SystemDeviceModule.IDeviceModuleListener() {
            // Handles three payload forms. A non-empty endpoint replaces the DCS endpoint.
            // Otherwise a non-empty downParameter applies PUFFER settings parsed from it.
            // Otherwise downStream and upStream set the DCS and ACL endpoints. Each path that
            // completes ends with a reconnect.
            @Override
            public void onSetEndpoint(SetEndPointPayload endPointPayload) {
                if (endPointPayload == null) {
                    return;
                }
                String endpoint = endPointPayload.endpoint;

                if (!TextUtils.isEmpty(endpoint)) {
                    HttpConfig.setDCSEndpoint(endpoint);

                } else if (!TextUtils.isEmpty(endPointPayload.downParameter)) {
                    // Example: a map with pidtype "3" and ssl "1" sets PUFFER_dcsLCPidType to 3
                    // and PUFFER_isSslSocket to 1. A value such as "x" fails to parse and returns
                    // before the endpoints and the reconnect, although a pidtype parsed before a
                    // failing ssl has already been stored.
                    HashMap<String, String> hashMap = endPointPayload.getParamets(endPointPayload.downParameter);
                    String downStream = endPointPayload.downStream;
                    String upStream = endPointPayload.upStream;
                    String pidtype = hashMap.get("pidtype");
                    String ssl = hashMap.get("ssl");
                    if (pidtype != null) {
                        try {
                            HttpConfig.PUFFER_dcsLCPidType = Integer.parseInt(pidtype);
                        } catch (NumberFormatException e) {
                            LogUtil.ec(TAG, "SetEndpoint NumberFormatException, pidtype = " + pidtype);
                            return;
                        }
                    }
                    if (ssl != null) {
                        try {
                            HttpConfig.PUFFER_isSslSocket = Integer.parseInt(ssl);
                        } catch (NumberFormatException e) {
                            LogUtil.ec(TAG, "SetEndpoint sslsocket NumberFormatException ssl = " + ssl);
                            return;
                        }
                    }

                    if (!TextUtils.isEmpty(upStream)) {
                        HttpConfig.setPufferEndpoint(upStream);
                    }
                    if (!TextUtils.isEmpty(downStream)) {
                        HttpConfig.PUFFER_dcsLCUrl = downStream;
                    }

                } else {
                    String downStream = endPointPayload.downStream;
                    String upStream = endPointPayload.upStream;
                    if (!TextUtils.isEmpty(downStream)) {
                        HttpConfig.setDCSEndpoint(downStream);
                    }
                    if (!TextUtils.isEmpty(upStream)) {
                        HttpConfig.setACLEndpoint(upStream);
                    }
                }

                // Ending and then starting the connection makes the client reconnect with the
                // endpoints just set; any early return above skips it.
                dcsClient.endConnect();
                dcsClient.startConnect();
            }

            @Override
            public void onThrowException(ThrowExceptionPayload payload) {
                // Maps server exception codes to error 40000 with sub-errors 40001 to 40005 in the
                // order tested. An unauthorized request also logs out first. An unmatched code is
                // only logged and no error is fired.
                LogUtil.ec(TAG, "onThrowException:" + payload.toString());
                DcsErrorCode error = null;
                if (payload.getCode() == ThrowExceptionPayload.Code.INVALID_REQUEST_EXCEPTION) {
                    error = new DcsErrorCode(40000, 40001, payload.toString());
                } else if (payload.getCode() == ThrowExceptionPayload.Code.UNAUTHORIZED_REQUEST_EXCEPTION) {
                    logout();
                    error = new DcsErrorCode(40000, 40002, payload.toString());
                } else if (payload.getCode() == ThrowExceptionPayload.Code.THROTTLING_EXCEPTION) {
                    error = new DcsErrorCode(40000, 40003, payload.toString());
                } else if (payload.getCode() == ThrowExceptionPayload.Code.INTERNAL_SERVICE_EXCEPTION) {
                    error = new DcsErrorCode(40000, 40004, payload.toString());
                } else if (payload.getCode() == ThrowExceptionPayload.Code.NA) {
                    error = new DcsErrorCode(40000, 40005, payload.toString());
                } else {
                    LogUtil.wc(TAG, "no match ThrowExceptionPayload Code with " + payload.getCode());
                    return;
                }
                fireOnError(error);
            }

            // Encountered-exception payloads get no handling here.
            @Override
            public void onExceptionEncountered(ExceptionEncounteredPayload payload) {

            }
        });
        putDeviceModule(systemDeviceModule);

        AlertsDeviceModule alertsDeviceModule = new AlertsDeviceModule(alert, messageSender);
        putDeviceModule(alertsDeviceModule);

        playbackControllerDeviceModule = new PlaybackControllerDeviceModule(messageSender);
        putDeviceModule(playbackControllerDeviceModule);

        // The speaker controller gets its speaker provider from the channel manager, not from the
        // builder.
        DeviceModuleProvider.SpeakerProvider speakerProvider = deviceModuleProvider.getSpeakerProvider();
        speakerControllerDeviceModule = new SpeakerControllerDeviceModule(speakerProvider, messageSender);
        putDeviceModule(speakerControllerDeviceModule);

        InterDirectiveDeviceModule interDirectiveDeviceModule = new InterDirectiveDeviceModule();
        putDeviceModule(interDirectiveDeviceModule);
        // When parsing finishes without any speak or listen directive, no voice output callback is
        // tied to this dialog here, so the state is set to IDLE at once.
        interDirectiveDeviceModule.setParseEndListener(new InterDirectiveDeviceModule.IParseEndListener() {
            @Override
            public void onParseEnd(boolean hasSpeakOrListen) {
                LogUtil.ic(TAG, "onParseEnd-hasSpeakOrListen:" + hasSpeakOrListen);
                // 没有说话或聆听的情况,直接将状态置为idle
                if (!hasSpeakOrListen) {
                    voiceRequest.fireDialogState(IDialogStateListener.DialogState.IDLE);
                }
            }
        });
    }

    /**
     * Does nothing until a wake-up agent exists; the audio-player listener calls it on pause,
     * stop, completion and error.
     */
    private void applyNormalWakeUpSensitivity() {
        if (wakeupAgent != null) {
            wakeupAgent.applyNormalWakeUpSensitivity();
        }
    }

    /**
     * Does nothing until a wake-up agent exists; called when the audio player starts playing.
     */
    private void applyOnPlayingWakeUpSensitivity() {
        if (wakeupAgent != null) {
            wakeupAgent.applyOnPlayingWakeUpSensitivity();
        }
    }

    /**
     * Must be called after construction, since audioPlayerDeviceModule is created in
     * addBuildInModules.
     */
    public void addAudioPlayListener(IMediaPlayer.IMediaPlayerListener iMediaPlayerListener) {
        audioPlayerDeviceModule.addAudioPlayListener(iMediaPlayerListener);
    }

    @Override
    public void addConnectionStatusListener(IConnectionStatusListener listener) {
        dcsClient.addConnectionStatusListener(listener);
    }

    /**
     * Ignores null and listeners already in the list, so each listener is notified at most once
     * per error.
     */
    public void addErrorListener(IErrorListener listener) {
        if (listener != null && !errorListeners.contains(listener)) {
            errorListeners.add(listener);
        }
    }

    public void addNearAsrEndListener(INearAsrEndListener listener) {
        voiceRequest.addNearAsrEndListener(listener);
    }

    /**
     * With no wake-up agent yet, the listener is dropped without any notice; call it after
     * initWakeUp or getWakeupAgent has created the agent.
     */
    public void addWakeUpMediaPlayerListener(IMediaPlayer.IMediaPlayerListener iMediaPlayerListener) {
        if (wakeupAgent != null) {
            wakeupAgent.addWakeUpMediaPlayerListener(iMediaPlayerListener);
        }
    }

    /**
     * Fires the state on the UI thread, inline when already on the main looper.
     */
    public void fireDialogState(final IDialogStateListener.DialogState dialogState) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                voiceRequest.fireDialogState(dialogState);
            }
        });
    }

    public BaseAudioInput getAudioInput() {
        return audioInput;
    }

    public DcsSdkBuilder getBuilder() {
        if (builder == null) {
            return null;
        }
        return builder;
    }

    /**
     * Returns an empty string when there is no builder or config provider, so the modules and
     * statistics that use it still get a non-null value.
     */
    public String getClientId() {
        if (builder == null || builder.getSdkConfigProvider() == null) {
            return "";
        }
        return builder.getSdkConfigProvider().clientId();
    }

    public DcsFramework getFramework() {
        return dcsFramework;
    }

    /**
     * Falls back to a fixed label when no builder is set.
     */
    public String getFrom() {
        if (builder == null) {
            return "android_sdk_v3";
        }
        return builder.getFrom();
    }

    public InternalApi getInternalApi() {
        return internal;
    }

    public IOauth getOauth() {
        if (builder == null) {
            return null;
        }
        return builder.getOauth();
    }

    public IDcsInternalProvider getProvider() {
        return internalProvider;
    }

    public ISmartHomeManager getSmartHomeManager() {
        return smartHomeManager;
    }

    public SpeakOfflineRequest getSpeakOfflineRequest() {
        return speakOfflineRequest;
    }

    TtsWrapper getTtsWrapper() {
        return ttsWrapper;
    }

    public IUpload getUpload() {
        return upload;
    }

    @Override
    public IVoiceRequest getVoiceRequest() {
        return voiceRequest;
    }

    /**
     * May create the agent as a side effect; it still returns null when there is no provider or
     * the provider does not ask for always-on wake-up.
     */
    public WakeupAgent getWakeupAgent() {
        instanceWakeupAgent();
        return wakeupAgent;
    }

    /**
     * Builds the agent only once, guarded by the null check. The prompt player volume is clamped
     * to the range 0 to 1: for example 1.4 becomes 1.0 and -0.2 becomes 0.0. The listener attached
     * here connects wake-up results to the interaction strategy, the input and output modules and
     * statistics.
     */
    private void instanceWakeupAgent() {
        if (wakeupAgent == null && wakeupProvider != null && wakeupProvider.wakeAlways()) {
            BaseWakeup baseWakeup = wakeupProvider.wakeupImpl();
            int audioType = wakeupProvider.audioType();
            IMediaPlayer wakeUpMediaPlayer = new MediaPlayerImpl(audioType);
            wakeUpMediaPlayer.setVolume(Math.min(1.0f, Math.max(wakeupProvider.volume(), 0.0f)));
            wakeupAgent = new WakeupAgent.WakeupAgentBuilder()
                    .setWakeup(baseWakeup)
                    .setWakeUpMediaPlayer(wakeUpMediaPlayer)
                    .setWakeupProvider(wakeupProvider)
                    .build();
            wakeupAgent.addWakeupAgentListener(new IWakeupAgent.SimpleWakeUpAgentListener() {
                // Tells the strategy that wake-up initialised, if a strategy is set.
                @Override
                public void onInitWakeUpSucceed() {
                    super.onInitWakeUpSucceed();
                    if (interactionStrategy != null) {
                        interactionStrategy.onInitWakeUpFinished();
                    }
                }

                // After the wake-up prompt finishes, and only on non-PUFFER links outside oneshot
                // mode, the strategy starts the interaction with a null word, because the word was
                // held back in onWakeupSucceed.
                @Override
                public void onWarningCompleted() {
                    super.onWarningCompleted();
                    SpeedInfoUtil.getInstance()
                            .addMessage("wakeupwarning_completed", System.currentTimeMillis());
                    if (linkFactory.getLinkType() == LinkFactory.LinkType.PUFFER) {
                        return;
                    }
                    if (!DcsGlobalConfig.isOneshot &&
                            interactionStrategy != null) {
                        interactionStrategy.onWakeUpFinished(null);
                    }
                }

                // Reports statistics and cancels an ongoing request in far mode. It then removes
                // pending timers, restarts speed timing, hands the word to voice input and lets
                // the media player react to the wake-up. Finally it decides whether the strategy
                // starts now or after the prompt.
                @Override
                public void onWakeupSucceed(WakeUpWord wakeUpWord) {
                    super.onWakeupSucceed(wakeUpWord);

                    statisticWakeUp(wakeUpWord);

                    // In near mode the running request is kept; only far mode cancels it before
                    // starting a new turn.
                    if (!voiceRequest.isCurrentNearMode()) {
                        voiceRequest.cancelVoiceRequest(false, null);
                    }
                    voiceInputDeviceModule.removeActiveRunnable();
                    voiceOutputDeviceModule.removeInactiveRunnable();
                    textInputDeviceModule.removeActiveRunnable();
                    // Ending and then starting speed timing makes each wake-up the start of a
                    // fresh timing record.
                    SpeedInfoUtil.getInstance().end();
                    SpeedInfoUtil.getInstance().start();
                    SpeedInfoUtil.getInstance().addMessage("wakeup_success", System.currentTimeMillis());
                    // 重置唤醒词hasUsed状态
                    wakeUpWord.hasUsed = false;
                    voiceInputDeviceModule.setWakeUpInfo(wakeUpWord);
                    dcsFramework.multiChannelMediaPlayer.handleWakeUp();
                    // PUFFER links pass the word on at once, whatever the prompt setting, and
                    // return before the oneshot and prompt check.
                    if (linkFactory.getLinkType() == LinkFactory.LinkType.PUFFER) {
                        interactionStrategy.onWakeUpFinished(wakeUpWord);
                        return;
                    }
                    // Example: isOneshot false with enableWarning true returns here, and the
                    // strategy is started later by onWarningCompleted or onWarningError with a
                    // null word. With isOneshot true, or with the prompt disabled, the strategy is
                    // started now with the word.
                    if ((!DcsGlobalConfig.isOneshot &&
                            wakeupProvider.enableWarning()) || interactionStrategy == null) {
                        return;
                    }
                    interactionStrategy.onWakeUpFinished(wakeUpWord);
                }

                // Wake-up is disabled on the voice input module and the error is always reported.
                // For error code 80001 the agent is also stopped, released, cleared and rebuilt
                // through initWakeUp once the stop completes.
                @Override
                public void onWakeupFailed(DcsErrorCode dcsErrorCode) {
                    super.onWakeupFailed(dcsErrorCode);
                    voiceInputDeviceModule.setEnableWakeup(false);
                    if (dcsErrorCode.error == 80001) {
                        stopWakeup(new IStopWakeupListener() {
                            @Override
                            public void onStopWakeup() {
                                wakeupAgent.release();
                                wakeupAgent = null;
                                initWakeUp();
                            }
                        });
                    }
                    fireOnError(dcsErrorCode);
                }

                // A prompt playback error is treated like a finished prompt: on non-PUFFER links
                // outside oneshot mode the strategy starts with a null word.
                @Override
                public void onWarningError(String error, IMediaPlayer.ErrorType errorType) {
                    super.onWarningError(error, errorType);
                    LogUtil.ecf(TAG, "onWarningError-error:" + error);
                    if (linkFactory.getLinkType() == LinkFactory.LinkType.PUFFER) {
                        return;
                    }
                    if (!DcsGlobalConfig.isOneshot &&
                            interactionStrategy != null) {
                        interactionStrategy.onWakeUpFinished(null);
                    }
                }
            });
        }
    }

    /**
     * Error code 10000 forces IDLE unless its sub-error is 7001. For example (10000, 7001) leaves
     * the dialog state unchanged while (10000, 7002) resets it. Every error then reaches each
     * registered listener.
     */
    private void onError(DcsErrorCode errorCode) {
        LogUtil.ic(TAG, errorCode.toString());
        if (errorCode.error == 10000
                && errorCode.subError != 7001) {
            voiceRequest.fireDialogState(IDialogStateListener.DialogState.IDLE);
        }
        for (IErrorListener listener : errorListeners) {
            listener.onErrorCode(errorCode);
        }
    }

    /**
     * 上报唤醒词、唤醒时间、唤醒来源
     */
    private void statisticWakeUp(WakeUpWord wakeUpWord) {
        // Source is 1 when a voice request was running at wake-up time and 2 otherwise.
        int source = isAsring ? 1 : 2;
        DCSStatisticsImpl.getInstance().reportWakeUp(wakeUpWord.getWord(),
                wakeUpWord.getOneshot(), source, System.currentTimeMillis());
    }

    /**
     * Returns early when an agent already initialised successfully. Otherwise it builds the agent
     * if the provider allows it and initialises it. Whenever a provider exists it also starts
     * recording with wake-up set by wakeAlways, even when no agent could be built.
     */
    public void initWakeUp() {
        if (wakeupAgent != null && wakeupAgent.isInitSuccess()) {
            LogUtil.dc(TAG, "switch-initWakeUp-return!");
            return;
        }
        instanceWakeupAgent();
        if (wakeupAgent != null) {
            wakeupAgent.initWakeUp();
        }
        if (wakeupProvider != null) {
            audioRecorderManager.enableWakeUpAndStartRecord(wakeupProvider.wakeAlways());
            if (voiceInputDeviceModule != null) {
                voiceInputDeviceModule.setEnableWakeup(wakeupProvider.wakeAlways());
            }
        }
    }

    /**
     * Valid only when a non-empty access_token is stored and the current time in milliseconds is
     * below the stored expires_in. For example, a missing expires_in reads as the default 0 and
     * gives false, whatever the token.
     */
    public boolean isValid() {
        String access_token = OauthSPUtil.get(context, "access_token",
                "");
        long expires_in = OauthSPUtil.get(context, "expires_in",
                Long.valueOf(0));
        boolean isValid;

        if (!TextUtils.isEmpty(access_token) && expires_in != 0) {
            isValid = System.currentTimeMillis() < expires_in;
        } else {
            isValid = false;
        }
        return isValid;
    }

    /**
     * Ends the connection before asking OAuth for a token; isLoging refuses re-entry until one of
     * the callbacks clears it. Cancel reports (20000, 20002) and failure reports (20000, 20001).
     * The listener is kept in loginListener so that a voice-request error can retry login with it.
     */
    public void login(final ILoginListener listener) {
        LogUtil.dc(TAG, "isLoging:" + isLoging);
        if (isLoging) {
            return;
        }
        isLoging = true;
        loginListener = listener;
        dcsClient.endConnect();
        builder.getOauth().getToken(new IOauth.IOauthCallback() {
            @Override
            public void onCancel() {
                LogUtil.ec(TAG, "login-onCancel");
                if (listener != null) {
                    listener.onCancel();
                }
                isLoging = false;
                DcsErrorCode error = new DcsErrorCode(20000,
                        20002, "login-onCancel");
                fireOnError(error);
            }

            @Override
            public void onError(String errorMsg) {
                LogUtil.ec(TAG, "login-onError-errorMsg:" + errorMsg);
                if (listener != null) {
                    listener.onFailed(errorMsg);
                }
                isLoging = false;
                DcsErrorCode error = new DcsErrorCode(20000,
                        20001, errorMsg);
                fireOnError(error);
            }

            // On success it stores the preference BDUSS and the client id, and applies the token
            // and notifies the listener only when the token is non-empty.
            @Override
            public void onSucceed(String access_token) {
                isLoging = false;
                String bduss = (String) PreferenceUtil.get(context, "dueros_bduss", "");
                HttpConfig.setBDUSS(bduss);
                OauthSPUtil.put(context, "client_id", getClientId());
                LogUtil.dc(TAG, "login-onSucceed");
                if (!TextUtils.isEmpty(access_token)) {
                    LogUtil.dc(TAG, "login-onSucceed,accessToken is not empty");
                    HttpConfig.setAccessToken(access_token);
                    if (listener != null) {
                        listener.onSucceed(access_token);
                    }
                }
                // Statistics, the install report and the heartbeat start even when the returned
                // token is empty.
                initStatistics(AsrType.AUTO);
                DCSStatisticsImpl.getInstance().reportInstall();
                if (heartBeat != null) {
                    heartBeat.start();
                }
            }
        });
    }

    /**
     * Also called when the server reports an unauthorized request. It drops the connection, clears
     * the global token and BDUSS, and asks OAuth to clear its stored token when an OAuth object
     * exists.
     */
    public void logout() {
        dcsClient.endConnect();
        HttpConfig.setAccessToken("");
        HttpConfig.setBDUSS("");
        IOauth oauth = getOauth();
        if (oauth != null) {
            oauth.clearAccessToken();
        }
    }

    /**
     * 往DCS通道增加能力
     *
     * @param deviceModule 能力的实现
     */
    @Override
    public void putDeviceModule(BaseDeviceModule deviceModule) {
        // A null module or one with an empty namespace is ignored; otherwise the module is stored
        // in the framework under its namespace and its supported payloads are added to the global
        // PayloadConfig.
        if (deviceModule == null || TextUtils.isEmpty(deviceModule.getNameSpace())) {
            return;
        }
        dcsFramework.putDeviceModule(deviceModule.getNameSpace(), deviceModule);
        PayloadConfig.getInstance().insertPayload(deviceModule.supportPayload());
    }

    /**
     * Tears down in order. Pending main-thread posts, including the delayed log setup, are
     * dropped, and wake-up is stopped before the agent is released. The audio exception listener
     * is removed before the client is released. Global token, BDUSS, CES and puffer state are
     * cleared before logging shuts down last.
     */
    @Override
    public void release() {
        LogUtil.ic(TAG, "release now!");
        if (crabLiteManager != null) {
            crabLiteManager.release();
        }
        errorListeners.clear();

        // Removing all callbacks also drops init and error posts still queued, so no listener runs
        // after release.
        mainHandler.removeCallbacksAndMessages(null);
        speakOfflineRequest.release();
        if (wakeupAgent != null) {
            wakeupAgent.stopWakeup(null);
            wakeupAgent.release();
        }
        voiceRequest.release();

        if (heartBeat != null) {
            heartBeat.release();
        }

        dcsClient.removeAudioExceptionListener(audioExceptionListener);
        dcsClient.release();
        dcsFramework.release();
        audioRecorderManager.releaseRecorder();
        HttpConfig.setAccessToken("");
        HttpConfig.setBDUSS("");
        // CES.release runs only if CES has not already been released.
        if (!CES.isReleased()) {
            CES.release();
        }
        DcsGlobalConfig.puffer.clear();
        LogUtil.release();
        SpeedInfoUtil.getInstance().release();
    }

    /**
     * Releases and clears the agent without stopping it or touching recording; unInitWakeUp
     * performs the full stop and recorder shutdown.
     */
    public void releaseWakeupAgent() {
        if (wakeupAgent != null) {
            wakeupAgent.release();
            wakeupAgent = null;
        }
    }

    /**
     * Removes pending active runnables on both input modules.
     */
    public void removeActiveRunnable() {
        voiceInputDeviceModule.removeActiveRunnable();
        textInputDeviceModule.removeActiveRunnable();
    }

    public void removeAudioPlayListener(IMediaPlayer.IMediaPlayerListener iMediaPlayerListener) {
        audioPlayerDeviceModule.removeAudioPlayListener(iMediaPlayerListener);
    }

    @Override
    public void removeConnectionStatusListener(IConnectionStatusListener listener) {
        dcsClient.removeConnectStatusListeners(listener);
    }

    /**
     * Ignores null and listeners that were never added.
     */
    public void removeErrorListener(IErrorListener listener) {
        if (listener != null && errorListeners.contains(listener)) {
            errorListeners.remove(listener);
        }
    }

    public void removeNearAsrEndListener(INearAsrEndListener listener) {
        voiceRequest.removeNearAsrEndListener(listener);
    }

    public void removeWakeupMediaPlayerListener(IMediaPlayer.IMediaPlayerListener iMediaPlayerListener) {
        if (wakeupAgent != null) {
            wakeupAgent.removeWakeupMediaPlayerListener(iMediaPlayerListener);
        }
    }

    /**
     * Stores the init listener and starts the connection. In ASR modes 2 and 3 init is reported
     * before connecting; otherwise it is reported on the first CONNECTED status.
     */
    @Override
    public void run(OnInitListener listener) {
        initListener = listener;
        if (asrMode == 2
                || asrMode == 3) {
            dispatchOnInit();
        }
        dcsClient.startConnect();
    }

    /**
     * Runs the action inline when called on the main looper and posts it to mainHandler otherwise,
     * so callers never block waiting for the UI thread.
     */
    public final void runOnUiThread(Runnable action) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(action);
        } else {
            action.run();
        }
    }

    /**
     * 设置ASR_MODE
     */
    public void setAsrMode(int asrMode) {
        // The mode is kept in three places: this field (read by run), the global config and the
        // voice request.
        this.asrMode = asrMode;
        DcsGlobalConfig.asrMode = asrMode;
        voiceRequest.setAsrMode(asrMode);
    }

    public void setInteractionStrategy(IInteractionStrategy interactionStrategy) {
        this.interactionStrategy = interactionStrategy;
    }

    /**
     * Takes effect only when the builder's speaker player is a SpeakerStreamMediaPlayer; otherwise
     * the call is ignored.
     */
    public void setSpeakerStreamType(final int streamType) {
        IMediaPlayer mediaPlayer = builder.getSpeakerMediaPlayer();
        if (mediaPlayer instanceof SpeakerStreamMediaPlayer) {
            ((SpeakerStreamMediaPlayer) mediaPlayer).setStreamType(streamType);
        }
    }

    /**
     * Same rule as setSpeakerStreamType: only a SpeakerStreamMediaPlayer receives the usage.
     */
    public void setSpeakerUsage(final int usage) {
        IMediaPlayer mediaPlayer = builder.getSpeakerMediaPlayer();
        if (mediaPlayer instanceof SpeakerStreamMediaPlayer) {
            ((SpeakerStreamMediaPlayer) mediaPlayer).setUsage(usage);
        }
    }

    /**
     * Never creates the agent; it needs an existing agent and a provider with always-on wake-up,
     * and otherwise does nothing.
     */
    public void startWakeup() {
        if (wakeupAgent != null && wakeupProvider != null && wakeupProvider.wakeAlways()) {
            LogUtil.ic(TAG, "startWakeup now!");
            wakeupAgent.startWakeUp();
            voiceInputDeviceModule.setEnableWakeup(true);
        }
    }

    /**
     * Wake-up is disabled on the voice input module only after the agent confirms the stop, then
     * the caller's listener runs. With no agent, neither happens and the listener is never called.
     */
    public void stopWakeup(final IStopWakeupListener listener) {
        if (wakeupAgent != null) {
            LogUtil.ic(TAG, "stopWakeup now!");
            wakeupAgent.stopWakeup(new IStopWakeupListener() {

                @Override
                public void onStopWakeup() {
                    voiceInputDeviceModule.setEnableWakeup(false);
                    if (listener != null) {
                        listener.onStopWakeup();
                    }
                }
            });
        }
    }

    /**
     * ACL and DCS links reuse the current audio input and create one only when it is null; other
     * links always build a new input for the given recorder. The input and recorder are pushed to
     * the voice request, the voice input module and the recorder manager, then recording with
     * wake-up resumes when a provider exists.
     */
    public void switchAsrToFar(BaseAudioRecorder mBaseAudioRecorder) {
        LogUtil.dc(TAG, "switchAsrToFar");
        // 打开wake up及录音
        voiceRequest.setCurrentNearMode(false);
        if (linkFactory.getLinkType() == LinkFactory.LinkType.ACL ||
                linkFactory.getLinkType() == LinkFactory.LinkType.DCS) {
            if (audioInput == null) {
                audioInput = linkFactory.createAudioInput(mBaseAudioRecorder);
            }
        } else {
            audioInput = linkFactory.createAudioInput(mBaseAudioRecorder);
        }
        voiceRequest.setAudioInput(audioInput);
        voiceInputDeviceModule.setAudioInput(audioInput);
        audioRecorderManager.setAudioRecorder(mBaseAudioRecorder);
        if (wakeupProvider != null) {
            audioRecorderManager.enableWakeUpAndStartRecord(wakeupProvider.wakeAlways());
            voiceInputDeviceModule.setEnableWakeup(wakeupProvider.wakeAlways());
        }
    }

    /**
     * Switches the recorder, initialises wake-up, then calls the listener synchronously.
     */
    public void switchAsrToFar(BaseAudioRecorder mBaseAudioRecorder,
                               final ISwitchAsrNearFarListener listener) {
        switchAsrToFar(mBaseAudioRecorder);
        initWakeUp();
        if (listener != null) {
            listener.onEnd();
        }
    }

    /**
     * Uses the same audio-input rule as switchAsrToFar, then turns off wake-up on the recorder,
     * stops recording and releases the recorder.
     */
    public void switchAsrToNear(BaseAudioRecorder mBaseAudioRecorder) {
        LogUtil.dc(TAG, "switchAsrToNear");
        // 断开wake up及录音
        voiceRequest.setCurrentNearMode(true);
        if (linkFactory.getLinkType() == LinkFactory.LinkType.ACL ||
                linkFactory.getLinkType() == LinkFactory.LinkType.DCS) {
            if (audioInput == null) {
                audioInput = linkFactory.createAudioInput(mBaseAudioRecorder);
            }
        } else {
            audioInput = linkFactory.createAudioInput(mBaseAudioRecorder);
        }
        voiceRequest.setAudioInput(audioInput);
        voiceInputDeviceModule.setAudioInput(audioInput);
        audioRecorderManager.setAudioRecorder(mBaseAudioRecorder);
        audioRecorderManager.setEnableWakeUp(false);
        audioRecorderManager.stopRecord();
        audioRecorderManager.releaseRecorder();
    }

    /**
     * The near switch waits for two asynchronous steps: the agent stops and is released, then the
     * running voice request is cancelled, and only on a successful cancel does the recorder switch
     * and the listener run. Calling instanceWakeupAgent first may create an agent just to stop and
     * release it. Without an agent it only cancels and switches.
     */
    public void switchAsrToNear(final BaseAudioRecorder mBaseAudioRecorder,
                                final ISwitchAsrNearFarListener listener) {
        instanceWakeupAgent();
        if (wakeupAgent != null) {
            wakeupAgent.stopWakeup(new IStopWakeupListener() {
                @Override
                public void onStopWakeup() {
                    wakeupAgent.release();
                    getVoiceRequest().cancelVoiceRequest(false, new IVoiceRequestListener() {
                        @Override
                        public void onSucceed() {
                            switchAsrToNear(mBaseAudioRecorder);
                            // The field is cleared only after the cancel succeeds, so until then
                            // it still refers to the released agent.
                            wakeupAgent = null;
                            if (listener != null) {
                                listener.onEnd();
                            }
                        }
                    });
                }
            });
        } else {
            getVoiceRequest().cancelVoiceRequest(new IVoiceRequestListener() {
                @Override
                public void onSucceed() {
                    switchAsrToNear(mBaseAudioRecorder);
                    if (wakeupAgent != null) {
                        wakeupAgent.release();
                        wakeupAgent = null;
                    }
                    if (listener != null) {
                        listener.onEnd();
                    }
                }
            });
        }
    }

    /**
     * Full wake-up teardown once the agent confirms the stop: it releases and clears the agent,
     * disables wake-up on the module and the recorder, then stops and releases the recorder. With
     * no agent nothing happens and the listener is not called.
     */
    public void unInitWakeUp(final IStopWakeupListener listener) {
        if (wakeupAgent != null) {
            wakeupAgent.stopWakeup(new IStopWakeupListener() {
                @Override
                public void onStopWakeup() {
                    wakeupAgent.release();
                    wakeupAgent = null;
                    voiceInputDeviceModule.setEnableWakeup(false);
                    audioRecorderManager.setEnableWakeUp(false);
                    audioRecorderManager.stopRecord();
                    audioRecorderManager.releaseRecorder();
                    if (listener != null) {
                        listener.onStopWakeup();
                    }
                }
            });
        }
    }

    /**
     * Routes client audio exceptions into the same recovery as decode errors; release removes it
     * before releasing the client.
     */
    private final AbsDcsClient.AudioExceptionListener audioExceptionListener
            = new AbsDcsClient.AudioExceptionListener() {
        @Override
        public void onAudioException(final String error) {
            handleDecodeError(error);
        }
    };

    /**
     * CONNECTED reports init if it is still pending and sends a synchronize-state event; an
     * exception from that send is printed so the callback still finishes. DISCONNECTED only logs.
     */
    private IConnectionStatusListener connectionStatusListener = new IConnectionStatusListener() {
        @Override
        public void onConnectStatus(ConnectionStatus status) {
            switch (status) {
                case CONNECTED:
                    LogUtil.ic(TAG, "onConnected");
                    dispatchOnInit();
                    try {
                        dcsFramework.getSystemDeviceModule().sendSynchronizeStateEvent();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case DISCONNECTED:
                    LogUtil.wc(TAG, "onUnconnected");
                    break;
                default:
                    break;
            }
        }
    };
    private VoiceRequest.VoiceRequestListener voiceRequestListener = new VoiceRequest.VoiceRequestListener() {
        @Override
        public void onBegin() {
            // Mirrors the agent's wake-up status on the voice input module, and uses false when no
            // agent exists.
            voiceInputDeviceModule.setEnableWakeup(wakeupAgent != null ? wakeupAgent.getWakeUpStatus() : false);
            isAsring = true;
            if (interactionStrategy != null) {
                interactionStrategy.onVoiceRequestStart();
            }
            // Each request start and each request error marks user activity on the system module's
            // provider.
            systemDeviceModule.getProvider().userActivity();
        }

        @Override
        public void onEnd() {
            // The strategy hears of the finish only if the request began and no error has already
            // cleared isAsring, so it is not told twice.
            if (isAsring && interactionStrategy != null) {
                interactionStrategy.onVoiceRequestFinished();
            }
            isAsring = false;
        }

        @Override
        public void onError(DcsErrorCode errorCode) {
            isAsring = false;
            fireOnError(errorCode);
            // Sub-error 3101 keeps the dialog channel active; any other error deactivates it.
            if (errorCode.subError != 3101) {
                dialogMediaPlayer.setActive(false);
            }
            if (interactionStrategy != null) {
                interactionStrategy.onVoiceRequestFinished();
            }
            // Sub-error 10002 triggers a new login with the listener from the last login call,
            // which may be null.
            if (errorCode.subError == 10002) {
                login(loginListener);
            }
            systemDeviceModule.getProvider().userActivity();
        }
    };
}
