/*
 * Wraps a connectivity service binder in a client API that callers use without handling remote
 * errors. The constructor turns the binder into the ICarConnectivityService proxy once, and each
 * method forwards to that proxy. Every forwarding method returns silently when the proxy is null.
 * RemoteException is printed rather than thrown, so callers get no sign that a call failed.
 */
package android.car;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

/**
 * API para comunicação com o serviço de conectividade.
 */
public class CarConnectivityServiceManager {

	private static final String TAG = "CarConnectivityServiceManager";
    private final ICarConnectivityService mService;

    /**
     * @param service binder do serviço de conectividade
     */
    public CarConnectivityServiceManager(IBinder service) {
    	// A null binder gives a null proxy, which turns every call below into a no-op.
    	mService = ICarConnectivityService.Stub.asInterface(service);
    }
    
    public void registerListener(
            Context context,
            IntentFilter filter,
            ICarConnectivityListener listener) {
    	Log.i(TAG, "registerListener ="+listener);
    	// Registration also needs a context, filter and listener. The caller's package name is
    	// sent along with the filter.
    	if (mService == null || context == null || filter == null || listener == null) {
        	return;
        }
    	
        try {
        	mService.registerListener(context.getPackageName(), filter, listener);
        } catch (RemoteException e) {
        	e.printStackTrace();
        }
    }

	public void unregisterListener(ICarConnectivityListener listener) {
		Log.i(TAG, "unregisterListener ="+listener);
        // Unlike registration, a null listener is still passed to the service.
        if (mService == null) {
        	return;
        }

        try {
        	mService.unregisterListener(listener);
        } catch (RemoteException e) {
        	e.printStackTrace();
        }
    }
	
	/**
	 * Envia uma mensagem para o serviço.
	 * @param msg
	 * @param bundle
	 */
	public void sendMsg(String msg, Bundle bundle) {
        if (mService == null) {
        	return;
        }

        try {
        	mService.sendMsg(msg, bundle);
        } catch (RemoteException e) {
        	e.printStackTrace();
        }
    }

	public void sendMsg(String pkg, String msg, Bundle bundle) {
        if (mService == null) {
        	return;
        }

        try {
        	// This overload goes through sendMsgPkg with an explicit package name.
        	mService.sendMsgPkg(pkg, msg, bundle);
        } catch (RemoteException e) {
        	e.printStackTrace();
        }
    }
	
	

    public void onCarDisconnected() {
    	// nao implementa nada aqui.
    }

}
