/*
 * Connects this phone over Wi-Fi Direct to a peer found by its device name and hands the group
 * owner address to the connection layer. connect() checks that no SDK connection exists and that
 * Wi-Fi is on, then queues the name to a background handler as message 100. connectDevice()
 * registers this receiver, resets state, and starts timed peer discovery with a 30-second stop
 * message. The peers broadcast picks the first peer with the wanted name for connectToDevice(). A
 * formed-group broadcast then marks STATE_CONNECTED and passes the address with a JSON payload.
 * mConnectionState is shared by the receiver, the timer thread and P2P callbacks; release() undoes
 * registration and stops P2P work.
 */
package com.baidu.galdera.core.connect.wireless.wifip2p;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.net.wifi.WpsInfo;
import android.net.wifi.p2p.WifiP2pConfig;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;

import com.baidu.galdera.core.CommonParams;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.galdera.core.GaldeRaSettings;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.carlife.core.connect.ConnectManager;
import com.baidu.carlife.core.connect.ConnectManager2;
import com.baidu.galdera.core.connect.bluetooth.BluetoothWirelessManager;
import com.baidu.galdera.core.connect.bluetooth.PermissionChecker;
import com.baidu.carlife.core.connect.wireless.ConnectionListener;
import com.baidu.carlife.core.connect.wireless.ConnectionManager;
import com.baidu.galdera.core.connect.wireless.bluetooth.BluetoothDiscoverManager;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

public class WifiDirectDiscoverManager extends BroadcastReceiver implements ConnectionListener {
    private static volatile WifiDirectDiscoverManager instance;
    public static final String TAG = "[wifi-direct]";
    /**
     * 初始状态
     */
    public static final int STATE_IDLE = 0;
    /**
     * 完成握手，并初始化连接
     */
    public static final int STATE_CONNECTED = 1;
    /**
     * 正在连接
     */
    public static final int STATE_CONNECTING = 2;

    /**
     * Every write goes through the synchronized setConnectionState; the field is volatile so the
     * timer thread and receiver read the latest value without locking.
     */
    private volatile int mConnectionState = STATE_IDLE;
    /**
     * Doubles as the "receiver registered" flag: registerReceiver2 sets it, and release() clears
     * it after unregistering.
     */
    private IntentFilter mIntentFilter = null;
    private WifiP2pManager wifiP2pManager;
    private WifiP2pManager.Channel channel;
    private WifiP2pHandler handler;
    private WifiDirectDiscoverTask taskQueue;
    /**
     * Snapshot of the last peer list, refilled on each peers broadcast while no connection is up.
     */
    private List peers = new ArrayList();
    /**
     * Target peer name: set by connectDevice, cleared by release, and compared exactly against
     * peer names.
     */
    private volatile String connectingDeviceName = null;
    private WifiManager wifiManager = null;
    /**
     * Latest this-device broadcast value, used only for wifiP2pName in the payload.
     */
    private WifiP2pDevice thisDevice = null;

    /**
     * Set by connectDevice and cleared by release's getAndSet, so release tears down once per
     * attempt and otherwise does nothing.
     */
    private AtomicBoolean isConnecting = new AtomicBoolean(false);

    /**
     * These timestamps feed only log lines: discovery start to connect start, connect call to
     * group formed, and group formed to socket attach.
     */
    private long discoverStartTime = 0;
    private long connectStartTime = 0;
    private long connectStartTimeMs = 0;
    private long connectedTime = 0;

    /**
     * Started in the constructor; setVideoMode(true) quits it and nulls the field, and
     * setVideoMode(false) builds a new one.
     */
    HandlerThread handlerThread = new HandlerThread("wifiDirectThread");

    /**
     * With period 2000 ms and max 10, discovery rounds fall at 0, 2000 … 18000 ms, and the timer
     * stops itself on the tick at 20000 ms.
     */
    private static final long DISCOVER_PERIOD_MS = 2000;
    private static final int MAX_DISCOVER_COUNT = 10;
    private Timer discoverTimer = null;
    private TimerTask discoverTimerTask = null;
    private int discoverCount = 0;

    /**
     * Optional, and null-checked at every use.
     */
    private WifiDirectCallback callback;

