package com.vivo.car.networking.sdk.nearby;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.vivo.car.networking.sdk.util.Logger2;

/**
 * 车控多媒体服务类
 */
public final class NearbyService extends Service {

    private static final String TAG = "NearbyService";

    public NearbyService() {
        Logger2.d(TAG, "NearbyService init");
    }

    /**
     * Returns the {@link NearbyManagerStub} through which clients interact with the service.
     *
     * @param intent The Intent that was used to bind to this service.
     * @return the binder handed to the client.
     */
    @Override
    public final IBinder onBind(Intent intent) {
        // A new stub for each onBind call. All stubs share the static state in ClientHolder and
        // CommonStub.
        NearbyManagerStub managerStub = new NearbyManagerStub(NearbyService.this);
        try {
            managerStub.asBinder().linkToDeath(new IBinder.DeathRecipient() {
                @Override
                public void binderDied() {
                    Logger2.e(TAG, "NearbyService died!!!");
                }
            }, 0);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return managerStub;
    }

}
