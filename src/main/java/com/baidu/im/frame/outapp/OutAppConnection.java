/*
 * Bridges a ChannelConnection and a client in another process over Android Messenger IPC. Incoming
 * messages run on a dedicated HandlerThread and are routed by their what code: 0 forwards an up
 * packet, 2 answers with network status, 1003 reconnects. Each incoming message's replyTo becomes
 * the client messenger that later packets, channel status and channel key are sent to. The
 * constructor calls start, so getBinder can be handed out right away; destroy quits the looper
 * thread. sendUserPresent sets a flag that makes the next reconnect request do a full reconnect
 * instead of a plain connect.
 */
package com.baidu.im.frame.outapp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import com.baidu.im.frame.ChannelConnection;
import com.baidu.im.frame.NetworkChannel;
import com.baidu.im.frame.pb.ObjDownPacket;
import com.baidu.im.frame.pb.ObjUpPacket;
import com.baidu.im.frame.utils.LogUtil2;
import com.baidu.im.outapp.OutAppApplication;
import com.google.protobuf.micro.InvalidProtocolBufferMicroException;

import java.io.IOException;

public class OutAppConnection implements OutAppSender {
	public static final String TAG = "OutAppConnection";

	/**
	 * Supplies the channel status when a caller passes null status bytes.
	 */
	private ChannelConnection connection = null;

	/**
	 * Wraps handler; its binder is what clients use to reach this object.
	 */
	private Messenger outMessenger;
	private HandlerThread handlerThread;
	private Handler handler;


	/**
	 * Set by sendUserPresent and cleared by the next reconnect request.
	 */
	private boolean userPresent = false;

	/**
	 * Runs on the HandlerThread; returning true marks every message as handled.
	 */
	private final Handler.Callback messageCallback = new Handler.Callback() {

		@Override
		public boolean handleMessage(Message message) {
            LogUtil2.logMainProgress("outapp receive from inapp, message=" + message + " on thread " + Thread.currentThread().getName());
            dispatchMessage(message);
			return true;
		}
	};

	/**
	 * Last replyTo seen in dispatchMessage; null until the first message arrives or after a failed
	 * send to it.
	 */
	private Messenger clientMessenger = null;
	public OutAppConnection(ChannelConnection connection) {
        this.connection = connection;
		start();
	}

	public void start() {
		// Locking on messageCallback keeps start and destroy from racing; a second start reuses
		// the running thread but still wraps it in a fresh Messenger.
		synchronized (messageCallback) {
			if (handlerThread == null) {
				handlerThread = new HandlerThread("OutAppMessengerThread");
				handlerThread.start();
				handler = new Handler(handlerThread.getLooper(), messageCallback);
			}
		}
		outMessenger = new Messenger(handler);
	}

	public IBinder getBinder() {
        LogUtil2.logMainProgress("dynamicLoader1 intent="+ outMessenger.getBinder());
		return outMessenger.getBinder();
	}


	private byte[] getChannelStatusBytes(){
		// Gives the enum name as bytes, for example "Connected", the same form checkNetwork parses
		// back with valueOf.
		return connection.getChannelStatus().name().getBytes();
	}
	@Override
	public void sendNetworkChange(byte[] channelStatusBytes,Messenger messenger) {
		LogUtil2.i(TAG,"send networkchange to inapp");

		// A null target falls back to the last known client.
		Messenger outMessenger = messenger;
		if(outMessenger == null){
			 outMessenger = clientMessenger;
		}
		sendMessage(1, "channelStatus", channelStatusBytes != null ? channelStatusBytes : getChannelStatusBytes(), outMessenger);
	}

	@Override
	public void sendPacket(int seq, int appId, byte[] content) {
		LogUtil2.i(TAG,"send packet to inapp");
		// seq and appId are not sent; only the raw bytes go out under key "packet" with what 0.
		sendMessage(0, "packet", content, clientMessenger);
	}

	@Override
	public void sendChannelKey(byte[] channelKey,Messenger messenger) {
		LogUtil2.i(TAG,"send channelkey to inapp");

		Messenger outMessenger = messenger;
		if(outMessenger == null){
			 outMessenger = clientMessenger;
		}
		sendMessage(3, "channelKey", channelKey, outMessenger);
	}

	public void sendMessage(int msgTag, String bundleKey, byte[] datas, Messenger messenger) {
		Message message = Message.obtain();
		message.what = msgTag;
		// With null data the message carries no Bundle, as for the user-present notice.
		if (datas != null) {
			Bundle data = new Bundle();
			data.putByteArray(bundleKey, datas);
			message.setData(data);
		}

        // Without a target the message is dropped rather than queued.
        if (messenger == null) {
            LogUtil2.logMainProgressTagged(TAG, "sendMessage: messenger is null, discard this message!!!");
            return;
        }

        try {
            messenger.send(message);
            LogUtil2.logMainProgressTagged(TAG, "sendMessage: messenger = " + messenger.hashCode());
        } catch (RemoteException e) {
            // A failed send may drop the stored client so later sends stop using it.
            handleSendError(e, messenger);
        }
	}

