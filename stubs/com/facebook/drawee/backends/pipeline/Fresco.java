// Stand-in for the Fresco image library's entry point (the library is not served here): it only records that it
// was started.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public final class Fresco {

    private static volatile boolean sInitialized;

    private Fresco() {
    }

    public static void initialize(Context context) {
        sInitialized = true;
    }

    public static boolean hasBeenInitialized() {
        return sInitialized;
    }
}
