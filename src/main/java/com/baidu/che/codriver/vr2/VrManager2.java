package com.baidu.che.codriver.vr2;

import android.content.Context;
import android.media.AudioManager;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.dcs.wakeup.IWakeUpListener;
import com.baidu.che.codriver.dcs.wakeup.WakeUpParamsModel;
import com.baidu.che.codriver.vr.manager.DcsManager;
import com.baidu.che.codriver.vr.manager.VrDcsConfig;
import com.baidu.che.codriver.vr2.offline.BaseNluToDirectivesProvider;
import com.baidu.che.codriver.vr2.offline.us.UsManager;
import com.baidu.duer.dcs.androidsystemimpl.player.MediaPlayerImpl;
import com.baidu.duer.dcs.api.BaseDeviceModule;
import com.baidu.duer.dcs.api.DcsEngine;
import com.baidu.duer.dcs.api.ICancelResponseListener;
import com.baidu.duer.dcs.api.IConnectionStatusListener;
import com.baidu.duer.dcs.api.IDialogStateListener;
import com.baidu.duer.dcs.api.IMessageSender;
import com.baidu.duer.dcs.api.IResponseListener;
import com.baidu.duer.dcs.api.IVoiceRequestListener;
import com.baidu.duer.dcs.api.OnInitListener;
import com.baidu.duer.dcs.api.config.SdkConfigProvider;
import com.baidu.duer.dcs.framework.DcsSdkBuilder;
import com.baidu.duer.dcs.api.wakeup.WakeUpWord;
import com.baidu.duer.dcs.framework.DcsSdkImpl;
import com.baidu.duer.dcs.api.wakeup.IWakeupAgent;
import com.baidu.duer.dcs.link.puffer.framework.PufferDcsClient;
import com.baidu.duer.dcs.util.DcsErrorCode;
import com.baidu.duer.dcs.framework.internalapi.IDirectiveReceivedListener;
import com.baidu.duer.dcs.framework.internalapi.IErrorListener;
import com.baidu.duer.dcs.util.HttpProxy;
import com.baidu.duer.dcs.util.dispatcher.DialogRequestIdHandler;
import com.baidu.duer.dcs.util.message.ClientContext;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.duer.dcs.util.message.Event;
import com.baidu.duer.dcs.util.util.SystemServiceManager;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The co-driver's voice hub over the dialog engine: the device modules by namespace (each handles
 * the directives of its namespace and reports its client context), the events they send, text
 * queries and voice requests (each starts a new dialog turn), and the wake-up switch.
 */
public class VrManager2 implements DcsComponent {
    private static final String TAG = "VrManager2";

    private static final VrManager2 INSTANCE = new VrManager2();

    private final ConcurrentHashMap<String, BaseDeviceModule> deviceModules = new ConcurrentHashMap<>();
    private final DcsEngine engine = new DcsEngine();
    private volatile boolean wakeupEnable = false;
    private volatile boolean inited;
    private volatile DcsSdkImpl dcsSdk;
    private final List<BaseNluToDirectivesProvider> nluProviders = new CopyOnWriteArrayList<>();
    private volatile DcsManager.OnVoiceAutoExitListener autoExitedListener;
    private volatile PufferDcsClient.OnAllAsrEventListener allAsrEventListener;
    private volatile boolean onlyUseNlp;

    private final IMessageSender messageSender = new IMessageSender() {
        @Override
        public void sendEvent(Event event, IResponseListener listener) {
            DcsSdkImpl sdk = dcsSdk;
            if (sdk != null) {
                sdk.getInternalApi().getMessageSender().sendEvent(event, listener);
            } else {
                postEvent(event, listener);
            }
        }

        @Override
        public void sentEventAndAttachClientContext(Event event, IResponseListener listener) {
            postEvent(event, listener); // the SDK attaches its modules' client contexts
        }
    };

