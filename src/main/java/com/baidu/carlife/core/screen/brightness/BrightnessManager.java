package com.baidu.carlife.core.screen.brightness;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.screen.presentation.mvp.ActivityCallback;
import com.baidu.galdera.core.screen.presentation.PresentationManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone screen's brightness while the launcher runs: {@link #activate()} dims the launcher window to its lowest
 * (the phone shows only the black gesture-guide cover while the car shows the app), {@link #deactivate()} and
 * {@link #restoreBrightness()} end that. {@link #init()} keeps the system brightness (0-255) the window goes back
 * to. Each change is applied to the launcher activity's window, and each listener is handed that activity.
 */
public class BrightnessManager {
    private static final String TAG = "BrightnessManager";
    /** Lowest window brightness (0 would let some devices switch the backlight off). */
    private static final float DIM = 0.01f;
    private static final BrightnessManager INSTANCE = new BrightnessManager();

    private final List<ActivityCallback> listeners = new ArrayList<>();
    private int brightness = -1;
    private boolean active;

    public static BrightnessManager getInstance() {
        return INSTANCE;
    }

    /** Reads the system brightness the window returns to. */
    public void init() {
        Activity activity = PresentationManager.getInstance().getActivity();
        if (activity == null) {
            return;
        }
        try {
            brightness = Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            brightness = -1;
        }
        LogUtil2.debug(TAG, "init brightness=" + brightness);
    }

    public void addListener(ActivityCallback listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public boolean isActive() {
        return active;
    }

    public void activate() {
        active = true;
        apply(DIM);
    }

    public void deactivate() {
        active = false;
        setBrightness(brightness);
    }

    /** The system brightness kept by init, -1 when unknown. */
    public int getBrightness() {
        return brightness;
    }

    /** Sets the window to a brightness of 0-255; a negative value lets the window follow the system. */
    public void setBrightness(int value) {
        apply(value < 0 ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE : Math.min(value, 255) / 255f);
    }

    /** Ends the dimming: the window follows the system brightness again. */
    public void restoreBrightness() {
        active = false;
        apply(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);
    }

    private void apply(float windowBrightness) {
        Activity activity = PresentationManager.getInstance().getActivity();
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = windowBrightness;
        activity.getWindow().setAttributes(lp);
        for (ActivityCallback listener : new ArrayList<>(listeners)) {
            listener.onActivity(activity);
        }
    }
}
