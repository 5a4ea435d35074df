/*
 * Runs a handshake over Bluetooth that leads a peer toward a Wi-Fi Direct link. One background
 * HandlerThread's handler receives messages whose arg1 is a service type and dispatches them.
 * Replies are built as ConnectMessage objects and posted to that same thread, which passes them to
 * the BluetoothServerManager created by startListener. The ready message triggers
 * sendWirelessType; a reply whose wireless type is 2 or 3 marks the link connected and requests
 * the Wi-Fi Direct device name; the name starts a P2P connect unless another Wi-Fi path is active;
 * an IP request is answered with the local P2P address. Connection detach and Wi-Fi enable events
 * repeat the name request while connected.
 */
package com.baidu.galdera.core.connect.bluetooth;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.vivo.VivoCarLinkManager;
import com.baidu.carlife.core.connect.ConnectManager2;
import com.baidu.carlife.core.connect.ConnectMessage;
import com.baidu.carlife.core.connect.wireless.ConnectionListener;
import com.baidu.carlife.core.connect.wireless.ConnectionManager;
import com.baidu.carlife.core.connect.wireless.WirelessStateNotifier;
import com.baidu.galdera.core.connect.wireless.wifip2p.WifiDirectDiscoverManager;
import com.baidu.galdera.core.mix.MixConnectManager;
import com.baidu.galdera.protobuf.GalderaWirlessInfoProto;
import com.baidu.galdera.protobuf.GalderaWirlessIpProto;
import com.baidu.galdera.protobuf.GalderaWirlessStatusProto;
import com.baidu.galdera.protobuf.GalderaWirlessTargetProto;

public class BluetoothWirelessManager implements ConnectionListener, WirelessStateNotifier.WirelessStateListener {
    public static final String TAG = "BluetoothWirlessMD";

    /**
     * Local codes used as arg1 by BluetoothConnection, separate from the large service types in
     * the switch below.
     */
    public static final int MSG_SEND_WIRELESS_TYPE = 10;
    public static final int MSG_DISCONNECT = 11;

