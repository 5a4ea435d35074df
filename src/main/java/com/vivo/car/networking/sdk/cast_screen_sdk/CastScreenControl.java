/*
 * Declares the callbacks an app implements to handle cast screen, navigation, music, volume,
 * brightness and touch events, and hands out one shared LauncherCallbackProxy. Every callback
 * except setNavButtonType is abstract, so a subclass must implement all of them; setNavButtonType
 * has an empty default body.
 */
package com.vivo.car.networking.sdk.cast_screen_sdk;

import android.view.MotionEvent;
import android.view.Surface;

import com.vivo.car.networking.sdk.cast_screen_sdk.phone.LauncherCallbackProxy;

public abstract class CastScreenControl {

    /**
     * Four mode values, 1 to 4; nothing in this class reads them.
     */
    public final static int MODE_ONE = 1;
    public final static int MODE_TWO = 2;
    public final static int MODE_THREE = 3;
    public final static int MODE_FOUR = 4;

    /**
     * Created on the first getInstance call and returned by every later call.
     */
    private static LauncherCallbackProxy instance;

    /**
     * Returns a LauncherCallbackProxy, not a CastScreenControl, and creates it only while the
     * static field is still null.
     */
    public static LauncherCallbackProxy getInstance() {
        if (instance == null) {
            instance = new LauncherCallbackProxy();
        }
        return instance;
    }

    public abstract void onGalderaExit();

    /** Hook for the head unit's navigation button type; the app overrides it when it uses it. */
    public void setNavButtonType(int buttonType) {
    }

    public abstract int getCastState();

    public abstract void resetState();

    public abstract boolean isCastScreenActive();

    public abstract boolean isGalderaConnected();

    public abstract String getCarStatusInfo();

    public abstract void pauseMusic();

    public abstract void resumeMusic();

    public abstract void sendCommand(String userId, String event);

    /**
     * ctrMode is a plain int; the MODE constants above are the only mode values declared here.
     */
    public abstract boolean control(int ctrMode);

    public abstract boolean isFeatureSupported(int flag);

    public abstract void onDirectionChanged(int direction);

    public abstract void setVolume(int volume);

    public abstract void setBrightness(int brightness);

    public abstract String getCarServiceInfo();

    public abstract String getMusicInfo();

    public abstract String getNavigationAddressInfo();

    public abstract void setNavigationAddress(String key);

    public abstract void onGalderaTouch(MotionEvent event);

    public abstract void onBigNavigationEnter();

    public abstract void onBigNavigationExit();

    public abstract void onBigNavigationTouch(MotionEvent event);

    public abstract void onGalderaGetFocus();

    public abstract void onNotificationToRegainFocus();

    public abstract void onReceive(String key, String value);

    public abstract void startNavigation(Surface surface, int codecWidth, int codecHeight, int floatXCoordinate, int floatYCoordinate);

    public abstract void stopNavigation(int drawCount);

    public abstract void onUpdate(int width, String height);
}
