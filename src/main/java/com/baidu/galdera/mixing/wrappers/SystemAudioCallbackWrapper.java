/*
 * Receives audio stream data and audio state changes on the ISystemAudioCallback binder stub and
 * passes them to a local AudioStateListener.
 */
package com.baidu.galdera.mixing.wrappers;

import android.os.RemoteException;
import android.util.Log;

import com.baidu.carlife.mixing.AudioStateListener;
import com.baidu.galdera.mixing.aidl.ISystemAudioCallback;

public class SystemAudioCallbackWrapper extends ISystemAudioCallback.Stub {
    private AudioStateListener callback;
    private static final String TAG = "AudioCallbackWrapper";

    public SystemAudioCallbackWrapper(AudioStateListener callback) {
        this.callback = callback;
    }

    @Override
    public void onAudioStreamReady(byte[] buf, int offset, int size, int sampleRate, int queueID) throws RemoteException {
        // Every exception from the local listener is caught and logged, so neither method throws
        // back to the binder caller despite the throws clause.
        try {
            callback.onAudioStreamReady(buf, offset, size, sampleRate, queueID);
        } catch (Exception e) {
            Log.d(TAG, "onAudioStreamReady exception " + Log.getStackTraceString(e));
        }
    }

    @Override
    public void onAudioStateChange(int newAudioState, int oldAudioState) throws RemoteException {
        try {
            // The new state is passed before the old one, in the same order as the listener's
            // parameters.
            callback.onAudioStateChange(newAudioState, oldAudioState);
        } catch (Exception e) {
            Log.d(TAG, "onAudioStateChange exception " + Log.getStackTraceString(e));
        }
    }
}