    /**
     * Created on the first getInstance call.
     */
    private static BluetoothWirelessManager instance;
    private BluetoothServerManager listener;
    private boolean isConnect;
    /**
     * Declared before mHandler on purpose. Field initializers run in order, and mHandler's
     * initializer calls getLooper, which starts this thread; if the order were reversed, start
     * would be called on null.
     */
    private HandlerThread handlerThread = new HandlerThread("bluewirless");
    private String wifiDeviceName = null;
    private Handler mHandler = new Handler(getLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The cast runs before the switch; obj is null for MSG_SEND_WIRELESS_TYPE and
            // MSG_DISCONNECT, and those cases do not use it.
            ConnectMessage connectMessage = (ConnectMessage)msg.obj;
            LogUtil2.logAlways(TAG, "recv msg:type:" + msg.arg1);
            switch (msg.arg1) {
                case  MSG_SEND_WIRELESS_TYPE:
                    sendWirelessType();
                    break;

                case  MSG_DISCONNECT:
                    setConnect(false);
                    break;

                case  1081346:
                    handleWirelessType(connectMessage);
                    break;

                case  1081349:
                    handleWifiDirectName(connectMessage);
                    break;

                case  1081350:
                    sendWifiIp();
                    break;

                case  1081353:
                    handleGalderaStatus(connectMessage);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Registers for Wi-Fi state changes, which drive onStateChanged.
     */
    private BluetoothWirelessManager() {
        WirelessStateNotifier.getInstance().addListener(this);
    }

    /**
     * Also registers the new instance with ConnectionManager, once, when it is created.
     */
    public static BluetoothWirelessManager getInstance() {
        if (instance == null) {
            instance = new BluetoothWirelessManager();
            ConnectionManager.getInstance().addListener(instance);
        }
        return instance;
    }

    /**
     * Only the first call creates and starts the server. destory does not clear listener, so a
     * later call does nothing.
     */
    public void startListener() {
        if (listener == null) {
            LogUtil2.logAlways(TAG, "startListener");
            listener = new BluetoothServerManager(mHandler);
            listener.startServer();
        }
    }

    private void sendWirelessType() {
        LogUtil2.logAlways(TAG, "md sendWirlessType");
        ConnectMessage msg = new ConnectMessage(false);
        msg.setServiceType(1048577);
        msg.setData((byte[]) null);
        msg.setLength(0);
        sendMessage(msg);
    }

    /**
     * If parsing fails, wirelessType stays 0. That is neither 2 nor 3, so the message is only
     * logged. A type of 3 sets connected and sends the name request.
     */
    private void handleWirelessType(ConnectMessage msg) {
        int wirlessType = 0;
        int fre = 0;
        try {
            GalderaWirlessInfoProto.GalderaWirlessInfo info = GalderaWirlessInfoProto.GalderaWirlessInfo.parseFrom(msg.getData());
            wirlessType = info.getWirlessType();
            fre = info.getWifiFrequency();
        } catch (Exception e) {

        }

        LogUtil2.logAlways(TAG, "md recvWirlessType:" + wirlessType + " fre:" + fre);

        if ((2 == wirlessType) || (3 == wirlessType)) {
            setConnect(true);
            sendRequestWifiDirectName();
        }
    }

    public void sendRequestWifiDirectName() {
        LogUtil2.logAlways(TAG, "md sendRequestWifiDirectName");
        ConnectMessage msg = new ConnectMessage(false);
        msg.setServiceType(1048580);
        msg.setData((byte[]) null);
        msg.setLength(0);
        sendMessage(msg);
    }

    /**
     * The name is stored before the checks, so getWifiDeviceName returns it even when no P2P
     * connect starts. A Vivo Wi-Fi connection in progress or a box P2P mode skips the connect.
     */
    private void handleWifiDirectName(ConnectMessage msg) {
    	try {
        	GalderaWirlessTargetProto.GalderaWirlessTarget target = GalderaWirlessTargetProto.GalderaWirlessTarget.parseFrom(msg.getData());
        	wifiDeviceName = target.getWifiDeviceName();
            LogUtil2.logAlways(TAG, "md recvWifiDirectName:" + wifiDeviceName);
            boolean isVivoWifiConnecting = VivoCarLinkManager.getInstance().isWifiConnecting();
			if (isVivoWifiConnecting) {
				LogUtil2.logAlways(TAG, "current vivo wifi connect type: hotspot or box");
				return;
			}
			if (MixConnectManager.getInstance().isWifiP2pByBox()) {
				LogUtil2.logAlways(TAG, "current wifi connect type is box p2p");
				return;
			}
            LogUtil2.logAlways(TAG, "md start p2p connect");
            WifiDirectDiscoverManager.getInstance().connect(wifiDeviceName);
		} catch (Exception e) {
			LogUtil2.logAlways(TAG, "md handleWifiDirectName failed: " + e);
			
		}
    }

    /**
     * Answers the peer's request with the P2P address from ConnectManager2. The length is set to
     * the protobuf's serialized size so the connection writes the whole payload.
     */
    private void sendWifiIp() {
    	String ip = ConnectManager2.getInstance().getP2pAddress();
    	LogUtil2.logAlways(TAG, "md sendWifiIp: " + ip);
        ConnectMessage msg = new ConnectMessage(false);
        msg.setServiceType(1048583);

        GalderaWirlessIpProto.GalderaWirlessIp.Builder wifiTarget = GalderaWirlessIpProto.GalderaWirlessIp.newBuilder();
        wifiTarget.setWirlessip(ip);
        GalderaWirlessIpProto.GalderaWirlessIp info = wifiTarget.build();
        msg.setProtoData(info);
        msg.setLength(info.getSerializedSize());
        sendMessage(msg);
    }

    /**
     * May be called from any thread, because the send itself is posted to the handler thread.
     */
    public void sendGalderaStatus(int status) {
        LogUtil2.logAlways(TAG, "md sendGalderaStatus =" + status);
        ConnectMessage msg = new ConnectMessage(false);
        msg.setServiceType(1048584);
        GalderaWirlessStatusProto.GalderaWirlessStatus.Builder target = GalderaWirlessStatusProto.GalderaWirlessStatus.newBuilder();
        target.setStatus(status);
        GalderaWirlessStatusProto.GalderaWirlessStatus info = target.build();
        msg.setProtoData(info);
        msg.setLength(info.getSerializedSize());
        sendMessage(msg);
    }

    /**
     * A payload that fails to parse is ignored.
     */
    private void handleGalderaStatus(ConnectMessage msg) {
        try {
            GalderaWirlessStatusProto.GalderaWirlessStatus target = GalderaWirlessStatusProto.GalderaWirlessStatus.parseFrom(msg.getData());
            target.getStatus();
            LogUtil2.logAlways(TAG, "md recvWifiDirectName:");
        } catch (Exception e) {

        }
    }

    /**
     * Posting makes listener.send run on the handler thread, in order with incoming message
     * handling. Nothing is sent before startListener has run.
     */
    private void sendMessage(final ConnectMessage msg) {
        if (listener != null) {
            mHandler.post( new Runnable() {
                @Override
                public void run() {
                    listener.send(msg);
                }
            });
        }
    }

    /**
     * HandlerThread.getLooper blocks until the started thread has created its looper, so mHandler
     * gets a live looper.
     */
    public Looper getLooper() {
        handlerThread.start();
        return handlerThread.getLooper();
    }

    /**
     * After quit, messages posted to mHandler are no longer handled. The singleton instance itself
     * stays in place.
     */
    public void destory() {
        LogUtil2.logAlways(TAG, "destory");
        ConnectionManager.getInstance().removeListener(instance);
        WirelessStateNotifier.getInstance().removeListener(this);
        if (null != listener) {
            listener.disconnect();
        }

        if (handlerThread != null) {
            handlerThread.quit();
        }
    }

    public String  getWifiDeviceName() {
        return wifiDeviceName;
    }

    public boolean isConnect() {
        return isConnect;
    }

    /**
     * Written on the handler thread by the type reply and by MSG_DISCONNECT, and read by the
     * listener callbacks below.
     */
    public void setConnect(boolean connect) {
        LogUtil2.logAlways(TAG, "setConnect: " + connect);

        isConnect = connect;
    }

    /**
     * While connected, a detached connection repeats the name request, and its reply can start a
     * new P2P connect.
     */
    @Override
    public void onConnectionDetached() {
        if (isConnect) {
            sendRequestWifiDirectName();
        }
    }

    @Override
    public void onConnectionAttached() {

    }

	/**
	 * The name request is resent only when the state becomes enabled and the Bluetooth side is
	 * marked connected.
	 */
	@Override
	public void onStateChanged(boolean enable) {

		if (enable && isConnect()) {
			sendRequestWifiDirectName();
		}
	}
}
