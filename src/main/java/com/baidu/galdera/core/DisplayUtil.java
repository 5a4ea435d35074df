package com.baidu.galdera.core;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;

import com.baidu.carlife.core.screen.video.VideoResolutionManager;

/**
 * Sizes of the phone's display: pixels, density and dp conversion. Reads the metrics of the context given to
 * init/setup, or of the app context until then.
 */
public class DisplayUtil {

    private static final DisplayUtil INSTANCE = new DisplayUtil();

    private DisplayMetrics metrics;

    /** The car maker's cast display, kept when the vendor creates it. */
    private volatile Display castDisplay;

    public static DisplayUtil getInstance() {
        return INSTANCE;
    }

    public static DisplayUtil DU() {
        return INSTANCE;
    }

    /** Takes the display metrics of the given (activity) context. */
    public static void setup(Context context) {
        INSTANCE.init(context);
    }

    public void init(Context context) {
        if (context != null) {
            metrics = context.getResources().getDisplayMetrics();
        }
    }

    /** Makes sure the screen sizes are read (the metrics object follows later configuration changes itself). */
    public void initScreenSize() {
        metrics();
    }

    private DisplayMetrics metrics() {
        if (metrics == null) {
            metrics = AppContext.getInstance().getResources().getDisplayMetrics();
        }
        return metrics;
    }

    public int dip2px(int dp) {
        return dip2px((float) dp);
    }

    public int dip2px(float dp) {
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int dp2px(float dp) {
        return INSTANCE.dip2px(dp);
    }

    public int getWidthPixels() {
        return metrics().widthPixels;
    }

    public int getHeightPixels() {
        return metrics().heightPixels;
    }

    public int getScreenWidth() {
        return metrics().widthPixels;
    }

    public int getScreenHeight() {
        return metrics().heightPixels;
    }

    public int getDisplayWidth() {
        return metrics().widthPixels;
    }

    public int getDisplayWidthPixels() {
        return metrics().widthPixels;
    }

    public int getPhoneWidthPixels() {
        return metrics().widthPixels;
    }

    public int getAppWidth() {
        return metrics().widthPixels;
    }

    /**
     * A width laid out for the phone's screen, as the car screen's pages use it. GUESS: both are
     * measured with the same metrics here (see getDisplayWidth), so the width stays as given.
     */
    public int convertWidth(int width) {
        return width;
    }

    public int getDensityDpi() {
        return metrics().densityDpi;
    }

    /** The height of the status bar in pixels, 0 when the system names none. */
    public static int getStatusBarHeight() {
        Context c = AppContext.getInstance();
        int id = c.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? c.getResources().getDimensionPixelSize(id) : 0;
    }

    public void setCastDisplay(Display display) {
        castDisplay = display;
    }

    /** True while the user has set a proportional scale (width = height x scale) for the car screen. */
    public boolean isScaleEnabled() {
        return getScale() > 0;
    }

    /** The user's screen scale, -1 when none is set or a box is connected. */
    public double getScale() {
        return VideoResolutionManager.getInstance().getUserScreenScale();
    }

    /** True when the car screen is a wide one (see isWideResolution); pagers and floating views lay out wider. */
    public static boolean isWideScreen() {
        return INSTANCE.isWideResolution();
    }

    /** The car screen is a wide one (about 8:3, such as 1920x720), by its default video resolution. */
    public boolean isWideResolution() {
        com.baidu.galdera.core.screen.video.Resolution r = VideoResolutionManager.getInstance().getDefaultResolution();
        return r != null && r.getHeight() > 0 && r.getWidth() >= 2 * r.getHeight();
    }

    /** The head unit has its screen adapted (the user's proportional scale is set). */
    public static boolean isVehicleSupportScreenAdapt() {
        return getInstance().isScaleEnabled();
    }

    /** Width over height of the adapted car screen (the user's scale). */
    public double getWideRatio() {
        return getScale();
    }

    /** Head units with a wide screen, as the server config lists them (KEY_WIDE_SCREEN_HU); replaced as a whole. */
    private static org.json.JSONArray wideScreenVehicles = new org.json.JSONArray();

    public static void setWideScreenVehicles(org.json.JSONArray vehicles) {
        wideScreenVehicles = vehicles == null ? new org.json.JSONArray() : vehicles;
    }

    /** Whether a head unit is connected. */
    public boolean isConnected() {
        return com.baidu.carlife.core.AppInfo.isConnected();
    }
    /**
     * What the home screen lets its pages show, set as the home screen starts (its one caller passes
     * false, true, false, true). Only the first flag has a reader: the "activity" card of the More page
     * (isActivityEntryEnabled; which position it takes is a guess, no caller names them). The other three are kept
     * as given; nothing reads them.
     */
    private static final boolean[] displayFlags = new boolean[4];

    public static synchronized void updateDisplayFlags(boolean f0, boolean f1, boolean f2, boolean f3) {
        displayFlags[0] = f0;
        displayFlags[1] = f1;
        displayFlags[2] = f2;
        displayFlags[3] = f3;
    }

    public static synchronized boolean isActivityEntryEnabled() {
        return displayFlags[0];
    }
}
