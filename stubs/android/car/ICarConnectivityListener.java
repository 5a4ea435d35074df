package android.car;

import android.os.IInterface;

/**
 * Stands in for the listener Binder interface of the head unit's car connectivity service (the car system's
 * AIDL, not shipped here). The app only hands it to ICarConnectivityService; no call on it is made here.
 */
public interface ICarConnectivityListener extends IInterface {
}
