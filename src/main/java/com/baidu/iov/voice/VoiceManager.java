/*
 * Central singleton of the voice module. It routes commands from the voice layer to a dispatcher,
 * keeps the registered VSL data, tracks connection and foreground state, and passes commands and
 * listener events to an installed handler. init must run before most calls, because it builds the
 * event sender, the dispatcher that uses it, and the VSL data manager that uses both, and then
 * registers this object as the voice listener. Registrations and removals of VSL data are posted
 * to the main thread. clearVslForApp, onAppDestroy and the session calls reach the data manager on
 * the caller's thread. setAppInfo supplies the app key and page that later resume and pause calls
 * report.
 */
package com.baidu.iov.voice;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.iov.aiapp.adapter.ServiceProvider;
import com.baidu.iov.aiapp.adapter.voice.interfaces.IVoice.VoiceListener2;
import com.baidu.iov.aiapps.common.util.DuerLog;
import com.baidu.iov.voice.data.AppClientContext;
import com.baidu.iov.voice.data.HostClientContext;
import com.baidu.iov.voice.data.VSLData;
import com.baidu.iov.voice.data.VoiceListener;
import com.baidu.iov.voice.data.VslDataManager;
import com.baidu.iov.voice.dispatch.DispatcherRouter;
import com.baidu.iov.voice.dispatch.parsers.BaseResultParser;