    public void setCallback(WifiDirectCallback callback) {
        this.callback = callback;
    }

    /**
     * Double-checked lazy singleton; volatile publishes the fully built object, and the first call
     * builds it from GaldeRaContext.getInstance().
     */
    public static WifiDirectDiscoverManager getInstance(){
        if (instance == null) {
            synchronized (WifiDirectDiscoverManager.class) {
                if (instance == null) {
                    instance = new WifiDirectDiscoverManager(GaldeRaContext.getInstance());
                }
            }
        }
        return instance;
    }

    /**
     * Channel callbacks are delivered on the main looper, while handler messages run on
     * handlerThread. The channel listener reinitializes the channel and passes itself again, so
     * later disconnects are handled too. Registering with ConnectionManager routes attach and
     * detach events here for the object's lifetime.
     */
    private WifiDirectDiscoverManager(Context context){
        wifiP2pManager = (WifiP2pManager)context.getSystemService(Context.WIFI_P2P_SERVICE);
        channel = wifiP2pManager.initialize(context, Looper.getMainLooper(),new WifiP2pManager.ChannelListener(){
            @Override
            public void onChannelDisconnected() {
                channel = wifiP2pManager.initialize(context, Looper.getMainLooper(), this);
            }
        });
        // The thread must be running before getLooper() on the next line can return its looper.
        handlerThread.start();
        handler = new WifiP2pHandler(handlerThread.getLooper());
        taskQueue = new WifiDirectDiscoverTask(wifiP2pManager, channel);
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        ConnectionManager.getInstance().addListener(this);
    }

    /**
     * The guard skips only a repeat of the same name during an active attempt. For example, with
     * state CONNECTING for "A", a call for "B" proceeds and resets the state to IDLE. deviceName
     * must be non-null, since equals is called on it.
     */
    public void connectDevice(String deviceName){
        if(getConnectionState() != STATE_IDLE &&  deviceName.equals(connectingDeviceName)){
            LogUtil2.logAlways(TAG, "current connect state: " + getConnectionState() + ", so return." );
            return;
        }

        if (callback != null) {
            callback.startConnect();
        }

        LogUtil2.logAlways(TAG, "connect(), deviceName: " + deviceName);
        registerReceiver2();
        connectingDeviceName = deviceName;
        // Reset before the timer starts, because its first tick runs at once and stops the timer
        // if the state is not IDLE.
        setConnectionState(STATE_IDLE);
        startDiscoverTimer();
        isConnecting.set(true);
        // Removing first keeps one pending stop message, so the 30-second limit counts from this
        // latest call; a successful connect request removes it.
        TouchMessageDispatcher.removeMessages(CommonParams.MSG_WIFI_DIRECT_STOP_DISCOVERY);
        TouchMessageDispatcher.dispatchWithDelay(CommonParams.MSG_WIFI_DIRECT_STOP_DISCOVERY, 30 * 1000);//30秒超时
        discoverStartTime = System.currentTimeMillis();
    }

    /**
     * Does nothing while the SDK reports a connection. With Wi-Fi off, only enableWifi runs and
     * the name is dropped, so connect must be called again once Wi-Fi is on.
     */
    public void connect(String deviceName){
        if (GaldeRaSdk.getInstance().isConnected()) {
            return;
        }
        if(isWifiEnabled2()){
            Message msg = handler.obtainMessage();
            msg.what = 100;
            msg.obj = deviceName;
            handler.sendMessage(msg);
        }else{
            LogUtil2.logAlways(TAG, "openWifi");
            enableWifi();
        }
    }

    /**
     * Message 101 goes through the same handler as connect requests, so it is queued behind any
     * pending message 100.
     */
    private void postStopDiscover(){
        Message msg = handler.obtainMessage();
        msg.what = 101;
        handler.sendMessage(msg);
    }

