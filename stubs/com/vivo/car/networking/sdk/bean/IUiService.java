package com.vivo.car.networking.sdk.bean;

import android.app.PendingIntent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.widget.RemoteViews;

/** Stands in for the vivo car service's voice UI Binder interface (vivo's AIDL, not shipped here). */
public interface IUiService extends IInterface {

    abstract class Stub extends Binder implements IUiService {
        public static IUiService asInterface(IBinder binder) {
            return binder instanceof IUiService ? (IUiService) binder : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    void showVoiceText(String text, RemoteViews card, PendingIntent intent, boolean user, boolean update)
            throws RemoteException;

    void dismissVoiceText() throws RemoteException;
}
