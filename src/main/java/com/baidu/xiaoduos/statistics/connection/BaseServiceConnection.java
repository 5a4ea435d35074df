/*
 * Gives service connections a shared death watch: linkDeath registers one recipient on the service
 * binder, and that binder's death, or a failure to register, calls the subclass's
 * onServiceUnavailable. Subclasses set callback and report through it.
 */
package com.baidu.xiaoduos.statistics.connection;

import android.os.IBinder;
import android.os.RemoteException;

import com.baidu.xiaoduos.statistics.util.LogUtils;

import java.util.NoSuchElementException;

public abstract class BaseServiceConnection {

    protected ConnectionCallback callback;

    public interface ConnectionCallback {
        void onSuccess();

        void onFail();
    }

    /**
     * The framework calls binderDied on a binder thread, not on the thread that linked it.
     */
    protected IBinder.DeathRecipient mDeathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            LogUtils.warn("binder Died!");
            onServiceUnavailable();
        }
    };

    protected void linkDeath(IBinder iBinder) {
        if (iBinder != null && mDeathRecipient != null) {
            try {
                // If the process is already dead this throws; no death callback will follow, so the
                // service is treated as unavailable right away.
                iBinder.linkToDeath(mDeathRecipient, 0);
            } catch (RemoteException e) {
                LogUtils.logException(e);
                onServiceUnavailable();
            }
        }

    }

    protected void unlinkDeath(IBinder iBinder) {
        if (iBinder != null && mDeathRecipient != null) {
            try {
                iBinder.unlinkToDeath(mDeathRecipient, 0);
            } catch (NoSuchElementException e) {
                LogUtils.logException(e);
            }
        }
    }

    protected abstract void onServiceUnavailable();
}