    /**
     * getAndSet makes this run once per attempt. Unregistering is wrapped because Android throws
     * for a receiver that is not registered; the filter is cleared either way, so
     * registerReceiver2 can register again.
     */
    public void release(){
        if(isConnecting.getAndSet(false)){
            if(this.mIntentFilter != null){
                try {
                    LogUtil2.logAlways(TAG, "unregisterReceiver, this: ", this);
                    GaldeRaContext.getInstance().unregisterReceiver(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.mIntentFilter = null;
            }
            // Runs the stop sequence (remove group, cancel connect, stop discovery) before
            // returning to IDLE with no target name.
            taskQueue.stopDiscover();
            setConnectionState(STATE_IDLE);
            connectingDeviceName = null;
        }
    }

    /**
     * A stop message is posted in both modes. Leaving video mode rebuilds the handler thread if
     * needed and reports a disconnect for an attempt still CONNECTING. It also refreshes the BLE
     * scan and, when the Bluetooth link is up, asks again for the Wi-Fi Direct name.
     */
    public void setVideoMode(boolean videoMode){
        if (!videoMode && handlerThread == null) {
            handlerThread = new HandlerThread("wifiDirectThread");
            handlerThread.start();
            handler = new WifiP2pHandler(handlerThread.getLooper());
        }
        postStopDiscover();
        if (!videoMode) {
            if (callback != null && getConnectionState() == STATE_CONNECTING) {
                callback.onConnectStateChanged(false);
            }
            BluetoothDiscoverManager.getInstance().refreshScan();
            if (BluetoothWirelessManager.getInstance().isConnect()) {
                BluetoothWirelessManager.getInstance().sendRequestWifiDirectName();
            }
        } else {
            if (handlerThread != null) {
                // quitSafely still delivers messages already due, so the stop message posted above
                // is handled before the thread ends.
                handlerThread.quitSafely();
                handlerThread = null;
            }
        }
    }

    public int getConnectionState() {
        return mConnectionState;
    }

    /**
     * Registers for the four P2P broadcasts only while mIntentFilter is null, so repeated
     * connectDevice calls never register twice.
     */
    public void registerReceiver2(){
        if (this.mIntentFilter == null) {
            this.mIntentFilter = new IntentFilter();
            this.mIntentFilter.addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION);
            this.mIntentFilter.addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION);
            this.mIntentFilter.addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION);
            this.mIntentFilter.addAction(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION);
            GaldeRaContext.getInstance().registerReceiver(this, this.mIntentFilter);
            LogUtil2.logAlways(TAG, "registerReceiver, this: ", this );
        }
    }

    /**
     * Synchronized on the same monitor as connectToDevice, so a state write cannot interleave with
     * that method's check-and-set.
     */
    public synchronized void setConnectionState(int connectionState) {
        LogUtil2.logAlways(TAG, "connectionState: " + connectionState);
        this.mConnectionState = connectionState;
    }



    /**
     * Runs on the main thread for the four registered P2P actions.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        switch (action) {
            case WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION: {
                // Only logged; any value other than ENABLED, including the -1 default, takes the
                // disabled branch.
                int state = intent.getIntExtra(WifiP2pManager.EXTRA_WIFI_STATE, -1);
                if (state == WifiP2pManager.WIFI_P2P_STATE_ENABLED) {
                    LogUtil2.logAlways(TAG, "--- WifiBroadReceive : WIFI_P2P_STATE_ENABLED" + " state");
                } else {
                    LogUtil2.logAlways(TAG, "--- WifiBroadReceive : WIFI_P2P_STATE_DISABLED");
                }
                break;
            }
            case WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION: {
                WifiP2pDeviceList newPeers = intent.getParcelableExtra(WifiP2pManager.EXTRA_P2P_DEVICE_LIST);
                // Peer updates are ignored while a GaldeRa connection is already up.
                if (ConnectManager.getInstance().isConnected()) {
                    return;
                }
                // Replaces the whole list on each broadcast rather than merging.
                peers.clear();
                peers.addAll(newPeers.getDeviceList());
                for (int i = 0; i < peers.size(); ++i){
                    WifiP2pDevice device = (WifiP2pDevice)peers.get(i);
                    // With no target name, the loop skips every peer and nothing is connected.
                    if(TextUtils.isEmpty(connectingDeviceName)){
                        continue;
                    }
                    // The first exact, case-sensitive match wins. With target "CarA" and peers X,
                    // CarA, CarA, only the first CarA is connected and the loop stops.
                    if(device.deviceName.equals(connectingDeviceName)){
                        LogUtil2.logAlways(TAG, "dump device : " + device.deviceName + ", address: " + device.deviceAddress);
                        connectToDevice(device);
                        break;
                    }
                }
                break;
            }
            case WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION: {
                WifiP2pInfo info = intent.getParcelableExtra(WifiP2pManager.EXTRA_WIFI_P2P_INFO);
                LogUtil2.logAlways(TAG, "WifiDirectManager WIFI_P2P_CONNECTION_CHANGED_ACTION, info: " + info.toString());
                if(info != null && info.groupFormed){
                    if (callback != null) {
                        callback.onConnectStateChanged(true);
                    }
                    connectedTime = System.currentTimeMillis();
                    LogUtil2.logAlways(TAG, "wifi p2p connected time: " + (connectedTime - connectStartTimeMs), " ms");
                    setConnectionState(STATE_CONNECTED);
                    ConnectManager2.getInstance().setRemoteAddressAndPayload(info.groupOwnerAddress, buildDeviceInfoJson());
                } else {
                    // A broadcast without a formed group resets only a CONNECTED link to IDLE and
                    // restarts the BLE scan; during CONNECTING it leaves the state unchanged.
                    if (getConnectionState() == STATE_CONNECTED) {
                        setConnectionState(STATE_IDLE);
                        BluetoothDiscoverManager.getInstance().refreshScan();
                    }
                }
                break;
            }
            case WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION: {
                // Cached for buildDeviceInfoJson; stays null until the first such broadcast.
                thisDevice = intent.getParcelableExtra(WifiP2pManager.EXTRA_WIFI_P2P_DEVICE);
                break;
            }
        }
    }

   /**
    * Starts only from IDLE, so a second matching peers broadcast during an attempt is ignored.
    * groupOwnerIntent 0 is the lowest bid to own the group, so the peer normally becomes group
    * owner, and its address later arrives as groupOwnerAddress. WPS uses push-button setup.
    */
   @SuppressLint("MissingPermission")
   private synchronized void connectToDevice(WifiP2pDevice wifiP2pDevice) {
       if (mConnectionState != STATE_IDLE) {
           return;
       }
       connectStartTime = System.currentTimeMillis();
       LogUtil2.logAlways(TAG, "wifi p2p discover time: " + (connectStartTime - discoverStartTime), " ms");
       setConnectionState(STATE_CONNECTING);
       WifiP2pConfig config = new WifiP2pConfig();
       config.groupOwnerIntent = 0;
       config.deviceAddress = wifiP2pDevice.deviceAddress;
       config.wps.setup = WpsInfo.PBC;
       connectStartTimeMs = System.currentTimeMillis();
       wifiP2pManager.connect(channel, config, new WifiP2pManager.ActionListener() {
           @Override
           public void onSuccess() {
               LogUtil2.logAlways(TAG, "WifiP2pManager connect success");
               ConnectManager2.getInstance().setConnectType(9);
               // onSuccess means the request was accepted, and completion arrives as a connection
               // broadcast. Meanwhile the 30-second stop message from connectDevice is cancelled.
               TouchMessageDispatcher.removeMessages(CommonParams.MSG_WIFI_DIRECT_STOP_DISCOVERY);
           }
           @Override
           public void onFailure(int reason) {
               LogUtil2.logAlways(TAG, "WifiP2pManager connect failed, reason: " + reason);
               // Back to IDLE so a later matching peers broadcast can retry; the discovery timer
               // may already have stopped itself once the state left IDLE.
               setConnectionState(STATE_IDLE);
           }
       });
   }

    /**
     * 判断wifi是否开启
     * @return wifi开启: true, wifi未开启: false
     */
    private boolean isWifiEnabled2(){
        // A missing WifiManager counts as Wi-Fi off.
        if (wifiManager == null) {
            LogUtil2.debug(TAG, "get Wifi manager error");
            return false;
        }
        return wifiManager.isWifiEnabled();
    }

    /**
     * 尝试打开wifi
     * @return 打开成功:true, 打开失败:false
     */
    public boolean enableWifi(){
        if (wifiManager == null) {
            LogUtil2.logAlways(TAG, "get Wifi manager error");
            return false;
        }

        if (!PermissionChecker.getInstance().hasPermission(Manifest.permission.ACCESS_WIFI_STATE)) {
            LogUtil2.error(TAG, "nor current process has " + Manifest.permission.ACCESS_WIFI_STATE);
            return false;
        }

        // Checks run in order: no manager, missing permission, then already on, which returns true
        // without change.
        if (wifiManager.isWifiEnabled()) {
            LogUtil2.logAlways(TAG, "isWifiEnabled(): true");
            return true;
        }
        // Without privacy consent, Wi-Fi is never switched on and false is returned; with it, the
        // result of setWifiEnabled is returned.
        if (GaldeRaSettings.getInstance().isPrivacyAgreed()) {
            LogUtil2.logAlways(TAG, "setWifiEnabled(true)");
            return wifiManager.setWifiEnabled(true);
        }
        return false;
    }

    /**
     * Payload sent with the group owner address, for example
     * {"deviceInfo":{"bluetoothName":"...","wifiP2pName":""},"carlifehost":"galdera"}. wifiP2pName
     * is empty until a this-device broadcast arrives, and Gson omits a null bluetoothName.
     */
    private String buildDeviceInfoJson() {

        WifiP2pUdpHelpModel wifiP2pUdpHelpModel = new WifiP2pUdpHelpModel();
        WifiP2pUdpHelpModel.DeviceInfo deviceInfo = new WifiP2pUdpHelpModel.DeviceInfo();
        deviceInfo.setBluetoothName(Settings.Secure.getString(GaldeRaContext.getInstance().getContentResolver(), "bluetooth_name"));
        deviceInfo.setWifiP2pName((thisDevice != null ? thisDevice.deviceName : ""));
        wifiP2pUdpHelpModel.setDeviceInfo(deviceInfo);
        return new Gson().toJson(wifiP2pUdpHelpModel);
    }


    /**
     * When CONNECTED, this only logs the time from group formed to attach, and only during an
     * active attempt. In any other state, an attached connection stops P2P work via message 101.
     */
    @Override
    public void onConnectionAttached() {
        if (getConnectionState() == STATE_CONNECTED) {
            if (isConnecting.get()) {
                LogUtil2.logAlways(TAG, "wifi p2p socket time: " + (System.currentTimeMillis() - connectedTime), " ms");
            }
        } else {
            postStopDiscover();
        }
    }

    @Override
    public void onConnectionDetached() {
        // Every detach posts the stop message, whatever the state.
        postStopDiscover();
    }

    /** 每2秒重新发现一次设备，最多10次 **/
    private void startDiscoverTimer() {
        LogUtil2.logAlways(TAG, "onDiscoverPeersTimeTask start");
        // Cancels any earlier timer so repeated connectDevice calls never leave two running; each
        // Timer owns a thread that cancel() ends.
        if(discoverTimer != null){
            discoverTimer.cancel();
            discoverTimer = null;
        }

        if(discoverTimerTask != null){
            discoverTimerTask.cancel();
            discoverTimerTask = null;
        }
        discoverCount = 0;
        discoverTimer = new Timer();
        discoverTimerTask = new TimerTask(){
            @Override
            public void run() {
                // Counted before the check: ticks 1-10 start discovery, and tick 11 or any
                // non-IDLE state stops the timer.
                ++discoverCount;
                if(getConnectionState() != STATE_IDLE || discoverCount > MAX_DISCOVER_COUNT){
                    stopDiscoverTimer();
                } else {
                    taskQueue.startDiscover();
                }
            }
        };

        discoverTimer.schedule( discoverTimerTask, 0, DISCOVER_PERIOD_MS);
    }

    /**
     * Also called from the timer's own thread inside run(); cancelling there ends the timer after
     * the current tick.
     */
    private void stopDiscoverTimer(){
        LogUtil2.logAlways(TAG, "onStopDiscoverPeersTimeTask end");
        if(discoverTimer != null){
            discoverTimer.cancel();
            discoverTimer = null;
        }

        if(discoverTimerTask != null){
            discoverTimerTask.cancel();
            discoverTimerTask = null;
        }
    }

    /**
     * startConnect fires for each new attempt in connectDevice. onConnectStateChanged gets true
     * when a group forms, and false when video mode ends during an attempt.
     */
    public interface WifiDirectCallback {
        void onConnectStateChanged(boolean isConnected);

        void startConnect();
    }

}
