/*
 * Holds one eagerly created, process-wide object that wires the out-app stack together. The static
 * block loads the native library once. initialize does nothing unless that load succeeded;
 * otherwise it builds the configuration, preferences, app connection, network layer and out-app
 * connection in that order, handing the shared preferences to the later ones. initialize must run
 * before post, because it creates the handler.
 */
package com.baidu.im.outapp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.im.frame.outapp.NetworkLayer;
import com.baidu.im.frame.outapp.OutAppConnection;
import com.baidu.im.frame.utils.ConfigUtil2;
import com.baidu.im.frame.utils.LogUtil2;
import com.baidu.im.frame.utils.PreferenceUtil2;
import com.baidu.im.outapp.connection.AppConnection;

/**
 * 应用的唯一实例;
 * 管理AppConnection，NetworkLayer，OutAppConnection的实例及配置信息的载入.
 *
 */
public class OutAppApplication {
    public static final String TAG = "OutAppApplication";
    /**
     * False when System.loadLibrary threw any Throwable, such as an UnsatisfiedLinkError;
     * initialize checks it and returns early if it is false.
     */
    private static boolean libraryLoaded = false;
    static {
        try {
            System.loadLibrary("hichannel-jni");
            libraryLoaded = true;
        } catch (Throwable ex) {
            LogUtil2.e(TAG, "loadlibrary failed");
            libraryLoaded = false;
        }
    }

    public static boolean isLibraryLoaded() {
        return libraryLoaded;
    }

    private static OutAppApplication instance = new OutAppApplication();

    private Context context;
    private AppConfig appInitializer;
    private PreferenceUtil2 preferenceStore = null;
    private AppConnection appConnection;
    private NetworkLayer networkLayer;
    private OutAppConnection frameApp;

    private Handler handler;

    /**
     * nextSeq increments before returning, so the first number returned is 9000101. Once seq
     * passes 99999100 it resets to baseSeq, and that call returns 9000100.
     */
    private int baseSeq = 9000100;
    private int seq = baseSeq;

    private String channelKey = null;

    public static synchronized OutAppApplication getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    private OutAppApplication() {
    }

    public OutAppConnection getFrameApp() {
        return frameApp;
    }

    public int nextSeq() {
        seq++;
        if (seq > 99999100) {
            seq = baseSeq;
        }
        return seq;
    }

    public void setChannelKey(String channelKey) {
        this.channelKey = channelKey;
    }

    public String getChannelKey() {
        return channelKey;
    }

    public NetworkLayer getNetworkLayer() {
        return networkLayer;
    }

    public void destroy() {
        if (appConnection != null) {
            appConnection.destroy();
            appConnection = null;
        }
        if (networkLayer != null) {
            networkLayer.destroy();
            networkLayer = null;
        }
        if (frameApp != null) {
            frameApp.destroy();
            frameApp = null;
        }

        this.context = null;
    }

    public void initialize(Context context) {
        if (!isLibraryLoaded()) {
            return;
        }

        // Bound to the main looper, so anything given to post runs on the main thread.
        handler = new Handler(Looper.getMainLooper());

        appInitializer = new AppConfig();
        appInitializer.init(context);

        preferenceStore = new PreferenceUtil2();
        preferenceStore.init(context, null);
        ConfigUtil2.load();

        // Keeps the application context rather than the caller's context, so the singleton does
        // not hold on to a shorter-lived one.
        this.context = context.getApplicationContext();

        appConnection = new AppConnection();
        appConnection.setPreferences(preferenceStore);

        try {
            networkLayer = new NetworkLayer(appInitializer, preferenceStore);
        } catch (Exception e) {
            LogUtil2.logMainProgressTagged(TAG,
                    "networkLayer initialize error." + e.getMessage());
            LogUtil2.e(TAG, e);
            // Leaves networkLayer and frameApp null, so getNetworkLayer and getFrameApp return
            // null after this failure.
            return;
        }

        frameApp = new OutAppConnection(networkLayer);
        // Links both ways: the out-app connection wraps the network layer, and the network layer
        // is then told about it.
        networkLayer.setOutAppConnection(frameApp);
    }

    public void post(Runnable run) {
        // Throws NullPointerException if initialize never ran or the native library failed to
        // load.
        handler.post(run);
    }

    public AppConnection getAppConnection() {
        return appConnection;
    }
}
