/*
 * Manages a small overlay window that is used to force the phone's screen orientation, and dims or
 * restores the screen brightness through system settings. A single shared instance is obtained
 * with getInstance, and init must be called first: it stores the ContentResolver that every
 * brightness method uses, and it creates the overlay view only when overlay permission is already
 * granted. toggleOrientation and setOrientation check that permission again, record the requested
 * orientation and hand it to showWindow, which adds or updates the view on a handler.
 * toggleScreenDim saves the current brightness before zeroing it, and restoreBrightness puts it
 * back and clears the saved state.
 */
package com.baidu.galdera.apps;

import android.app.AppOpsManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.thread.ThreadManager;
import com.baidu.galdera.util.ToastUtil2;
import com.baidu.navi.fragment.ContentFragment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class FloatWindowManager {

    /**
     * These values match the platform's landscape (0) and portrait (1) orientation codes, because
     * createLayoutParams writes them directly into LayoutParams.screenOrientation.
     */
    public static final int SCREEN_ORIENTATION_LANDSCAPE = 0;
    public static final int SCREEN_ORIENTATION_PORTRAIT = 1;
    private static final String TAG = "FloatWindowManager";
    private static FloatWindowManager instance;
    /**
     * Static, so the overlay view is created at most once per process, even if init runs again.
     */
    private static boolean windowInitialized = false;
    private WindowManager windowManager;
    private ContentResolver contentResolver;
    private View view;
    /**
     * Last orientation that was requested. It starts as portrait and goes back to portrait on
     * hideWindow.
     */
    private int rotate = SCREEN_ORIENTATION_PORTRAIT;
    /**
     * Holds the brightness saved before dimming. -1 means the screen is not currently dimmed, and
     * toggleScreenDim and restoreBrightness both branch on this.
     */
    private int defaultBrightness = -1;
    private boolean autoBrightnessWasOn = false;

    /**
     * Creates the instance lazily while holding the class lock, so two threads that call it at
     * once still get the same object.
     */
    public static FloatWindowManager getInstance() {
        synchronized (FloatWindowManager.class) {
            if (instance == null) {
                instance = new FloatWindowManager();
            }
        }
        return instance;
    }

    /**
     * If permission is missing here, view stays null and showWindow quietly does nothing until
     * init runs again with permission.
     */
    public void init(Context context) {
        boolean hasPermission = hasOverlayPermission(context);
        LogUtil2.debug(TAG, "hasWindowPermission : " + hasPermission);
        if (hasPermission) {
            initWindow(context);
        }
        contentResolver = context.getContentResolver();
    }

    /**
     * Chooses its check by SDK level: below KitKat it always grants, from KitKat to Lollipop it
     * reads the app op through reflection, on M and N it uses canDrawOverlays, and from O onward
     * it accepts either canDrawOverlays or an allowed system_alert_window app op.
     */
    public boolean hasOverlayPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            LogUtil2.debug(TAG, "commonROMPermissionCheck KITKAT true");
            return true;
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                try {
                    // Reflection is used here so that the call does not depend on the
                    // AppOpsManager API at compile time. Any exception along this path, such as a
                    // missing field or method, falls through to false.
                    Class<?> clazz = Class.forName("android.content.Context");
                    Field field = clazz.getDeclaredField("APP_OPS_SERVICE");
                    field.setAccessible(true);
                    Object obj = field.get(clazz);
                    if (!(obj instanceof String)) {
                        LogUtil2.debug(TAG, "commonROMPermissionCheck false 1");
                        return false;
                    }
                    String str = (String) obj;
                    obj = clazz.getMethod("getSystemService", String.class).invoke(context, str);
                    clazz = Class.forName("android.app.AppOpsManager");
                    field = clazz.getDeclaredField("MODE_ALLOWED");
                    field.setAccessible(true);
                    Method method = clazz.getMethod("checkOp", int.class, int.class, String.class);
                    // 24 is the app op for drawing over other apps (system alert window)
                    int mode = (int) method.invoke(obj, 24, Binder.getCallingUid(),
                            context.getPackageName());
                    boolean allowed = mode == field.getInt(clazz);
                    LogUtil2.debug(TAG, "commonROMPermissionCheck hasPermission:" + allowed);
                    return allowed;
                } catch (Exception e) {
                    return false;
                }
            } else {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    boolean canDraw = Settings.canDrawOverlays(context);
                    LogUtil2.debug(TAG, "commonROMPermissionCheck canDrawOverlays:" +
                            "" + canDraw);
                    return Settings.canDrawOverlays(context);
                } else {
                    AppOpsManager appOpsMgr = (AppOpsManager) context.getSystemService("appops");
                    if (appOpsMgr == null) {
                        LogUtil2.debug(TAG, "commonROMPermissionCheck false appOpsMgr == null");
                        return false;
                    }
                    int mode = appOpsMgr.checkOpNoThrow("android:system_alert_window", android.os.Process.myUid(), context.getPackageName());
                    LogUtil2.debug(TAG, "commonROMPermissionCheck canDrawOverlays:" +
                            "" + Settings.canDrawOverlays(context) + " mode MODE_ALLOWED = " + (mode == AppOpsManager.MODE_ALLOWED) + " mode MODE_IGNORED = " + (mode == AppOpsManager.MODE_IGNORED));
                    // On O and later it grants when either check passes, so an allowed app op is
                    // enough even if canDrawOverlays reports false.
                    return Settings.canDrawOverlays(context) || mode == AppOpsManager.MODE_ALLOWED;
                }
            }
        }
    }

    /**
     * Opens the system screen for overlay permission for this package. The result comes back to
     * the fragment's onActivityResult with request code 1012.
     */
    public void requestOverlayPermission(ContentFragment fragment) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        intent.setData(Uri.parse("package:" + fragment.getContext().getPackageName()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        fragment.startActivityForResult(intent, 1012);
    }

    public void toggleOrientation(Context context) {
        if (!hasOverlayPermission(context)) {
            ToastUtil2.showToast("请在手机端开启carlife悬浮开关");
            return;
        }
        // Flips between the two values: any value above landscape (0) becomes landscape, and
        // anything else becomes portrait. For example, 1 becomes 0 and 0 becomes 1.
        rotate = rotate > SCREEN_ORIENTATION_LANDSCAPE ? SCREEN_ORIENTATION_LANDSCAPE : SCREEN_ORIENTATION_PORTRAIT;
        if (rotate == SCREEN_ORIENTATION_LANDSCAPE) {
            ToastUtil2.showToast("手机已切换为横屏");
        } else {
            ToastUtil2.showToast("手机已切换为竖屏");
        }
        this.showWindow(context, rotate);
    }

    public void setOrientation(Context context, int orientation) {
        if (!hasOverlayPermission(context)) {
            ToastUtil2.showToast("请在手机端开启carlife悬浮开关");
            return;
        }
        // The value is stored unchecked, and createLayoutParams treats anything other than
        // portrait as landscape when it sets the gravity.
        rotate = orientation;
        showWindow(context, rotate);
    }

    public void showWindow(final Context context, final int orientation) {
        // Runs on ThreadManager's handler after 100 ms, reading view and windowManager when it
        // runs rather than when it was posted.
        ThreadManager.getInstance().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    try {
                        // A view that is already attached must be updated in place, because adding
                        // the same view a second time fails.
                        if (view.isAttachedToWindow()) {
                            windowManager.updateViewLayout(view, createLayoutParams(orientation));
                        } else {
                            windowManager.addView(view, createLayoutParams(orientation));
                        }
                    } catch (Exception e) {
                        // Failures, such as a missing overlay permission, are logged and
                        // swallowed, so the caller is never told that the window did not appear.
                        LogUtil2.debug(TAG, "showWindow error : " + e.getMessage());
                    }
                }
            }

        }, 100);
    }

    public void hideWindow() {
        if (view != null && view.isAttachedToWindow()) {
            windowManager.removeView(view);
        }
        // Resetting to portrait means the next toggleOrientation switches to landscape.
        rotate = SCREEN_ORIENTATION_PORTRAIT;
    }

    private void initWindow(Context context) {
        boolean shouldInit = windowInitialized == false;
        if (!shouldInit) {
            return;
        }
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics metrics = new DisplayMetrics();
        Display defaultDisplay = this.windowManager.getDefaultDisplay();
        defaultDisplay.getMetrics(metrics);

        // A blank View is enough, because the window exists only to carry the requested
        // screenOrientation.
        view = new View(context);
        rotate = SCREEN_ORIENTATION_PORTRAIT;
        windowInitialized = true;
    }

    public WindowManager.LayoutParams createLayoutParams(int screenOrientation) {
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // From O onward, apps must use TYPE_APPLICATION_OVERLAY for overlays, and older releases
        // use TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_PHONE;
        }

        // NOT_FOCUSABLE together with NOT_TOUCH_MODAL keeps the window from taking key focus and
        // lets touches outside its bounds reach the windows below it.
        params.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN |
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

        params.format = PixelFormat.RGBA_8888;
        if (screenOrientation == SCREEN_ORIENTATION_PORTRAIT) {
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        } else {
            params.gravity = Gravity.LEFT;
        }
        // Fixed 175 by 175 pixel size, whatever the display density.
        params.width = 175;
        params.height = 175;
        // This field is what makes the system rotate the display while the window is shown.
        params.screenOrientation = screenOrientation;
        return params;
    }

    /**
     * Does nothing below M. Without WRITE_SETTINGS permission, it opens the system settings page
     * instead of changing the brightness.
     */
    public void toggleScreenDim(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(context)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + context.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                LogUtil2.debug(TAG, "light no permisson");
                ToastUtil2.showToast("请在手机端开启权限");
            } else {
                if (defaultBrightness >= 0) {
                    restoreBrightness();
                    ToastUtil2.showToast("手机屏幕亮度已恢复");
                } else {
                    LogUtil2.debug(TAG, "light dark");
                    defaultBrightness = getScreenBrightness();
                    // Auto brightness has to be switched off first, or the system would keep
                    // overriding the manual value. The flag records this so that restoreBrightness
                    // can switch it back on.
                    if (isAutoBrightnessEnabled()) {
                        autoBrightnessWasOn = true;
                        disableAutoBrightness();
                    }
                    setScreenBrightness(0);
                    ToastUtil2.showToast("手机屏幕已调到最暗");
                }
            }
        }
    }

    public void restoreBrightness() {
        // Does nothing unless a brightness was saved, so calling it twice has no extra effect.
        if (defaultBrightness >= 0) {
            LogUtil2.debug(TAG, "light mDefaultBright:", defaultBrightness);
            setScreenBrightness(defaultBrightness);
            if (autoBrightnessWasOn) {
                enableAutoBrightness();
            }
            defaultBrightness = -1;
            autoBrightnessWasOn = false;
        }
    }

    public int getScreenBrightness() {
        int brightness = 0;
        try {
            // If the read fails, 0 is returned, and toggleScreenDim would then save 0 as the
            // brightness to restore.
            brightness = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return brightness;
    }

    public boolean isAutoBrightnessEnabled() {
        boolean enable = false;
        try {
            enable = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return enable;
    }

    public void disableAutoBrightness() {
        Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
    }

    public void enableAutoBrightness() {
        Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
    }

    public void setScreenBrightness(int brightness) {
        Uri uri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
        // Writing the setting on its own does not notify observers, so notifyChange is posted on
        // the brightness URI so that listeners pick up the new value.
        Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS, brightness);
        contentResolver.notifyChange(uri, null);
    }

}
