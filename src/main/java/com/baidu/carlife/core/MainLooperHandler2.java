/*
 * A single Handler bound to the main looper, created eagerly when the class loads, so messages
 * posted to it are handled on the UI thread.
 */
package com.baidu.carlife.core;

import com.baidu.galdera.core.GaldeRaComponent;
import android.os.Handler;
import android.os.Looper;

public class MainLooperHandler2 extends Handler implements GaldeRaComponent {

    private static MainLooperHandler2 INSTANCE = new MainLooperHandler2();

    private MainLooperHandler2() {
        super(Looper.getMainLooper());
    }

    public static MainLooperHandler2 getInstance() {
        return INSTANCE;
    }
}
