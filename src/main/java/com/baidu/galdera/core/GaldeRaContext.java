/*
 * Holds one process-wide wrapper around a base Context. init builds it only on the first call and
 * ignores later ones, while reset always replaces it; getInstance returns null until either has
 * run.
 */
package com.baidu.galdera.core;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * CarLife全局的Context。
 */
public class GaldeRaContext extends ContextWrapper implements GaldeRaComponent {

    private static GaldeRaContext instance;

    public static GaldeRaContext getInstance() {
        return instance;
    }

    private GaldeRaContext(Context base) {
        super(base);
    }

    public static synchronized void init(Context base) {
        if (instance == null) {
            instance = new GaldeRaContext(base);
        }
    }

    /** The launcher activity that hosts the screens (null before it is created). */
    public static android.app.Activity getActivity() {
        return com.baidu.navi.fragment.BaseFragment.getNaviActivity();
    }

    /**
     * Unlike init, this swaps the instance even when one exists.
     */
    public static synchronized void reset(Context base) {
        instance = new GaldeRaContext(base);
    }
}
