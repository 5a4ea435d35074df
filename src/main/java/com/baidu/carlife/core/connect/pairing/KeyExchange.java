/*
 * Performs the session key exchange. exec asks the peer for its RSA public key and then blocks on
 * lock. KeyExchangeHandler receives that key, encrypts the session key with it and sends it back,
 * and the peer's acknowledgement marks success. The wait ends when exchangeDone is set, which
 * happens on that acknowledgement, on a failed step or by the timeout timer. exchangeDone and
 * exchangeSucceeded are shared by the waiting thread, the handler and the timer thread.
 */
package com.baidu.carlife.core.connect.pairing;

import android.os.Message;
import android.os.Process;

import com.baidu.galdera.core.CommonParams;
import com.baidu.galdera.core.MessageHandler;
import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.carlife.core.connect.ConnectMessage;
import com.baidu.carlife.core.connect.ConnectManager;
import com.baidu.carlife.core.thread.ThreadManager;
import com.baidu.galdera.protobuf.GalderaHuRsaPublicKeyResponseProto.GalderaHuRsaPublicKeyResponse;
import com.baidu.galdera.protobuf.GalderaMdAesKeyRequestProto.GalderaMdAesKeyRequest;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.google.protobuf.InvalidProtocolBufferException;

import java.security.PublicKey;
import java.util.Timer;
import java.util.TimerTask;

public class KeyExchange {

	private Timer mTimer;
	private boolean rsaKeyRequested = false;
	private boolean aesKeyRequested = false;
	/**
	 * The constructor registers it with TouchMessageDispatcher, so it receives the two responses
	 * listed in careAbout.
	 */
	private KeyExchangeHandler keyExchangeHandler = new KeyExchangeHandler();
	
	private String rsaPublicKey;

	private static KeyExchange instance;

	public static KeyExchange getInstance() {
		if (instance == null) {
			instance = new KeyExchange();
		}
		return instance;
	}

	/**
	 * Set to true only when the peer acknowledges the AES key; exec reads it after its wait ends.
	 */
	private boolean exchangeSucceeded = false;

	/**
	 * Ends the wait in exec; it is set on success, on a failed step and by the timeout.
	 */
	private boolean exchangeDone = false;
	
	// lock to wait key exchange result
	private Object lock = new Object();

	private RsaHelper rsaHelper;

	private KeyExchange() {
		TouchMessageDispatcher.addListener(keyExchangeHandler);
		rsaHelper  = new RsaHelper();
	}
	
	public void runExchange(final KeyExchangeCallback callback) {
		if (callback == null) {
			return;
		}
		// exec blocks until the exchange ends, so it runs on the shared executor instead of the
		// caller's thread, and the callback is invoked there too.
		ThreadManager.getInstance().getExecutor().execute(new Runnable() {
			
			@Override
			public void run() {
				Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
				if (exec()) {
					callback.onResult(true);
				} else {
					callback.onResult(false);
				}
			}
		});
	}
	
	public void setRsaKeyRequested(boolean rsaKeyRequested) {
		this.rsaKeyRequested = rsaKeyRequested;
	}

	public boolean isRsaKeyRequested() {
		return rsaKeyRequested;
	}

	public void setAesKeyRequested(boolean aesKeyRequested) {
		this.aesKeyRequested = aesKeyRequested;
	}

	public boolean isAesKeyRequested() {
		return aesKeyRequested;
	}
	
	public void setRsaPublicKey(String rsaPublicKey) {
		this.rsaPublicKey = rsaPublicKey;
	}

	public String getRsaPublicKey() {
		return rsaPublicKey;
	}
	
	public void reset(){
		setRsaKeyRequested(false);
		setAesKeyRequested(false);
	}

	/**
	 * @return key exchange result. true if success, false if failed.
	 */
	private boolean exec() {
		// Each exchange starts unsucceeded: a timeout must not return an earlier exchange's success.
		exchangeSucceeded = false;
		exchangeDone = false;
		// start timer;
		startTimer();
		// send rsa request

		ToastLogger.getInstance().println("[send] MSG_CMD_MD_RSA_PUBLIC_KEY_REQUEST");
		// MSG_CMD_MD_RSA_PUBLIC_KEY_REQUEST
		GaldeRaSdk.getInstance().sendEmptyCommand(65642);

		// wait until finished;
		synchronized (lock) {
			try {
				// The loop rechecks exchangeDone, so neither an early notify nor a spurious wakeup
				// ends the wait wrongly. An interrupt stops the wait and returns whatever
				// exchangeSucceeded holds at that point.
				while (!exchangeDone) {
					lock.wait();
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// Stops this exchange's timeout so that it cannot fire into a later exchange.
		cancelTimer();

		return exchangeSucceeded;

	}

	private void startTimer() {
		mTimer = new Timer();
		// After SessionKey.TIMEOUT_MS (20000 ms) with no answer, the wait ends with
		// exchangeSucceeded still false.
		mTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				synchronized (lock) {
					exchangeDone = true;
					lock.notifyAll();
				}
			}
		}, SessionKey.TIMEOUT_MS);
	}

