/*
 * Keeps a registry of DirectReceiver objects keyed by class name, and one background HandlerThread
 * that runs every callback to them. Receivers push data through send, which maps the type and
 * calls BepSdkProxy.onReceive on the caller's thread. Data going the other way arrives in
 * onReceived and is posted to the handler for the receiver whose key matches. init must run before
 * onReceived or registerDirectReceiver, because it creates the handler. Receivers are told they
 * are connected once both init and setBootSuccess(true) have happened.
 */
package com.baidu.che.codriver.dcs;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.che.codriver.dcsservice.BepDcsType;
import com.baidu.che.voice.control.DirectReceiver;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class BridgeManager {
    private static final String TAG = "BridgeManager";

    private static class BridgeManagerHolder {
        private static final BridgeManager instance = new BridgeManager();
    }

    public static BridgeManager getInstance() {
        return BridgeManagerHolder.instance;
    }

    /**
     * Keys are fully qualified class names, so only one receiver per class is kept and a later
     * registration replaces an earlier one. Every access synchronizes on the map itself.
     */
    private HashMap<String, DirectReceiver> mReceivers =
            new HashMap<String, DirectReceiver>();

    /**
     * The thread and handler stay null until init creates them, and are never replaced afterward.
     */
    private HandlerThread mReceiverThread;
    private Handler mReceiverHandler;

    /**
     * Both flags must be true for a connection broadcast. Each setter calls updateConnectState, so
     * boot and init may happen in either order.
     */
    private boolean mIsInit;
    private boolean mIsBootSuccess;

    private BridgeManager() {
        mIsInit = false;
        mIsBootSuccess = false;
    }

    /**
     * Empty dto is dropped. Delivery iterates over a copy made under the lock, so receiver
     * callbacks run without holding it and concurrent register or unregister cannot disturb the
     * loop. Since keys are unique, at most one receiver matches pkg.
     */
    protected void onReceived(final String pkg,final String dto, final String data) {
        LogUtil2.d(TAG, "onReceived pkg:" + pkg + " direct:" + dto + " data:" + data);
        if (TextUtils.isEmpty(dto)) {
            return;
        }
        mReceiverHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Iterator<Map.Entry<String, DirectReceiver>> it;
                    synchronized (mReceivers) {
                        LogUtil2.d(TAG, "onReceived post mReceivers.size:" + mReceivers.size() + ", " + mReceivers);
                        it = new HashMap<String, DirectReceiver>(mReceivers).entrySet().iterator();
                    }
                    while (it.hasNext()) {
                        Map.Entry<String, DirectReceiver> entry = it.next();
                        String name = entry.getKey();
                        if(name.equals(pkg)) {
                            DirectReceiver receiver = entry.getValue();
                            receiver.onReceive(pkg, dto, data);
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    LogUtil2.e(TAG, "App has something wrong");
                }
            }
        });
    }

    /**
     * Setting false changes the flag but sends no disconnected notice.
     */
    protected void setBootSuccess(boolean bootSuccess) {
        mIsBootSuccess = bootSuccess;
        updateConnectState();
    }

    /**
     * Synchronized and idempotent, so concurrent or repeated calls create a single thread. It
     * always returns true.
     */
    public synchronized boolean init(Context context) {
        LogUtil2.d(TAG, "init version_name:4.1.1 build_time:202003031132 mIsInit:" + mIsInit);
        if (mIsInit) {
            return true;
        }
        mIsInit = true;
        if (mReceiverThread == null) {
            mReceiverThread = new HandlerThread("receiver-thread");
            mReceiverThread.start();
        }
        if (mReceiverHandler == null) {
            mReceiverHandler = new Handler(mReceiverThread.getLooper());
        }
        updateConnectState();
        return true;
    }

    /**
     * Each call made while both flags are true posts one broadcast of connected=true to a snapshot
     * of the receivers. For example, calling setBootSuccess(true) twice after init notifies every
     * receiver twice.
     */
    private synchronized void updateConnectState() {
        LogUtil2.d(TAG, "updateConnectState mIsInit:" + mIsInit + " mIsBootSuccess:" + mIsBootSuccess);
        if (mIsBootSuccess && mIsInit) {
            mReceiverHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        Iterator<Map.Entry<String, DirectReceiver>> it;
                        synchronized (mReceivers) {
                            it = new HashMap<String, DirectReceiver>(mReceivers).entrySet().iterator();
                        }

                        while (it.hasNext()) {
                            Map.Entry<String, DirectReceiver> entry = it.next();
                            DirectReceiver receiver = entry.getValue();
                            receiver.onConnectionStateChanged(true);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                        LogUtil2.e(TAG, "onServiceConnected exception. " + e);
                    }
                }
            });
        }
    }

    /**
     * Calls made before init are silently ignored. A registered receiver is told it is connected
     * right away, whether or not boot has succeeded.
     */
    public void registerDirectReceiver(final DirectReceiver receiver) {
        if (receiver == null || mReceiverHandler == null) {
            return;
        }

        String name = receiver.getClass().getName();
        LogUtil2.i(TAG, "registerDirectReceiver key:" + name + ", " + receiver);
        synchronized (mReceivers) {
            mReceivers.put(name, receiver);
        }

        mReceiverHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    receiver.onConnectionStateChanged(true);
                } catch (Throwable e) {
                    e.printStackTrace();
                    LogUtil2.e(TAG, "registerDirectReceiver error");
                }
            }
        });
    }

    private String getReceiverName(DirectReceiver receiver) {
        if (receiver == null) {
            return null;
        }
        return receiver.getClass().getName();
    }

    /**
     * Removal goes by class name, so it drops whichever instance of that class is registered, even
     * if it is not this one.
     */
    public void unregisterDirectReceiver(DirectReceiver receiver) {
        LogUtil2.d(TAG, "unregisterDirectReceiver receiver:" + receiver);
        if (receiver == null) {
            return;
        }

        String name = getReceiverName(receiver);

        synchronized (mReceivers) {
            mReceivers.remove(name);
        }
    }

    /**
     * Returns false only for a null type or empty data, and true otherwise whatever happens
     * downstream. The receiver's class name becomes the pkg seen by BepSdkProxy, or null for a
     * null receiver.
     */
    public boolean send(DirectReceiver receiver, DcsType type, String data) {
        LogUtil2.d(TAG, "sendCommand :" + type);
        if (type == null || TextUtils.isEmpty(data)) {
            return false;
        }
        // DCS_EVENT is the default, so only ClientContext maps to anything else.
        BepDcsType dcsType = BepDcsType.DCS_EVENT;

        if (type == DcsType.Directive) {
            dcsType = BepDcsType.DCS_EVENT;
        } else if (type == DcsType.Event) {
            dcsType = BepDcsType.DCS_EVENT;
        } else if (type == DcsType.Query) {
            dcsType = BepDcsType.DCS_EVENT;
        } else if (type == DcsType.ClientContext) {
            dcsType = BepDcsType.DCS_CLIENT_CONTEXT;
        }
        BepSdkProxy.getInstance().onReceive(getReceiverName(receiver), dcsType, data);
        return true;
    }

    /**
     * getValue supplies the dto string passed to receivers. BepSdkProxy.send always uses
     * Directive's value, "dcs_directive".
     */
    public enum DcsType {
        Directive("dcs_directive"),
        /**
         * 事件
         */
        Event("dcs_event"),
        /**
         * 查询
         */
        Query("query"),
        /**
         * 客户端上下文信息
         */
        ClientContext("dcs_client_context");

        private String mValue;

        DcsType(String value) {
            mValue = value;
        }

        public String getValue() {
            return mValue;
        }
    }
}