import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class VoiceManager implements VoiceListener2, VoiceCommandHandler, VoiceSessionCallback {

    private final String TAG = VoiceManager.class.getSimpleName();

    private final String mainProcessName = "com.baidu.iov.aiapps";
    private final String displayName = "车载智能小程序";
    private final String swanProcess0 = "com.baidu.iov.aiapps:swan0";
    private final String swanProcess1 = "com.baidu.iov.aiapps:swan1";

    private VoiceEventSender mEventSender;
    private DcsMessageReceiver receiver;
    private DispatcherRouter dispatcher;

    private VoiceListener commondListener;
    private VoiceAuthProvider authProvider;
    private VoiceCommandHandler commandHandler;
    private VslDataManager vslDataManager;

    /**
     * Stays empty until setAppInfo runs. Resume and pause report it together with currentPage,
     * which stays null until then.
     */
    private String mAppkey = "";
    private String currentPage;

    private boolean connected = false;

    /**
     * Starts true and is changed only by the session callbacks. onEvent reads it only for logging.
     */
    private boolean inBackground = true;

    private VoiceManager() {
    }

    private static class InstanceHolder {
        private static VoiceManager instance = new VoiceManager();
    }

    public static VoiceManager getInstance() {
        return InstanceHolder.instance;
    }

    public void openRecongNize() {
        ServiceProvider.provideVoice().openRecongNize();
    }

    public void init(Application app) {
        // Order matters here. The dispatcher takes the sender, and the VSL data manager takes
        // both, so they are created in this sequence before the listener registration below.
        receiver = new DcsMessageReceiver();

        mEventSender = new VoiceEventSender();
        dispatcher = new DispatcherRouter(mEventSender);
        vslDataManager = new VslDataManager(dispatcher, mEventSender);

        // Registers this object rather than the receiver built above, so voice events arrive in
        // onEvent of this class.
        ServiceProvider.provideVoice().addVoiceListener(this);
    }

    public void prepare() {

    }

    public void release() {
    }

    public void dispatchCommand(String command) {
        // The dispatcher is null until init runs, so commands that arrive earlier are dropped.
        if (dispatcher != null) {
            dispatcher.dispatch(command);
        }
    }

    public void setCommandHandler(VoiceCommandHandler handler) {
        this.commandHandler = handler;
    }

    public void setVoiceListener(VoiceListener listener) {
        this.commondListener = listener;
    }

    public void setAuthProvider(VoiceAuthProvider authProvider) {
        this.authProvider = authProvider;
    }

    public VoiceAuthProvider getAuthProvider() {
        return authProvider;
    }

    public void setBduss(String bduss) {
        if (authProvider != null) {
            authProvider.setBduss(bduss);
        }
    }

    //接受vsl类型组件操作指令 传递给语音层
    public void addVslEvent(BaseResultParser parser) {
        if (parser != null) {
            addVslData(parser.getVoiceData());
        }
    }

    //接受vsl类型组件操作指令 传递给语音层
    public void removeVslEvent(BaseResultParser parser) {
        if (parser != null) {
            // The data is read from the parser now, and only its id is removed later on the main
            // thread.
            final VSLData vslData = parser.getVoiceData();
            VoiceEnvironment.postToMain(new Runnable() {
                @Override
                public void run() {
                    vslDataManager.remove(vslData.id);
                }
            });
        }
    }

    public void forwardClientContext(HostClientContext message, List<AppClientContext> message2) {
        mEventSender.forwardClientContext(message, message2);
    }

    //接管语音，语音层状态通知
    @Override
    public void onEvent(String command, String s1, final String s2) {
        // A command that reaches a background process is logged as an error but is still
        // dispatched. Dispatch uses s2, which the log labels as extra, not the command argument.
        if (inBackground) {
            DuerLog.error(TAG, "进程在后台，这条指令不应该到这里来到，转发给其他进程    extra：" + s2 + "commond：" + command + "  pid：" + s1);
        }
        VoiceEnvironment.postToMain(new Runnable() {
            @Override
            public void run() {
                VoiceManager.getInstance().dispatchCommand(s2);
            }
        });
    }

    //接管语音，语音层状态通知
    @Override
    public void onConnectionStateChanged(boolean s) {
        setHasConnected(s);
    }

    public void setHasConnected(boolean s) {
        connected = s;
        //重新连接，同步数据给语音,服务进程处理就可以
        if (s && VoiceEnvironment.isVoiceProcess()) {
            VoiceContextManager.getInstance().syncToVoice();
        }
    }

    public boolean isConnected() {
        return connected;
    }

    public VSLData getVslData(String folderId) {
        return vslDataManager.get(folderId);
    }

    public String getAppkey() {
        return mAppkey;
    }

    @Override
    public void replaceVslData(final List<VSLData> datas) {
        VoiceEnvironment.postToMain(new Runnable() {
            @Override
            public void run() {
                //重新注册前先添加一个兜底数据先
                vslDataManager.register(createDefaultSelect());
                vslDataManager.registerList(datas);
            }
        });
    }

    private VSLData createDefaultSelect() {
        // Builds a fresh fallback entry on each call, carrying only the fixed id and the
        // IOV_DEFAULT type.
        VSLData data = new VSLData();
        //这是个兜底的id
        data.id = "iov_default_select_id";
        data.type = VoiceEventSender.IOV_DEFAULT;
        return data;
    }

    private void addVslData(VSLData data) {
        final VSLData vslData = data;
        VoiceEnvironment.postToMain(new Runnable() {
            @Override
            public void run() {
                //重新注册前先添加一个兜底数据先
                vslDataManager.register(createDefaultSelect());
                vslDataManager.register(vslData);
            }
        });
    }

    public String extractPagePath(Intent intent) {

        //同步当前页面数据

        JSONObject re = new JSONObject();
        try {
            // This throws when the intent has no extras, and the catch below then returns "".
            String mPage = intent.getExtras().getString("mPage");
            String pagePath = null;
            JSONObject data = new JSONObject();
            if (!TextUtils.isEmpty(mPage)) {
                // Worked example: mPage "/pages/detail?id=3" gives pagePath "/pages/detail" and
                // data {"id":"3"}, which is sent as {"data":{"id":"3"}}.
                Uri uri = Uri.parse(mPage);
                if (uri != null) {
                    pagePath = uri.getPath();

                    Set<String> params = uri.getQueryParameterNames();
                    //没有参数直接跳过
                    if (params != null && params.size() > 0) {
                        for (String key : params) {
                            data.put(key, uri.getQueryParameter(key));
                        }
                    } else {
                        // A page without query parameters returns "" right away, so the handler is
                        // not told about it.
                        return "";
                    }
                }
            }
            // An empty or missing mPage still reaches this point with empty data. The handler is
            // then called, and the still-null pagePath is returned.
            re.put("data", data);
            // Both the handler and the listener must be set. Otherwise the method falls through to
            // "", even for a valid page.
            if (commandHandler != null && commondListener != null) {
                commandHandler.handleListenerEvent(commondListener, re);
                return pagePath;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return "";
    }

    @Override
    public void removeVslData(final List<VSLData> datas) {
        VoiceEnvironment.postToMain(new Runnable() {
            @Override
            public void run() {
                vslDataManager.removeList(datas);
            }
        });
    }

    public void removeVsl(final VSLData data) {
        if (data != null) {
            VoiceEnvironment.postToMain(new Runnable() {
                @Override
                public void run() {
                    vslDataManager.remove(data.id);
                }
            });
        }
    }

    @Override
    public void onResumeSession() {
        // Reports the app and page recorded by setAppInfo, so setAppInfo must come first for a new
        // app.
        ServiceProvider.provideVoice().onResume(mAppkey, currentPage);
        vslDataManager.onResume(mAppkey);
        inBackground = false;
    }

    @Override
    public void onPauseSession() {
        ServiceProvider.provideVoice().onPause(mAppkey, currentPage);
        vslDataManager.onPause(mAppkey);
        inBackground = true;
    }

    @Override
    public void setAppInfo(String appkey, String pagePath) {
        mAppkey = appkey;
        currentPage = pagePath;
    }

    public void clearVslForApp(String appKey) {
        // This call is not posted to the main thread, unlike the VSL registrations and removals,
        // so it runs on the caller's thread.
        vslDataManager.destroyPreAppVoice(appKey);
    }

    @Override
    public void onAppDestroy() {
        // Clears the local VSL data before telling the service that the app is destroyed.
        vslDataManager.clear();
        ServiceProvider.provideVoice().onAppDestroy();
    }


    @Override
    public void handleCommand(String cmd, JSONObject jsonResult) {
        // Without an installed handler, the command is dropped silently.
        if (commandHandler != null) {
            commandHandler.handleCommand(cmd, jsonResult);
        }
    }

    @Override
    public void handleListenerEvent(VoiceListener listener, JSONObject jsonResult) {
        if (commandHandler != null) {
            commandHandler.handleListenerEvent(listener, jsonResult);
        }
    }
}