	public void initialize() {

	}

	public void destroy() {
		synchronized (messageCallback) {
			if (handlerThread != null) {
				handlerThread.quit();
				handlerThread = null;
			}
		}
	}


    private void dispatchMessage(Message message) {
        try {
            if (message == null) {
                return;
            }
            Context context = OutAppApplication.getInstance()
                    .getContext();

            if (context == null) {
                return;
            }
            // A different client only gets a log line; the switch to it still happens below.
            if (message.replyTo != null
                    && clientMessenger != null
                    && !message.replyTo.equals(clientMessenger)) {
                Log.e(TAG, "IMSDK does not support multiple connections to :imsdk process yet. Please check your code.");
            }
            // Taken as is, so a message without replyTo clears the stored client.
            clientMessenger = message.replyTo;
            switch (message.what) {
                // 正常消息 上报包
                case 0:
                    LogUtil2.logMainProgressTagged(TAG, "received a NORMAL message from outapp");
                    handleUpPacket(message);
                    break;
                case 2:
                    LogUtil2.logMainProgressTagged(TAG, "received a NETWORK_CHECK message from outapp");
                    checkNetwork();
                    break;
                case 1003:
                    LogUtil2.logMainProgressTagged(TAG, "received a RECONNECT message from outapp");
                    reconnect();
                    break;
                default:
                    LogUtil2.e(TAG, "Receive a message with unknown MessageWhat from outapp");
                    break;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    private void handleUpPacket(Message message) {
        // Parse failures are logged and the packet is dropped.
        byte[] data = message.getData().getByteArray("packet");
        try {
            ObjUpPacket.UpPacket packet = ObjUpPacket.UpPacket.parseFrom(data);
            OutAppApplication.getInstance().getFrameApp().forwardUpPacket(packet);
        } catch (InvalidProtocolBufferMicroException e) {
            LogUtil2.logUncaught(e);
        }
    }

    private void reconnect() {
        LogUtil2.logMainProgress("Reconnect is called");
        if (OutAppApplication.getInstance() != null && OutAppApplication
                .getInstance().getNetworkLayer() != null) {
            // After a user-present notice the next request forces a full reconnect once; otherwise
            // it only connects.
            if (userPresent) {
                LogUtil2.logIm("disconnect and connect");
                OutAppApplication.getInstance().getNetworkLayer().reconnect();
                userPresent = false;
            } else {
                OutAppApplication.getInstance().getNetworkLayer().connect();
            }
        }
    }
	public void sendUserPresent(){
        LogUtil2.logMainProgress("user present is send to in app");
        // The flag is set even when no client exists and the message is dropped.
        sendMessage(1006, null, null, clientMessenger);
        userPresent = true;
	}

	private void checkNetwork(){

		byte[] bytes = OutAppApplication.getInstance().getFrameApp().getChannelStatusBytes();

		// valueOf throws on an unknown name, which dispatchMessage catches.
		NetworkChannel.NetworkChannelStatus channelStatus = NetworkChannel.NetworkChannelStatus.valueOf(new String(bytes));

		// When connected, the channel key goes out before the status, so the client receives the
		// key first.
		if(channelStatus == NetworkChannel.NetworkChannelStatus.Connected){
			String str = OutAppApplication.getInstance().getChannelKey();

			if(str == null){
                LogUtil2.i(TAG, "impossible in channelkey");
			}else{
                LogUtil2.i(TAG, "channelkey send");
				sendChannelKey(str.getBytes(), clientMessenger);
			}
		}

		sendNetworkChange(bytes, clientMessenger);
	}

	private void handleSendError(RemoteException ex, Messenger client) {
		LogUtil2.w(TAG, "sendMessage error for messenger: " + client + " due to " + Log.getStackTraceString(ex));

		// Reference comparison: the stored client is cleared only if it is the one that failed.
		if (clientMessenger == client) {
			clientMessenger = null;
			LogUtil2.w(TAG, "clientMessenger " + client + "removed");
		}
	}

	private void forwardUpPacket(ObjUpPacket.UpPacket pkg) {
		// Null packets are ignored; send errors are logged and not rethrown.
		if (pkg == null) {
			return;
		}

		try {
			connection.sendPacket(pkg);
		} catch (IOException e) {
			LogUtil2.logUncaught(e);
		} catch (Exception e){
			LogUtil2.logUncaught(e);
		}
	}

	@Override
	public void sendDownPacket(ObjDownPacket.DownPacket obj) {
		if(obj==null){
			return;
		}
		// The packet is serialized whole; seq and appId travel only inside these bytes.
		sendPacket(obj.getSeq(), obj.getAppId(), obj.toByteArray());
        LogUtil2.logMainProgress("Receive messge E N D");
	}


}
