/*
 * Keeps one process-wide ContextWrapper around the Context first given to init; getInstance
 * returns null until init has run.
 */
package com.baidu.galdera.core;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * Global Context Object for GaldeRa App
 *
 * This class provides application-level context.
 */
public class AppContext extends ContextWrapper implements AudioPlayer {

    private static AppContext instance;

    public static AppContext getInstance() {
        return instance;
    }



    private AppContext(Context base) {
        super(base);
    }

    public static synchronized void init(Context context) {
        // Later init calls change nothing, so the first Context passed in stays wrapped.
        if (instance == null) {
            instance = new AppContext(context);
        }
    }
}
