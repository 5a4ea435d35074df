package com.baidu.galdera.core;

import android.os.Handler;
import android.os.Looper;

/** The app's one handler on the main looper: views and dialogs post their UI work to the main thread through it. */
public class MainHandler extends Handler {
    private static final MainHandler INSTANCE = new MainHandler();

    private MainHandler() {
        super(Looper.getMainLooper());
    }

    public static MainHandler getInstance() {
        return INSTANCE;
    }
}
