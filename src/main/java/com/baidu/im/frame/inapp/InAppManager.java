/*
 * Process-wide singleton that builds and holds the in-app messaging components. setupChannel
 * prepares preferences and the session. initialize then creates storage, the outbox, the channel
 * manager and the result dispatcher, and other code reaches them through the getters. It also
 * tracks the last activity time, a time delta and a connected flag, and forwards network status
 * changes to a single listener. destroy stops the components and nulls them, so setup can build
 * them again.
 */
package com.baidu.im.frame.inapp;

import android.content.Context;

import com.baidu.im.channel.MessageFacade;
import com.baidu.im.transaction.InAppTransactionFlow;
import com.baidu.im.frame.NetworkChannel;
import com.baidu.im.frame.utils.ConfigUtil2;
import com.baidu.im.frame.utils.LogUtil2;
import com.baidu.im.frame.utils.PreferenceHolder;
import com.baidu.im.frame.utils.PreferenceUtil2;
import com.baidu.im.outapp.network.ProtocolConverter;
import com.baidu.im.sdk.IMessageResultCallback;

/**
 * 应用启动和初始化的类
 *
 */
public class InAppManager {
    // singleton
    private static InAppManager instance = new InAppManager();

    private Context context;
    private SessionApi connection;
    private ChannelManager channelManager;
    private InAppTransactionFlow outbox;
    private ResultDispatcher resultDispatcher;

    private MessageFacade storage;

    /**
     * Set from outside through setConnected; reading it through isConnected() can also start a
     * connect request.
     */
    private boolean isConnected = false;
    private NetworkStatusListener statusListener = null;

    private boolean ready;

    /**
     * Kept so that a session created later by setupChannel still gets the listener when
     * setStatusCallback ran first.
     */
    private SessionApi.StatusListener statusCallback;

    private PreferenceUtil2 preferences;

    private Scheduler scheduler;

    /**
     * Zero until markActivity is first called, so isInactive reports true before any activity is
     * recorded.
     */
    private long lastActivityTime = 0;

    private long timeDelta = 0;

    private InAppManager() {
        scheduler = new Scheduler();
        preferences = PreferenceHolder.getInstance().getPreferences();
    }

    /**
     * Needs setupChannel for the session and initialize for channelManager. The connect request is
     * skipped while the session reports Connected.
     */
    public void ensureConnected() {
        if (getConnection().getNetworkStatus() != NetworkChannel.NetworkChannelStatus.Connected) {
            channelManager.ensureConnected();
        }
    }

    public void markActivity() {
        lastActivityTime = System.currentTimeMillis();
    }

    public void setTimeDelta(long delta) {
        timeDelta = delta;
    }

    public long getTimeDelta() {
        return timeDelta;
    }

    public boolean isInactive() {
        // The threshold is 1000 * 60 * 5 = 300000 ms, so the last activity 300001 ms ago counts as
        // inactive, and exactly 300000 ms ago does not.
        return (System.currentTimeMillis() - lastActivityTime) > (1000 * 60 * 5);
    }

    public void setStatusListener(NetworkStatusListener listener) {
        statusListener = listener;
    }

    public void notifyStatusChanged(NetworkChannel.NetworkChannelStatus status) {
        if (statusListener != null) {
            statusListener.onNetworkStatusChanged(status);
        }
    }

    public static synchronized InAppManager getInstance() {
        return instance;
    }

    public PreferenceUtil2 getPreferences() {
        return preferences;
    }

    public void setupChannel(Context context, String aid) {
        // A null context or a null or empty aid leaves preferences and the session untouched.
        if (context == null || aid == null || aid.isEmpty()) return;
        if (preferences != null) {
            // Preferences are initialized before the session is built because AppSession.init
            // receives them.
            preferences.init(context, aid);
        }

        if (preferences == null) {
            LogUtil2.logMainProgress("TeT@@@@@@@");
            return;
        }

        // The session is built only once, and later calls keep it until destroy clears the
        // reference.
        if (connection == null) {
            // The application context is stored, not the caller's context.
            this.context = context.getApplicationContext();
            connection = new AppSession();
            connection.init(aid, preferences);
            connection.setStatusListener(statusCallback);
        }
    }

    public void initialize(Context context, String aid, IMessageResultCallback notification, IMessageResultCallback callback) {
        try {
            /**
             * mPreferences 单例， 需要手动初始化
             */
            LogUtil2.logMainProgress("InAppApplication initializing... " + instance.hashCode());
            if (context == null || aid == null || aid.isEmpty()) return;
            setupChannel(context, aid);

            if (preferences == null) {
                LogUtil2.logMainProgress("Error in mPreference is null !");
            }

            storage = new MessageFacade();
            storage.initialize();
            // The outbox takes both preferences and storage, so it has to come after both.
            outbox = new InAppTransactionFlow(preferences, storage);

            channelManager = new ChannelManager();
            channelManager.setPreferences(preferences);

            setReady(true);

            // The dispatcher must exist before setResultCallbacks, which calls straight into it.
            resultDispatcher = new ResultDispatcher();
            setResultCallbacks(notification, callback);

            ConfigUtil2.load();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * initialize passes its notification argument first and its callback argument second.
     */
    public void setResultCallbacks(IMessageResultCallback callback, IMessageResultCallback handler) {
        resultDispatcher.setCallbacks(callback, handler);
    }

    public Context getContext() {
        return context;
    }

    public MessageFacade getStorage() {
        return storage;
    }

    public ChannelManager getChannelManager() {
        return channelManager;
    }

    public SessionApi getConnection() {
        return connection;
    }

    public InAppTransactionFlow getOutbox() {
        return outbox;
    }

    public Scheduler getScheduler() {
        return scheduler;
    }

    public ResultDispatcher getResultDispatcher() {
        return resultDispatcher;
    }

    public void setStatusCallback(SessionApi.StatusListener callback) {
        statusCallback = callback;
        if (connection != null) {
            connection.setStatusListener(callback);
        }
    }

    public boolean isConnected() {
        // Only the flag's current value is returned, so a connect request started here is not
        // reflected in this call's result.
        if (!isConnected) {
            LogUtil2.logIm("is connect is called in sdk");
            channelManager.ensureConnected();
        }
        return isConnected;
    }

    public void setConnected(boolean isConnected) {
        this.isConnected = isConnected;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean isReady) {
        ready = isReady;
    }

    public void setProtocolConverterFlag(boolean flag) {
        // This writes a static field, so it affects every ProtocolConverter use in the process.
        ProtocolConverter.flag = flag;
    }

    public void destroy() {
        // Each component is stopped and cleared only if present, so destroy also works before
        // initialize or when called twice.
        if (resultDispatcher != null) {
            resultDispatcher.stop();
            resultDispatcher = null;
        }

        if (storage != null) {
            storage.destroy();
            storage = null;
        }

        if (channelManager != null) {
            channelManager.destroy();
            channelManager = null;
        }

        if (outbox != null) {
            outbox.destroy();
            outbox = null;
        }

        if (connection != null) {
            // The connection reference is cleared, so setupChannel builds a new one after
            // destroy.
            connection.destroy();
            connection = null;
        }

        // The scheduler is created in the constructor and is stopped here but not replaced.
        scheduler.stop();
        context = null;
    }

}
