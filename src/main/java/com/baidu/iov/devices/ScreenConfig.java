/*
 * Reports fixed screen geometry to the mini-app framework through the ScreenProvider interface.
 * Width and height are read once from the default display when the class is loaded, using the
 * context from a_2.bOx(), and most size getters return those two stored values. Density values and
 * the display width come from resource display metrics fetched lazily and cached in a static field
 * on first use. Bar heights are constants, and the getters' context arguments are not used.
 */
package com.baidu.iov.devices;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.baidu.iov.aiapp.adapter.screen.ScreenProvider;
import com.baidu.pyramid.annotation.Service;
import com.baidu.pyramid.annotation.Singleton;
import com.baidu.swan.apps.r.a_2;

/**
 * {@link ScreenProvider}
 * The type Screen config.
 */
@Keep
@Service
@Singleton
public class ScreenConfig implements ScreenProvider {

    /**
     * Filled once by initDisplayMetrics and never refreshed afterwards.
     */
    private static DisplayMetrics sDisplayMetrics;
    /**
     * Computed during class initialization, so the a_2.bOx() context must be available before
     * ScreenConfig is first used.
     */
    private static int windowWidth = getScreenWidth(a_2.bOx());
    private static int windowHeight = getScreenHeight(a_2.bOx());

    @Override
    public boolean useCustomScreen() {
        return true;
    }

    @Override
    public int getActionBarHeight() {
        // Fixed action bar height in pixels, not scaled by density.
        return 120;
    }

    /**
     * Returns the density used when transforming dp into px
     * @param childContext Context instance
     * @return Getter method for the density used when transforming dp into px
     */
    @Override
    public float getDensity(Context childContext) {
        initDisplayMetrics(a_2.bOx());
        if (sDisplayMetrics != null) {
            return sDisplayMetrics.density;
        }
        // Zero signals that no context was available to read metrics from.
        return 0;
    }

    @Override
    public int getDensityDpi(Context childContext) {
        initDisplayMetrics(a_2.bOx());
        if (sDisplayMetrics != null) {
            return sDisplayMetrics.densityDpi;
        }
        return 0;
    }

    private void initDisplayMetrics(Context context) {
        if (sDisplayMetrics == null) {
            // The a_2.bOx() context takes precedence; the passed context is only used when that
            // returns null.
            Context appContext = a_2.bOx();
            if (appContext != null) {
                context = appContext;
            }
            if (context == null) {
                return;
            }
            sDisplayMetrics = context.getResources().getDisplayMetrics();
        }
    }

    /**
     * {@link ScreenProvider#getDisplayWidth(Context)}
     * Returns the screen width adaptation scheme
     *
     * @param context Context instance
     * @return the device width display
     */
    @Override
    public int getDisplayWidth(@Nullable Context context) {
        initDisplayMetrics(a_2.bOx());
        if (sDisplayMetrics != null) {
            // Comes from resource metrics, whereas getDisplayHeight returns the window height
            // stored at class load.
            return sDisplayMetrics.widthPixels;
        }
        return 0;
    }

    @Override
    public int getAdapterDisplayWidth(@Nullable Context context) {
        return windowWidth;
    }

    @Override
    public int getAdapterDisplayHeight(@Nullable Context context) {
        return windowHeight;
    }

    @Override
    public Pair<Integer, Integer> getRealScreenSize() {
        return new Pair<>(windowWidth, windowHeight );
    }

    @Override
    public Pair<Integer, Integer> getAppScreenSize() {
        return new Pair<>(windowWidth, windowHeight);
    }

    /**
     * {@link ScreenProvider#getDisplayHeight(Context)}
     * Returns the screen height adaptation scheme
     *
     * @param childContext Context instance
     * @return The device height display
     */
    @Override
    public int getDisplayHeight(Context childContext) {
        return windowHeight;
    }

    @Override
    public int getNavHeight() {
        return 0;
    }

    @Override
    public int getNavigationBarHeight(){
        return 0;
    }

    @Override
    public int getStatusBarHeight(){
        return 0;
    }

    @Override
    public int getPortraitWidth(Context childContext) {
        // Returns the stored height as the portrait width; e.g. a 1920 by 720 display gives 720,
        // the shorter side in landscape.
        return windowHeight;
    }

    public static int getScreenWidth(Context activity) {
        // The cast holds because WINDOW_SERVICE returns a WindowManager.
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        // Copies the default display's metrics into a new object, leaving the cached
        // sDisplayMetrics untouched.
        display.getMetrics(dm);
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context activity) {
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        return dm.heightPixels;
    }
}