    public static VrManager2 getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the dialog SDK with the co-driver's settings; the config's listener is told once the SDK
     * is connected and ready.
     */
    public void init(Context context, final VrDcsConfig config) {
        SystemServiceManager.setAppContext(context);
        // The answer's speech plays on a player of its own, as the SDK gives the alert and audio
        // channels one.
        DcsSdkImpl sdk = new DcsSdkImpl(new DcsSdkBuilder()
                .withSdkConfigProvider(configProvider(config))
                .withSpeakerMediaPlayer(new MediaPlayerImpl(AudioManager.STREAM_MUSIC))
                .withOauth(config.getOauth()));
        inited = false; // ready once this SDK's own init reports
        for (BaseDeviceModule module : deviceModules.values()) {
            sdk.putDeviceModule(module);
        }
        dcsSdk = sdk;
        UsManager.getInstance().init(this); // the offline understanding's directives and client contexts come here
        sdk.run(new OnInitListener() {
            @Override
            public void onInit() {
                inited = true;
                if (config.getInitListener() != null) {
                    config.getInitListener().onInitSuccess();
                }
            }
        });
    }

    private static SdkConfigProvider configProvider(final VrDcsConfig config) {
        return new SdkConfigProvider() {
            public String clientId() {
                return config.getClientId();
            }

            public int pid() {
                return config.getPid();
            }

            public String appKey() {
                return config.getAppKey();
            }

            public int asrAudioSource() {
                return -1;
            }

            public int regionId() {
                return 0;
            }

            public int socketType() {
                return 0;
            }

            public boolean saveAudioData() {
                return false;
            }

            public String modelAndMic() {
                return "";
            }

            public HttpProxy httpProxy() {
                return null;
            }

            public boolean compressPCM() {
                return false;
            }
        };
    }

    /** The dialog SDK once init has started it, else null. */
    public DcsSdkImpl getDcsSdk() {
        return dcsSdk;
    }

    /** True while a Speak or Listen of the reply is still waiting to be handled. */
    public boolean hasSpeakOrListen() {
        DcsSdkImpl sdk = dcsSdk;
        return sdk != null && sdk.getFramework().dcsResponseDispatcher != null
                && sdk.getFramework().dcsResponseDispatcher.hasSpeakOrListen();
    }

    public void addConnectionStatusListener(IConnectionStatusListener listener) {
        DcsSdkImpl sdk = dcsSdk;
        if (sdk != null) {
            sdk.addConnectionStatusListener(listener);
        }
    }

    /** An event goes out through the SDK once it is started; before that it fails. */
    public void postEvent(Event event, IResponseListener listener) {
        DcsSdkImpl sdk = dcsSdk;
        if (sdk != null) {
            sdk.getInternalApi().postEvent(event, listener);
        } else if (listener != null) {
            listener.onFailed(new DcsErrorCode(-1, "dialog SDK not started"));
        }
    }

    /** A dialog state (e.g. back to IDLE when a reply has nothing to speak or hear) goes to the SDK's listeners. */
    public void fireDialogState(IDialogStateListener.DialogState state) {
        DcsSdkImpl sdk = dcsSdk;
        if (sdk != null) {
            sdk.fireDialogState(state);
        }
    }

    /** Told of every directive the SDK receives (once it is started). */
    public void addDirectiveReceivedListener(IDirectiveReceivedListener listener) {
        DcsSdkImpl sdk = dcsSdk;
        if (sdk != null) {
            sdk.getInternalApi().addDirectiveReceivedListener(listener);
        }
    }

    /** The offline understanding's directive makers, one per namespace, in the order added. */
    public void addNluToDirectivesProvider(BaseNluToDirectivesProvider provider) {
        if (provider != null && !nluProviders.contains(provider)) {
            nluProviders.add(provider);
        }
    }

    public List<BaseNluToDirectivesProvider> getNluToDirectivesProviders() {
        return nluProviders;
    }

