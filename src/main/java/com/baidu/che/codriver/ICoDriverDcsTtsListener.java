package com.baidu.che.codriver;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Binder contract of a DCS client's TTS progress listener, called by the co-driver's DCS service. */
public interface ICoDriverDcsTtsListener extends IInterface {
    void onPositionInfo(long totalLength, long speakLength, long position) throws RemoteException;

    void onVoiceOutputStarted() throws RemoteException;

    void onVoiceOutputFinished() throws RemoteException;

    void onVoiceOutputResume() throws RemoteException;

    void onVoiceOutputStop() throws RemoteException;

    abstract class Stub extends Binder implements ICoDriverDcsTtsListener {
        private static final String DESCRIPTOR = "com.baidu.che.codriver.ICoDriverDcsTtsListener";
        static final int TRANSACTION_onPositionInfo = 1;
        static final int TRANSACTION_onVoiceOutputStarted = 2;
        static final int TRANSACTION_onVoiceOutputFinished = 3;
        static final int TRANSACTION_onVoiceOutputResume = 4;
        static final int TRANSACTION_onVoiceOutputStop = 5;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            if (code < TRANSACTION_onPositionInfo || code > TRANSACTION_onVoiceOutputStop) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_onPositionInfo:
                    onPositionInfo(data.readLong(), data.readLong(), data.readLong());
                    break;
                case TRANSACTION_onVoiceOutputStarted:
                    onVoiceOutputStarted();
                    break;
                case TRANSACTION_onVoiceOutputFinished:
                    onVoiceOutputFinished();
                    break;
                case TRANSACTION_onVoiceOutputResume:
                    onVoiceOutputResume();
                    break;
                default:
                    onVoiceOutputStop();
                    break;
            }
            reply.writeNoException();
            return true;
        }
    }
}
