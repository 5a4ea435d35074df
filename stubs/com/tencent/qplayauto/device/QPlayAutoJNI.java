package com.tencent.qplayauto.device;

/**
 * Stand-in for the native QPlay Auto link library (the car-side protocol to the phone music app).
 * No native engine here: nothing calls back unless a host drives the {@link CallBack}.
 */
public final class QPlayAutoJNI {

    private QPlayAutoJNI() {
    }

    /** What the library calls back into the app with. */
    public interface CallBack {
        void updataBitmap(String songId, byte[] bitmap);

        int getPlayState();
    }
}