    /**
     * Told of the wake-up engine's events: the SDK's wake-up agent (when it has one) reports its start, the word it
     * woke on and its failures.
     */
    public void addWakeUpListener(final IWakeUpListener listener) {
        DcsSdkImpl sdk = dcsSdk;
        if (listener == null || sdk == null || sdk.getWakeupAgent() == null) {
            return;
        }
        sdk.getWakeupAgent().addWakeupAgentListener(new IWakeupAgent.SimpleWakeUpAgentListener() {
            @Override
            public void onInitWakeUpSucceed() {
                listener.onWakeUpReady(new WakeUpParamsModel(null));
            }

            @Override
            public void onWakeupSucceed(WakeUpWord wakeUpWord) {
                listener.onMainWakeUp(new WakeUpParamsModel(wakeUpWord == null ? null : wakeUpWord.getWord()));
            }

            @Override
            public void onWakeupFailed(DcsErrorCode dcsErrorCode) {
                listener.onWakeUpFailure(new WakeUpParamsModel(null));
            }
        });
    }

    /** The recogniser's events (asr.ready/begin/end/finish/partial/exit) go to this listener. */
    public void setOnAllAsrEventListener(PufferDcsClient.OnAllAsrEventListener listener) {
        allAsrEventListener = listener;
    }

    public PufferDcsClient.OnAllAsrEventListener getOnAllAsrEventListener() {
        return allAsrEventListener;
    }

    /** Told of the SDK's errors (a failed voice or text request, a failed sign-in) once it is started. */
    public void addErrorListener(IErrorListener listener) {
        DcsSdkImpl sdk = dcsSdk;
        if (sdk != null) {
            sdk.addErrorListener(listener);
        }
    }

    /** Told of the dialog's state (listening, speaking, idle) once the SDK is started. */
    public void addDialogStateListener(IDialogStateListener listener) {
        DcsSdkImpl sdk = dcsSdk;
        if (listener != null && sdk != null && sdk.getVoiceRequest() != null) {
            sdk.getVoiceRequest().addDialogStateListener(listener);
        }
    }

    /** Told when the dialog ends by itself. */
    public void setAutoExitedListener(DcsManager.OnVoiceAutoExitListener listener) {
        autoExitedListener = listener;
    }

    /** The dialog closed by itself (its idle time ran out). */
    public void onAutoExited() {
        DcsManager.OnVoiceAutoExitListener listener = autoExitedListener;
        if (listener != null) {
            listener.onAutoExited();
        }
    }

    /** Ready once the SDK's init has reported (in its asrMode 1, on the cloud's first connection). */
    public boolean isInited() {
        return inited;
    }

    public boolean isVrEnable() {
        return inited;
    }

    /** Set during a multi-round choice while online: the next turns are left to the online understanding. */
    public void setOnlyUseNlpFlag(boolean onlyUseNlp) {
        this.onlyUseNlp = onlyUseNlp;
    }

    /** A module replaces the one registered before under its namespace. */
    public void putDeviceModule(BaseDeviceModule module) {
        if (module == null || module.getNameSpace() == null) {
            return;
        }
        BaseDeviceModule old = deviceModules.put(module.getNameSpace(), module);
        if (old != null && old != module) {
            old.release();
        }
        DcsSdkImpl sdk = dcsSdk;
        if (sdk != null) {
            sdk.putDeviceModule(module);
        }
    }

    /** The module registered here, else the SDK's own module of that namespace. */
    public BaseDeviceModule getDeviceModule(String namespace) {
        BaseDeviceModule module = namespace == null ? null : deviceModules.get(namespace);
        DcsSdkImpl sdk = dcsSdk;
        if (module == null && namespace != null && sdk != null) {
            module = sdk.getFramework().getDeviceModule(namespace);
        }
        return module;
    }

    public void removeDeviceModule(String namespace) {
        BaseDeviceModule module = namespace == null ? null : deviceModules.remove(namespace);
        if (module != null) {
            module.release();
        }
    }

    public IMessageSender getMessageSender() {
        return messageSender;
    }

    public DialogRequestIdHandler getDialogRequestIdHandler() {
        return DialogRequestIdHandler.getInstance();
    }

