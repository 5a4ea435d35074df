package com.baidu.carlife.multi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * What the app's MultiService offers a multi-screen client in another process (MultiScreenManager):
 * the link's state, the car display to draw on, its touches and the client's audio to the car.
 */
public interface IMultiScreen extends IInterface {

    void registerGalderaDisplay(ICarlifeDisplay display) throws RemoteException;

    void registerGalderaState(ICarlifeState state) throws RemoteException;

    void registerGalderaTouch(ICarlifeTouch touch) throws RemoteException;

    boolean getGalderaIsConnect() throws RemoteException;

    String getSdkBuild() throws RemoteException;

    boolean getGalderaIsNavi() throws RemoteException;

    void onMultiScreenState(int screenId, int stateType, int state) throws RemoteException;

    void multiWriteAudioInit(int streamType, int sampleRate, int format) throws RemoteException;

    int multiWriteAudioPcm(byte[] buffer, int offset, int length) throws RemoteException;

    int multiWriteAudioControl(int state) throws RemoteException;

    int multiStartDisplay() throws RemoteException;

    void multiStopDisplay() throws RemoteException;

    abstract class Stub extends Binder implements IMultiScreen {
        static final String DESCRIPTOR = "com.baidu.carlife.multi.IMultiScreen";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IMultiScreen asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IMultiScreen ? (IMultiScreen) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code < FIRST_CALL_TRANSACTION || code > FIRST_CALL_TRANSACTION + 11) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            Object result = null;
            switch (code - FIRST_CALL_TRANSACTION) {
                case 0: registerGalderaDisplay(ICarlifeDisplay.Stub.asInterface(data.readStrongBinder())); break;
                case 1: registerGalderaState(ICarlifeState.Stub.asInterface(data.readStrongBinder())); break;
                case 2: registerGalderaTouch(ICarlifeTouch.Stub.asInterface(data.readStrongBinder())); break;
                case 3: result = getGalderaIsConnect() ? 1 : 0; break;
                case 4: result = getSdkBuild(); break;
                case 5: result = getGalderaIsNavi() ? 1 : 0; break;
                case 6: onMultiScreenState(data.readInt(), data.readInt(), data.readInt()); break;
                case 7: multiWriteAudioInit(data.readInt(), data.readInt(), data.readInt()); break;
                case 8: result = multiWriteAudioPcm(data.createByteArray(), data.readInt(), data.readInt()); break;
                case 9: result = multiWriteAudioControl(data.readInt()); break;
                case 10: result = multiStartDisplay(); break;
                default: multiStopDisplay(); break;
            }
            reply.writeNoException();
            if (result instanceof Integer) {
                reply.writeInt((Integer) result);
            } else if (code == FIRST_CALL_TRANSACTION + 4) {
                reply.writeString((String) result);
            }
            return true;
        }

        private static class Proxy implements IMultiScreen {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /** Sends one call; ints are written in order, a byte[] first; returns the reply to read. */
            private Parcel call(int index, IInterface callback, byte[] bytes, int... args) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (callback != null) {
                        data.writeStrongBinder(callback.asBinder());
                    }
                    if (bytes != null) {
                        data.writeByteArray(bytes);
                    }
                    for (int arg : args) {
                        data.writeInt(arg);
                    }
                    remote.transact(FIRST_CALL_TRANSACTION + index, data, reply, 0);
                    reply.readException();
                    return reply;
                } catch (RemoteException | RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
            }

            private int callInt(int index, byte[] bytes, int... args) throws RemoteException {
                Parcel reply = call(index, null, bytes, args);
                int value = reply.readInt();
                reply.recycle();
                return value;
            }

            @Override
            public void registerGalderaDisplay(ICarlifeDisplay display) throws RemoteException {
                call(0, display, null).recycle();
            }

            @Override
            public void registerGalderaState(ICarlifeState state) throws RemoteException {
                call(1, state, null).recycle();
            }

            @Override
            public void registerGalderaTouch(ICarlifeTouch touch) throws RemoteException {
                call(2, touch, null).recycle();
            }

            @Override
            public boolean getGalderaIsConnect() throws RemoteException {
                return callInt(3, null) != 0;
            }

            @Override
            public String getSdkBuild() throws RemoteException {
                Parcel reply = call(4, null, null);
                String value = reply.readString();
                reply.recycle();
                return value;
            }

            @Override
            public boolean getGalderaIsNavi() throws RemoteException {
                return callInt(5, null) != 0;
            }

            @Override
            public void onMultiScreenState(int screenId, int stateType, int state) throws RemoteException {
                call(6, null, null, screenId, stateType, state).recycle();
            }

            @Override
            public void multiWriteAudioInit(int streamType, int sampleRate, int format) throws RemoteException {
                call(7, null, null, streamType, sampleRate, format).recycle();
            }

            @Override
            public int multiWriteAudioPcm(byte[] buffer, int offset, int length) throws RemoteException {
                return callInt(8, buffer, offset, length);
            }

            @Override
            public int multiWriteAudioControl(int state) throws RemoteException {
                return callInt(9, null, state);
            }

            @Override
            public int multiStartDisplay() throws RemoteException {
                return callInt(10, null);
            }

            @Override
            public void multiStopDisplay() throws RemoteException {
                call(11, null, null).recycle();
            }
        }
    }
}