	private void cancelTimer() {
		if (mTimer == null) {
			return;
		}
		mTimer.cancel();
	}

	private int sendAesKey() {
		// Returns -1 when the stored RSA key cannot be turned into a PublicKey, which the handler
		// treats as a failed exchange. A return of 0 only means the request was handed to
		// ConnectManager.
		PublicKey publicKey = rsaHelper.getPublicKey(getInstance().getRsaPublicKey());

		if (publicKey != null) {
			String encryptedText = rsaHelper
					.encrypt(SessionKey.getInstance().getKey(), publicKey);

			GalderaMdAesKeyRequest.Builder builder = GalderaMdAesKeyRequest.newBuilder();
			builder.setAesKey(encryptedText);
			GalderaMdAesKeyRequest request = builder.build();

			ConnectMessage msg = new ConnectMessage(true);
			// MSG_CMD_MD_AES_KEY_SEND_REQUEST
			msg.setServiceType(65644);
			msg.setProtoMessage(request);
			msg.setLength(request.getSerializedSize());

			Message message = Message.obtain(null, msg.getServiceType(),
					1001, 0, msg);

			ConnectManager.getInstance().sendMessage(message);
			return 0;
			
		}
		return -1;
	}

	private class KeyExchangeHandler extends MessageHandler {

		@Override
		public void handleMessage(Message message) {
			switch (message.what) {
			case CommonParams.MSG_CMD_HU_RSA_PUBLIC_KEY_RESPONSE: // MSG_CMD_HU_RSA_PUBLIC_KEY_RESPONSE
				
				ToastLogger.getInstance()
						.println("[receive] MSG_CMD_HU_RSA_PUBLIC_KEY_RESPONSE");
				
				// received rsa response
				ConnectMessage response = (ConnectMessage) message.obj;
				GalderaHuRsaPublicKeyResponse resp = null;
				try {
					resp = GalderaHuRsaPublicKeyResponse
							.parseFrom(response.getData());

				} catch (InvalidProtocolBufferException e) {
					e.printStackTrace();
				}
				// A parse failure leaves resp null, which ends the exchange as failed at once
				// instead of waiting for the timeout.
				if (resp != null) {
					setRsaPublicKey(resp.getRsaPublicKey());
					ToastLogger.getInstance()
							.println("[send] MSG_CMD_MD_AES_KEY_SEND_REQUEST");
					// When the send succeeds, the wait goes on until the peer acknowledges the AES
					// key or the timer fires.
					if (sendAesKey() != 0) {
						synchronized (lock) {
							exchangeDone = true;
							lock.notifyAll();
						}
					}
				} else {
					synchronized (lock) {
						exchangeDone = true;
						lock.notifyAll();
					}
				}

				break;

			case CommonParams.MSG_CMD_HU_AES_REC_RESPONSE: // MSG_CMD_HU_AES_REC_RESPONSE
				
				ToastLogger.getInstance()
						.println("[receive] MSG_CMD_HU_AES_REC_RESPONSE");

				cancelTimer();
				// Copies the RSA request flag into the AES flag, so aesKeyRequested becomes true
				// only if rsaKeyRequested was set.
				KeyExchange.getInstance().setAesKeyRequested(
						KeyExchange.getInstance().isRsaKeyRequested());
				// This is set before exchangeDone is published under the lock, so exec sees true
				// once its wait ends.
				exchangeSucceeded = true;
				synchronized (lock) {
					exchangeDone = true;
					lock.notifyAll();
				}

				break;
			}
		}

		@Override
		public void careAbout() {
			addMsg(CommonParams.MSG_CMD_HU_RSA_PUBLIC_KEY_RESPONSE);
			addMsg(CommonParams.MSG_CMD_HU_AES_REC_RESPONSE);
		}

	}

}