    /** An event needs a header; a missing one is refused at once, and before the SDK is started it fails. */
    public void postEvent(JSONObject event, IResponseListener listener) {
        if (event == null || event.optJSONObject("header") == null) {
            LogUtil2.e(TAG, "postEvent without header: " + event);
            return;
        }
        DcsSdkImpl sdk = dcsSdk;
        if (sdk != null) {
            sdk.getInternalApi().postEvent(event, listener);
        } else if (listener != null) {
            listener.onFailed(new DcsErrorCode(-1, "dialog SDK not started"));
        }
    }

    /** A text query is a new dialog turn, as if it had been spoken. */
    public void sendQuery(String query) {
        if (query == null || query.trim().isEmpty()) {
            return;
        }
        String id = getDialogRequestIdHandler().createActiveDialogRequestId();
        LogUtil2.d(TAG, "sendQuery " + query + " dialogRequestId " + id);
        DcsSdkImpl sdk = dcsSdk;
        if (sdk != null) {
            sdk.getInternalApi().sendQuery(query);
        }
    }

    public void beginVoiceRequest() {
        getDialogRequestIdHandler().createActiveDialogRequestId();
        DcsSdkImpl sdk = dcsSdk;
        if (sdk != null) {
            sdk.getVoiceRequest().beginVoiceRequest(true);
        }
    }

    public void cancelVoiceRequest(ICancelResponseListener listener) {
        cancelVoiceRequest(true, listener);
    }

    /**
     * Cancelling ends the turn: directives still arriving for it are no longer active. The listener hears when the
     * SDK's cancel is done (at once before the SDK is started).
     */
    public void cancelVoiceRequest(boolean isInitiative, final ICancelResponseListener listener) {
        getDialogRequestIdHandler().createActiveDialogRequestId();
        IVoiceRequestListener done = new IVoiceRequestListener() {
            @Override
            public void onSucceed() {
                if (listener != null) {
                    listener.onSucceed(0, "cancelled");
                }
            }
        };
        DcsSdkImpl sdk = dcsSdk;
        if (sdk != null) {
            sdk.getVoiceRequest().cancelVoiceRequest(isInitiative, done);
        } else {
            done.onSucceed();
        }
    }

    public void writeAudioData(byte[] data) {
        if (data != null && data.length > 0) {
            engine.writeAudioData(data);
        }
    }

    /** The car microphone's frame with the music playing meanwhile: the engine's echo canceller takes the music out. */
    public void feedAudioBuffer(byte[] record, byte[] reference) {
        if (record != null && record.length > 0) {
            engine.writeAudioData(record, reference);
        }
    }

    public boolean isWakeupEnable() {
        return wakeupEnable;
    }

    /** The SDK's wake-up starts or stops once it is started (it has a wake-up agent only with a wake-up provider). */
    public void resumeWakeup() {
        wakeupEnable = true;
        DcsSdkImpl sdk = dcsSdk;
        if (sdk != null) {
            sdk.getInternalApi().startWakeup();
        }
    }

    public void stopWakeup() {
        wakeupEnable = false;
        DcsSdkImpl sdk = dcsSdk;
        if (sdk != null) {
            sdk.getInternalApi().stopWakeup(null);
        }
    }

    /** The scene words the wake-up engine listens for besides the wake word. */
    public void setWakeupSceneWords(Set<String> words) {
        engine.setSceneWords(words);
    }

    /** An offline directive (UsManager hands them here) goes to the module of its namespace. */
    @Override
    public void handleDirective(Directive directive) {
        BaseDeviceModule module = directive.getHeader() == null ? null
                : getDeviceModule(directive.getHeader().getNamespace());
        if (module == null) {
            LogUtil2.w(TAG, "no module for an offline directive");
            return;
        }
        try {
            module.handleDirective(directive);
        } catch (Exception e) {
            LogUtil2.e(TAG, "offline directive: " + e);
        }
    }

    /** The modules' client contexts, which the offline bots read. */
    @Override
    public List<ClientContext> collectClientContext() {
        List<ClientContext> contexts = new ArrayList<>();
        for (BaseDeviceModule module : deviceModules.values()) {
            ClientContext context = module.clientContext();
            if (context != null) {
                contexts.add(context);
            }
        }
        return contexts;
    }
}
