package com.baidu.naviauto;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.view.MotionEvent;
import android.view.Surface;

/**
 * The extended-map (second screen) service: draws the map on a given surface and reports map and
 * guidance state to its listeners. In-process binder interface in the shape AIDL generates (local
 * calls only).
 */
public interface IExtendMapAidlInterface extends IInterface {
    void createExtendMap(Surface surface, int surfaceHashCode, int width, int height, int densityDpi)
            throws RemoteException;

    void showMap(String param) throws RemoteException;

    void destroyExtendMap(int surfaceHashCode) throws RemoteException;

    void onMapTouch(MotionEvent motionEvent) throws RemoteException;

    void registerCallBackListener(IMapDisplaySuccessListener listener) throws RemoteException;

    void unregisterCallBackListener(IMapDisplaySuccessListener listener) throws RemoteException;

    void registerRGInfoListener(IRGInfoListener listener) throws RemoteException;

    void unregisterRGInfoListener(IRGInfoListener listener) throws RemoteException;

    void onReceive(String action, String data) throws RemoteException;

    void showTipsView() throws RemoteException;

    void dismissTipsView() throws RemoteException;

    abstract class Stub extends Binder implements IExtendMapAidlInterface {
        private static final String DESCRIPTOR = "com.baidu.naviauto.IExtendMapAidlInterface";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IExtendMapAidlInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof IExtendMapAidlInterface ? (IExtendMapAidlInterface) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
