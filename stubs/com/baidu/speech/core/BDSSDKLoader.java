// Stand-in for the speech SDK's native core (BDS) bridge: it finds the native core of a given
// type. The native speech libraries are not in this build, so no core is found.
package com.baidu.speech.core;

import android.content.Context;

public final class BDSSDKLoader {
    private BDSSDKLoader() {
    }

    public interface BDSCoreEventListener {
        void receiveCoreEvent(BDSMessage message, BDSSDKInterface core);
    }

    public interface BDSSDKInterface {
        boolean instanceInitialized();

        void setListener(BDSCoreEventListener listener);

        int postMessage(BDSMessage message);
    }

    public static void loadLibraries() {
    }

    public static BDSSDKInterface getSDKObjectForSDKType(String type, Context context) {
        return null;
    }
}
