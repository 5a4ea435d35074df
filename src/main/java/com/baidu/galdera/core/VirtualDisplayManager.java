package com.baidu.galdera.core;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.core.screen.presentation.ScreenPresentation;

/**
 * Makes the virtual displays that render onto a car-screen target (ScreenPresentation: size, density,
 * surface, flags).
 */
public class VirtualDisplayManager {

    private static final String TAG = "VirtualDisplayManager";

    private static final VirtualDisplayManager INSTANCE = new VirtualDisplayManager();

    public static VirtualDisplayManager getInstance() {
        return INSTANCE;
    }

    /** A virtual display named {@code name} on the target's surface; null while there is no target yet. */
    public VirtualDisplay createVirtualDisplay(ScreenPresentation screen, String name) {
        if (screen == null || screen.getSurface() == null) {
            LogUtil2.error(TAG, "no surface for " + name);
            return null;
        }
        DisplayManager dm = (DisplayManager) GaldeRaContext.getInstance().getSystemService(Context.DISPLAY_SERVICE);
        return dm.createVirtualDisplay(name, screen.getWidth(), screen.getHeight(), screen.getDensityDpi(),
                screen.getSurface(), screen.getFlags());
    }

    /**
     * Sets up the window of an activity shown on the car's screen as the presentations' windows are
     * (BasePresentation): local focus mode (key and touch events are injected into it), hardware accelerated,
     * full screen.
     */
    public static void configureWindow(android.app.Activity activity, android.view.Window window) {
        if (window == null) {
            return;
        }
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_LOCAL_FOCUS_MODE
                | android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                | android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
