package com.baidu.browser.core;

import android.content.Context;

/**
 * Holds the application context for the browser core classes; set once by init.
 */
public final class BdCore {
    private static final BdCore INSTANCE = new BdCore();
    private Context context;

    private BdCore() {
    }

    public static BdCore getInstance() {
        return INSTANCE;
    }

    public void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public Context getContext() {
        return context;
    }
}
