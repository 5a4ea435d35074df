/*
 * Binds to a car control service in a fixed package with BIND_AUTO_CREATE, which starts it if
 * needed. Once connected, it calls onComplete(null) on the MessageCallback the service returns and
 * unbinds at once. The single instance is created lazily with double-checked locking and holds no
 * state, so each connect() call makes its own short-lived binding.
 */
package com.vivo.car.networking.sdk.nearby;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.vivo.car.networking.MessageCallback;
import com.vivo.car.networking.sdk.util.Logger2;

/**
 * 服务管理控制器
 */
public final class ServiceController {

	private static final String TAG = "ServiceController";
	private static final String PACKAGE_NAME = "com.vivo.car.networking";
	private static final String SERVICE_ACTION = "com.vivo.car.action.service.car_control";

	private static volatile ServiceController INSTANCE;

	private ServiceController() {
	}

	public static ServiceController getInstance() {
		if (INSTANCE == null) {
			synchronized (ServiceController.class) {
				if (INSTANCE == null) {
					INSTANCE = new ServiceController();
				}
			}
		}
		return INSTANCE;
	}

	public final void connect(final Context context) {
		Intent intent = new Intent();
		intent.setAction(SERVICE_ACTION);
		intent.setPackage(PACKAGE_NAME);
		try {
			context.bindService(intent, new ServiceConnection() {
				@Override
				public void onServiceConnected(ComponentName name, IBinder binder) {
					// asInterface returns null for a null binder, hence the check; unbindService
					// runs in either case so the connection is not left open.
					MessageCallback callback = MessageCallback.Stub.asInterface(binder);
					if (callback != null) {
						try {
							callback.onComplete(null);
						} catch (RemoteException e) {
							e.printStackTrace();
						} catch (UnsupportedOperationException e) {
							e.printStackTrace();
						}
					}
					context.unbindService(this);
				}

				@Override
				public void onServiceDisconnected(ComponentName name) {

				}
			}, Context.BIND_AUTO_CREATE);
		} catch (Exception e) {
			Logger2.e(TAG, "connect err!", e);
		}
	}
}
